package com.syrerio.dms.common;

import com.ibm.logging.ConsoleHandler;
import com.ibm.logging.Handler;
import com.ibm.logging.ILogger;
import com.ibm.logging.ILoggerCfg;
import com.ibm.logging.MessageCatalog;
import com.ibm.logging.TraceFormatter;
import com.ibm.logging.TraceLogger;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASLoggers;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.managed.connectionpool.ConnectionPoolException;
import com.syrerio.managed.connectionpool.ConnectionSource;
import com.syrerio.managed.connectionpool.RDBConnection;
import com.syrerio.managed.connectionpool.RDBConnectionSource;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.BatchUpdateException;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
* DBOperation provides support for using connection pooling to execute SQL statements 
* against the Oracle or DB2 database.
*/

public class DBOperation implements DBConstants, DMRASConstants
{

   /**
   * Copyright string 
   */ 
   private static final String copyright = "\n\n(C) Copyright Sample Software 2000, 2002\n\n";

   /**
   * Class name string for use in RAS messaging or tracing
   */
   private static final String className = "com.syrerio.dms.common.DBOperation";


   // JDBC parameter variables
   private static Integer        minConnections          = null;
   private static Integer        maxConnections          = null;
   private static String         dbConnect               = null;
   private static String         dbUser                  = null;
   private static String         dbPassword              = null;
   private static String         dbDriver                = null;

   // Optional JDBC parameters
   private static Boolean   threadControl = null;
   private static Integer   queueLength   = null;     
   private static Integer   connTimeout   = null;
   private static Integer   queueTimeout  = null;
   private static Integer   retries       = null;


   // Message variables
   private static MessageCatalog cat   = null;

   /**
    * Defaults used when initConnectionPooling() runs without overrides. Both are static, so every
    * instance shares one pool configuration.
    */
   private static String TRANSACTION_FILE = "Transaction";
   private static String connectionName = "dmscommon";
   
   // the exception message bundle containing the various msg's used in this class
   private static final String exceptionMessages =
   "com.syrerio.dms.common.DMCommonExceptionMsgs";

   // Flag indicating whether the database is Oracle or not
   private static boolean bIsDBOracle = true;

   // pooled source object
   private static ConnectionSource connectionSource = null;

   // hashtable containing configuration parms used when getting connections
   private static Hashtable csConfigParms = null;

   // flag indicating whether the connection pooling initialization
   // method has been run.
   private static boolean initComp = false;
   
   // flag indicating whether batch update support has been looked up, and the cached result
   private static boolean batchLookup = false;
   private static boolean supportedBatchUpdate = true;
   
 	/**
 	* Returns the user currently being used to communicate with the database.
 	*
    * @return the user or null if no default user has yet been defined
 	*/

   protected String getDBuser ()
   {
      // A static value, null until initialization reads JDBC.dbUser.
      return dbUser;
   }

 	/**
 	* Initializes connection pooling using the given property file and connection name.
 	*
 	* @param transaction         the property file to be loaded
 	* @param conName             the connection name
 	*
 	*/

   public static synchronized void initConnectionPooling(String transaction, String conName) throws DMCommonException {
      // Once initialization has completed, both arguments are ignored, so the file and connection
      // name can only be chosen before the first successful call.
      if ( initComp == true )
         return;
      // A null argument keeps the current default.
      if(transaction != null)
         TRANSACTION_FILE = transaction;
      if(conName != null)
         connectionName = conName;
      initConnectionPooling ();
   }


 	/**
 	* Initializes connection pooling.
 	*
 	*/

   public static synchronized void initConnectionPooling() throws DMCommonException {
      // initComp is set only at the very end, so a call that throws leaves it false and a later
      // call repeats the whole setup.
      if ( initComp == true )
         return;
      // load the message catalog

      try {
         // Loaded first so that the errors raised below can carry localized text. A missing
         // catalog is only reported on the console and setup continues.
         cat = new MessageCatalog(exceptionMessages);
      } catch (MissingResourceException e) {
         System.out.println("The RAS message file, " + exceptionMessages + ", was not found.  Localized RAS messages cannot be displayed.\n");
      }

      // Get parameters from configuration file

      PropertyResourceBundle configBundle = null;

      try {
         // The bundle is looked up by base name, and the cast requires it to be a properties
         // bundle.
         configBundle = (PropertyResourceBundle) ResourceBundle.getBundle(TRANSACTION_FILE);
      } catch (MissingResourceException mre) {
         DMRASLoggers.errorMsg(
           className,
           "initConnectionPooling",
           "TransactionFileNotFound",
           exceptionMessages
         );
         throw new DMCommonException(
           "TransactionFileNotFound",
           exceptionMessages,
           mre
         );
      }
      try {
      	// A missing key and a non-numeric value both end in this catch, because new Integer throws
      	// NumberFormatException.
      	minConnections = new Integer (configBundle.getString("MinDBConnections"));
      } catch (Exception e) {
         DMRASLoggers.errorMsg( 
           className,
           "initConnectionPooling",
           "MissingKeyInTransFile",
           exceptionMessages,
           "MinDBConnections"
         );
         throw new DMCommonException(
           "MissingKeyInTransFile",
           exceptionMessages,
           "MinDBConnections",
           e
         );
      }
      try {
        maxConnections = new Integer (configBundle.getString("MaxDBConnections"));
      } catch (Exception e) {
         DMRASLoggers.errorMsg( 
           className,
           "initConnectionPooling",
           "MissingKeyInTransFile",
           exceptionMessages,
           "MaxDBConnections"
         );
         throw new DMCommonException(
           "MissingKeyInTransFile",
           exceptionMessages,
           "MaxDBConnections",
           e
         );
      }
      try {
        dbConnect = configBundle.getString("JDBC.dbConnect");
      } catch (Exception e) {
         DMRASLoggers.errorMsg( 
           className,
           "initConnectionPooling",
           "MissingKeyInTransFile",
           exceptionMessages,
           "JDBC.dbConnect"
         );
         throw new DMCommonException(
           "MissingKeyInTransFile",
           exceptionMessages,
           "JDBC.dbConnect",
           e
         );
      }
      try {
        dbUser = configBundle.getString("JDBC.dbUser");
      } catch (Exception e) {
         DMRASLoggers.errorMsg( 
           className,
           "initConnectionPooling",
           "MissingKeyInTransFile",
           exceptionMessages,
           "JDBC.dbUser"
         );
         throw new DMCommonException(
           "MissingKeyInTransFile",
           exceptionMessages,
           "JDBC.dbUser",
           e
         );
      }

      try {
        // The password is read from the same transaction file through CipherUtils rather than
        // taken from configBundle.
        dbPassword = CipherUtils.decryptPassword(TRANSACTION_FILE, "JDBC.dbPassword");
      } catch (Exception e) {
         DMRASLoggers.errorMsg( 
           className,
           "initConnectionPooling",
           "MissingKeyInTransFile",
           exceptionMessages,
           "JDBC.dbPassword"
         );
         throw new DMCommonException(
           "MissingKeyInTransFile",
           exceptionMessages,
           "JDBC.dbPassword",
           e
         );
      }

      try {
      	dbDriver = configBundle.getString("JDBC.dbDriver");
      } catch (Exception e) {
         DMRASLoggers.errorMsg( 
           className,
           "initConnectionPooling",
           "MissingKeyInTransFile",
           exceptionMessages,
           "JDBC.dbDriver"
         );
         throw new DMCommonException(
           "MissingKeyInTransFile",
           exceptionMessages,
           "JDBC.dbDriver",
           e
         );
      }

      // The optional keys are read in order within one block. The first missing or non-numeric key
      // leaves it and all later keys unset, while earlier ones keep their values. Thread_Control
      // only fails when absent, since new Boolean maps any text other than "true" (ignoring case)
      // to false.
      try {
         threadControl = new Boolean(configBundle.getString("Thread_Control"));
         queueLength = new Integer(configBundle.getString("Queue_Length"));
         connTimeout = new Integer(configBundle.getString("Connection_Timeout"));
         queueTimeout = new Integer(configBundle.getString("Queue_Timeout"));
         retries = new Integer(configBundle.getString("Retries"));

      } catch (Exception e) {
      }

      // Construct Hashtable with configuration parms to be used by connection source

      csConfigParms = new Hashtable ();

      // The mandatory entries are always put. The optional ones below are left out whenever they
      // are null.
      csConfigParms.put ( ConnectionSource.MAX_CONNECTIONS, maxConnections );
      csConfigParms.put ( ConnectionSource.MIN_CONNECTIONS, minConnections );
      csConfigParms.put ( ConnectionSource.DRIVER, dbDriver );
      csConfigParms.put ( ConnectionSource.DATABASE_URL, dbConnect );
      csConfigParms.put ( ConnectionSource.USER_NAME, dbUser );
      csConfigParms.put ( ConnectionSource.PASSWORD, dbPassword );
      csConfigParms.put ( ConnectionSource.ERROR_CHECKING, new Boolean( true ) );
      if (threadControl != null) 
         csConfigParms.put ( ConnectionSource.THREAD_CONTROL, threadControl );
      if (queueLength != null)
         csConfigParms.put ( ConnectionSource.QUEUE_LENGTH, queueLength );
      if (connTimeout != null)
         csConfigParms.put ( ConnectionSource.CONNECTION_TIMEOUT, connTimeout );
      if (queueTimeout != null)
         csConfigParms.put ( ConnectionSource.QUEUE_TIMEOUT, queueTimeout );
      if (retries != null)
         csConfigParms.put ( ConnectionSource.RETRIES, retries );

      // Get the Connection Source object

      try
      {
        // The trace logger is handed to ConnectionSource before the pool is created.
        ConnectionSource.setTraceLogger(getJLogTraceLogger());
        // A ConnectionPoolException is swallowed here. connectionSource then stays null, and
        // getConnectionSource tries again with the same csConfigParms on first use.
        connectionSource = RDBConnectionSource.getConnectionSource (connectionName, csConfigParms);
      }
      catch (ConnectionPoolException cpe)
      {
      }

      // Check to see if we are talking to an Oracle Server
      if ( dbDriver.indexOf("DB2") == -1 ) {
         bIsDBOracle = true;
      } else {
         bIsDBOracle = false;
      }
      
      initComp = true;
   }

