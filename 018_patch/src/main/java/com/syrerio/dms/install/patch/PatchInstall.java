/*
 * Installs a patch into a product tree whose root directory is passed on the command line, and
 * writes an uninstall script that can later reverse it. The constructor runs init, which does
 * these steps in order: it takes the patch name from a *.README.txt file in the working directory,
 * loads site paths from bin/envSettings.properties, maps each inner jar name to a JarController
 * destination, and stops if this patch's uninstall script already exists. install then extracts
 * the inner jars from Patch.jar and backs up every file each jar will overwrite. It unpacks each
 * jar over its destination, adding restore steps to the uninstall script as it goes. Each shell
 * action is written to a one-shot executecmd script under support_packages/temp and run. A failing
 * step sets the shared static return_code, and checkRC then finishes the uninstall script, logs
 * the code and exits the JVM with it.
 */
package com.syrerio.dms.install.patch;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

public class PatchInstall {

	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	// System specific constants
	final static String ls = System.getProperty("line.separator");
	final static String fs = System.getProperty("file.separator"); 
	/**
	 * Each JarController destination path is built by joining the roots with fs.
	 */
	final static String ps = System.getProperty("path.separator");

	String currentDir = null;	
	/**
	 * Holds the command-line root. The log, the properties file and the uninstall script are
	 * placed under it, while every install destination uses sProdRoot read from the properties
	 * file.
	 */
	String argProdRoot = null;

	// I/O constructs
	String input;

	// Input data variables
	String sOsName 	= "";
	/**
	 * Matched as a substring of a JarController product string in installPatchJars, so "DMS"
	 * matches the default "TWG/DMS/WES/WEA".
	 */
	String sProdType 	= "";
	String sProdRoot 	= "";		
	String sWasRoot 	= "";
	String sHttpRoot 	= "";
	String sHttpDocRoot	= "";
	String sJdbcDriver	= "";
	String sDbName		= "";
	String sDbType		= "";
	String sDbAdmin		= "";
	String sNode		= "";
	String sFullHost	= "";
	
	// TWG specific variables
	String sLcfDatDir		= "";
	/**
	 * Both LCF directories are read only when sProdType is TWG. Otherwise they stay "", and the
	 * LCF_DatDir and LCF_LibDir map entries get an empty destination.
	 */
	String sLcfLibDir		= "";

	// Patch jar name -> install location
	static HashMap locationsMap = null;

	static int sArgCount = 14;
	
	/**
	 * Shared exit code for the whole run. 0 means success. Every helper stores its own nonzero
	 * code here (10 to 30, or 100 for an already installed patch), and checkRC exits with it.
	 */
	static int return_code = 0;

	/**
	 * Names the log lines, the uninstall script and jar, support/<patch>.FILELIST.txt and the
	 * envPatch_<patch> backup. It is empty if no README file was found.
	 */
	static String patchName = "";
	/**
	 * Holds os.name. An exact "Windows NT" value drops /Y from the xcopy commands.
	 */
	static String WINversion = "";

	/**
	 * Lives under argProdRoot/support. logToFile only ever appends to it, so every run adds to the
	 * same log.
	 */
	static File patchInstallLog = null;
	/**
	 * Set in init to uninstall_<patch>.bat when sOsName is WIN, otherwise to .sh. If it already
	 * exists at startup, the patch is taken as installed.
	 */
	static File patchUninstallFile = null;
	
	/**
	 * Created in init before the first timestamped logToFile call, which needs it.
	 */
	static SimpleDateFormat sdf = null;

	/**
	 * Static, so one instance's tracingEnabled call changes tracing for all code in this class.
	 */
	static boolean trace 	= false;
	/**
	 * True when an older envPatch script was moved to envPatch_<patch>. closeUninstallScript then
	 * writes a step that moves it back.
	 */
	static boolean previousScript = false;
	/**
	 * Set once a new envPatch script has been created. It gates the uninstall steps that delete
	 * it, so a run that fails earlier does not schedule deleting a script it never wrote.
	 */
	static boolean newScript = false;

	/**
	 * Leaves argProdRoot null. main uses the two-argument form.
	 */
	public PatchInstall() {
		if (trace) System.out.println("*** Begin PatchInstall constructor ~~~");
		init();
		if (trace) System.out.println("*** End PatchInstall constructor ~~~");
	}

	public PatchInstall(String root) {
		if (trace) System.out.println("*** Begin PatchInstall constructor ~~~");
		argProdRoot = root;
		init();
		if (trace) System.out.println("*** End PatchInstall constructor ~~~");
	}

	/**
	 * The trace parameter shadows the static field for the first print. tracingEnabled sets the
	 * field before init, so every step of init is traced.
	 */
	public PatchInstall(String root, boolean trace) {
		if (trace) System.out.println("*** Begin PatchInstall constructor ~~~");
		argProdRoot = root;
		this.tracingEnabled(trace);
		init();
		if (trace) System.out.println("*** End PatchInstall constructor ~~~");
	}

	/**
	 * Order matters here. sdf and the log file must exist before the first logToFile call. checkRC
	 * follows getPatchName so that code 21 exits at once. loadData must run before the map is
	 * built, because every destination comes from the loaded roots.
	 */
	private void init() {
		sdf = new SimpleDateFormat("[M/d/yy kk:mm:ss:SSS z]");		
		
    	patchInstallLog = new File(argProdRoot + fs + "support" + fs + "Patch.log");
    	
    	patchName = getPatchName();
    	checkRC();
    	
    	logHeader();
    	
   		loadData();
   		
   		// Keys are inner jar base names. For example, Agents.jar unpacks into sProdRoot/agents.
   		// Entries built without a product string accept every product type, while the DMS and TWG
   		// entries install only for that sProdType.
   		locationsMap = new HashMap();
		locationsMap.put("DMS_Home",				new JarController(sProdRoot, "*") );
		locationsMap.put("Agents",				new JarController(sProdRoot + fs + "agents", "agents/") );
		locationsMap.put("AppSrv_Lib",			new JarController(sWasRoot + fs + "lib", "lib/") );
		locationsMap.put("Server_WebApp",			new JarController(sWasRoot + fs + "installedApps" + fs + sNode + fs + "DMS_WebApp.ear" + fs + "dmserver.war", "WEB-INF/") );
		locationsMap.put("WebSrv_Home",			new JarController(sHttpRoot, "*") );
		locationsMap.put("WebSrv_DocRoot",		new JarController(sHttpDocRoot, "*") );
		locationsMap.put("WebSrv_DocRootDms",		new JarController(sHttpDocRoot + fs + "dms", "dms/", "DMS") );
		locationsMap.put("WebSrv_DocRootConsole",	new JarController(sHttpDocRoot + fs + "console", "console/", "DMS") );
		locationsMap.put("WebSrv_DocRootTwg",		new JarController(sHttpDocRoot + fs + "twg", "twg/", "TWG") );
		locationsMap.put("WebSrv_DocRootManual",	new JarController(sHttpDocRoot + fs + "manual", "manual/") );
		locationsMap.put("DB",					new JarController(sProdRoot, "sql/") );	
		locationsMap.put("LCF_DatDir",			new JarController(sLcfDatDir, "*", "TWG") );
		locationsMap.put("LCF_LibDir",			new JarController(sLcfLibDir, "*", "TWG") );
		
		// The uninstall script sits directly in argProdRoot. The leading fs on the child name
		// still yields root/uninstall_<patch>.bat or .sh.
		patchUninstallFile = new File(argProdRoot);
		if (sOsName.equals("WIN")) {
			patchUninstallFile = new File(patchUninstallFile, fs + "uninstall_" + patchName + ".bat");
		} else {
			patchUninstallFile = new File(patchUninstallFile, fs + "uninstall_" + patchName + ".sh");
		}

		// An existing uninstall script marks this patch as installed. Code 100 makes checkRC skip
		// closeUninstallScript, so the installed patch's script gets no extra lines.
		if (patchUninstallFile.exists()) {
			System.err.println("Patch " + patchName + " is already installed on this system");
			System.err.println("Exiting...");
			logToFile("Patch " + patchName + " is already installed on this system", patchInstallLog, true);
    		return_code = 100;
    	
    		checkRC();				
		}		

	}

