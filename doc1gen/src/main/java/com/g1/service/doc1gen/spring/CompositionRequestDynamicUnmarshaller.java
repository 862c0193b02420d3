/*
 * After a dynamic composition request is unmarshalled, replaces the JAXBElement wrapper with the
 * value it holds.
 */
package com.g1.service.doc1gen.spring;

import com.g1.spring.ws.UnmarshallerImpl;

import javax.xml.bind.JAXBElement;

import org.springframework.ws.soap.SoapMessage;

public class CompositionRequestDynamicUnmarshaller extends UnmarshallerImpl{

	@Override
	protected Object postUnmarshalling(Object preObject, Object object,
			SoapMessage message) throws Exception {
		JAXBElement objJaxb = (JAXBElement)object;
		return objJaxb.getValue();
	}
	
	
}
