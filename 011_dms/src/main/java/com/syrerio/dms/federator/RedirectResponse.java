/*
 * Tells a client where to go next, as one of four response types. It carries a target URL and, for
 * enrollment, the device's class short name and ID. getURL, and process through it, build a URL
 * only for the enrollment type, adding query parameters that carry the short name and device ID;
 * every other type yields null.
 */
package com.syrerio.dms.federator;

import java.net.MalformedURLException;
import java.net.URL;

public class RedirectResponse extends ServerResponse
{
	static final long serialVersionUID = 8904879704989848394L;
	
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	public static final short REDIRECT_TO_DMS = 0;
	public static final short REDIRECT_TO_ENROLLMENT_SERVER = 1;
	public static final short NO_JOBS_TO_RUN = 2;
	public static final short ERROR = 3;

	/**
	 * Every constructor overwrites this initial ERROR value.
	 */
	private short 	responseType = ERROR;
	private URL 	url;
	private String 	shortName;
	private String 	deviceID;

	public RedirectResponse()
	{
		responseType = NO_JOBS_TO_RUN;
	}

	public RedirectResponse(URL newURL, short type, String theShortName, String theDeviceID)
	{
		url = newURL;
		responseType = type;
		shortName = theShortName;
		deviceID = theDeviceID;
	}

	public RedirectResponse(URL newURL, short type)
	{
		url = newURL;
		responseType = type;
	}

	public short getResponseType()
	{
		return responseType;
	}

	public Object process() throws FederatorException
	{
	    return getURL();
	}

	public void setResponseType(short newResponseType)
	{
		responseType = newResponseType;
	}

	public URL getURL()
	{
		// You won't always get a URL
		URL returnValue = null;
		// Only process if REDIRECT_TO_ENROLLMENT_SERVER
		if (responseType == REDIRECT_TO_ENROLLMENT_SERVER)
		{
			try
			{
				// Append string containing information for this device
	    		returnValue = new URL(url.toString() + "?HTMLResp=false" +
	    								"&UserName=SomeUser" +
									    "&DeviceClassShortName=" + shortName +
									    "&UniqueIDWithinDCM=" + deviceID +
									    "&Model=1.8" +
									    "&DMSURL=ShewFlyDontBotherMe"
					);
			}
			catch (MalformedURLException murle){}
		}

		return returnValue;
	}

	public void setURL(URL newURL)
	{
		url = newURL;
	}
}