	/**
	 * Reads the properties file into a Keyword list and copies the wanted keys into the site
	 * fields. Any exception is printed and otherwise ignored, which leaves the fields at "".
	 */
	private void loadData() {
   		if (trace) System.out.println("*** Begin PatchInstall:loadData ~~~");

   		// Environment settings are read from the product's properties file.
   		Keyword keyword = new Keyword();

		try {
			// Now load up the utility attributes
			File propertiesFile = new File (argProdRoot + fs + "bin" + fs + "envSettings.properties");
			logToFile("Obtaining environment settings from " + propertiesFile.toString(), patchInstallLog, true);
			
			// openFile returns null when the file is missing. The readLine call below then throws,
			// and the catch leaves every setting empty.
			BufferedReader br = (BufferedReader)openFile(propertiesFile.toString(), "read");
	
			input = br.readLine();
			while (input != null) {
				input = input.trim();
	
				// Blank lines and lines that start with # are not passed to Keyword.
				if ((!input.startsWith("#")) && (input.length() != 0)) {
					keyword.store(input);
				}
	
				input = br.readLine();
			}
	
			br.close();
			
			// The settings file is deleted once it has been read, so these values exist only in
			// memory for the rest of the run.
			removeFile(propertiesFile);
	
			// getValue returns "" for a missing key, so absent settings give empty strings, never
			// null. sOsName "WIN" selects batch syntax everywhere. Any other value selects ksh.
			sOsName 		= keyword.getValue("OSNAME");
			sProdType		= keyword.getValue("PRODUCTTYPE");			
			sProdRoot 		= convertDoubleBackslash(keyword.getValue("PRODUCT_ROOT"));
			sWasRoot 		= convertDoubleBackslash(keyword.getValue("WAS_ROOT"));
			sHttpRoot 		= convertDoubleBackslash(keyword.getValue("HTTPSERVER_ROOT"));
			sHttpDocRoot 	= convertDoubleBackslash(keyword.getValue("HTTPSERVER_DOC_ROOT"));
			sJdbcDriver		= convertDoubleBackslash(keyword.getValue("JDBCDRIVER"));
			sDbName			= keyword.getValue("DBNAME");
			sDbType 			= keyword.getValue("DBTYPE");
			sDbAdmin 		= keyword.getValue("DBADMIN");
			sNode 			= keyword.getValue("NODE");
			sFullHost 		= keyword.getValue("FULLHOSTNAME");
			
			// The LCF directories are only read for the TWG product type.
			if (sProdType.equals("TWG")) {
				sLcfDatDir = convertDoubleBackslash(keyword.getValue("LCF_DATDIR"));
				sLcfLibDir = convertDoubleBackslash(keyword.getValue("LCF_LIBDIR"));
			}
			
			// os.name is kept separately from sOsName and is used only for the Windows NT xcopy
			// choice.
			WINversion  = System.getProperty("os.name");
			
			if (trace) System.out.println("--"+WINversion);
		
		} catch (Exception e) {
			System.out.println("Exception caught loading input data:");
			System.out.println(e);
		}

   		if (trace) System.out.println("*** End PatchInstall:loadData ~~~");
	}

	/**
	 * Collapses each pair of adjacent backslashes into one. For example, the characters c, :, \,
	 * \, d become c:\d. Strings that are null or shorter than two characters are returned
	 * unchanged.
	 */
	private String convertDoubleBackslash(String s) {

		if ((s == null) || (s.length() < 2)) {
			return s;
		}

		int length = s.length();
		StringBuffer sb = new StringBuffer();

		// When a pair is found, only one backslash is kept and i skips the second one. The loop
		// stops before the last character, so that character is handled below.
		for (int i = 0; i < length - 1; i++) {
			if (s.charAt(i) == '\\' && s.charAt(i + 1) == '\\') {
				sb.append(s.charAt(i));
				i++;
			} else {
				sb.append(s.charAt(i));
			}
		}

		// The last character is added unless the string ends with two backslashes, in which case
		// the loop already added one for that pair. For example, c, :, \, \ becomes c:\.
		if (!(s.charAt(length - 1) == '\\' && s.charAt(length - 2) == '\\')) {
			sb.append(s.charAt(length - 1));
		}

		return sb.toString();
	}

	/**
	 * Runs the whole install in a fixed order. Patch.jar is extracted before any inner jar is
	 * installed. The envPatch script is created before closeUninstallScript reads its flags. The
	 * uninstall jar is packed only after every backup jar is in place. Most failures exit through
	 * checkRC. A copy or uninstall-jar failure exits directly with its code.
	 */
	private boolean install() 
	{
		if (trace) System.out.println("*** Begin PatchInstall:install ~~~");

		logToFile("Beginning install steps for patch '" + patchName + "'", patchInstallLog, true);

		// First, copy the Patch.jar to the support_packages
		File sourceJar 	= new File(System.getProperty("user.dir"), fs + "Patch.jar");
		File destLoc 	= new File(sProdRoot, fs + "support_packages");
		logToFile("Copying " + sourceJar.toString() + " to " + destLoc.toString(), patchInstallLog, true);
		// A failed copy exits here without checkRC, with code 10 or 11.
		if (!copyFile(sourceJar, destLoc)) {
			System.exit(return_code);
		}

		// Extract all jar files from within Patch.jar.  This jar contains any jars needed to be installed for the patch.
		// After, move Patch.jar back
		File src	= new File(destLoc, fs+"Patch.jar");
		File dest	= new File(destLoc + fs + "temp", fs+"Patch.jar");
		renameFile(src, dest);

		String exJar		= "Patch.jar";
		File exJarDest	= new File(destLoc, fs + "temp");

		logToFile("Extracting " + exJar + " from within " + exJarDest.toString(), patchInstallLog, true);

		// extractJar changes into temp and unpacks Patch.jar there. On failure it sets code 12 or
		// 13 for checkRC.
		if (!extractJar(exJar, exJarDest)) {
			checkRC();
		}

		renameFile(dest, src);
		
		// Now create envPatch script
		if (!createPatchEnvironmentScript()) {
			checkRC();
		}
				
		// Initialize uninstall script
		initUninstallScript();

		// Now install the patch jars
		if (!installPatchJars()) {
			checkRC();
		}
		
		// Now create the uninstall jar
		File supportPackagesDir = new File(sProdRoot + fs + "support_packages");
		if (!createJar("uninstall_" + patchName + ".jar", supportPackagesDir, "uninstall")) {			
			System.exit(return_code);
		}
		
		// Both work directories can go now. temp held the inner jars and lists, and uninstall is
		// already packed into the uninstall jar.
		removeDir(new File(sProdRoot + fs + "support_packages" + fs + "temp"));
 		removeDir(new File(sProdRoot + fs + "support_packages" + fs + "uninstall"));
		
		closeUninstallScript();

		logToFile(patchName + " install ending with return code: " + return_code, patchInstallLog, true);
		
		if (trace) System.out.println("*** End PatchInstall:install ~~~ true");
		return true;
	}
	
