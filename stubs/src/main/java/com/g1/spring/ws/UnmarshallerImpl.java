package com.g1.spring.ws;

import javax.xml.transform.Source;

import org.springframework.oxm.Unmarshaller;
import org.springframework.ws.soap.SoapMessage;

/**
 * Stand-in for the maker's Spring-WS helper library (not available here): unmarshals the message's
 * payload and returns what {@link #postUnmarshalling(Object, Object, SoapMessage)} makes of it.
 */
public class UnmarshallerImpl {
    private Unmarshaller m_unmarshaller;

    public void setUnmarshaller(Unmarshaller unmarshaller) {
        m_unmarshaller = unmarshaller;
    }

    public Object unmarshal(SoapMessage message) throws Exception {
        final Source payload = message.getPayloadSource();
        return postUnmarshalling(payload, m_unmarshaller.unmarshal(payload), message);
    }

    /**
     * @param preObject the payload as it came
     * @param object    what the unmarshaller made of it
     */
    protected Object postUnmarshalling(Object preObject, Object object, SoapMessage message) throws Exception {
        return object;
    }
}