   /**
    * The connection is taken lazily by the first call that needs it and held until close(). stmt
    * is one Statement shared by executeQuery(String), executeUpdate(String) and
    * executeBatch(ArrayList).
    */
   private RDBConnection conn = null;
   private Statement stmt = null;
   private ResultSet rs = null;
   /**
    * Whatever statement this holds is closed by close(), including one passed in by the caller.
    */
   public PreparedStatement preparedStmt = null;
   /**
    * Counts of the latest executeBatch call, including those carried by a BatchUpdateException. It
    * stays null until a batch runs.
    */
   private int[] batchRC;
   
 	/**
	* Instantiates a new DBOperation object, initializing connection pooling
	* if the <code>initConnectionPooling</code> method has not yet been invoked.
	*
	* @exception  DMCommonException This exception is raised if we are
	*                            unable to initialize connection pooling
	*/
   public DBOperation () throws DMCommonException {
   	// initComp is read without the lock, but initConnectionPooling checks it again under the class
   	// lock, so concurrent constructors set up the pool once.
   	if ( initComp == false )
   		initConnectionPooling ();
   }

 	/**
 	* Sets the given auto commit mode for the current connection.
    * @param autoCommit the auto commit mode
	* @exception  DMCommonException This exception is raised if this method fails
	*/
   public void setAutoCommit (boolean autoCommit) throws DMCommonException {
      getConnectionSource ();
      try {
         // The setting goes on the connection held by this object. It is not reapplied to the
         // connection obtained after close().
         if ( conn == null ) {
            conn = (RDBConnection)connectionSource.getConnection ();
         }
         conn.setAutoCommit (autoCommit);
         return;
      } catch (SQLException e1) {
         // The exception text names the requested mode, for example "setAutoCommit to false".
         String sql = "setAutoCommit to "+autoCommit;
         throw new DMCommonException ("SQLCommandFailure", exceptionMessages, sql, e1);
      } catch (ConnectionPoolException cpe) {
         DMRASLoggers.errorMsg( 
           className,
           "setAutoCommit",
           "ConnectionFailure",
           exceptionMessages
         );
         throw new DMCommonException (
           "ConnectionFailure",
           exceptionMessages,
           cpe
         );
      }
   }

 	/**
 	* Returns the auto commit mode for the current connection.
	* @return boolean - commit mode
	* @exception  DMCommonException This exception is raised if this method fails
	*/
   public boolean getAutoCommit () throws DMCommonException {
      getConnectionSource ();
      try {
         if ( conn == null ) {
            conn = (RDBConnection)connectionSource.getConnection ();
         }
         return conn.getAutoCommit ();
      } catch (SQLException e1) {
         String sql = "getAutoCommit";
         throw new DMCommonException ("SQLCommandFailure", exceptionMessages, sql, e1);
      } catch (ConnectionPoolException cpe) {
         DMRASLoggers.errorMsg( 
           className,
           "getAutoCommit",
           "ConnectionFailure",
           exceptionMessages
         );

         throw new DMCommonException (
           "ConnectionFailure",
           exceptionMessages,
           cpe
         );
      }
   }

 	/**
 	* Sets the specified transaction level for the current connection.
    * @param level transaction level
	* @exception  DMCommonException This exception is raised if this method fails
	*/
   public void setTransactionIsolation (int level) throws DMCommonException {
      getConnectionSource ();
      try {
         if ( conn == null ) {
            conn = (RDBConnection)connectionSource.getConnection ();
         }
         conn.setTransactionIsolation (level);
         return;
      } catch (SQLException e1) {
         String sql = "setTransactionIsolation to "+level;
         throw new DMCommonException ("SQLCommandFailure", exceptionMessages, sql, e1);
      } catch (ConnectionPoolException cpe) {
         DMRASLoggers.errorMsg( 
           className,
           "setTransactionIsolation",
           "ConnectionFailure",
           exceptionMessages
         );
         throw new DMCommonException (
           "ConnectionFailure",
           exceptionMessages,
           cpe
         );
      }
   }

