/*
 * Builds an installable bundle jar for an ECU download from command-line parameters. The
 * constructor loads the localized parameter keywords and messages, reads the home and jar
 * directories from the arguments, then takes the remaining parameters either inline or from a list
 * file and parses each into the parm fields. Once the required ones are present, it creates a
 * working directory named after the bundle and writes a manifest there. It then zips that
 * manifest, the install jar and the download file into the output jar and deletes the working
 * files. Invalid or missing parameters print a message and end the process with exit status 1.
 */
package com.ibm.osg.service.deviceagent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Command line tool that packages an ECU download file, together with the
 * ECU install bundle jar and a generated manifest, into an installable
 * bundle jar.
 */
public class ECUAppBundle {

    /*
     * Command Line Parameters
     */
    private String parmJarName       = null;
    /**
     * Set by parseParameter. The bundle name, hardware type, hardware version and download must
     * all be set before the build; the other values are optional or get defaults.
     */
    private String parmBundleName    = null;
    private String parmBundleDesc    = null;
    /**
     * Kept unless a version parameter passes isVersionValid. It also forms part of the output jar
     * name, with its periods turned into underscores.
     */
    private String parmBundleVersion = "1.0.0";
    private String parmBundleVendor  = null;
    private String parmBundleCopyright = null;
    private String parmBundlePath    = null;
    private String parmECUHWType     = null;
    private String parmECUHWVersion  = null;
    /**
     * Holds a path only after parseParameter has confirmed the file exists. Its bare file name
     * becomes both the manifest value and the jar entry name.
     */
    private String parmECUDownload   = null;

    /*
     * Work data
     */ 
    private String ECUfileName       = null;
    private String ECUpath           = null;
    /**
     * Bundle name plus a trailing slash, relative to the current directory, so file names can be
     * appended to it directly.
     */
    private String workingDir        = null;
    /**
     * Second command-line argument. The output jar is written here when no bundle path parameter
     * was given.
     */
    private String homeDir           = null;
    /**
     * Third command-line argument: the directory from which ECUInstallBundle.jar is read.
     */
    private String jarDir			 = null;

    /**
     * Manifest Constants
     */
    private static final String MANIFEST_PROP_ECU_HW_TYPE = "ECU_HW_TYPE: ";
    /**
     * The manifest header constants carry their own colon and space, so writeManifest appends the
     * value straight after them.
     */
    private static final String MANIFEST_PROP_ECU_HW_VERS = "ECU_HW_VERSION: ";
    private static final String MANIFEST_PROP_ECU_DOWNLOAD = "ECU_DOWNLOAD: ";
    private static final String SMF_INSTALL_CLASS_NAME = "ECUInstallBundle";
    private static final String SMF_INSTALL_JAR_NAME = SMF_INSTALL_CLASS_NAME + ".jar";
    private static final String MANIFEST_DIR  = "META-INF";
    /**
     * Used both as a path under workingDir and as the entry name inside the output jar, so the
     * manifest lands at META-INF/MANIFEST.MF in the jar.
     */
    private static final String MANIFEST_FILE = MANIFEST_DIR + "/MANIFEST.MF";
    private static final String ECU_CONTROL = "com.ibm.osg.service.ecu";
    private static final String DOUBLE_QUOTE = "\"";

	/**
	 * Platform separator, used by cleanupFileName to normalize the path shown in the success
	 * message.
	 */
	private static final String FILE_SEPARATOR;
	private static final char	FILE_SEPARATOR_CHAR;

    static {
        File dummy = new File ("dummyFile");
        FILE_SEPARATOR = File.separator;
        dummy = new File ("dummyFile");
        FILE_SEPARATOR_CHAR = File.separatorChar;
    }

