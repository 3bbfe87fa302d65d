/*
 * Turns a script job into a generated SyncML DM command job for one device. init accepts only the
 * SCRIPT_URL and SCRIPT_ARGS job parameters. It seeds a variable map with the device's make, model
 * and name, adds the arguments parsed by processArgs, reads the script bytes through
 * DMSSyncMLDMCmdJob.getContent and runs ScriptParser over them with those variables. It then
 * inserts a Submitted_Job entry of type SYNCMLDM_CMD whose JOB_PARMS are the parser's output.
 * Parameter, read and syntax errors are recorded on the shared device object as a no-retry
 * failure, and complete reports whether the device still has eligible work.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.SmlCmd;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.dmserver.GiveMeAccess;
import com.syrerio.dms.plugin.syncmldm.script.ParseException;
import com.syrerio.dms.plugin.syncmldm.script.ScriptParser;
import com.syrerio.dms.plugin.syncmldm.script.TokenMgrError;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class DMSSyncMLDMScriptJob extends DMSJob implements DMAPIConstants {

    static final String copyright ="\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	public static final String PARM_KEY_SCRIPT_URL = "SCRIPT_URL";
	public static final String PARM_KEY_SCRIPT_ARGS = "SCRIPT_ARGS";

	public static final String VAR_KEY_DMS_MAKE = "DMS_MAKE";
	public static final String VAR_KEY_DMS_MODEL = "DMS_MODEL";
	public static final String VAR_KEY_DMS_DEVICENAME = "DMS_DEVICENAME";

	/**
	 * Device whose info seeds the script variables and whose jobStatusCode, jobStatusMsg and
	 * jobStatusParams fields receive any failure from init.
	 */
	private SyncMLDMDeviceObject deviceObject;
	private Map jobParams = null;


	/**
	 * Constructor for Syncml-dm script job.  Performs no validation on the
	 * script at this time.
	 * @param deviceObject needs to be a SyncMLDMDeviceObject
	 * @param dj the device job
	 */
	public DMSSyncMLDMScriptJob(Object deviceObject, DeviceJob dj)
	{
		super(dj);
		// The cast throws ClassCastException at construction if the caller passes any other device
		// type.
		this.deviceObject = (SyncMLDMDeviceObject) deviceObject;

		DMRASTraceLogger.debug(1048576L, this, "ctor", DMRASConstants.COMP_PLUGINS,
		 "DMSSyncMLDMScriptJob with DMS JobID=" + dj.getSubmittedJobID());
	}

	public void init()
	{
		DMRASTraceLogger.debug(1048576L, this, "init", DMRASConstants.COMP_PLUGINS, "***** DMSSyncMLDMScriptJob init");

		// The built-in device variables go in first, so a SCRIPT_ARGS entry with the same key
		// overrides them; for example, DMS_MODEL=x replaces the reported model.
		HashMap vars = new HashMap();
		vars.put(VAR_KEY_DMS_MAKE, deviceObject.getDevInfoMan());
		vars.put(VAR_KEY_DMS_MODEL, deviceObject.getDevInfoMod());
		vars.put(VAR_KEY_DMS_DEVICENAME, deviceObject.getDevInfoDevID());

		HashMap newJobParams = new HashMap();

		ScriptParser parser = null;

		try
		{
			String key = null;
			String value = null;
			Hashtable propList = null;

			String scriptURI = null;
			String scriptArgs = null;
			byte[] content = null;

			// Get the job parameters and check that only known keys are present
			propList = super.getJobParameters();
			// A null table and an empty table both count as size 0 and give the missing-script-URL
			// error, so propList is never null when its keys are enumerated below.
			int size = propList != null ? propList.size() : 0;
			if ( size == 0 )
				throw new BadParamException(NLSKeys.DYM6475E_MISSING_SCRIPT_URL);

			// Loop through job parms
			Enumeration e = propList.keys();
			// Any key other than the two accepted ones aborts the whole job with that key as the
			// message parameter, even if other keys were already processed.
			while (e.hasMoreElements())
			{
				// Get key and value for easier comparisons
				key = (String)e.nextElement();
				value = (String)propList.get(key);

				// Process each of the fields
				if (key.equals(PARM_KEY_SCRIPT_URL))
				{
					scriptURI = (String)propList.get(key);
				}
				else if (key.equals(PARM_KEY_SCRIPT_ARGS))
				{
					scriptArgs = (String)propList.get(key);
					// Arguments are parsed as soon as their key is met and written into the same
					// map that the parser later receives.
					processArgs(scriptArgs, vars);
				}
				else throw new BadParamException(NLSKeys.DYM6449E_UNRECOGNIZED_CMD_IN_PARAM_KEY_P, key);
			}

			// Process the script
			try
			{
				// A read failure is traced and turned into the cannot-read-URL error, with the
				// script URL as its parameter.
				content = DMSSyncMLDMCmdJob.getContent(scriptURI);
			}
			catch (IOException iox)
			{
				DMRASTraceLogger.debug(1048576L, this, "init", DMRASConstants.COMP_PLUGINS, "IOException: "+iox);
				throw new BadParamException(NLSKeys.DYM6455E_CANNOT_READ_URL_P, scriptURI);
			}

			try
			{
				parser = new ScriptParser(new ByteArrayInputStream(content));
				parser.init(vars);
				// Input() parses the whole script after init has handed it the variables; token
				// errors and grammar errors are both reported as a syntax error carrying the URL,
				// line and column.
				parser.Input();
			}
			catch (TokenMgrError tme)
			{
				DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "Parse Error Line=" + tme.errorLine + " Column=" + tme.errorColumn);
				throw new BadParamException(NLSKeys.DYM6476E_SCRIPT_SYNTAX_ERROR, scriptURI, Integer.toString(tme.errorLine), Integer.toString(tme.errorColumn));
			}
			catch (ParseException px)
			{
				DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "Parse Error Line=" + px.currentToken.next.beginLine + " Column=" + px.currentToken.next.beginColumn + " " + px.toString());
				throw new BadParamException(NLSKeys.DYM6476E_SCRIPT_SYNTAX_ERROR, scriptURI, Integer.toString(ScriptParser.getExceptionLineNumber(px)), Integer.toString(ScriptParser.getExceptionColumnNumber(px)));
			}
		}

		catch(BadParamException e)
		{
			// The failure is marked do-not-retry with its message key and parameters, and the
			// early return means no command job is submitted.
			deviceObject.jobStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
			deviceObject.jobStatusMsg = e.key();
			deviceObject.jobStatusParams = e.params();

			// The trace shows only the first message parameter, or "(null)" when the exception
			// carried none.
			DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS,
				"Bad params, job failed. Key = '" + deviceObject.jobStatusMsg +
				 ", param = " + (deviceObject.jobStatusParams.length > 0 ? deviceObject.jobStatusParams[0] : "(null)"));

			return;
		}

		// Form the devices parameter
		Long devID = new Long(deviceObject.getDmsPervasiveDeviceID().getDeviceID());
		ArrayList devices = new ArrayList();
		devices.add(devID);

		// Form the entry to insert into table
		HashMap inputEntry = new HashMap();
		inputEntry.put("DEVICE_CLASS_NAME", deviceObject.getDmsPervasiveDeviceID().getDeviceCommunicationManagerShortClassName());
		inputEntry.put("DEVICES", devices);
		inputEntry.put("JOB_TYPE", "SYNCMLDM_CMD");
		// The activation time is one hour before now and the expiration time one year after now,
		// so the job's window has already begun when it is inserted.
		GregorianCalendar activationTime = new GregorianCalendar();
		activationTime.add(GregorianCalendar.HOUR, -1);
		GregorianCalendar expirationTime = new GregorianCalendar();
		expirationTime.add(GregorianCalendar.YEAR, 1);

		inputEntry.put("ACTIVATION_TIME", activationTime.getTime());
		inputEntry.put("EXPIRATION_TIME", expirationTime.getTime());
		inputEntry.put("JOB_PRIORITY", new Integer(5));

		// The parser's parameter map replaces the empty map created earlier and becomes the
		// generated job's JOB_PARMS.
		newJobParams = parser.getParms();
		inputEntry.put("JOB_PARMS", newJobParams);

		// Submit the generated command job
		try
		{
			// An insert failure is printed and the job is marked failed.
			HashMap allDevices = DM_API.insert("Submitted_Job", inputEntry);
			// On success the new job's JOB_ID from the returned map goes only to standard output.
			Long jobID = (Long)allDevices.get("JOB_ID");
			System.out.println("Job ID = " + jobID);
		}
		catch(DMAPIException ex)
		{
			System.err.println("EXCEPTION: "+ex);
			// Only the status code is set here; the status message and parameters keep whatever
			// values they already had.
			deviceObject.jobStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
		}

	   	DMRASTraceLogger.debug(1048576L, this, "init", DMRASConstants.COMP_PLUGINS,
		 "***** init COMPLETE");
	}

	/**
	 * Only traces the call; the script job processes no commands itself.
	 * @param cmd SyncML command
	 */
	public void process(SmlCmd cmd)
	{
		DMRASTraceLogger.debug(1048576L, this, "process", DMRASConstants.COMP_PLUGINS, "DMSSyncMLDMScriptJob process");
	}

	/**
	 * Completes the job, refreshes the cache of eligible jobs and
	 * reports whether the device has more work to do.
	 * @param statusCode job status code
	 */
	public boolean complete(int statusCode)
	{
		// The result of completeJob is overwritten, so the method returns workToDo's answer, which
		// is asked only after the eligible-job cache has been refreshed for this device.
		boolean flag = SyncMLDMDeviceCommunicationManager.completeJob(deviceObject, statusCode);
		GiveMeAccess.refreshCacheOfEligibleJobs(deviceObject.getDmsPervasiveDeviceID());
		flag = GiveMeAccess.workToDo(deviceObject.getDmsPervasiveDeviceID());
		return flag;
	}

	/**
	 * Splits text such as a=1, b="x y" into variables: '=' closes a key, an unquoted ',' stores
	 * the pending pair, and quotes keep spaces, commas and '=' in the value. Tracing that example
	 * gives a stored as 1, then b stored as x y when the closing quote is reached. Text with no
	 * preceding '=' is never stored, because key stays null.
	 */
	private void processArgs(String args, HashMap vars)
	{
		if (args != null)
		{
			char[] chars = args.toCharArray();
			StringBuffer s = new StringBuffer();
			String key = null;
			boolean isWhitespace = true;
			boolean inQuote = false;

			// Loop for each char
			for (int i = 0; i < chars.length; i++)
			{
				// Look for delimiters
				if (chars[i] == '=' && !inQuote)
				{
					key = s.toString().trim();
					s.setLength(0);
				}
				else if (chars[i] == ' ' && !inQuote)
				{
					// Spaces outside quotes are dropped until a non-space character appears, and
					// also right after a closing quote; the stored unquoted values are trimmed in
					// any case.
					if (isWhitespace == false) s.append(chars[i]);
				}
				else if (chars[i] == ',' && !inQuote)
				{
					if (key != null) vars.put(key, s.toString().trim());
					DMRASTraceLogger.debug(this, "processArgs", DMRASConstants.COMP_PLUGINS, "Variable key=" + key + " value=" + s.toString().trim());
					s.setLength(0);
					key = null;
				}
				else if (chars[i] == '\"')
				{
					// Starting or end quote
					if (inQuote)
					{
						// Ending quote
						inQuote = false;
						isWhitespace = true;

						// Save the value
						vars.put(key, s.toString());
						DMRASTraceLogger.debug(this, "processArgs", DMRASConstants.COMP_PLUGINS, "Variable key=" + key + " value=" + s.toString());
						s.setLength(0);
						key = null;
					}
					else
					{
						// Starting quote
						inQuote = true;
						isWhitespace = false;
					}
				}
				else
				{
					// Any other char
					s.append(chars[i]);
					isWhitespace = false;
				}
			}

			// End of string, assume ending ',' not used
			if (key != null) vars.put(key, s.toString().trim());
		}
	}

}
