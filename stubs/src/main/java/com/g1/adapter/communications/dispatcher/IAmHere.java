package com.g1.adapter.communications.dispatcher;

import com.g1.adapter.dispatcher.DispatcherMessage;

import java.util.Map;

/**
 * Stand-in for the maker's adapter messaging library (not available here): an adapter announces
 * itself with the publications it serves, each with its weight.
 */
public class IAmHere implements DispatcherMessage {
    private final String m_id;
    private final Map<String, Integer> m_weightedPublications;

    public IAmHere(String id, Map<String, Integer> weightedPublications) {
        m_id = id;
        m_weightedPublications = weightedPublications;
    }

    public String getId() {
        return m_id;
    }

    public Map<String, Integer> getWeightedPublications() {
        return m_weightedPublications;
    }
}
