package com.g1.adapter.communications;

/**
 * Stand-in for the maker's adapter messaging library (not available here): a response that tells
 * why an adapter could not do what it was asked.
 */
public abstract class AbstractErrorResponse extends AbstractResponse {
    private String m_failureMessage;

    protected AbstractErrorResponse() {
        setStatus(StatusEnum.ERROR);
    }

    public String getFailureMessage() {
        return m_failureMessage;
    }

    public void setFailureMessage(String failureMessage) {
        m_failureMessage = failureMessage;
    }
}
