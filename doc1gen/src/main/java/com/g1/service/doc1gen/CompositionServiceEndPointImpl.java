package com.g1.service.doc1gen;

import com.g1.service.doc1gen.types.CompositionRequestType;
import com.g1.spring.ws.AbstractSaajEndpoint;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * CompositionServiceEndPointImpl class.
 * <p/>
 */
public class CompositionServiceEndPointImpl extends AbstractSaajEndpoint {

  /**
   * Logger for this class.
   */
  private static final Log LOGGER = LogFactory.getLog(CompositionServiceEndPointImpl.class);

  /**
   * Creates the endpoint for composition requests.
   *
   * @param service CompositionService
   */
  public CompositionServiceEndPointImpl(final CompositionService service) {
    m_service = service;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final Object invokeInternal(final Object o) throws Exception {
    // The payload must be a CompositionRequestType, otherwise ClassCastException. The debug string
    // is built even when debug logging is off.
    CompositionRequestType request = (CompositionRequestType) o;
    LOGGER.debug("invokeInternal: " + request.toString());
    return m_service.generate(request);
  }

  /**
   * The service instance.
   */
  private final CompositionService m_service;
}
