package com.syrerio.managed.connectionpool;

/**
 * Thrown when no connection is available and the connection source allows
 * no waiting queue (QUEUE_LENGTH 0).
 */
public class NoConnectionQueueException extends ConnectionPoolException {

	public NoConnectionQueueException(String messageKey, String bundleName, Exception messageExc) {
		super(messageKey, bundleName, messageExc);
	}
}
