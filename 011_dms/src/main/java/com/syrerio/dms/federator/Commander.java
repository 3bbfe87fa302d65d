package com.syrerio.dms.federator;

/**
 * A commanding object sends client requests to the server and returns its responses.
 *
 */

public interface Commander
{
   public static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    /**
     * Callers must handle FederatorException as well as any other Exception.
     */
    public ServerResponse   sendRequest(ClientRequest   clientRequest) throws FederatorException, Exception;
}
