package com.ibm.osg.service.deviceagent.nativeinstall.commoncontrol;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 * Bundle to control native code installation
 * It reads the following manifest header entries:
 * 	bundleName:	  Configuration name
 * 	uninstallPgm:  Command to be run to uninstall native code
 * 	removeOnUninstall: Whether to remove unpacked files, default is "yes"
 */

public class NativeControlBundle implements BundleActivator,
			ServiceTrackerCustomizer
{
	private BundleContext bc;
	private boolean doneFlag = false;
	private String propBundleName = null;	// Symbolic name of this bundle
	private String propUninstlPgm = null;	// Name of platform-specific uninstall program
	private String propRemoveFiles = null; // Remove unpacked files on uninstall
	private String propCleanupFiles = null; // Remove unpacked files after install
	private String propStartPgm = null;		// Name of platform-specific start program
	private String propStopPgm = null;		// Name of platform-specific stop program

	private String installedPrograms = "";

	private static final String CMADMIN_CLASS =
      org.osgi.service.cm.ConfigurationAdmin.class.getName();

	// Bundle manifest property keywords
	private static final String MANIFEST_PROP_CONTROL  		= "controlBundle";
	private static final String MANIFEST_PROP_INSTALL  		= "installPgm";
	private static final String MANIFEST_PROP_UNINSTL 		= "uninstallPgm";
	private static final String MANIFEST_PROP_START    		= "startPgm";
	private static final String MANIFEST_PROP_STOP     		= "stopPgm";
	private static final String MANIFEST_PROP_REMOVE			= "removeOnUninstall";
	private static final String MANIFEST_PROP_CLEANUP			= "cleanupAfterInstall";
	private static final String MANIFEST_PROP_ZIPFILE	 		= "zipfileName";
	private static final String MANIFEST_PROP_BUNDLE   		= "bundleName";
	private static final String MANIFEST_PROP_OUTPUT   		= "outputPath";

	// Properties file keywords
	private static final String INSTALL_ID = "DeviceID";
	private static final String FILES_ID = "ProgramList";
	private static final String PGM_ID = "UninstallPgm";
	private static final String REMOVE_ID = "RemoveOnUninstall";
	private static final String CLEANUP_ID = "CleanupAfterInstall";

	// Configuration adminstrator/persistent storage keywords
	private static final String INSTALL_KEY = "NativeInstallBundle/DeviceID";
	private static final String FILES_KEY = "NativeInstallBundle/ProgramList";
	private static final String PGM_KEY = "NativeInstallBundle/UninstallPgm";
	private static final String REMOVE_KEY = "NativeInstallBundle/RemoveOnUninstall";
	private static final String CLEANUP_KEY = "NativeInstallBundle/CleanupAfterInstall";

	private static final String PROPERTY_NAME = "NativeInstallBundleSystem";
	private static final String BUNDLE_INSTALLED = "done";
	private static final String BUNDLE_NOT_INSTALLED = "none";

	protected ServiceRegistration registration;

	Dictionary cprops = null;
	ConfigurationAdmin cmSvc = null;
	ServiceTracker configAdminTracker = null;

	Properties systemVars = new Properties();

/**
 * Capture system variables for later substitution into command strings
 * Called lazily from getSystemVar()
 */

	private void initSystemVars() {
		BufferedReader reader = null;
		Runtime runtime = Runtime.getRuntime();
		Process process = null;
		String command = "env";
		String osName = System.getProperty("os.name").toLowerCase();
		try {
			// Names containing "windows 9" use command.com and other Windows names use
			// cmd.exe; any other OS runs "env". All three print one NAME=value pair per line.
			if (osName.indexOf("windows nt") > -1 ||
				 osName.indexOf("windows 2000") > -1 ||
				 osName.indexOf("windows xp") > -1)
				command = "cmd.exe /c set";
			else if (osName.indexOf("windows 9") > -1)
				command = "command.com /c set";
			else if (osName.indexOf("windows") > -1)
				command = "cmd.exe /c set";

			process = runtime.exec(command);
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			// A line with no '=' is skipped.
			while ((line = reader.readLine()) != null) {
				int splitIndex = line.indexOf('=');
				if (splitIndex == -1)
					continue;
				String key = line.substring(0, splitIndex);
				String value = line.substring(splitIndex + 1);
				systemVars.setProperty(key, value);
			}
		} 
		catch (Exception exc) {
		}
		finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
			if (process != null)
				process.destroy();
		}
	} // end initSystemVars

