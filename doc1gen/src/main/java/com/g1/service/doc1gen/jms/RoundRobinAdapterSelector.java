/*
 * Chooses adapters in strict rotation. Weights are ignored, each adapter appears once per
 * publication queue, and the chosen one moves to the back. Example: [a,b,c] picks a and becomes
 * [b,c,a].
 */
package com.g1.service.doc1gen.jms;

import java.util.ArrayList;

public class RoundRobinAdapterSelector
        extends AbstractAdapterSelector {
    protected AdapterQueue createEmptyQueue() {
        return new AdapterQueueImpl();
    }

    final static class AdapterQueueImpl
            extends ArrayList
            implements AdapterQueue {
        public synchronized boolean add(Object adapterId,
                                        int weight) {
            // Duplicates are rejected, so each adapter holds one slot whatever its weight.
            if (contains(adapterId)) {
                return false;
            }
            add(adapterId);
            return true;
        }

        public synchronized Object next() {
            // Throws IndexOutOfBoundsException on an empty queue, which updateTargetAdapter
            // catches.
            return get(0);
        }

        public synchronized void shuffleToBack(Object adapterId) {
            if (remove(adapterId)) {
                add(adapterId);
            }
        }
    }
}
