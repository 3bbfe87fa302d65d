package com.ibm.osg.service.deviceagent.nativeinstall.commoninstall;

import com.ibm.osg.service.osgiagent.OSGiAgentService;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleException;
import org.osgi.framework.BundleListener;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.service.log.LogService;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 * The main functions of this class are to expand a ZIP file from a jar resource into the file system, set file permissions (only
 * on Linux), run an optional pre-install program, an optional install program, an optional post-install program and install a control bundle.
 * These user programs may do any kind of installation work.
 * In case there is any problem after the control bundle has been installed, this bundle uninstalls the control bundle again.
 * At the end the results are passed to the OSGiAgent, if it is available.
 * <br>
 * Environment variables enclosed in % are substituted in outputPath, installPgm, uninstallPgm, startPgm and stopPgm.
 * <p>
 * The bundle's configuration dictionary is looked up by bundleName.  The following entries
 * are in the bundle's dictionary:
 * <ul>
 * <li> NativeInstallBundle/DeviceID = "done" once the control bundle is installed, "none" if not. This is to prevent it being installed twice.
 * <li> NativeInstallBundle/ProgramList = comma delimited list of file names that were extracted from the ZIP file.
 * <li> NativeInstallBundle/UninstallPgm = the uninstall program specified in the manifest.
 * <li> NativeInstallBundle/RemoveOnUninstall = yes/no as specified in the manifest.
 * <li> NativeInstallBundle/CleanupAfterInstall = yes/no.
 * </ul>
 * <p>
 * The manifest of the bundle can specify the following headers:
 * <ul>
 * <li> preInstallPgm = program to run before the install program.
 * <li> installPgm = program to run after the pre-install program.
 * <li> postInstallPgm = program to run after the install program.
 * <li> whenToRunPostInstallPgm = SUCCESS/FAILURE/ALWAYS; with SUCCESS the installation stops after a failed pre-install or install program,
 *                                with FAILURE the post-install program is not run after a successful install program.
 * <li> ignoreNonZeroPreInstallReturnCode, ignoreNonZeroInstallReturnCode, ignoreNonZeroPostInstallReturnCode = yes to ignore a nonzero exit value.
 * <li> removeOnUninstall = yes/no, stored in the dictionary.
 * <li> cleanupAfterInstall = yes/no the extracted files are removed after the install tasks are completed.
 * <li> controlBundle = resource name of the control bundle.
 * <li> zipfileName = resource name of the ZIP file to unzip its content to the file system.
 * <li> bundleName = name of the configuration dictionary.
 * <li> outputPath = prefix of the extracted file names.  Example: /usr/tmp/.
 * </ul>
*/

public class NativeInstallBundle implements BundleActivator, BundleListener, ServiceTrackerCustomizer {

	/**
	 * Status codes reported to the agent. errCode starts at OK, and every setErrorMessage call in
	 * this class sets FAILED.
	 */
	public static final int         OK				    = 1;
	public static final int         FAILED			    = 4; 
	/**
	 * null means no message key when the status is OK.
	 */
	public static final String      MSGKEY_OK			 = null;
	public static final String      MSGKEY_ERROR_IN_RUN_PGM			 = "NAT_INST_ERR_IN_RUN_PGM";
	public static final String      MSGKEY_ERROR_IN_EXIT_VALUE			 = "NAT_INST_ERR_IN_EXIT_VALUE";
	public static final String      MSGKEY_NAT_INST_ERR_IN_INSTALL_POST_EXIT			 = "NAT_INST_ERR_IN_INSTALL_POST_EXIT";
	public static final String      MSGKEY_ERROR_IN_INSTALL_CONTROL			 = "NAT_INST_ERR_IN_INSTALL_CONTROL";
	public static final String      MSGKEY_ERROR_EXCEPTION		         = "NAT_INST_ERR_EXCEPTION";			
	public static final String      MSGKEY_ERROR_STOP_BEFORE_RUN_PGM	    = "NAT_INST_ERR_STOP_BEFORE_RUN_PGM";
	public static final String      MSGKEY_ERROR_INIT_DICTIONARY		     = "NAT_INST_ERR_INIT_DICTIONARY";      
	public static final String      MSGKEY_ERROR_GET_DICTIONARY		      = "NAT_INST_ERR_GET_DICTIONARY";       
	public static final String      MSGKEY_ERROR_SET_DICTIONARY		      = "NAT_INST_ERR_SET_DICTIONARY";
	public static final String      MSGKEY_ERROR_IN_UNZIP_FILE         = "NAT_INST_ERR_IN_UNZIP_FILE";			
	public static final String      MSGKEY_ERROR_IN_OSGIAgentService        = "NAT_INST_ERR_IN_OSGIAgentService";
	public static final String      MSGKEY_NAT_INST_REJECT         = "NAT_INST_REJECT";  
	private boolean doneFlag = false;
	private boolean               quit     = false;
	OSGiAgentService osgiAgentService = null;                     /* for setNativeInstallCompletionResults           */
	private NativeInstallResults runResults = null;

	/* Error message parameters */
	private int    errCode = OK;
	private String errMsg  = MSGKEY_OK;
	private ArrayList errParms = new ArrayList();

	/* properties from manifest (after replacing the environment variables for all file names and paths) */

	boolean toRemoveFiles = false;

	private String  propInstallPgm      = null;
	private String  propUninstlPgm      = null;
	private String  propStartPgm        = null;
	private String  propStopPgm         = null;
	private String  propRemoveFiles     = null;
	private String  propCleanupFiles    = null;
	private String  propZipFileName     = null;
	private String  propOutputPath      = null;
	private String  propBundleName      = null;
	private String  propControlJar      = null;
	private String  propPreReq          = null;
	private String  installedPrograms   = "";
	private String  propPreInstallPgm   = null;
	private String  propPostInstallPgm  = null;
	private String  propRebootBeforePreInstall = null; 
	private String  propRebootAfterPreInstall = null; 
	private String  propRebootAfterInstall = null; 
	private String  propRebootAfterPostInstall = null; 
	private String  propRebootOnFailure = null; 
	private String  propPromptToDelayReboot = null; 
	private String  propTimeInSecondsToWaitForUserInputOnRebootPrompt = null;
	private String propIgnoreNonZeroPreInstallReturnCode = null;
	private String propIgnoreNonZeroInstallReturnCode = null;
	private String propIgnoreNonZeroPostInstallReturnCode = null;

	public String ON_INSTALL_FAILURE = "FAILURE";
	public String ON_INSTALL_SUCCESS = "SUCCESS";
	public String ALWAYS = "ALWAYS";
	private String propWhenToRunPostInstallPgm = ON_INSTALL_SUCCESS; //default

	/* Known tags of bundle manifest under Bundle Headers */

