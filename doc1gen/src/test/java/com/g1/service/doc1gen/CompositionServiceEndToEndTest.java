/*
 * Runs SOAP requests end to end. The class starts the adapter from StandInAdapter and builds the
 * application context from the web app's servlet XML. Each test then sends an XML payload through
 * MockWebServiceClient and unmarshals the reply with the context's own Jaxb2Marshaller. The broker
 * URL property, the adapter and the context are shared by all tests; they are set up in that order
 * and torn down in reverse. The tests cover a served publication, a dynamic request whose input
 * comes from a file, and a publication no adapter serves.
 */
package com.g1.service.doc1gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.ws.test.server.RequestCreators.withPayload;

import com.g1.adapter.standin.StandInAdapter;
import com.g1.service.doc1gen.types.AttachmentType;
import com.g1.service.doc1gen.types.CompositionResultType;
import com.g1.service.doc1gen.types.CompositionResultTypeDynamic;
import com.g1.service.doc1gen.types.ContentType;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBElement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.oxm.jaxb.Jaxb2Marshaller;
import org.springframework.ws.test.server.MockWebServiceClient;
import org.springframework.xml.transform.StringSource;

/**
 * SOAP requests through the web app's own context, over an embedded broker to the stand-in adapter.
 */
public class CompositionServiceEndToEndTest {
    /**
     * Namespace declaration for the t prefix, spliced into each hand-built root element so that
     * its child elements resolve to the service's types namespace.
     */
    private static final String TYPES = "xmlns:t='http://vendor.example/service/doc1gen/types'";

    /**
     * Class-level rule: the folder exists for all tests and JUnit deletes it after the class, so
     * files made by newFile need no cleanup.
     */
    @ClassRule
    public static final TemporaryFolder FOLDER = new TemporaryFolder();

    /**
     * Handle returned by StandInAdapter.start and closed in stop.
     */
    private static AutoCloseable adapters;
    private static GenericXmlApplicationContext context;

    @BeforeClass
    public static void start() throws Exception {
        // Set before the context is built so the context can read the in-VM broker URL; the
        // adapter also starts before the context.
        System.setProperty("doc1gen.broker.url", "vm://localhost");
        // The argument mentions Invoice and Dynamic, the publications the passing tests ask for; a
        // request for Unknown is expected to be refused.
        adapters = StandInAdapter.start("A=Invoice:1,Dynamic:1");
        // Loads the servlet configuration from the source tree through a file: URL, so the test
        // must run with the module directory as its working directory.
        context = new GenericXmlApplicationContext("file:src/main/webapp/WEB-INF/doc1gen-servlet.xml");
    }

    @AfterClass
    public static void stop() throws Exception {
        // Teardown reverses start: the context closes before the adapter, and the property is
        // cleared last so that later test classes don't inherit it.
        context.close();
        adapters.close();
        System.clearProperty("doc1gen.broker.url");
    }

    private static Object call(String payload) {
        // One-slot array because the lambda below cannot assign a local variable; it stays null
        // only if the expectation never runs.
        final Object[] result = new Object[1];
        // The reply is unmarshalled inside the expectation callback with the context's single
        // Jaxb2Marshaller bean, and getValue strips the JAXBElement wrapper, so callers cast to
        // the concrete result type.
        MockWebServiceClient.createClient(context).sendRequest(withPayload(new StringSource(payload)))
                .andExpect((request, response) -> result[0] = ((JAXBElement<?>) context.getBean(Jaxb2Marshaller.class)
                        .unmarshal(response.getPayloadSource())).getValue());
        return result[0];
    }

    private static CompositionResultType compose(String publication, String data) {
        // Data goes in as Base64 text because dataRef is a byte array, which JAXB maps to
        // base64Binary.
        return (CompositionResultType) call("<t:CompositionRequest " + TYPES + "><t:key>k1</t:key><t:publicationName>"
                + publication + "</t:publicationName><t:data><t:dataRef>"
                + Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8))
                + "</t:dataRef></t:data></t:CompositionRequest>");
    }

    private static String text(List<AttachmentType> attachments, int index) {
        return new String(attachments.get(index).getData().getDataRef(), StandardCharsets.UTF_8);
    }

    @Test
    public void aRequestForAServedPublicationReturnsTheComposedOutput() {
        final CompositionResultType result = compose("Invoice", "invoice data");

        assertEquals("0", result.getStatusCode());
        assertEquals("k1", result.getKey());
        final List<AttachmentType> attachments = result.getAttachmentType();
        // Attachments come back in document, journal, dij order, and the index-based checks below
        // rely on that.
        assertEquals(List.of(ContentType.document, ContentType.journal, ContentType.dij),
                attachments.stream().map(AttachmentType::getContent).collect(Collectors.toList()));
        assertTrue(text(attachments, 0).endsWith("invoice data"));
        // The journal reports the input size: 'invoice data' is 12 ASCII characters, so 12 UTF-8
        // bytes.
        assertTrue(text(attachments, 1).contains("from 12 bytes"));
        assertTrue(text(attachments, 2).contains("Invoice"));
    }

    @Test
    public void aDynamicRequestWithReferencedDataIsComposedFromThatFile() throws Exception {
        // The file's path is sent as referencedData and no data element goes with the request, so
        // the composed output can only come from the file.
        final Path input = FOLDER.newFile().toPath();
        Files.writeString(input, "referenced data");

        final CompositionResultTypeDynamic result = (CompositionResultTypeDynamic) call(
                "<t:CompositionRequestDynamic " + TYPES + "><t:key>k2</t:key><t:referencedData>" + input
                        + "</t:referencedData><t:dcsPublicationDefinition>Pub</t:dcsPublicationDefinition>"
                        + "<t:dcsOutputDefinition>Out</t:dcsOutputDefinition></t:CompositionRequestDynamic>");

        assertEquals("0", result.getStatusCode());
        assertTrue(text(result.getAttachmentType(), 0).endsWith("referenced data"));
    }

    @Test
    public void aRequestForAPublicationNoAdapterServesFailsWithTheAdaptersReason() {
        final CompositionResultType result = compose("Unknown", "x");

        // -1 is the failure code, and the message must carry the adapter's own reason.
        assertEquals("-1", result.getStatusCode());
        assertTrue(result.getStatusMessage().contains("does not serve publication 'Unknown'"));
    }
}
