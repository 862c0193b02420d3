/*
 * Routes without tracking adapters: every request is marked for any adapter, and all registration,
 * usage and response notices are ignored, so no adapter is ever targeted by id.
 */
package com.g1.service.doc1gen.jms;

import com.g1.adapter.Request;
import com.g1.adapter.Response;

import java.util.Map;

public class AnyAdapterSelector
        implements DispatcherConnection.AdapterSelector {
    public void addAdapter(String adapterId,
                           Map publicationWeightings) {
    }

    public void removeAdapter(String adapterId) {
    }

    public void usedAdapter(String adapterId) {
    }

    public void updateTargetAdapter(Request request) {
        request.setAnyAdapter();
    }

    public void noResponseReceivedFor(Request request) {
    }

    public void responseReceivedFor(Request request,
                                    Response response) {
    }
}
