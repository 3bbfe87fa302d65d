package com.ibm.osg.service.deviceagent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/***************************************************************************
* NativeAppBundle
* =============================================================================
* Create a native install enabled smf bundle
* 
*/
public class NativeAppBundle 
{
	//=========================================================================
	// parameter data items
	//=========================================================================
		
	private String parmJarName				= null;
	private String parmBundleName			= null;
	private String parmBundleDesc			= null;
	/**
	 * Used when no version keyword is given; createInstallSMFjar puts it in the output file name
	 * with dots turned into underscores, so "1.0.0" becomes "1_0_0".
	 */
	private String parmBundleVersion		= "1.0.0";
	private String parmBundleVendor			= null;
	private String parmBundleCopyright		= null;
	/**
	 * Copied as the bundleSize manifest property only when set; the text is not checked to be
	 * numeric.
	 */
	private String parmBundleSize			= null;
	private String parmInstallPgm			= null;
	private String parmUninstallPgm			= null;
	private String parmStartPgm				= null;
	private String parmStopPgm				= null;
	private String parmInputDir				= null;
	/**
	 * After parseParameter this always ends in a slash or backslash, and it is written unchanged
	 * as the outputPath manifest property.
	 */
	private String parmInstallDir			= null;
	/**
	 * Where the install jar is written; when it is null, createInstallSMFjar falls back to
	 * homeDir.
	 */
	private String parmBuildDir				= null;
	/**
	 * Bundle name of a prerequisite; the manifests turn it to lower case and append "install" or
	 * "control" to build the wrapper package names they import.
	 */
	private String parmPrereq				= null;
    /**
     * Either the literal "default", kept as is, or a path that parseParameter ends with a slash;
     * it is written as updateSite only in eclipse mode.
     */
    private String parmEclipseDir           = null; 
	
    /**
     * Parallel to parmLocalStorageValues: entry i here is the resource name and entry i there is
     * its requirement, and both lists are appended together in parseParameter so their sizes stay
     * equal.
     */
    private ArrayList parmLocalStorageKeys = new ArrayList();
    private ArrayList parmLocalStorageValues = new ArrayList();
	
	/**
	 * Holds only the literal "yes" or "no", whatever language the resource bundle uses for the
	 * answers, because parseParameter stores these fixed words.
	 */
	private String parmRemoveOnUninstall	= "yes";
	private String parmCleanupAfterInstall	= "no";

	//=========================================================================
	// other data items
	//=========================================================================
	
	private String workingDir = null;
	/**
	 * Second command-line argument; it must exist, and the install jar goes here when no build
	 * directory is given.
	 */
	private String homeDir = null;
	/**
	 * Third command-line argument; it must hold osgi.jar and the prebuilt Native*Bundle jars that
	 * are compiled against and copied into the bundles.
	 */
	private String jarDir = null;
	/**
	 * Set from the first argument; when false no wrapper classes are generated and both manifests
	 * name the common activator classes instead.
	 */
	boolean preReqBuild = true;
	/**
	 * Set only by the Eclipse keyword; it switches the install jar to the Eclipse install bundle
	 * and adds the update site and Require-Bundle headers.
	 */
	boolean eclipse = false;

	//=========================================================================
	// other data items
	//=========================================================================
		
	boolean validDirectory;

	//=========================================================================
	// static data items
	//=========================================================================

	private static final int OS_TYPE_NIX = 1; 
	/**
	 * getOStype returns one of these three codes, and createWrapper picks the javac path and
	 * script type from them.
	 */
	private static final int OS_TYPE_WIN = 2; 
	private static final int OS_TYPE_SOL = 3; 

	/**
	 * Each prefix already carries the ": " separator, so a manifest line is just prefix plus
	 * value.
	 */
	private static final String MANIFEST_PROP_CONTROL =  "controlBundle: ";
	private static final String MANIFEST_PROP_INSTALL =  "installPgm: ";
	private static final String MANIFEST_PROP_UNINSTL =  "uninstallPgm: ";
	private static final String MANIFEST_PROP_START =  "startPgm: ";
	private static final String MANIFEST_PROP_STOP =  "stopPgm: ";
	
	private static final String MANIFEST_PROP_REMOVE =  "removeOnUninstall: ";
	private static final String MANIFEST_PROP_CLEANUP =  "cleanupAfterInstall: ";
	private static final String MANIFEST_PROP_ZIPFILE =  "zipfileName: ";
	private static final String MANIFEST_PROP_BUNDLE =  "bundleName: ";
	private static final String MANIFEST_PROP_OUTPUT =  "outputPath: ";
	/**
	 * A complete manifest line with its value fixed, written unchanged into the control manifest.
	 */
	private static final String MANIFEST_PROP_WATCH = "nativeInstallWatchDog: yes";
	private static final String MANIFEST_PROP_SIZE =  "bundleSize: ";
	private static final String MANIFEST_PROP_UPDATE_SITE =  "updateSite: ";
	/**
	 * An Eclipse update site given as this exact word skips the trailing-slash normalisation in
	 * parseParameter.
	 */
	private static final String MANIFEST_PROP_UPDATE_SITE_VALUE_DEFAULT = "default";
	private static final String IVERES_PROP_LOCAL_STORAGE = "LocalStorageInBytes";

	// SMF wrapper bundle names
	
	private static final String SMF_CONTROL_PACKAGE_NAME = "com.ibm.osg.service.deviceagent.nativeinstall.commoncontrol";
	private static final String SMF_CONTROL_CLASS_NAME = "NativeControlBundle";
	private static final String SMF_CONTROL_JAR_NAME = SMF_CONTROL_CLASS_NAME + ".jar";
	
	private static final String SMF_INSTALL_PACKAGE_NAME = "com.ibm.osg.service.deviceagent.nativeinstall.commoninstall";
	private static final String SMF_INSTALL_CLASS_NAME = "NativeInstallBundle";
	private static final String SMF_INSTALL_JAR_NAME = SMF_INSTALL_CLASS_NAME + ".jar";
	private static final String ECLIPSE_INSTALL_JAR_NAME = "EclipseInstallBundle.jar";

	/**
	 * Wrapper packages are this prefix plus the lower-cased bundle name and type; for bundle "Foo"
	 * and type "Control" that gives the package ending in "foocontrol".
	 */
	private static final String SMF_WRAPPER_PACKAGE = "com.ibm.osg.service.deviceagent.nativeinstall.";
	/**
	 * Slash form of the wrapper package prefix, used as the folder of the compiled wrapper class
	 * inside the jars, e.g. ".../nativeinstall/foocontrol/FooControl.class".
	 */
	private static final String SMF_WRAPPER_DIR = "com/ibm/osg/service/deviceagent/nativeinstall/";
	
	private static final String MANIFEST_DIR = "META-INF";
	/**
	 * Relative to workingDir on disk and also used unchanged as the entry name inside the jars.
	 */
	private static final String MANIFEST_FILE = MANIFEST_DIR + "/MANIFEST.MF";
	private static final String IVERES_FILE = MANIFEST_DIR + "/IVERES.XML";

	private	static final String DOUBLE_QUOTE = "\"";

	private static final String FILE_SEPARATOR;
	private static final char FILE_SEPARATOR_CHAR;
	/**
	 * The platform separator is read once at class load; cleanupFileName compares against the
	 * string form and substitutes the char form.
	 */
	static
	{
		File dummyFile = new File("dummyFile");
		FILE_SEPARATOR = dummyFile.separator;
		FILE_SEPARATOR_CHAR = dummyFile.separatorChar;
	}

	// JAVAC Windows pathname
	
	private final static String JAVAC_WIN_COMMAND = 
			"\"%WAS_JAVA%/bin/javac\" ";
	
	/**
	 * Fixed javac locations for Unix and Solaris, while the Windows command relies on the WAS_JAVA
	 * environment variable, which cmd expands when the generated batch file runs.
	 */
	private final static String JAVAC_NIX_COMMAND = 
			"/usr/WebSphere/AppServer/java/bin/javac ";
	
	private final static String JAVAC_SOL_COMMAND = 
			"/opt/WebSphere/AppServer/java/bin/javac ";

	/**
	 * Expected in jarDir; it goes on the javac classpath of every generated wrapper.
	 */
	private final static String OSGI_JAR = "osgi.jar";

	// ---------------------------- system variables table
	
	//**************************************************************************
	// system variable table
	//**************************************************************************

	Properties systemVars = new Properties();

	//**************************************************************************
	// other variables
	//**************************************************************************
	
	boolean commandLineMode = true;
	
	/**
	 * Result of the whole build, set by the constructor and read by main for the exit code.
	 */
	private boolean buildSucceeded = false;
	
