/*
 * Forwards each call to a static SoftwareManager or API_Manager method and returns its result,
 * after tracing the entry with DMRASTraceLogger. Only APIException is caught; any other exception
 * type propagates as thrown. Query arguments are turned into manager queries by
 * QueryUtils.convertQueryParmToQuery.
 */
package com.syrerio.dms.api;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Locale;

import org.apache.soap.Constants;
import org.apache.soap.SOAPException;

/**
 * SOAP-facing wrapper over SoftwareManager (service urn:SoftwareService). Each method traces its
 * entry, applies the caller's locale to any APIException, and rethrows it as a SOAPException with
 * a server fault code.
 */
public class SoftwareService implements APIConstants
{
	/**
	 * Every SOAPException here uses this code: the server fault code followed by
	 * ".SoftwareService".
	 */
	private static final String FAULT = Constants.FAULT_CODE_SERVER + ".SoftwareService";

	public String[] getDeviceClasses(Locale locale) throws Exception
	{
		DMRASTraceLogger.entry(this, "getDeviceClasses", DMRASConstants.COMP_API, "Locale = " + locale);
		try
		{
			return API_Manager.getDeviceClassNames();
		}
		catch (APIException e)
		{
			e.setLocale(locale);
			// The message is read after setLocale, so the SOAP fault carries the text as it stands
			// once the caller's locale is applied. Only the message is passed on, not the original
			// exception.
			throw new SOAPException(FAULT, e.getMessage());
		}
	}

	public String[] getSoftwareTypes(Locale locale) throws Exception
	{
		DMRASTraceLogger.entry(this, "getSoftwareTypes", DMRASConstants.COMP_API, "Locale = " + locale);
		try
		{
			return SoftwareManager.getSoftwareTypes();
		}
		catch (APIException e)
		{
			e.setLocale(locale);
			throw new SOAPException(FAULT, e.getMessage());
		}
	}

	public String[] getDeviceClassesForSoftwareType(String swType, Locale locale) throws Exception
	{
		DMRASTraceLogger.entry(this, "getDeviceClassesForSoftwareType", DMRASConstants.COMP_API, "swType = " + swType + " Locale = " + locale);
		try
		{
			return SoftwareManager.getDeviceClassesForSoftwareType(swType);
		}
		catch (APIException e)
		{
			e.setLocale(locale);
			throw new SOAPException(FAULT, e.getMessage());
		}
	}

	public Software getSoftware(long softwareID, Locale locale) throws Exception
	{
		DMRASTraceLogger.entry(this, "getSoftware", DMRASConstants.COMP_API, "softwareID = " + softwareID + " Locale = " + locale);
		try
		{
			return SoftwareManager.getSoftware(softwareID);
		}
		catch (APIException e)
		{
			e.setLocale(locale);
			throw new SOAPException(FAULT, e.getMessage());
		}
	}

	public void updateSoftware(Software software, Locale locale) throws Exception
	{
		DMRASTraceLogger.entry(this, "updateSoftware", DMRASConstants.COMP_API, "software = " + software + " Locale = " + locale);
		try
		{
			SoftwareManager.updateSoftware(software);
		}
		catch (APIException e)
		{
			e.setLocale(locale);
			throw new SOAPException(FAULT, e.getMessage());
		}
	}

	public long createSoftware(Software software, String userid, String password, Locale locale) throws Exception
	{
		// The trace records the software and the locale but not the user ID or password.
		DMRASTraceLogger.entry(this, "createSoftware", DMRASConstants.COMP_API, "software = " + software + " Locale = " + locale);
		try
		{
			return SoftwareManager.createSoftware(software, userid, password);
		}
		catch (APIException e)
		{
			e.setLocale(locale);
			throw new SOAPException(FAULT, e.getMessage());
		}
	}

	public String[] getQueryAttributeNames(Locale locale) throws Exception
	{
		DMRASTraceLogger.entry(this, "getQueryAttributeNames", DMRASConstants.COMP_API, "Locale = " + locale);
		// There is no catch here, so an APIException leaves without the caller's locale and is not
		// turned into a SOAPException.
		return SoftwareManager.getQueryAttributeNames();
	}

	public Software[] getSoftwareFromQuery(Query queryParm, Locale locale) throws Exception
	{
		DMRASTraceLogger.entry(this, "getSoftwareFromQuery", DMRASConstants.COMP_API, "queryParm = " + queryParm + " Locale = " + locale);
		try
		{
			// The conversion runs inside the try, so an APIException thrown by
			// convertQueryParmToQuery is converted too.
			Software[] software = SoftwareManager.getSoftwareFromQuery(QueryUtils.convertQueryParmToQuery(queryParm));
			// A null result from the manager becomes an empty array, so callers never receive
			// null.
			return (software == null) ? new Software[0] : software;
		}
		catch (APIException e)
		{
			e.setLocale(locale);
			throw new SOAPException(FAULT, e.getMessage());
		}
	}

	public int countSoftwareFromQuery(Query queryParm, Locale locale) throws Exception
	{
		DMRASTraceLogger.entry(this, "countSoftwareFromQuery", DMRASConstants.COMP_API, "queryParm = " + queryParm + " Locale = " + locale);
		try
		{
			// The query is converted the same way as in getSoftwareFromQuery, and the count is
			// returned as the manager gives it.
			return SoftwareManager.countSoftwareFromQuery(QueryUtils.convertQueryParmToQuery(queryParm));
		}
		catch (APIException e)
		{
			e.setLocale(locale);
			throw new SOAPException(FAULT, e.getMessage());
		}
	}

	public void deleteSoftware(long softwareID, Locale locale) throws Exception
	{
		DMRASTraceLogger.entry(this, "deleteSoftware", DMRASConstants.COMP_API, "softwareID = " + softwareID + " Locale = " + locale);
		try
		{
			SoftwareManager.deleteSoftware(softwareID);
		}
		catch (APIException e)
		{
			e.setLocale(locale);
			throw new SOAPException(FAULT, e.getMessage());
		}
	}
}
