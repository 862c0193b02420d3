package com.g1.adapter.communications.composition;

import com.g1.adapter.Request;

/**
 * Stand-in for the maker's adapter messaging library (not available here): a request to compose a
 * publication.
 */
public interface RunPublicationRequest extends Request {
    String getPublicationName();
}
