/*
 * Turns composition requests into adapter run requests, sends them over the JMS connection and
 * maps the adapter's reply back into a result object, once for the fixed-publication form and once
 * for the dynamic form. Each generate method builds an empty result, builds a run request with a
 * fresh VMID identifier, passes it to runProductionJob, then fills status, message and attachments
 * in the matching process method. Attachments arrive through the DataSinkHandler from the base
 * class, which appends each OK sink to the result. The object factory and JMS connection must be
 * set before the first call; afterPropertiesSet checks both.
 */
package com.g1.service.doc1gen;

import com.g1.adapter.Request;
import com.g1.adapter.Response;
import com.g1.adapter.communications.AbstractErrorResponse;
import com.g1.adapter.communications.AbstractResponse;
import com.g1.adapter.communications.composition.DynamicRunPublicationRequestImpl;
import com.g1.adapter.communications.composition.RunPublicationRequestImpl;
import com.g1.adapter.communications.composition.RunPublicationResponse;
import com.g1.adapter.communications.composition.RunPublicationResponseImpl;
import com.g1.service.doc1gen.types.CompositionRequestType;
import com.g1.service.doc1gen.types.CompositionRequestTypeDynamic;
import com.g1.service.doc1gen.types.CompositionResultType;
import com.g1.service.doc1gen.types.CompositionResultTypeDynamic;
import com.g1.spring.util.Assert;

import java.io.IOException;
import java.rmi.dgc.VMID;

import org.apache.commons.logging.Log;

/**
 * CompositionServiceImpl class.
 * <p/>
 */
public class CompositionServiceImpl extends AbstractCompositionService implements CompositionService {

	
  /** 
   * Constructor
   * 
   * @param compositionServiceImplLogger Log
   */
  public CompositionServiceImpl(final Log compositionServiceImplLogger) {
		  
	// The implicit no-arg super() has already set LOGGER to a class-named logger, so this
	// assignment replaces it with the supplied one.
	LOGGER = compositionServiceImplLogger;
  }
 
  /**
   * Default constructor
   */
  public CompositionServiceImpl() {
	super();
  }

  /**
   * {@inheritDoc}
   */
  
  public CompositionResultType generate(final CompositionRequestType request) throws Exception {

    LOGGER.debug("generate: Incoming request: " + request);

    final long startTime = System.currentTimeMillis();
    // The result's elapsed-time field first holds the start timestamp and is turned into a
    // duration once the reply is processed.
    final CompositionResultType result = getObjectFactory().createCompositionResultType();
    result.setElapsedTime(startTime);
    result.setKey(request.getKey());

    final Request runRequest = createRunPublicationRequest(request, startTime);
    // The counter is static and atomic, so numbers are unique across instances and threads;
    // getAndIncrement returns the prior value, so the first request is numbered 0.
    int thisRequest = requestCounter.getAndIncrement();
    LOGGER.info("Request '" + request.getKey() + "' assigned identifier '" + runRequest.getIdentifier() + "'");
    
    // runProductionJob returns null when sending fails, and that null meets the response not-null
    // check in processAdapterResponse.
    processAdapterResponse(runProductionJob(runRequest), result);

    // Example: start 1000 ms and finish 1250 ms give an elapsed time of 250, which overwrites the
    // stored start time.
    final long elapsed = System.currentTimeMillis() - result.getElapsedTime();
    result.setElapsedTime(elapsed);
    
    LOGGER.debug("ELAPSED TIME: Request " + thisRequest + " with key '" + request.getKey() + "' completed in " + elapsed + " ms with result " + result.getStatusCode() + " request id = " + runRequest.getIdentifier());

    return result;
  }

