package com.g1.adapter.communications.composition;

import com.g1.adapter.Response;

/**
 * Stand-in for the maker's adapter messaging library (not available here): the response to a
 * {@link RunPublicationRequest}.
 */
public interface RunPublicationResponse extends Response {
    String getStatusMessage();
}
