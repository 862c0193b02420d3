/*
 * Exposes an AttachmentType's data to Spring as an InputStreamSource, deferring the read until a
 * stream is requested.
 */
package com.g1.service.doc1gen.spring;

import com.g1.service.doc1gen.types.AttachmentType;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.InputStreamSource;

class AttachmentInputStreamSource implements InputStreamSource {
	final AttachmentType type;
	final CompositionResultMarshaller marshaller;

	AttachmentInputStreamSource(CompositionResultMarshaller marshaller, AttachmentType type) throws IOException {
		this.marshaller = marshaller;
		this.type = type;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		CompositionResultMarshaller.LOGGER.debug("getInputStream: AttactmentType");
		// A new ByteArrayResource per call means each caller gets its own stream starting at the
		// first byte of the array returned by getDataRef.
		return new ByteArrayResource(this.type.getData().getDataRef()).getInputStream();
	}

}