	private static final String MANIFEST_PROP_CONTROL = "controlBundle";
	private static final String MANIFEST_PROP_INSTALL =   "installPgm";
	private static final String MANIFEST_PROP_UNINSTL = "uninstallPgm";
	private static final String MANIFEST_PROP_START    = "startPgm"; 
	private static final String MANIFEST_PROP_STOP    = "stopPgm"; 
	private static final String MANIFEST_PROP_REMOVE  = "removeOnUninstall";
	private static final String MANIFEST_PROP_CLEANUP  = "cleanupAfterInstall";
	private static final String MANIFEST_PROP_ZIPFILE  = "zipfileName";
	private static final String MANIFEST_PROP_BUNDLE  = "bundleName";
	private static final String MANIFEST_PROP_OUTPUT  = "outputPath";
	private static final String MANIFEST_PROP_PRE_INSTALL_PGM  = "preInstallPgm";
	private static final String MANIFEST_PROP_POST_INSTALL_PGM  = "postInstallPgm";
	private static final String MANIFEST_PROP_REBOOT_BEFORE_PRE_INSTALL  = "rebootBeforePreInstall";
	private static final String MANIFEST_PROP_REBOOT_AFTER_PRE_INSTALL  = "rebootAfterPreInstall";
	private static final String MANIFEST_PROP_REBOOT_AFTER_INSTALL  = "rebootAfterInstall";
	private static final String MANIFEST_PROP_REBOOT_AFTER_POST_INSTALL  = "rebootAfterPostInstall";
	private static final String MANIFEST_PROP_REBOOT_ON_FAILURE  = "rebootOnFailure";
	private static final String MANIFEST_PROP_PROMPT_TO_DELAY_REBOOT  = "promptToDelayReboot";
	private static final String MANIFEST_PROP_WHEN_TO_RUN_POST_INSTALL_PGM  = "whenToRunPostInstallPgm";
	private static final String MANIFEST_PROP_TIME_IN_SECONDS_TO_WAIT_FOR_USER_INPUT_ON_REBOOT_PROMPT  = "timeInSecondsToWaitForUserInputOnRebootPrompt";
	private static final String MANIFEST_PROP_IGNORE_NON_ZERO_PRE_INSTALL_RETURN_CODE ="ignoreNonZeroPreInstallReturnCode";
	private static final String MANIFEST_PROP_IGNORE_NON_ZERO_INSTALL_RETURN_CODE ="ignoreNonZeroInstallReturnCode";
	private static final String MANIFEST_PROP_IGNORE_NON_ZERO_POST_INSTALL_RETURN_CODE ="ignoreNonZeroPostInstallReturnCode";

	/* (Bundle Name) dictionary keys and bundle's resources */

	static Class configAdminClassLiteral;

	/**
	 * Resolved once, when the class is initialized. If the ConfigurationAdmin API cannot be
	 * loaded, classForName raises NoClassDefFoundError and this class fails to initialize.
	 */
	private static final String CMADMIN_CLASS
	 = ((configAdminClassLiteral == null) ? (configAdminClassLiteral = classForName("org.osgi.service.cm.ConfigurationAdmin")) :
	                                       configAdminClassLiteral)
	                                                                                                .getName();

	private static final String INSTALL_ID = "DeviceID";
	private static final String FILES_ID = "ProgramList";
	private static final String PGM_ID = "UninstallPgm";
	private static final String REMOVE_ID = "RemoveOnUninstall";
	private static final String CLEANUP_ID = "CleanupAfterInstall";
	private static final String INSTALL_KEY = "NativeInstallBundle/"+INSTALL_ID;
	private static final String FILES_KEY = "NativeInstallBundle/"+FILES_ID;
	private static final String PGM_KEY = "NativeInstallBundle/"+PGM_ID;
	private static final String REMOVE_KEY = "NativeInstallBundle/"+REMOVE_ID;
	private static final String CLEANUP_KEY = "NativeInstallBundle/"+CLEANUP_ID;
	private static final String PROPERTY_NAME = "NativeInstallBundleSystem";
	private static final String BUNDLE_INSTALLED = "done";
	private static final String BUNDLE_NOT_INSTALLED = "none";

	private static final String NATIVE_APP = "com.ibm.osg.service.deviceagent.nativeinstall",
	                            WATCH_DOG = "com.ibm.osg.service.deviceagent.nativeinstall.watchdog";

	private InputStream rfis;

	private BundleContext bc;
	protected ServiceRegistration registration;
	Dictionary cprops = null;
	ConfigurationAdmin cmSvc = null;
	ServiceTracker configAdminTracker = null;
	Thread installThread;
	/*Variables for environment variable conversion*/
	Properties systemVars = new Properties();

	/* trace services */
	LogTracker log = null;

	/**
	 * Internal results of runPgm, separate from the OK and FAILED status codes.
	 */
	private final int RUNPGM_OK     = 0;
	private final int RUNPGM_FAILED = -1;
	private final int RUNPGM_NOT_RUN = 1;

	public NativeInstallBundle() {
	}

	/*******************************************************************************/
	/* This method uses runtine.exec to find out system environmental variables.          */
	/*******************************************************************************/
	private void initSystemVars() {
		String line = null;

		Runtime rt = Runtime.getRuntime();
		Process proc = null;
		String s = "env", 
		os_name = System.getProperty("os.name").toLowerCase();

		try {
			// Windows 9x lists variables with "command.com /c set", and the other Windows
			// versions with "cmd.exe /c set". All other systems run "env".
			if (os_name.indexOf("windows 9") > -1) 
				s = "command.com /c set";
			else if (os_name.startsWith("windows")) 
				s = "cmd.exe /c set";

			proc = rt.exec(s);
			BufferedReader myReader
			 = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			while ((line = myReader.readLine()) != null) {
				// Each line is split at its first '=', so a value may itself contain '='. A line
				// without '=' is skipped.
				int i = line.indexOf('=');
				if (i == -1)
					continue;
				String key = line.substring(0,i);
				String value = line.substring(i+1);
				systemVars.setProperty(key,value);
			}
		}
		catch (Exception ex) {
		}
		finally {
			if (proc != null) {
				try {
					proc.getOutputStream().close();
					proc.getErrorStream().close();
					proc.getInputStream().close();
				}
				catch (IOException ex) {
				}
			}
		}
	}

	/*******************************************************************************/
	/* This method finds out the value of the path with the environmental vatiables replaced.           */
	/* The user environment variables are specified enclosed with % at the beginning and end of the     */
	/* variable name. */
	/*******************************************************************************/
	private String getSystemVar(String path) {
		String varValue = null;
		int prefix = 0;
		int suffix = 0;

		if (path == null)
			return path;
		if (path.length() == 0)
			return path;
		// The environment is read on first use. If that read yields nothing, it is tried again on
		// every later call.
		if (systemVars.size() == 0)
			initSystemVars();

		/* check for prefix enclosing char */
		prefix = path.indexOf("%");
		if (prefix == -1)
			return path;
		suffix = path.substring(prefix+1,path.length()).indexOf("%");
		if (suffix == -1)
			return path;
	
		// Worked example: path "%HOME%/x" with HOME=/home/u gives prefix 0 and suffix 4 (the index
		// of % in "HOME%/x"). That makes firstVarlen 5 and firstVar "HOME", and the result is
		// "/home/u/x".
		int firstVarlen = suffix+prefix+1;
		String firstVar = path.substring(prefix+1,firstVarlen);
		varValue = systemVars.getProperty(firstVar); // find out the substitution value.
		// An unknown variable is left as written, and later %var% in the same path are still
		// substituted.
		if (varValue == null)
			return path.substring(0,firstVarlen+1) + getSystemVar(path.substring(firstVarlen+1));

		StringBuffer newPath = new StringBuffer();
		newPath.append(path.substring(0,prefix));
		newPath.append(varValue);
		newPath.append(path.substring(firstVarlen+1, path.length()));
		path = newPath.toString();

		// Each call replaces only the leftmost %var%; the recursion handles the next one.
		if (path.indexOf("%") != -1)
			path = getSystemVar(path);

		return path;
	} /* end of substitute the environment variables for %var% */
	/*******************************************************************************/
	private void mySleep(int seconds) {

		try {
			// An interrupt ends the sleep early without notice.
			Thread.sleep(seconds * 1000);
		}
		catch (Exception ex) {
		}/* end try */
	}

