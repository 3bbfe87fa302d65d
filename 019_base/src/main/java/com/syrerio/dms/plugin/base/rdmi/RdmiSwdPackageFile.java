package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.plugin.base.SwdMetaPackageFile;
import com.syrerio.dms.plugin.base.SwdPackage;
import com.syrerio.dms.plugin.base.SwdPackageFile;

import java.util.Hashtable;
import java.util.Vector;

/**
 * RDMI package definition file class.
 */
public class RdmiSwdPackageFile extends SwdPackageFile
{
   private static final String sccsid =
      "@(#) 1.3.1.2 src/com/syrerio/dms/plugin/base/rdmi/RdmiSwdPackageFile.java, dms_plugin, dms_151 11/12/03 06:43:48";
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";


   /**
    * Constructor.
    */          
   public RdmiSwdPackageFile()
   {
      super();
   }


   /**
    * Constructor.
    */          
   public RdmiSwdPackageFile(String protocolVersion)
   {
      // A null version keeps the default "RDMI1.0", which makes getUserSelectionTypes use the old
      // yes/delay rule.
      if(protocolVersion != null)
      {
         this.protocolVersion = protocolVersion;
      }
   }


   public static final String VALUE_DATA = "data";
   public static final String VALUE_PROGRAM = "program";
   public static final String VALUE_YES = "yes";
   public static final String VALUE_AFTER_REBOOT = "after_reboot";
   public static final String VALUE_NORMAL_MODE = "normal";
   public static final String VALUE_MAINTENANCE_MODE = "minimum";
   public static final String KEY_REBOOT = "reboot";
   public static final String KEY_SYSTEM_MODE = "system_mode";
   public static final String KEY_AFTER_PROG_OPTION = "after_prog_option";

   private static final String EXTRA_SECTION_SETPROPERTY   = "setProperty";
   private static final String EXTRA_SECTION_AGENTSCRIPT   = "agentScript";
   private static final String EXTRA_SECTION_PRECHECKFILES = "precheckFiles";
   private static final String EXTRA_SECTION_SHUTDOWNAPP   = "shutdownApp";

   /**
    * These are bit values. REBOOT_TO_CHANGE_MODE (2) | REBOOT_AFTER_COMP (1) = 3, the combined
    * value getRebootType returns when both conditions hold.
    */
   public static final int REBOOT_NONE                       = 0;
   public static final int REBOOT_AFTER_COMP                 = 1;
   public static final int REBOOT_TO_CHANGE_MODE             = 2;
   public static final int REBOOT_TO_CHANGE_MODE_AND_AFTER_COMP = 3;

   static final int DTYPE_DATA         = 1;
   static final int DTYPE_PROGRAM      = 2;
   static final int DTYPE_UNKNOWN      = 0;

   /**
    * These are bit flags ORed together by getUserSelectionTypes. "yes/delay" gives 0x01|0x02 = 3,
    * and "yes/delay/reject" gives 7, matching the USER_SELECTION_FLAG_ values.
    */
   static final int PACKAGE_SELECTION_NO       = 0x00;
   static final int PACKAGE_SELECTION_YES      = 0x01;
   static final int PACKAGE_SELECTION_DELAY    = 0x02;
   static final int PACKAGE_SELECTION_REJECT   = 0x04;

   public static final int USER_SELECTION_FLAG_NONE   = 0;
   public static final int USER_SELECTION_FLAG_YES_DELAY         = 3;
   public static final int USER_SELECTION_FLAG_YES_DELAY_REJECT  = 7;

   protected String   protocolVersion  = "RDMI1.0";

   /**Class that manages for saving parsed extra section information */
   Hashtable setPropertyHash = new Hashtable();
   Hashtable preProcessHash = new Hashtable();
   String    script = null;
   private RdmiSwdPackageFilePrecheckSection precheckFiles;


   //these 2 values are just for supporting rdmi1.0
   public static final int USER_SELECTION_NONE   = 0;
   public static final int USER_SELECTION_YES_DELAY= 1;


   /**Get user selection types */
   public int getUserSelectionTypes(SwdMetaPackageFile metaPkgFile)
   {
      // Only the exact string "RDMI1.0" selects the old rule, which can return only 0 or 1. Any
      // other version returns the bit set built below.
      if(protocolVersion.equals("RDMI1.0"))
      {
         //old way
         if (metaPkgFile != null) {
            String selectionString = metaPkgFile.getValueFromKey("PackageUserSelection");
            // The whole string is compared, ignoring case, so "Yes/Delay" matches but
            // "yes/delay/reject" gives USER_SELECTION_NONE.
            if(selectionString.equalsIgnoreCase("yes/delay")) {
               return USER_SELECTION_YES_DELAY;
            }
            else {
               return USER_SELECTION_NONE;
            }
         }
         return USER_SELECTION_NONE;
      }else{
         //new way
         int selection = 0;
         // Starting from "" means a missing meta file or key, whose exception is swallowed below,
         // yields 0 instead of an error.
         String value = "";
         try {
            value = metaPkgFile.getValueFromKey("PackageUserSelection").toLowerCase();
         } catch (Exception e) {
         }
         // These are substring tests, so order and separators do not matter. "delay,yes" gives 3,
         // just as "yes/delay" does.
         if(value.indexOf("yes") >= 0)
            selection = selection | PACKAGE_SELECTION_YES;
         if(value.indexOf("delay") >= 0)
            selection = selection | PACKAGE_SELECTION_DELAY;
         if(value.indexOf("reject") >= 0)
            selection = selection | PACKAGE_SELECTION_REJECT;
         return selection;
      }
   }


