package com.g1.service.doc1gen;

import com.g1.service.doc1gen.types.CompositionRequestTypeDynamic;
import com.g1.spring.ws.AbstractSaajEndpoint;

/**
 * CompositionServiceDynamicEndPointImpl class.
 * <p/>
 */
public class CompositionServiceDynamicEndPointImpl extends AbstractSaajEndpoint {

  /**
   * Creates the endpoint for dynamic composition requests.
   *
   * @param service CompositionService
   */
  public CompositionServiceDynamicEndPointImpl(final CompositionService service) {
    m_service = service;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final Object invokeInternal(final Object o) throws Exception {
    // The payload must be a CompositionRequestTypeDynamic; anything else fails with
    // ClassCastException before the service is reached.
    return m_service.generateDynamic((CompositionRequestTypeDynamic) o);
  }

  /**
   * The service instance.
   */
  private final CompositionService m_service;
}
