package com.syrerio.managed.connectionpool;

import java.util.Date;

/**
 * <P>A pooled connection. Each connection belongs to the ConnectionSource that
 * created it; close() gives it back to that source instead of ending it, and
 * killConnection() ends the underlying connection for good. Subclasses hold the
 * real connection.
 */
public abstract class PConnection {

  /** The source this connection is pooled in. */
  protected ConnectionSource source;

  /** Set by a releasing thread when it hands this connection to a waiting thread. */
  protected boolean flagged = false;

  /** Time in milliseconds this connection was last given back to the pool. */
  protected long lastUsed = new Date().getTime();

  protected PConnection(ConnectionSource source) {
    this.source = source;
  }

  /**
   * <P>Returns true if the underlying connection can still be used.
   */
  public abstract boolean goodConnection();

  /**
   * <P>Ends the underlying connection. The pool no longer hands it out.
   */
  public abstract void killConnection();

  public void setFlagged(boolean flagged) {
    this.flagged = flagged;
  }

  public boolean isFlagged() {
    return (flagged);
  }

  public long getLastUsed() {
    return (lastUsed);
  }

  /**
   * <P>Gives this connection back to its ConnectionSource.
   */
  public void close() {
    lastUsed = new Date().getTime();
    source.releaseConnection(this);
  }
}
