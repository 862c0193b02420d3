/*
 * Wraps another JMSConnection with adapter selection. Before each send the selector picks a target
 * adapter, and after each reply it is told which adapter answered. If a targeted send times out,
 * the selector drops that adapter and the request is sent once more, marked for any adapter. The
 * delegate and the selector must both be set, as afterPropertiesSet checks.
 */
package com.g1.service.doc1gen.jms;

import com.g1.adapter.Request;
import com.g1.adapter.Response;
import com.g1.service.doc1gen.JMSConnection;
import com.g1.spring.util.Assert;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

public class DispatcherConnection
        implements JMSConnection, InitializingBean {
    private static final Log LOGGER = LogFactory.getLog(DispatcherConnection.class);

    private JMSConnection m_connection;
    private AdapterSelector m_selector;

    public void setDelegateConnection(JMSConnection connection) {
        m_connection = connection;
    }

    public JMSConnection getDelegateConnection() {
        return m_connection;
    }

    public void setAdapterSelector(AdapterSelector selector) {
        m_selector = selector;
    }

    public AdapterSelector getAdapterSelector() {
        return m_selector;
    }

    public void afterPropertiesSet() {
        Assert.notNull(getDelegateConnection(), "Delegate connection must be set");
        Assert.notNull(getAdapterSelector(), "Adapter selector must be set");
    }

    public Response send(Request request)
            throws SendFailureException, ReceiveFailureException {
        try {
            getAdapterSelector().updateTargetAdapter(request);
            // Only ReceiveTimeoutException leads to the retry; other send and receive failures
            // reach the caller unchanged.
            return sendRequest(request);
        } catch (final ReceiveTimeoutException ouch) {
            LOGGER.warn("We received no response to " + request.getIdentifier() + ", so trying any adapter");
            // The retry runs outside the try, so a second timeout propagates instead of looping.
            return sendToAnyAdapter(request);
        }
    }

    private Response sendToAnyAdapter(Request request)
            throws SendFailureException, ReceiveFailureException {
        // This runs before setAnyAdapter because the selector reads the request's target adapter
        // to know which one to remove.
        getAdapterSelector().noResponseReceivedFor(request);
        request.setAnyAdapter();
        return sendRequest(request);
    }

    private Response sendRequest(Request request)
            throws SendFailureException, ReceiveFailureException {
        final Response response = getDelegateConnection().send(request);
        // Reached only when the delegate returned a response; an exception skips the notification.
        getAdapterSelector().responseReceivedFor(request, response);
        return response;
    }

    /**
     * Shared by all selectors: selection and reply notices come from this class, and registration
     * and usage notices come from the dispatcher listener.
     */
    public interface AdapterSelector {
        void addAdapter(String adapterId,
                        Map publicationWeightings);

        void removeAdapter(String adapterId);

        void usedAdapter(String adapterId);

        void updateTargetAdapter(Request request);

        void noResponseReceivedFor(Request request);

        void responseReceivedFor(Request request,
                                 Response response);
    }
}
