package com.g1.adapter.communications.composition;

import com.g1.adapter.communications.AbstractRequest;

/**
 * Stand-in for the maker's adapter messaging library (not available here): a request to compose a
 * publication from the input data it carries.
 */
public class RunPublicationRequestImpl extends AbstractRequest implements RunPublicationRequest {
    private String m_publicationName;
    private byte[] m_data;

    public RunPublicationRequestImpl(long startTime) {
        super(startTime);
    }

    public String getPublicationName() {
        return m_publicationName;
    }

    public void setPublicationName(String publicationName) {
        m_publicationName = publicationName;
    }

    public byte[] getData() {
        return m_data;
    }

    public void setData(byte[] data) {
        m_data = data;
    }
}