	/**
	 * Holds the last message passed to errorMessage, which on success is the success text from
	 * createInstallSMFjar.
	 */
	String errorMessage = null;
	
    //**************************************************************************
	// parameters
	//**************************************************************************

	ResourceBundle props;
	
	/**
	 * Keyword strings loaded by initResources; parseParameter compares incoming keys against them
	 * ignoring case, so users type whatever the resource bundle defines.
	 */
	String PROGRAM_NAME;	
	
	String PARM_LIST            ;
	String PARM_BUNDLE_NAME     ;
	String PARM_BUNDLE_DESC     ;
	String PARM_BUNDLE_VERS     ;
	String PARM_BUNDLE_VEND     ;
	String PARM_BUNDLE_COPY     ;
	String PARM_BUNDLE_SIZE     ;
	String PARM_JAR_NAME        ;
	String PARM_PREREQ          ;
	String PARM_INPUT_DIR       ;
	String PARM_INSTALL_DIR     ;
	String PARM_BUILD_DIR       ;
	String PARM_REMOVE_FLAG     ;
	String PARM_CLEANUP_FLAG    ;
	String PARM_INSTALL_PGM     ;
	String PARM_START_PGM       ;
	String PARM_STOP_PGM        ;
	String PARM_UNINSTL_PGM     ;
	String PARM_HELP            ;
	String PARM_LOCAL_STORAGE   ; 
	String PARM_ECLIPSE         ;

	//=========================================================================
	// Called to display an error message 
	//=========================================================================
	
	private void errorMessage(String errorMessage)
	{
		// Outside command-line mode nothing is printed and the message is only kept for
		// getStatusMessage.
		if (commandLineMode)
			System.out.println(errorMessage);
		
		this.errorMessage = errorMessage;
	}

	//=========================================================================
	// Get the operating system type
	//=========================================================================

	private int getOStype()
	{
		// Anything that is neither Windows nor Solaris, for example "linux", is treated as the
		// Unix variant.
		int ostype = OS_TYPE_NIX;
		
		String os = System.getProperty("os.name").toLowerCase();

		if (os.indexOf("windows") > -1)
		{
			ostype = OS_TYPE_WIN;
		}
		else if (os.indexOf("solaris") > -1)
		{
			ostype = OS_TYPE_SOL;
		}
		
		return ostype;
	}

	//=========================================================================
	// Build the system variables table
	//=========================================================================

	private void initSystemVars()
	{
		// Runs the platform's environment listing command and loads each NAME=value line into
		// systemVars; getSystemVar calls it lazily.
		Process process = null;
		
		Runtime runTime = Runtime.getRuntime();
		
		String cmd = "env";
		String osName = System.getProperty("os.name").toLowerCase();

		try 
		{
			// os.name values for Windows 95 and 98 contain "windows 9", so those use command.com
			// while every other Windows version uses cmd.exe.
			if (osName.indexOf("windows") > -1 && osName.indexOf("windows 9") == -1)
				cmd = "cmd.exe /c set";
			else if (osName.indexOf("windows 9") > -1)
				cmd = "command.com /c set";

			// execute command
			
			process = runTime.exec(cmd);
			
			// Read results from the commands output stream
			
			BufferedReader stdinReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			
			// Unpack the input lines into system variables

			String line;
			
			// Each line is split at its first '=', so "A=b=c" gives key "A" and value "b=c"; lines
			// without '=' are skipped.
			while ((line = stdinReader.readLine()) != null)
			{
				// Parse the variable name and value
				
				int idx = line.indexOf('=');
				
				if (idx == -1)
					continue;
				
				String key = line.substring(0,idx);

				String value = line.substring(idx+1);

				// Add the variable to the system variables table
				
				systemVars.setProperty(key,value);			
			}
			
		} catch (Exception e) { }
		finally
		{
			// Any failure above is swallowed, leaving the table empty; getSystemVar then tries to
			// fill it again on its next call.
			if (process != null)
			{
				try
				{
					process.getOutputStream().close();
					process.getErrorStream().close();
					process.getInputStream().close();
				}
				catch (Exception e) { }
			}
		}
	}
	
	//===========================================================================
	// Get the value of a system variable
	//===========================================================================
	
	private String getSystemVar(String input)
	{
		// Null string just return it
		
		if (input == null)
			return input;
		
		// Empty string just return it
		
		if (input.length() == 0)
			return input;
		
		// build the system variables table if needed
		
		if (systemVars.size() == 0)
			initSystemVars();

		// There is no system variable start marker, just return
		
		int start = 0;
		// Expands %NAME% references from systemVars recursively, leaving null, empty and unmatched
		// input unchanged.
		int end = 0; 
		
		start = input.indexOf("%");
		
		if (start ==-1)
			return input;

		// There is no system variable end marker, just return
		
		end = input.substring(start+1,input.length()).indexOf("%");

		// end is first found inside the text after the opening percent sign and then shifted back
		// to an index in input.
		if (end ==-1)
			return input;
		
		// Determine the system variable name and value
		
		end += start + 1;
		
		// For "a%HOME%b" start is 1, the inner search finds 4, end becomes 4+1+1 = 6, and the key
		// is "HOME".
		String key = input.substring(start+1,end);
		
		// An unknown name keeps the text through its closing percent sign and only the rest is
		// expanded, so "%X%%HOME%" keeps "%X%" and expands HOME; after a substitution the whole
		// result is scanned again, so references inside a value are expanded too.
		String value = systemVars.getProperty(key);

		// The system variable was not found, keep it and look for later ones
		
		if (value == null)
			return input.substring(0,end+1) + getSystemVar(input.substring(end+1));
		
		// The system variable was found, build the output variables value
		
		String output = input.substring(0,start) + value + input.substring(end+1,input.length());
		
		// Call ourselves to determine if there is another system variable
		
		if (output.indexOf("%")  != -1)
			output = getSystemVar(output);
		
		// Return as output only string
		
		return output;
	}

	//==================================================================
	// execute a command
	// 
	// @param command
	//   command to execute
	// 
	// @return true 	
	//   command executed successfully 
	//
	//==================================================================

	private boolean runCommand(String command)
	{
		// Success here only means the process started and was waited for; createWrapper judges
		// compilation by whether the class file appears.
		try
		{
			Runtime runTime = Runtime.getRuntime();

			Process process = runTime.exec(command);
			
			process.getOutputStream().close();
			// Both output streams are drained on their own threads before waitFor, so a child that
			// writes a lot cannot stall on a full pipe while this thread waits.
			drainStream(process.getErrorStream());
			drainStream(process.getInputStream());
			
			process.waitFor();
		}
		catch (Exception e)
		{
			// On a launch failure both workspaces are cleared so no half-built files stay behind
			// in the working directory.
			errorMessage(getString("JAVAC_ERROR"));
			workspaceInstallCleanup();
			workspaceControlCleanup();
			return false;
		}
		return true;
	}
	
	//=========================================================================
	// Write and compile the java source for the SMF bundle wrapper
	//=========================================================================
	private static void drainStream(final InputStream in)
	{
		// Reads and discards the stream in 1 KB chunks on a new thread until end of stream, then
		// closes it; read errors are ignored.
		new Thread()
		{
			public void run()
			{
				try
				{
					byte[] buf = new byte[1024];
					while (in.read(buf) != -1) { }
				}
				catch (Exception e) { }
				finally
				{
					try { in.close(); } catch (Exception e) { }
				}
			}
		}.start();
	}

