/*
 * Feeds dispatcher messages to DispatcherListenerImpl and records which calls reach a hand-written
 * selector. An arrival must become addAdapter with its weights, and a departure must become
 * removeAdapter. A used-adapter notice must become usedAdapter only when its first argument
 * differs from the listener's id. The three routing methods are left empty, since only the other
 * three are checked.
 */
package com.g1.service.doc1gen.jms;

import static org.junit.Assert.assertEquals;

import com.g1.adapter.Request;
import com.g1.adapter.Response;
import com.g1.adapter.communications.dispatcher.IAmHere;
import com.g1.adapter.communications.dispatcher.IAmLeaving;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DispatcherListenerImplTest {
    @Test
    public void handlePassesTheAdaptersComingAndGoingToTheSelector() {
        final List<String> calls = new ArrayList<>();
        final DispatcherListenerImpl listener = new DispatcherListenerImpl();
        // M1 is this listener's id; the last message below names M1 and is expected to be ignored.
        listener.setId("M1");
        listener.setAdapterSelector(new DispatcherConnection.AdapterSelector() {
            public void addAdapter(String adapterId, Map publicationWeightings) {
                calls.add("add " + adapterId + " " + publicationWeightings);
            }

            public void removeAdapter(String adapterId) {
                calls.add("remove " + adapterId);
            }

            public void usedAdapter(String adapterId) {
                calls.add("used " + adapterId);
            }

            public void updateTargetAdapter(Request request) {
            }

            public void noResponseReceivedFor(Request request) {
            }

            public void responseReceivedFor(Request request, Response response) {
            }
        });

        listener.handle(new IAmHere("A", Map.of("Invoice", 2)));
        listener.handle(new IAmLeaving("A"));
        listener.handle(new UsedAdapterImpl("M2", "B"));
        listener.handle(new UsedAdapterImpl("M1", "C"));

        // There is no 'used C' because the notice naming M1 is dropped; {Invoice=2} is the
        // toString of the single-entry map.
        assertEquals(List.of("add A {Invoice=2}", "remove A", "used B"), calls);
    }
}
