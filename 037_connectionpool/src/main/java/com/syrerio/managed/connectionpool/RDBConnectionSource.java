package com.syrerio.managed.connectionpool;

import com.syrerio.managed.common.CommonLogger;

import java.util.Hashtable;

import javax.sql.DataSource;

/** Provide the means to manage connections to a relational database
 */
public class RDBConnectionSource extends ConnectionSource {
    private static final String COPYRIGHT = "\n\n(C) Copyright IBM Corp 2001\n\n";
    private static final String sClassRevision = "$Revision: @(#)09 1.1 src/com/syrerio/managed/common/Revision.txt, common, sdm1 00/11/01 13:43:18 $";

    protected static final String CLASSNAME = "RDBConnectionSource"; // id used for tracing
  
    // Constants for identifying the type of connections that can be created
    protected static final int DATASOURCE_TYPE = 1; //DS Connection Source
    protected static final int DRIVER_TYPE = 2; //Direct Connection Source

    // Instance Members

    protected int connectionType = DATASOURCE_TYPE; //Defaults to datasource model

    protected DataSource ds = null; //Datasource (set when using a data source)

    // Direct Connect information
    protected String driver = null;
    protected String driverURL = null;
    protected Class driverClass = null;

    /** 
     * createConnectionSource -- this method creates a new connection source based on the
     * config specified.
     * @param config -- hashtable containing initialization parameters for the
     * connection source.  these are passed directly to the constructor of the created CS. 
     * @return -- ConnectionSource object for database specified in init parameters
     * @see ConnectionFailureException
     * use constants in ConnectionSource as keys when specifying parameters
     */
    protected static ConnectionSource createConnectionSource(Hashtable config) 
        throws ConnectionPoolException {

        if (trcLogger.isLogging()) {
            trcLogger.entry(0L, CLASSNAME, "createConnectionSource", config);
        }

        ConnectionSource newCS = new RDBConnectionSource(config); 

        return newCS; 
    } 

    /** 
     * Constructor -- this is protected since the only way to create a new database connection
     * source should be through createConnectionSource
     */
    protected RDBConnectionSource(Hashtable configParameters) 
        throws ConnectionPoolException {

        super(configParameters);

        if (trcLogger.isLogging()) {
            trcLogger.entry(0L, CLASSNAME, "RDBConnectionSource", configParameters);
        }

        // A DATASOURCE entry wins over driver settings. When both are given, DRIVER and
        // DATABASE_URL are ignored and the pool uses the data source.
        if (configParameters.containsKey(DATASOURCE)) {
            // Setup Data Source connect details
            ds = (DataSource) configParameters.get(DATASOURCE);
            connectionType = DATASOURCE_TYPE;
        } else {
            // Setup Direct Driver connect details
            if (configParameters.containsKey(DRIVER) && configParameters.containsKey(DATABASE_URL)) {
                driver = (String) configParameters.get(DRIVER);
                connectionType = DRIVER_TYPE;
                driverURL = (String) configParameters.get(DATABASE_URL);
            } else {
                if (trcLogger.isLogging()) {
                    trcLogger.exit(0L, CLASSNAME, "RDBConnectionSource");
                }

                // The driver model needs both DRIVER and DATABASE_URL. With neither model
                // complete, the exit trace above keeps entry and exit paired before the failure is
                // thrown.
                throw new ConnectionFailureException("DYA1002", "com.syrerio.managed.connectionpool.dya_dm_msg_conpool", null);
            }
        }

        // Initialize the pooled connections
        initConnections();

        if (trcLogger.isLogging()) {
            trcLogger.exit(0L, CLASSNAME, "RDBConnectionSource");
        } 
    }

    public static ConnectionSource getConnectionSource(String identifier, Hashtable config) 
        throws ConnectionPoolException {

        // create trace object if necessary
                if (trcLogger == null) {
                        // This must run before any tracing here. The constructor and
                        // createConnectionSource call isLogging on trcLogger, which would throw if
                        // it were still null.
                        trcLogger = CommonLogger.getTraceLogger("sdm.connectionpool");
                }

        if (trcLogger.isLogging()) {
            trcLogger.entry(0L, CLASSNAME, "getConnectionSource", new Object[] { identifier, config });
        } 

        ConnectionSource tempCS;

        /* Synchronize on connectionSources hashtable while creating the new CS; this will prevent
         * against race conditions with multiple threads calling getConnectionSource simultaneously
         * with the same id
         */
        synchronized(connectionSources) {
            // The lookup and the creation both run under this lock, so each identifier gets
            // exactly one connection source. A later call with the same identifier returns the
            // existing source and ignores its config. Other callers wait while initConnections
            // runs.
            if (connectionSources.containsKey(identifier)) {
                tempCS = (ConnectionSource) connectionSources.get(identifier); //Grab existing connectionsource
            } else {
                tempCS = createConnectionSource(config); //Create new connectionSource
                // This line is reached only if construction succeeded. A failed create throws
                // before the put, so a retry with the same identifier builds a new source.
                connectionSources.put(identifier, tempCS); //Add to table
            }
        }

        if (trcLogger.isLogging()) {
            trcLogger.exit(0L, CLASSNAME, "getConnectionSource");
        }

        return tempCS;
    }

    /**
     * Create a new database connection, unless this connection source has been shut down.
     */
    protected PConnection createConnection() throws ConnectionPoolException {
        // Once the source is shut down, no new connections are made, and callers get
        // ConnectionSourceShutdownException instead.
        if (!shutdown) {
            return new RDBConnection(this
                                     , userName
                                     , passWord);
        } else {
            throw new ConnectionSourceShutdownException();
        }
    }
}
