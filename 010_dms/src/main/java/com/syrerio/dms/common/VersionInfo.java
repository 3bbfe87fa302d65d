/*
 * A command-line tool that reports the installation under a product root directory given as the
 * only argument. main checks the argument and loads bin/envSettings.properties into the public
 * static fields. It then prints version and config directories, the loaded settings, the rows of
 * INSTALLED_COMPONENTS and the README files in the support directory. loadEnvSettings must run
 * before the settings are printed, since the fields hold empty strings until it fills them. Each
 * loading step catches its own exceptions and prints them, so the report always reaches the end
 * and exits 0.
 */
package com.syrerio.dms.common;

import com.syrerio.dms.dmapi.DM_API;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

/**
 * Displays product version information.
 *
 */
public class VersionInfo
{
    public static final String VERSION = "1.6";
    public static final String BUILD_LEVEL = "20050330D";

    /**
     * The platform separator is used both to trim the argument and to build the bin and support
     * paths.
     */
    private static final String fs = System.getProperty("file.separator");
    // Properties for storing all environment settings 
    private static Properties envSettings = new Properties();

    /**
     * Filled by loadEnvSettings. The fields stay "" if the file cannot be loaded. A key missing
     * from a loaded file sets the field to null (printed as "null"), except sProdType, which falls
     * back to "".
     */
    public static String sOsName = "";
    public static String sProdType = "";
    public static String sProdRoot = "";
    public static String sWasRoot = "";
    public static String sHttpRoot = "";
    public static String sHttpDocRoot = "";
    public static String sJdbcDriver = "";
    public static String sDbName = "";
    public static String sDbType = "";
    public static String sDbAdmin = "";
    public static String sNode = "";
    public static String sFullHost = "";
    public static String sLcfDatDir = "";
    public static String sLcfLibDir = "";

    /**
     * Prints version, environment, component and patch information.
     *  
     * @param args   String[] command line arguments
     */
    public static void main(String[] args)
    {
        long startTime = System.currentTimeMillis();
        // Exits with status 1 before args[0] is read.
        if(args.length < 1)
        {
            printUsage();
            System.exit(1);            
        }

        String arg = args[0];
        // Trims one trailing separator or quote so the later paths have no doubled separator. For
        // example, /opt/dms/ becomes /opt/dms, and the settings path becomes
        // /opt/dms/bin/envSettings.properties.
        if(arg.endsWith(fs))
        {
            arg = arg.substring(0,arg.lastIndexOf(fs));
        }
        else if(arg.endsWith("\"")) //for broken shortcut tivdms" -> tivdms
        {
            arg = arg.substring(0,arg.lastIndexOf("\""));
        }
        File tivdmsDir = new File(arg);

        // A path that does not exist, or that names a plain file, prints the usage and exits 1.
        if(!tivdmsDir.isDirectory())
        {
            printUsage();
            System.exit(1);            
        }

        //load product properties for display
        loadEnvSettings(arg);
        // Settings are loaded before the banner, so any load failure message appears above it, and
        // the settings section shows the field defaults.
        System.out.println("--------------------------");
        System.out.println("-       VersionInfo      -");
        System.out.println("--------------------------");
        // print out date for this run
        System.out.println(new Date(startTime) + "\n");
        //print out product properties
        System.out.println("Product : " + sProdType);
        System.out.println("Version : " + VERSION);
        // If BUILD_LEVEL contains the text LEVEL_NAME, "local" is printed instead; otherwise the
        // constant is printed as is.
        System.out.println("Level : " + (BUILD_LEVEL.indexOf("LEVEL_NAME") >= 0 ? "local": BUILD_LEVEL));
        System.out.println("Classpath Dir : " + CommonConfig.getDMSClassesDir());
        System.out.println("Home Dir : " + CommonConfig.getProductHomeDir());
        System.out.println("Log File Dir : " + CommonConfig.getLogFileDir());
        System.out.println("\n\n");
        //print out all persisted environment settings
        System.out.println("--------------------------");
        System.out.println("-       EnvSettings      -");
        System.out.println("--------------------------");
        System.out.println("Hostname : " + sFullHost);
        System.out.println("Node : " + sNode);
        System.out.println("WasRoot : " + sWasRoot);
        System.out.println("HttpRoot : " + sHttpRoot);
        System.out.println("HttpDocRoot : " + sHttpDocRoot);
        System.out.println("JdbcDriver : " + sJdbcDriver);
        System.out.println("DbName : " + sDbName);
        System.out.println("DbType : " + sDbType);
        System.out.println("DbAdmin : " + sDbAdmin);
        System.out.println("OsName : " + sOsName);
        // sProdType is never null, because it is read with a default, so this equals cannot throw.
        // The LCF directories are shown only for TWG.
        if(sProdType.equals("TWG"))
        {
            System.out.println("sLcfDatDir: " + sLcfDatDir);
            System.out.println("sLcfLibDir: " + sLcfLibDir);
        }
        System.out.println("\n\n");
        //print out components in the database
        System.out.println("--------------------------");
        System.out.println("-       Components       -");
        System.out.println("--------------------------");
        showComponents();
        System.out.println("\n\n");
        //print out all patches in the patch directory
        System.out.println("--------------------------");
        System.out.println("-        Patches         -");
        System.out.println("--------------------------");
        // Patches are looked for in <product_root>/support.
        File patchDir = new File(arg + fs + "support");
        showPatches(patchDir);
        // Exits 0 even when loading, the component read or the patch listing failed, since each of
        // those failures is caught and printed.
        System.exit(0);    
    }