	/**
	 * Installs each inner jar from temp. It maps the jar name to a destination, checks platform
	 * and product, copies the jar there, lists its entries, and backs up the files it will
	 * replace. It then writes the restore steps, unpacks the jar over the destination and deletes
	 * the copied jar. An unknown jar name or any exception returns false with code 24.
	 */
	private boolean installPatchJars() {
		
		if (trace) System.out.println("*** Begin PatchInstall:installPatchJars ~~~");

		logToFile("Beginning install steps for individual patch jar(s)", patchInstallLog, true);
		
		boolean retval = true;

		try {
	
			File srcDir 			= new File(sProdRoot + fs + "support_packages" + fs + "temp");
			File uninstallJarsDir 	= new File(sProdRoot + fs + "support_packages" + fs + "uninstall");
	
			// temp also holds .lst files and the executecmd script. Only names ending in .jar are
			// processed.
			File [] jarFiles = srcDir.listFiles();

			// Created before the loop so each backup jar can be moved into it.
			createDir(uninstallJarsDir);
			
			if (trace) System.out.println("=== Extracting the following .jar file(s) ===");
	
			for (int i = 0; i < jarFiles.length; i++) {
	
				String filename = jarFiles[i].toString();
				
				if (filename.endsWith(".jar")) {
		
					// Strips the directory and extension. For example, .../temp/Agents.jar gives
					// the map key "Agents".
					String name = filename.substring(filename.lastIndexOf(fs)+1, filename.lastIndexOf(".jar"));
		
					if (trace) System.out.println("-- Full filename-->" + filename);
					if (trace) System.out.println("-- filename     -->" + name);
		
					String prod = "";
					String destination = "";
					boolean skip = false;

					// Jars whose names start with LCF_LibDir all share the LCF_LibDir entry. A
					// name holding a platform tag is skipped unless sOsName matches it. For
					// example, a name containing "w32-ix86" installs only when sOsName is WIN. A
					// name with no tag installs on every platform.
					if (name.startsWith("LCF_LibDir")) {
						if ((name.indexOf("solaris2") > -1 && !sOsName.equals("SOL")) ||
							(name.indexOf("linux-ix86")  > -1 && !sOsName.equals("LIN")) ||
							(name.indexOf("aix4-r1")  > -1 && !sOsName.equals("AIX")) ||
							(name.indexOf("w32-ix86")  > -1 && !sOsName.equals("WIN")) ||
							(name.indexOf("hpux10")  > -1 && !sOsName.equals("HPU")) ) {
							skip = true;
						}
							
						prod = ((JarController)locationsMap.get("LCF_LibDir")).getProduct();					
					} 				
					else {
						// Check first for valid product type for these jar(s)
						prod = locationsMap.containsKey(name) ? ((JarController)locationsMap.get(name)).getProduct() : null;
					}
				
					if (trace) System.out.println("-- prod -->" + prod);
					if (trace) System.out.println("-- sProdType -->" + sProdType);
	
					if (name.startsWith("LCF_LibDir")) {
						destination = ((JarController)locationsMap.get("LCF_LibDir")).getDestination();
					} else if (locationsMap.containsKey(name)) {
						destination = ((JarController)locationsMap.get(name)).getDestination();
					}
					
					// A known jar whose destination directory is missing is logged and skipped,
					// not treated as an error. For an unknown name, prod is null, so this check is
					// passed and the null check below returns code 24.
					if (prod != null && !new File(destination).exists()) {
						logToFile(destination + " directory does not exist.  Skipping install of " + jarFiles[i], patchInstallLog, true);
						skip = true;
					}						
					
					if (trace && skip) System.out.println("-- Skipping install of " + name + ".jar");
					
					if (!skip) {
						if (trace) System.out.println("-- Installing " + name + ".jar");
						
						if (prod == null) {
							logToFile(name + ".jar is not a supported patch jar file.  Exitting...", patchInstallLog, true);							
							return_code = 24;
							return false;
						}
						
						// Substring match on the product string. An empty sProdType matches every
						// jar, since indexOf("") is 0.
						if ( prod.indexOf(sProdType) > -1 ) {
			
							// Now check if the directory needed exists
							File dest = new File(destination);
		
							// The destination exists, since the check above passed, but it is not
							// a directory. This exits with code 20.
							if (!dest.isDirectory()) {
								System.err.println("A directory needed for this patch does not exist:");
								System.err.println(dest.toString());
								System.err.println("Exitting " + patchName + " install...");
		
								return_code = 20;
								checkRC();
							}
	
							logToFile("- Copying " + name + ".jar", patchInstallLog, true);
							// Copy this jar to the product lib directory for a little bit.
							retval = copyFile(jarFiles[i], dest);
							checkRC();

							// Create a list of the contents of this jar file.
							// This is needed later when the backup jar file is created.
							createJarContentList(jarFiles[i].toString(), srcDir.toString() + fs + name+".lst");
							checkRC();

							// Create a backup jar file that contains the original .class files one to be overwritten
							// by this patch
							String tmpJarName = "orig_" + name + ".jar";
			
							logToFile("- Creating " + tmpJarName, patchInstallLog, true);
							// This must run before the extract step. At this point the files in
							// dest are still the originals, so the backup jar captures exactly
							// what the patch is about to overwrite.
							retval = createBackupJar(tmpJarName, dest, srcDir.toString() + fs + name+".lst"); 
							checkRC();
							logToFile("-> Completed " + tmpJarName + " creation", patchInstallLog, true);

							// orig_<name>.jar exists only if at least one listed file was already
							// in dest. Otherwise the backup script had no jar -cvf line, and no
							// restore steps are written.
							File tmpFile = new File(dest, fs+tmpJarName);
							File tmpJarFile = new File(uninstallJarsDir, fs+tmpJarName);
			
							// If backup jar was created, place it in the uninstall directory
							// so it can be used at uninstall's runtime.
							if (tmpFile.exists()) {
								if (trace) System.out.println("Backup jar exists: " + tmpFile.toString());
			
								// Moved into the uninstall directory, which is later packed into
								// the uninstall jar.
								renameFile(tmpFile, tmpJarFile);
			
								// Add the steps that restore the backed up files to the uninstall script
								logToFile("", patchUninstallFile, false);
			
								// Restore block: change into dest, copy the backup in from the
								// unpacked uninstall directory, and move any existing META-INF
								// aside. Then unpack the backup over the patched files, drop the
								// jar's own META-INF, put the old one back and erase the copied
								// backup.
								if (sOsName.equals("WIN")) {
									// Windows
									String jarcmd = "\"" + sWasRoot + fs + "java" + fs + "bin" + fs + "jar.exe\"";
									String copycmd = "xcopy /Y /Q";
				
									// For an exact "Windows NT" os.name the /Y switch is left off
									// xcopy.
									if (WINversion.equals("Windows NT")) {	
										copycmd = "xcopy /Q";	
									}
				
									logToFile("echo -- Uninstalling " + name + " patch >> \"" + patchInstallLog.toString() + "\" 2>&1", patchUninstallFile, false);
									logToFile("echo -- Uninstalling " + name + " patch", patchUninstallFile, false);
									logToFile("cd /D \"" + dest.toString() + "\"", patchUninstallFile, false);
									logToFile(copycmd + " \"" + tmpJarFile.toString() + "\" .", patchUninstallFile, false);
									logToFile("if exist \"META-INF\" rename META-INF META-INF_tmp", patchUninstallFile, false);
									logToFile(jarcmd + " -xvf " + tmpJarName, patchUninstallFile, false);
									logToFile("rmdir /Q /S META-INF", patchUninstallFile, false);
									logToFile("if exist \"META-INF_tmp\" rename META-INF_tmp META-INF", patchUninstallFile, false);
									logToFile("erase /Q \"" + tmpJarName + "\"", patchUninstallFile, false);
								} else {
									// Unix
									String jarcmd = sWasRoot + fs + "java" + fs + "bin" + fs + "jar";
									String copycmd = "cp -p";
				
									logToFile("echo -- Uninstalling " + name + " patch >> " + patchInstallLog.toString() + " 2>&1", patchUninstallFile, false);
									logToFile("echo -- Uninstalling " + name + " patch", patchUninstallFile, false);
									logToFile("cd " + dest.toString(), patchUninstallFile, false);
									logToFile(copycmd + " " + tmpJarFile.toString() + " .", patchUninstallFile, false);
									logToFile("if [ -d META-INF ] ; then", patchUninstallFile, false);
									logToFile("  mv META-INF META-INF_tmp", patchUninstallFile, false);
									logToFile("fi", patchUninstallFile, false);
									logToFile(jarcmd + " -xvf " + tmpJarName, patchUninstallFile, false);
									logToFile("rm -rf META-INF", patchUninstallFile, false);
									logToFile("if [ -d META-INF_tmp ] ; then", patchUninstallFile, false);
									logToFile("  mv META-INF_tmp META-INF", patchUninstallFile, false);
									logToFile("fi", patchUninstallFile, false);
									logToFile("rm -rf " + tmpJarName, patchUninstallFile, false);
								}
							}
		
							// With backup created, now extract the newer .class files from the jar
							logToFile("- Extracting " + name + ".jar", patchInstallLog, true);
							// dest must still hold the jar copied above, because extractJar runs
							// jar with a name relative to that directory.
							extractJar(name+".jar", dest);		

							logToFile("-> Completed " + name + ".jar extraction", patchInstallLog, true);
			
							// Now remove this jar that was originally copied
							removeFile(new File (dest, fs+name+".jar"));
			
						} else {
							if (trace) System.out.println("-- Product types don't match");
						}	
					}
				}
			}

		} catch (Exception e) {
			System.err.println("Exception caught installing individual patch jars:");
			System.err.println(e);

			if (trace) System.out.println("*** End PatchInstall:installPatchJars ~~~ false");
			
			return_code = 24;
			return false;			
		}

		if (trace) System.out.println("*** End PatchInstall:installPatchJars ~~~ true");
		return retval;
		
	}
	
	/**
	 * Copies a file by writing a one-line copy command into executecmd and running it. The copy's
	 * output goes into the patch log. Every script helper reuses the same executecmd name and
	 * recreates it, so these helpers must run one at a time. Codes: 10 if the script cannot be
	 * written, 11 if it cannot be run.
	 */
	private boolean copyFile(File source, File destination) {

		File scriptFile = new File(sProdRoot + fs + "support_packages" + fs + "temp");

		if (sOsName.equals("WIN")) {
			scriptFile = new File(scriptFile, fs + "executecmd.bat");
		} else {
			scriptFile = new File(scriptFile, fs + "executecmd.sh");
		}

		try {
			// A "write" open deletes and recreates the file, so text left by an earlier helper is
			// replaced.
			PrintWriter outFile = (PrintWriter) openFile(scriptFile.toString(), "write");

			if (sOsName.equals("WIN")) {
				String copycmd = "xcopy /Y /Q";
	
				if (WINversion.equals("Windows NT")) {  
					copycmd = "xcopy /Q";  
				}
				
				outFile.println("@ECHO OFF");
				outFile.println();			
				outFile.println("echo copy " + source.toString() + " to " + destination.toString() + " 1>> \"" + patchInstallLog.toString() + "\" 2>&1");
				outFile.println(copycmd + " \"" + source.toString() + "\" \"" + destination.toString() + "\" 1>> \"" + patchInstallLog.toString() + "\" 2>&1");
			} else {
				// Unix scripts run under ksh. cp -p keeps the source's mode and times.
				outFile.println("#!/bin/ksh");
				outFile.println();
				outFile.println("echo Copy " + source.toString() + " to " + destination.toString() + " 1>> " + patchInstallLog.toString() + " 2>&1");
				outFile.println("cp -p " + source.toString() + " " + destination.toString() + " 1>> " + patchInstallLog.toString() + " 2>&1");
			}

			outFile.close();

		} catch (Exception e) {
			System.err.println("Exception caught creating script to copy " + source.toString());
			System.err.println(e);

			return_code = 10;
			return false;
		}

		try {
			String cmdString = scriptFile.toString();

			if (sOsName.equals("WIN")) {
				// On Windows the script path is quoted. Elsewhere the script is made executable
				// with chmod first, because it is started directly rather than through a shell.
				cmdString = "\"" + cmdString + "\"";
			} else {
				run("chmod +x " + scriptFile.toString());
			}

			// run returns false only when the process cannot be started or read. So code 11 covers
			// launch problems, not a copy command that ran and failed.
			if (!run(cmdString)) {
				return_code = 11;
				return false;
			}

		} catch (Exception e) {
			System.err.println("Exception caught executing script to copy " + source.toString());
			System.err.println(e);

			return_code = 11;
			return false;
		}
	
		// The script is deleted only after a successful run. The next helper overwrites it in any
		// case.
		if (!scriptFile.delete()) {
			System.err.println("File could not be removed: " + scriptFile.toString());
		} 

		return true;
	}
	
