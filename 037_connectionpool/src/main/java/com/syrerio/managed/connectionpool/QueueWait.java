package com.syrerio.managed.connectionpool;

/**
 * <P>Lock object that ConnectionSource uses to serialize threads getting and
 * releasing connections. While connWaiting is set, a thread has found the pool
 * exhausted and is about to enter the ConnectionQueue; other threads wait on
 * this object until it is cleared.
 */
class QueueWait {

  /** True while a thread is on its way into the connection queue. */
  boolean connWaiting = false;
}