	/*******************************************************************************/
	/*   BundleListener                                                            */
	/*             receive bundle start events and uninstalls the bundle           */
	/*******************************************************************************/
	public void bundleChanged(BundleEvent event) {
		if (event.getBundle() == bc.getBundle()
		  && event.getType() == BundleEvent.STARTED) {
			// Pairs with installCleanup. When cleanup ran while start() was still executing, the
			// bundle could not uninstall itself there, so it does so here once STARTED arrives.
			if (doneFlag) {
				try {
					log.log(LogService.LOG_DEBUG, bc.getBundle()
					                           .getLocation()
					 + ": start event received and done is true. Uninstalling...");
					bc.getBundle().uninstall();

				}
				catch (BundleException ex) {
					log.log(LogService.LOG_DEBUG, "NativeInstallBundle.bundleChanged() Bundle exception received:"
					 + ex
					 + ". Ignore it");

				}
			}
		}
		if (event.getBundle() == bc.getBundle()
		  && event.getType() == BundleEvent.STOPPED) {
			log.log(LogService.LOG_DEBUG, "Bundle is STOPPED");
			// Cleanup runs here only when the install thread is not running. Otherwise that
			// thread calls installCleanup itself when it reaches its end.
			if (!doneFlag && (installThread == null || !installThread.isAlive()))
				installCleanup(toRemoveFiles);

		}

	}

	/*******************************************************************************/
	/*   ServiceTrackerCustomizer                                                  */
	/*******************************************************************************/

	public Object addingService(ServiceReference ref) {
		Object result = null;

		String[] objectClasses = (String[]) ref.getProperty("objectClass");
		for (int i = 0; i < objectClasses.length; i++) {
			if (objectClasses[i].equals(CMADMIN_CLASS)) {
				// The dictionary is read as soon as ConfigurationAdmin appears. If that fails,
				// null is returned and the tracker does not track this service.
				cmSvc = (ConfigurationAdmin) bc.getService(ref);
				try {
					getDictionary();
				}
				catch (Exception ex) {
					cmSvc = null;
				}
				result = cmSvc;
			}
		}
		return result;
	}

	/**
	 * modifiedService - ServiceTrackerCustomizer
	 */
	public void modifiedService(ServiceReference ref, Object obj) {

	}

	/**
	 * removedService - ServiceTrackerCustomizer
	 */
	public void removedService(ServiceReference ref, Object obj) {
		if (obj == cmSvc)
			cmSvc = null;
		bc.ungetService(ref);
	}

	/******************************************************************************
	* setErrorMessage
	******************************************************************************/
	private void setErrorMessage(int status, String msgKey) {
		// Each call replaces the whole error state, so only the last recorded failure reaches the
		// agent.
		errCode = status;
		errMsg = msgKey;
		errParms = new ArrayList();

	}

	/******************************************************************************
	* setErrorMessage
	******************************************************************************/
	private void setErrorMessage(int status, String msgKey, String p1) {
		errCode = status;
		errMsg = msgKey;
		errParms = new ArrayList();
		errParms.add(p1);

	}

	/******************************************************************************
	* setErrorMessage
	******************************************************************************/
	private void setErrorMessage(int status, String msgKey, String p1, String p2) {
		errCode = status;
		errMsg = msgKey;
		errParms = new ArrayList();
		errParms.add(p1);
		errParms.add(p2);

	}

	/******************************************************************************
	* setErrorMessage
	******************************************************************************/
	private void setErrorMessage(int status, String msgKey, String p1, String p2, String p3) {
		errCode = status;
		errMsg = msgKey;
		errParms = new ArrayList();
		errParms.add(p1);
		errParms.add(p2);
		errParms.add(p3);

	}

	/*******************************************************************************/
	private void initDictionaryItem(String dictItemName,
	                                String dictItemKey,
	                                String dictDefaultValue)
	throws NativeInstallException {

		/* If the item is not found, then try a localized string if any, else the default value. */
		if (cprops.get(dictItemKey) == null) {
			try {
				PropertyResourceBundle bundle 
				 = (PropertyResourceBundle) PropertyResourceBundle.getBundle(PROPERTY_NAME);
				String tempID = bundle.getString(dictItemName);
				cprops.put(dictItemKey, tempID);

			}
			catch (Exception ex) {

				try {
					cprops.put(dictItemKey, dictDefaultValue);
				}
				catch (Exception ex1) {
					log.log(LogService.LOG_DEBUG, bc.getBundle()
					                           .getLocation()
					 + "initDictionaryItem Exception.");
					ex.printStackTrace(System.out);
					setErrorMessage(FAILED, MSGKEY_ERROR_INIT_DICTIONARY, dictItemName, ex.toString());
					throw new NativeInstallException(this);
				}/* end catch */
			}/* end catch  */
		}/* end if no DeviceID  */
	}

	/*******************************************************************************/
	/* Initialize dictionary. */
	/*******************************************************************************/
	private void initDictionary()
	throws NativeInstallException {
		initDictionaryItem(INSTALL_ID, INSTALL_KEY, BUNDLE_NOT_INSTALLED);
		initDictionaryItem(FILES_ID, FILES_KEY, "");
		initDictionaryItem(PGM_ID, PGM_KEY, "");
		initDictionaryItem(REMOVE_ID, REMOVE_KEY, "yes");
		initDictionaryItem(CLEANUP_ID, CLEANUP_KEY, "no");

	}/* end of initDictionary  */

	/*******************************************************************************/
	/* Count dictionary bundles with the same name  */
	/*******************************************************************************/
	private int countBundle(String searchBundle)
	{
		// The count includes this bundle when its own Bundle-Name matches. The comparison ignores
		// case, and bundles without a Bundle-Name header are skipped.
		Bundle theBundles[] = bc.getBundles();

		Dictionary bHeaders = null;
		Bundle theBundle = null;
		String bundleName = null;
		int result = 0;

		for (int i = 0; i < theBundles.length; i++)
		{
			bHeaders = theBundles[i].getHeaders();
			bundleName = (String) bHeaders.get("Bundle-Name");
			if (bundleName != null && bundleName.equalsIgnoreCase(searchBundle))
				result++;
		}/* end for */
		return result;
	}/* end of countBundle */
	/*******************************************************************************/
	/* Get Dictionary for the bundle */
	/*******************************************************************************/
	private void getDictionary()
	throws NativeInstallException {

		Configuration cfig = null;

		try {
			cfig = cmSvc.getConfiguration(propBundleName);
			boolean firstRead = (cprops == null);
			cprops = cfig.getProperties();
			/* the dictionary is initialized again when it is missing or, on the first
			 * read, when no other bundle with the same name is installed.
			 */
			if (cprops == null || 
			   (firstRead && countBundle(propBundleName) <= 1 && cprops != null)) {     
				cprops = new Hashtable();
				initDictionary();
				setDictionary();

			}/* end if  */
		}
		catch (Exception ex) {
			log.log(LogService.LOG_DEBUG, bc.getBundle().getLocation()
			 + ": Exception");
			ex.printStackTrace(System.out);
			setErrorMessage(FAILED, MSGKEY_ERROR_GET_DICTIONARY, ex.toString());
			throw new NativeInstallException(this);

		}/* end catch  */
	}/* end of getDictionary */