	/**
	 * Unpacks jarName in extractDest. The name is relative because the script changes into that
	 * directory first. An existing META-INF directory is moved aside while the jar's own manifest
	 * is unpacked and deleted, then moved back, so the target keeps its own META-INF. The jar
	 * tool's output is thrown away. Codes: 12 if the script cannot be written, 13 if it cannot be
	 * run.
	 */
	private boolean extractJar(String jarName, File extractDest) {

		File scriptFile = new File(sProdRoot + fs + "support_packages" + fs + "temp");

		if (sOsName.equals("WIN")) {
			scriptFile = new File(scriptFile, fs + "executecmd.bat");
		} else {
			scriptFile = new File(scriptFile, fs + "executecmd.sh");
		}

		try {
			PrintWriter outFile = (PrintWriter) openFile(scriptFile.toString(), "write");

			String jarlog = "nul";
			// The jar tool comes from sWasRoot/java/bin. On Windows, .exe is added and the path is
			// quoted.
			String jarcmd = sWasRoot + fs + "java" + fs + "bin" + fs + "jar";

			if (sOsName.equals("WIN")) {
				jarlog = "\"" + jarlog + "\"";
				jarcmd = "\"" + jarcmd + ".exe\"";

				outFile.println("@ECHO OFF");
				outFile.println();
				outFile.println("echo Changing into " + extractDest.toString());
				outFile.println("cd /D \"" + extractDest.toString() + "\"");
				outFile.println();
				outFile.println("echo Extracting " + jarName);
				outFile.println("if exist \"META-INF\" rename META-INF META-INF_tmp");
				outFile.println(jarcmd + " -xvf " + jarName + " 1>> " + jarlog + " 2>&1");
				outFile.println("rmdir /Q /S META-INF");
				outFile.println("if exist \"META-INF_tmp\" rename META-INF_tmp META-INF");
			} else {
				jarlog = "/dev/null";

				outFile.println("#!/bin/ksh");
				outFile.println();
				outFile.println("echo Changing into " + extractDest.toString());
				outFile.println("cd " + extractDest.toString());
				outFile.println();
				outFile.println("echo Extracting " + jarName);
				outFile.println("if [ -d META-INF ] ; then");
				outFile.println("  mv META-INF META-INF_tmp");
				outFile.println("fi");
				outFile.println(jarcmd + " -xvf " + jarName + " 1>> " + jarlog + " 2>&1");
				outFile.println("rm -rf META-INF");
				outFile.println("if [ -d META-INF_tmp ] ; then");
				outFile.println("  mv META-INF_tmp META-INF");
				outFile.println("fi");
			}

			outFile.close();
		}
		catch (Exception e)
		{
			System.err.println("Exception caught creating script to extract " + jarName);
			System.err.println(e);

			return_code = 12;
			return false;
		}

		System.out.println("Extracting jar: " + jarName);

		try {
			String cmdString = scriptFile.toString();

			if (sOsName.equals("WIN")) {
				cmdString = "\"" + cmdString + "\"";
			} else {
				run("chmod +x " + scriptFile.toString());
			}

			if (!run(cmdString)) {
				return_code = 13;
				return false;
			}

		} catch (Exception e) {
			System.err.println("Exception caught executing script to extract " + jarName);
			System.err.println(e);

			return_code = 13;
			return false;
		}

		return true;
	}

	/**
	 * Builds jarName in createDest from srcLoc, which is relative to createDest because the script
	 * changes into it. Codes: 16 if the script cannot be written, 17 if it cannot be run.
	 */
	private boolean createJar(String jarName, File createDest, String srcLoc) {

		File scriptFile = new File(sProdRoot + fs + "support_packages" + fs + "temp");

		if (sOsName.equals("WIN")) {
			scriptFile = new File(scriptFile, fs + "executecmd.bat");
		} else {
			scriptFile = new File(scriptFile, fs + "executecmd.sh");
		}

		try {
			PrintWriter outFile = (PrintWriter) openFile(scriptFile.toString(), "write");

			String jarcmd = sWasRoot + fs + "java" + fs + "bin" + fs + "jar";
			String jarlog = "nul";

			if (sOsName.equals("WIN")) {
				jarcmd = "\"" + jarcmd + ".exe\"";

				outFile.println("@ECHO OFF");
				outFile.println();
				outFile.println("echo Changing into " + createDest.toString());
				outFile.println("cd /D \"" + createDest.toString() + "\"");
				outFile.println();
				outFile.println("echo Creating " + jarName + " from " + srcLoc);
				outFile.println(jarcmd + " -cvf " + jarName + " " + srcLoc + " 1>> \"" + jarlog + "\" 2>&1");					
			} else {
				jarlog = "/dev/null";

				outFile.println("#!/bin/ksh");
				outFile.println();
				outFile.println("echo Changing into " + createDest.toString());
				outFile.println("cd " + createDest.toString());
				outFile.println();
				outFile.println("echo Creating " + jarName + " from " + srcLoc);			
				outFile.println(jarcmd + " -cvf " + jarName + " " + srcLoc + " 1>> " + jarlog + " 2>&1");
			}

			outFile.close();

		} catch (Exception e) {
			System.err.println("Exception caught creating script to create " + jarName);
			System.err.println(e);

			return_code = 16;
			return false;
		}

		try {
			String cmdString = scriptFile.toString();

			if (sOsName.equals("WIN")) {
				cmdString = "\"" + cmdString + "\"";
			} else {
				run("chmod +x " + scriptFile.toString());
			}

			if (!run(cmdString)) {
				return_code = 17;
				return false;
			}

		} catch (Exception e) {
			System.err.println("Exception caught executing script to create " + jarName);
			System.err.println(e);

			return_code = 17;
			return false;
		}

		return true;
	}
	
	/**
	 * Writes the entry names of jarName into the list file, one per line, using jar -tf. The list
	 * file is created first so that later reads find it. The method has no return value: failures
	 * set code 22 (script not written) or 23 (not run), which the caller's checkRC picks up.
	 */
	private void createJarContentList(String jarName, String list) {
	
		File scriptFile = new File(sProdRoot + fs + "support_packages" + fs + "temp");

		createFile(new File (list));
		
		if (sOsName.equals("WIN")) {
			scriptFile = new File(scriptFile, fs + "executecmd.bat");
		} else {
			scriptFile = new File(scriptFile, fs + "executecmd.sh");
		}

		try {
			PrintWriter outFile = (PrintWriter) openFile(scriptFile.toString(), "write");

			String jarcmd = sWasRoot + fs + "java" + fs + "bin" + fs + "jar";
			String jarlog = "nul";

			if (sOsName.equals("WIN")) {
				jarcmd = "\"" + jarcmd + ".exe\"";

				outFile.println("@ECHO OFF");
				outFile.println();
				outFile.println("echo Creating list " + list + " from " + jarName);
				outFile.println(jarcmd + " -tf \"" + jarName + "\" 1> \"" + list + "\" 2> \"" + jarlog + "\"");			
			} else {
				jarlog = "/dev/null";

				outFile.println("#!/bin/ksh");
				outFile.println();
				outFile.println("echo Creating list " + list + " from " + jarName);
				outFile.println(jarcmd + " -tf " + jarName + " 1> " + list + " 2> " + jarlog);
			}

			outFile.close();

		} catch (Exception e) {
			System.err.println("Exception caught creating script to create " + list);
			System.err.println(e);

			return_code = 22;
			return;
		}

		try {
			String cmdString = scriptFile.toString();

			if (sOsName.equals("WIN")) {
				cmdString = "\"" + cmdString + "\"";
			} else {
				run("chmod +x " + scriptFile.toString());
			}

			if (!run(cmdString)) {
				return_code = 23;
				return;
			}

		} catch (Exception e) {
			System.err.println("Exception caught executing script to create " + list);
			System.err.println(e);

			return_code = 23;
			return;
		}
		
		System.out.println("Created content list: " + list);		

	}