  /**
   * Handles the response from the adapter and sets the CompositionResultType.setStatusCode to success or fail.
   *
   * @param response Response
   * @param result   CompositionResultType
   */
  public void processAdapterResponse(Response response, final CompositionResultType result) {

    Assert.notNull(response, "Response cannot be null");
    Assert.notNull(result, "Result cannot be null");
    LOGGER.debug("processAdapterResponse: response = " + response.toString());
    
    // Failure is the default, so any path that does not reach the OK branch leaves the code at
    // fail.
    result.setStatusCode(fail);
    if (response instanceof RunPublicationResponseImpl) {
      ((RunPublicationResponseImpl) response).extractData(getDataSinkHandler(result));
      final Response.StatusEnum runReplyStatus = response.getStatus();
      final String statusMessage = ((RunPublicationResponse) response).getStatusMessage();
      // A run-publication reply must always carry a status message; a missing one stops processing
      // before the message is copied.
      Assert.notNull(statusMessage, "StatusMessage cannot be null");
      result.setStatusMessage(statusMessage);
      if (runReplyStatus == Response.StatusEnum.OK) {
        result.setStatusCode(success);
      }
      LOGGER.debug("processAdapterResponse: statusMessage = " + statusMessage);
    }
    else if (Response.StatusEnum.ERROR.equals(response.getStatus())) {
      StringBuffer errorMessage = new StringBuffer();
      errorMessage.append("Processing error at adapter: ");

      // Error responses supply their own failure message; the result gets it without the prefix,
      // and only the log line carries the prefix.
      if (response instanceof AbstractErrorResponse) {
        errorMessage.append(((AbstractErrorResponse) response).getFailureMessage());
        result.setStatusMessage(((AbstractErrorResponse) response).getFailureMessage());
      }
      else {
        // For unknown error types the class name is put in the message, e.g. "Processing error at
        // adapter: unknown cause (class X)".
        errorMessage.append("unknown cause (");
        errorMessage.append(response.getClass());
        errorMessage.append(')');
        result.setStatusMessage(errorMessage.toString());
      }
      LOGGER.debug("processAdapterResponse: error message = " + errorMessage.toString());
    }
    
    if (response instanceof AbstractResponse) {
	      // The start time comes from the reply, so the logged figure covers the time from that
	      // stamp to the end of reply handling.
	      long timeStamp = response.getStartTime();
	      LOGGER.debug("ELAPSED TIME: in MANAGER processing response " + (System.currentTimeMillis() - timeStamp) + " ms request id = " + response.getInReplyTo());
    }
    LOGGER.debug("processAdapterResponse: status = " + result.getStatusCode());
  }

  /**
   * Returns the data contained in the DataRef.
   *
   * @param request CompositionRequestType
   * @return Byte array containing the composable text
   * @throws IOException
   */
  byte[] getAttachmentDataFrom(final CompositionRequestType request) throws IOException {

    // The array from the data reference is returned as is; a null data reference fails at the
    // length log below.
    final byte[] bytes = request.getData().getDataRef();
    LOGGER.debug("Length of the byte array received " + bytes.length);
    
    return bytes;
  }

  /**
   * Creates a RunPublicationRequest from the data in the CompositionRequestType.
   * Sets publication name, identifier and data.
   *
   * @param request    CompositionRequestType
   * @param timeStamp long to record the start time of this request
   * @throws IOException
   */
  Request createRunPublicationRequest(final CompositionRequestType request, final long timeStamp) throws IOException {

    Assert.notNull(request, "Request cannot be null");
    LOGGER.debug("createRunPublicationRequest: request = " + request.toString());
    final RunPublicationRequestImpl runRequest = new RunPublicationRequestImpl(timeStamp);
    // A new VMID string gives each run request its own identifier, which the log lines use to tie
    // a request to its reply.
    runRequest.setIdentifier(new VMID().toString());
    runRequest.setPublicationName(request.getPublicationName());
    // Reading the attachment last means a missing data reference fails after the identifier and
    // name are set but before the request is returned.
    runRequest.setData(getAttachmentDataFrom(request));
    return runRequest;
  }

  /**
   * {@inheritDoc}
   */
  
  public CompositionResultTypeDynamic generateDynamic(final CompositionRequestTypeDynamic request) throws Exception {

    LOGGER.debug("generateDynamic: Incoming request: " + request);

    final long startTime = System.currentTimeMillis();
    final CompositionResultTypeDynamic result = getObjectFactory().createCompositionResultTypeDynamic();
    result.setElapsedTime(startTime);
    result.setKey(request.getKey());

    final Request runRequest = createRunDynamicPublicationRequest(request, startTime);
    // The number is taken after the run request is built, so a request that fails while being
    // built uses no number.
    int thisRequest = requestCounter.getAndIncrement();
    LOGGER.info("Request " + thisRequest + " with key '" + request.getKey() + "' assigned identifier '" + runRequest.getIdentifier() + "'");
    
    // The dynamic result goes to the handler built for the dynamic type, so attachments land in
    // its attachment list.
    processDynamicAdapterResponse(runProductionJob(runRequest), result);

    final long elapsed = System.currentTimeMillis() - result.getElapsedTime();
    result.setElapsedTime(elapsed);
    LOGGER.debug("ELAPSED TIME: Request " + thisRequest + " with key '" + request.getKey() + "' completed in " + elapsed + " ms with result " + result.getStatusCode() + " request id = " + runRequest.getIdentifier());
    return result;
  }