	/*******************************************************************************/
	/* Set Dictionary for the bundle */
	/*******************************************************************************/
	private void setDictionary()
	throws NativeInstallException {

		Configuration cfig = null;

		try {
			cfig = cmSvc.getConfiguration(propBundleName);
			// update() writes the whole dictionary. Only IOException is mapped to the
			// set-dictionary error.
			cfig.update(cprops);

		}
		catch (IOException ex) {
			log.log(LogService.LOG_DEBUG, bc.getBundle().getLocation()
			 + ": setDictionary Exception.");
			ex.printStackTrace(System.out);
			setErrorMessage(FAILED, MSGKEY_ERROR_SET_DICTIONARY, ex.toString());
			throw new NativeInstallException(this);
		}
	}/* end of setDictionary */

	/*******************************************************************************/
	/* Get DictionaryItem for the bundle */
	/*******************************************************************************/
	private String getDictionaryItem(String item)
	throws NativeInstallException {

		String rValue = null;
		// Each read fetches the configuration again, which can rebuild it with defaults as
		// getDictionary describes.
		getDictionary(); /* refresh the data */
		rValue = (String) cprops.get(item);
		return rValue;

	}/* end of getDictionaryItem */

	/*******************************************************************************/
	/* Set DictionaryItem for the bundle */
	/*******************************************************************************/
	private void setDictionaryItem(String item, String value)
	throws NativeInstallException {

		String localValue = value;
		// Hashtable does not accept null values, so a missing header is stored as an empty string.
		if (value == null)
			localValue = "";
		cprops.put(item, localValue); /* update place holder */
		setDictionary(); /* may throw exception  */

	}/* end of setDictionaryItem */

	/*******************************************************************************/
	/* removeFile */
	/*******************************************************************************/
	private void removeFile(String fileName) {

		log.log(LogService.LOG_DEBUG, bc.getBundle().getLocation()
		 + ": deleting: " 
		 + fileName);

		try {
			File f = new File(fileName);
			if (f.exists())
				f.delete();
		}
		catch (Exception ex) {
		}

	}/* end of removeFile */

	/*******************************************************************************/
	/* removeFiles */
	/*******************************************************************************/
	private void removeFiles() {

		int Count; /* count of the tokens */
		String pList = null;
		// Files are deleted only when cleanupAfterInstall is "yes" in any letter case. start()
		// defaults the header to "no".
		if (propCleanupFiles.toLowerCase().equals("yes")) {
			try {
				pList = getDictionaryItem(FILES_KEY);
			}
			catch (Exception ex) {
			}/* end catch */

			if (pList != null) {
				// StringTokenizer skips empty tokens, so the trailing comma left by unzipFile
				// yields no empty file name.
				StringTokenizer tokens = new StringTokenizer(pList, ",");
				Count = tokens.countTokens();
				for (int i = 0; i < Count; i++) {
					String fileName = tokens.nextToken();
					removeFile(fileName);
				}/* end for */
			}/* end if !=null */
		}/* end if cleanup is yes */
	}/* end of removeFiles */

	/*******************************************************************************/
	/* runPgmSubMethod */
	/* runs the command and records its output and return code */
	/*******************************************************************************/
	private void runPgmSubMethod(String commandLine, NativeResults out)
	throws Exception {
		log.log(LogService.LOG_DEBUG, bc.getBundle().getLocation()
		 + ": exec: " 
		 + commandLine);
		Process proc = Runtime.getRuntime().exec(commandLine);

		InputStream stdout = proc.getInputStream();
		InputStream stderr = proc.getErrorStream();

		/* starts the threads to read stdout and stderr */
		MonitorInputStreamThread stdoutThread = new MonitorInputStreamThread(this, stdout);
		stdoutThread.start();
		MonitorInputStreamThread stderrThread = new MonitorInputStreamThread(this, stderr);
		stderrThread.start();

		// this while loop checks the two threads that are monitoring
		// stdout and stderr and waits for them to finish.

		/* Check termination */
		while (stdoutThread.isAlive() || stderrThread.isAlive()) {
			Thread.sleep(3000);
		}

		String stdoutStr = stdoutThread.getOutput();
		String stderrStr = stderrThread.getOutput();

		out.setStdoutString(stdoutStr);
		out.setStderrString(stderrStr);

		// wait for the process to terminate (just in case!).

		proc.waitFor();
		int rc = proc.exitValue();
		out.setReturnCode(rc);

		log.log(LogService.LOG_DEBUG, "returnCode=" 
		 + out.getReturnCode() 
		 + " stdout = " 
		 + out.getStdoutString() 
		 + " stderr = "
		 + out.getStderrString());

	}/* end of runPgmSubMethod */

	/*******************************************************************************/
	/* runPgm */
	/* returns RUNPGM_FAILED if error occurs, RUNPGM_NOT_RUN if there is no command */
	/*******************************************************************************/
	private int runPgm(String commandLine, NativeResults nativeResults) {
		// Returns RUNPGM_NOT_RUN for a null command line, RUNPGM_OK when the program ran whatever
		// its exit value, and RUNPGM_FAILED when it could not be run. The exit value itself is
		// kept in nativeResults.
		int statusCode = RUNPGM_NOT_RUN;
		if (commandLine != null) {
			statusCode = RUNPGM_OK;
			try {
				runPgmSubMethod(commandLine, nativeResults);
			}
			catch (Exception ex) { /* maybe, it fails because of file permission */

				if (runCommand("chmod 777 " + commandLine))
					try {
						runPgmSubMethod(commandLine, nativeResults);
					}
					catch (Exception ex1) {
						statusCode = RUNPGM_FAILED;
						log.log(LogService.LOG_ERROR, bc.getBundle().getLocation()
						 + ": runPgm error: commandLine: " 
						 + commandLine 
						 + " msg: " 
						 + ex1);
						ex1.printStackTrace(System.out);
						setErrorMessage(FAILED, MSGKEY_ERROR_IN_RUN_PGM, commandLine, ex1.toString());
					}/* end catch */
				else {
					statusCode = RUNPGM_FAILED;
					log.log(LogService.LOG_ERROR, bc.getBundle().getLocation()
					 + ": runPgm error: commandLine: " 
					 + commandLine 
					 + " msg: " 
					 + ex);
					ex.printStackTrace(System.out);
					setErrorMessage(FAILED, MSGKEY_ERROR_IN_RUN_PGM, commandLine, ex.toString());
				}/* end else */
			}/* end catch */
		}/* end of if commandLine */

		return statusCode;
	}/* end of runPgm */
	/*******************************************************************************/
	/* runCommand */
	/* Executes the command and waits for completion */
	/*******************************************************************************/
	private boolean runCommand(String commandLine) {
		// Returns false only if the command cannot be started or the wait is interrupted. A
		// nonzero exit value still counts as true.
		boolean result = true;
		try {
			Process proc = Runtime.getRuntime().exec(commandLine);
			proc.waitFor();
		}
		catch (Exception ex) {
			result = false;
		}
		return result;
	}

