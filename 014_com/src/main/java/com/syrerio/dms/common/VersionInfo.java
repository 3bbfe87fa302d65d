/*
 * Prints a text report for a product root directory given as the single command-line argument.
 * main checks the argument, calls loadEnvSettings to fill the static fields from
 * bin/envSettings.properties, and only then prints build details, directories from CommonConfig,
 * the environment settings, installed components read through DM_API, and the patch readme files
 * found in the support subdirectory. The static fields are shared between loadEnvSettings and
 * main, so that call must come before the printing. The process exits with 1 on a bad argument and
 * with 0 after the report.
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
 * VersionInfo
 *    The VersionInfo class provides the capability to print out the Version information, and
 *    BuildLevel of the DMS patch.
 *
 * Prerequisites: com.syrerio.dms.common.CommonConfig and <product_root>/bin/envSettings.properties
 *                need to be set up
 *
 */
public class VersionInfo {

   public final static String VERSION = "1.6";
   public final static String BUILD_LEVEL = "20040916D";

   /**
    * Used both to build paths under the product root and to strip a trailing separator from the
    * argument.
    */
   private final static String fs = System.getProperty("file.separator");
   private static Properties   envSettings = new Properties();
   /**
    * Each field starts as an empty string; a key missing from the properties file sets the field
    * to null, which prints as "null".
    */
   public  static String       sOsName = "";
   public  static String       sProdType = "";
   public  static String       sProdRoot = "";

   public  static String       sWasRoot = "";
   public  static String       sHttpRoot = "";
   public  static String       sHttpDocRoot = "";

   public  static String       sJdbcDriver = "";
   public  static String       sDbName = "";
   public  static String       sDbType = "";
   public  static String       sDbAdmin = "";
   public  static String       sNode = "";
   public  static String       sFullHost = "";
   public  static String       sLcfDatDir = "";
   public  static String       sLcfLibDir = "";

   public static void main(String[] args) {
      long startTime = System.currentTimeMillis();

      // Parse Arguments
      if (args.length < 1) {
         // With no argument, usage is printed and the process exits with status 1.
         printUsage();
         System.exit(1);
      }

      String arg = args[0];

      // Removes one trailing separator or quote, so "/opt/prod/" becomes "/opt/prod" and later
      // paths such as arg+fs+"support" do not get a doubled separator.
      if (arg.endsWith(fs))
          arg = arg.substring(0, arg.lastIndexOf(fs));
      else if (arg.endsWith("\"")) {
          arg = arg.substring(0, arg.lastIndexOf("\""));
      }

      File tivdmsDir = new File(arg);
      // A path that does not exist or is not a directory also ends in usage and exit status 1.
      if (!tivdmsDir.isDirectory()) {
         printUsage();
         System.exit(1);
      }

      loadEnvSettings(arg);
      System.out.println("--------------------------");
      System.out.println("-       VersionInfo      -");
      System.out.println("--------------------------");

      System.out.println(new Date(startTime)+"\n");
      System.out.println("Product : "+ sProdType);
      System.out.println("Version : " + VersionInfo.VERSION);
      // With BUILD_LEVEL set to "20040916D" no "LEVEL_NAME" is found, so that value is printed
      // instead of "local".
      System.out.println("Level : " + (VersionInfo.BUILD_LEVEL.indexOf("LEVEL_NAME") >= 0?"local" : VersionInfo.BUILD_LEVEL));
      System.out.println("Classpath Dir : " + CommonConfig.getDMSClassesDir());
      System.out.println("Home Dir : " + CommonConfig.getProductHomeDir());
      System.out.println("Log File Dir : " + CommonConfig.getLogFileDir());
      System.out.println("\n\n");

      System.out.println("--------------------------");
      System.out.println("-       EnvSettings      -");
      System.out.println("--------------------------");

      System.out.println("Hostname : " + VersionInfo.sFullHost);
      System.out.println("Node : " + VersionInfo.sNode);
      System.out.println("WasRoot : " + VersionInfo.sWasRoot);
      System.out.println("HttpRoot : " + VersionInfo.sHttpRoot);
      System.out.println("HttpDocRoot : " + VersionInfo.sHttpDocRoot);
      System.out.println("JdbcDriver : " + VersionInfo.sJdbcDriver);
      System.out.println("DbName : " + VersionInfo.sDbName);
      System.out.println("DbType : " + VersionInfo.sDbType);
      System.out.println("DbAdmin : " + VersionInfo.sDbAdmin);
      System.out.println("OsName : " + VersionInfo.sOsName);
      // Only for the TWG product type are the LCF directories printed, matching loadEnvSettings,
      // which reads them only in that case.
      if ("TWG".equals(sProdType)) {
          System.out.println("sLcfDatDir: " + VersionInfo.sLcfDatDir);
          System.out.println("sLcfLibDir: " + VersionInfo.sLcfLibDir);
      }
      System.out.println("\n\n");


      System.out.println("--------------------------");
      System.out.println("-       Components       -");
      System.out.println("--------------------------");

      showComponents();
      System.out.println("\n\n");

      System.out.println("--------------------------");
      System.out.println("-        Patches         -");
      System.out.println("--------------------------");

      File patchDir = new File(arg+fs+"support");
      showPatches(patchDir);

      System.exit(0);

   }

