/*
 * Lazily builds one shared MessageLogger and funnels this program's info, warning, error and
 * exception messages into it through static helpers. Each helper first calls getMessageLogger, so
 * the logger exists before the static field is used. The inServerJVM flag is read once, during
 * that first build. It decides whether messages also go to a log file or only to the console, and
 * whether the host name is recorded as server or client.
 */
package com.syrerio.dms.ras;

import com.ibm.logging.ConsoleHandler;
import com.ibm.logging.FileHandler;
import com.ibm.logging.Handler;
import com.ibm.logging.Logger;
import com.ibm.logging.LoggerCfg;
import com.ibm.logging.MessageLogger;
import com.ibm.logging.MultiFileHandler;
import com.syrerio.dms.common.CommonConfig;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class DMRASMessageLogger implements DMRASConstants {
	
	private static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	private static MessageLogger msgLogger = null;
	private static FileHandler msgFileHandler;
	private static ConsoleHandler msgConsHandler;
	/**
	 * Read only while the logger is first built, so setting it after that point does not add a
	 * file handler to the existing logger.
	 */
	private static boolean inServerJVM = true;
	
	private DMRASMessageLogger() {
	}

	/**
	 * Synchronized so threads racing on first use construct only one logger; every later call
	 * returns that same instance.
	 */
	public static synchronized MessageLogger getMessageLogger() {
		if (msgLogger == null) {
			initializeMessageLogger();
		}
		return msgLogger;
	}
	
	/**
	 * Keeps the shared console handler as a single instance if initialization ever runs again.
	 */
	private static void ensureConsoleHandlerIsInitialized() {
		// Make sure we only construct one Console Handler
		if (msgConsHandler == null) {
			msgConsHandler = new ConsoleHandler("DMSConsHdlr", "DMS RAS Console Handler");
		}
	}
	/**
	 * The path joins the configured log directory with the platform separator, for example
	 * "/var/log" and "DMSMsg.log" give "/var/log/DMSMsg.log" on Unix-like systems; the handler
	 * built is a MultiFileHandler.
	 */
	private static FileHandler initializeMessageFileHandler(String nlsKey, String nlsDefaultText, String fileName) {
		FileHandler fileHandler = null;
		fileHandler = new MultiFileHandler(nlsKey, nlsDefaultText);
		
		fileHandler.setFileName(CommonConfig.getLogFileDir() + File.separator + fileName);
		fileHandler.addFormatter(new TivoliFormatter());
		
		return fileHandler;
	}
	
	private static void initializeStaticFields(MessageLogger logger) {
		
		try {
			// set various static fields
			logger.setOrganization("Tivoli");
			logger.setProduct("Tivoli Web Gateway");
			logger.setComponent("Device_Manager_Server");
			
			// If the host name cannot be resolved, organization, product and component stay set
			// and only the server or client name is skipped.
			String hostName = InetAddress.getLocalHost().getHostName();
						
			if (inServerJVM)
				logger.setServer(hostName);
			else
				logger.setClient(hostName);

		} catch (UnknownHostException e) {
			// ignore
		}
	}
	
	private static void initializeMessageLogger() {
		// Construct the message Logger
		msgLogger = new MessageLogger("DMSMsgLogger", "DMS RAS Message Logger");

		// Make sure we only initialize one ConsoleHandler.
		ensureConsoleHandlerIsInitialized();
		
		// we only execute the following code if we are actually in the server.
		// if not, we will only write messages to the console (and not the file)
		
		if (inServerJVM) {
			// Create a Message File Handler and add it to the message logger
			msgFileHandler = initializeMessageFileHandler("DMSFileHdlr", "DMS RAS File Handler", "DMSMsg.log");
			// Added before the console handler, so it comes first in getHandlers.
			msgLogger.addHandler(msgFileHandler);
		}
			
		// Add the Console Handler to the message logger
		msgLogger.addHandler(msgConsHandler);

		// set various static fields
		initializeStaticFields(msgLogger);

		return;
	}
	
	public static boolean inServerJVM() {
		return inServerJVM;
	}
	
	public static void setToServerJVM() {
		inServerJVM = true;
	}
	
	public static void exception(String className, String methodName, Exception e) {
		// Ensures msgLogger is non-null before the field is used directly; each message helper
		// below relies on the same call.
		getMessageLogger();
		msgLogger.exception(4L, className, methodName, e);
	}
	
	public static void infoMsg(String className, String methodName, String key, String msgFile) {
		getMessageLogger();
		// The record type passed varies by helper: infoMsg uses 1L, warningMsg 2L, and errorMsg
		// and exception 4L.
		msgLogger.msg(1L, className, methodName, key, msgFile);
	}
	
	public static void infoMsg(String className, String methodName, String key, String msgFile, Object parm1) {
		getMessageLogger();
		msgLogger.msg(1L, className, methodName, key, msgFile, parm1);
	}
	
	public static void infoMsg(String className, String methodName, String key, String msgFile, Object parm1, Object parm2) {
		getMessageLogger();
		msgLogger.msg(1L, className, methodName, key, msgFile, parm1, parm2);
	}

	public static void warningMsg(String className, String methodName, String key, String msgFile) {
		getMessageLogger();		
		msgLogger.msg(2L, className, methodName, key, msgFile);
	}
	
	public static void warningMsg(String className, String methodName, String key, String msgFile, Object parm1) {
		getMessageLogger();
		msgLogger.msg(2L, className, methodName, key, msgFile, parm1);
	}
	
	public static void warningMsg(String className, String methodName, String key, String msgFile, Object parm1, Object parm2) {
		getMessageLogger();
		msgLogger.msg(2L, className, methodName, key, msgFile, parm1, parm2);
	}

	public static void errorMsg(String className, String methodName, String key, String msgFile) {
		getMessageLogger();
		msgLogger.msg(4L, className, methodName, key, msgFile);
	}
	
	public static void errorMsg(String className, String methodName, String key, String msgFile, Object parm1) {
		getMessageLogger();
		msgLogger.msg(4L, className, methodName, key, msgFile, parm1);
	}
	
	public static void errorMsg(String className, String methodName, String key, String msgFile, Object parm1, Object parm2) {
		getMessageLogger();
		msgLogger.msg(4L, className, methodName, key, msgFile, parm1, parm2);
	}
	
	public static void dumpMessageLoggerQueue() {
		
		getMessageLogger();
		// Walks every handler attached at initialization, so the file handler's queue is dumped
		// only when the logger was built in the server JVM.
		Enumeration handlers = msgLogger.getHandlers();
		while (handlers.hasMoreElements() ) {
			Handler handler = (Handler) handlers.nextElement();
			handler.dumpQueue();
		}
	}
}