    /**
     * The following resources are loaded
     */
    String PROGRAM_NAME;
    /**
     * Each of these strings is filled by initResources. The PARM_ values are the keywords
     * parseParameter matches case-insensitively, so the accepted syntax comes from the resource
     * bundle.
     */
    String PARM_LIST;
    String PARM_BUNDLE_NAME;
    String PARM_BUNDLE_DESC;
    String PARM_BUNDLE_VERS;
    String PARM_BUNDLE_VEND;
    String PARM_BUNDLE_COPY;
    String PARM_JAR_NAME;
    String PARM_ECU_HW_TYPE;
    String PARM_ECU_HW_VERS;
    String PARM_ECU_DOWNLOAD;
    String PARM_BUNDLE_PATH;
    String PARM_HELP;
    String OUTPUT_NULL_ERROR;
    String BUNDLE_PARM_ERROR;
    String VERS_PARM_ERROR;
    String LIST_PARM_ERROR;
    String WORKING_DIR_ERROR;
    String INVALID_PARM_ERROR;
    String ECU_HW_TYPE_ERROR;
    String ECU_HW_VERS_ERROR;
    String ECU_DOWNLOAD_ERROR;
    String DESC_LIST;
    String DESC_OR;
    String DESC_BUNDLE_NAME;
    String DESC_BUNDLE_VERS;
    String DESC_BUNDLE_DESC;
    String DESC_JAR_NAME;
    String DESC_ECU_HW_TYPE;
    String DESC_ECU_HW_VERS;
    String DESC_ECU_DOWNLOAD;
    String DESC_BUNDLE_PATH;
    String SUCCESS_MSG1;
    String SUCCESS_MSG2;


    /*************************************************************
     * Private methods
     *************************************************************/
    /*************************************************************
     * Display Syntax
     *************************************************************/
    private void printSyntax () {
        // Prints two usage forms: the list-file form, and the inline form whose further parameters
        // follow on indented rows.
        String indent = "                     ";
        String programName = PROGRAM_NAME;
        System.out.println ();
        System.out.print (programName + "  ");
        System.out.println (PARM_LIST + DESC_LIST);
        System.out.println (DESC_OR);
        System.out.print (programName + "  ");
        System.out.println (PARM_BUNDLE_NAME + DESC_BUNDLE_NAME);
        System.out.println (indent + PARM_ECU_HW_TYPE + DESC_ECU_HW_TYPE);
        System.out.println (indent + PARM_ECU_HW_VERS + DESC_ECU_HW_VERS);
        System.out.println (indent + PARM_ECU_DOWNLOAD + DESC_ECU_DOWNLOAD);
        System.out.println (indent + PARM_BUNDLE_PATH + DESC_BUNDLE_PATH);
        System.out.println (indent + PARM_BUNDLE_VERS + DESC_BUNDLE_VERS);
        System.out.println (indent + PARM_BUNDLE_DESC + DESC_BUNDLE_DESC);
        System.out.println (indent + PARM_JAR_NAME + DESC_JAR_NAME);
        System.out.println (indent + PARM_HELP);
    }
    /*************************************************************
     * Check Parameter List
     *************************************************************/
    private boolean isParameterListComplete() {
        // Checks every required parameter rather than stopping at the first gap, so one run
        // reports all that are missing.
        boolean parameterListComplete = true;

        if (parmBundleName == null) {
            System.out.println (BUNDLE_PARM_ERROR);
            parameterListComplete = false;
        }
        if (parmECUHWType == null) {
            System.out.println (ECU_HW_TYPE_ERROR);
            parameterListComplete = false;
        }
        if (parmECUHWVersion == null) {
            System.out.println (ECU_HW_VERS_ERROR);
            parameterListComplete = false;
        }
        if (parmECUDownload == null) {
            System.out.println (ECU_DOWNLOAD_ERROR);
            parameterListComplete = false;
        }

        return (parameterListComplete);
    }

    /*************************************************************
     * Bundle version validation
     *************************************************************/
    private boolean isVersionValid(String vers) {
        int idx;
        int period = 0;
        boolean valid = true;

        for (idx = 0; idx < vers.length(); idx++) {
            if (vers.charAt(idx) == '.') {
                period++;
                if (period > 2) {
                    valid = false;
                    break;
                }
            } else if (vers.charAt(idx) < '0') {
                valid = false;
                break;
            } else if (vers.charAt(idx) > '9') {
                valid = false;
                break;
            }
        }

        return (valid);
    }