	/**
	 * Builds a script that packs into jarName the listed files already present in createDest. The
	 * first one found starts the jar with -cvf, and each later one adds to it with -uvf. Listed
	 * files not yet present are new with the patch, so a delete step for each goes into the
	 * uninstall script. Every file entry is also recorded in support/<patch>.FILELIST.txt. Codes:
	 * 30 for an empty list, 18 for a script error, 19 for a run failure.
	 */
	private boolean createBackupJar(String jarName, File createDest, String list) {

		File scriptFile = new File(sProdRoot + fs + "support_packages" + fs + "temp");	

		if (sOsName.equals("WIN")) {
			scriptFile = new File(scriptFile, fs + "executecmd.bat");
		} else {
			scriptFile = new File(scriptFile, fs + "executecmd.sh");
		}

		try {
			File patchListFile 	= new File(sProdRoot + fs + "support", fs + patchName + ".FILELIST.txt");
			
			PrintWriter outFile = (PrintWriter) openFile(scriptFile.toString(), "write");
			// The list is read with openFile, so a missing list gives null here, and the exception
			// that follows is reported with code 18.
			BufferedReader br = (BufferedReader) openFile(list, "read");

			String jarcmd = sWasRoot + fs + "java" + fs + "bin" + fs + "jar";
			String jarlog = "nul";

			// The first line is read before the empty check, so a list with no lines fails with
			// code 30.
			String sInputData = br.readLine();

			if (sInputData == null) {
				System.err.println("Invalid list file syntax: " + list);
				outFile.close();
				br.close();
				return_code = 30;
				return false;
			}

			if (sOsName.equals("WIN")) {
				jarcmd = "\"" + jarcmd + ".exe\"";
				
				outFile.println("@ECHO OFF");
				outFile.println();
				outFile.println("echo Changing into " + createDest.toString());
				outFile.println("cd /D \"" + createDest.toString() + "\"");
				outFile.println();
				outFile.println("echo Creating " + jarName + " from " + list);
				
				// Example: for lines META-INF/MANIFEST.MF, com/, com/A.class (present) and
				// com/B.class (absent), this loop skips the first two, starts the jar with A and
				// breaks. The loop below then reads B and adds its delete step to the uninstall
				// script.
				while (sInputData != null) {
					// Skip META-INF stuff
					if (!sInputData.equals("META-INF/MANIFEST.MF") && !sInputData.endsWith("/")) {
						logToFile(createDest.toString().replace(File.separatorChar, '/') + "/" + sInputData, patchListFile, false);
						
						// Get the name of the file.
						String tmpFileString = createDest.toString() + fs + sInputData.replace('/', File.separatorChar);

						// Has an entry for this file been created?
						if (new File(tmpFileString).exists()) {
							outFile.println(jarcmd + " -cvf " + jarName + " " + sInputData + " 1>> \"" + jarlog + "\" 2>&1");
							break;
						} else {
							// These delete steps are written before the restore block of this jar,
							// because installPatchJars appends that block only after this method
							// returns.
							logToFile("erase /Q \"" + tmpFileString + "\" 1>> \"" + jarlog + "\" 2>&1", patchUninstallFile, false);
							sInputData = br.readLine();
						}
					} else {
						sInputData = br.readLine();
					}
				}				
				
				// Add .class files to backup jar as necessary
				sInputData = br.readLine();
				while (sInputData != null) {
					// Skip META-INF stuff
					if (!sInputData.equals("META-INF/MANIFEST.MF") && !sInputData.endsWith("/")) {
						logToFile(createDest.toString().replace(File.separatorChar, '/') + "/" + sInputData, patchListFile, false);
						
						String tmpFileString = createDest.toString() + fs + sInputData.replace('/', File.separatorChar);

						if (new File(tmpFileString).exists()) {
							outFile.println(jarcmd + " -uvf " + jarName + " " + sInputData + " 1>> \"" + jarlog + "\" 2>&1");
						} else {
							logToFile("erase /Q \"" + tmpFileString + "\" 1>> \"" + jarlog + "\" 2>&1", patchUninstallFile, false);
						}
					}

					sInputData = br.readLine();
				}

			} else {				
				jarlog = "/dev/null";

				outFile.println("#!/bin/ksh");
				outFile.println();			
				outFile.println("echo Changing into " + createDest.toString());
				outFile.println("cd " + createDest.toString());
				outFile.println();
				outFile.println("echo Creating " + jarName + " from " + list);

				while (sInputData != null) {
					// Skip META-INF stuff
					if (!sInputData.equals("META-INF/MANIFEST.MF") && !sInputData.endsWith(fs)) {
						logToFile(createDest.toString().replace(File.separatorChar, '/') + "/" + sInputData, patchListFile, false);
						
						// Get the name of the file.
						String tmpFileString = createDest.toString() + fs + sInputData.replace('/', File.separatorChar);

						// Has an entry for this file been created?
						if (new File(tmpFileString).exists()) {
							outFile.println(jarcmd + " -cvf " + jarName + " " + sInputData + " 1>> " + jarlog + " 2>&1");
							break;
						} else {
							logToFile("rm -rf " + tmpFileString + " 1>> " + jarlog + " 2>&1", patchUninstallFile, false);
							sInputData = br.readLine();
						}
					} else {
						sInputData = br.readLine();
					}
				}
				
				// Add .class files to backup jar as necessary
				sInputData = br.readLine();
				while (sInputData != null) {
					// Skip META-INF stuff
					if (!sInputData.equals("META-INF/MANIFEST.MF") && !sInputData.endsWith(fs)) {
						logToFile(createDest.toString().replace(File.separatorChar, '/') + "/" + sInputData, patchListFile, false);
						
						// Get the name of the file.
						String tmpFileString = createDest.toString() + fs + sInputData.replace('/', File.separatorChar);

						// Has an entry for this file been created?
						if (new File(tmpFileString).exists()) {
							outFile.println(jarcmd + " -uvf " + jarName + " " + sInputData + " 1>> " + jarlog + " 2>&1");
						} else {
							logToFile("rm -rf " + tmpFileString + " 1>> " + jarlog + " 2>&1", patchUninstallFile, false);
						}
					}

					sInputData = br.readLine();
				}
			}

			outFile.close();
			br.close();
		}
		catch (Exception e)
		{
			System.err.println("Exception caught creating script to create " + jarName);
			System.err.println(e);

			return_code = 18;
			return false;
		}

		System.out.println("Creating backup jar: " + jarName);

		try {
			String cmdString = scriptFile.toString();

			if (sOsName.equals("WIN")) {
				cmdString = "\"" + cmdString + "\"";
			} else {
				run("chmod +x " + scriptFile.toString());
			}

			if (!run(cmdString)) {
				return_code = 19;
				return false;
			}

		} catch (Exception e) {
			System.err.println("Exception caught executing script to create " + jarName);
			System.err.println(e);

			return_code = 19;
			return false;
		}

		return true;
	}	
	
	/**
	 * Moves any existing envPatch script to envPatch_<patch>, then writes a new one that sets
	 * DM_PATCH to this patch name. The uninstall header reads DM_PATCH and refuses to run unless
	 * this patch is the latest one, so patches must be removed newest first. Codes: 15 or 26 if
	 * the old script cannot be moved, 25 if the new one cannot be written.
	 */
	private boolean createPatchEnvironmentScript() {
   		if (trace) System.out.println("*** Begin PatchInstall:createPatchEnvironmentScript ~~~");
	   		
		File scriptFile = new File(sProdRoot + fs + "bin");
		File backupFile	= new File(sProdRoot + fs + "bin", fs + "envPatch_" + patchName);
		
		if (sOsName.equals("WIN")) {
			scriptFile = new File(scriptFile, fs + "envPatch.bat");
		} else {
			scriptFile = new File(scriptFile, fs + "envPatch.sh");
		}
		
		try {
			if (trace) System.out.println("--- Renaming previous envPatch script");
			
			logToFile("-- Renaming previous envPatch script", patchInstallLog, true);
			
			if (scriptFile.exists()) {
				previousScript = true;
				
				// renameTo can fail where a copy still works. moveFile then copies the script and
				// deletes the original.
				if (!scriptFile.renameTo(backupFile)) {
					// Couldn't rename the file; fall back to copy and delete
					if (!moveFile(scriptFile, backupFile)) {
						System.err.println("Could not rename " + scriptFile.toString() + " to " + backupFile.toString());
			
						return_code = 15;
						return false;
					}
				} 
			}
		} catch (Exception e) {
			System.err.println("Exception caught trying to backup (rename) previous envPatch script:");
			System.err.println(e);
			
			return_code = 26;
			return false;
		}
		
		// Any file still at that path is deleted, so the new script is written from empty.
		removeFile(scriptFile);
		createFile(scriptFile);

		newScript = true;
		
		try {
			PrintWriter outFile = (PrintWriter) openFile(scriptFile.toString(), "write");
			
			String jarcmd = sWasRoot + fs + "java" + fs + "bin" + fs + "jar";
			String jarlog = "nul";

			if (sOsName.equals("WIN")) {
				jarcmd = "\"" + jarcmd + ".exe\"";

				outFile.println("@ECHO OFF");
				outFile.println();
				outFile.println("echo Setting Patch environment variable...");
				outFile.println("set DM_PATCH=" + patchName);
			} else {
				jarlog = "/dev/null";

				outFile.println("#!/bin/ksh");
				outFile.println();
				outFile.println("echo \"Setting Patch environment variable...\"");
				// The Unix script assigns DM_PATCH without export. The uninstall script sources it
				// with ".", so the variable is still visible there.
				outFile.println("DM_PATCH=" + patchName);
			}

			outFile.close();		
		} catch (Exception e) {
			System.err.println("Exception caught creating envPatch script");
			System.err.println(e);
			return_code = 25;
			
	   		if (trace) System.out.println("*** End PatchInstall:createPatchEnvironmentScript ~~~ false");			
			return false;
		}
		
   		if (trace) System.out.println("*** End PatchInstall:createPatchEnvironmentScript ~~~ true");
		return true;	
	}
			
