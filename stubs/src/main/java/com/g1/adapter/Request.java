package com.g1.adapter;

import java.io.Serializable;

/**
 * Stand-in for the maker's adapter messaging library (not available here): a request that travels
 * over JMS to a composition-engine adapter.
 */
public interface Request extends Serializable {
    /** The target adapter of a request that any adapter may take. */
    String ANY_ADAPTER = "*";
    /** Transport property naming the target adapter. */
    String TARGET_ADAPTER = "TARGET_ADAPTER";
    /** Transport property naming the manager that waits for the response. */
    String MANAGER_ID = "MANAGER_ID";
    /** Transport property naming the request. */
    String REQUEST_ID = "REQUEST_ID";

    String getIdentifier();

    String getTargetAdapter();

    void setTargetAdapter(String adapterId);

    boolean isForAnyAdapter();

    void setAnyAdapter();

    String getReplyToManager();

    void setReplyToManager(String managerId);

    void populateTransportProperties(TransportPropertyHelper helper) throws Exception;

    interface TransportPropertyHelper {
        void setProperty(String key, String value) throws Exception;
    }
}
