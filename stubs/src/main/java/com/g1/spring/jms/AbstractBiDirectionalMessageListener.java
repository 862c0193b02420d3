package com.g1.spring.jms;

import com.g1.spring.util.Assert;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.jms.core.JmsOperations;

/**
 * Stand-in for the maker's Spring JMS helper library (not available here): a listener that hands
 * the object of each message it receives to {@link #handle(Object)}, and sends through its
 * {@link JmsOperations}.
 */
public abstract class AbstractBiDirectionalMessageListener implements MessageListener, InitializingBean {
    protected final Log LOGGER = LogFactory.getLog(getClass());

    private JmsOperations m_jmsOperations;

    public void setJmsOperations(JmsOperations jmsOperations) {
        m_jmsOperations = jmsOperations;
    }

    public JmsOperations getJmsOperations() {
        return m_jmsOperations;
    }

    public void afterPropertiesSet() {
        Assert.notNull(getJmsOperations(), "JmsOperations must be set");
    }

    public void onMessage(Message message) {
        try {
            handle(((ObjectMessage) message).getObject());
        } catch (JMSException ouch) {
            LOGGER.error("Unable to read message " + message, ouch);
        }
    }

    protected abstract void handle(Object message);
}