    /*************************************************************
     * Write Manifest File
     *************************************************************/
    private void writeManifest() {
        try {
            // The manifest goes under the working directory created by workspaceInitialize. mkdir
            // only returns false, without error, when the directory already exists.
            String manifestDir  = workingDir + MANIFEST_DIR;
            File   dirFile = new File (manifestDir);
            dirFile.mkdir();
            BufferedWriter output = new BufferedWriter (new FileWriter (workingDir
                            + MANIFEST_FILE));
            output.write("Manifest-Version: 1.0");
            output.newLine();
            output.write("Bundle-Name: " + parmBundleName);
            output.newLine();
            output.write("Bundle-Version: " + parmBundleVersion);
            output.newLine();
            output.write("Bundle-Activator: com.ibm.osg.service.deviceagent.ecuinstall.ECUInstallBundle");
            output.newLine();
            output.write("Bundle-ClassPath: .,ECUInstallBundle.jar");
            output.newLine();
            
            if (parmBundleCopyright != null) {
                output.write("Bundle-Copyright: " + parmBundleCopyright );
                output.newLine();
            }
        
            // Written unconditionally; workspaceInitialize has already defaulted the description
            // to the bundle name.
            output.write("Bundle-Description: " + parmBundleDesc);
            output.newLine();
            if (parmBundleVendor != null) {
                output.write("Bundle-Vendor: " + parmBundleVendor );
                output.newLine();
            }
            output.write(MANIFEST_PROP_ECU_HW_TYPE + parmECUHWType);
            output.newLine();
            output.write(MANIFEST_PROP_ECU_HW_VERS + parmECUHWVersion);
            output.newLine();
            
            // Only the bare file name goes in the manifest, matching the root-level entry name
            // that createECUInstallJar gives the download file.
            File ecuFile = new File (parmECUDownload);
            output.write(MANIFEST_PROP_ECU_DOWNLOAD + ecuFile.getName());
            output.newLine();
            output.write("Import-Package: " + ECU_CONTROL + ",");
            output.newLine();
            // The leading space makes this a manifest continuation line, so Import-Package lists
            // both the ECU control package and org.osgi.framework.
            output.write(" org.osgi.framework; specification-version=1.2");
            output.newLine();
            output.write("Export-Package: com.ibm.osg.service.deviceagent.ecuinstall");
            output.newLine();
            output.close();
        } catch (Exception exc) {
            // Failures are printed and not rethrown, so the constructor still goes on to
            // createECUInstallJar.
            System.out.println(exc.getMessage());
            exc.printStackTrace();
        }
    }

    /*************************************************************
     * String Cleanup
     *************************************************************/
    private String stringCleanup(String origStr) {
        String newStr = null;

        // Strips one pair of surrounding double quotes, so a value written as "My App" with its
        // quotes becomes My App. A value quoted at one end only is returned unchanged.
        if ((origStr.startsWith(DOUBLE_QUOTE)) && (origStr.endsWith(DOUBLE_QUOTE))) {
            newStr = origStr.substring(1, origStr.length() - 1);
        } else {
            newStr = origStr;
        }
        return newStr;
    }


