/*
 * Carries out a blocking request/reply over two JMS queues. send gives the request a new reply-to
 * manager id from the IdFactory, sends it to the send queue, then waits in a selective receive on
 * the receive queue for the message whose MANAGER_ID and REQUEST_ID properties match. A null
 * receive becomes ReceiveTimeoutException, a reply to a different request becomes
 * MismatchedRequestAndResponseException, and JMS errors are wrapped as send or receive failures.
 * The template is required at construction; the queues and id factory must be set before
 * afterPropertiesSet.
 */
package com.g1.service.doc1gen.jms;

import com.g1.adapter.Request;
import com.g1.adapter.Response;
import com.g1.adapter.communications.AbstractRequest;
import com.g1.adapter.communications.AbstractResponse;
import com.g1.service.doc1gen.JMSConnection;
import com.g1.spring.util.Assert;

import javax.jms.Queue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.jms.JmsException;
import org.springframework.jms.core.JmsOperations;

public class JMSConnectionImpl
        implements JMSConnection, InitializingBean {
    private static final Log LOGGER = LogFactory.getLog(JMSConnectionImpl.class);

    public JMSConnectionImpl(JmsOperations template) {
        Assert.notNull(template, "JmsOperations cannot be null");
        m_template = template;
    }

    public JmsOperations getJmsTemplate() {
        return m_template;
    }

    public void setIdFactory(IdFactory factory) {
        m_factory = factory;
    }

    public IdFactory getIdFactory() {
        return m_factory;
    }

    public void setSendQueue(Queue queue) {
        m_sendQueue = queue;
    }

    public Queue getSendQueue() {
        return m_sendQueue;
    }

    public void setReceiveQueue(Queue queue) {
        m_receiveQueue = queue;
    }

    public Queue getReceiveQueue() {
        return m_receiveQueue;
    }

    public void afterPropertiesSet() {
        Assert.notNull(getSendQueue(), "Send queue must be set");
        Assert.notNull(getReceiveQueue(), "Receive queue must be set");
        Assert.notNull(getIdFactory(), "IdFactory must be set");
    }

    public Response send(Request request)
            throws SendFailureException, ReceiveFailureException {
        // A new id is made on every call, including a retry of the same request, and it becomes
        // part of the receive selector.
        final String id = getIdFactory().createId();
        request.setReplyToManager(id);
        sendRequestMessage(request);
        return receiveResponseMessage(request);
    }

    void sendRequestMessage(Request request)
            throws SendFailureException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Sending request '" + request.getIdentifier() + "' ...");
        }
        if (request instanceof AbstractRequest) {
            final AbstractRequest ar = (AbstractRequest) request;
            // Time from the request's recorded start to the moment of sending; it is computed even
            // when debug logging is off.
            long time = System.currentTimeMillis() - ar.getStartTime();
            LOGGER.debug("ELAPSED TIME: in MANAGER processing request " + time + " ms request id = " + ar.getIdentifier());
        }
        try {
            // How the request is encoded is left to the template's message converter.
            getJmsTemplate().convertAndSend(getSendQueue(), request);
        } catch (JmsException ouch) {
            throw new SendFailureException(request, ouch);
        }
    }

    Response receiveResponseMessage(Request request)
            throws ReceiveFailureException {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Receiving response for '" + request.getIdentifier() + "' ...");
        }

        long startTime = System.currentTimeMillis();

        final Response response;
        try {
            // Example: manager id M and request id R7 give the selector MANAGER_ID='M' AND
            // REQUEST_ID='R7'; the call waits for at most the template's receive timeout.
            response = (Response) getJmsTemplate().receiveSelectedAndConvert(getReceiveQueue(),
                    "MANAGER_ID='"
                            + request.getReplyToManager()
                            + "' AND REQUEST_ID='"
                            + request.getIdentifier()
                            + "'");
        } catch (JmsException ouch) {
            throw new ReceiveFailureException(request, ouch);
        }
        // No matching message arrived in time; DispatcherConnection reacts to this exception by
        // retrying with any adapter.
        if (response == null) {
            throw new ReceiveTimeoutException(request);
        }
        // Compares the reply's own in-reply-to value as well as the selector match, failing if it
        // names another request.
        if (!response.getInReplyTo().equals(request.getIdentifier())) {
            throw new MismatchedRequestAndResponseException(request, response);
        }

        if (response instanceof AbstractResponse) {
            final AbstractResponse ar = (AbstractResponse) response;
            // Records when receiving began, not when the reply arrived.
            ar.setStartTime(startTime);
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Received response for '" + request.getIdentifier() + "'");
        }
        return response;
    }

    /**
     * Supplies the reply-to id used for each send.
     */
    public interface IdFactory {
        String createId();
    }

    private final JmsOperations m_template;
    private Queue m_sendQueue;
    private Queue m_receiveQueue;
    private IdFactory m_factory;
}