	/**
	 * Runs the command to its end, reading its stdout and stderr. The exit status is not checked;
	 * false only means the command could not be started or read.
	 */
	private boolean run(String command) {

		if (trace) System.out.println("*** Begin PatchInstall run ~~~" + command);

		try {
			Process proc = Runtime.getRuntime().exec(command);

			BufferedReader stdIn = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			BufferedReader stdErr = new BufferedReader(new InputStreamReader(proc.getErrorStream()));

			while (stdIn.readLine() != null);
			while (stdErr.readLine() != null);
			// Both output streams are read to their end and discarded before waiting for the
			// process to exit.
			proc.waitFor();

			stdIn.close();
			stdErr.close();

		} catch (Exception e) {
			System.out.println("Exception caught executing command: \n" + command);
			System.out.println(e);
			return false;
		}

		if (trace) System.out.println("*** End PatchInstall run ~~~");
		return true;
	}
		
	/**
	 * Opens file in one of three modes. "read" returns a BufferedReader. "write" and "append"
	 * return a PrintWriter. It returns null for any other type, for a missing file in read mode,
	 * or on an exception. Callers cast the result to the type they expect.
	 */
	private Object openFile(String file, String type) {
		if (trace) System.out.println("*** Begin PatchInstall.java::openFile() ***");

		Object retObj = null;
		File tmpFile = null;

		try {
			if (!type.equals("read") && !type.equals("write") && !type.equals("append")) {
				System.out.println("Invalid open file type-->" + type);
				System.out.println("Returning null value");
				return null;
			}

			tmpFile = new File(file);

			if (type.equals("read")) {
				if (!tmpFile.exists()) {
					System.out.println("Could not open " + file + " because it does not exist.");
					System.out.println("Returning null");
					return null;
				}

				FileInputStream fis = new FileInputStream(tmpFile);
				retObj = new BufferedReader(new InputStreamReader(fis));
			} else {
				// "write", or "append" to a missing file, deletes and recreates the file. Because
				// the writer below always appends, this delete is what gives "write" an empty file
				// to start from.
				if (!type.equals("append") || !tmpFile.exists()) {
					removeFile(tmpFile);
					createFile(tmpFile);
				}

				retObj = new PrintWriter(new BufferedWriter(new FileWriter(tmpFile.toString(), true)));
			}				 
		} catch (Exception exc) {
			System.out.println("Exception opening '" + file + "' for "+type);
			System.out.println(exc);
		}

		if (trace) System.out.println("*** End PatchInstall.java::openFile() ***");
		return retObj;
	}

   	/**
   	 * Renames src to dest. If renameTo fails, it falls back to copying and deleting with moveFile.
   	 * Codes: 14 when src is missing, 15 when both ways fail. Callers mostly ignore the boolean and
   	 * leave the code for a later checkRC.
   	 */
   	private boolean renameFile(File src, File dest) {
   		if (!src.exists()) {
    		System.err.println("File does not exist: " + src.toString());
    		
    		return_code = 14;
    		return false;
   		}
   		
		if (!src.renameTo(dest)) {
			// Couldn't rename the file; fall back to copy and delete
			if (!moveFile(src, dest)) {			
				System.err.println("Could not rename " + src.toString() + " to " + dest.toString());
    		
				return_code = 15;
				return false;
			}
		}
		
		return true;
   	}
    public void removeFile(File file) {

	if (trace) System.out.println("*** Begin PatchInstall::removeFile() ***");

	// Does nothing for a null or missing file. A failed delete is only printed.
	if ((file == null) || (!file.exists())) {

		if (trace) System.out.println("*** End PatchInstall::removeFile() ***");
		return;
	}

	if (trace) System.out.println("---File="+file.toString());

	if (file.exists()) {
		if (!file.delete()) {
			System.out.println("Could not remove file '" + file.toString() + "'");
 		}
	}

	if (trace) System.out.println("*** End PatchInstall::removeFile() ***");
    }
    
    /**
     * Deletes depth first: files and subdirectories first, then fileDir itself, which can only be
     * deleted once it is empty.
     */
    public void removeDir(File fileDir)
    {
	if (trace) System.out.println("*** Begin PatchInstall::removeDir() ***");

	if ((fileDir == null) || !fileDir.exists())
	{
		if (trace) System.out.println("*** End PatchInstall::removeDir() ***");
		return;
	}

	if (trace) System.out.println("---Directory="+fileDir.toString());

	try {
		File[] origFiles;

		origFiles = fileDir.listFiles();

		for (int i=0; i<origFiles.length; i++) {
			if (origFiles[i].isDirectory()) {
				removeDir(origFiles[i]);
			} else {
				removeFile(origFiles[i]);
			}
		}

		if (!fileDir.delete()) {
			System.out.println("Could not remove directory '" + fileDir.toString() + "'");
		}

	} catch (Exception exc) {
		System.out.println("Exception caught trying to delete the directory: "+fileDir.toString());
		System.out.println(exc);
	}

	if (trace) System.out.println("*** End PatchInstall::removeDir() ***");
    }


    
    public void createFile(File file)
    {
        if (trace) System.out.println("*** Begin PatchInstall::createFile() ***");

        // An existing file is left as it is, not truncated.
        if ((file == null) || file.exists()) {
            if (trace) System.out.println("*** End PatchInstall::createFile() ***");
            return;
        }

        if (trace) System.out.println("---File="+file.toString());

        try {
            {
                File fileDir = null;

                // Parent directories are made by cutting the path at its last separator. For
                // example, a/b/c.log needs a/b.
                if (file.toString().lastIndexOf(fs) > -1) {
                    fileDir = new File(file.toString().substring(0,file.toString().lastIndexOf(fs)));

                    if (!fileDir.isDirectory()) 
						fileDir.mkdirs(); 
                }

                file.createNewFile();
            }

        } catch (Exception exc) {
            System.out.println("Exception caught trying to create file: "+file.toString());
            System.out.println(exc);
        }

        if (trace) System.out.println("*** End PatchInstall::createFile() ***");
    }

    public void createDir(File file)
    {
        if (trace) System.out.println("*** Begin PatchInstall::createDir() ***");

        if ((file == null) || file.isDirectory()) {
            if (trace) System.out.println("*** End PatchInstall::createDir() ***");
            return;
        }

        if (trace) System.out.println("---Dir="+file.toString());

        try {
            file.mkdirs();
        } catch (Exception exc) {
            System.out.println("Exception caught trying to create directory: "+file.toString());
            System.out.println(exc);
        }

        if (trace) System.out.println("*** End PatchInstall::createDir() ***");
    }
	
	public void cleanDir(File dir) {
		removeDir(dir);
	}
	
