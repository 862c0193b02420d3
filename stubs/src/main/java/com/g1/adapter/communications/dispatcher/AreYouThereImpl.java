package com.g1.adapter.communications.dispatcher;

/**
 * Stand-in for the maker's adapter messaging library (not available here): asks one adapter.
 */
public class AreYouThereImpl implements WhosThere {
    private final String m_adapterId;

    public AreYouThereImpl(String adapterId) {
        m_adapterId = adapterId;
    }

    public String getAdapterId() {
        return m_adapterId;
    }
}
