/*
 * Exposes an in-memory byte array as a read-only JavaBeans Activation DataSource, named by the
 * given id and always typed as application/octet-stream. Each getInputStream call wraps the array
 * in a new stream positioned at the start, so the data can be read any number of times, while
 * getOutputStream refuses writes.
 */
package com.g1.service.doc1gen.activation;

import com.g1.spring.util.Assert;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/**
 * A Simple byte array data source.
 */
public class ByteArrayDataSource
        implements DataSource {
    private final String m_id;
    /**
     * Kept by reference rather than copied, so later changes the caller makes to the array are
     * seen by every stream opened afterwards.
     */
    private final byte[] m_data;

    public ByteArrayDataSource(String id, byte[] data) {
        Assert.hasLength(id, "ID must be set");
        Assert.notNull(data, "data must be set");

        m_id = id;
        m_data = data;
    }

    public String getName() {
        return m_id;
    }

    public String getContentType() {
        return "application/octet-stream";
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(m_data);
    }

    public OutputStream getOutputStream() {
        throw new UnsupportedOperationException();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ByteArrayDataSource[id=");
        sb.append(m_id);
        sb.append(", data length = ");
        sb.append(m_data.length);
        sb.append(']');
        return sb.toString();
    }

}
