package com.syrerio.dms.api;

import org.w3c.dom.Element;

/**
 * The NamedQueryManagerService interface provides the Server interface
 * for the NamedQueryManager class. Please see the Server API
 * spec for API documentation.
 *
 */

public interface NamedQueryManagerService extends java.rmi.Remote{

   public static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

/**
   * The getQueryAttributeNames method returns all the names of the
   * attributes for a given query view.
  */
   public String[] getQueryAttributeNames(String queryViewName)
        throws java.rmi.RemoteException,
               com.syrerio.dms.api.DeviceManagerException;


 /**
  * getNamedQueries method retrieves the names
  * of all the named queries for the query list.
  *
  */
  public String[] getNamedQueries()
         throws java.rmi.RemoteException,
                com.syrerio.dms.api.DeviceManagerException;


  /**
   * <p>The getConnectionQueryViews method retrieves the names
   * of the logical views that are applicable for Connection Query.
   * These view names can be passed to the
   * com.syrerio.dms.api.NamedQuery.getQueryAttributeNames method
   * to get a list of attributes usable on which to query.
  */
  public String[] getConnectionQueryViews(String deviceClassName)
         throws java.rmi.RemoteException,
                com.syrerio.dms.api.DeviceManagerException;


/**
   * <p>The getQueryViews method will retrieves the names
   * of the logical view(s) that are applicable for Global Query.
   * These view names can be passed to the
   * com.syrerio.dms.api.NamedQuery.getQueryAttributeNames method
   * to get a list of attributes usable on which to query
   *
  */
  public String[] getQueryViews()
         throws java.rmi.RemoteException,
                com.syrerio.dms.api.DeviceManagerException;
  /**
   * deleteNamedQuery deletes the named query defined by queryID.
   *
   * @param queryID - the query obtained by getNamedQueryFromName
   *
  */
  public void deleteNamedQuery(long queryID)
         throws java.rmi.RemoteException,
                com.syrerio.dms.api.DeviceManagerException;

/**
   * getNamedQueryFromName retrieves the named query defined by its name
  */
 public NamedQuery getNamedQueryFromName(String queryName)
         throws java.rmi.RemoteException,
                com.syrerio.dms.api.DeviceManagerException;

/**
   * getNamedQuery retrieves the named query defined by its ID
  */
  public NamedQuery getNamedQuery(long queryID)
         throws java.rmi.RemoteException,
                com.syrerio.dms.api.DeviceManagerException;


 /**
  *
  * createNamedQuery will create a new named query. A NamedQuery object
  * that is defined by view names and attributes names is used.
  *
  */
  public long createNamedQuery(NamedQuery namedQuery)
         throws java.rmi.RemoteException,
                com.syrerio.dms.api.DeviceManagerException;


  /**
   * processSelect processes a SQL select command and returns the data
   *
  */
   public Element processSelect(String SQLStatement,
                                long maxRecords)
        throws java.rmi.RemoteException,
               com.syrerio.dms.api.DeviceManagerException;

 }