	/**
	 * Generates a minimal Java class named bundleName plus type that extends the matching
	 * Native*Bundle class, writes a script that compiles it with javac and runs that script. For
	 * bundle "Foo" and type "Control" it writes Foo/FooControl.java in package
	 * "...nativeinstall.foocontrol" and expects Foo/FooControl.class. It returns true at once when
	 * preReqBuild is false, and on failure returns false.
	 */
	private boolean createWrapper(String bundleName, String type)
	{

		String osgijar = jarDir + FILE_SEPARATOR + OSGI_JAR;
		// Despite its name this is the jar file name, e.g. "NativeInstallBundle.jar" for type
		// "Install", placed on the classpath next to osgi.jar.
		String classname = "Native"+type+"Bundle.jar";
		String jar = jarDir + FILE_SEPARATOR + classname;
		// Windows separates classpath entries with ';' and quotes the whole list for paths with
		// spaces, while the other two variants use ':'.
		String classpathWin = "-classpath \"" + osgijar + ";" + jar + "\" ";
		String classpathNix = "-classpath " + osgijar + ":" + jar + " ";
		String classpathSol = "-classpath " + osgijar + ":" + jar + " ";
			
		
		// File names to be created to build the SMF wrapper bundle
		
		String javaFile = workingDir + bundleName + type + ".java";
		// javac is given no -d option, so it writes the class next to the source, which is the
		// path checked after compiling.
		String classFile = workingDir + bundleName + type + ".class";
		String batFile  = workingDir + bundleName + type + ".bat";
		String shFile  = workingDir + bundleName + type + ".sh";
		
		
		// Without wrapper building the manifests point at the common activator classes, so nothing
		// needs compiling.
		if (!preReqBuild)
			return true;
		
		try
		{
			// ---------------------------------------------------------------------
			// Build the .java file for the wrapper bundle
			// ---------------------------------------------------------------------

			PrintWriter outObj = new PrintWriter(new FileWriter(javaFile));

			// Print the package
			
			outObj.println("package " + SMF_WRAPPER_PACKAGE + bundleName.toLowerCase() + type.toLowerCase() + ";");
			outObj.println();
			
			// Write the wrapper bundle import statements
			
			outObj.println("import org.osgi.framework.*;");
			outObj.println("import org.osgi.service.cm.Configuration;");
			outObj.println("import org.osgi.service.cm.ConfigurationAdmin;");
			outObj.println("import org.osgi.util.tracker.ServiceTracker;");
			outObj.println("import org.osgi.util.tracker.ServiceTrackerCustomizer;");
			// Imports the common package for the type, e.g. "...nativeinstall.commoncontrol" for
			// "Control", which holds the base class extended below.
			outObj.println("import " + SMF_WRAPPER_PACKAGE+"common" + type.toLowerCase() + ".*;");
			outObj.println();
			
			// Write the wrapper bundle class declaration
			
			outObj.println("public class " + bundleName + type + " extends Native" + type + "Bundle implements BundleActivator, ServiceTrackerCustomizer  {");

			// Write the wrapper bundle constructor
			
			outObj.println("    public " + bundleName + type + "() {");
			outObj.println("    }");

			// Close the class
			
			outObj.println("}");
			// The source must be flushed and closed before javac reads it.
			outObj.close();
			
			// ---------------------------------------------------------------------
			// Now compile the wrapper bundle
			// ---------------------------------------------------------------------

			int ostype = getOStype();
			
			if (ostype == OS_TYPE_WIN)
			{
				// Windows runs as a bat file

				batFile = cleanupFileName(batFile);
				// cleanupFileName switches the path to the platform separator before the script
				// file is created.
				outObj = new PrintWriter(new FileWriter(batFile));
				
				// Write the command
				
				outObj.println(JAVAC_WIN_COMMAND + classpathWin + javaFile);
				// The script is then run through a relative path built from the bundle name, which
				// names the same file as batFile because workingDir is bundleName plus "/", so the
				// current directory must be the one the build started in.
				outObj.close();
				
				// Run the command
			
				if (!runCommand(bundleName + FILE_SEPARATOR + bundleName + type + ".bat"))
					return false;
			}
			else if (ostype == OS_TYPE_NIX)
			{
				// The Unix variant writes a ksh script and must mark it executable with chmod
				// before running it.
				shFile= cleanupFileName(shFile);
				outObj = new PrintWriter(new FileWriter(shFile));
				
				// Write the command
				
				outObj.println("#!/bin/ksh");
				outObj.println(JAVAC_NIX_COMMAND + classpathNix + javaFile);
				outObj.close();
				
				// Run the command
			
				if (!runCommand("chmod 777 " + bundleName + FILE_SEPARATOR + bundleName + type + ".sh"))
					return false;
			
				// runCommand waits for chmod to finish, so the script is executable by the time it
				// runs.
				if (!runCommand(bundleName + FILE_SEPARATOR + bundleName + type + ".sh"))
					return false;
			}
			else
			{
				// Solaris follows the same steps as Unix and differs only in the javac path.
				shFile= cleanupFileName(shFile);
				outObj = new PrintWriter(new FileWriter(shFile));
				
				// Write the command
				
				outObj.println("#!/bin/ksh");
				outObj.println(JAVAC_SOL_COMMAND + classpathSol + javaFile);
				outObj.close();
				
				// Run the command
			
				if (!runCommand("chmod 777 " + bundleName + FILE_SEPARATOR + bundleName + type + ".sh"))
					return false;
			
				if (!runCommand(bundleName + FILE_SEPARATOR + bundleName + type + ".sh"))
					return false;
			}

			// Make sure we created the class file
			
			File checkFile = new File(classFile);
			
			// The class file's presence is the only test of a successful compile, since runCommand
			// does not look at javac's exit status.
			if (!checkFile.exists())
			{
				errorMessage(getString("JAVAC_ERROR"));
				workspaceInstallCleanup();
				workspaceControlCleanup();
				return false;
			}
		}
	
		catch (Exception e)
		{ 
			// Other exceptions, such as failing to write the source or script, are printed and
			// return false without clearing the workspace.
			System.out.println(e.getMessage());
			e.printStackTrace();
			return false; 
		}
		return true;
	}

	//=========================================================================
	// Display the command line syntax
	//=========================================================================

	private void printSyntax()
	{
		// Indent that lines each keyword up under the first keyword printed after the program
		// name.
		String spaces = "                     ";

		// Help goes only to the console; outside command-line mode this prints nothing.
		if (!commandLineMode)
			return;
		
		System.out.println();
		
		System.out.print(PROGRAM_NAME                     + "  ");
		System.out.println(PARM_LIST + getString("DESC_LIST"));
		
		System.out.println(getString("DESC_OR"));
		
		System.out.print(PROGRAM_NAME                     + "  ");
		System.out.println(PARM_BUNDLE_NAME     + getString("DESC_BUNDLE_NAME"));
		System.out.println(spaces + PARM_INPUT_DIR       + getString("DESC_INPUT_DIR"));
		System.out.println(spaces + PARM_INSTALL_DIR     + getString("DESC_OUTPUT_PATH"));
		System.out.println(spaces + PARM_BUILD_DIR       + getString("DESC_BUNDLE_PATH"));
		System.out.println(spaces + PARM_BUNDLE_VERS     + getString("DESC_BUNDLE_VERS"));
		System.out.println(spaces + PARM_BUNDLE_DESC     + getString("DESC_BUNDLE_DESC"));
		System.out.println(spaces + PARM_JAR_NAME        + getString("DESC_JAR_NAME"));
		
		// The prerequisite keyword only matters when wrapper classes are built, so it is listed
		// only then.
		if (preReqBuild)
		{
			System.out.println(spaces + PARM_PREREQ          + getString("DESC_PARM_PREREQ"));
		}
		
		System.out.println(spaces + PARM_REMOVE_FLAG     + getString("DESC_YESNO_FLAG"));
		System.out.println(spaces + PARM_CLEANUP_FLAG    + getString("DESC_YESNO_FLAG"));
		
		System.out.println(spaces + PARM_INSTALL_PGM     + getString("DESC_INSTALL_PGM"));
		System.out.println(spaces + PARM_UNINSTL_PGM     + getString("DESC_UNINSTL_PGM"));
		System.out.println(spaces + PARM_START_PGM       + getString("DESC_START_PGM"));
		System.out.println(spaces + PARM_STOP_PGM        + getString("DESC_STOP_PGM"));
		
		System.out.println(spaces + PARM_LOCAL_STORAGE   + getString("DESC_LOCAL_STORAGE"));

		System.out.println(spaces + PARM_HELP);
		return;
	}

	//=========================================================================
	// Validate the parameter list for required parameters
	//=========================================================================

	private boolean isParameterListComplete()
	{
		// Every check runs even after one fails, so several messages can be printed, but only the
		// last one stays in errorMessage.
		boolean rc = true;
		
		if (parmBundleName == null)
		{
			errorMessage(getString("BUNDLE_PARM_ERROR"));
			rc = false;
		}
		else if (parmBundleName.startsWith("0") ||
				parmBundleName.startsWith("1") ||
				parmBundleName.startsWith("2") ||
				parmBundleName.startsWith("3") ||
				parmBundleName.startsWith("4") ||
				parmBundleName.startsWith("5") ||
				parmBundleName.startsWith("6") ||
				parmBundleName.startsWith("7") ||
				parmBundleName.startsWith("8") ||
				parmBundleName.startsWith("9") ||
				parmBundleName.indexOf("-") != -1 ||
				parmBundleName.indexOf(".") != -1)
		{
			// The bundle name becomes a Java class name and a package segment in createWrapper,
			// which a leading digit, a '-' or a '.' would break.
			errorMessage(getString("BUNDLENAME_PARM_ERROR"));
			rc = false;
		}
		else if (parmBundleName.length() > 48)
		{
			errorMessage(getString("BUNDLENAME_PARM_TOO_LONG_ERROR"));
			rc = false;
		}
		
		// Input and install directories are required; the build directory, version, description
		// and the rest have defaults or are optional.
		if (parmInputDir == null)
		{
			errorMessage(getString("INPUT_PARM_ERROR"));
			rc = false;
		}
		if (parmInstallDir == null)
		{
			errorMessage(getString("OUTPUT_PARM_ERROR"));
			rc = false;
		}
		
		return rc;
	}