    /**
     * Prints usage statement
     */
    private static void printUsage()
    {
        System.out.println("==========================================================");
        System.out.println("Usage: dmsjava com.syrerio.dms.common.VersionInfo \"<product_root>\"");
        System.out.println();
        System.out.println("       product_root - root directory of the patch product");
        System.out.println("==========================================================");
    }

    /**
     * Loads and displays all the components and version that is stored in the database
     */
    private static void showComponents()
    {
        try
        {
            // A null where clause reads every row of the table; a null or empty result prints
            // nothing.
            ArrayList list = DM_API.read("INSTALLED_COMPONENTS", null, null, null, -1L);
            if(list != null && list.size()>0)
            {
                String compName = null;
                String compVersion = null;
                for (int i = 0; i < list.size(); i++)
                {
                    HashMap DC_obj = (HashMap) list.get(i);
                    compName = (String) DC_obj.get("COMPONENT_NAME");
                    compVersion = (String) DC_obj.get("COMPONENT_VERS");
                    System.out.println("Component Name : " + compName);
                    System.out.println("       Version : " + compVersion + "\n");
                }
            }
        }
        catch (Exception x)
        {
            // Any failure, including not reaching the database, is printed to stderr, and the
            // report carries on with the patch section.
            System.err.println("Exception" + x.toString());
        }
    }

    /**
     * Loads and displays all the patches that currently exist in the file system
     * 
     * @param f patch directory
     */
    private static void showPatches(File f)
    {
        if(f != null && f.isDirectory())
        {
            // File.list returns null on an I/O error, which prints nothing. Names are printed in
            // the order it returns, which is not guaranteed to be sorted.
            String[] list = f.list();
            if(list != null)
            {
                for(int i=0; i<list.length; i++)
                {
                    File fp = new File(f, list[i]);
                    // Only plain files whose names end in .README.txt count; fix1.README.txt
                    // prints as "Patch : fix1.README.txt".
                    if(!fp.isDirectory() && fp.getName().endsWith(".README.txt"))
                    {
                        System.out.println("Patch : " + fp.getName() + "\n");                        
                    }
                }
            }
        }
    }

    /**
     * Loads environment settings from the envSettings.properties file in the product's bin directory
     */
    private static void loadEnvSettings(String argProdRoot)
    {
        try
        {
            File propertiesFile = new File(argProdRoot + fs + "bin" + fs + "envSettings.properties");
            // The stream is closed in the finally block even if load throws; the outer catch then
            // reports the error.
            BufferedInputStream fis = new BufferedInputStream(new FileInputStream(propertiesFile));
            try
            {
                envSettings.load(fis);
            }
            finally
            {
                fis.close();
            }

            sOsName         = (String) envSettings.get("OSNAME");
            sProdType       = envSettings.getProperty("PRODUCTTYPE", "");
            // Properties.load already turns each \\ in the file into one backslash, and
            // convertDoubleBackslash then collapses any doubled backslashes that remain. For
            // example, file text C:\\\\dms loads as C:\\dms and ends as C:\dms.
            sProdRoot       = convertDoubleBackslash((String) envSettings.get("PRODUCT_ROOT"));
            sWasRoot        = convertDoubleBackslash((String) envSettings.get("WAS_ROOT"));
            sHttpRoot       = convertDoubleBackslash((String) envSettings.get("HTTPSERVER_ROOT"));
            sHttpDocRoot    = convertDoubleBackslash((String) envSettings.get("HTTPSERVER_DOC_ROOT"));
            sJdbcDriver     = convertDoubleBackslash((String) envSettings.get("JDBCDRIVER"));
            sDbName         = (String) envSettings.get("DBNAME");
            sDbType         = (String) envSettings.get("DBTYPE");
            sDbAdmin        = (String) envSettings.get("DBADMIN");
            sNode           = (String) envSettings.get("NODE");
            sFullHost       = (String) envSettings.get("FULLHOSTNAME");

            // The LCF keys are read only for TWG, so for other products those fields stay "".
            if(sProdType.equals("TWG"))
            {
                sLcfDatDir  = convertDoubleBackslash((String) envSettings.get("LCF_DATDIR"));
                sLcfLibDir  = convertDoubleBackslash((String) envSettings.get("LCF_LIBDIR"));
            }
        }
        catch (Exception e)
        {
            System.out.println("Exception caught loading input data:");
            System.out.println(e);
        }
    }

    /**
     * Replaces all instances of a double backslash ("\\") with a single backslash ("\")
     * 
     * @param s  original string
     * @return   string without doubled-up backslashes
     */
    private static String convertDoubleBackslash(String s)
    {
        // null, and strings shorter than 2, cannot hold a pair and are returned unchanged.
        if(s == null || s.length() < 2)
            return s;

        int length = s.length();
        StringBuffer sb = new StringBuffer();
        int i = 0;
        // The loop stops one short of the end so charAt(i+1) stays in range. For a\\b (4 chars),
        // i=0 copies a, i=1 finds a pair and copies one \ then skips to i=3, and the loop exits
        // with i=3.
        for(; i<length-1; i++)
        {
            if(s.charAt(i) == '\\' && s.charAt(i+1) == '\\')
            {
                sb.append(s.charAt(i));
                // skip the second backslash of the pair
                i++;
            }
            else
            {
                sb.append(s.charAt(i));
            }
        }

        // append the last char unless it was consumed as the second backslash of a pair
        if(i == length-1)
        {
            // For x\\ (3 chars), the pair at 1–2 leaves i=3, so nothing is added. For ab, the loop
            // ends at i=1, and b is appended here.
            sb.append(s.charAt(length-1));
        }

        return sb.toString();
    }
}
