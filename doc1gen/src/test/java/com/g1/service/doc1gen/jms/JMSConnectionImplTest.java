/*
 * Drives JMSConnectionImpl against an in-VM ActiveMQ broker to check two failure cases. In the
 * first, no reply arrives within the receive timeout. In the second, a reply's body answers a
 * different request. Each test builds a new connection on the shared SingleConnectionFactory, with
 * a 500 ms timeout and the fixed manager id M1.
 */
package com.g1.service.doc1gen.jms;

import static org.junit.Assert.assertThrows;

import com.g1.adapter.Request;
import com.g1.adapter.communications.composition.RunPublicationResponseImpl;
import com.g1.service.doc1gen.JMSConnection;

import java.util.List;

import javax.jms.Message;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.AfterClass;
import org.junit.Test;
import org.springframework.jms.connection.SingleConnectionFactory;
import org.springframework.jms.core.JmsTemplate;

public class JMSConnectionImplTest {
    private static final ActiveMQQueue RESPONSES = new ActiveMQQueue("responses");
    private static final SingleConnectionFactory FACTORY;

    static {
        final ActiveMQConnectionFactory broker =
                new ActiveMQConnectionFactory("vm://jms-connection-test?broker.persistent=false&broker.useJmx=false");
        // ActiveMQ only deserializes ObjectMessage bodies whose classes are in trusted packages,
        // so the response classes and the JDK types they use must be listed.
        broker.setTrustedPackages(List.of("com.g1", "java.lang", "java.util"));
        // One shared connection for all templates, so messages sent by the test and by the
        // connection go through the same broker.
        FACTORY = new SingleConnectionFactory(broker);
    }

    @AfterClass
    public static void closeBroker() {
        // Closes the shared connection once all tests are done.
        FACTORY.destroy();
    }

    private static JMSConnectionImpl connection() {
        final JmsTemplate template = new JmsTemplate(FACTORY);
        template.setMessageConverter(new RequestAndResponseMessageConverter());
        // Half a second, so the no-reply case fails quickly.
        template.setReceiveTimeout(500);
        final JMSConnectionImpl connection = new JMSConnectionImpl(template);
        connection.setSendQueue(new ActiveMQQueue("requests"));
        connection.setReceiveQueue(RESPONSES);
        // Fixed manager id M1, which the preloaded reply in the second test carries.
        connection.setIdFactory(() -> "M1");
        // Called last, after all setters, as Spring would do.
        connection.afterPropertiesSet();
        return connection;
    }

    @Test
    public void noReplyGivesReceiveTimeoutException() {
        // Nothing answers on the requests queue, so the receive gives up after 500 ms.
        assertThrows(JMSConnection.ReceiveTimeoutException.class,
                () -> connection().send(AdapterSelectorTest.request("Invoice")));
    }

    @Test
    public void aReplyToAnotherRequestGivesMismatchedRequestAndResponseException() {
        final RunPublicationResponseImpl response = new RunPublicationResponseImpl();
        response.setInReplyTo("R-other");
        // Queued before the connection exists, the reply waits on the responses queue. Its
        // properties name manager M1 and request R-Letter, matching the request sent below, so the
        // connection takes it. Its body, however, says it answers R-other.
        new JmsTemplate(FACTORY).send(RESPONSES, session -> {
            final Message message = session.createObjectMessage(response);
            message.setStringProperty(Request.MANAGER_ID, "M1");
            message.setStringProperty(Request.REQUEST_ID, "R-Letter");
            return message;
        });
        assertThrows(JMSConnection.MismatchedRequestAndResponseException.class,
                () -> connection().send(AdapterSelectorTest.request("Letter")));
    }
}
