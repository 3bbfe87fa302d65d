/*
 * Wraps a real JDBC connection so it can be pooled by an RDBConnectionSource. The constructor
 * loads the source's driver class once if needed, then tries to open the connection up to the
 * source's retries count, through its DataSource or through DriverManager. Every
 * java.sql.Connection method forwards to that connection, while close() goes through
 * PConnection.close() to hand the object back to the source. The pool uses goodConnection() to
 * test whether the real connection still works and killConnection() to end it.
 */
package com.syrerio.managed.connectionpool;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * <P>A pooled connection to a relational database. It is opened through the
 * DataSource of its RDBConnectionSource, or through the source's JDBC driver
 * and URL, and hands every java.sql.Connection call on to the real connection,
 * except close(), which gives it back to the pool.
 */
public class RDBConnection extends PConnection implements Connection {

  /** Name of class used for tracing. */
  protected static final String CLASSNAME = "RDBConnection";

  /** The real database connection. */
  protected Connection conn;

  /**
   * <P>Opens a database connection for the source, trying up to its retries
   * count before giving up.
   *
   * @param source the connection source this connection is pooled in
   * @param user database user, or null to connect without one
   * @param password password of user
   * @exception ConnectionFailureException DYA1004 if the driver class cannot be
   * loaded, DYA1005 if the database refuses the connection
   */
  protected RDBConnection(RDBConnectionSource source, String user, String password)
    throws ConnectionPoolException {

    // The superclass constructor stores the owning source and stamps lastUsed with the creation
    // time, so a new connection counts as just used.
    super(source);

    // Entry and exit traces are paired: every path out of the constructor, including both throws,
    // logs an exit first.
    if (ConnectionSource.trcLogger.isLogging())
      ConnectionSource.trcLogger.entry(0, CLASSNAME, "RDBConnection", user);

    // The loaded driver class is cached on the source, so only the first connection of a
    // driver-type source pays for Class.forName; later connections skip the load. DataSource-type
    // sources never load a driver.
    if (source.connectionType == RDBConnectionSource.DRIVER_TYPE && source.driverClass == null) {
      try {
        source.driverClass = Class.forName(source.driver);
      }
      catch (ClassNotFoundException cnf) {
        // The exit is traced before the throw so the trace keeps its entry/exit pairing when the
        // driver class is missing.
        if (ConnectionSource.trcLogger.isLogging())
          ConnectionSource.trcLogger.exit(0, CLASSNAME, "RDBConnection");
        throw new ConnectionFailureException("DYA1004", ConnectionSource.CPMessages, cnf);
      }
    }

    // Holds the most recent failure so the final DYA1005 carries a cause; if retries is zero or
    // less the loop never runs, and the exception is thrown with a null cause.
    SQLException last = null;
    // Attempts stop at the first success because conn becomes non-null; with retries 3, two
    // failures then a success give three attempts, and there is no pause between them.
    for (int i = 0; i < source.retries && conn == null; i++) {
      try {
        // A null user selects the no-credential overloads, so the password is ignored in that
        // case.
        if (source.connectionType == RDBConnectionSource.DATASOURCE_TYPE)
          conn = (user == null) ? source.ds.getConnection() : source.ds.getConnection(user, password);
        else
          conn = (user == null) ? DriverManager.getConnection(source.driverURL)
                                : DriverManager.getConnection(source.driverURL, user, password);
      }
      catch (SQLException sqle) {
        // Each failure is swallowed until the attempts run out; only the last SQLException
        // survives, and earlier ones are lost.
        last = sqle;
      }
    }

    // Traced before the null check so the failure path is also logged as an exit.
    if (ConnectionSource.trcLogger.isLogging())
      ConnectionSource.trcLogger.exit(0, CLASSNAME, "RDBConnection");

    // A null conn here means every attempt failed; the caller gets no object, so the pool never
    // holds a half-built connection.
    if (conn == null)
      throw new ConnectionFailureException("DYA1005", ConnectionSource.CPMessages, last);
  }

  /**
   * <P>Returns true if the real connection is open.
   */
  public boolean goodConnection() {
    // An error from isClosed() is treated as an unusable connection rather than passed on, so the
    // pool's health check never throws.
    try {
      return (conn != null && !conn.isClosed());
    }
    catch (SQLException sqle) {
      return (false);
    }
  }

  /**
   * <P>Closes the real connection; errors on closing are ignored.
   */
  public void killConnection() {
    // Errors on closing are dropped because the connection is being discarded anyway; the conn
    // field stays set, so goodConnection() afterwards depends on isClosed() returning true.
    try {
      if (conn != null)
        conn.close();
    }
    catch (SQLException sqle) {}
  }

  /**
   * <P>Gives this connection back to the pool; the real connection stays open.
   */
  public void close() {
    // Overrides Connection.close() so callers that close when done give the wrapper back to the
    // source, which stamps lastUsed, instead of ending the real connection.
    super.close();
  }

