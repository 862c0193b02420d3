package com.g1.adapter.communications;

import com.g1.adapter.Request;

/**
 * Stand-in for the maker's adapter messaging library (not available here). A new request is for
 * any adapter until {@link #setTargetAdapter(String)} names one.
 */
public abstract class AbstractRequest implements Request {
    private final long m_startTime;
    private String m_identifier;
    private String m_targetAdapter = ANY_ADAPTER;
    private String m_replyToManager;

    protected AbstractRequest(long startTime) {
        m_startTime = startTime;
    }

    public long getStartTime() {
        return m_startTime;
    }

    public String getIdentifier() {
        return m_identifier;
    }

    public void setIdentifier(String identifier) {
        m_identifier = identifier;
    }

    public String getTargetAdapter() {
        return m_targetAdapter;
    }

    public void setTargetAdapter(String adapterId) {
        m_targetAdapter = adapterId;
    }

    public boolean isForAnyAdapter() {
        return ANY_ADAPTER.equals(m_targetAdapter);
    }

    public void setAnyAdapter() {
        m_targetAdapter = ANY_ADAPTER;
    }

    public String getReplyToManager() {
        return m_replyToManager;
    }

    public void setReplyToManager(String managerId) {
        m_replyToManager = managerId;
    }

    public void populateTransportProperties(TransportPropertyHelper helper) throws Exception {
        helper.setProperty(TARGET_ADAPTER, getTargetAdapter());
        helper.setProperty(MANAGER_ID, getReplyToManager());
        helper.setProperty(REQUEST_ID, getIdentifier());
    }
}
