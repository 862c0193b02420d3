/*
 * Before marshalling, wraps a CompositionResultTypeDynamic in the JAXBElement built by
 * ObjectFactory, so the result carries its element name when written to the SOAP message.
 */
package com.g1.service.doc1gen.spring;

import com.g1.service.doc1gen.types.CompositionResultTypeDynamic;
import com.g1.service.doc1gen.types.ObjectFactory;
import com.g1.spring.ws.MarshallerImpl;

import org.springframework.ws.soap.SoapMessage;

public class CompositionResultDynamicMarshaller extends MarshallerImpl {

	@Override
	protected Object preMarshalling(Object object, SoapMessage message)
			throws Exception {
		CompositionResultTypeDynamic result = (CompositionResultTypeDynamic) object;
		ObjectFactory objectFactory = new ObjectFactory();
		return objectFactory.createCompositionResultDynamic(result);
	}

	
}
