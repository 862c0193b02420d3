package com.g1.adapter.communications;

import com.g1.adapter.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's adapter messaging library (not available here): a response that carries
 * the adapter's data-sink output, handed out in the order it was added.
 */
public abstract class AbstractResponse implements Response {
    public enum DataSinkStatus { OK, ERROR }

    public enum DataSink { PRINT, JOURNAL, DIJ }

    public interface DataSinkHandler {
        void print(DataSinkStatus status, String id, byte[] data);

        void journal(DataSinkStatus status, String id, byte[] data);

        void dij(DataSinkStatus status, String id, byte[] data);
    }

    private StatusEnum m_status;
    private String m_inReplyTo;
    private String m_respondingAdapter;
    private long m_startTime;
    private final List<Entry> m_entries = new ArrayList<>();

    public StatusEnum getStatus() {
        return m_status;
    }

    public void setStatus(StatusEnum status) {
        m_status = status;
    }

    public String getInReplyTo() {
        return m_inReplyTo;
    }

    public void setInReplyTo(String requestId) {
        m_inReplyTo = requestId;
    }

    public String getRespondingAdapter() {
        return m_respondingAdapter;
    }

    public void setRespondingAdapter(String adapterId) {
        m_respondingAdapter = adapterId;
    }

    public long getStartTime() {
        return m_startTime;
    }

    public void setStartTime(long startTime) {
        m_startTime = startTime;
    }

    public void addData(DataSink sink, DataSinkStatus status, String id, byte[] data) {
        m_entries.add(new Entry(sink, status, id, data));
    }

    public void extractData(DataSinkHandler handler) {
        for (Entry entry : m_entries) {
            switch (entry.m_sink) {
                case PRINT:
                    handler.print(entry.m_status, entry.m_id, entry.m_data);
                    break;
                case JOURNAL:
                    handler.journal(entry.m_status, entry.m_id, entry.m_data);
                    break;
                default:
                    handler.dij(entry.m_status, entry.m_id, entry.m_data);
            }
        }
    }

    private static final class Entry implements Serializable {
        private final DataSink m_sink;
        private final DataSinkStatus m_status;
        private final String m_id;
        private final byte[] m_data;

        Entry(DataSink sink, DataSinkStatus status, String id, byte[] data) {
            m_sink = sink;
            m_status = status;
            m_id = id;
            m_data = data;
        }
    }
}