   private static void printUsage() {
      System.out.println("==========================================================");
      System.out.println("Usage: dmsjava com.syrerio.dms.common.VersionInfo \"<product_root>\"");
      System.out.println();
      System.out.println("       product_root - root directory of the patch product");
      System.out.println("==========================================================");

   }

   private static void showComponents() {

      try {

         // Each element of the returned list is cast to a HashMap holding one component under the
         // COMPONENT_NAME and COMPONENT_VERS keys.
         ArrayList list = DM_API.read( "INSTALLED_COMPONENTS", null, null, null, -1L);

         // A null or empty result prints nothing under the Components heading.
         if (list != null && list.size() > 0) {
            String compName = null;
            String compVersion = null;

            for (int i = 0; i < list.size(); i++) {
               HashMap DC_obj = (HashMap)list.get(i);
               compName = (String)DC_obj.get("COMPONENT_NAME");
               compVersion = (String)DC_obj.get("COMPONENT_VERS");

               System.out.println("Component Name : " + compName);
               System.out.println("       Version : " + compVersion + "\n");
            }
         }
      } catch (Exception x) {
          // Any failure goes to standard error, and main still goes on to list the patches.
          System.err.println("Exception" + x.toString());
      }
   }

   private static void showPatches(File f) {
      // A missing support directory leaves the Patches section empty.
      if (f == null || !f.isDirectory())
          return;

      String[] list = f.list();
      if (list != null) {
          File fp;
          for (int i=0; i<list.length; i++) {
              fp = new File(f, list[i]);
              // Only plain files whose names end in ".README.txt" are listed, for example
              // "fix1.README.txt"; subdirectories are skipped.
              if (!fp.isDirectory() && fp.getName().endsWith(".README.txt"))
                  System.out.println("Patch : " + fp.getName()+"\n");
          }
      }
   }

   private static void loadEnvSettings(String argProdRoot) {
      try {
         File propertiesFile = new File(argProdRoot + fs + "bin" + fs + "envSettings.properties");
         BufferedInputStream fis = new BufferedInputStream(new FileInputStream(propertiesFile));
         // The finally block closes the stream even when load throws, before the exception reaches
         // the outer catch.
         try {
            envSettings.load(fis);
         } finally {
            fis.close();
         }
         // Properties.get returns null for an absent key, and convertDoubleBackslash passes null
         // through unchanged.
         sOsName     = (String)envSettings.get("OSNAME");
         sProdType   = (String)envSettings.get("PRODUCTTYPE");
         sProdRoot   = convertDoubleBackslash((String)envSettings.get("PRODUCT_ROOT"));
         sWasRoot    = convertDoubleBackslash((String)envSettings.get("WAS_ROOT"));
         sHttpRoot   = convertDoubleBackslash((String)envSettings.get("HTTPSERVER_ROOT"));
         sHttpDocRoot = convertDoubleBackslash((String)envSettings.get("HTTPSERVER_DOC_ROOT"));
         sJdbcDriver = convertDoubleBackslash((String)envSettings.get("JDBCDRIVER"));
         sDbName     = (String)envSettings.get("DBNAME");
         sDbType     = (String)envSettings.get("DBTYPE");
         sDbAdmin    = (String)envSettings.get("DBADMIN");
         sNode       = (String)envSettings.get("NODE");
         sFullHost   = (String)envSettings.get("FULLHOSTNAME");

         if ("TWG".equals(sProdType)) {
             sLcfDatDir    = convertDoubleBackslash((String)envSettings.get("LCF_DATDIR"));
             sLcfLibDir    = convertDoubleBackslash((String)envSettings.get("LCF_LIBDIR"));
         }

        } catch (Exception e) {
            // Any failure, such as a missing properties file, is reported on standard output and
            // the method returns; fields already assigned keep their values, the rest stay empty
            // strings.
            System.out.println("Exception caught loading input data:");
            System.out.println(e);
        }
   }

   // Collapses each pair of backslashes into a single one.
   private static String convertDoubleBackslash(String s) {
       // Null and strings shorter than two characters come back unchanged, since no pair can occur
       // in them.
       if (s != null && s.length() >= 2) {
           int length = s.length();
           StringBuffer sb = new StringBuffer();

           int i = 0;
           // For a, \, \, b the pair found at i=1 appends one backslash and skips to i=3, giving
           // a\b; for three backslashes the pair yields one, and the third is added after the
           // loop, giving two.
           for(; i < length - 1; i++) {
               if (s.charAt(i) == '\\' && s.charAt(i + 1) == '\\') {
                   sb.append(s.charAt(i));
                   i++;
               }
               else {
                   sb.append(s.charAt(i));
               }
           }

           // The loop stops before the last character, so it is added here unless it was already
           // consumed as the second of a pair. For "ab" the b is added here, while for a, \, \ the pair
           // already produced the single backslash.
           if (i == length - 1) {
               sb.append(s.charAt(length - 1));
           }

           return sb.toString();
       }
       else
           return s;
   }

}
