/*
 * Before marshalling, wraps a CompositionResultType in the JAXBElement built by ObjectFactory and
 * logs the wrapper's class name; the public logger is shared with both stream source classes.
 */
package com.g1.service.doc1gen.spring;

import com.g1.service.doc1gen.types.CompositionResultType;
import com.g1.service.doc1gen.types.ObjectFactory;
import com.g1.spring.ws.MarshallerImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.ws.soap.SoapMessage;

public class CompositionResultMarshaller extends MarshallerImpl{
	
	public static final Log LOGGER = LogFactory
			.getLog(CompositionResultMarshaller.class);

	
	@Override
	protected Object preMarshalling(Object object, SoapMessage message)
			throws Exception {
		// Any other argument type fails here with a ClassCastException.
		CompositionResultType result = (CompositionResultType) object;
		ObjectFactory objectFactory = new ObjectFactory();
		Object preObject = objectFactory.createCompositionResult(result);
		LOGGER.debug("preMarshalling: Class Name: : " + preObject.getClass().getName());
		return preObject;
	}
	
	
	
}
