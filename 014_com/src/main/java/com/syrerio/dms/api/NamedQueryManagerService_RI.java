/*
 * Joins the EJB remote-object contract with the named query service operations in one interface,
 * adding no methods of its own.
 */
package com.syrerio.dms.api;

import javax.ejb.EJBObject;

public interface NamedQueryManagerService_RI extends EJBObject,
                                              NamedQueryManagerService {

public static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";



}
