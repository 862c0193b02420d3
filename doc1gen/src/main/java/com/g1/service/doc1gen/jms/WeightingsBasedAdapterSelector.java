/*
 * Chooses adapters in proportion to their weights. Each publication queue keeps a map of adapter
 * id to weight and rebuilds a flat list in which an adapter of weight w appears exactly w times,
 * spread across the slots. next takes the head of the list, and shuffleToBack moves one copy of
 * the chosen adapter to the end. The queue methods are not synchronized; AbstractAdapterSelector
 * calls them under its own lock.
 */
package com.g1.service.doc1gen.jms;

import com.g1.spring.util.Assert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class WeightingsBasedAdapterSelector
        extends AbstractAdapterSelector
{
    protected AdapterQueue createEmptyQueue() {
        return new AdapterQueueImpl();
    }

    static class AdapterQueueImpl
            implements AdapterQueue
    {
        public boolean add(Object adapterId,
                           int weight)
        {
            // Ids become TreeMap keys, so they must be non-null and comparable with each other.
            Assert.notNull(adapterId, "ID cannot be null for weightings based algorithm to work");
            Assert.isTrue(weight > 0, "Weight must be greater than zero");

            // Don't allow duplicates
            if (!m_adapters.containsKey(adapterId)) {
                m_adapters.put(adapterId, new Integer(weight));
                // The rebuild throws away the current rotation, so selection restarts from the
                // first slot after any add or remove.
                regenerateQueue();
                return true;
            }
            return false;
        }

        public boolean remove(Object adapterId)
        {
            if (m_adapters.containsKey(adapterId)) {
                m_adapters.remove(adapterId);
                regenerateQueue();
                return true;
            }
            return false;
        }

        public boolean contains(Object adapterId) {
            return getQueue().contains(adapterId);
        }

        public Object next()
        {
                // Always take the first
            return getQueue().get(0);
        }

        public void shuffleToBack(Object adapterId) {
            // ArrayList.remove(Object) removes only the first copy, so one slot of a heavy adapter
            // moves to the back while its other copies keep their places.
            if (getQueue().remove(adapterId)) {
                getQueue().add(adapterId);
            }
        }

        private void regenerateQueue()
        {
            getQueue().clear();

            final int slots = getTotalSlots();
            for (int i = 0; i < slots; i++) {
                final ArrayList ids = new ArrayList();

                final Set entries = m_adapters.entrySet();
                for (Iterator it = entries.iterator(); it.hasNext();) {
                    final Map.Entry entry = (Map.Entry) it.next();
                    final Object adapterId = entry.getKey();
                    final int weight = ((Integer) entry.getValue()).intValue();
                    // Example: weights a=1 and b=2 give 3 slots. At i=0 both pass (0<1 and 0<2);
                    // at i=1 neither passes (1 and 2 are not below their weights); at i=2 only b
                    // passes (4%3=1<2). The queue is [a,b,b]. The long cast keeps i*weight from
                    // overflowing int.
                    if (((long) i * weight) % slots < weight) {
                        ids.add(adapterId);
                    }
                }

                getQueue().addAll(ids);
            }
        }

        /**
         * Returns zero for an empty map, so the rebuild leaves the queue empty.
         */
        private int getTotalSlots() {
            int total = 0;

            final Set entries = m_adapters.entrySet();
            for (Iterator it = entries.iterator(); it.hasNext();) {
                final Map.Entry entry = (Map.Entry) it.next();
                final int weight = ((Integer) entry.getValue()).intValue();
                total += weight;
            }

            return total;
        }

        private ArrayList getQueue() {
            return m_queue;
        }

        /**
         * Sorted by id, so rebuilding from the same weights always gives the same order.
         */
        private final TreeMap m_adapters = new TreeMap();
        private final ArrayList m_queue = new ArrayList();
    }
}
