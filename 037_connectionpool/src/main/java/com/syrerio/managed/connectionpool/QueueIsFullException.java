package com.syrerio.managed.connectionpool;

/**
 * Thrown when no connection is available and the waiting queue of the
 * connection source already holds QUEUE_LENGTH threads.
 */
public class QueueIsFullException extends ConnectionPoolException {

	public QueueIsFullException(String messageKey, String bundleName, Exception messageExc) {
		super(messageKey, bundleName, messageExc);
	}
}
