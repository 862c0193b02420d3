/*
 * Checks DispatcherConnection's retry after a timeout. The delegate connection throws
 * ReceiveTimeoutException for a request aimed at a named adapter and answers as adapter B when the
 * request is for any adapter. Sending one Invoice request must therefore try A, then any adapter,
 * and return B's response. Afterwards the selector must have no adapter left for Invoice.
 */
package com.g1.service.doc1gen.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.g1.adapter.Request;
import com.g1.adapter.communications.composition.RunPublicationRequestImpl;
import com.g1.adapter.communications.composition.RunPublicationResponseImpl;
import com.g1.service.doc1gen.JMSConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DispatcherConnectionTest {
    @Test
    public void whenTheTargetedAdapterTimesOutTheRequestGoesToAnyAdapterAndThatAdapterIsDropped() throws Exception {
        final RoundRobinAdapterSelector selector = new RoundRobinAdapterSelector();
        selector.setDispatcher(new AdapterSelectorTest.RecordingDispatcher());
        selector.addAdapter("A", Map.of("Invoice", 1));
        final List<String> sentTo = new ArrayList<>();
        final DispatcherConnection connection = new DispatcherConnection();
        connection.setAdapterSelector(selector);
        // Records each attempt's target before deciding whether to time out.
        connection.setDelegateConnection(request -> {
            sentTo.add(request.getTargetAdapter());
            if (!request.isForAnyAdapter()) {
                throw new JMSConnection.ReceiveTimeoutException(request);
            }
            final RunPublicationResponseImpl response = new RunPublicationResponseImpl();
            response.setRespondingAdapter("B");
            return response;
        });

        assertEquals("B", connection.send(AdapterSelectorTest.request("Invoice")).getRespondingAdapter());
        // Exactly two attempts: first the selected adapter A, then the retry for any adapter.
        assertEquals(List.of("A", Request.ANY_ADAPTER), sentTo);

        final RunPublicationRequestImpl next = AdapterSelectorTest.request("Invoice");
        // A was dropped after its timeout. B was not added, because RecordingDispatcher only logs
        // the register request, so Invoice has no adapter left.
        selector.updateTargetAdapter(next);
        assertTrue(next.isForAnyAdapter());
    }
}
