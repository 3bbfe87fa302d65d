package com.syrerio.scs.TMF_DDC;

/**
 * Object reference of a collector, the framework object that takes collection requests.
 */
public interface Collector extends org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
