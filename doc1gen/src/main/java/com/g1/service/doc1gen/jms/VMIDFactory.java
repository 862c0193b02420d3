/*
 * Each call builds a new java.rmi.dgc.VMID, an id meant to be unique across virtual machines.
 */
package com.g1.service.doc1gen.jms;

import java.rmi.dgc.VMID;

public class VMIDFactory
        implements JMSConnectionImpl.IdFactory
{
    public String createId() {
        return new VMID().toString();
    }
}
