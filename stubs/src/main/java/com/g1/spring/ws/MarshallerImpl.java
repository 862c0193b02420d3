package com.g1.spring.ws;

import org.springframework.oxm.Marshaller;
import org.springframework.ws.soap.SoapMessage;

/**
 * Stand-in for the maker's Spring-WS helper library (not available here): marshals what
 * {@link #preMarshalling(Object, SoapMessage)} returns into the message's payload.
 */
public class MarshallerImpl {
    private Marshaller m_marshaller;

    public void setMarshaller(Marshaller marshaller) {
        m_marshaller = marshaller;
    }

    public void marshal(Object object, SoapMessage message) throws Exception {
        m_marshaller.marshal(preMarshalling(object, message), message.getPayloadResult());
    }

    protected Object preMarshalling(Object object, SoapMessage message) throws Exception {
        return object;
    }
}
