/*
 * Unit-tests CompositionServiceImpl without a broker. The JMS connection is replaced by a lambda
 * that records the request it is given and hands back whatever response the test prepared. Each
 * test sets reply and calls generate or generateDynamic. It then checks how the response was
 * mapped to the result type, or, in the dynamic case, how the outgoing request was built. The
 * cases are an OK response with mixed data-sink entries, an error response, and a dynamic request
 * that carries both inline and referenced data.
 */
package com.g1.service.doc1gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.g1.adapter.Request;
import com.g1.adapter.Response;
import com.g1.adapter.communications.AbstractErrorResponse;
import com.g1.adapter.communications.AbstractResponse.DataSink;
import com.g1.adapter.communications.AbstractResponse.DataSinkStatus;
import com.g1.adapter.communications.composition.DynamicRunPublicationRequestImpl;
import com.g1.adapter.communications.composition.RunPublicationResponseImpl;
import com.g1.service.doc1gen.types.Attachment;
import com.g1.service.doc1gen.types.AttachmentType;
import com.g1.service.doc1gen.types.CompositionRequestType;
import com.g1.service.doc1gen.types.CompositionRequestTypeDynamic;
import com.g1.service.doc1gen.types.CompositionResultType;
import com.g1.service.doc1gen.types.CompositionResultTypeDynamic;
import com.g1.service.doc1gen.types.ContentType;
import com.g1.service.doc1gen.types.ObjectFactory;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

public class CompositionServiceImplTest {
    /**
     * A fresh service for each test, since JUnit 4 creates a new instance of the class for every
     * test method.
     */
    private final CompositionServiceImpl service = new CompositionServiceImpl();
    /**
     * Last request the service sent, captured by the connection lambda.
     */
    private Request sent;
    /**
     * Response the connection lambda returns; each test must set it before calling the service, or
     * the service receives null.
     */
    private Response reply;

    @Before
    public void joinService() {
        // The lambda reads reply at call time, not when it is installed, so tests can set reply
        // after this setup has run.
        service.setJmsConnection(request -> {
            sent = request;
            return reply;
        });
        service.setObjectFactory(new ObjectFactory());
        // Called after both setters, as Spring would do after injecting the properties.
        service.afterPropertiesSet();
    }

    private static Attachment attachment(String text) {
        final Attachment attachment = new Attachment();
        attachment.setDataRef(text.getBytes(StandardCharsets.UTF_8));
        return attachment;
    }

    private static CompositionRequestType request() {
        final CompositionRequestType request = new CompositionRequestType();
        request.setKey("k1");
        request.setPublicationName("Invoice");
        request.setData(attachment("input"));
        return request;
    }

    /**
     * OK response with message 'composed' and one PRINT entry aliased doc; tests may add more
     * entries.
     */
    private static RunPublicationResponseImpl composed() {
        final RunPublicationResponseImpl response = new RunPublicationResponseImpl();
        response.setStatus(Response.StatusEnum.OK);
        response.setStatusMessage("composed");
        response.addData(DataSink.PRINT, DataSinkStatus.OK, "doc", "D".getBytes(StandardCharsets.UTF_8));
        return response;
    }

    @Test
    public void anOkResponseGivesSuccessWithItsOkAttachmentsInOrder() throws Exception {
        final RunPublicationResponseImpl response = composed();
        // The ERROR journal entry sits between doc and jrn and is expected to be left out of the
        // result.
        response.addData(DataSink.JOURNAL, DataSinkStatus.ERROR, "lost", new byte[0]);
        response.addData(DataSink.JOURNAL, DataSinkStatus.OK, "jrn", "J".getBytes(StandardCharsets.UTF_8));
        response.addData(DataSink.DIJ, DataSinkStatus.OK, "dij", "I".getBytes(StandardCharsets.UTF_8));
        reply = response;

        final CompositionResultType result = service.generate(request());

        assertEquals("0", result.getStatusCode());
        assertEquals("k1", result.getKey());
        assertEquals("composed", result.getStatusMessage());
        final List<AttachmentType> attachments = result.getAttachmentType();
        // Aliases doc, jrn, dij show that the skipped entry is gone and order is kept; content
        // types map PRINT to document, JOURNAL to journal and DIJ to dij.
        assertEquals(List.of("doc", "jrn", "dij"),
                attachments.stream().map(AttachmentType::getAlias).collect(Collectors.toList()));
        assertEquals(List.of(ContentType.document, ContentType.journal, ContentType.dij),
                attachments.stream().map(AttachmentType::getContent).collect(Collectors.toList()));
        // J at index 1 confirms the data came from the OK journal entry, not the empty ERROR one.
        assertEquals("J", new String(attachments.get(1).getData().getDataRef(), StandardCharsets.UTF_8));
    }

    @Test
    public void anErrorResponseGivesFailureWithTheAdaptersMessage() throws Exception {
        // Empty anonymous subclass because AbstractErrorResponse is abstract; its constructor
        // already sets the ERROR status.
        final AbstractErrorResponse error = new AbstractErrorResponse() {
        };
        error.setFailureMessage("publication not served");
        reply = error;

        final CompositionResultType result = service.generate(request());

        assertEquals("-1", result.getStatusCode());
        assertEquals("publication not served", result.getStatusMessage());
        // A failure carries no attachments.
        assertTrue(result.getAttachmentType().isEmpty());
    }

    @Test
    public void aDynamicRequestWithReferencedDataSendsTheReferenceAndNoData() throws Exception {
        reply = composed();
        final CompositionRequestTypeDynamic request = new CompositionRequestTypeDynamic();
        request.setKey("k2");
        // Inline data is set as well, to check that the referenced data wins and the inline bytes
        // are not sent.
        request.setData(attachment("ignored"));
        request.setReferencedData("/data/input.txt");
        request.setDcsPublicationDefinition("Pub");
        request.setDcsOutputDefinition("Out");

        final CompositionResultTypeDynamic result = service.generateDynamic(request);

        // The cast expects generateDynamic to build the dynamic request type.
        final DynamicRunPublicationRequestImpl run = (DynamicRunPublicationRequestImpl) sent;
        assertEquals("/data/input.txt", run.getReferencedData());
        assertNull(run.getData());
        // The publication name is always Dynamic, while both definitions are copied from the
        // request.
        assertEquals("Dynamic", run.getPublicationName());
        assertEquals("Pub", run.getPublicationDefinition());
        assertEquals("Out", run.getOutputDefinition());
        assertEquals("0", result.getStatusCode());
        // One attachment, from the single PRINT entry that composed() adds.
        assertEquals(1, result.getAttachmentType().size());
    }
}