	/*******************************************************************************/
	/* unzipFile */
	/*******************************************************************************/
	private void unzipFile()
	throws NativeInstallException {
		final int BUFFER = 2048;
		int i = 0;
		BufferedOutputStream dest = null;
		InputStream input = null;
		ZipInputStream zinput = null;
		try {
			input = getClass().getResourceAsStream("/"+propZipFileName);
			// A missing ZIP resource is only logged. The run goes on without extracted files, and
			// the file list in the dictionary is left unchanged.
			if (input == null) {
				log.log(LogService.LOG_DEBUG, bc.getBundle().getLocation()
				 + ": error null input stream:"
				 + propZipFileName);
				return;
			}
				
			zinput = new ZipInputStream(input);
			ZipEntry entry = null;
			// Iterate through each zip entry in the zip file
			while ((entry = zinput.getNextEntry()) != null) {
				log.log(LogService.LOG_DEBUG, bc.getBundle().getLocation()
				 + " Installing: "
				 + propOutputPath 
				 + entry.getName());
				// Entries with a ".." component are rejected before anything is written, so no
				// extracted path climbs above outputPath. The IOException ends the unzip with the
				// unzip error.
				if (!isRelativeEntryName(entry.getName())) {
					throw new IOException("invalid entry name: " + entry.getName());
				}
				if (entry.isDirectory()) {
					// Assume directories are stored parents first then children.
					(new File(propOutputPath + entry.getName())).mkdir();
					continue;
				}
				int count;
				byte data[] = new byte[BUFFER];

				// outputPath is prepended by plain concatenation and needs its own trailing
				// separator, e.g. "/usr/tmp/" plus "bin/a.sh".
				File unzipFile =  new File(propOutputPath + entry.getName());
				File unzipFileParent = new File(unzipFile.getParent());
				unzipFileParent.mkdirs();

				// An existing file of the same name is replaced.
				if (unzipFile.exists())
					unzipFile.delete();
				FileOutputStream fos = new FileOutputStream(unzipFile);
				dest = new BufferedOutputStream(fos, BUFFER);
				// Write the file to the disk
				while ((count = zinput.read(data, 0, BUFFER)) != -1) {
					dest.write(data, 0, count);
				}
				dest.flush();
				dest.close();
				// Permissions are changed only on Linux, and runCommand ignores the exit value of
				// chmod.
				String myOS = System.getProperty("os.name").toLowerCase();
				if (myOS.startsWith("linux")) {
					runCommand("chmod a+rx " + propOutputPath + entry.getName());
				}
				// Each extracted file is appended with a trailing comma, e.g.
				// "/usr/tmp/a.sh,/usr/tmp/b.sh,". Directories are not listed, so cleanup deletes
				// only files.
				installedPrograms = installedPrograms + propOutputPath + entry.getName() + ",";
			}
			

			zinput.close();
			/* Record installed programs */
			setDictionaryItem(FILES_KEY, installedPrograms);
		}
		catch (Exception e) {
			log.log(LogService.LOG_DEBUG, 
			 "exception received: " 
			 + e.toString() 
			 + ". Ignore.");
			e.printStackTrace(System.out);
			setErrorMessage(FAILED, MSGKEY_ERROR_IN_UNZIP_FILE, propZipFileName, e.toString());
			try {
				if (dest != null)
					dest.close();
			}
			catch (IOException ex) {
			}
			try {
				if (zinput != null)
					zinput.close();
			}
			catch (IOException ex) {
			}
			throw new NativeInstallException(this);
		}/* end catch */
	}

	/*******************************************************************************/
	/* isRelativeEntryName */
	/* true if no component of the entry name refers to a parent folder */
	/*******************************************************************************/
	private static boolean isRelativeEntryName(String name) {
		// Both '/' and '\' count as separators, so "a/../b" and "a\..\b" are both rejected, while
		// "a..b" is accepted.
		StringTokenizer parts = new StringTokenizer(name, "/\\");
		while (parts.hasMoreTokens()) {
			if (parts.nextToken().equals(".."))
				return false;
		}
		return true;
	}

	/*******************************************************************************/
	/* CLEAN UP  */
	/*******************************************************************************/
	private void installCleanup(boolean toRemoveFiles)
	{

		if (toRemoveFiles == true)
			removeFiles();
		log.log(LogService.LOG_DEBUG, "cleanup...");
		if (osgiAgentService != null) {

			/* notify OSGiAgent that the native install is complete  */
			log.log(LogService.LOG_DEBUG, "setting waitfornativeinstalltocomplete to false");
			// The completion results are handed over before the wait flag goes false, so they are
			// in place when the agent stops waiting.
			runResults.setResutls(errCode, errMsg, errParms);
			try {
				osgiAgentService.setNativeInstallCompletionResults(runResults.getHashtable());
				osgiAgentService.setWaitForNativeInstallToComplete(false);
			}
			catch (java.lang.NoSuchMethodError nse) {
				log.log(LogService.LOG_DEBUG, "Prior agent version, method(s) not found");
			}

			log.log(LogService.LOG_DEBUG, "errCode=" 
			 + runResults.getStatusCode()
			 + " msg=" 
			 + runResults.getMsgKey());
		}
		else
			log.log(LogService.LOG_DEBUG
			 , "OSGiAgentService is not available. Don't notify it");
		// Set before the self-uninstall so both the STARTED and STOPPED handlers in bundleChanged
		// take the finished path.
		doneFlag = true;

		try {
			// During start() the bundle is STARTING, not ACTIVE. If the install thread finishes
			// before start() returns, this self-uninstall is skipped, and bundleChanged uninstalls
			// the bundle on the STARTED event instead, because doneFlag is already true by then.
			if (bc != null 
			  && bc.getBundle() != null
			  && bc.getBundle().getState() == Bundle.ACTIVE) {
				log.log(LogService.LOG_DEBUG, "uninstall myself...");
				bc.getBundle().uninstall();
			}/* end if  */
		}
		catch (Exception ex) {
		}/* end catch  */
	}

