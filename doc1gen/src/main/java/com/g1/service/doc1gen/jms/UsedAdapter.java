/*
 * Dispatcher message naming the manager that chose an adapter, and the adapter.
 */
package com.g1.service.doc1gen.jms;

import com.g1.adapter.dispatcher.DispatcherMessage;

public interface UsedAdapter extends DispatcherMessage {
    Object getManagerId();
    Object getAdapterId();
}
