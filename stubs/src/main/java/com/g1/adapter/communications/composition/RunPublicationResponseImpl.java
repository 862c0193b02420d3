package com.g1.adapter.communications.composition;

import com.g1.adapter.communications.AbstractResponse;

/**
 * Stand-in for the maker's adapter messaging library (not available here): a composed publication,
 * with its output in the data sinks.
 */
public class RunPublicationResponseImpl extends AbstractResponse implements RunPublicationResponse {
    private String m_statusMessage;

    public String getStatusMessage() {
        return m_statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        m_statusMessage = statusMessage;
    }
}