	/*******************************************************************************/
	/* Run actual installation */
	/*******************************************************************************/
	private void install() {

		Bundle b = null;
		log.log(LogService.LOG_DEBUG, bc.getBundle().getLocation()
		 + ": Install started on different thread....");

		// Every break installSteps jumps past the remaining steps to installCleanup. That call
		// reports errCode, errMsg and errParms to the agent and uninstalls this bundle.
		installSteps:
		if (!quit) {

			/** continue only if there is an OSGiAgent service **/

			if (osgiAgentService == null) {
				try {
					ServiceReference ref = null;
					String name = "com.ibm.osg.service.osgiagent.OSGiAgentService";
					ref = bc.getServiceReference(name);
					osgiAgentService = (OSGiAgentService) bc.getService(ref);
				}
				catch (Exception ex) {
					log.log(LogService.LOG_DEBUG, "cannot obtain osgiAgentService."
					 + " Possible OSGiAgent or device agent is not started."
					 + " Exception:"
					 + ex.toString());
					setErrorMessage(FAILED, MSGKEY_ERROR_IN_OSGIAgentService, ex.toString());
					break installSteps;
				}/* end catch */
			}/* end obtain osgi agent service  */

			NativeResults preInstall = new NativeResults();
			NativeResults install = new NativeResults();
			NativeResults postInstall = new NativeResults();

			if(propIgnoreNonZeroPreInstallReturnCode != null && propIgnoreNonZeroPreInstallReturnCode.equalsIgnoreCase("yes")){
				preInstall.setIgnoreNonZeroRC(true);
			}
			if(propIgnoreNonZeroInstallReturnCode != null && propIgnoreNonZeroInstallReturnCode.equalsIgnoreCase("yes")){
				install.setIgnoreNonZeroRC(true);
			}
			if(propIgnoreNonZeroPostInstallReturnCode != null && propIgnoreNonZeroPostInstallReturnCode.equalsIgnoreCase("yes")){
				postInstall.setIgnoreNonZeroRC(true);
			}

			// If no ConfigurationAdmin has been tracked yet, cmSvc is null. getDictionary then
			// fails, and the run ends with the get-dictionary error.
			try {
				String dictControl = getDictionaryItem(INSTALL_KEY);

				/* is the control bundle already installed? we should not install it any more. */
				if (dictControl.equals(BUNDLE_INSTALLED)) {

					log.log(LogService.LOG_DEBUG, bc.getBundle().getLocation()
					 + ": bundle indicated in dictionary installed already. User programs are not run. Control bundle is not started cleanup...");
					setErrorMessage(FAILED, MSGKEY_NAT_INST_REJECT);
					break installSteps;
				}/* end of dictControl */

				setDictionaryItem(PGM_KEY, propUninstlPgm);
				setDictionaryItem(REMOVE_KEY, propRemoveFiles);
			}
			catch (NativeInstallException nie) {
				break installSteps;
			}/* end catch */

			/**
			 * from this point, if error occurs, the extracted files may be removed on cleanup *
			 */

			try {

				/** Unzip files into working file system * */

				unzipFile();

				// Set only after a successful unzip, so a failure before this point never deletes
				// the listed files. Removal also requires cleanupAfterInstall to be yes.
				toRemoveFiles = true;

				if (quit) {
					break installSteps;
				}

				/** Run pre-install program * */
				/* progress: 1 = done, 2 = problem, 3 = stopped */
				int returnCode = 0;
				log.log(LogService.LOG_DEBUG, "******run preinstall program: " 
				 + propPreInstallPgm);
				returnCode = runPgm(propPreInstallPgm, preInstall);

				// RUNPGM_NOT_RUN (no program header) also takes this branch, so a missing program
				// counts as done with progress 1. The exit value is checked only when the program
				// actually ran. A stop request during the program sends control to the failure
				// branch.
				if (returnCode != RUNPGM_FAILED && !quit) {
					runResults.setPreInstall(preInstall.getHashtable());
					preInstall.setProgress(NativeResults.SUCCESS);

					if (returnCode == RUNPGM_OK 
					  && preInstall.getReturnCode() != 0 && !(preInstall.getIgnoreNonZeroRC())) {
						log.log(LogService.LOG_DEBUG, "Nonzero exit value recieved after running user preinstall program. Install program is not run: "
						 	+ preInstall.getReturnCode());
						preInstall.setProgress(NativeResults.FAILED_AND_CONTINUE);

						// The error is recorded even when the mode lets the run continue, so it
						// still reaches the agent at the end.
						setErrorMessage(FAILED, MSGKEY_ERROR_IN_EXIT_VALUE,"PRE-INSTALL",
							preInstall.getReturnCode()+"", preInstall.getIgnoreNonZeroRC()+"");

						if (propWhenToRunPostInstallPgm.equalsIgnoreCase(ON_INSTALL_SUCCESS)) {
							preInstall.setProgress(NativeResults.FAILED_AND_STOP);
							break installSteps;
						}						
					}
				}
				else{
                    // run pre-install failure
					preInstall.setProgress(NativeResults.FAILED_AND_CONTINUE);
					setErrorMessage(FAILED, MSGKEY_ERROR_IN_EXIT_VALUE,"PRE-INSTALL",
						preInstall.getReturnCode()+"", preInstall.getIgnoreNonZeroRC()+"");
					if (propWhenToRunPostInstallPgm.equalsIgnoreCase(ON_INSTALL_SUCCESS)) {
							preInstall.setProgress(NativeResults.FAILED_AND_STOP);
							break installSteps;
					}	
				}
					/** Run main install program * */
				if (preInstall.getProgress() == NativeResults.SUCCESS) {
					log.log(LogService.LOG_DEBUG, "***run install program: " 
					 + propInstallPgm);
					returnCode = runPgm(propInstallPgm, install);

					if (returnCode != RUNPGM_FAILED && !quit) {

						runResults.setInstall(install.getHashtable());

						install.setProgress(NativeResults.SUCCESS);

						if (returnCode == RUNPGM_OK 
						  && install.getReturnCode() != 0 
						  && !(install.getIgnoreNonZeroRC())) {

							install.setProgress(NativeResults.FAILED_AND_CONTINUE);
							if (propWhenToRunPostInstallPgm.equalsIgnoreCase(ON_INSTALL_SUCCESS)) {
								log.log(LogService.LOG_DEBUG, "Nonzero exit value received after running user install program due to bad install exit value"
								 + " and postInstall is not run: " 
								 + install.getReturnCode());
								install.setProgress(NativeResults.FAILED_AND_STOP);
								setErrorMessage(FAILED, MSGKEY_ERROR_IN_EXIT_VALUE,"INSTALL",
												install.getReturnCode()+"", install.getIgnoreNonZeroRC()+"");
								break installSteps;
							}
						}
					}
					else {

						install.setProgress(NativeResults.FAILED_AND_CONTINUE);
						setErrorMessage(FAILED, MSGKEY_ERROR_IN_EXIT_VALUE,"INSTALL",
							install.getReturnCode()+"", install.getIgnoreNonZeroRC()+"");

						/* If postInstall may run when install fails, go ahead to postInstall. */
						if (propWhenToRunPostInstallPgm.equalsIgnoreCase(ON_INSTALL_SUCCESS)) {
							log.log(LogService.LOG_DEBUG, "Nonzero exit value received after running user install program due to bad install exit value"
							 + " and postInstall is not run: " 
							 + install.getReturnCode());
							install.setProgress(NativeResults.FAILED_AND_STOP);
							setErrorMessage(FAILED, MSGKEY_ERROR_IN_EXIT_VALUE,"INSTALL",
								install.getReturnCode()+"", install.getIgnoreNonZeroRC()+"");
							break installSteps;
						}
					}/* end else */
				}/* end of run install */

				/** 
				 * Run postinstall program, unless install completed and whenToRunPostInstallPgm is "FAILURE"
				 */

				if (install.getProgress() != NativeResults.SUCCESS 
				  || !propWhenToRunPostInstallPgm.equalsIgnoreCase(ON_INSTALL_FAILURE)) {
					log.log(LogService.LOG_DEBUG, "******run PostInstall program: " 
					 + propPostInstallPgm);
					returnCode = runPgm(propPostInstallPgm, postInstall);

					// A post-install program that could not be run, or a stop request, ends the
					// run without recording the post-install results in runResults.
					if (returnCode == RUNPGM_FAILED || quit) {
						break installSteps;
					}

					runResults.setPostInstall(postInstall.getHashtable());

					postInstall.setProgress(NativeResults.SUCCESS);

					if (returnCode == RUNPGM_OK 
					  && postInstall.getReturnCode() != 0 
					  && !(postInstall.getIgnoreNonZeroRC())) {
						log.log(LogService.LOG_DEBUG, "quit after postInstall due to postInstall's bad exit value : " 
						 + postInstall.getReturnCode());
						/* Bad exit value from postInstall will terminate the progress */
						postInstall.setProgress(NativeResults.FAILED_AND_STOP);
						setErrorMessage(FAILED, MSGKEY_ERROR_IN_EXIT_VALUE,"POST",
							postInstall.getReturnCode()+"", postInstall.getIgnoreNonZeroRC()+"");
						break installSteps;
					}

					// Reached only when the install program failed but whenToRunPostInstallPgm let
					// the post-install program run. The install failure still ends the run before
					// the control bundle is installed.
					if (install.getProgress() == NativeResults.FAILED_AND_CONTINUE) {
						log.log(LogService.LOG_DEBUG, "Nonzero exit value received after postInstall program due to bad install exit value");
						/* Bad exit value from install will terminate the progress */
						setErrorMessage(FAILED, MSGKEY_NAT_INST_ERR_IN_INSTALL_POST_EXIT
							,install.getReturnCode()+"",install.getIgnoreNonZeroRC()+"");
						break installSteps;

					}
				}/* end of post install */

				/**
				 * Install control program.
				 */

				log.log(LogService.LOG_DEBUG, "******start installing control bundle....");
				try {
					
					rfis = this.getClass().getResourceAsStream("/"+propControlJar);
					// The control bundle comes from a resource of this bundle. Its location is
					// "smfbd:/" plus the controlBundle header, e.g. "smfbd:/control.jar".
					b = bc.installBundle("smfbd:/"+propControlJar, rfis);

					// Recorded only after installBundle succeeds. If this update fails, the catch
					// below records the error, and the control bundle is uninstalled again after
					// the try.
					setDictionaryItem(INSTALL_KEY, BUNDLE_INSTALLED);

				}
				catch (Exception ex) {
					log.log(LogService.LOG_DEBUG, ": Bundle exception received");
					ex.printStackTrace(System.out);
					setErrorMessage(FAILED, MSGKEY_ERROR_IN_INSTALL_CONTROL, "smfbd:/"+ propControlJar, ex.toString());
				}/* end catch */

			}/* end of try */
			catch (Exception ex) {
				log.log(LogService.LOG_DEBUG, "unknown exception received");
				ex.printStackTrace(System.out);
				setErrorMessage(FAILED, MSGKEY_ERROR_EXCEPTION, ex.toString());
			}/* end catch */

			// errCode is never reset to OK. Any failure recorded earlier in the run removes the
			// control bundle that was just installed. This includes a nonzero pre-install or
			// install exit value that whenToRunPostInstallPgm let the run continue past.
			if (errCode != OK && b != null) {
				try {
					b.uninstall();

				}
				catch (Exception ex) {
				}
			}
			else {
				
				try {
					mySleep(5);
				}
				catch (Exception ex) {
				}
			}
		}
		/* clean up and notify the OSGiAgent, if available */
		installCleanup(toRemoveFiles);

	}

