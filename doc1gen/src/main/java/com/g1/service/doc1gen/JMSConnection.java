package com.g1.service.doc1gen;

import com.g1.adapter.Request;
import com.g1.adapter.Response;

/**
 * JMSConnection interface as the public means of using Spring JMS to
 * interface with the queue.
 *
 */
public interface JMSConnection {

  /**
   * Sends the corresponding request to the queue.
   *
   * @param inputRequest The request to send to the queue.
   *
   * @return The received response from the queue.
   *
   * @throws SendFailureException If the request failed to
   * be sent to the queue
   * @throws ReceiveFailureException If there was no response
   * or an error occurs retrieving response
   */
  Response send(Request inputRequest)
          throws SendFailureException, ReceiveFailureException;

  /**
   * An exception indicating that the request failed to be sent.
   */
  class SendFailureException extends Exception {

    /**
     * Constructor for SendFailureException.
     * @param inputRequest Request
     * @param cause Throwable
     */
    public SendFailureException(final Request inputRequest,
                                final Throwable cause) {
      // inputRequest is neither stored nor put in the message; only the cause is kept.
      super("Request failed to be sent", cause);
    }
  }

  /**
   * An exception indicating that the response failed to be received.
   */
  class ReceiveFailureException extends Exception {

    /**
     * Constructor for ReceiveFailureException.
     * @param inputRequest Request
     * @param cause Throwable
     */
    public ReceiveFailureException(
            final Request inputRequest,
            final Throwable cause) {
      super("Response failed to be received", cause);
    }

    /**
     * Constructor for ReceiveFailureException.
     * @param responseMessage String
     * @param inputRequest Request
     */
    protected ReceiveFailureException(
            final String responseMessage, final Request inputRequest) {
      // inputRequest is accepted but not used; only the message is kept.
      super(responseMessage);
    }

    /**
     * Constructor for ReceiveFailureException.
     * @param responseMessage String
     */
    protected ReceiveFailureException(final String responseMessage) {
      super(responseMessage);
    }
  }

  /**
   * An exception indicating that the response did not match
   * the originating request.
   */
  class MismatchedRequestAndResponseException
          extends ReceiveFailureException {

    /**
     * Constructor for MismatchedRequestAndResponseException.
     * @param inputRequest Request
     * @param response Response
     */
    public MismatchedRequestAndResponseException(
            final Request inputRequest, final Response response) {
      // Both identifiers go into the message so a mismatch can be traced from the log. response
      // must be non-null here.
      super("Response ('" + response.getInReplyTo()
              + "') does not match request ('"
              + inputRequest.getIdentifier() + "')");
    }

  }

  /**
   * An exception indicating that the response timed out.
   */
  class ReceiveTimeoutException extends ReceiveFailureException {

    /**
     * Constructor for ReceiveTimeoutException.
     * @param inputRequest Request
     */
    public ReceiveTimeoutException(final Request inputRequest) {
      // Timeouts and mismatches both extend ReceiveFailureException, so a handler for that type
      // catches them too.
      super("The response was not received in a timely fashion",
              inputRequest);
    }

  }

}