    /*************************************************************
     * Parse and Validate Command Line Parameter
     *************************************************************/
    private boolean parseParameter(String parameter) {
        boolean parameterOK   = true;
        // Splits on '=' into keyword and value. For example, "-name=Pump" gives "-name" and then
        // one remaining token, "Pump". A value that itself contains '=' leaves more than one
        // remaining token and is rejected, as is a keyword with no value.
        StringTokenizer st = new StringTokenizer(parameter, "=");
        String           token = null;
        // An empty parameter, or one made only of '=', yields no tokens and is accepted without
        // effect. Blank lines in a list file therefore pass through.
        if (st.countTokens() != 0) {
            token = st.nextToken();

            // Help is tested before the token count, so it is honoured with or without a value,
            // and it returns false so the caller stops.
            if (token.equalsIgnoreCase(PARM_HELP)) {
                printSyntax();
                parameterOK = false;
            } else if (st.countTokens() == 1) {
                if (token.equalsIgnoreCase(PARM_BUNDLE_NAME)) {
                    parmBundleName = st.nextToken();
                } else if (token.equalsIgnoreCase(PARM_BUNDLE_DESC)) {
                    parmBundleDesc = stringCleanup(st.nextToken());
                } else if (token.equalsIgnoreCase(PARM_BUNDLE_VEND)) {
                    parmBundleVendor = stringCleanup(st.nextToken());
                } else if (token.equalsIgnoreCase(PARM_BUNDLE_COPY)) {
                    parmBundleCopyright = stringCleanup(st.nextToken());
                } else if (token.equalsIgnoreCase(PARM_BUNDLE_PATH)) {
                    parmBundlePath = stringCleanup(st.nextToken());
                } else if (token.equalsIgnoreCase(PARM_BUNDLE_VERS)) {
                    // An invalid version prints the syntax and fails the parameter; a valid one
                    // replaces the 1.0.0 default.
                    String version = st.nextToken();
                    if (isVersionValid(version) == false) {
                        System.out.println(VERS_PARM_ERROR + version);
                        printSyntax();
                        parameterOK = false;
                    } else {
                        parmBundleVersion = version;
                    }
                } else if (token.equalsIgnoreCase(PARM_JAR_NAME)) {
                    parmJarName = st.nextToken();
                } else if (token.equalsIgnoreCase(PARM_ECU_HW_TYPE)) {
                    parmECUHWType = st.nextToken();
                } else if (token.equalsIgnoreCase(PARM_ECU_HW_VERS)) {
                	parmECUHWVersion = st.nextToken();
                } else if (token.equalsIgnoreCase(PARM_ECU_DOWNLOAD)) {
                	// The download file must already exist when this parameter is parsed, so a
                	// missing file is reported here rather than during jar creation.
                	String download = st.nextToken();
                	File file = new File (download);
                	if (file.exists()==false) {
                		System.out.println (ECU_DOWNLOAD_ERROR + download);
                		parameterOK = false;
                	} else {
                		parmECUDownload = download;
                	}
                } else {
                    // An unknown keyword prints the syntax. A malformed keyword=value pair,
                    // handled in the outer else, only prints the error.
                    System.out.println(INVALID_PARM_ERROR + parameter);
                    printSyntax();
                    parameterOK = false;
                }
            } else {
                System.out.println(INVALID_PARM_ERROR + parameter);
                parameterOK = false;
            }
        }
        return (parameterOK);
    }

    /*************************************************************
     * Jar File Creation
     *************************************************************/
    private void writeJarEntry (ZipOutputStream jarOut, String fileName, String path, String dir) {
		// Copies one file into the zip as an entry named dir + fileName, read from path + fileName
		// in 2048-byte chunks. For example, the manifest is read from workingDir +
		// META-INF/MANIFEST.MF and stored as META-INF/MANIFEST.MF.
		int 		   bufferSize		= 2048;
		byte[] 			buffer			= new byte [bufferSize];

	    // create a new zip entry and add to zip output stream
    	try {
    		ZipEntry  jarEntry = new ZipEntry (dir + fileName);
        	// putNextEntry must come before the writes; the bytes written next belong to this
        	// entry until the next putNextEntry or close.
        	jarOut.putNextEntry (jarEntry);
        	// if just a directory, return
        	if (jarEntry.isDirectory()) {
        		return;
        	}
        	    	
       	     // initiate file stream
        	FileInputStream jarInputFile = new FileInputStream (path + fileName);
        	BufferedInputStream jarInput = new BufferedInputStream (jarInputFile, bufferSize);
            // write to zip output stream from file input stream
        	int len = 0;
        	// read returns -1 at end of file. Only the len bytes actually read are written, since
        	// the last chunk is usually shorter than the buffer.
        	while((len = jarInput.read(buffer, 0, bufferSize)) != -1) {
        		jarOut.write(buffer, 0, len );
        	}
        	jarInput.close();
    	} catch (Exception e) {
            // A failure is printed and passed on, so the caller stops without finishing the jar
            // or reporting success.
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw new RuntimeException(e);
    	}
    }
    