	/******************************************************************************
	 * matchFileSeparatorForAllProps
	 * The separator opposite to the platform separator is replaced
	 * with the platform separator
	 ******************************************************************************/
	private void matchFileSeparatorForAllProps()
	{
		// Only outputPath and the install, uninstall and start programs are converted. For
		// example, on Windows "bin/setup.exe" becomes "bin\setup.exe".
		char oldChar = '/';
		char newChar = '\\';

		if (File.separatorChar == '/')
		{
			oldChar = '\\';
			newChar = '/';
		}/* end if */

		if (propOutputPath != null)
			propOutputPath = propOutputPath.replace(oldChar, newChar);

		if (propInstallPgm != null)
			propInstallPgm = propInstallPgm.replace(oldChar, newChar);

		if (propUninstlPgm != null)
			propUninstlPgm = propUninstlPgm.replace(oldChar, newChar);

		if (propStartPgm != null)
			propStartPgm = propStartPgm.replace(oldChar, newChar);

	}/* end of matchFileSeparatorForAllProps */

	/*******************************************************************************/
	/*   BundleActivator                                                           */
	/*******************************************************************************/
	public void start(BundleContext bc)
	throws Exception {

		log = new LogTracker(bc, System.err);
		this.bc = bc;
	
		try {

			bc.addBundleListener(this);
			Dictionary bHeaders = bc.getBundle().getHeaders();
			log.log(LogService.LOG_DEBUG, bc.getBundle().getLocation()
			 + "start...");
			log.log(LogService.LOG_DEBUG, "BUNDLE HEADERS = " 
			 + bHeaders);
			propBundleName = (String) bHeaders.get(MANIFEST_PROP_BUNDLE);
			propControlJar = (String) bHeaders.get(MANIFEST_PROP_CONTROL);
			propZipFileName = (String) bHeaders.get(MANIFEST_PROP_ZIPFILE);
			propInstallPgm = (String) bHeaders.get(MANIFEST_PROP_INSTALL);
			propUninstlPgm = (String) bHeaders.get(MANIFEST_PROP_UNINSTL);
			propRemoveFiles = (String) bHeaders.get(MANIFEST_PROP_REMOVE);
			// removeOnUninstall defaults to "yes" and cleanupAfterInstall to "no".
			if (propRemoveFiles == null)
				propRemoveFiles = "yes";
			propCleanupFiles = (String) bHeaders.get(MANIFEST_PROP_CLEANUP);
			if (propCleanupFiles == null)
				propCleanupFiles = "no";
			propStartPgm =   (String) bHeaders.get(MANIFEST_PROP_START);
			propStopPgm =    (String) bHeaders.get(MANIFEST_PROP_STOP);
			propOutputPath = (String) bHeaders.get(MANIFEST_PROP_OUTPUT);
			propPreInstallPgm = (String) bHeaders.get(MANIFEST_PROP_PRE_INSTALL_PGM);
			propPostInstallPgm = (String) bHeaders.get(MANIFEST_PROP_POST_INSTALL_PGM);
			propRebootBeforePreInstall = (String) bHeaders.get(MANIFEST_PROP_REBOOT_BEFORE_PRE_INSTALL);
			propRebootAfterPreInstall = (String) bHeaders.get(MANIFEST_PROP_REBOOT_AFTER_PRE_INSTALL);
			propRebootAfterInstall = (String) bHeaders.get(MANIFEST_PROP_REBOOT_AFTER_INSTALL);
			propRebootAfterPostInstall = (String) bHeaders.get(MANIFEST_PROP_REBOOT_AFTER_POST_INSTALL);
			propRebootOnFailure = (String) bHeaders.get(MANIFEST_PROP_REBOOT_ON_FAILURE);
			propPromptToDelayReboot = (String) bHeaders.get(MANIFEST_PROP_PROMPT_TO_DELAY_REBOOT);
			propTimeInSecondsToWaitForUserInputOnRebootPrompt = (String) bHeaders.get(MANIFEST_PROP_TIME_IN_SECONDS_TO_WAIT_FOR_USER_INPUT_ON_REBOOT_PROMPT);
			propIgnoreNonZeroPreInstallReturnCode = (String)bHeaders.get(MANIFEST_PROP_IGNORE_NON_ZERO_PRE_INSTALL_RETURN_CODE);
			// Only a trimmed value equal to "yes", in any case, turns the ignore flag on.
			if (propIgnoreNonZeroPreInstallReturnCode != null)
				propIgnoreNonZeroPreInstallReturnCode = propIgnoreNonZeroPreInstallReturnCode.trim();
			propIgnoreNonZeroInstallReturnCode = (String)bHeaders.get(MANIFEST_PROP_IGNORE_NON_ZERO_INSTALL_RETURN_CODE);
			if (propIgnoreNonZeroInstallReturnCode != null)
				propIgnoreNonZeroInstallReturnCode = propIgnoreNonZeroInstallReturnCode.trim();
			propIgnoreNonZeroPostInstallReturnCode = (String)bHeaders.get(MANIFEST_PROP_IGNORE_NON_ZERO_POST_INSTALL_RETURN_CODE);
			if (propIgnoreNonZeroPostInstallReturnCode != null)
				propIgnoreNonZeroPostInstallReturnCode = propIgnoreNonZeroPostInstallReturnCode.trim();

			// Trimmed but not checked; the post-install condition in install() decides what each
			// value means.
			String whenToRunPostInstallPgm = (String)bHeaders.get(MANIFEST_PROP_WHEN_TO_RUN_POST_INSTALL_PGM);
			if (whenToRunPostInstallPgm != null)
				propWhenToRunPostInstallPgm = whenToRunPostInstallPgm.trim();

			// Environment variables are substituted only in these five values, and before the
			// separator conversion below. Pre- and post-install program paths are used as written.
			propOutputPath = getSystemVar(propOutputPath);
			propInstallPgm = getSystemVar(propInstallPgm);
			propUninstlPgm = getSystemVar(propUninstlPgm);
			propStartPgm =  getSystemVar(propStartPgm);
			propStopPgm =  getSystemVar(propStopPgm);

			/**
			 * Convert the file separators to the platform's *
			 */
			matchFileSeparatorForAllProps();

			configAdminTracker = new ServiceTracker(bc, CMADMIN_CLASS, this);
			configAdminTracker.open();

			ServiceReference ref = null;
			String name = "com.ibm.osg.service.osgiagent.OSGiAgentService";

			ref = bc.getServiceReference(name);
			osgiAgentService = null;

			if (ref != null) {
				osgiAgentService = (OSGiAgentService) bc.getService(ref);
				if (osgiAgentService != null) {
					try {
						// Tells the agent to wait for results before the install thread starts;
						// installCleanup sets it back to false. NoSuchMethodError is caught for an
						// agent without these methods.
						osgiAgentService.setWaitForNativeInstallToComplete(true);
					}
					catch (java.lang.NoSuchMethodError nse) {
						log.log(LogService.LOG_DEBUG, "Prior agent version, method(s) not found");
					}
				}
			}
		}

		catch (Exception ex) {

			if (log != null)
				log.log(LogService.LOG_DEBUG, bc.getBundle().getLocation()
				 + ": exception: "
				 + ex.toString());
			else
				System.out.println(bc.getBundle().getLocation()
				 + ": exception: "
				 + ex.toString());

			ex.printStackTrace(System.out);

			throw ex;
		}/* end catch */

		ComponentInit ci = new ComponentInit();
		installThread = new Thread(ci);
		// Must be assigned before installThread.start(), because install() and installCleanup() write the
		// results into runResults on the new thread.
		runResults = new NativeInstallResults(bc.getBundle());
		installThread.start();

	}

