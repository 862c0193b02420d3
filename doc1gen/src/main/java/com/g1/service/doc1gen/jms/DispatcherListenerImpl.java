/*
 * Connects dispatcher JMS traffic to the adapter selector in both directions. Incoming IAmHere,
 * IAmLeaving and UsedAdapter messages become addAdapter, removeAdapter and usedAdapter calls on
 * the selector, and any other message is ignored. Outgoing calls send WhosThere or AreYouThere
 * queries with the TARGET string property set to ADAPTERS, and UsedAdapter notices with TARGET set
 * to MANAGERS. Both the selector and a non-blank id for this manager must be set.
 */
package com.g1.service.doc1gen.jms;

import com.g1.adapter.communications.dispatcher.AreYouThereImpl;
import com.g1.adapter.communications.dispatcher.IAmHere;
import com.g1.adapter.communications.dispatcher.IAmLeaving;
import com.g1.adapter.communications.dispatcher.WhosThere;
import com.g1.adapter.communications.dispatcher.WhosThereImpl;
import com.g1.spring.jms.AbstractBiDirectionalMessageListener;
import com.g1.spring.util.Assert;

import javax.jms.JMSException;
import javax.jms.Message;

import org.springframework.jms.core.MessagePostProcessor;

public class DispatcherListenerImpl
        extends AbstractBiDirectionalMessageListener
        implements DispatcherListener {
    private DispatcherConnection.AdapterSelector m_selector;
    private String m_id;

    protected void handle(Object message) {
        if (message instanceof IAmHere) {
            handleIAmHere((IAmHere) message);
        } else if (message instanceof IAmLeaving) {
            handleIAmLeaving((IAmLeaving) message);
        } else if (message instanceof UsedAdapter) {
            handleUsedAdapter((UsedAdapter) message);
        }
    }

    private void handleIAmLeaving(IAmLeaving message) {
        getAdapterSelector().removeAdapter(message.getId().toString());
    }

    private void handleIAmHere(IAmHere message) {
        getAdapterSelector().addAdapter(message.getId().toString(), message.getWeightedPublications());
    }

    private void handleUsedAdapter(UsedAdapter message) {
        // Notices carrying this instance's own id are skipped, because its selector already moved
        // that adapter to the back when it chose it.
        if (!getId().equals(message.getManagerId())) {
            getAdapterSelector().usedAdapter(message.getAdapterId().toString());
        }
    }

    public void setAdapterSelector(DispatcherConnection.AdapterSelector selector) {
        m_selector = selector;
    }

    public DispatcherConnection.AdapterSelector getAdapterSelector() {
        return m_selector;
    }

    public void findOutWhosThere() {
        findOutWhosThere(new WhosThereImpl());
    }

    public void requestRegistrationFrom(String adapterId) {
        // Asks one adapter to register, through the same send path as the broadcast query.
        findOutWhosThere(new AreYouThereImpl(adapterId));
    }

    private void findOutWhosThere(WhosThere message) {
        LOGGER.debug("Finding out who's here ...");
        // Returns right after sending; any replies are handled later by handle as they arrive.
        getJmsOperations().convertAndSend(message, getMessagePostProcessor("ADAPTERS"));
        LOGGER.debug("Waiting for the adapters to tell me who's here!");
    }

    public void usedAdapter(String adapterId) {
        LOGGER.debug("Reporting that adapter '" + adapterId + "' has been used ...");
        getJmsOperations().convertAndSend(new UsedAdapterImpl(getId(), adapterId), getMessagePostProcessor("MANAGERS"));
    }

    /**
     * A new post-processor is made per send, capturing the target value written into the TARGET
     * property.
     */
    MessagePostProcessor getMessagePostProcessor(final String target) {
        return new MessagePostProcessor() {
            public Message postProcessMessage(Message message)
                    throws JMSException {
                message.setStringProperty("TARGET", target);
                return message;
            }
        };
    }

    public void setId(String id) {
        m_id = id;
    }

    public String getId() {
        return m_id;
    }

    public void afterPropertiesSet() {
        // The superclass checks run first, then this class's required properties are checked.
        super.afterPropertiesSet();

        Assert.notNull(getAdapterSelector(), "Adapter selector must be set");
        Assert.hasText(getId(), "ID must be set");
    }
}
