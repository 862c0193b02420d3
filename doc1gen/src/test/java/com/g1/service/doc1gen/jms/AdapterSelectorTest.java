/*
 * Tests the two adapter selectors through their shared base class. Adapters are registered with
 * weights for the Invoice publication, fresh requests are passed to updateTargetAdapter, and the
 * chosen targets are compared. A RecordingDispatcher takes the dispatcher's place and logs each
 * call as text. Tests can therefore check when the selector asks who is there or asks an adapter
 * to register. Round-robin order, weight proportions, removal, unserved publications and unknown
 * responders are covered.
 */
package com.g1.service.doc1gen.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.g1.adapter.communications.composition.RunPublicationRequestImpl;
import com.g1.adapter.communications.composition.RunPublicationResponseImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AdapterSelectorTest {
    /** Records what a selector asks of the dispatcher. */
    static class RecordingDispatcher implements DispatcherListener {
        final List<String> calls = new ArrayList<>();

        public void findOutWhosThere() {
            calls.add("who's there");
        }

        public void requestRegistrationFrom(String adapterId) {
            calls.add("register " + adapterId);
        }

        public void usedAdapter(String adapterId) {
            calls.add("used " + adapterId);
        }
    }

    private final RecordingDispatcher dispatcher = new RecordingDispatcher();

    /**
     * Start time 0 and identifier R- plus the publication, for example R-Letter, which
     * JMSConnectionImplTest relies on; the request starts out for any adapter.
     */
    static RunPublicationRequestImpl request(String publication) {
        final RunPublicationRequestImpl request = new RunPublicationRequestImpl(0);
        request.setIdentifier("R-" + publication);
        request.setPublicationName(publication);
        return request;
    }

    /**
     * Each spec is id:weight; for example, A:2 gives adapter A weight 2 for Invoice only. A spec
     * without a colon, or with a non-numeric weight, throws.
     */
    private AbstractAdapterSelector selector(AbstractAdapterSelector selector, String... adapters) {
        selector.setDispatcher(dispatcher);
        for (String adapter : adapters) {
            final String[] idAndWeight = adapter.split(":");
            selector.addAdapter(idAndWeight[0], Map.of("Invoice", Integer.valueOf(idAndWeight[1])));
        }
        return selector;
    }

    private static List<String> targets(AbstractAdapterSelector selector, int requests) {
        final List<String> targets = new ArrayList<>();
        // A new request each round, so a target from an earlier pick cannot carry over.
        for (int i = 0; i < requests; i++) {
            final RunPublicationRequestImpl request = request("Invoice");
            selector.updateTargetAdapter(request);
            targets.add(request.getTargetAdapter());
        }
        return targets;
    }

    @Test
    public void roundRobinAlternatesBetweenTheRegisteredAdapters() {
        // Picks follow registration order, A then B, and wrap around.
        assertEquals(List.of("A", "B", "A", "B"), targets(selector(new RoundRobinAdapterSelector(), "A:1", "B:1"), 4));
    }

    @Test
    public void weightingsBasedPicksInProportionToTheWeights() {
        final List<String> targets = targets(selector(new WeightingsBasedAdapterSelector(), "A:2", "B:1"), 6);
        // Weights 2 and 1 share 6 picks as 6 × 2/3 = 4 and 6 × 1/3 = 2.
        assertEquals(4, Collections.frequency(targets, "A"));
        assertEquals(2, Collections.frequency(targets, "B"));
    }

    /**
     * Five adapters of weight 100 over 500 picks must get exactly 100 each; the 10-second timeout
     * fails the test if picking slows down at weights of this size.
     */
    @Test(timeout = 10000)
    public void weightingsBasedServesManyModeratelyWeightedAdaptersInProportion() {
        final List<String> targets = targets(selector(new WeightingsBasedAdapterSelector(), "A:100", "B:100", "C:100", "D:100", "E:100"), 500);
        for (String adapter : new String[] {"A", "B", "C", "D", "E"}) {
            assertEquals(100, Collections.frequency(targets, adapter));
        }
    }

    @Test
    public void aRemovedAdapterIsNoLongerPicked() {
        final AbstractAdapterSelector selector = selector(new RoundRobinAdapterSelector(), "A:1", "B:1");
        selector.removeAdapter("A");
        // Only B remains, so both picks go to it.
        assertEquals(List.of("B", "B"), targets(selector, 2));
    }

    @Test
    public void aPublicationNoAdapterServesLeavesTheRequestForAnyAdapter() {
        final AbstractAdapterSelector selector = selector(new RoundRobinAdapterSelector(), "A:1");
        final RunPublicationRequestImpl request = request("Letter");
        selector.updateTargetAdapter(request);
        // No adapter is registered for Letter, so the target stays ANY_ADAPTER.
        assertTrue(request.isForAnyAdapter());
    }

    @Test
    public void theFirstRequestAsksTheDispatcherWhosThereOnce() {
        // With no adapters registered, the recorded calls must be exactly one who's-there, so the
        // second request does not ask again and nothing else is called.
        targets(selector(new RoundRobinAdapterSelector()), 2);
        assertEquals(List.of("who's there"), dispatcher.calls);
    }

    @Test
    public void onlyAResponseFromAnUnknownAdapterAsksItToRegister() {
        final AbstractAdapterSelector selector = selector(new RoundRobinAdapterSelector(), "A:1", "B:1");
        final RunPublicationRequestImpl request = request("Invoice");
        selector.updateTargetAdapter(request);
        // B is registered and C is not; only register calls are checked, so any other recorded
        // calls don't affect the result.
        for (String responder : new String[] {"B", "C"}) {
            final RunPublicationResponseImpl response = new RunPublicationResponseImpl();
            response.setRespondingAdapter(responder);
            selector.responseReceivedFor(request, response);
        }
        assertTrue(dispatcher.calls.contains("register C"));
        assertFalse(dispatcher.calls.contains("register B"));
    }
}
