package com.g1.adapter.communications.composition;

/**
 * Stand-in for the maker's adapter messaging library (not available here): a request to compose
 * from definitions given in the request, on input data it carries or references.
 */
public class DynamicRunPublicationRequestImpl extends RunPublicationRequestImpl {
    private String m_referencedData;
    private String m_publicationDefinition;
    private String m_outputDefinition;
    private String m_substitution;

    public DynamicRunPublicationRequestImpl(long startTime) {
        super(startTime);
    }

    public String getReferencedData() {
        return m_referencedData;
    }

    public void setReferencedData(String referencedData) {
        m_referencedData = referencedData;
    }

    public String getPublicationDefinition() {
        return m_publicationDefinition;
    }

    public void setPublicationDefinition(String publicationDefinition) {
        m_publicationDefinition = publicationDefinition;
    }

    public String getOutputDefinition() {
        return m_outputDefinition;
    }

    public void setOutputDefinition(String outputDefinition) {
        m_outputDefinition = outputDefinition;
    }

    public String getSubstitution() {
        return m_substitution;
    }

    public void setSubstitution(String substitution) {
        m_substitution = substitution;
    }
}