	/**
	 * Starts the uninstall script. The script sources envPatch and stops unless DM_PATCH names
	 * this patch: the batch file jumps to :END, and the ksh script exits with 10. It then logs the
	 * start, changes into support_packages and unpacks the uninstall jar, which recreates the
	 * uninstall directory of orig_*.jar backups used by the per-jar restore blocks.
	 */
	private void initUninstallScript() {

		String jarcmd = sWasRoot + fs + "java" + fs + "bin" + fs + "jar";
		
		if (sOsName.equals("WIN")) {
			jarcmd = "\"" + jarcmd + ".exe\"";	
		
			logToFile("@ECHO OFF", patchUninstallFile, false);
			logToFile("setlocal", patchUninstallFile, false);
			logToFile("", patchUninstallFile, false);
			logToFile("call \"" + sProdRoot + fs + "bin" + fs + "envPatch.bat\"", patchUninstallFile, false);			
			logToFile("if not \"%DM_PATCH%\"==\"" + patchName + "\" echo Must remove patch %DM_PATCH% first && goto END", patchUninstallFile, false);
			logToFile("", patchUninstallFile, false);
			// %~dp0 holds the script's own directory, so the closing steps can change back into
			// it.
			logToFile("set CURRENTDIR=%~dp0", patchUninstallFile, false);						
			logToFile("", patchUninstallFile, false);	
			logToFile("echo. 1>> \"" + patchInstallLog + "\" 2>&1", patchUninstallFile, false);
			logToFile("echo *** Uninstalling '" + patchName + "' patch *** 1>> \"" + patchInstallLog + "\" 2>&1", patchUninstallFile, false);
			logToFile("date /t 1>> \"" + patchInstallLog + "\" 2>&1", patchUninstallFile, false);
			logToFile("time /t 1>> \"" + patchInstallLog + "\" 2>&1", patchUninstallFile, false);
			logToFile("cd /D \"" + sProdRoot + fs + "support_packages\"", patchUninstallFile, false);
			logToFile("if exist \"META-INF\" rename META-INF META-INF_tmp", patchUninstallFile, false);
			logToFile(jarcmd + " -xvf uninstall_" + patchName + ".jar 1>> \"" + patchInstallLog + "\" 2>&1", patchUninstallFile, false);
			logToFile("rmdir /Q /S META-INF", patchUninstallFile, false);
			logToFile("if exist \"META-INF_tmp\" rename META-INF_tmp META-INF", patchUninstallFile, false);
		} else {
			logToFile("#!/bin/ksh", patchUninstallFile, false);
			logToFile("", patchUninstallFile, false);	
			logToFile(". " + sProdRoot + fs + "bin" + fs + "envPatch.sh", patchUninstallFile, false);				
			logToFile("if [ \"$DM_PATCH\" != \"" + patchName +"\" ] ; then", patchUninstallFile, false);
			logToFile("  echo \"Must remove patch $DM_PATCH first\"", patchUninstallFile, false);
			logToFile("  exit 10", patchUninstallFile, false);			
			logToFile("fi", patchUninstallFile, false);			
			logToFile("", patchUninstallFile, false);					
			logToFile("echo \"*** Uninstalling '" + patchName + "' patch ***\" 1>> " + patchInstallLog + " 2>&1", patchUninstallFile, false);
			logToFile("date 1>> " + patchInstallLog + " 2>&1", patchUninstallFile, false);		
			logToFile("cd " + sProdRoot + fs + "support_packages", patchUninstallFile, false);
			logToFile("if [ -d META-INF ] ; then", patchUninstallFile, false);
			logToFile("  mv META-INF META-INF_tmp", patchUninstallFile, false);
			logToFile("fi", patchUninstallFile, false);
			logToFile(jarcmd + " -xvf uninstall_" + patchName + ".jar 1>>" + patchInstallLog + " 2>&1", patchUninstallFile, false);	
			logToFile("rm -rf META-INF", patchUninstallFile, false);			
			logToFile("if [ -d META-INF_tmp ] ; then", patchUninstallFile, false);
			logToFile("  mv META-INF_tmp META-INF", patchUninstallFile, false);
			logToFile("fi", patchUninstallFile, false);
		}		
	} 

	/**
	 * Appends the final uninstall steps. These remove the uninstall directory, the uninstall jar
	 * and the FILELIST, delete this patch's envPatch script, and restore the previous envPatch if
	 * one was moved aside. The script then deletes itself. checkRC also calls this on failure, so
	 * a partly installed patch still gets a complete script for the steps written so far.
	 */
	private void closeUninstallScript() {
	
		String jarcmd = sWasRoot + fs + "java" + fs + "bin" + fs + "jar";
		
		logToFile("", patchUninstallFile, false);
		
		if (sOsName.equals("WIN")) {
			logToFile("rmdir /Q /S \"" + sProdRoot + fs + "support_packages" + fs + "uninstall\"", patchUninstallFile, false);		
			logToFile("erase /Q \"" + sProdRoot + fs + "support_packages" + fs + "uninstall_" + patchName + ".jar\"", patchUninstallFile, false);
			logToFile("erase /Q \"" + sProdRoot + fs + "support" + fs + patchName + ".FILELIST.txt\"", patchUninstallFile, false);
			
			if (newScript) {
				logToFile("", patchUninstallFile, false);
				logToFile("erase /Q \"" + sProdRoot + fs + "bin" + fs + "envPatch.bat\"", patchUninstallFile, false);	
				
				if (previousScript) {
					logToFile("rename \"" + sProdRoot + fs + "bin" + fs + "envPatch_" + patchName + "\" envPatch.bat", patchUninstallFile, false);
				}
			}
			
			logToFile("", patchUninstallFile, false);
			logToFile("cd /D \"%CURRENTDIR%\"", patchUninstallFile, false);						
			logToFile("endlocal", patchUninstallFile, false);
			logToFile("", patchUninstallFile, false);
			logToFile("echo Patch " + patchName + " uninstall has completed", patchUninstallFile, false);
			logToFile("date /t 1>> \"" + patchInstallLog + "\" 2>&1", patchUninstallFile, false);
			logToFile("time /t 1>> \"" + patchInstallLog + "\" 2>&1", patchUninstallFile, false);
			// The script deletes itself as its last step. :END follows, so a DM_PATCH mismatch
			// jumps past every uninstall step, including this one.
			logToFile("erase /Q \"" + patchUninstallFile.toString() + "\"", patchUninstallFile, false);
			logToFile(":END", patchUninstallFile, false);			
		} else {
			logToFile("rm -rf " + sProdRoot + fs + "support_packages" + fs + "uninstall", patchUninstallFile, false);
			logToFile("rm -rf " + sProdRoot + fs + "support_packages" + fs + "uninstall_" + patchName + ".jar", patchUninstallFile, false);	
			logToFile("rm -rf " + sProdRoot + fs + "support" + fs + patchName + ".FILELIST.txt", patchUninstallFile, false);							          

			logToFile("", patchUninstallFile, false);
			
			if (newScript) {
				logToFile("", patchUninstallFile, false);
				logToFile("rm -rf " + sProdRoot + fs + "bin" + fs + "envPatch.sh", patchUninstallFile, false);	
				
				if (previousScript) {
					logToFile("mv " + sProdRoot + fs + "bin" + fs + "envPatch_" + patchName + " " + sProdRoot + fs + "bin" + fs + "envPatch.sh", patchUninstallFile, false);							
				}
			}
		
			logToFile("", patchUninstallFile, false);		
			logToFile("echo \"Patch " + patchName + " uninstall has completed\"", patchUninstallFile, false);
			logToFile("date 1>> " + patchInstallLog + " 2>&1", patchUninstallFile, false);
			logToFile("rm " + patchUninstallFile.toString(), patchUninstallFile, false);
		
			// Make the uninstall script executable
			run("chmod +x " + patchUninstallFile.toString());			
		}
	} 
	
	/**
	 * Scans the working directory for a file ending in .README.txt and returns the text between
	 * the last separator and that suffix. For example, .../FP01.README.txt gives "FP01". If
	 * several match, the last one in listFiles order wins. If none match, "" is returned. An
	 * exception returns null and sets code 21.
	 */
	private String getPatchName() {

		if (trace) System.out.println("*** Begin PatchInstall:getPatchName ~~~");

		String name = "";

		try {
			File srcDir = new File(System.getProperty("user.dir"));
			File [] dirFiles = srcDir.listFiles();

			for (int i = 0; i < dirFiles.length; i++) {
				String filename = dirFiles[i].toString();
				String findString = ".README.txt";

				if (filename.endsWith(findString)) {
		
					name = filename.substring(filename.lastIndexOf(fs)+1, filename.lastIndexOf(findString));
		
					if (trace) System.out.println("-- Absolute readme filename-->" + filename);
					if (trace) System.out.println("-- Patch Name-->" + name);
				}
			}
		} catch (Exception e) {
			System.err.println("Exception caught determining Patch name:");
			System.err.println(e);

		    	if (trace) System.out.println("*** End PatchInstall:getPatchName ~~~");
			
			return_code = 21;			
			return null;
		}			

		if (trace) System.out.println("*** End PatchInstall:getPatchName ~~~");		
		return name;				
	}

	/**
	 * Writes a blank line without a timestamp to separate runs, then the timestamped header.
	 */
	private void logHeader() 
	{
		logToFile("", patchInstallLog, false);			
		logToFile("*** Installing '" + patchName + "' patch ***", patchInstallLog, true);		
	}

	/**
	 * Appends one line to file, creating the file and its parent directories if needed. With
	 * timestamp set, the line is prefixed with sdf's bracketed date, time and zone, where kk gives
	 * hours 1 to 24. Each call opens and closes the file, so every line is on disk before any
	 * later System.exit.
	 */
	public void logToFile(String contents, File file, boolean timestamp)
	{		
		if (!file.exists()) {
			createFile(file);
		}
		
		try {
			PrintWriter outputLog = new PrintWriter(new BufferedWriter(new FileWriter(file.toString(), true)));					

			if (timestamp) {
				outputLog.print(sdf.format(new Date()) + " ");
			}
					
			outputLog.println(contents);			

			outputLog.close();						
		} catch (Exception exc) {
			System.out.println("Could not write contents to file: " + file.toString());
			System.out.println(exc);
		}			
	} 
	