   /**Create extra data when creating extra section data.
   */
   protected void createExtraData() {
      // Parses the setProperty, agentScript and precheckFiles sections into fields. The getters
      // for those fields see empty or null data until this runs.
      Vector v;
      String line;
      String key;
      String value;
      //------------------------
      // setProperty
      //------------------------
      v = getSpecificExtraSection(EXTRA_SECTION_SETPROPERTY);

      if(v != null) {
         for(int i = 0 ; i < v.size() ; i++) {
            line = (String)v.elementAt(i);

            key   = SwdPackage.getKeyFromLine(line);
            value = SwdPackage.getValueFromLine(line);

            // A line with an empty key is dropped. A repeated key keeps the value from its last
            // line.
            if(key.length() == 0) {
               //continue
            }
            else {
               setPropertyHash.put(key, value);
            }
         }
      }

      //------------------------
      // agentScript
      //------------------------
      v = getSpecificExtraSection(EXTRA_SECTION_AGENTSCRIPT);
      if(v != null) {
         // Every line, including the last, ends with "\r\n": lines "a","b" give "a\r\nb\r\n". A
         // missing section leaves script null, and an empty section gives "".
         StringBuffer sb = new StringBuffer();
         for(int i = 0 ; i < v.size() ; i++) {
            String str = "" + (String)v.elementAt(i) + "\r\n";
            sb.append(str);
         }
         script = sb.toString();
      }

      //------------------------
      // precheckFiles
      //------------------------
      v = getSpecificExtraSection(EXTRA_SECTION_PRECHECKFILES);
      // This is built whether or not the section exists. getPutFilePrecheck and
      // getPutFilePrecheckControl use precheckFiles without a null check.
      precheckFiles = new RdmiSwdPackageFilePrecheckSection(v, this);
   }


   /**Create preprocessing data when creating extra section data.
   */
   protected void createPreProcessData() {
      Vector v;
      String line;
      //----------
      // key-value (key is "shutdownApp" followed by the line index)
      //----------
      v = getSpecificExtraSection(EXTRA_SECTION_SHUTDOWNAPP);
      if(v != null) {
         for(int i = 0 ; i < v.size() ; i++) {
            line = (String)v.elementAt(i);

            if(line.length() == 0) {
               //continue
            }
            else {
               // The suffix is the line's index in the section and counts skipped empty lines. So
               // "a","","b" give shutdownApp0 and shutdownApp2. A Hashtable keeps no order, so
               // only the suffix records it.
               preProcessHash.put("" + EXTRA_SECTION_SHUTDOWNAPP + i, line);
            }
         }
      }
   }



   /**
    * Gets data type from the "program_update_mode" keyword.
    * @return int
    */
   public int getDataType()
   {
      // This is an exact, case-sensitive match, so "Program" gives DTYPE_UNKNOWN.
      if (getValueFromKeyword("program_update_mode").compareTo(VALUE_PROGRAM)==0)
         return DTYPE_PROGRAM;
      if (getValueFromKeyword("program_update_mode").compareTo(VALUE_DATA)==0)
         return DTYPE_DATA;
      return DTYPE_UNKNOWN;
   }

   /**
    * Get reboot flags.
    * This info is defined by "reboot" and "system_mode".
    * A "system_mode" of "minimum" sets REBOOT_TO_CHANGE_MODE and a "reboot"
    * of "yes" sets REBOOT_AFTER_COMP.
    * @return int Set one of [REBOOT_NONE / REBOOT_AFTER_COMP / REBOOT_TO_CHANGE_MODE /
    *                        REBOOT_TO_CHANGE_MODE_AND_AFTER_COMP]
    */
   public int getRebootType()
   {
      String rebootStr = getValueFromKeyword(KEY_REBOOT);
      String modeStr   = getValueFromKeyword(KEY_SYSTEM_MODE);
      int    v         = REBOOT_NONE;
      // Both tests ignore case, unlike getReboot. So "YES" sets REBOOT_AFTER_COMP here while
      // getReboot returns false.
      if(modeStr != null && modeStr.equalsIgnoreCase(VALUE_MAINTENANCE_MODE)) { v |= REBOOT_TO_CHANGE_MODE; }
      if(rebootStr != null && rebootStr.equalsIgnoreCase(VALUE_YES)) { v |= REBOOT_AFTER_COMP; }
      return v;
   }

