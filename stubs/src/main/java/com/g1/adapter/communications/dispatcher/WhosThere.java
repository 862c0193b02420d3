package com.g1.adapter.communications.dispatcher;

import com.g1.adapter.dispatcher.DispatcherMessage;

/**
 * Stand-in for the maker's adapter messaging library (not available here): asks adapters to
 * answer with {@link IAmHere}.
 */
public interface WhosThere extends DispatcherMessage {
}