	/*******************************************************************************/
	/*   BundleActivator                                                           */
	/*******************************************************************************/
	public void stop(BundleContext bc) {

		if (!doneFlag) {
			log.log(LogService.LOG_DEBUG, "stop received");
			// Only sets a flag that install() checks between steps, so a user program already
			// running is not interrupted. The STOPPED event that follows runs installCleanup,
			// which reports this error if the install has not finished.
			quit = true;
			setErrorMessage(FAILED, MSGKEY_ERROR_STOP_BEFORE_RUN_PGM);
		}

		log.close();
	}

	/******************************************************************************
	* classForName
	******************************************************************************/
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error so the method can be used in a static
			// field initializer.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}/* end classForName */

	/**************************************************************************
	*  NativeInstallException
	**************************************************************************/
	static class NativeInstallException
	extends Exception {

		/** instnace pointer to outer class **/
		private final NativeInstallBundle owner;

		// ...................................................................
		/**
		* @param owner the bundle that raised the exception
		*/
		public NativeInstallException(NativeInstallBundle owner) {
			// No message is kept here. Callers set errCode, errMsg and errParms through
			// setErrorMessage before throwing.
			this.owner = owner;
		}// end NativeInstallException

	}/* end NativeInstallException */

	/**************************************************************************
	*  ComponentInit
	**************************************************************************/
    class ComponentInit
    implements Runnable {
        /**
        * runs the installation
        */
        public void run() {
            install();
        }/* end run */

    }/* end ComponentInit */

	private static class MonitorInputStreamThread extends Thread {
		/***************************************************************************
		MonitorInputStreamThread-- thread to poll an Input Stream, collect the output,
		and return a String object that contains the results of the poll.
		******************************************************************************
		*   Variables                                                                *
		******************************************************************************/
		private BufferedReader ir;

		private boolean outputStream;

		private String completeOutputString;
		/** instnace pointer to outer class **/
		private final NativeInstallBundle owner;

		/**************************************************************************
		MonitorInputStreamThread:
		Constructor for Monitor stream thread
		@param owner bundle whose log is used
		@param input InputStream from which to read
		**************************************************************************/

		public MonitorInputStreamThread(NativeInstallBundle owner, InputStream input)
		{
			this.owner = owner;
			completeOutputString = "";
			ir = new BufferedReader(new InputStreamReader(input));
		}

		/**************************************************************************/

		public String getOutput()
		{
			return completeOutputString;
		}

		/**************************************************************************
		run
		reads the input stream and collects its lines without line separators.
		**************************************************************************/
		public void run()
		{
			completeOutputString = "";
			try {
				String str;
				while ((str = ir.readLine()) != null) {
					// Lines are joined without separators, e.g. output "ok\ndone\n" becomes
					// "okdone".
					completeOutputString = completeOutputString + str;
				}
				ir.close();
			}
			catch (IOException e) {
				// On a read error the text collected so far stays in completeOutputString.
				owner.log.log(LogService.LOG_DEBUG, 
				 "exception received: " 
				 + e.toString() + ". Ignore.");
				e.printStackTrace(System.out);
			}
		}

	}

}/* end NativeInstallBundle */
