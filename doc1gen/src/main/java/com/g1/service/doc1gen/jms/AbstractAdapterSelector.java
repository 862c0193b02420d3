/*
 * Tracks a queue of registered adapter ids for each publication name and uses it to pick the
 * target adapter for each publication request. Adapters join and leave through addAdapter and
 * removeAdapter. updateTargetAdapter takes the head of the publication's queue, stamps it onto the
 * request, moves that adapter to the back of every queue and reports the use to the dispatcher.
 * usedAdapter applies the same move for uses reported from elsewhere. The public operations lock
 * on the single publication map, so queues from createEmptyQueue are reached one thread at a time
 * through them; the dispatcher must be set, as afterPropertiesSet checks.
 */
package com.g1.service.doc1gen.jms;

import com.g1.adapter.Request;
import com.g1.adapter.Response;
import com.g1.adapter.communications.composition.RunPublicationRequest;
import com.g1.spring.util.Assert;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

public abstract class AbstractAdapterSelector
        implements DispatcherConnection.AdapterSelector, InitializingBean {
    protected final Log LOGGER = LogFactory.getLog(getClass());

    /**
     * publicationWeightings must map publication name Strings to Integer weights, or the casts
     * throw ClassCastException; an adapter already in a queue is left where it is, and nothing is
     * logged because add returns false.
     */
    public void addAdapter(String adapterId,
                           Map publicationWeightings) {
        synchronized (getMutex()) {
            LOGGER.debug("Adapter '" + adapterId + "' is registering " + publicationWeightings + " ...");
            final Set entries = publicationWeightings.entrySet();
            for (Iterator it = entries.iterator(); it.hasNext();) {
                final Map.Entry entry = (Map.Entry) it.next();
                final String publication = (String) entry.getKey();
                final int weight = ((Integer) entry.getValue()).intValue();
                // getAdapterQueueFor creates the queue on first mention, so the publication gets
                // an entry even when the add is rejected.
                if (getAdapterQueueFor(publication).add(adapterId, weight)) {
                    LOGGER.info("Added adapter '" + adapterId + "' for publication '" + publication + "'");
                }
            }
        }
    }

    /**
     * Walks every publication queue, so the adapter leaves all of them; queues that become empty
     * stay in the map.
     */
    public void removeAdapter(String adapterId) {
        synchronized (getMutex()) {
            LOGGER.debug("Adapter '" + adapterId + "' is de-registering ...");
            final Set entries = getPublicationQueues().entrySet();
            for (Iterator it = entries.iterator(); it.hasNext();) {
                final Map.Entry entry = (Map.Entry) it.next();
                final String publication = (String) entry.getKey();
                final AdapterQueue queue = (AdapterQueue) entry.getValue();
                if (queue.remove(adapterId)) {
                    LOGGER.info("Adapter '" + adapterId + "' de-registering for publication '" + publication + "'");
                }
            }
        }
    }

    public void updateTargetAdapter(Request request) {
        synchronized (getMutex()) {
            // Only the first selection broadcasts a request for adapters to announce themselves,
            // because the flag is only ever set and never cleared.
            if (!hasRequestedAdapterRegistration()) {
                getDispatcher().findOutWhosThere();
                setRequestedAdapterRegistration();
            }
            // Assumes every request routed here is a RunPublicationRequest; any other kind throws
            // ClassCastException.
            final RunPublicationRequest runPubRequest = (RunPublicationRequest) request;
            final String publication = runPubRequest.getPublicationName();
            try {
                // For a publication with no adapters, next() throws IndexOutOfBoundsException
                // (both queue implementations call get(0) on a list); the catch below then leaves
                // the request without a new target and reports no use.
                final Object adapter = getAdapterQueueFor(publication).next();
                final String adapterId = adapter.toString();
                request.setTargetAdapter(adapterId);
                // The move covers every queue, not just this publication's. Example: with A=[x,y]
                // and B=[x,z], choosing x for A leaves A=[y,x] and B=[z,x].
                shuffleAdapterToBackOfAllQueues(adapterId);
                getDispatcher().usedAdapter(adapterId);
            } catch (final IndexOutOfBoundsException ouch) {
                // There are no adapters registered to handle this request's publication
            }
        }
    }

    private boolean hasRequestedAdapterRegistration() {
        return m_hasRequestedAdapterRegistration;
    }

    void setRequestedAdapterRegistration() {
        m_hasRequestedAdapterRegistration = true;
    }

    public void usedAdapter(String adapterId) {
        synchronized (getMutex()) {
            LOGGER.debug("The adapter '" + adapterId + "' has been used elsewhere, so shuffling our queues");
            shuffleAdapterToBackOfAllQueues(adapterId);
        }
    }

    /**
     * Takes no lock itself; both callers already hold the mutex.
     */
    private void shuffleAdapterToBackOfAllQueues(String adapterId) {
        final Set entries = getPublicationQueues().entrySet();
        for (Iterator it = entries.iterator(); it.hasNext();) {
            final Map.Entry entry = (Map.Entry) it.next();
            final AdapterQueue queue = (AdapterQueue) entry.getValue();
            queue.shuffleToBack(adapterId);
        }
    }

    /**
     * A request that got no reply drops its target adapter from every queue, through removeAdapter
     * so the lock is taken.
     */
    public void noResponseReceivedFor(Request request) {
        removeAdapter(request.getTargetAdapter());
    }

    public void responseReceivedFor(Request request,
                                    Response response) {
        synchronized (getMutex()) {
            final String requestedId = request.getTargetAdapter();
            final String id = response.getRespondingAdapter();
            // A reply from a different adapter only warns when the request was pinned to a
            // specific adapter, and an unknown responder is asked to register so it can be chosen
            // later.
            if (!requestedId.equals(id)) {
                if (!request.isForAnyAdapter()) {
                    LOGGER.warn("Request (" + request.getIdentifier() + ") sent to '" + requestedId + "' but '" + id + "' responded instead");
                }
                if (!isKnownAdapter(id)) {
                    getDispatcher().requestRegistrationFrom(id);
                }
            }
        }
    }

    private boolean isKnownAdapter(String id) {
        // The lock is reentrant, so calling this while responseReceivedFor already holds it does
        // not block.
        synchronized (getMutex()) {
            final Set entries = getPublicationQueues().entrySet();
            for (Iterator it = entries.iterator(); it.hasNext();) {
                final Map.Entry entry = (Map.Entry) it.next();
                final AdapterQueue queue = (AdapterQueue) entry.getValue();
                if (queue.contains(id)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Not synchronized, yet it may insert into the TreeMap, so callers must hold the mutex.
     */
    AdapterQueue getAdapterQueueFor(String publication) {
        final AdapterQueue queue;
        if (getPublicationQueues().containsKey(publication)) {
            queue = (AdapterQueue) getPublicationQueues().get(publication);
        } else {
            queue = createEmptyQueue();
            getPublicationQueues().put(publication, queue);
        }
        return queue;
    }

    /**
     * The final publication map doubles as the lock, so every instance method locks the same
     * object.
     */
    private Object getMutex() {
        return getPublicationQueues();
    }

    Map getPublicationQueues() {
        return m_publicationsToAdapterQueues;
    }

    public DispatcherListener getDispatcher() {
        return m_dispatcher;
    }

    public void setDispatcher(DispatcherListener dispatcher) {
        m_dispatcher = dispatcher;
    }

    public void afterPropertiesSet() {
        Assert.notNull(getDispatcher(), "Dispatcher must be set");
    }

    protected interface AdapterQueue {
        boolean add(Object adapterId, int weight);

        boolean remove(Object adapterId);

        boolean contains(Object adapterId);

        Object next();

        void shuffleToBack(Object adapterId);
    }

    protected abstract AdapterQueue createEmptyQueue();

    /**
     * Sorted by publication name; keys are the publication Strings.
     */
    private final TreeMap m_publicationsToAdapterQueues = new TreeMap();
    private DispatcherListener m_dispatcher;
    private boolean m_hasRequestedAdapterRegistration = false;
}