 	/**
 	* Returns the transaction level for the current connection.
	* @return int - transaction isolation level
	* @exception  DMCommonException This exception is raised if this method fails
	*/
   public int getTransactionIsolation () throws DMCommonException {
      getConnectionSource ();
      try {
         if ( conn == null ) {
            conn = (RDBConnection)connectionSource.getConnection ();
         }
         return conn.getTransactionIsolation ();
      } catch (SQLException e1) {
         String sql = "getTransactionIsolation";
         throw new DMCommonException ("SQLCommandFailure", exceptionMessages, sql, e1);
      } catch (ConnectionPoolException cpe) {
         DMRASLoggers.errorMsg( 
           className,
           "getTransactionIsolation",
           "ConnectionFailure",
           exceptionMessages
         );

         throw new DMCommonException (
           "ConnectionFailure",
           exceptionMessages,
           cpe
         );
      }
   }

 	/**
 	* Returns a <code>PreparedStatement</code> object that can be subsequently
    * executed using the executeQuery, executeBatch, or executeUpdate
    * method.  
    * The returned <code>PreparedStatement</code> object should always have
    * its close method invoked when it is no longer needed in order to ensure
    * that system resources are released.
    *
    * @param sql The parameterized SQL statement to be sent to the DBMS.
 	*/

   public PreparedStatement getPreparedStatement (String sql) throws DMCommonException {
      String mName = "getPreparedStatement";
      DMRASTraceLogger.debug(
        524288L,
        className,
        mName,
        COMP_DATABASE,
        sql
      );
      // Creates the pool here if initialization could not.
      getConnectionSource ();
      try {
         if ( conn == null ) {
            conn = (RDBConnection)connectionSource.getConnection ();
         }
         // Only the reference to the last result set is dropped; it is not closed here.
         rs = null;
         // Kept in preparedStmt so that close() releases it, as well as returned to the caller.
         preparedStmt = conn.prepareStatement (forDatabase (sql));
         return preparedStmt;
      } catch (SQLException e1) {
         DMRASLoggers.errorMsg( 
           className,
           "getPreparedStatement",
           "SQLCommandFailure",
           exceptionMessages,
           sql
         );
         throw new DMCommonException (
           "SQLCommandFailure",
           exceptionMessages,
           sql,
           e1
         );
      } catch (ConnectionPoolException cpe) {
         DMRASLoggers.errorMsg( 
           className,
           "getPreparedStatement",
           "ConnectionFailure",
           exceptionMessages
         );

         throw new DMCommonException (
           "ConnectionFailure",
           exceptionMessages,
           cpe
         );
      }
   }

 	/**
 	* Executes the given SQL statement which returns a <code>ResultSet</code> object,
    * which can then be processed by the <code>getRs</code> method.  
    * The returned <code>ResultSet</code> object should always be closed when
    * it is no longer needed in order to ensure that system resources are released.
    *
    * Note that subsequent invocations of the executeQuery, executeUpdate, or executeBatch
    * will automatically close any ResultSet object associated with a previous call to the respective
    * methods. If it is not desired for a previously returned ResultSet object to be closed
    * by the subsequent method call, the application must clone the previously returned
    * ResultSet object prior to making the subsequent method call.
    *
    * @param sql The SQL statement to be sent to the DBMS.
	* @exception  DMCommonException This exception is raised if this method fails
 	*/

   public void executeQuery (String sql) throws DMCommonException {
      String mName = "executeQuery";
      DMRASTraceLogger.debug(
        524288L,
        className,
        mName,
        COMP_DATABASE,
        sql
      );
      getConnectionSource ();
      try {
         if ( conn == null ) {
            conn = (RDBConnection)connectionSource.getConnection ();
         }
         if ( stmt == null ) {
            stmt = conn.createStatement ();
         }
         // Executing again on the shared stmt closes any result set it produced before, per the
         // JDBC Statement rules.
         rs = null;
         rs = stmt.executeQuery (forDatabase (sql));
         return;
      } catch (SQLException e1) {
         DMRASLoggers.errorMsg( 
           className,
           "executeQuery",
           "SQLCommandFailure",
           exceptionMessages,
           sql
         );
         throw new DMCommonException (
           "SQLCommandFailure",
           exceptionMessages,
           sql,
           e1
         );
      } catch (ConnectionPoolException cpe) {
         DMRASLoggers.errorMsg( 
           className,
           "executeQuery",
           "ConnectionFailure",
           exceptionMessages
         );
         throw new DMCommonException (
           "ConnectionFailure",
           exceptionMessages,
           cpe
         );
      }
   }

 	/**
 	* Executes the given <code>PreparedStatement</code> object which returns a
    * <code>ResultSet</code> object that can be processed by the getRs
    * method.  
    * The returned <code>ResultSet</code> object should always be closed when
    * it is no longer needed in order to ensure that system resources are released.
    *
    * Note that subsequent invocations of executeQuery or executeUpdate
    * will automatically close any ResultSet object associated with a prior call
    * to the executeQuery or executeUpdate methods. If it is not desired for this
    * behavior to occur, the application must clone the ResultSet object prior to
    * making the subsequent method call.
    *
    * @param pstmt the prepared statement to be executed
	* @exception  DMCommonException This exception is raised if this method fails
 	*/

   public void executeQuery (PreparedStatement pstmt) throws DMCommonException {
      String mName = "executeQuery";
      DMRASTraceLogger.debug(
        524288L,
        className,
        mName,
        COMP_DATABASE,
        "executeQuery using a preparedStatement"
      );
      getConnectionSource ();
      try {
         if ( conn == null ) {
            // conn is taken so close() has a connection to release; pstmt itself runs on the
            // connection that created it.
            conn = (RDBConnection)connectionSource.getConnection ();
         }
         rs = null;
         // Stored so that close() also closes the caller's statement.
         preparedStmt = pstmt;
         rs = pstmt.executeQuery ();
         return;
      } catch (SQLException e1) {
         DMRASLoggers.errorMsg( 
           className,
           "executeQuery",
           "PreparedStatementQueryFailure",
           exceptionMessages
         );
         throw new DMCommonException (
           "PreparedStatementQueryFailure",
           exceptionMessages,
           e1
         );
      } catch (ConnectionPoolException cpe) {
         DMRASLoggers.errorMsg( 
           className,
           "executeQuery",
           "ConnectionFailure",
           exceptionMessages
         );
         throw new DMCommonException (
           "ConnectionFailure",
           exceptionMessages,
           cpe
         );
      }
   }