/**
 * Substitute system variables for first instance of "%xxxxxxx%" in command string
 * Called recursively for each "%xxxxxxxx%" pattern in command
 * 
 */

	private String getSystemVar(String command)
	{
		int index=0, endIndex=0;

		if (command==null)
			return command;
		if (command.length()==0)
			return command;

		// If the environment read stores nothing, it is retried on every call.
		if (systemVars.size()==0)
			initSystemVars();

		index = command.indexOf("%");		// Beginning of first %xxxxxxx% variable
		if (index==-1)
			return command;
		// Look for second '%' in command string
		index++;
		endIndex = command.substring(index, command.length()).indexOf("%");
		if (endIndex==-1)
			return command;
		endIndex += index;
		// Substitute the name of the first variable found (if any)
		String sysvar = command.substring(index, endIndex);
		String sval = systemVars.getProperty(sysvar);
		// An unknown name is left as written and later %...% patterns are still substituted.
		if (sval==null)
			return command.substring(0, endIndex+1) + getSystemVar(command.substring(endIndex+1));
		else
			command = command.substring(0, index-1) + sval +
			          command.substring((endIndex+1), command.length());

		// This recurses while any '%' remains, including any '%' brought in by a substituted
		// value.
		if (command.indexOf("%") != -1)
			command = getSystemVar(command);
		return command;
	} // end getSystemVar()

