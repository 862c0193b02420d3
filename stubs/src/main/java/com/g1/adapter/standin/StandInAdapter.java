package com.g1.adapter.standin;

import com.g1.adapter.Request;
import com.g1.adapter.Response;
import com.g1.adapter.communications.AbstractErrorResponse;
import com.g1.adapter.communications.AbstractResponse;
import com.g1.adapter.communications.composition.DynamicRunPublicationRequestImpl;
import com.g1.adapter.communications.composition.RunPublicationRequestImpl;
import com.g1.adapter.communications.composition.RunPublicationResponseImpl;
import com.g1.adapter.communications.dispatcher.AreYouThereImpl;
import com.g1.adapter.communications.dispatcher.IAmHere;
import com.g1.adapter.communications.dispatcher.IAmLeaving;
import com.g1.adapter.communications.dispatcher.WhosThere;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for the composition-engine adapters and the site's broker, for running the service here:
 * the composition engine (a renderer) is not rebuilt. It starts an embedded, non-persistent ActiveMQ
 * broker and, in the same process, one adapter for each argument
 * {@code ID=PUBLICATION:WEIGHT[,PUBLICATION:WEIGHT...]}. Each adapter announces itself on the
 * dispatcher topic and answers the requests for the publications it serves with a plain-text
 * document made of the request's input, a one-line journal and a one-line dij.
 * <p/>
 * Settings (system properties, with the service's defaults): {@code doc1gen.broker.url},
 * {@code doc1gen.request.queue}, {@code doc1gen.response.queue}, {@code doc1gen.dispatcher.topic}.
 */
public class StandInAdapter {
    private static final Log LOGGER = LogFactory.getLog(StandInAdapter.class);

    private final ConnectionFactory m_factory;
    private final String m_id;
    private final Map<String, Integer> m_weightedPublications = new LinkedHashMap<>();
    private final Destination m_requestQueue = new ActiveMQQueue(System.getProperty("doc1gen.request.queue", "doc1gen.request"));
    private final Destination m_responseQueue = new ActiveMQQueue(System.getProperty("doc1gen.response.queue", "doc1gen.response"));
    private final Destination m_dispatcherTopic = new ActiveMQTopic(System.getProperty("doc1gen.dispatcher.topic", "doc1gen.dispatcher"));
    private Connection m_connection;

    public static void main(String[] args) throws Exception {
        final AutoCloseable running = start(args);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                running.close();
            } catch (Exception ouch) {
                LOGGER.error("Unable to stop", ouch);
            }
        }));
        Thread.currentThread().join();
    }

    /**
     * Starts the broker and the adapters.
     *
     * @param adapters one {@code ID=PUBLICATION:WEIGHT[,PUBLICATION:WEIGHT...]} an adapter
     * @return what stops the adapters, each saying it leaves, then the broker
     */
    public static AutoCloseable start(String... adapters) throws Exception {
        final String url = System.getProperty("doc1gen.broker.url", "tcp://localhost:61616");
        final BrokerService broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.setUseShutdownHook(false);
        broker.addConnector(url);
        broker.start();
        LOGGER.info("Broker started on " + url);

        final ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(url);
        factory.setTrustedPackages(Arrays.asList("com.g1", "java.lang", "java.util"));
        final List<StandInAdapter> started = new ArrayList<>();
        for (String spec : adapters) {
            final StandInAdapter adapter = new StandInAdapter(factory, spec);
            adapter.start();
            started.add(adapter);
        }
        return () -> {
            for (StandInAdapter adapter : started) {
                adapter.stop();
            }
            broker.stop();
        };
    }

    StandInAdapter(ConnectionFactory factory, String adapter) {
        m_factory = factory;
        final String[] idAndPublications = adapter.split("=", 2);
        m_id = idAndPublications[0];
        for (String publication : idAndPublications[1].split(",")) {
            final String[] nameAndWeight = publication.split(":");
            m_weightedPublications.put(nameAndWeight[0], Integer.valueOf(nameAndWeight[1]));
        }
    }

    void start() throws JMSException {
        m_connection = m_factory.createConnection();
        m_connection.createSession(false, Session.AUTO_ACKNOWLEDGE)
                .createConsumer(m_dispatcherTopic, "TARGET='ADAPTERS'")
                .setMessageListener(this::onDispatcherMessage);
        m_connection.createSession(false, Session.AUTO_ACKNOWLEDGE)
                .createConsumer(m_requestQueue, Request.TARGET_ADAPTER + " IN ('" + m_id + "','" + Request.ANY_ADAPTER + "')")
                .setMessageListener(this::onRequest);
        m_connection.start();
        announce();
        LOGGER.info("Adapter '" + m_id + "' started for " + m_weightedPublications);
    }

    void stop() throws JMSException {
        m_connection.stop();
        send(m_dispatcherTopic, new IAmLeaving(m_id), "TARGET", "MANAGERS");
        m_connection.close();
        LOGGER.info("Adapter '" + m_id + "' stopped");
    }

    private void announce() throws JMSException {
        send(m_dispatcherTopic, new IAmHere(m_id, m_weightedPublications), "TARGET", "MANAGERS");
    }

    private void onDispatcherMessage(Message message) {
        try {
            final Object question = ((ObjectMessage) message).getObject();
            if (question instanceof AreYouThereImpl && !m_id.equals(((AreYouThereImpl) question).getAdapterId())) {
                return;
            }
            if (question instanceof WhosThere) {
                announce();
            }
        } catch (JMSException ouch) {
            LOGGER.error("Adapter '" + m_id + "' cannot answer " + message, ouch);
        }
    }

    private void onRequest(Message message) {
        try {
            final RunPublicationRequestImpl request = (RunPublicationRequestImpl) ((ObjectMessage) message).getObject();
            final AbstractResponse response = compose(request);
            response.setInReplyTo(request.getIdentifier());
            response.setRespondingAdapter(m_id);
            send(m_responseQueue, response,
                    Request.MANAGER_ID, message.getStringProperty(Request.MANAGER_ID),
                    Request.REQUEST_ID, message.getStringProperty(Request.REQUEST_ID));
            LOGGER.info("Adapter '" + m_id + "' answered request '" + request.getIdentifier() + "' for publication '"
                    + request.getPublicationName() + "': " + response.getStatus());
        } catch (JMSException ouch) {
            LOGGER.error("Adapter '" + m_id + "' cannot answer " + message, ouch);
        }
    }

    private AbstractResponse compose(RunPublicationRequestImpl request) {
        final String publication = request.getPublicationName();
        if (!m_weightedPublications.containsKey(publication)) {
            return failure("Adapter '" + m_id + "' does not serve publication '" + publication + "'");
        }
        final StringBuilder text = new StringBuilder("Publication: ").append(publication).append('\n');
        byte[] input = request.getData();
        if (request instanceof DynamicRunPublicationRequestImpl) {
            final DynamicRunPublicationRequestImpl dynamic = (DynamicRunPublicationRequestImpl) request;
            text.append("Publication definition: ").append(dynamic.getPublicationDefinition()).append('\n')
                    .append("Output definition: ").append(dynamic.getOutputDefinition()).append('\n')
                    .append("Substitution: ").append(dynamic.getSubstitution()).append('\n');
            if (dynamic.getReferencedData() != null) {
                try {
                    input = Files.readAllBytes(Paths.get(dynamic.getReferencedData()));
                } catch (IOException | InvalidPathException ouch) {
                    return failure("Cannot read referenced data '" + dynamic.getReferencedData() + "': " + ouch);
                }
            }
        }
        final ByteArrayOutputStream document = new ByteArrayOutputStream();
        document.writeBytes(text.toString().getBytes(StandardCharsets.UTF_8));
        document.writeBytes(input);

        final RunPublicationResponseImpl response = new RunPublicationResponseImpl();
        response.setStatus(Response.StatusEnum.OK);
        response.setStatusMessage("Composed by adapter '" + m_id + "'");
        response.addData(AbstractResponse.DataSink.PRINT, AbstractResponse.DataSinkStatus.OK, "document",
                document.toByteArray());
        response.addData(AbstractResponse.DataSink.JOURNAL, AbstractResponse.DataSinkStatus.OK, "journal",
                line("Adapter " + m_id + " composed request " + request.getIdentifier() + " from " + input.length + " bytes of input"));
        response.addData(AbstractResponse.DataSink.DIJ, AbstractResponse.DataSinkStatus.OK, "dij",
                line("Publication " + publication + ", document of " + document.size() + " bytes"));
        return response;
    }

    private static byte[] line(String text) {
        return (text + '\n').getBytes(StandardCharsets.UTF_8);
    }

    private static AbstractResponse failure(String why) {
        final CompositionFailure failure = new CompositionFailure();
        failure.setFailureMessage(why);
        return failure;
    }

    private void send(Destination destination, Serializable object, String... properties) throws JMSException {
        final Session session = m_connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        try {
            final ObjectMessage message = session.createObjectMessage(object);
            for (int i = 0; i < properties.length; i += 2) {
                message.setStringProperty(properties[i], properties[i + 1]);
            }
            session.createProducer(destination).send(message);
        } finally {
            session.close();
        }
    }

    /**
     * The error response of a request that the stand-in cannot compose.
     */
    static final class CompositionFailure extends AbstractErrorResponse {
    }
}