 	/**
 	* Executes the given SQL statement which may be an INSERT, UPDATE, or
    * DELETE statement or a SQL statement that returns nothing, such as an SQL DDL statement.
    *
    * Note that subsequent invocations of executeQuery or executeUpdate
    * will automatically close any ResultSet object associated with a prior call to
    * the executeQuery or executeUpdate method.  
    * If it is not desired for this behavior to occur, 
    * the application must clone the ResultSet object prior to making the subsequent method call.
    *
    * @param sql The SQL statement to be sent to the DBMS.
    * @return either (1) the row count for SQL Data Manipulation Language (DML) 
    * statements, such as INSERT, UPDATE, or DELETE or 
    * (2) 0 for SQL statements that execute without returning a result, 
    * such as a SQL Data Definition Language (DDL) command
	* @exception  DMCommonException This exception is raised if this method fails
 	*/

   public int executeUpdate (String sql) throws DMCommonException {
      String mName = "executeUpdate";
      DMRASTraceLogger.debug(
        524288L,
        className,
        mName,
        COMP_DATABASE,
        sql
      );
      getConnectionSource ();
      try {
         if ( conn == null ) {
            conn = (RDBConnection)connectionSource.getConnection ();
         }
         if ( stmt == null ) {
            stmt = conn.createStatement ();
         }
         rs = null;
         return stmt.executeUpdate (forDatabase (sql));
      } catch (SQLException e1) {
         DMRASLoggers.errorMsg( 
           className,
           "executeUpdate",
           "SQLCommandFailure",
           exceptionMessages,
           sql
         );
         throw new DMCommonException (
           "SQLCommandFailure",
           exceptionMessages,
           sql,
           e1
         );
      } catch (ConnectionPoolException cpe) {
         DMRASLoggers.errorMsg( 
           className,
           "executeUpdate",
           "ConnectionFailure",
           exceptionMessages
         );
         throw new DMCommonException (
           "ConnectionFailure",
           exceptionMessages,
           cpe
         );
      }
   }

 	/**
 	* Executes the given <code>PreparedStatement</code> object which may be an INSERT,
    * UPDATE, or DELETE statement or a SQL statement that returns nothing, such as an SQL DDL statement.
    *
    * Note that subsequent invocations of executeQuery or executeUpdate
    * will automatically close any ResultSet object associated with a prior call to
    * the executeQuery or executeUpdate method.  
    * If it is not desired for this behavior to occur, 
    * the application must clone the ResultSet object prior to making the subsequent method call.
    *
    * @param pstmt the prepared statement to be executed
    * @return either (1) the row count for SQL Data Manipulation Language (DML) 
    * statements, such as INSERT, UPDATE, or DELETE or 
    * (2) 0 for SQL statements that execute without returning a result, 
    * such as a SQL Data Definition Language (DDL) command
	* @exception  DMCommonException This exception is raised if this method fails
 	*/

   public int executeUpdate (PreparedStatement pstmt) throws DMCommonException {
      String mName = "executeUpdate";
      // pstmt.toString() runs before the try, so a null pstmt fails with NullPointerException
      // rather than DMCommonException.
      DMRASTraceLogger.debug(
        524288L,
        className,
        mName,
        COMP_DATABASE,
        "executeUpdate using PreparedStatement "+pstmt.toString ()
      );
      getConnectionSource ();
      try {
         if ( conn == null ) {
            conn = (RDBConnection)connectionSource.getConnection ();
         }
         rs = null;
         preparedStmt = pstmt;
         return pstmt.executeUpdate ();
      } catch (SQLException e1) {
         DMRASLoggers.errorMsg( 
           className,
           "executeUpdate",
           "PreparedStatementUpdateFailure",
           exceptionMessages
         );
         throw new DMCommonException (
           "PreparedStatementUpdateFailure",
           exceptionMessages,
           e1
         );
      } catch (ConnectionPoolException cpe) {
         DMRASLoggers.errorMsg( 
           className,
           "executeUpdate",
           "ConnectionFailure",
           exceptionMessages
         );
         throw new DMCommonException (
           "ConnectionFailure",
           exceptionMessages,
           cpe
         );
      }
   }

 	/**
 	* Executes a set of SQL statements in a batch.
    * If the batch reports a failure for all commands (or no results),
    * the individual SQL commands will be executed one-by-one.
    *
    * Since there is a data size limitation on the commands which
    * can be executed in a batch, the list of commands will be broken apart
    * into smaller groups of commands if the size is too big.
    *
    * The only error condition checking which will be performed
    * by this method is to ensure that each command will fit within
    * the input buffer.
    *
    * Note that subsequent invocations of executeQuery or executeUpdate
    * will automatically close any ResultSet object associated with a prior call to
    * the executeQuery or executeUpdate method.
    * If it is not desired for this behavior to occur,
    * the application must clone the ResultSet object prior to making the
    * subsequent method call.
    *
    * @param sqlCommands List containing a SQL commands to be sent to the DBMS.
    * @return Array of integers containing the number of rows affected by the update commands.
  	* @exception  DMCommonException This exception is raised if this method fails
 	*/

