package com.g1.service.doc1gen;

import com.g1.service.doc1gen.types.CompositionRequestType;
import com.g1.service.doc1gen.types.CompositionRequestTypeDynamic;
import com.g1.service.doc1gen.types.CompositionResultType;
import com.g1.service.doc1gen.types.CompositionResultTypeDynamic;

/**
 * CompositionService class.
 * <p/>
 */
public interface CompositionService {

  /**
   * Renders output from templated input and returns the output.
   *
   * @param request CompositionRequestType
   * @return CompositionResultType
   * @throws Exception
   */
  CompositionResultType generate(CompositionRequestType request) throws Exception;

  /**
   * Renders output from templated (dynamic) input and returns the output.
   *
   * @param request CompositionRequestTypeDynamic
   * @return CompositionResultTypeDynamic
   * @throws Exception
   */
  CompositionResultTypeDynamic generateDynamic(CompositionRequestTypeDynamic request) throws Exception;

}