    /**
     * Names the output jar <jar name>+<version with underscores>.jar and places it in the bundle
     * path, or else in the home directory. For example, jar name Pump, version 1.2.0 and path /out
     * give /out/Pump+1_2_0.jar.
     */
    private void createECUInstallJar() {
        String jarFileName = null;
        FileOutputStream jarOutput = null;
        ZipOutputStream  jarOut    = null;
        
        if (parmBundlePath != null) {
        	jarFileName = 
        		parmBundlePath + "/" + parmJarName + "+" +
        		parmBundleVersion.replace('.','_') + ".jar";
        } else {
        	jarFileName = 
        		homeDir + "/" + parmJarName + "+" +
        		parmBundleVersion.replace('.','_') + ".jar";
        }

        try {
            jarOutput = new FileOutputStream(jarFileName);
            if (jarOutput == null) {
                System.out.println(OUTPUT_NULL_ERROR + jarFileName);
                System.exit (0);
            }
            // The manifest is the first entry, where stream-based jar readers look for it. The
            // install jar and the download file follow at root level.
            jarOut = new ZipOutputStream (new BufferedOutputStream(jarOutput));

            // write manifest and jar
            writeJarEntry (jarOut, MANIFEST_FILE, workingDir, "");
            writeJarEntry (jarOut, SMF_INSTALL_JAR_NAME, jarDir + "/", "");
            
            // The download is read from its parent directory and stored under its bare name, so
            // data/ecu.bin is read from data/ and stored as ecu.bin.
            File ecuFile = new File (parmECUDownload);
            // a bare file name has no parent directory
            String ecuParent = ecuFile.getParent();
            writeJarEntry (jarOut, ecuFile.getName(), ecuParent == null ? "" : ecuParent + "/", "");
            
            // Closing the zip stream writes the central directory; without it the output jar could
            // not be read as a zip.
            jarOut.flush();
            jarOut.close();
            jarOutput.close();
            
            System.out.println("");
            // The path is shown with separators normalized for the platform.
            System.out.println (SUCCESS_MSG1 + cleanupFileName (jarFileName) + SUCCESS_MSG2);
                        
        } catch (Exception exc) {
            // Failures land here, including the RuntimeException from writeJarEntry. The success
            // message is skipped, but the constructor still runs cleanup.
            System.out.println(exc.getMessage());
            exc.printStackTrace();
        }
    }

	/**
	 * Turns every separator into the platform one, for display only. Where the separator is a
	 * backslash, C:\out/Pump+1_0_0.jar becomes C:\out\Pump+1_0_0.jar; on '/' systems, backslashes
	 * become slashes.
	 */
	private String cleanupFileName (String fileName) {
		String finalFile;

		if (FILE_SEPARATOR.equals("/")) {
			finalFile = fileName.replace ('\\', FILE_SEPARATOR_CHAR);
        } else {
			finalFile = fileName.replace ('/', FILE_SEPARATOR_CHAR);
        }

        return finalFile;
    }


