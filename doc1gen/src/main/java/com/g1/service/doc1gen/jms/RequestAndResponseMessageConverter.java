/*
 * Turns Requests into JMS ObjectMessages holding the serialized request and copies each transport
 * property the request reports into a string message property that receivers can select on.
 * Incoming messages are read back as the object they hold, whatever its type. Sending a
 * non-Request, or receiving a message that is not an ObjectMessage, throws ClassCastException.
 */
package com.g1.service.doc1gen.jms;

import com.g1.adapter.Request;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.springframework.jms.support.converter.MessageConversionException;
import org.springframework.jms.support.converter.MessageConverter;

/**
 * Convert message to and from {@link Request} objects.
 */
public class RequestAndResponseMessageConverter
        implements MessageConverter {
    public Message toMessage(Object object, Session session)
            throws JMSException, MessageConversionException {
        final Request request = (Request) object;
        final Message message = session.createObjectMessage(request);
        try {
            request.populateTransportProperties(getTransportPropertyHelper(message));
        } catch (Exception ouch) {
            throw new MessageConversionException("Unable to set properties", ouch);
        }
        return message;
    }

    public Object fromMessage(Message message)
            throws JMSException, MessageConversionException {
        final ObjectMessage objectMessage = (ObjectMessage) message;
        return objectMessage.getObject();
    }

    /**
     * Each key and value the request passes in is written straight onto this message as a string
     * property.
     */
    Request.TransportPropertyHelper getTransportPropertyHelper(final Message message) {
        return new Request.TransportPropertyHelper() {
            public void setProperty(String key,
                                    String value)
                    throws Exception {
                message.setStringProperty(key, value);
            }
        };
    }
}