   public int[] executeBatch (ArrayList sqlCommands) throws DMCommonException {
      String mName = "executeBatch";
      getConnectionSource ();
      ArrayList workingList = new ArrayList ();
      try {
         if ( conn == null ) {
            conn = (RDBConnection)connectionSource.getConnection ();
         }
         if ( stmt == null ) {
            stmt = conn.createStatement ();
         }
         rs = null;

         int batchSize = 0;
         int[] updateCounts;
         // One slot per input command; it is only used to hold counts once the batch has been
         // split.
         int[] rcList = new int[sqlCommands.size()];
         String command;
         int x, y, z;
         int startAt = 0;
         int ora = 0;
         for (int i=0; i<sqlCommands.size(); i++) {
            DMRASTraceLogger.debug(
              524288L,
              className,
              mName,
              COMP_DATABASE,
              (String)sqlCommands.get(i)
            );
            command = (String)sqlCommands.get(i);

				// Reject a command that does not fit within the input buffer.

            if (command.length() > 63500) {
               throw (new DMCommonException("SQLCommandTooBig", exceptionMessages, command, null));
            }

				// Send the pending batch once it grows too large or
				// holds 1000 statements.

            batchSize += command.length();
            // Flushes the pending batch before adding this command when the running length reaches
            // 63000 characters, unless this command is the only thing counted so far, or when 1000
            // commands are pending. Three commands of 30000 characters show this: the second
            // brings the total to 60000 and is added, the third brings it to 90000, so the first
            // two are sent and the third starts a new batch.
            if (((batchSize >= 63000) && (batchSize != command.length())) ||
            	 (ora >= 1000))
            {
               DMRASTraceLogger.debug(
                 524288L,
                 className,
                 mName,
                 COMP_DATABASE,
                 "executeBatch is processing a subset of the batched commands"
               );
               updateCounts = stmt.executeBatch ();
               y=0;
               // Copies the counts of the chunk just sent into their slots in rcList. Commands
               // startAt through i-1 match updateCounts 0 through i-startAt-1.
               for (x=startAt; x<i; x++) {
                  rcList[x]=updateCounts[y];
                  y++;
               }

            	// The triggering command is already in the new batch but is not counted in ora, so
            	// the count restarts from zero after it.
            	ora = 0;
               // startAt marks where the still-pending chunk begins in sqlCommands. It stays 0
               // only when nothing was flushed inside the loop.
               startAt = i;
               stmt.clearBatch ();               // clear prior batch
               stmt.addBatch (forDatabase (command));           // save current command as previously sent commands were removed
               batchSize = command.length();
               // workingList mirrors only the pending chunk, so the indexes used with it after a
               // BatchUpdateException refer to this chunk, not to sqlCommands.
               workingList.clear();
               workingList.add(command);
               continue;
            }
            stmt.addBatch (forDatabase (command));
            workingList.add(command);
            ora++;
         }
         updateCounts = stmt.executeBatch ();

// If the batch commands were too big, we reset updateCounts
// and combine the return codes.

         if ( startAt != 0 ) {
            y=startAt;
            for (x=0; x<updateCounts.length; x++) {
               rcList[y]=updateCounts[x];
               y++;
            }
            updateCounts = rcList;
         }
         batchRC = updateCounts;

         for (z=0; z<batchRC.length; z++) {
                DMRASTraceLogger.debug(
                  524288L,
                  className,
                  mName,
                  COMP_DATABASE,
                  "executeBatch return codes -- "+z+" = "+batchRC[z]);

         }
				// A first count of -3, or no counts at all, makes every command in sqlCommands run
				// again one at a time through executeUpdate, including commands from chunks that
				// were already sent. A failure there surfaces as executeUpdate's own
				// DMCommonException.
				if (((batchRC.length > 0) && (batchRC[0] == -3)) || (batchRC.length == 0)) {
					// The batch failed on DB2, so run each command individually
					batchRC = new int[sqlCommands.size()];
					DMRASTraceLogger.debug(
					  524288L,
					  className,
					  mName,
					  COMP_DATABASE,
					  "Executing commands one at a time due to DB2 error");
					for (int i=0; i<sqlCommands.size(); i++) {
						batchRC[i] = executeUpdate ((String)sqlCommands.get(i));
					}
				}
            return batchRC;

         } catch (BatchUpdateException bex) {
         // These counts cover only the chunk that failed; commands in earlier chunks have already
         // been executed.
         batchRC = bex.getUpdateCounts();
                bex.printStackTrace();

         String failedCommand = "";
         for (int x=0; x<batchRC.length; x++) {
               DMRASTraceLogger.debug(
                 524288L,
                 className,
                 mName,
                 COMP_DATABASE,
                 "return codes "+x+" = ="+batchRC[x]);
            // The first command with a negative count is reported as the failed one.
            if ((batchRC[x] < 0) && (failedCommand.equals(""))) {
               failedCommand = (String)workingList.get(x);
            }
         }
         // When no count is negative but fewer counts came back than commands, the command just
         // after the last reported count is taken as the one that stopped the batch. If neither
         // rule finds one, an empty command text is reported.
         if (failedCommand.equals("") && batchRC.length < workingList.size())
            failedCommand = (String)workingList.get(batchRC.length);

         DMRASLoggers.errorMsg( 
           className,
           "executeBatch",
           "BatchCommandFailure",
           exceptionMessages,
           failedCommand
         );
         throw new DMCommonException (
           "BatchCommandFailure",
           exceptionMessages,
           failedCommand,
           bex
         );

      } catch (SQLException e1) {
         DMRASLoggers.errorMsg( 
           className,
           "executeBatch",
           "BatchException",
           exceptionMessages
         );
         throw new DMCommonException (
           "BatchException",
           exceptionMessages,
           e1
         );
      } catch (ConnectionPoolException cpe) {
         DMRASLoggers.errorMsg( 
           className,
           "executeBatch",
           "ConnectionFailure",
           exceptionMessages
         );
         throw new DMCommonException (
           "ConnectionFailure",
           exceptionMessages,
           cpe
         );
      }
   }

 	/**
 	* Executes the batch of the given <code>PreparedStatement</code> object.
    *
    * Note that subsequent invocations of executeQuery or executeUpdate
    * will automatically close any ResultSet object associated with a prior call to
    * the executeQuery or executeUpdate method.
    * If it is not desired for this behavior to occur,
    * the application must clone the ResultSet object prior to making the
    * subsequent method call.
    *
    * @param pstmt the prepared statement to be executed
    * @return Array of integers containing the number of rows affected by the update commands.
	* @exception  DMCommonException This exception is raised if this method fails
 	*/

   public int[] executeBatch (PreparedStatement pstmt) throws DMCommonException {
      String mName = "executeBatch";
      DMRASTraceLogger.debug(
        524288L,
        className,
        mName,
        COMP_DATABASE,
        "executeBatch using preparedStatement"
      );
      getConnectionSource ();
      try {
         if ( conn == null ) {
            conn = (RDBConnection)connectionSource.getConnection ();
         }
         rs = null;
         preparedStmt = pstmt;
         int[] updateCounts = pstmt.executeBatch ();
         // Kept for getBatchRC as well as returned.
         batchRC = updateCounts;
         return updateCounts;
      } catch (BatchUpdateException bex) {
         // The driver's partial counts are recorded for getBatchRC before the exception is raised.
         batchRC = bex.getUpdateCounts ();
         DMRASLoggers.errorMsg( 
           className,
           "executeBatch",
           "PreparedStatementBatchFailure",
           exceptionMessages
         );
         throw new DMCommonException (
           "PreparedStatementBatchFailure",
           exceptionMessages,
           bex
         );
      } catch (SQLException e1) {
         DMRASLoggers.errorMsg( 
           className,
           "executeBatch",
           "BatchException",
           exceptionMessages
         );
         throw new DMCommonException (
           "BatchException",
           exceptionMessages,
           e1
         );
      } catch (ConnectionPoolException cpe) {
         DMRASLoggers.errorMsg( 
           className,
           "executeBatch",
           "ConnectionFailure",
           exceptionMessages
         );
         throw new DMCommonException (
           "ConnectionFailure",
           exceptionMessages,
           cpe
         );
      }
   }

	/**
	* Returns the update counts of the most recent batch execution,
	* including those reported by a failed batch, with negative values
	* for SQL commands which did not succeed.
	*
  	* @return Array of integers containing the number of rows for each update command.
	*/
   public int[] getBatchRC () {
      return batchRC;
   }

	/**
	* Gets the column names and order for a specific
	* table and returns the <code>ResultSet</code> object
	* containing the metadata.
	*
	* @return  The result set object containing information
	*          about all of the columns in a table.
	*
	* @exception  DMCommonException This exception is raised if this method fails
	*/
   public ResultSet getColumnMetaData (String tableName) throws DMCommonException
   {
      String mName = "getColumnMetaData";
      DMRASTraceLogger.debug(
        524288L,
        className,
        mName,
        COMP_DATABASE,
        "getColumnMetaData for table "+tableName
      );
  	   getConnectionSource ();
	   try {
         if ( conn == null ) {
            conn = (RDBConnection)connectionSource.getConnection ();
         }
         DatabaseMetaData dbmeta = conn.getMetaData ();
         rs = null;

         // Assumes that all object names are fully defined using upper case!
         rs = dbmeta.getColumns (null, null, tableName.toUpperCase(), null);
         return rs;
		} catch (SQLException e1) {
         DMRASLoggers.errorMsg( 
           className,
           "getColumnMetaData",
           "MetadataFailure",
           exceptionMessages,
           tableName.toUpperCase()
         );
         throw new DMCommonException (
           "MetadataFailure",
           exceptionMessages,
           tableName.toUpperCase (),
           e1
         );
      } catch (ConnectionPoolException cpe) {
        DMRASLoggers.errorMsg( 
          className,
          "getColumnMetaData",
          "ConnectionFailure",
          exceptionMessages
        );
        throw new DMCommonException (
          "ConnectionFailure",
          exceptionMessages,
          cpe
        );
      }
   }

