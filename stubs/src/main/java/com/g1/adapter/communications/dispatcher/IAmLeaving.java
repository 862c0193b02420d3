package com.g1.adapter.communications.dispatcher;

import com.g1.adapter.dispatcher.DispatcherMessage;

/**
 * Stand-in for the maker's adapter messaging library (not available here): an adapter says it
 * stops.
 */
public class IAmLeaving implements DispatcherMessage {
    private final String m_id;

    public IAmLeaving(String id) {
        m_id = id;
    }

    public String getId() {
        return m_id;
    }
}