	/**
	 * Does nothing while return_code is 0. On a nonzero code it closes the uninstall script,
	 * unless the script is unset or the code is 100 (already installed), and logs the code. It
	 * then ends the JVM with that code.
	 */
	private void checkRC()
	{
		if (return_code != 0) {
			// Close the uninstall script to keep things consistent
			if (patchUninstallFile != null && return_code != 100) {
				closeUninstallScript();
			}

			logToFile("Unsuccessful " + patchName + " install ending with return code: " + return_code, patchInstallLog, true);
			System.exit(return_code);
		}
	}

	public void tracingEnabled (boolean enabled) {
	    	trace = enabled;
	}

    public static void printUsage() {
        System.out.println("==========================================================");
        System.out.println("Usage: java com.syrerio.dms.install.patch.PatchInstall [-t] \"<product_root>\"");
        System.out.println();
        System.out.println("       -t           - {optional} install tracing messages");
        System.out.println("       product_root - root directory of the patch product");
        System.out.println("==========================================================");
    }
    
    /**
     * Takes an optional -t followed by the product root, which must be an existing directory. A
     * trailing separator or quote is removed first. The quote case covers a Windows argument such
     * as "C:\prod\", where the backslash before the closing quote leaves a quote at the end.
     */
    public static void main (String[] args)
    {
		System.out.println("*** Begin PatchInstall.java::main() ***");
		
		boolean trace_install = false;
				
		if (args.length < 1) {
			printUsage();
			System.exit(1);
		}
		
		String arg = args[0];
		
		if (arg.equals("-t")) {
			if (args.length < 2) {
				printUsage();
				System.exit(1);
			}
			trace_install = true;
			arg = args[1];
		}
	
		if (arg.endsWith(fs)) {
			arg = arg.substring(0, arg.lastIndexOf(fs));
		} else if (arg.endsWith("\"")) {
			arg = arg.substring(0, arg.lastIndexOf("\""));
		}
		
		// "help", "?" or "usage" print the usage and exit with 0.
		if (arg.equals("help") || arg.equals("?") || arg.equals("usage")) {
			printUsage();
	   		System.out.println("*** End PatchInstall.java::main() ***");		    
			System.exit(0);
		}
	  	
		// More than two arguments, or a root that is not a directory, exits with 1.
		if (args.length > 2 || args.length < 1 || !new File(arg).isDirectory()) {
			printUsage();
	   		System.out.println("*** End PatchInstall.java::main() ***");
			System.exit(1);
		}
		
		// The constructor itself may exit, for example when the patch is already installed. Every
		// failure inside install also exits, so reaching the next line means success and exit 0.
		PatchInstall prog  = new PatchInstall(arg, trace_install);
	
		prog.install();
			
   		System.out.println("*** End PatchInstall.java::main() ***");
   		System.exit(0);
    }

    /**
     * Inner class, so instances need an enclosing PatchInstall. They are built in init. Each holds
     * a destination directory, a source location string and a slash-separated product string. A
     * jar is installed only when that product string contains sProdType.
     */
    public class JarController {
	String destination 		= null;
	String sourceLocation	= null;
	String product 		= null;

	public JarController() {
	    	// When no product is given, the default covers all four product types.
	    	init(".", "*", "TWG/DMS/WES/WEA");
	}

	public JarController(String dest, String srcLoc) {
	    	init(dest, srcLoc, "TWG/DMS/WES/WEA");
	}

	public JarController(String dest, String srcLoc, String prod) {
	    	init(dest, srcLoc, prod);
	}

	/**
	 * new String on a null argument throws NullPointerException, so the constructors need non-null
	 * values. The setters catch that exception and leave the field unchanged.
	 */
	private void init(String dest, String srcLoc, String prod) {
	    	destination 	= new String(dest);
	    	sourceLocation	= new String(srcLoc);
	    	product 		= new String(prod);
	}

	public void setDestination(String dest) {
	    	try {
			destination = new String(dest);
	    	} catch (Exception e) {
			System.out.println("Exception caught setting Jar destination:");
			System.out.println(e);
	    	}
	}

	public String getDestination() {
	    	return destination;
	}

	public void setSourceLocation(String srcLoc) {
	    	try {
			sourceLocation = new String(srcLoc);
	    	} catch (Exception e) {
			System.out.println("Exception caught setting Jar source location:");
			System.out.println(e);
	    	}
	}

	public String getSourceLocation() {
	    	return sourceLocation;
	}
	
	public void setProduct(String prod) {
	    	try {
			product = new String(prod);
	    	} catch (Exception e) {
			System.out.println("Exception caught setting Jar product:");
			System.out.println(e);
	    	}
	}

	public String getProduct() {
	    	return product;
	}
	
	public String toString() {
	    	String retval = "JarController contents:" + ls;

	    	retval += "Jar Destination------>" + destination + ls;
	    	retval += "Jar Source Location-->" + sourceLocation;

	    	return retval;
	}
    }


    /**
     * Name and value lists kept in parallel by index, in the order lines were stored. Duplicate
     * names are kept, and getValue returns the first one.
     */
    public class Keyword
    {
        Vector		nameV	= null;
        Vector		valueV	= null;

        public Keyword() 
	{
            	init();
        }

        private void init()
        {
            	nameV	= new Vector();
            	valueV	= new Vector();
        }

        /**
         * Splits one key=value line. Text from a # after the first character is dropped first.
         * Only the first two tokens are used, and StringTokenizer skips empty tokens. So "KEY = v
         * # note" stores KEY and v, "KEY=" stores an empty value, and "a=b=c" stores b. A line
         * made only of '=' makes nextToken throw, which is printed, and nothing is stored.
         */
        public void store(String source)
        {
            	String tempname  = "";
            	String tempvalue = "";

            	try {
			StringTokenizer st;

			if (source.indexOf("#")>0) {
		    		source = source.substring(0,source.indexOf("#"));
		    	}

			st = new StringTokenizer(source, "=");

			tempname = st.nextToken();

			if (st.hasMoreTokens()) {
		    		tempvalue = st.nextToken();
			} else {
		    		tempvalue = "";
			}
	
			if (tempname != null)
		    		tempname = tempname.trim();

			if (tempvalue != null)
		    		tempvalue = tempvalue.trim();

			nameV.addElement(tempname);
			valueV.addElement(tempvalue);

            	} catch (Exception e) {
			System.out.println("Exception caught tokenizing input string:");
			System.out.println(e);
            	}
        }

        /**
         * Linear search, so the cost grows with the number of stored lines. Returns "" when the
         * name is absent.
         */
        public String getValue(String name)
        {
            	for (int i=0; i<nameV.size(); i++) {
		    	if (((String)nameV.elementAt(i)).equals(name)) {
	    				return (String)valueV.elementAt(i);
			}
            	}

        	return "";
        }

        public String toString() 
	{
            	String retval = "Keyword collection:" + ls;

            	for (int i=0; i<nameV.size(); i++) {
			retval += (String)nameV.elementAt(i) + "=" + (String)valueV.elementAt(i) + ls;
            	}

            	return retval;
        }   
    }

    /**
     * Copies srcFile to destFile with cmd /c copy /y or cp -pf, then deletes the source. The
     * platform is chosen from os.name starting with "Window", not from sOsName. Any failure sets
     * the static return_code to 15. Process output is read only after a nonzero exit, to print it.
     */
    public static boolean moveFile(File srcFile, File destFile) {

	String osname = System.getProperty("os.name");
	
	String[] commandWin = {"cmd", "/c", "copy", "/y", srcFile.toString(), destFile.toString() };
	String[] commandUnix ={"cp", "-pf", srcFile.toString(), destFile.toString() };
	
	String[] cmd;
	
	if (osname.startsWith("Window")){
		cmd = commandWin;
	} else {
		cmd = commandUnix;
	}
	
	Process p = null; 
	
	try {
		p = Runtime.getRuntime().exec(cmd);		
		int pReturnCode = p.waitFor();
		
		if (pReturnCode == 0) {
			if (!srcFile.delete()) {
				System.out.println("Failed to delete " + srcFile.toString() + " after copying it.");

				return_code = 15;
				return false;
			}
				
			return true;
		} else {
			try {
				System.out.println("Failed to copy " + srcFile.toString() + " to " + destFile.toString() ); 

				BufferedReader stdIn = new BufferedReader(new InputStreamReader(p.getInputStream()));
				BufferedReader stdError = new BufferedReader(new InputStreamReader(p.getErrorStream()));
			
				StringBuffer ostb = new StringBuffer();
				String s = "";
				while ((s = stdIn.readLine()) != null) {
					ostb.append(s);
				}
				System.out.println(ostb);
			
				StringBuffer estb = new StringBuffer();
				String str = "";
				while ((str = stdError.readLine()) != null) {
					estb.append(str);
				}
				System.out.println(estb);

				return_code = 15;
				return false;
			} catch (Exception e) {
				System.out.println("Exception during output/error printing " + e.toString());
				
				return_code = 15;
				return false;
			}
		}
	} catch (Exception e) {
		System.out.println("Failed to move " + srcFile.toString() + " to " + destFile.toString() ); 
		
		return_code = 15;
		return false;
	}

	
    }    
}