	/**
	* Gets the column names for keys (primary keys) of a specific
	* table and returns the <code>ResultSet</code> object
	* containing the metadata.
	*
	* @return  The result set object containing information
	*          about primary keys for a table.
	*
	* @exception  DMCommonException This exception is raised if this method fails
	*/
   public ResultSet getPrimaryKeysMetaData (String tableName) throws DMCommonException
   {
      String mName = "getPrimaryKeysMetaData";
      DMRASTraceLogger.debug(
        524288L,
        className,
        mName,
        COMP_DATABASE,
        "get primary keys for table "+tableName
      );
  	   getConnectionSource ();
	   try {
         if ( conn == null ) {
            conn = (RDBConnection)connectionSource.getConnection ();
         }
         DatabaseMetaData dbmeta = conn.getMetaData ();
         rs = null;

         // Assumes that all object names are fully defined using upper case!
         rs = dbmeta.getPrimaryKeys (null, null, tableName.toUpperCase());
         return rs;
		} catch (SQLException e1) {
         DMRASLoggers.errorMsg( 
           className,
           "getPrimaryKeysMetaData",
           "MetadataFailure",
           exceptionMessages,
           tableName.toUpperCase()
         );
         throw new DMCommonException (
           "MetadataFailure",
           exceptionMessages,
           tableName.toUpperCase (),
           e1
         );
      } catch (ConnectionPoolException cpe) {
        DMRASLoggers.errorMsg( 
          className,
          "getPrimaryKeysMetaData",
          "ConnectionFailure",
          exceptionMessages
        );
        throw new DMCommonException (
          "ConnectionFailure",
          exceptionMessages,
          cpe
        );
      }
   }


	/**
	* Gets the text for a specified view name.
	*
    * @param viewName the view to get the text for
	*
	* @return  A string containing the text used to create the view,
	*          or null if the name is not a view.
	* @exception  DMCommonException This exception is raised if this method fails
	*/
  public String getViewText (String viewName) throws DMCommonException
  {
     String mName = "getViewText";
     DMRASTraceLogger.debug(
       524288L,
       className,
       mName,
       COMP_DATABASE,
       "get meta data for view name "+viewName
     );
	   String sql = null;
	   try {
	   	  String viewText = null;
	   	  boolean isView = false;
	   	  getTableMetaData(viewName);
		  // Column 4 of getTables is TABLE_TYPE. One row of type VIEW is enough, even when the
		  // pattern matches several objects.
		  while (rs.next()) {
             // Column 3 (TABLE_NAME) is read but not used.
             rs.getString(3);
             String tType = rs.getString(4);
             if (tType.equalsIgnoreCase("VIEW")) {
	   	        isView = true;
             }
         }
	   	 if ( isView ) {
            // escape quotes so the name stays a literal
            String quotedName = viewName.toUpperCase().replace("'", "''");
            if ( bIsDBOracle ) {
      		   sql = "SELECT TEXT FROM ALL_VIEWS WHERE VIEW_NAME ='"+quotedName+"'";
            } else {
      		   sql = "SELECT TEXT FROM SYSCAT.VIEWS WHERE VIEWNAME ='"+quotedName+"'";
      	    }
			closeRs();
			executeQuery(sql);
			rs = getRs();
     	 	// If the catalog returns no row, next() is false and reading column 1 raises
     	 	// SQLException, reported as SQLCommandFailure.
     	 	rs.next();
          	viewText = rs.getString(1);
            commit();
            return viewText;
	     }
      }
      catch (SQLException ex) {
        DMRASLoggers.errorMsg( 
          className,
          "getViewText",
          "SQLCommandFailure",
          exceptionMessages,
          sql
        );
        throw new DMCommonException (
          "SQLCommandFailure",
          exceptionMessages,
          sql,
          ex
        );
      } 
      finally
      {
        // Runs on every path, including a DMCommonException from getTableMetaData, so this
        // object's connection and statements are released when the method ends.
        close();
      }
      // Reached only when no matching row had type VIEW.
      return null;
  }


	/**
	* Gets the information associated with a specified object
	* in the database.
	*
    * @param tableName the object name to get the metadata for
	*
	* @return  The result set containing the table meta data.
	*
  * @see #getColumnMetaData
	* @exception  DMCommonException This exception is raised if this method fails
	*/
   public ResultSet getTableMetaData (String tableName) throws DMCommonException
   {
      String mName = "getTableMetaData";
      DMRASTraceLogger.debug(
        524288L,
        className,
        mName,
        COMP_DATABASE,
        "get MetaData for table "+tableName
      );
  	   getConnectionSource ();
	   try {
         if ( conn == null ) {
            conn = (RDBConnection)connectionSource.getConnection ();
         }
         DatabaseMetaData dbmeta = conn.getMetaData ();
         rs = null;
         // As in getColumnMetaData, the upper-cased name is matched as a pattern across all
         // catalogs and schemas, and every table type is returned.
         rs = dbmeta.getTables (null, null, tableName.toUpperCase(), null);
         return rs;
		 } catch (SQLException e1) {
        DMRASLoggers.errorMsg( 
          className,
          "getTableMetaData",
          "MetadataFailure",
          exceptionMessages,
          tableName.toUpperCase()
        );
        throw new DMCommonException (
          "MetadataFailure",
          exceptionMessages,
          tableName.toUpperCase (),
          e1
        );
      } catch (ConnectionPoolException cpe) {
          DMRASLoggers.errorMsg( 
            className,
            "getTableMetaData",
            "ConnectionFailure",
            exceptionMessages
          );
          throw new DMCommonException (
            "ConnectionFailure",
            exceptionMessages,
            cpe
          );
      }
   }

 	/**
	* Gets the meta data for the currently open 
	* connection to the database.
	*
	* @return  The database meta data description 
	*          for the current connection.
	*
	* @exception  DMCommonException This exception is raised if this method fails
	* @see  java.sql.DatabaseMetaData
	*/
   public DatabaseMetaData getMetaData () throws DMCommonException
   {
      String mName = "getMetaData";
      DMRASTraceLogger.debug(
        524288L,
        className,
        mName,
        COMP_DATABASE,
        "get database meta data"
      );
  	   getConnectionSource ();
	   try {
         if ( conn == null ) {
            conn = (RDBConnection)connectionSource.getConnection ();
         }
		   return conn.getMetaData ();
		} catch (SQLException e1) {
         DMRASLoggers.errorMsg( 
           className,
           "getMetaData",
           "DBMetadataFailure",
           exceptionMessages
         );
         throw new DMCommonException (
           "DBMetadataFailure",
           exceptionMessages,
           e1
         );
      } catch (ConnectionPoolException cpe) {
         DMRASLoggers.errorMsg( 
           className,
           "getMetaData",
           "ConnectionFailure",
           exceptionMessages
         );
         throw new DMCommonException (
           "ConnectionFailure",
           exceptionMessages,
           cpe
         );
      }
   }

