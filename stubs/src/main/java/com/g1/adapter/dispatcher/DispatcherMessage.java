package com.g1.adapter.dispatcher;

import java.io.Serializable;

/**
 * Stand-in for the maker's adapter messaging library (not available here): a message on the
 * dispatcher topic, between managers and adapters.
 */
public interface DispatcherMessage extends Serializable {
}
