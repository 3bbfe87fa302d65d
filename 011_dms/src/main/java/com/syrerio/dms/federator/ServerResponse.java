/*
 * Serializable base for the replies the servlet sends, holding an error code (NO_ERROR or
 * GENERAL_ERROR) and an optional error message.
 */
package com.syrerio.dms.federator;

import java.io.Serializable;

public class ServerResponse
    implements Serializable, Cloneable
{
	static final long serialVersionUID = 5965749667751996945L;

	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    public static final int NO_ERROR = 0;
    public static final int GENERAL_ERROR = 1;

    public static final short REDIRECT_RESPONSE = 1001;
    public static final short JOB_RESPONSE = 1002;
    public static final short CONTINUE_JOB_RESPONSE = 1003;

    private String errorMessage = "";
    private int errorCode = NO_ERROR;

	public ServerResponse()
	{
		errorCode = NO_ERROR;
	}
	
	public ServerResponse(int error)
	{
		errorCode = error;
	}

	public ServerResponse(int error, String errorMessage)
	{
		errorCode = error;
		if (errorMessage != null)
		{
			// The message is stored with a leading colon and space, so "timeout" becomes ":
			// timeout"; a null message leaves it empty.
			this.errorMessage = ": " + errorMessage;
		}
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
