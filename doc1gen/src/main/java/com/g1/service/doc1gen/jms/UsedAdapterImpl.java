package com.g1.service.doc1gen.jms;

/**
 * Immutable pair of the sending manager's id and the chosen adapter's id. DispatcherListenerImpl
 * sends it to MANAGERS and ignores received copies whose manager id equals its own.
 */
public class UsedAdapterImpl
        implements UsedAdapter
{
    public UsedAdapterImpl(String managerId,
                           String adapterId) {
        m_managerId = managerId;
        m_adapterId = adapterId;
    }

    public Object getManagerId() {
        return m_managerId;
    }

    public Object getAdapterId() {
        return m_adapterId;
    }

    /**
     * Used for log output only.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("UsedAdapterImpl[manager='");
        sb.append(getManagerId());
        sb.append("',adapter='");
        sb.append(getAdapterId());
        sb.append("']");
        return sb.toString();
    }

    private final String m_managerId;
    private final String m_adapterId;
}
