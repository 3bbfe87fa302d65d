/*
 * Static facade over one MessageLogger. The static initializer runs once: it attaches a file
 * handler writing DMconsole.log and sets the organization and component. Each method forwards to
 * the logger with a fixed severity. The message methods also pass the MSG_FILE bundle, the key and
 * up to two parameters. Callers supply their own class and method names, which the logger receives
 * as given.
 */
package com.syrerio.dms.console;

import com.ibm.logging.Handler;
import com.ibm.logging.MessageLogger;
import com.ibm.logging.MultiFileHandler;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASLoggers;
import com.syrerio.dms.ras.TivoliFormatter;

/**
 * This class is the static console message logger, writing to DMconsole.log.
 **/

public class ConsoleLogger implements DMRASConstants, ConsoleConstants {

	static final String copyright = "\n\n(C) Copyright Acme Software 2000, 2002\n\n";

	/**
	 * Assigned before the static block runs, since field initializers and static blocks execute in
	 * source order; moving the block above this line would leave msgLogger null there.
	 */
	public static transient MessageLogger msgLogger = DMRASLoggers.getMessageLogger();

	static
	{
		MultiFileHandler msgFileHandler = new MultiFileHandler("DMSFileHdlr",
					"DMS RAS File Handler");

		msgFileHandler.setFileName("DMconsole.log");
		msgFileHandler.addFormatter(new TivoliFormatter());
		msgFileHandler.setMaxFileSize(64);
		msgLogger.addHandler(msgFileHandler);
		msgLogger.setOrganization("Northwind");
		msgLogger.setComponent("Device_Manager_Console");
   }

    public static void exception(String className, String methodName, Exception e)
    {
		// Logs the exception itself at error severity, with no message key.
		msgLogger.exception(MSG_SEVERITY_ERROR,className, methodName, e);
    }

    public static void errorMsg(String className, String methodName,
								String key)
    {
		// The key is looked up in the MSG_FILE bundle; the overloads with parameters pass one or
		// two substitution values.
		msgLogger.msg(MSG_SEVERITY_ERROR,className,
    							methodName, key, MSG_FILE);
    }

	public static void errorMsg(String className, String methodName,
								String key, Object parm1)
    {
		msgLogger.msg(MSG_SEVERITY_ERROR,
    							className, methodName, key, MSG_FILE, parm1);
	}

	public static void errorMsg(String className, String methodName,
								String key, Object parm1, Object parm2)
    {
		msgLogger.msg(MSG_SEVERITY_ERROR,className, methodName, key, MSG_FILE, parm1, parm2);
	}

    public static void warningMsg(String className, String methodName,
									  String key)
    {
		msgLogger.msg(MSG_SEVERITY_WARNING,className,
    							methodName, key, MSG_FILE);
    }

	public static void warningMsg(String className, String methodName,
								  String key, Object parm1)
    {
		msgLogger.msg(MSG_SEVERITY_WARNING,className,
    							methodName, key, MSG_FILE,parm1);
    }

	public static void infoMsg(String className, String methodName,
							   String key)
    {
		msgLogger.msg(MSG_SEVERITY_INFORMATION,className,
    							methodName, key, MSG_FILE);
    }

	public static void infoMsg(String className, String methodName,
							   String key, Object parm1)
    {
		msgLogger.msg(MSG_SEVERITY_INFORMATION,className,
    							methodName, key, MSG_FILE,parm1);
    }
}