    /*************************************************************
     * Cleanup bundle files
     *************************************************************/
    private void workspaceInstallCleanup() {
        String fileName = null;


        try {
            // Deletes the manifest before its directory, and the working directory last, because
            // File.delete removes a directory only when it is empty. delete reports failure by
            // returning false, which is ignored here.
            fileName = workingDir + MANIFEST_FILE;
            File manifestFile = new File (fileName);
            manifestFile.delete();

            fileName = workingDir + MANIFEST_DIR;
            File manifestDir = new File (fileName);
            manifestDir.delete();

            fileName = workingDir + parmBundleName + "Control" + ".jar";
            File jarFile = new File (fileName);
            jarFile.delete();

            fileName = workingDir;
            File workingDirFile = new File (fileName);
            workingDirFile.delete();
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    /*************************************************************
     * Initialize work space
     *************************************************************/
    private void workspaceInitialize() {
        File workingDirFile;

        // These defaults must be filled before writeManifest and createECUInstallJar, which use
        // the description and jar name directly.
        if (parmBundleDesc == null) {
            parmBundleDesc = parmBundleName;
        }

        if (parmJarName == null) {
            parmJarName = parmBundleName;
        }

        try {
            // The working directory is named after the bundle, under the current directory. A
            // plain file of that name ends the run, while an existing directory is reused.
            workingDir = parmBundleName + "/";
            workingDirFile = new File (parmBundleName);
            if (workingDirFile.exists() && workingDirFile.isFile()) {
                System.out.println(WORKING_DIR_ERROR + parmBundleName);
                System.exit(1);
            }
            workingDirFile.mkdir();
        } catch (Exception exc) {
            System.out.println(exc.getMessage());
            exc.printStackTrace();
        }
    }

    /*************************************************************
     * Read and validate input from parameter list file.
     *************************************************************/
    private boolean inputParameterList(String fileName) {
        boolean parameterOK      = true;
        BufferedReader inputFile        = null;
        String          inputString      = null;
        StringTokenizer st               = null;

        // Expects the single argument in keyword=file form, using the list keyword. Each line of
        // the file is then parsed like one inline parameter, and the first bad line ends the run
        // with status 1.
        st = new StringTokenizer(fileName, "=");
        inputString = st.nextToken();
        if (inputString.equalsIgnoreCase(PARM_HELP)) {
            printSyntax();
            parameterOK = false;
        } else if (inputString.equalsIgnoreCase(PARM_LIST) && st.hasMoreTokens()) {
        	
            fileName = st.nextToken();
            try {
                inputFile = new BufferedReader(new FileReader (fileName));
                while ((inputString = inputFile.readLine()) != null) {
                    if (parseParameter(inputString) == false) {
                        System.exit(1);
                    }
                }
                inputFile.close();
            } catch (FileNotFoundException fn) {
                System.out.println(LIST_PARM_ERROR + fileName);
                System.exit(1);
            } catch (Exception exc) {
                System.out.println(exc.getMessage());
                exc.printStackTrace();
            }
        } else {
            printSyntax();
            parameterOK = false;
        }
        return parameterOK;
    }

    /*************************************************************
     * Load locale specific messages and descriptions
     *************************************************************/
    private void initResources() {
        ResourceBundle messages = null;

        try {
            // Loads the localized bundle for the default locale. A missing key throws
            // MissingResourceException, which is printed and leaves that string, and every one
            // assigned after it, null.
            messages = ResourceBundle.getBundle("com.ibm.osg.service.deviceagent.ECUAppBundleResources");
            PROGRAM_NAME = messages.getString("PROGRAM_NAME");
            PARM_LIST = messages.getString("PARM_LIST");
            PARM_BUNDLE_NAME = messages.getString("PARM_BUNDLE_NAME");
            PARM_BUNDLE_DESC = messages.getString("PARM_BUNDLE_DESC");
            PARM_BUNDLE_PATH = messages.getString("PARM_BUNDLE_PATH");
            PARM_BUNDLE_VERS = messages.getString("PARM_BUNDLE_VERS");
            PARM_BUNDLE_VEND = messages.getString("PARM_BUNDLE_VEND");
            PARM_BUNDLE_COPY = messages.getString("PARM_BUNDLE_COPY");
            PARM_JAR_NAME = messages.getString("PARM_JAR_NAME");
            PARM_ECU_HW_TYPE = messages.getString("PARM_ECU_HW_TYPE");
            PARM_ECU_HW_VERS = messages.getString("PARM_ECU_HW_VERS");
            PARM_ECU_DOWNLOAD = messages.getString("PARM_ECU_DOWNLOAD");
            PARM_HELP = messages.getString("PARM_HELP");
            BUNDLE_PARM_ERROR = messages.getString("BUNDLE_PARM_ERROR");
            VERS_PARM_ERROR = messages.getString("VERS_PARM_ERROR");
            INVALID_PARM_ERROR = messages.getString("INVALID_PARM_ERROR");
            OUTPUT_NULL_ERROR = messages.getString("OUTPUT_NULL_ERROR");
            LIST_PARM_ERROR = messages.getString("LIST_PARM_ERROR");
            WORKING_DIR_ERROR = messages.getString("WORKING_DIR_ERROR");
            ECU_HW_TYPE_ERROR = messages.getString("ECU_HW_TYPE_ERROR");
            ECU_HW_VERS_ERROR = messages.getString("ECU_HW_VERS_ERROR");
            ECU_DOWNLOAD_ERROR = messages.getString("ECU_DOWNLOAD_ERROR");
            DESC_LIST = messages.getString("DESC_LIST");
            DESC_OR = messages.getString("DESC_OR");
            DESC_BUNDLE_NAME = messages.getString("DESC_BUNDLE_NAME");
            DESC_BUNDLE_PATH = messages.getString("DESC_BUNDLE_PATH");
            DESC_BUNDLE_VERS = messages.getString("DESC_BUNDLE_VERS");
            DESC_BUNDLE_DESC = messages.getString("DESC_BUNDLE_DESC");
            DESC_JAR_NAME = messages.getString("DESC_JAR_NAME");
            DESC_ECU_HW_TYPE = messages.getString("DESC_ECU_HW_TYPE");
            DESC_ECU_HW_VERS = messages.getString("DESC_ECU_HW_VERS");
            DESC_ECU_DOWNLOAD = messages.getString("DESC_ECU_DOWNLOAD");
            SUCCESS_MSG1 = messages.getString("SUCCESS_MSG1");
            SUCCESS_MSG2 = messages.getString("SUCCESS_MSG2");
        } catch (Exception exc) {
            System.out.println(exc.getMessage());
            exc.printStackTrace();
        }

        return;
    }

    /*************************************************************
     * Public - Constructors
     *************************************************************/
    public ECUAppBundle(String args[]) {
        String inputString = "";


        /*
         * Initialize resources and verify number of arguments exist
         */
        initResources();
        // Needs more than three arguments: index 1 is the home directory, index 2 the jar
        // directory, and parameters start at index 3.
        if (args.length <= 3) {
            printSyntax();
            System.exit(1);
        }

        /*
         * Load the product library path and jar path arguments
         */
        homeDir = args[1];
        if (!new File (homeDir).exists()) {
        	printSyntax();
        	System.exit (1);
        }
        jarDir = args[2];
        if (!new File (jarDir).exists()) {
        	printSyntax();
        	System.exit (1);	
        }
        
        /*
         * Process parameters on command line or in file passed in as only argument
         */
        if (args.length != 4) {
            // Arguments are joined with spaces until the next one starts with '-', which rebuilds
            // values split into several arguments. For example, the arguments -desc=My, App and
            // -name=Pump become "-desc=My App" and "-name=Pump".
            for (int i = 3; i < args.length; i++) {
                inputString += args[i];
                if ((i == (args.length - 1))
                                || (args[i + 1].startsWith("-"))) {
                    if (parseParameter(inputString) == false) {
                        System.exit(1);
                    }
                    inputString = "";
                } else {
                    inputString += " ";
                }
            }
        } else {
            // Exactly one parameter argument is taken as the list-file form or help.
            if (inputParameterList(args[3]) == false) {
                System.exit(1);
            }
        }
        if (isParameterListComplete() == false) {
            System.exit(1);
        }

        /*
         * Write Manifest and Jar files
         */
        workspaceInitialize();
        // Order matters here. workspaceInitialize fills the defaults and the working directory
        // that writeManifest writes into, createECUInstallJar reads that manifest, and cleanup
        // removes it afterwards.
        writeManifest();
        createECUInstallJar();
        workspaceInstallCleanup();
    }

    /*************************************************************
     * Main
     *************************************************************/
    public static void main(String args[]) {

        // All work happens in the constructor; the instance is not used afterwards.
        ECUAppBundle ECUJavaBundle = new ECUAppBundle(args);
    }
}