	//=========================================================================
	// Validate the version string
	//=========================================================================

	private boolean isVersionValid(String vers)
	{
		int dotCount = 0;
		
		if (vers.startsWith("."))
			return false;
		
		if (vers.endsWith("."))
			return false;
		
		for (int i = 0; i < vers.length(); i++)
		{
			if (vers.charAt(i) == '.')
			{
				dotCount++;
				if (dotCount > 2)
					return false;
			}
			else if (vers.charAt(i) < '0')
			{
				return false;
			}
			else if (vers.charAt(i) > '9') 
			{
				return false;
			}
		}
		return true;
	}
	
	//=========================================================================
	// Write a manifest file for the NAB control bundle
	//=========================================================================

	private void writeControlManifest()
	{
		// Writes the control bundle manifest into workingDir/META-INF; createControlSMFjar copies
		// it into the control jar and workspaceControlCleanup deletes it afterwards.
		try
		{
			// Create the META-INF directory
			
			String dir_name = workingDir+MANIFEST_DIR;
			File metaInfDirectory = new File(dir_name);
			// mkdir simply returns false when META-INF already exists, so the directory is reused.
			metaInfDirectory.mkdir();

			// Open up the manifest.mf manifest file
			
			PrintWriter outObj = new PrintWriter(new FileWriter(
					workingDir+MANIFEST_FILE));
			
			// Write out the bundle information

			outObj.println("Manifest-Version: 1.0");
			outObj.println("Bundle-Name: " + parmBundleName);
			outObj.println("Bundle-Version: " + parmBundleVersion);

			// With wrappers the activator is the generated class, e.g.
			// "...nativeinstall.foocontrol.FooControl" for bundle "Foo"; otherwise it is the
			// common NativeControlBundle.
			if (preReqBuild)
				outObj.println("Bundle-Activator: " + SMF_WRAPPER_PACKAGE
						+ parmBundleName.toLowerCase() 
						+ "control."
						+ parmBundleName 
						+ "Control");
			else
				outObj.println("Bundle-Activator: " + SMF_CONTROL_PACKAGE_NAME + "."
						+ SMF_CONTROL_CLASS_NAME);
	
			// The nested NativeControlBundle.jar named here is packed at the jar root by
			// createControlSMFjar, which makes this class path entry resolve.
			outObj.println("Bundle-ClassPath: .,"			
					+ SMF_CONTROL_JAR_NAME);
	
			if (parmBundleCopyright != null)
			   outObj.println("Bundle-Copyright: " + parmBundleCopyright);
			
			// Always written, because workspaceInitialize defaults the description to the bundle
			// name.
			outObj.println("Bundle-Description: "     + parmBundleDesc);
	
			if (parmBundleVendor != null)
			outObj.println( "Bundle-Vendor: "          + parmBundleVendor);
			
			if (parmInstallPgm != null)
			outObj.println( MANIFEST_PROP_INSTALL     + parmInstallPgm);
			
			if (parmUninstallPgm != null)
			outObj.println( MANIFEST_PROP_UNINSTL     + parmUninstallPgm);
			
			if (parmStartPgm != null)
			outObj.println( MANIFEST_PROP_START       + parmStartPgm);
			
			if (parmStopPgm != null)
			outObj.println( MANIFEST_PROP_STOP        + parmStopPgm);
			
			if (parmBundleSize != null)
			outObj.println( MANIFEST_PROP_SIZE        + parmBundleSize);
			
			// A prerequisite is named by the package of its install wrapper, built the same way
			// createWrapper names packages.
			if (parmPrereq != null)
			outObj.println( "NativeImportPackage: " 
			                + SMF_WRAPPER_PACKAGE 
			                + parmPrereq.toLowerCase()
			                + "install");
	
			// Names the control jar that createControlSMFjar builds and createInstallSMFjar packs
			// into the install jar.
			outObj.println( MANIFEST_PROP_CONTROL  + parmBundleName 
					+ "Control.jar");

			outObj.println( MANIFEST_PROP_REMOVE     + parmRemoveOnUninstall);
			
			outObj.println( MANIFEST_PROP_CLEANUP    + parmCleanupAfterInstall);
			
			// Must match the file name createZipFile writes and createInstallSMFjar packs.
			outObj.println( MANIFEST_PROP_ZIPFILE + parmBundleName + ".zip");
			
			outObj.println( MANIFEST_PROP_BUNDLE  + parmBundleName);

			outObj.println( MANIFEST_PROP_OUTPUT  + parmInstallDir);
			
			outObj.println( MANIFEST_PROP_WATCH);

			// Continuation lines start with a space, as the jar manifest format requires for a
			// header that spans several lines.
			outObj.println("Import-Package: org.osgi.framework; specification-version=1.2,");
			outObj.println(" org.osgi.service.cm; specification-version=1.1,");
			outObj.println(" org.osgi.util.tracker; specification-version=1.2, ");
			outObj.println(" com.ibm.osg.service.deviceagent.nativeinstall.watchdog");
			
			// Close out the manifest.mf file
			
			outObj.close();
		}

		// Catch any I/O exceptions

		catch (Exception e)
		{ 
		    // Errors are only printed; the caller goes on and any damage shows up later when the
		    // jar is built.
		    System.out.println(e.getMessage());
            e.printStackTrace();
		}
	}


	//=========================================================================
	// Write a manifest file for the NAB install bundle
	//=========================================================================

	private void writeInstallManifest()
	{
		// Writes the install bundle manifest to the same META-INF path; by now the control
		// manifest has already been packed and deleted by workspaceControlCleanup.
		try
		{
			// Create the META-INF directory
			
			String dir_name = workingDir+MANIFEST_DIR;
			File metaInfDirectory = new File(dir_name);
			metaInfDirectory.mkdir();
			
			// Open up the manifest.mf manifest file
			
			PrintWriter outObj = new PrintWriter(new FileWriter(
					workingDir+MANIFEST_FILE));
						
			// Write out the bundle information

			outObj.println("Manifest-Version: 1.0");
			outObj.println("Bundle-Name: " + parmBundleName);
			outObj.println("Bundle-Version: " + parmBundleVersion);

			// With wrappers the activator is the generated install class, e.g.
			// "...nativeinstall.fooinstall.FooInstall"; otherwise it is the common
			// NativeInstallBundle.
			if (preReqBuild)
				outObj.println("Bundle-Activator: " + SMF_WRAPPER_PACKAGE
						+ parmBundleName.toLowerCase() 
						+ "install."
						+ parmBundleName 
						+ "Install");
			else
				outObj.println("Bundle-Activator: " + SMF_INSTALL_PACKAGE_NAME + "."
						+ SMF_INSTALL_CLASS_NAME);

			
			// The nested jar chosen here must match the one createInstallSMFjar packs for the same
			// eclipse setting.
			if (eclipse)
			outObj.println("Bundle-Classpath: .,"			
					+ ECLIPSE_INSTALL_JAR_NAME);
			else
			outObj.println("Bundle-ClassPath: .,"			
					+ SMF_INSTALL_JAR_NAME);
	
			if (parmBundleCopyright != null)
			   outObj.println("Bundle-Copyright: " + parmBundleCopyright);
			
			outObj.println("Bundle-Description: "     + parmBundleDesc);
	
			if (parmBundleVendor != null)
			outObj.println( "Bundle-Vendor: "          + parmBundleVendor);
			
			if (parmInstallPgm != null)
			outObj.println( MANIFEST_PROP_INSTALL     + parmInstallPgm);
			
			if (parmUninstallPgm != null)
			outObj.println( MANIFEST_PROP_UNINSTL     + parmUninstallPgm);
			
			if (parmStartPgm != null)
			outObj.println( MANIFEST_PROP_START       + parmStartPgm);
			
			if (parmStopPgm != null)
			outObj.println( MANIFEST_PROP_STOP        + parmStopPgm);
			
			if (parmBundleSize != null)
			outObj.println( MANIFEST_PROP_SIZE        + parmBundleSize);
			
			outObj.println( MANIFEST_PROP_CONTROL  + parmBundleName 
					+ "Control.jar");

			outObj.println( MANIFEST_PROP_REMOVE     + parmRemoveOnUninstall);
			
			outObj.println( MANIFEST_PROP_CLEANUP    + parmCleanupAfterInstall);
			
			outObj.println( MANIFEST_PROP_ZIPFILE + parmBundleName + ".zip");
			
			outObj.println( MANIFEST_PROP_BUNDLE  + parmBundleName);

			outObj.println( MANIFEST_PROP_OUTPUT  + parmInstallDir);

			// The update site is written only in eclipse mode and only when a value was given.
			if (eclipse && parmEclipseDir != null)
			outObj.println( MANIFEST_PROP_UPDATE_SITE  + parmEclipseDir);

			// A prerequisite adds a dynamic import of its install wrapper package and a native
			// import of its control wrapper package.
			if (parmPrereq != null)
			{
				outObj.println( "DynamicImport-Package: " 
				                + SMF_WRAPPER_PACKAGE 
				                + parmPrereq.toLowerCase()
				                + "install");

				outObj.println( "NativeImport-Package: " 
				                + SMF_WRAPPER_PACKAGE 
				                + parmPrereq.toLowerCase()
				                + "control");
			}
			
			outObj.println("Import-Package: org.osgi.framework; specification-version=1.2,");
			outObj.println("  org.osgi.service.cm; specification-version=1.1,");
			outObj.println(" org.osgi.util.tracker; specification-version=1.2,");
			outObj.println(" org.osgi.service.log, com.ibm.osg.service.osgiagent,");
			outObj.println(" com.ibm.osg.service.deviceagent.nativeinstall.watchdog");
			
			// Eclipse mode makes the bundle require the Eclipse update and runtime bundles plus
			// the agent bundle.
			if ( eclipse ) {
				outObj.println("Require-Bundle: org.eclipse.update.core,");
				outObj.println(" org.eclipse.core.runtime,");
				outObj.println(" com.ibm.osg.service.osgiagent");
			}
			
			// Close out the manifest.mf file
			
			outObj.close();
		}

		// Catch any I/O exceptions

		catch (Exception e)
		{ 
		    System.out.println(e.getMessage());
            e.printStackTrace();
		}
	}