  /**
   * Handles the response from the adapter and sets the CompositionResultType.setStatusCode to success or fail.
   *
   * @param response Response
   * @param result   CompositionResultTypeDynamic
   */
  protected void processDynamicAdapterResponse(Response response, final CompositionResultTypeDynamic result) {

    Assert.notNull(response, "Response cannot be null");
    Assert.notNull(result, "Result cannot be null");
    LOGGER.debug("processDynamicAdapterResponse: response = " + response.toString());
    
    result.setStatusCode(fail);
    if (response instanceof RunPublicationResponse) {
    	((RunPublicationResponseImpl) response).extractData(getDataSinkHandler(result));
      final Response.StatusEnum runReplyStatus = response.getStatus();
      final String statusMessage = ((RunPublicationResponse) response).getStatusMessage();
      Assert.notNull(statusMessage, "StatusMessage cannot be null");
      result.setStatusMessage(statusMessage);
      // Only an OK adapter status sets success; any other status keeps the fail code set above
      // while keeping the adapter's message.
      if (runReplyStatus == Response.StatusEnum.OK) {
        result.setStatusCode(success);
      }
      else {
        LOGGER.debug("processDynamicAdapterResponse: statusMessage = " + statusMessage);
      }
    }
    else if (Response.StatusEnum.ERROR.equals(response.getStatus())) {
    	
      StringBuffer errorMessage = new StringBuffer();
      errorMessage.append("Processing error at adapter: ");

      if (response instanceof AbstractErrorResponse) {
        errorMessage.append(((AbstractErrorResponse) response).getFailureMessage());
        LOGGER.debug("processDynamicAdapterResponse: error message = " + errorMessage.toString());
        result.setStatusMessage(((AbstractErrorResponse) response).getFailureMessage());
      }
      else {
        errorMessage.append("unknown cause (");
        errorMessage.append(response.getClass());
        errorMessage.append(')');
        result.setStatusMessage(errorMessage.toString());
      }
    }
    
    if (response instanceof AbstractResponse) {
      long timeStamp = response.getStartTime();
      LOGGER.debug("ELAPSED TIME: in MANAGER processing response " + (System.currentTimeMillis() - timeStamp) + " ms request id = " + response.getInReplyTo());
    }
    LOGGER.debug("processDynamicAdapterResponse: status = " + result.getStatusCode());
  }

  /**
   * Returns the data contained in the DataRef.
   *
   * @param request CompositionRequestTypeDynamic
   * @return Byte array containing the composable text
   * @throws IOException
   */
  byte[] getAttachmentDataFrom(final CompositionRequestTypeDynamic request) throws IOException {
    // No copy is made, so the request and the run request share the same byte array.
    final byte[] bytes = request.getData().getDataRef();
    LOGGER.debug("Length of the byte array received" + bytes.length);

    return bytes;
  }

  /**
   * Creates a RunPublicationRequest from the data in the CompositionRequestType (Dynamic).
   * Sets publication name,
   * identifier,
   * data or referenced data,
   * publication definition,
   * output definition,
   * and substitution string.
   *
   * @param request    CompositionRequestTypeDynamic
   * @param timeStamp long to record the start time of this request
   * @throws IOException
   */
  Request createRunDynamicPublicationRequest(final CompositionRequestTypeDynamic request, final long timeStamp) throws IOException {

    Assert.notNull(request, "Request cannot be null");
    final DynamicRunPublicationRequestImpl runRequest = new DynamicRunPublicationRequestImpl(timeStamp);
    runRequest.setIdentifier(new VMID().toString());
    // A non-null, non-empty reference wins over inline data; an empty string counts as absent and
    // falls through to the attachment.
    if ((request.getReferencedData() != null) && !"".equals(request.getReferencedData()))
    {
  	 LOGGER.debug("createRunDynamicPublicationRequest: input data reference: " + request.getReferencedData());
      runRequest.setReferencedData(request.getReferencedData());
      // Clearing the other field keeps exactly one input source on the run request, either the
      // reference or the bytes.
      runRequest.setData(null);
    }
    else
    {
      runRequest.setData(getAttachmentDataFrom(request));
      // Reading the length dereferences the data just set, so a missing attachment fails here.
      LOGGER.debug("createRunDynamicPublicationRequest: input data attachment length = " + runRequest.getData().length);
      runRequest.setReferencedData(null);
    }
    // The publication definition, output definition and substitution string are copied unchecked;
    // null values pass through as null.
    runRequest.setPublicationDefinition(request.getDcsPublicationDefinition());
    runRequest.setOutputDefinition(request.getDcsOutputDefinition());
    runRequest.setSubstitution(request.getDcsSubstitutionString());
    // Dynamic requests have no publication name of their own, so the constant "Dynamic" is always
    // used.
    runRequest.setPublicationName("Dynamic");
    LOGGER.debug("createRunDynamicPublicationRequest: runRequest = " + runRequest.toString());
    return runRequest;
  }
}