  /**
   * These methods assume conn is non-null, which the constructor guarantees by throwing otherwise.
   * isClosed() reports the real connection, so it stays false after close() returns this wrapper
   * to the pool.
   */
  public boolean isClosed() throws SQLException { return conn.isClosed(); }
  public Statement createStatement() throws SQLException { return conn.createStatement(); }
  public PreparedStatement prepareStatement(String sql) throws SQLException { return conn.prepareStatement(sql); }
  public CallableStatement prepareCall(String sql) throws SQLException { return conn.prepareCall(sql); }
  public String nativeSQL(String sql) throws SQLException { return conn.nativeSQL(sql); }
  /**
   * Settings changed through these calls, such as auto-commit, read-only or isolation, stay on the
   * real connection after close(), because close() does not reset them.
   */
  public void setAutoCommit(boolean autoCommit) throws SQLException { conn.setAutoCommit(autoCommit); }
  public boolean getAutoCommit() throws SQLException { return conn.getAutoCommit(); }
  public void commit() throws SQLException { conn.commit(); }
  public void rollback() throws SQLException { conn.rollback(); }
  public DatabaseMetaData getMetaData() throws SQLException { return conn.getMetaData(); }
  public void setReadOnly(boolean readOnly) throws SQLException { conn.setReadOnly(readOnly); }
  public boolean isReadOnly() throws SQLException { return conn.isReadOnly(); }
  public void setCatalog(String catalog) throws SQLException { conn.setCatalog(catalog); }
  public String getCatalog() throws SQLException { return conn.getCatalog(); }
  public void setTransactionIsolation(int level) throws SQLException { conn.setTransactionIsolation(level); }
  public int getTransactionIsolation() throws SQLException { return conn.getTransactionIsolation(); }
  public SQLWarning getWarnings() throws SQLException { return conn.getWarnings(); }
  public void clearWarnings() throws SQLException { conn.clearWarnings(); }
  public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException { return conn.createStatement(resultSetType, resultSetConcurrency); }
  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException { return conn.prepareStatement(sql, resultSetType, resultSetConcurrency); }
  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException { return conn.prepareCall(sql, resultSetType, resultSetConcurrency); }
  public Map<String, Class<?>> getTypeMap() throws SQLException { return conn.getTypeMap(); }
  public void setTypeMap(Map<String, Class<?>> map) throws SQLException { conn.setTypeMap(map); }
  public void setHoldability(int holdability) throws SQLException { conn.setHoldability(holdability); }
  public int getHoldability() throws SQLException { return conn.getHoldability(); }
  public Savepoint setSavepoint() throws SQLException { return conn.setSavepoint(); }
  public Savepoint setSavepoint(String name) throws SQLException { return conn.setSavepoint(name); }
  public void rollback(Savepoint savepoint) throws SQLException { conn.rollback(savepoint); }
  public void releaseSavepoint(Savepoint savepoint) throws SQLException { conn.releaseSavepoint(savepoint); }
  public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException { return conn.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability); }
  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException { return conn.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability); }
  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException { return conn.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability); }
  public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException { return conn.prepareStatement(sql, autoGeneratedKeys); }
  public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException { return conn.prepareStatement(sql, columnIndexes); }
  public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException { return conn.prepareStatement(sql, columnNames); }
  public Clob createClob() throws SQLException { return conn.createClob(); }
  public Blob createBlob() throws SQLException { return conn.createBlob(); }
  public NClob createNClob() throws SQLException { return conn.createNClob(); }
  public SQLXML createSQLXML() throws SQLException { return conn.createSQLXML(); }
  public boolean isValid(int timeout) throws SQLException { return conn.isValid(timeout); }
  public void setClientInfo(String name, String value) throws SQLClientInfoException { conn.setClientInfo(name, value); }
  public void setClientInfo(Properties properties) throws SQLClientInfoException { conn.setClientInfo(properties); }
  public String getClientInfo(String name) throws SQLException { return conn.getClientInfo(name); }
  public Properties getClientInfo() throws SQLException { return conn.getClientInfo(); }
  public Array createArrayOf(String typeName, Object[] elements) throws SQLException { return conn.createArrayOf(typeName, elements); }
  public Struct createStruct(String typeName, Object[] attributes) throws SQLException { return conn.createStruct(typeName, attributes); }
  public void setSchema(String schema) throws SQLException { conn.setSchema(schema); }
  public String getSchema() throws SQLException { return conn.getSchema(); }
  public void abort(Executor executor) throws SQLException { conn.abort(executor); }
  public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException { conn.setNetworkTimeout(executor, milliseconds); }
  public int getNetworkTimeout() throws SQLException { return conn.getNetworkTimeout(); }
  /**
   * Asking for Connection, PConnection or RDBConnection returns this wrapper, keeping close()
   * pooled; any other interface is looked up on the real connection.
   */
  public <T> T unwrap(Class<T> iface) throws SQLException { return iface.isInstance(this) ? iface.cast(this) : conn.unwrap(iface); }
  /**
   * Answers true for the wrapper's own types before asking the real connection, matching unwrap
   * above.
   */
  public boolean isWrapperFor(Class<?> iface) throws SQLException { return iface.isInstance(this) || conn.isWrapperFor(iface); }
}