	//=========================================================================
	// Write a IVERES.XML file for the NAB install bundle
	//=========================================================================

	private void writeInstallIVERES()
	{
		// Relies on META-INF having been created by writeInstallManifest just before; each local
		// storage pair becomes one Resource element with its name and requirement.
		try	
		{		
			// Open up IVERES.XML file
			
			PrintWriter iveres = new PrintWriter(new FileWriter(workingDir+IVERES_FILE));
						
			// Write out the local storage requirements to the file
			
		    iveres.println("<?xml version=\"1.0\" standalone=\"yes\"?>");
		    iveres.println("<IVERes>");

		    // With no local storage keywords the file still contains the XML declaration and an
		    // empty IVERes element.
		    for (int i = 0; i < parmLocalStorageValues.size(); i++)
		    {
			    iveres.println("<Resource>");
		    	iveres.println("<Name>" + parmLocalStorageKeys.get(i) + "</Name>");
		    	iveres.println("<Requirement>" + parmLocalStorageValues.get(i) + "</Requirement>");
		        iveres.println("</Resource>");
		    }

		    iveres.println("</IVERes>");

			// Close out the IVERES.XML file
			
			iveres.close();
		}

		// Catch any I/O exceptions

		catch (Exception e)
		{ 
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}

		
	//=========================================================================
	// Remove leading and trailing quotes
	//=========================================================================

	private String stringCleanup(String inStr) 
	{
		// Strips one pair of surrounding double quotes and then trims, so "\"  My App \"" becomes
		// "My App".
		String outStr;

		if (inStr.startsWith(DOUBLE_QUOTE) && inStr.endsWith(DOUBLE_QUOTE))
		{
			outStr = inStr.substring(1,inStr.length()-1);
		}
		else
		{
			outStr = inStr;
		}	

		outStr = outStr.trim();
		return outStr;
	}


	//=========================================================================
	// Parse out the parameter keyword and value
	//=========================================================================

	private boolean parseParameter(String inParmStr)
	{
		// StringTokenizer skips empty tokens, so "key=" gives a single token and a value
		// containing '=' gives three, and both fail the count check below.
		StringTokenizer st = new StringTokenizer(inParmStr,"=");
		String parmValue;
		
		// Return if there are no parameters found

		if (st.countTokens() == 0)
			return true;
		
		// A blank line has no tokens and was accepted above, which lets list files contain empty
		// lines.
		String key = st.nextToken();
		
		// Help wanted - exit
		
		if (key.equalsIgnoreCase(PARM_HELP))
		{
			printSyntax();
			return false;
		}
		
		// Get the value of the key-value pair
		
		if (st.countTokens() != 1)
		{
			errorMessage(getString("INVALID_PARM_ERROR") + inParmStr); 
			return false;
		}
		
		// Keys are matched ignoring case against the keywords loaded from the resource bundle.
		if (key.equalsIgnoreCase(PARM_BUNDLE_NAME))
		{
			// The bundle name is taken raw, with no quote stripping; isParameterListComplete
			// checks its characters later.
			parmBundleName = st.nextToken();
		}
		else if (key.equalsIgnoreCase(PARM_BUNDLE_DESC))
		{
			parmBundleDesc = stringCleanup(st.nextToken());
		}
		else if (key.equalsIgnoreCase(PARM_BUNDLE_VEND))
		{
			parmBundleVendor = stringCleanup(st.nextToken());
		}
		else if (key.equalsIgnoreCase(PARM_BUNDLE_COPY))
		{
			parmBundleCopyright = stringCleanup(st.nextToken());
		}
		else if (key.equalsIgnoreCase(PARM_BUNDLE_VERS))
		{
			parmValue = st.nextToken();
				
			if (!isVersionValid(parmValue))
			{
				errorMessage(getString("VERS_PARM_ERROR") + parmValue);
				printSyntax();
				return false;
			}
			// The version is stored only after it passes isVersionValid, so an invalid value keeps
			// the previous or default version.
			parmBundleVersion = parmValue;
		}
		else if (key.equalsIgnoreCase(PARM_BUNDLE_SIZE))
		{
			parmBundleSize = stringCleanup(st.nextToken());
		}
		else if (key.equalsIgnoreCase(PARM_JAR_NAME))
		{
			parmJarName = st.nextToken();
		}
		else if (key.equalsIgnoreCase(PARM_PREREQ))
		{
			parmPrereq = st.nextToken();
		}

		else if (key.equalsIgnoreCase(PARM_REMOVE_FLAG))
		{
			// The answer is compared ignoring case against the localized yes and no words but
			// always stored as the literal "yes" or "no".
			parmValue = st.nextToken().toLowerCase();


			if (parmValue.equalsIgnoreCase(getString("ANSWER_YES")))
			{
				parmRemoveOnUninstall = "yes";
			}
			else if (parmValue.equalsIgnoreCase(getString("ANSWER_NO")))
			{
				parmRemoveOnUninstall = "no";
			}
			else
			{
				errorMessage(getString("UNINSTALL_PARM_ERROR") + parmValue);
				printSyntax();
				return false;
			}
		}
		else if (key.equalsIgnoreCase(PARM_CLEANUP_FLAG))
		{
			parmValue = st.nextToken().toLowerCase();

			if (parmValue.equalsIgnoreCase(getString("ANSWER_YES")))
			{
				parmCleanupAfterInstall = "yes";
			}
			else if (parmValue.equalsIgnoreCase(getString("ANSWER_NO")))
			{
				parmCleanupAfterInstall = "no";
			}
			else
			{
				errorMessage(getString("CLEANUP_PARM_ERROR")  + parmValue);
				printSyntax();
				return false;
			}
		}
		else if (key.equalsIgnoreCase(PARM_INSTALL_DIR))
		{
			// A missing trailing separator is added as '/', so "C:\\out" becomes "C:\\out/".
			parmInstallDir = stringCleanup(st.nextToken()); 
			
			if (!parmInstallDir.endsWith("/") && !parmInstallDir.endsWith("\\"))
			{
				parmInstallDir = parmInstallDir+"/";
			}
			
		}
		else if (key.equalsIgnoreCase(PARM_INPUT_DIR))
		{
			// The input directory must exist and contain at least one regular file somewhere in
			// its tree.
			parmInputDir = stringCleanup(st.nextToken()); 

			if (!parmInputDir.endsWith("/") && !parmInputDir.endsWith("\\"))
			{
				parmInputDir = parmInputDir+"/";
			}
			
			File f = new File(parmInputDir);

			if (!f.exists())
			{
				errorMessage(getString("INPUT_DIR_PARM_ERROR") + 
						cleanupFileName(parmInputDir));
				return false;
			}

			// validDirectory is shared state that checkDirectory only sets to true, so it must be
			// cleared before each check.
			validDirectory = false;
			
			checkDirectory(parmInputDir);
			
			if (!validDirectory)
			{
				errorMessage(getString("INPUT_DIR_PARM_ERR2") + 
						cleanupFileName(parmInputDir));
				return false;
			}
		}
		else if (key.equalsIgnoreCase(PARM_BUILD_DIR))
		{
			// The build directory must already exist; it is not created here.
			parmBuildDir = stringCleanup(st.nextToken()); 
			
			if (!parmBuildDir.endsWith("/") && !parmBuildDir.endsWith("\\"))
			{
				parmBuildDir = parmBuildDir+"/";
			}
			
			File f = new File(parmBuildDir);

			if (!f.exists())
			{
				errorMessage(getString("BUILD_DIR_PARM_ERROR") + parmBuildDir);
				return false;
			}
		}
		else if (key.equalsIgnoreCase(PARM_INSTALL_PGM))
		{
			parmInstallPgm = stringCleanup(st.nextToken()); 
		}
		else if (key.equalsIgnoreCase(PARM_UNINSTL_PGM))
		{
			parmUninstallPgm = stringCleanup(st.nextToken()); 
		}
		else if (key.equalsIgnoreCase(PARM_START_PGM))
		{
			parmStartPgm = stringCleanup(st.nextToken()); 
		}
		else if (key.equalsIgnoreCase(PARM_STOP_PGM))
		{
			parmStopPgm = stringCleanup(st.nextToken());
		}
		else if (key.equalsIgnoreCase(PARM_ECLIPSE)) {
            // Giving this keyword at all turns on eclipse mode, whatever its value.
            eclipse = true;
            parmEclipseDir = stringCleanup(st.nextToken());
            
            if ( !MANIFEST_PROP_UPDATE_SITE_VALUE_DEFAULT.equals(parmEclipseDir) ) {
	            if ( !parmEclipseDir.endsWith("/") && !parmEclipseDir.endsWith("\\") )
	                parmEclipseDir = parmEclipseDir + "/";
            }
        }
		else if (startsWith(key,PARM_LOCAL_STORAGE))
		{
			// The stored resource name is the keyword minus its first character, for example
			// dropping a leading dash; the prefix match is tried last, so exact keywords above
			// take precedence.
			parmLocalStorageKeys.add(key.substring(1));
			parmLocalStorageValues.add(stringCleanup(st.nextToken()));
		}	
		
		// Invalid parameter key found
		
		else
		{
			// An unknown keyword stops parsing, and the caller stops the whole build.
			errorMessage(getString("INVALID_PARM_ERROR") + inParmStr); 
			printSyntax();
			return false;
		}
		return true;
	}
	
	//--------------------------------------------------------------------------
	// Case-insensitive test whether str1 begins with str2
	//--------------------------------------------------------------------------
	
	private boolean startsWith(String str1, String str2)
	{

		// Case-insensitive prefix test that returns false when str1 is shorter than str2; for
		// example "-LOCALX" starts with "-local".
		int len2 = str2.length();;
		int len1 = str1.length();
		
		String strTemp;

		boolean b = false;
		
		if (len1 >= len2)
		{
			strTemp = str1.substring(0,len2);
		
			b = strTemp.equalsIgnoreCase(str2);
		}
		return b;
	}

	//--------------------------------------------------------------------------
	// Called to add the zip file entry
	//--------------------------------------------------------------------------

	private void writeZipEntry(ZipOutputStream out,
			String filename) 
	{
		// Adds one file under its path relative to the input directory; errors are printed and
		// skipped, so the zip can end up without that file.
		final int BUFFER = 2048;

		byte data[] = new byte[BUFFER];

		// parmInputDir ends with '/' and readDirectory adds another, so with "in/" (length 3) the
		// path "in//sub/a.txt" gives substring(4), the entry "sub/a.txt".
		String zipEntry = filename.substring(parmInputDir.length()+1);

		try
		{
			// Create the zip entry

			ZipEntry entry = new ZipEntry(zipEntry);

			// Write the zip entry to the zip file

			out.putNextEntry(entry);

			// Write the file contents to the zip file

			if (!entry.isDirectory())
			{
				FileInputStream fi = new FileInputStream(filename);
				BufferedInputStream origin = new BufferedInputStream(fi,BUFFER);

				int count;

				while ((count = origin.read(data,0,BUFFER)) != -1) 
				{
					out.write(data,0,count);
				}
				origin.close();
			} 
		}

		// Catch any I/O exceptions

		catch(Exception e)
		{ 
		    System.out.println(e.getMessage());
            e.printStackTrace();
		}
	}

	//--------------------------------------------------------------------------
	// Check the directory tree for at least one file
	//--------------------------------------------------------------------------

	private void checkDirectory(String rootName)
	{
		// Walks the tree depth first and sets validDirectory as soon as any regular file is seen,
		// without stopping early; anything that is not a regular file is recursed into.
		File f = new File(rootName);

		String list[] = f.list();

		for (int i = 0; i < list.length; i++)
		{
			String path = rootName   + "/" + list[i];
			
			File p = new File(path);

			if (p.isFile())
				validDirectory = true;
			else
			{
				checkDirectory(path);
			}
		}
	}

	//--------------------------------------------------------------------------
	// Read the files list
	//--------------------------------------------------------------------------

	private void readDirectory(ZipOutputStream out,
			String rootName)
	{
		// Adds every regular file depth first; directories get no entries of their own, so empty
		// directories do not appear in the zip.
		File f = new File(rootName);

		String list[] = f.list();

		for (int i = 0; i < list.length; i++)
		{
			String path = rootName   + "/" + list[i];
			
			File p = new File(path);

			if (p.isFile())
				writeZipEntry(out,path);
			else
			{
				readDirectory(out,path);
			}
		}
	}

	//=========================================================================
	// Read the files in the directory and create the .zip file
	//=========================================================================

	private boolean createZipFile()
	{
		FileOutputStream outObj = null;		
		ZipOutputStream out = null;

		// Written into the working directory under the name the manifests give as zipfileName, and
		// deleted again by workspaceInstallCleanup.
		String zipFilename =  workingDir + parmBundleName+".zip";

		File f = new File(parmInputDir);
		f.list();
		
		if (!f.exists())
		{
			errorMessage(getString("INPUT_DIR_PARM_ERROR") + parmInputDir);
			return false;
		}

		try
		{
			outObj = new FileOutputStream(zipFilename);

			if (outObj == null)
			{
				errorMessage(getString("OUTPUT_NULL_ERROR") + zipFilename);
				return false;
			}

			out = new ZipOutputStream(new BufferedOutputStream(outObj));

			// Entries come from readDirectory and writeZipEntry, which print file errors but do
			// not report them here.
			readDirectory(out, parmInputDir);

			out.flush();
			out.close();
			
			outObj.close();
		}
		catch (Exception e)
		{ 
		    System.out.println(e.getMessage());
            e.printStackTrace();
		    return false;
		}
		
		return true;
	}


	//--------------------------------------------------------------------------
	// Called to add a JAR file entry
	//--------------------------------------------------------------------------

	private void writeJarEntry(ZipOutputStream out,
			String jarEntry,
			String sourceDirectory, 
			String destDirectory) 
	{
		// Copies sourceDirectory+jarEntry into an entry named destDirectory+jarEntry; unlike
		// writeZipEntry, failures are rethrown so the jar builders catch them and return false.
		final int BUFFER = 2048;

		byte data[] = new byte[BUFFER];

		try
		{
			// Create the zip entry

			ZipEntry entry = new ZipEntry(destDirectory+jarEntry);

			// Write the zip entry to the zip file

			out.putNextEntry(entry);

			// Write the file contents to the zip file

			if (!entry.isDirectory())
			{
				FileInputStream fi = new FileInputStream(sourceDirectory+jarEntry);
				BufferedInputStream origin = new BufferedInputStream(fi,BUFFER);

				int count;

				while ((count = origin.read(data,0,BUFFER)) != -1) 
				{
					out.write(data,0,count);
				}
				origin.close();
			} 
		}

		// Catch any I/O exceptions

		catch(Exception e)
		{ 
		    System.out.println(e.getMessage());
		    e.printStackTrace();
		    throw new RuntimeException(e.toString());
		}
	}

	

	//=========================================================================
	// Write the control bundle jar file 
	//=========================================================================

	private boolean createControlSMFjar()
	{
		FileOutputStream outObj = null;		

		ZipOutputStream out = null;

		String outFile;

		// For bundle "Foo" this is Foo/FooControl.jar, kept in the working directory until it is
		// packed into the install jar.
		outFile = workingDir + parmBundleName+"Control.jar";

		try
		{
			outObj = new FileOutputStream(outFile);

			if (outObj == null)
			{
				errorMessage(getString("OUTPUT_NULL_ERROR") + outFile);
				return false;
			}

			out = new ZipOutputStream(new BufferedOutputStream(outObj));

			// The manifest goes in first, where java.util.jar.JarInputStream expects to find it.
			writeJarEntry(out,"META-INF/MANIFEST.MF",
					workingDir,"");

			// The compiled control wrapper is placed under its package path so its name matches
			// the Bundle-Activator header.
			if (preReqBuild)
				writeJarEntry(out,parmBundleName+"Control.class",
						workingDir,
						SMF_WRAPPER_DIR +
						parmBundleName.toLowerCase() +
						"control" +
						"/");

			// The common control jar is copied from jarDir to the jar root, matching the
			// Bundle-ClassPath entry.
			writeJarEntry(out,SMF_CONTROL_JAR_NAME,
					jarDir+"/","");

			out.flush();
			out.close();

			outObj.close();
		}
		catch (Exception e)
		{ 
		    System.out.println(e.getMessage());
            e.printStackTrace();
		    return false;
		}
		
		return true;
	}

	//=========================================================================
	// Write the install bundle file
	//=========================================================================

	private boolean createInstallSMFjar()
	{
		FileOutputStream outObj = null;		
		ZipOutputStream out = null;

		String outDir; 
		
		// The install jar goes to the build directory when one was given, otherwise to the home
		// directory.
		if (parmBuildDir != null)
			outDir = parmBuildDir;
		else 
			outDir = homeDir;
			
		// With home "/home", jar name "Foo" and version "1.2.0" this gives "/home/Foo+1_2_0.jar".
		String outFile = outDir
			+ "/"				
			+ parmJarName
			+ "+"
			+ parmBundleVersion.replace('.','_')
			+ ".jar";
		
		try
		{
			outObj = new FileOutputStream(outFile);

			if (outObj == null)
			{
				errorMessage(getString("OUTPUT_NULL_ERROR") + outFile);
				return false;
			}

			out = new ZipOutputStream(new BufferedOutputStream(outObj));

			
			writeJarEntry(out,MANIFEST_FILE,workingDir,"");

			// IVERES.XML is packed next to the manifest under META-INF, from the file
			// writeInstallIVERES wrote.
			writeJarEntry(out,IVERES_FILE,workingDir,"");
			
			// add in the install jar file - check,  if running under eclipse, eclipseinstallbundle.jar should be added
			
			if ( eclipse )
			    writeJarEntry(out,ECLIPSE_INSTALL_JAR_NAME,jarDir+"/","");
			else
			    writeJarEntry(out,SMF_INSTALL_JAR_NAME,jarDir+"/","");
				

			writeJarEntry(out,parmBundleName+".zip",workingDir,"");

			if (preReqBuild)
			{
				writeJarEntry(out,parmBundleName+"Install.class",
						workingDir,SMF_WRAPPER_DIR +
						parmBundleName.toLowerCase() + 
						"install" +
						"/");
			}
			// Packs the control jar that createControlSMFjar built earlier in the working
			// directory.
			writeJarEntry(out,parmBundleName+"Control.jar",
					workingDir,"");

			out.flush();
			out.close();
			
			outObj.close();
		}
		catch (Exception e)
		{ 
		    System.out.println(e.getMessage());
            e.printStackTrace();
		    return false;
		}
		
		// The success text goes through errorMessage, so getStatusMessage returns it after a good
		// build.
		errorMessage("\n"+getString("SUCCESS_MSG1") + cleanupFileName(outFile) + getString("SUCCESS_MSG2"));
		
		return true;
	}	

	//=========================================================================
	// Replace / and \ with the correct file separator character for this 
	// operating system.
	//=========================================================================
	private String cleanupFileName(String fileName)
	{
		// Turns whichever separator is foreign to this platform into the native one; on Windows
		// "Foo/FooControl.bat" becomes "Foo\\FooControl.bat".
		String newFileName;

		// Windows uses the \ character for file separator
		
		if (FILE_SEPARATOR.equals("/"))
			newFileName = fileName.replace('\\',FILE_SEPARATOR_CHAR);
		else
			newFileName = fileName.replace('/',FILE_SEPARATOR_CHAR);
				
		return newFileName;
	}
	
	//=========================================================================
	// Called to remove the temporary control work files 
	//=========================================================================

	private boolean workspaceControlCleanup()
	{
		// File.delete returns false instead of throwing for missing files, so this can run more
		// than once; the control jar is left in place because the install jar still needs it.
		try
		{
			File f;
			
			f = new File(workingDir+MANIFEST_FILE);
			f.delete();

			f = new File(workingDir+MANIFEST_DIR);
			// Deleting a directory only works once it is empty, which is why MANIFEST.MF is
			// removed just before.
			f.delete();

			f = new File(workingDir+parmBundleName+"Control.java");
			f.delete();

			f = new File(workingDir+parmBundleName+"Control.class");
			f.delete();

			f = new File(workingDir+parmBundleName+"Control.bat");
			f.delete();

			f = new File(workingDir+parmBundleName+"Control.sh");
			f.delete();
		}
		catch (Exception e)
		{ 
		    System.out.println(e.getMessage());
            e.printStackTrace();
			return false;
		}
		return true;
	}

	//=========================================================================
	// Called to remove the temporary install work files 
	//=========================================================================

	private boolean workspaceInstallCleanup()
	{
		// Removes the install stage files, the control jar and finally the working directory
		// itself, which only disappears if nothing is left in it.
		try
		{
			File f;
			
			f = new File(workingDir+MANIFEST_FILE);
			f.delete();
			
			f = new File(workingDir+MANIFEST_DIR);
			f.delete();
			
			f = new File(workingDir+parmBundleName+".zip");
			f.delete();
	
			f = new File(workingDir+IVERES_FILE);
			f.delete();
		
			f = new File(workingDir+parmBundleName+"Control.jar");
			f.delete();
			
			f = new File(workingDir+parmBundleName+"Install.java");
			f.delete();
			
			f = new File(workingDir+parmBundleName+"Install.class");
			f.delete();
			
			f = new File(workingDir+parmBundleName+"Install.bat");
			f.delete();
			
			f = new File(workingDir+parmBundleName+"Install.sh");
			f.delete();

			f = new File(workingDir);
			f.delete();
		}
		catch (Exception e)
		{ 
		    System.out.println(e.getMessage());
            e.printStackTrace();
			return false;
		}
		
		return true;
	}

	//=========================================================================
	// Called to initialize the work area
	//=========================================================================

	private boolean workspaceInitialize()
	{
		// Initialize some defaults
		
		if (parmBundleDesc == null)
			parmBundleDesc = parmBundleName;
		
		// Without the jar name keyword the install jar is named after the bundle.
		if (parmJarName == null)
			parmJarName = parmBundleName;
		
		try
		{
			// Create the working directory
			
			workingDir = parmBundleName + "/";
			
			// The working directory is relative to the current directory; an existing directory of
			// that name is reused, while a plain file with that name stops the build.
			File f = new File(parmBundleName);
		
			if (f.exists() && f.isFile())
			{
				errorMessage(getString("WORKING_DIR_ERROR")  + parmBundleName);
				return false;
			}
			
			f.mkdir();
				
			return true;
		}

		// Catch any I/O exceptions

		catch (Exception e)
		{ 
		    System.out.println(e.getMessage());
            e.printStackTrace();
			return false;
		}
	}

	//=========================================================================
	// Read in the parameter list file and process the parameters
	//=========================================================================
	
	private boolean inputParameterList(String args)
	{
		// Expects args as "KEY=filename" with the list keyword, or the help keyword, then feeds
		// each line of the file to parseParameter and stops at the first one that fails.
		String s;
		boolean rc = true;
		
		StringTokenizer st = new StringTokenizer(args,"=");
		
		String key = st.nextToken();
		
		// Help wanted - exit
		
		if (key.equalsIgnoreCase(PARM_HELP))
		{
			printSyntax();
			return false;
		}
		else if (!key.equalsIgnoreCase(PARM_LIST))
		{
			printSyntax();
			return false;
		}
	
		// Open the parameter list file
		
		String listFilename = st.nextToken();
		
		try
		{
			BufferedReader br = new BufferedReader(new FileReader(listFilename));
			
			while ((s = br.readLine()) != null)
			{
				// parse out the parameter
				
				if (!parseParameter(s))
				{
					rc = false;
					break;
				}
			}
			
			br.close();
		}
		catch (FileNotFoundException e)
		{
			// A missing list file is reported; any other read error is only printed and the result
			// so far is returned.
			errorMessage(getString("LIST_PARM_ERROR")  + listFilename);
			return false;
		}
		catch (Exception e)
		{ 
		    System.out.println(e.getMessage());
            e.printStackTrace();
		}
		return rc;
	}

	//=========================================================================
	// Get a message from the resources file
	//=========================================================================
	
	private String getString(String key)
	{
		// A missing key, or a resource bundle that failed to load, gives the placeholder "null
		// value" so message building can continue.
		String value = "null value";
		try 
		{
			value = props.getString(key);
		} 
		catch (Exception exception)
		{
			System.out.println("invalid key: " + key);
		}

		return value;
	}
	
	//=========================================================================
	// Initialize the parameter resources
	//=========================================================================

	private void initResources()
	{
		try 
		{
			// Loaded for the default locale; the PARM_ keyword fields below come from this bundle.
			props = ResourceBundle.getBundle("com.ibm.osg.service.deviceagent.NativeAppBundleResources");
			PROGRAM_NAME = props.getString("PROGRAM_NAME");
			
			PARM_LIST            = props.getString("PARM_LIST");
			PARM_BUNDLE_NAME     = props.getString("PARM_BUNDLE_NAME");
			PARM_BUNDLE_DESC     = props.getString("PARM_BUNDLE_DESC");
			// The build directory keyword is read from the PARM_BUNDLE_PATH key and the install
			// directory keyword from PARM_OUTPUT_PATH.
			PARM_BUILD_DIR       = props.getString("PARM_BUNDLE_PATH");
			PARM_BUNDLE_VERS     = props.getString("PARM_BUNDLE_VERS");
			PARM_BUNDLE_VEND     = props.getString("PARM_BUNDLE_VEND");
			PARM_BUNDLE_COPY     = props.getString("PARM_BUNDLE_COPY");
			PARM_BUNDLE_SIZE     = props.getString("PARM_BUNDLE_SIZE");
			PARM_JAR_NAME        = props.getString("PARM_JAR_NAME");
			PARM_PREREQ          = props.getString("PARM_PREREQ");
			PARM_INPUT_DIR       = props.getString("PARM_INPUT_DIR");
			PARM_INSTALL_DIR     = props.getString("PARM_OUTPUT_PATH");
			PARM_REMOVE_FLAG     = props.getString("PARM_REMOVE_FLAG");
			PARM_CLEANUP_FLAG    = props.getString("PARM_CLEANUP_FLAG");
			PARM_INSTALL_PGM     = props.getString("PARM_INSTALL_PGM");
			PARM_START_PGM       = props.getString("PARM_START_PGM");
			PARM_STOP_PGM        = props.getString("PARM_STOP_PGM");
			PARM_UNINSTL_PGM     = props.getString("PARM_UNINSTL_PGM");
			PARM_HELP            = props.getString("PARM_HELP");
			PARM_LOCAL_STORAGE   = props.getString("PARM_LOCAL_STORAGE");
            // The Eclipse keyword is fixed in code rather than read from the resource bundle.
            PARM_ECLIPSE   = "-Eclipse";
		} 
		catch (Exception e) 
		{
			// If loading fails the keyword fields stay null, and equalsIgnoreCase against null
			// returns false, so every keyword is then reported as invalid.
			e.printStackTrace();
		}
	}
	
	//=========================================================================
	// Driver method
	// build smf bundle
	//=========================================================================

	private boolean NativeAppBundleMethod(String args[]) 
	{													   
		// Expected arguments: [0] the yes/no wrapper flag, [1] the home directory, [2] the jar
		// directory, then either one list file reference or several keyword arguments.
		int argNum = 0;
		
		// initialize parameter resources
		
		initResources();
		
		// At least four arguments are needed: three fixed ones plus a list reference or a
		// parameter.
		if (args.length <= 3)
		{
			printSyntax();
			return false;
		}

		// Determine if the wrapper classes are to be built
		
		if (args[argNum].equalsIgnoreCase(getString("ANSWER_NO")))
		{
			// The flag is compared with the localized yes and no words, so the accepted spelling
			// depends on the resource bundle.
			preReqBuild = false;
		}
		else if (args[argNum].equalsIgnoreCase(getString("ANSWER_YES")))
		{
			preReqBuild = true;
		}
		else
		{
			printSyntax();
			return false;
		}
		
		argNum++;
		
		// Home directory

		homeDir = args[argNum++];
	
		// Make sure the home directory exists
		
		File f  = new File(homeDir);
		
		// Missing directories only trigger the syntax text, with no error message set.
		if (!f.exists())
		{
			printSyntax();
			return false;
		}
		
		// Jar file location
		
		jarDir = args[argNum++];

		// Make sure the jar directory exists
		
		f  = new File(jarDir);
		
		if (!f.exists())
		{
			printSyntax();
			return false;
		}
		

		// Check to see if we have a string of individual parameters or a parameter list file
		
		if (args.length != 4)
		{
			// Arguments are joined with spaces until the next one starts with "-", rebuilding
			// values the shell split; "-Desc=My", "App", "-Name=Foo" give "-Desc=My App" and then
			// "-Name=Foo".
			String nextArg = "";
			
			for (int i = 3; i < args.length; i++)
			{
				nextArg = nextArg + args[i];
				
				if (i == args.length - 1 || args[i + 1].startsWith("-"))
				{
					if (!parseParameter(nextArg))
						return false;
					
					nextArg = "";
				}
				else
					nextArg = nextArg + " ";
			}
		}
		else 
		{
			// With exactly four arguments the fourth is always treated as the list file reference,
			// so a single keyword cannot be passed directly.
			if (!inputParameterList(args[argNum]))
				return false;
		}

		// Validate the parameter list
		
		if (!isParameterListComplete())
			return false;
		
		// Initialize work area
		
		if (!workspaceInitialize())
			return false;
		
		//=====================================================================
		// Build the control bundle
		//=====================================================================
		
		// Create the MANIFEST.MF file

		writeControlManifest();

		// Create the implied class that is part of the control bundle
		
		if (!createWrapper(parmBundleName,"Control"))
		{
			// createWrapper has already cleared both workspaces when compilation fails.
			return false;
		}
		
		// Create the control bundle jar file

		if (!createControlSMFjar())
		{
			// Once the control jar is built its work files are removed, but the jar itself stays
			// in the working directory for the install stage.
			workspaceControlCleanup();
			workspaceInstallCleanup();
			return false;
		}
		
		// Remove temporary files
		
		workspaceControlCleanup();
		
		//=====================================================================
		// Build the install bundle
		//=====================================================================

		// Create a zip file using the input directory
		
		if (!createZipFile())
		{
			// The control jar left from the previous stage is removed here as well.
			workspaceInstallCleanup();
			return false;
		}

		// Create the MANIFEST.MF file

		writeInstallManifest();

		// Create the IVERES.XML file
		
		writeInstallIVERES();
			
		// Create the implied file that is part of the install bundle
		
		if (!createWrapper(parmBundleName,"Install"))
		{
			// The install wrapper is compiled after the install manifest so the activator it names
			// exists before createInstallSMFjar packs the class.
			workspaceInstallCleanup();
			return false;
		}
		
		// Create the install bundle jar file
		
		if (!createInstallSMFjar())
		{
			workspaceInstallCleanup();
			return false;
		}
		
		// Remove temporary files
		
		workspaceInstallCleanup();
		// The final cleanup runs only on success; the built jar itself lies outside the working
		// directory.
		return true;
	}


	/**
	 * Returns the last error or the success message, or null when nothing has been reported.
	 */
	public String getStatusMessage()
	{
		return errorMessage;
	}
	
	/**
	 * All work happens in the constructor; the result is kept in buildSucceeded and the message in
	 * errorMessage.
	 */
	public NativeAppBundle(boolean cmdLineMode, String args[])
	{
        commandLineMode = cmdLineMode;
		buildSucceeded = NativeAppBundleMethod(args);
	}


    /**
     * Builds in command-line mode and exits with 0 on success and 1 otherwise.
     */
    public static void main(String[] args) {
        NativeAppBundle nab = new NativeAppBundle(true, args);
        System.exit(nab.buildSucceeded ? 0 : 1);
    }

}