/**
 * The following methods togather implement a ServiceTrackerCustomizer
 * ServiceTracker is used to capture CM Admin service after bundle start
 *
 */

	public Object addingService(ServiceReference sRef)
	{
		ConfigurationAdmin admin = null;

		// Find CM Admin object in service reference
		String[] objClass = (String[]) sRef.getProperty("objectClass");
		for (int i=0; i<objClass.length; i++) {
			if (objClass[i].equals(CMADMIN_CLASS)) {
				cmSvc = (ConfigurationAdmin) bc.getService(sRef);
				getDictionary();
				admin = cmSvc;
			}
		}
		return(admin);
	} // end addingService

	public void modifiedService(ServiceReference sRef, Object service)
	{
	} // end modifiedService

	public void removedService(ServiceReference sRef, Object service)
	{
		if (service == cmSvc)
			cmSvc = null;
		bc.ungetService(sRef);
	} // end removedService

	private void initDictionaryItem(String propKey,
		String bundleKey, String dftVal)
	{
	String val;

		if (cprops.get(bundleKey) == null) {
			try {
				// Values come from the NativeInstallBundleSystem resource bundle when present. A
				// missing bundle or key falls back to dftVal.
				val = ((PropertyResourceBundle)(ResourceBundle.getBundle(
					PROPERTY_NAME))).getString(propKey);
				cprops.put(bundleKey, val);
			
			} catch (Exception ex1)
			  {
				try {
					cprops.put(bundleKey, dftVal);
				} catch (Exception ex2)
				  {
					System.out.println(
					 bc.getBundle().getLocation() +
					 "initDictionaryItem Exception");
					ex1.printStackTrace(System.out);
				  }
			  }
		}
	} // end initDictionaryItem

	private void initDictionary()
	{
		initDictionaryItem(INSTALL_ID, INSTALL_KEY,
			BUNDLE_NOT_INSTALLED);
		initDictionaryItem(FILES_ID, FILES_KEY,
			"");
		initDictionaryItem(PGM_ID, PGM_KEY,
			"");
		initDictionaryItem(REMOVE_ID, REMOVE_KEY,
			"yes");
		initDictionaryItem(CLEANUP_ID, CLEANUP_KEY,
			"no");
	} // end initDictionary

	private void getDictionary()
	{
		try {
			// The configuration is keyed by the manifest bundleName. getProperties returns null
			// until the configuration is first updated, so that first time the defaults are
			// written back and later calls read the stored values.
			cprops = cmSvc.getConfiguration(propBundleName).getProperties();
			if (cprops == null) {
				cprops = new Hashtable();
				initDictionary();
				setDictionary();
			}
		} catch (Exception ex) {
			System.out.println(bc.getBundle().getLocation() +
				": getDictionary exception");
			ex.printStackTrace(System.out);
		}
	} // end getDictionary

	private void setDictionary()
	{
		try {
			cmSvc.getConfiguration(propBundleName).update(cprops);
		} catch (IOException ex) {
			System.out.println(bc.getBundle().getLocation() +
				": setDictionary Exception");
			ex.printStackTrace(System.out);
		}
	} // end setDictionary

	private String getDictionaryItem(String keyName)
	{
		String keyValue = null;

		// This re-reads the stored configuration on every lookup instead of using the cached
		// dictionary.
		getDictionary();
		keyValue = (String)cprops.get(keyName);

		return(keyValue);
	} // end getDictionaryItem

	private void setDictionaryItem(String keyName, String keyValue)
	{
		// cprops must already be set by a successful getDictionary, or this throws
		// NullPointerException.
		cprops.put(keyName, keyValue);
		setDictionary();
	} // end  setDictionaryItem

	private static void drain(final InputStream is) {
		Thread t = new Thread() {
			public void run() {
				byte[] buf = new byte[1024];
				try {
					while (is.read(buf) != -1) {
					}
				} catch (IOException e) {
				} finally {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Start native program or end
	 *
	 * @param	cmd		Command string, includes filename and parms
	 * @param	wait	If true, wait for program to complete, if false, run async
	 *
	 */
	private void runPgm(String cmd, boolean wait)
	{
		Process process = null;
		if (cmd==null)
			return;
		
		System.out.println(bc.getBundle().getLocation() +
			": exec: " +  cmd);

		// Extract filename and check if it exists
		String pgmFile = new StringTokenizer(cmd," ").nextToken();
		try {
			if (!((new File(pgmFile)).exists())) {
				// Program not found, just return
				System.out.println(bc.getBundle().getLocation() +
					": program not found: " + pgmFile);
				return;
			}
			else {
				// When wait is false, the process is not waited on; its output is drained either way.
				process = Runtime.getRuntime().exec(cmd);
				process.getOutputStream().close();
				drain(process.getInputStream());
				drain(process.getErrorStream());
				if (wait) {
					process.waitFor();
				}
			}
		} catch(Exception err) {
			System.out.println(bc.getBundle().getLocation() +
				": runPgm error: " + err);
			err.printStackTrace();
		}
	} // end runPgm

	/**
	 * Stop the bundle
	 *
	 * @param	context		Context of this bundle
	 *
	 */
	public void stop(BundleContext context)
	{
	} // end stop.

	/**
	 * Start the bundle
	 *
	 * @param	bundleContext		Context of this bundle
	 *
	 */
	public void start(BundleContext bundleContext)
	{
		Dictionary headers = null;
		
		this.bc = bundleContext;
		try {
			headers = bundleContext.getBundle().getHeaders();
			propBundleName = (String) headers.get(MANIFEST_PROP_BUNDLE);
			propUninstlPgm = (String) headers.get(MANIFEST_PROP_UNINSTL);
			propStartPgm = (String) headers.get(MANIFEST_PROP_START);
			propRemoveFiles = (String) headers.get(MANIFEST_PROP_REMOVE);
			// These defaults match the removeOnUninstall and cleanupAfterInstall defaults used for
			// the stored configuration.
			if (propRemoveFiles==null)
				propRemoveFiles = "yes";
			propCleanupFiles = (String) headers.get(MANIFEST_PROP_CLEANUP);
			if (propCleanupFiles==null)
				propCleanupFiles = "no";
			propStartPgm = (String) headers.get(MANIFEST_PROP_START);
			propStopPgm = (String) headers.get(MANIFEST_PROP_STOP);
			// Program strings get %name% substitution from the environment before they are run.
			propUninstlPgm = getSystemVar(propUninstlPgm);
			propStartPgm = getSystemVar(propStartPgm);
			propStopPgm = getSystemVar(propStopPgm);
		
			// Keep track of Configuration Admin service
			configAdminTracker = new ServiceTracker(bundleContext, CMADMIN_CLASS,
		  			this);
			configAdminTracker.open();

			// Call start program if one was specified
			runPgm(propStartPgm, false);
			
		} catch (Exception e) {
			System.out.println(bundleContext.getBundle().getLocation() +
				": exception");
			e.printStackTrace();
		}
	} // end start
}
