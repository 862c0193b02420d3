package com.g1.adapter.communications.dispatcher;

/**
 * Stand-in for the maker's adapter messaging library (not available here): asks every adapter.
 */
public class WhosThereImpl implements WhosThere {
}
