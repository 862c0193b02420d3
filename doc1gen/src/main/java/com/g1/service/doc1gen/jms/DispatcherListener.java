/*
 * Outbound dispatcher messages a selector sends: discovery broadcasts, registration requests and
 * adapter-use notices.
 */
package com.g1.service.doc1gen.jms;

public interface DispatcherListener {
    void findOutWhosThere();

    void requestRegistrationFrom(String adapterId);

    void usedAdapter(String adapterId);
}