   /**
    * Checks whether the "reboot" keyword is "yes".
    * @return boolean
    */
   public boolean getReboot()
   {
      if (getValueFromKeyword(KEY_REBOOT).compareTo(VALUE_YES)==0)
         return true;
      return false;
   }

   /**
    * Queries size of persistent data.
    *
    * @throws NumberFormatException If value cannot be interpreted as int.
    */
   public int getDataSize()
      throws NumberFormatException
   {
      // Default size 64 KBytes
      int  needSpace = 64 * 1024;

      // Check space requirement.
      String  value  = getValueFromKeyword("need_space");
      // A missing or empty need_space keeps the default 65536. Otherwise the parsed number is
      // returned unchanged, and non-numeric text throws NumberFormatException.
      if((value != null) && (value.length() > 0))
         needSpace = Integer.parseInt(value);

      return needSpace;
   }

   /**
    * Checks if application has to execute after reboot.
    */
   public boolean getExecuteAfterReboot()
   {
      // This is an exact, case-sensitive match against "after_reboot".
      if (getValueFromKeyword(KEY_AFTER_PROG_OPTION).compareTo(VALUE_AFTER_REBOOT)==0)
         return true;
      return false;
   }

   /**
    * Gets values for "remove file(s)" section.
    * Section specific implementation for removing files.
    */
   public Vector getRemoveFile()
   {
      // Files to remove are the base class's exclude list.
      return getExcludeFiles();
   }


   /**
    * Gets Hashtable that contains <key=remote path, value=local path> with precheckFiles section.
    */
   public Hashtable getPutFilePrecheck()
   {
      // The table is keyed by destination, so two entries with the same destination path keep only
      // the last source.
      Hashtable h = new Hashtable();
      for(int i = 0 ; i < precheckFiles.getNumOfFiles() ; i++) {
         String src = precheckFiles.getValueFromKeyInFilesSection("(internal_key)file_src_path", i);
         String dst = precheckFiles.getValueFromKeyInFilesSection("(internal_key)file_dst_path", i);
         h.put(dst, src);
      }
      return h;
   }

   /**
    * Gets Hashtable that contains <key=remote path, value=control info> with precheckFiles section.
    *         The 'control info' is in format of "m=mode&u=user&g=group" (if a parameter doesn't exist, set "").
    */
   public Hashtable getPutFilePrecheckControl()
   {
      Hashtable h = new Hashtable();
      for(int i = 0 ; i < precheckFiles.getNumOfFiles() ; i++) {
         String dst = precheckFiles.getValueFromKeyInFilesSection("(internal_key)file_dst_path", i);
         String mode;
         String owner;
         String group;
         mode = precheckFiles.getValueFromKeyInFilesSection("m", i);
         if(mode == null) { mode = ""; }
         owner = precheckFiles.getValueFromKeyInFilesSection("u", i);
         if(owner == null) { owner = ""; }
         group = precheckFiles.getValueFromKeyInFilesSection("g", i);
         if(group == null) { group = ""; }
         // Missing attributes become empty. A file with only mode "755" gives "m=755&u=&g=".
         h.put(dst, "m=" + mode + "&u=" + owner + "&g=" + group);         
      }
      return h;
   }

   /**
    * Gets Hashtable that contains <key=remote path, value=local path> with files section.
    */
   public Hashtable getPutFile()
   {
      Hashtable h = new Hashtable();
      for(int i = 0 ; i < getNumOfFiles() ; i++) {
         String src = getValueFromKeyInFilesSection("(internal_key)file_src_path", i);
         String dst = getValueFromKeyInFilesSection("(internal_key)file_dst_path", i);
         h.put(dst, src);
      }
      return h;
   }


   /**
    * Gets Hashtable that contains <key=remote path, value=control info> with files section.
    *         The 'control info' is in format of "m=mode&u=user&g=group" (if a parameter doesn't exist, set "").
    */
   public Hashtable getPutFileControl()
   {
      Hashtable h = new Hashtable();
      for(int i = 0 ; i < getNumOfFiles() ; i++) {
         String dst = getValueFromKeyInFilesSection("(internal_key)file_dst_path", i);
         String mode;
         String owner;
         String group;
         mode = getValueFromKeyInFilesSection("m", i);
         if(mode == null) { mode = ""; }
         owner = getValueFromKeyInFilesSection("u", i);
         if(owner == null) { owner = ""; }
         group = getValueFromKeyInFilesSection("g", i);
         if(group == null) { group = ""; }
         h.put(dst, "m=" + mode + "&u=" + owner + "&g=" + group);
      }
      return h;
   }


   /**
    * Gets Hashtable that contains <key=property key, value=property value> with setProperty section.
    */
   public Hashtable getSetProperty()
   {
      // Returns the field itself, so changes made by the caller show up in later calls.
      return setPropertyHash;
   }


   /**
    * Gets preprocessing data.
    */
   public Hashtable getPreProcess()
   {
      return preProcessHash;
   }


   /**
    * Gets script string.
    */
   public String getScript()
   {
      return script;
   }


}
