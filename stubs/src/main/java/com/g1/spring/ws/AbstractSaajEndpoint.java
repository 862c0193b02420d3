package com.g1.spring.ws;

import org.springframework.ws.context.MessageContext;
import org.springframework.ws.server.endpoint.MessageEndpoint;
import org.springframework.ws.soap.SoapMessage;

/**
 * Stand-in for the maker's Spring-WS helper library (not available here): an endpoint that
 * unmarshals the request's payload, hands it to {@link #invokeInternal(Object)} and marshals what
 * that returns into the response's payload.
 */
public abstract class AbstractSaajEndpoint implements MessageEndpoint {
    private UnmarshallerImpl m_unmarshaller;
    private MarshallerImpl m_marshaller;

    public void setUnmarshaller(UnmarshallerImpl unmarshaller) {
        m_unmarshaller = unmarshaller;
    }

    public void setMarshaller(MarshallerImpl marshaller) {
        m_marshaller = marshaller;
    }

    public void invoke(MessageContext messageContext) throws Exception {
        final Object request = m_unmarshaller.unmarshal((SoapMessage) messageContext.getRequest());
        final Object response = invokeInternal(request);
        if (response != null) {
            m_marshaller.marshal(response, (SoapMessage) messageContext.getResponse());
        }
    }

    protected abstract Object invokeInternal(Object request) throws Exception;
}