 	/**
 	* Generates and returns a unique numeric ID to identify an entry in
    * one or more database tables.  On Oracle the specified sequence is used;
    * on DB2 the oracle.getUnique() function is used.
    *
    * @param sequenceName the Oracle sequence to get the unique ID from
    *
 	* @return  The generated unique ID
 	*
    * @exception  DMCommonException This exception is raised if this method fails
 	*/
   public long getUniqueID (String sequenceName) throws DMCommonException {
      // -1 is never returned, since every failure throws.
      long id = -1;

      String sql;

	  		if ( bIsDBOracle ) {
         // sequenceName is placed into the SQL as is, so it must be a plain sequence identifier.
         // On DB2 it is ignored.
         sql = "SELECT "+sequenceName+".nextval FROM DUAL";
	  		} else {
         sql = "SELECT oracle.getUnique() FROM sysibm.sysdummy1";
	  		}

         executeQuery(sql);
        		rs = getRs();

        		try {
            rs.next();
            id = rs.getLong (1);
            commit();
            return id;
        		} catch (SQLException sqle) {
           		DMRASLoggers.errorMsg( 
           		  className,
           		  "getUniqueID",
           		  "SQLCommandFailure",
           		  exceptionMessages,
           		  sql
           		);
           		throw new DMCommonException (
           		  "SQLCommandFailure",
           		  exceptionMessages,
           		  sql,
           		  sqle
           		);
        		} finally {
           		// Always runs, so the connection held by this object is released even if the
           		// caller had other work pending on it.
           		close();
        		}
   }


 	/**
 	* Takes the string representation of a date/time in the JDBC
    * yyyy-mm-dd hh:mm:ss[.nnnnnnnnn] format and returns a Java Date object.
    * If the string is not in a proper date format, null will be returned.
    * Any decimal seconds information will be 
    * truncated prior to the actual string to date conversion.
    *
 	* @return  The generated Java Date
 	*/
   private Date convertStringToDate (String sqlDate)
   {
   		// The pattern has no fractional seconds; they are cut off below before parsing.
   		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        // Parsed as GMT because the DB2 query subtracts CURRENT TIMEZONE to give UTC. With the
        // JVM's zone the result would shift by that zone's offset.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;
   		try {
          // Cuts at the last period, so "hh:mm:ss.123456" loses ".123456". A period at position 0
          // is left alone.
          int lastPeriod = sqlDate.lastIndexOf(46);
          if ( lastPeriod > 0 )
            sqlDate = sqlDate.substring(0, lastPeriod);
  		  // A null input or text not matching the pattern ends in the catch, and null is returned.
  		  date = formatter.parse (sqlDate);
   		} catch (Exception t) {
   		}
   		return date;
   }

   
   /**
    * May be null after close(), closeRs() or any call that resets rs.
    */
   public ResultSet getRs () {
   	  return rs;
   }
   
	/**
	 * Only the result set is closed. A failure is ignored and leaves rs set.
	 */
	public void closeRs() {
       try {
       	  if ( rs != null ) {
		      rs.close();
		      rs = null;
          }
	   } catch ( Exception ex ) {
	   }
	}
   
   /**
    * Release order is result set, statements, then connection. An exception while closing any of
    * the first three is swallowed and skips the rest of them, but the connection is still released
    * because its block sits outside the try.
    */
   public void close() {
    try {
      if ( rs != null ) {
         rs.close ();
         rs = null;
      }
      if ( stmt != null ) {
         stmt.close ();
         stmt = null;
      }
      if ( preparedStmt != null ) {
         preparedStmt.close ();
         preparedStmt = null;
      }
    } catch (Exception ex) {
    }
   	if ( conn != null ) {
   	    // After this the next call on the object obtains a new connection from the pool.
   	    conn.close ();
        conn = null;
    }
   }

 	/**
 	* Make the changes to a DBMS and release locks held by current transaction.
 	*/
   public void commit() throws DMCommonException {
   	try {
   	   // Does nothing when no connection is held.
   	   if ( conn != null ) {
          conn.commit ();
   	   }
   	} catch (SQLException sqle) {
       DMRASLoggers.errorMsg( 
         className,
         "commit",
         "SQLCommitFailure",
         exceptionMessages
       );
       throw new DMCommonException (
         "SQLCommitFailure",
         exceptionMessages,
         sqle
       );
   	}
   }

 	/**
 	* Undo changes made by current transaction and release locks held by current transaction.
 	*/
   public void rollback() {
      // SQLException is logged and swallowed, so callers are not told the rollback failed.
      try {
         if ( conn != null ) {
            conn.rollback ();
         }
      } catch (SQLException sqle) {
         DMRASLoggers.errorMsg( 
           className,
           "rollback",
           "SQLRollbackFailure",
           exceptionMessages
         );
      }
   }

 	/**
 	* Gets information on whether the current DBMS supports batch update.
 	*
	* @return  Returns true if batch updates are
	*          supported by the current connection
	*
	* @exception  DMCommonException This exception is raised if this method fails
 	*/
   public boolean isBatchUpdateSupported() throws DMCommonException {
   	if ( batchLookup == true ) return supportedBatchUpdate;

  	    getConnectionSource ();
	    try {
           if ( conn == null ) {
              conn = (RDBConnection)connectionSource.getConnection ();
           }
           DatabaseMetaData dbmeta = conn.getMetaData ();

           // Any failure of supportsBatchUpdates, including an unchecked one, counts as
           // unsupported.
           try {
             supportedBatchUpdate = dbmeta.supportsBatchUpdates ();
           } catch (Exception ex) {
		       supportedBatchUpdate = false;
           }
         }
		 catch (SQLException e2) {
           DMRASLoggers.errorMsg( 
             className,
             "isBatchUpdateSupported",
             "DBMetadataFailure",
             exceptionMessages
           );
           throw new DMCommonException (
             "DBMetadataFailure",
             exceptionMessages,
             e2
           );
         }
		 catch (ConnectionPoolException cpe) {
           DMRASLoggers.errorMsg( 
             className,
             "isBatchUpdateSupported",
             "ConnectionFailure",
             exceptionMessages
           );
           throw new DMCommonException (
             "ConnectionFailure",
             exceptionMessages,
             cpe
           );
         }
		 finally {
            // Releases the connection, with its statements and result set, on every path, including
            // one this object already held from earlier calls, so work on it should be committed first.
            close();
		 }
         return supportedBatchUpdate;
   }


