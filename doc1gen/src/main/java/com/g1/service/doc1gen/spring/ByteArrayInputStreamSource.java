/*
 * Wraps a byte array as a Spring InputStreamSource, logging through CompositionResultMarshaller's
 * shared logger whenever a stream is opened.
 */
package com.g1.service.doc1gen.spring;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.InputStreamSource;

class ByteArrayInputStreamSource implements InputStreamSource {
	final byte[] bytes;
	final CompositionResultMarshaller marshaller;

	ByteArrayInputStreamSource(CompositionResultMarshaller marshaller, byte[] bs) throws IOException {
		this.marshaller = marshaller;
		// The array is held by reference, so later changes to it by the caller show up in streams
		// opened afterwards.
		this.bytes = bs;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		CompositionResultMarshaller.LOGGER.debug("getInputStream: ");
		return new ByteArrayResource(this.bytes).getInputStream();
	}
}
