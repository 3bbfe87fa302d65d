package com.syrerio.managed.connectionpool;

/**
 * This exception is thrown only when something highly unlikely occurs that
 * requires the user of this package to resolve.
 */
public class ConnectionPoolRuntimeException extends RuntimeException {

        /** Used to identify the copyright. */
        private static final String s =
                "\n\n(C) Copyright Example Vendor 2001\n\n";

        /** Used to identify the version of the file that contains this
         *  class and mark it with object code versions. */
        private static final String sClassRevision =
                    "$Revision: @(#)09 1.1 src/com/syrerio/managed/common/Revision.txt, common, sdm1 00/11/01 13:43:18 $";

        /** The exception that this runtime exception wraps. */
        Exception local;

        /**
         * Constructs a runtime exception with a nested exception.
         * @param cause The exception that occurred
         */
        public ConnectionPoolRuntimeException(Exception cause) {
                // The cause is kept only in local and is not passed to RuntimeException, so
                // getCause() and getMessage() return null. Callers need getNested() to reach it.
                local = cause;
        }

        /**
         * Gets the nested exception.
         * @return the exception that caused this exception to be thrown
         */
        public Exception getNested() {
                return (local);
        }
}