    private static ILogger   ItrcLogger;
    private static ConsoleHandler msgConsHandler;
    /**
     * The logger and its console handler are built once, and the handler is attached only at
     * creation, so repeated calls add no more handlers. The caller shown here holds the class lock
     * of initConnectionPooling.
     */
    private static ILogger getJLogTraceLogger() {
       // create a trace logger
    if (ItrcLogger == null) {
        ItrcLogger = new TraceLogger("DMSTrcLogger", "DMS Trace Logger");

        try {
            // An unknown local host leaves the client name unset; the logger is still returned.
            String client = InetAddress.getLocalHost().getHostName();
            ((ILoggerCfg)ItrcLogger).setClient(client);
        }
        catch(UnknownHostException uhe) {
        }
        if ( msgConsHandler == null )
        {
            msgConsHandler =
                new ConsoleHandler("DMSConsHdlr", "DMS Console Handler");
            msgConsHandler.addFormatter(new TraceFormatter());
        }
        ((ILoggerCfg)ItrcLogger).addHandler(msgConsHandler);
        }
        return ItrcLogger;
    }
  
	/**
	 * Creates the pool on demand when initialization left connectionSource null, using the
	 * parameters gathered there. The lock taken is this instance's.
	 */
	private synchronized void getConnectionSource () throws DMCommonException {
   	  if ( connectionSource == null) {
   	     try {
           connectionSource = RDBConnectionSource.getConnectionSource (connectionName, csConfigParms);
   	     } catch (ConnectionPoolException cpe) {
           DMRASLoggers.errorMsg( 
             className,
             "getConnectionSource",
             "ConnectionPoolFailure",
             exceptionMessages
           );
           throw new DMCommonException (
             "ConnectionPoolFailure",
             exceptionMessages,
             cpe
           );
		}
   	}
	}
  
 	/**
	* Gets the current database date and time using pooled
    * <code>Connection</code> objects.
	*
	* @return  The current time as returned from a SQL query.
	* @exception  DMCommonException This exception is raised if this method fails
	*/

   public Date getDateTime() throws DMCommonException {

		String sql;
	   	 if ( bIsDBOracle ) {
		   sql = "SELECT gmt_time() FROM DUAL";
	   	 } else {
		   sql = "SELECT CURRENT TIMESTAMP - CURRENT TIMEZONE FROM sysibm.sysdummy1";
	   	 }
		String sqlDate = null;
		executeQuery(sql);
			rs = getRs();
		try {
			rs.next();
			sqlDate = rs.getString (1);
			// Committed before close() releases the connection.
			commit();
		} catch (SQLException sqle) {
          DMRASLoggers.errorMsg( 
            className,
            "getDateTime",
            "SQLCommandFailure",
            exceptionMessages,
            sql
          );
          throw new DMCommonException(
            "SQLCommandFailure",
            exceptionMessages,
            sql,
            sqle
          );
		} finally {
		  close();
		}
		// Converted after close(). A null or unparseable value gives a null Date rather than an
		// exception.
		Date currTime = convertStringToDate (sqlDate);
		return currTime;
   }

	/**
	* Returns the kind of database, from the JDBC driver's name: "db2", "cloudscape", or
	* "oracle" for any other driver (the Oracle SQL the code writes otherwise); null before
	* connection pooling is initialized.
	* @return  the database type
	*/

   public String getDBtype () {
      if (dbDriver == null)
         return null;
      String driver = dbDriver.toLowerCase();
      if (driver.indexOf("db2") >= 0)
         return "db2";
      if (driver.indexOf("cloudscape") >= 0)
         return "cloudscape";
      return "oracle";
   }

 	/**
 	* Executes the given SQL query, returning at most maxRows rows (0 for no limit), as a
    * prepared statement so that the limit does not stay on the shared statement.
    * The <code>ResultSet</code> is processed by the getRs method.
    *
    * @param sql The SQL statement to be sent to the DBMS.
    * @param maxRows the largest number of rows to return
	* @exception  DMCommonException This exception is raised if this method fails
 	*/

   public void executeQuery (String sql, int maxRows) throws DMCommonException {
      PreparedStatement pstmt = getPreparedStatement (sql);
      try {
         pstmt.setMaxRows (maxRows);
      } catch (SQLException e1) {
         throw new DMCommonException (
           "SQLCommandFailure",
           exceptionMessages,
           sql,
           e1
         );
      }
      executeQuery (pstmt);
   }

 	/**
 	* Closes the connection pool at server shutdown. Connections still in use are closed
 	* as well; a later DBOperation sets up the pool again.
 	*/

   public static synchronized void shutdownDatabase () {
      if ( initComp == false )
         return;
      ConnectionSource.closeConnectionSource (connectionName, true);
      connectionSource = null;
      initComp = false;
   }

   /**
    * H2, even with NON_KEYWORDS=INTERVAL in the URL, reads a bare INTERVAL in a select list,
    * a condition or an ORDER BY as the start of an interval literal, while the code names the
    * INTERVAL column of SUBMITTED_JOB and JOB_HISTORY (and their views) bare. On H2 the statement
    * is therefore sent with that name quoted ("INTERVAL"); the SQL the code builds is unchanged.
    * An interval literal (INTERVAL followed by a string), a qualified name (t.INTERVAL), quoted
    * text and longer names such as INTERVAL_UNIT are left alone, as are statements with $$ bodies.
    */
   private static String forDatabase (String sql) {
      if ( sql == null || dbConnect == null || !dbConnect.startsWith ("jdbc:h2:") || sql.indexOf ("$$") >= 0 )
         return sql;
      String upper = sql.toUpperCase ();
      if ( upper.indexOf ("INTERVAL") < 0 )
         return sql;
      int n = sql.length ();
      StringBuffer out = new StringBuffer (n + 8);
      for (int i = 0; i < n; i++) {
         char c = sql.charAt (i);
         if ( c == '\'' || c == '"' ) {
            // a doubled quote inside closes and reopens the text, which copies it the same way
            int end = sql.indexOf (c, i + 1);
            if ( end < 0 )
               end = n - 1;
            out.append (sql.substring (i, end + 1));
            i = end;
         } else if ( upper.startsWith ("INTERVAL", i)
                && ( i == 0 || !isNamePart (sql.charAt (i - 1)) && sql.charAt (i - 1) != '.' )
                && ( i + 8 == n || !isNamePart (sql.charAt (i + 8)) ) ) {
            int j = i + 8;
            while ( j < n && ( Character.isWhitespace (sql.charAt (j)) || sql.charAt (j) == '-' || sql.charAt (j) == '+' ) )
               j++;
            out.append ( j < n && sql.charAt (j) == '\'' ? sql.substring (i, i + 8) : "\"INTERVAL\"" );
            i += 7;
         } else {
            out.append (c);
         }
      }
      return out.toString ();
   }

   private static boolean isNamePart (char c) {
      return Character.isLetterOrDigit (c) || c == '_' || c == '$' || c == '#';
   }

	/**
	* Returns true if the database is Oracle and false otherwise.
	* @return  true or false
	*/

   public boolean isOracle () {
	  // Reflects the driver-name check made during initialization; true before it runs.
	  return bIsDBOracle;
   }
}
