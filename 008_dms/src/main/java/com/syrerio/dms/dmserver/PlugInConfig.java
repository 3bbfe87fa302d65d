/*
 * Command-line tool that registers, deletes, modifies and lists device classes held in tables
 * reached through DM_API. Do_work loads the message catalog and has ParseInput fill parms_table;
 * ParseInput first regroups the raw arguments with GetInput. If a device attributes file was
 * named, Do_work parses it, then runs the one command branch picked by the command keyword stored
 * in the table. Registration and modification check the enrollment URL through CheckParms and
 * CheckURL, write notification links, and pass parsed attribute items to UpdateTemplate. All
 * user-facing lines go through printit, which also records in error_message, for getMessage, the
 * last message that is not a success message.
 */
package com.syrerio.dms.dmserver;

import com.ibm.logging.MessageCatalog;
import com.syrerio.dms.api.QueryItem;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmapi.DM_Object;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *
 * Device Class Configuration.   This utility allows device classes to be
 * Created, deleted, modified and listed.
 *
 */
public class PlugInConfig implements DMAPIConstants
{
   private static final String               copyright =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   /**
    * Parsed options. Each accepted option key maps to the value that followed it. The extra entry
    * "key" holds the single command keyword (-register, -delete, -modify or -list). ParseInput
    * uses the entry count to check the shape of a command.
    */
   Hashtable                                 parms_table                = new Hashtable();
   /**
    * Shared catalog of localized messages. It stays null when the bundle cannot be loaded, and
    * then printit prints the built-in English text instead.
    */
   static MessageCatalog                     cat                        = null;
   /**
    * Bundle for this tool's own messages, looked up by the message keys passed to printit.
    */
   private static final String               MSG_BUNDLE                 = "com.syrerio.dms.dmserver.PlugInConfigMsgs";
   /**
    * Bundle handed to the attribute file parser when it loads; otherwise the parser gets cat.
    */
   private static final String               MSG_BUNDLE2                = "com.syrerio.dms.dmserver.JobClassConfigMsgs";

   /**
    * Command keywords. ParseInput allows only one of these four in a single invocation and stores
    * it under "key".
    */
   static final String                       ADD_KEY                    = "-register";
   static final String                       DEL_KEY                    = "-delete";
   static final String                       MOD_KEY                    = "-modify";
   static final String                       LIST_KEY                   = "-list";
   /**
    * Option keys that carry a value. ParseInput expects each one to be followed by its value.
    */
   static final String                       CLASS_KEY                  = "-javaclass";
   static final String                       ENROLL_KEY                 = "-enroll";
   static final String                       NAME_KEY                   = "-name";
   static final String                       DESC_KEY                   = "-description";
   static final String                       AUTO_KEY                   = "-autoname";
   /**
    * The value is the path of the device attributes file. GetInput lets that path span several raw
    * arguments, which are joined with spaces.
    */
   static final String                       ATTR_KEY                   = "-devicetags";
   static final String                       ATTR_TABLE_KEY             = "-devicetable";
   static final String                       TYPE_KEY                   = "-type";
   static final String                       FILE_KEY                   = "-file";

   /**
    * Every key ParseInput accepts. Any other key is rejected, and GetInput uses this list to
    * decide which tokens start a new option.
    */
   String                                    key_list[]                 =
   { ADD_KEY, DEL_KEY, MOD_KEY, LIST_KEY, CLASS_KEY, ENROLL_KEY, NAME_KEY,
      DESC_KEY, AUTO_KEY, ATTR_KEY, ATTR_TABLE_KEY, TYPE_KEY, FILE_KEY };

   /**
    * Created only when -devicetags is given. Its results feed UpdateTemplate.
    */
   DeviceAttributeXMLParser                  parser                     = null;
   /**
    * Last message reported by printit or by the parser. It is cleared at the start of Do_work and
    * read back through getMessage, and the register and modify branches test it after
    * UpdateTemplate to detect failure.
    */
   String                                    error_message              = null;

   /**
    * Runs one command, then exits with status 0 whatever the outcome. Code that needs the result
    * text should create an instance, call Do_work, then read getMessage.
    */
   public static void main(String[] args)
   {
      // A fresh instance is used, so parms_table starts empty for this run.
      new PlugInConfig().Do_work(args);
      System.exit(0);
   }

   /**
    * Runs one command end to end. Each failure prints a message and returns at once, so every
    * later step can rely on the earlier checks having passed.
    */
   public void Do_work(String[] args)
   {
      // Stays null unless an attributes file was parsed. The register and modify branches test it
      // for null before touching the template.
      Vector parse_results = null;

      // Cleared so that a non-null value later means this run reported a problem, or printed a
      // recorded line.
      error_message = null;
      // Load message catalog
      try
      {
         ResourceBundle rsb = null;
         // A missing bundle lands in the catch below. That leaves cat unchanged, and printit then
         // falls back to the English strings it is given.
         rsb = ResourceBundle.getBundle(MSG_BUNDLE);
         if (rsb != null)
            cat = new MessageCatalog(rsb);
         else
            cat = new MessageCatalog(MSG_BUNDLE);
      }
      catch (MissingResourceException e)
      {
         // Only a notice is printed. The command still runs, just with unlocalized messages.
         System.out
            .println("The RAS message file, "
               + MSG_BUNDLE
               + ", was not found.  Localized RAS messages cannot be displayed.\n");
      }

      // Parse the input parameters
      if (ParseInput(args) == false)
         return;

      // If the attributes were specified, go ahead and parse the file now.
      if (parms_table.containsKey(ATTR_KEY))
      {
         // The parser uses the second bundle if it loads, and otherwise the tool's own catalog. A
         // missing second bundle is ignored without any message.
         MessageCatalog cat2 = cat;
         try
         {
            ResourceBundle rsb = null;
            rsb = ResourceBundle.getBundle(MSG_BUNDLE2);
            if (rsb != null)
               cat2 = new MessageCatalog(rsb);
         }
         catch (MissingResourceException e)
         {
         }
         // The -devicetags value is the file path, possibly rebuilt from several words by
         // GetInput.
         parser = new DeviceAttributeXMLParser((String) parms_table
            .get(ATTR_KEY), cat2);

         // Parsing happens before any command runs, so a bad attributes file stops -register or
         // -modify before the database is touched. The parser's own message becomes the result
         // returned by getMessage.
         if (parser.parse() == false)
         {
            error_message = parser.getErrorMessage();
            return;
         }
         // Vector of ItemAttributes, one per described attribute, used later by UpdateTemplate.
         parse_results = parser.getParseData();
      }


      // Perform the task
      if (parms_table.containsKey(ADD_KEY))
      {
         // REGISTER DEVICE CLASS
         if (CheckParms() == false)
            return;

         // Starts at -1, the value the lookup below returns for an unknown name.
         long dcID = -1;
         long DC_id;
         String DC_name = (String) parms_table.get(ADD_KEY);

         // Check that device class does not exist in DeviceClass table already.
         try
         {
            // getDeviceClassID returns -1 for a name that is not registered, so any other value
            // means the name is already taken and registration stops.
            dcID = DM_Object.getDeviceClassID(DC_name);
            if (dcID != -1)
            {
               printit("Device class " + DC_name + " already exists",
                  "DC_EXISTS", DC_name);
               return;
            }
         }
         catch (DMAPIException e2)
         {
            // A failed lookup is reported with the database message, and nothing has been written
            // yet.
            printit("Error reading DeviceClass table - "
               + e2.getMessage(), "READ_EXCEPT1",
               e2.getMessage());
            return;
         }

         // Check that the attribute table exists, if specified
         if (parms_table.containsKey(ATTR_TABLE_KEY))
         {
            // A count on the table with no where clause is used only to probe that the table
            // exists. The result is thrown away, and any DMAPIException is taken to mean the table
            // is missing.
            try
            {
               // If a table name was specified, then perform a dummy
               // count to determine if the table exists.
               DM_API.count((String) parms_table.get(ATTR_TABLE_KEY),
                  null);
            }
            catch (DMAPIException se)
            {
               printit("Device attribute table doesn't exist in database",
                  "ATTR_TABLE_NOT_EXIST", (String) parms_table
                     .get(ATTR_TABLE_KEY));
               return;
            }
         }

         // Maps each Device_Class column to its value for the new row. Only options that were
         // actually given are added; the rest are left out of the insert.
         HashMap DC_stuff = new HashMap();
         HashMap DC_obj;

         // The class name and Java class are always present here, because ParseInput requires
         // -javaclass with -register.
         DC_stuff.put("DEVICE_CLASS_NAME", (String) parms_table
            .get(ADD_KEY));
         DC_stuff.put("DEVICE_JAVA_CLASS", (String) parms_table
            .get(CLASS_KEY));

         if (parms_table.containsKey(ENROLL_KEY))
            DC_stuff.put("ENROLLMENT_URL", (String) parms_table
               .get(ENROLL_KEY));

         if (parms_table.containsKey(DESC_KEY))
            DC_stuff.put("DC_DESCRIPTION", (String) parms_table
               .get(DESC_KEY));
         if (parms_table.containsKey(ATTR_TABLE_KEY))
            DC_stuff.put("DEVICE_ATTR_TABLE", (String) parms_table
               .get(ATTR_TABLE_KEY));
         if (parms_table.containsKey(AUTO_KEY))
         {
            // ParseInput has already limited this value to true or false in any case, so the
            // stored flag is the first upper-case letter: "true" gives "T" and "false" gives "F".
            // The list branches read "T" back as true.
            String s = ((String) parms_table.get(AUTO_KEY)).toUpperCase();
            DC_stuff.put("AUTO_DEVICE_NAME", s.substring(0, 1));
         }

         try
         {
            // insert returns the stored row. The generated DEVICE_CLASS_ID is read from it and
            // used for the notification, template and query rows below.
            DC_obj = DM_API.insert("Device_Class", DC_stuff);
            DC_id = ((Long) DC_obj.get("DEVICE_CLASS_ID")).longValue();
         }
         catch (DMAPIException dme)
         {
            printit(
               "Device Class create failed - "
                  + dme.getMessage(),
               "CREATE_FAILED", dme.getMessage());
            return;
         }

         // -type and -file are alternatives. When both are given, only -type is used.
         if (parms_table.containsKey(TYPE_KEY))
         {
            // Update Notification handler
            String notifyType = (String) parms_table
               .get(TYPE_KEY);
            HashMap input = new HashMap();
            // The link row pairs the new class id with the notification type name.
            input.put("DEVICE_CLASS_ID", new Long(DC_id));
            input.put("NOTIFICATION_TYPE", notifyType);

            // Single quotes in the type are doubled so the SQL literal stays intact: o'x becomes
            // 'o''x'. A count of zero means no handler of that type is defined, and then the link
            // row is not written.
            try
            {
               // Check to make sure notification type exists
               long howMany = DM_API
                  .count("NOTIFICATION_HANDLER",
                     "WHERE NOTIFICATION_TYPE = '" + notifyType.replace("'", "''") + "'");
               if (howMany == 0)
               {
                  printit("Notification type "
                     + notifyType + " doesn't exists",
                     "NOTTYPE_NOT_EXISTS", notifyType);
                  return;
               }
               DM_API.insert("DEVICE_CLASS_NOTIFICATION", input);
            }
            catch (DMAPIException dme)
            {
               printit(
                  "Error updating Notification record - "
                     + dme.getMessage(),
                  "UPDATE_NOTIFY_EXCEPT", dme
                     .getMessage());
               return;
            }
         }
         else if (parms_table.containsKey(FILE_KEY))
         {
            // Update Notification handler table from file
            String notifyFile = (String) parms_table
               .get(FILE_KEY);

            // Collects each non-blank line of the file, trimmed, one notification type per line.
            ArrayList notifyList = new ArrayList();

            try
            {
               // The inner finally closes the reader even when a read fails. Any exception, a
               // missing file included, is reported as READ_FILE_ERR.
               BufferedReader in = new BufferedReader(new FileReader(
                  notifyFile));
               try
               {
                  String s;

                  while ((s = in.readLine()) != null)
                  {
                     String str = s.trim();
                     // Blank or whitespace-only lines are skipped, so spacing in the file has no
                     // effect.
                     if (str.equals(""))
                        continue;
                     notifyList.add(str);
                  }
               }
               finally
               {
                  in.close();
               }
            }
            catch (Exception e)
            {
               printit("Exception reading file " + notifyFile
                  + ". ", "READ_FILE_ERR", notifyFile);
               return;
            }

            try
            {
               // One map is reused. DEVICE_CLASS_ID stays fixed, and NOTIFICATION_TYPE is
               // overwritten before each insert, so each line becomes its own link row. Types are
               // checked one at a time, so an unknown type stops the loop after the earlier lines
               // were already linked.
               HashMap input = new HashMap();
               input.put("DEVICE_CLASS_ID", new Long(DC_id));
               for (int x = 0; x < notifyList.size(); x++)
               {
                  long howMany = DM_API
                     .count("NOTIFICATION_HANDLER",
                        "WHERE NOTIFICATION_TYPE = '"
                           + ((String) notifyList.get(x)).replace("'", "''")
                           + "'");
                  if (howMany == 0)
                  {
                     printit("Notification type "
                        + notifyList.get(x) + " doesn't exists",
                        "NOTTYPE_NOT_EXISTS", notifyList.get(x));
                     return;
                  }
                  input.put("NOTIFICATION_TYPE", notifyList.get(x));
                  DM_API.insert("DEVICE_CLASS_NOTIFICATION", input);
               }
            }
            catch (DMAPIException dme)
            {
               printit(
                  "Error updating Notification record - "
                     + dme.getMessage(),
                  "UPDATE_NOTIFY_EXCEPT", dme
                     .getMessage());
               return;
            }
         }


         // If the attributes were specified, update the Device Attributes table.
         if (parse_results != null)
         {
            // An empty result list skips the template step entirely, leaving no template rows for
            // the class.
            if (parse_results.size() > 0)
            {
               UpdateTemplate(parse_results, DC_id);
               // UpdateTemplate reports failure only through error_message. No printit call has
               // run since Do_work cleared it, so a non-null value here means the template write
               // failed.
               if (error_message != null)
                  return;
            }
         }

         // Create the default "All devices" query for this device class
         DC_stuff.clear();
         // The default query name follows the pattern All <name> Devices, for example All Scanner
         // Devices. The -delete branch builds the same name to remove it.
         DC_stuff.put("QUERY_NAME", "All " + DC_name + " Devices");
         Long dcid = new Long(DC_id);
         DC_stuff.put("DEVICE_CLASS_ID", dcid);
         // The criteria select rows of DEVICE_TABLE_VIEW whose DEVICE_CLASS equals the new class
         // name.
         QueryItem qItem = new QueryItem("DEVICE_TABLE_VIEW.DEVICE_CLASS", "=",
            DC_name);
         DC_stuff.put("QUERY_CRITERIA", qItem);
         // ignore errors on this update
         try
         {
            // A failure here does not fail registration, because the class, its notifications and
            // its template are already stored.
            DM_API.insert("Named_Query", DC_stuff);
         }
         catch (DMAPIException dme)
         {
         }

         // CMD_WORKED is the one key printit does not record, so getMessage stays null after a
         // successful register.
         printit("Device Class -register"
            + "command completed successfully", "CMD_WORKED", ADD_KEY);
      }
      else if (parms_table.containsKey(DEL_KEY))
      {
         // DELETE DEVICE CLASS

         // Check that device class exists in DeviceClass table
         long DC_id;
         // The value of -delete is the class name to remove.
         String DC_name = (String) parms_table.get(DEL_KEY);
         try
         {
            // Deleting needs the numeric id, because both the Device count and the Device_Class
            // delete match on DEVICE_CLASS_ID.
            DC_id = DM_Object.getDeviceClassID(DC_name);
            if (DC_id == -1)
            {
               printit("Device class " + DC_name + " does not exist",
                  "DC_NOT_EXISTS", DC_name);
               return;
            }
         }
         catch (DMAPIException e)
         {
            printit("Error reading DeviceClass table - "
               + e.getMessage(), "READ_EXCEPT1",
               e.getMessage());
            return;
         }

         String whereClause;

         // Make sure no devices exist for this device class
         try
         {
            // A class still referenced by any Device row is refused. This count is the only check
            // before the delete.
            long howMany = DM_API.count("Device",
               "WHERE DEVICE_CLASS_ID = " + DC_id);
            if (howMany > 0)
            {
               printit("Devices of this device class exist. Device class cannot be deleted.",
                  "DEVICES_EXIST");
               return;
            }
         }
         catch (DMAPIException e)
         {
            printit("Error reading Device table - "
               + e.getMessage(), "READ_EXCEPT2",
               e.getMessage());
            return;
         }

         // Delete the row for this device class ID
         try
         {
            // The id is numeric, so it is appended to the clause without quotes.
            whereClause = "WHERE DEVICE_CLASS_ID=" + DC_id;
            DM_API.delete("Device_Class", whereClause);
         }
         catch (DMAPIException d)
         {
            printit(
               "Error deleting DeviceClass record - "
                  + d.getMessage(),
               "DELETE_EXCEPT", d.getMessage());
            return;
         }

         // Delete the default named query for this device class. Ignore
         // errors.
         try
         {
            // Rebuilds the default query name used by the register branch, with quotes doubled.
            // Errors are ignored because that query may never have been created, since its insert
            // failures were also ignored.
            whereClause = "WHERE QUERY_NAME='All "
               + DC_name.replace("'", "''") + " Devices'";
            DM_API.delete("Named_Query", whereClause);
         }
         catch (DMAPIException d)
         {
         }
         // Success message, not recorded by printit.
         printit("Device Class -delete"
            + "command completed successfully", "CMD_WORKED", DEL_KEY);
      }
      else if (parms_table.containsKey(MOD_KEY))
      {
         // MODIFY DEVICE CLASS

         // Check that device class exists in DeviceClass table
         long DC_id;
         // The value of -modify names the existing class to change.
         String DC_name = (String) parms_table.get(MOD_KEY);
         try
         {
            // Same lookup as the register branch, but here -1 is the failure case.
            DC_id = DM_Object.getDeviceClassID(DC_name);
            if (DC_id == -1)
            {
               printit("Device class " + DC_name + " does not exist",
                  "DC_NOT_EXISTS", DC_name);
               return;
            }
         }
         catch (DMAPIException e)
         {
            printit("Error reading DeviceClass table - "
               + e.getMessage(), "READ_EXCEPT1",
               e.getMessage());
            return;
         }

         // If a NAME was specified, then make sure it doesn't exist already
         // in DeviceClass table
         if (parms_table.containsKey(NAME_KEY))
         {
            // DC_name now holds the proposed new name, and the count must find no class already
            // using it. For example, -modify A -name B fails if B is registered.
            DC_name = (String) parms_table.get(NAME_KEY);
            try
            {
               long howMany = DM_API.count(
                  "Device_Class",
                  "WHERE DEVICE_CLASS_NAME = '"
                     + DC_name.replace("'", "''") + "'");
               if (howMany > 0)
               {
                  printit("Device class " + DC_name + " already exists",
                     "DC_EXISTS", DC_name);
                  return;
               }
            }
            catch (DMAPIException e2)
            {
               printit("Error reading DeviceClass table - "
                  + e2.getMessage(), "READ_EXCEPT1",
                  e2.getMessage());
               return;
            }
         }

         // Checks -enroll if given. A bad URL stops the command before any row changes.
         if (CheckParms() == false)
            return;

         // If a DEVICE ATTRIBUTE TABLE was specified, then make sure it is
         // valid.
         if (parms_table.containsKey(ATTR_TABLE_KEY))
         {
            // Same existence probe as in registration: the count result is discarded, and any
            // exception means the table is missing.
            try
            {
               // If a table name was specified, then perform a dummy
               // count to determine if the table exists.
               DM_API.count((String) parms_table.get(ATTR_TABLE_KEY),
                  null);
            }
            catch (DMAPIException se)
            {
               printit("Device attribute table doesn't exist in database",
                  "ATTR_TABLE_NOT_EXIST", (String) parms_table
                     .get(ATTR_TABLE_KEY));
               return;
            }
         }

         // Holds only the columns the user gave a new value for.
         HashMap DC_stuff = new HashMap();

         // NAME
         if (parms_table.containsKey(NAME_KEY))
         {
            DC_stuff.put("DEVICE_CLASS_NAME", (String) parms_table
               .get(NAME_KEY));
         }
         // JAVA CLASS
         if (parms_table.containsKey(CLASS_KEY))
         {
            DC_stuff.put("DEVICE_JAVA_CLASS", (String) parms_table
               .get(CLASS_KEY));
         }
         // ENROLLMENT URL
         if (parms_table.containsKey(ENROLL_KEY))
         {
            DC_stuff.put("ENROLLMENT_URL", (String) parms_table
               .get(ENROLL_KEY));
         }
         // DESCRIPTION
         if (parms_table.containsKey(DESC_KEY))
         {
            DC_stuff.put("DC_DESCRIPTION", (String) parms_table
               .get(DESC_KEY));
         }
         // AUTO-NAME
         if (parms_table.containsKey(AUTO_KEY))
         {
            // Same T or F encoding as in registration.
            String s = ((String) parms_table.get(AUTO_KEY)).toUpperCase();
            DC_stuff.put("AUTO_DEVICE_NAME", s.substring(0, 1));
         }
         // DEVICE ATTRIBUTE TABLE
         if (parms_table.containsKey(ATTR_TABLE_KEY))
         {
            DC_stuff.put("DEVICE_ATTR_TABLE", (String) parms_table
               .get(ATTR_TABLE_KEY));
         }

         // Do the DeviceClass table update
         try
         {
            // When only -type, -file or -devicetags is given, this map stays empty and the
            // Device_Class update is skipped.
            if (DC_stuff.size() > 0)
            {
               int amt = DM_API.update("Device_Class", DC_stuff,
                  "WHERE DEVICE_CLASS_ID = " + DC_id);
               // The where clause matches on the class id, so exactly one updated row is expected.
               // Any other count, such as 0, is reported with the number.
               if (amt != 1)
               {
                  printit(
                     "Problem updating Device Class. Invalid number of entries updated. Number = "
                        + amt, "MODIFY_PROBLEM", new Integer(amt));
                  return;
               }
            }
         }
         catch (DMAPIException dme)
         {
            printit(
               "Error updating DeviceClass record - "
                  + dme.getMessage(),
               "UPDATE_EXCEPT", dme.getMessage());
            return;
         }

         // Update NOTIFICATION HANDLER

         if (parms_table.containsKey(TYPE_KEY))
         {
            // With -type, all existing notification links of the class are deleted and replaced by
            // this one type, after checking that a handler for it exists.
            String notifyType = (String) parms_table.get(TYPE_KEY);

            HashMap input = new HashMap();
            // If the type is null, input stays empty. The delete below still runs, but no insert
            // follows it.
            if (notifyType != null)
            {
               input.put("DEVICE_CLASS_ID", new Long(DC_id));
               input.put("NOTIFICATION_TYPE", notifyType);
            }
            try
            {
               // Check to make sure notification type exists
               long howMany = DM_API
                  .count("NOTIFICATION_HANDLER",
                     "WHERE NOTIFICATION_TYPE = '"
                        + (notifyType != null ? notifyType.replace("'", "''") : notifyType) + "'");
               if (howMany == 0)
               {
                  printit("Notification type "
                     + notifyType + " doesn't exists",
                     "NOTTYPE_NOT_EXISTS", notifyType);
                  return;
               }
               // The delete comes after the existence check, so an unknown type leaves the current
               // links as they are.
               DM_API.delete("DEVICE_CLASS_NOTIFICATION",
                  "WHERE DEVICE_CLASS_ID = " + DC_id);
               if (input.size() > 0)
                  DM_API.insert("DEVICE_CLASS_NOTIFICATION", input);
            }
            catch (DMAPIException dme)
            {
               printit(
                  "Error updating Notification record - "
                     + dme.getMessage(),
                  "UPDATE_NOTIFY_EXCEPT", dme
                     .getMessage());
               return;
            }
         }
         else if (parms_table.containsKey(FILE_KEY))
         {
            // Update Notification handler table from file
            String notifyFile = (String) parms_table
               .get(FILE_KEY);

            // Same line format as the file read in the register branch.
            ArrayList notifyList = new ArrayList();

            try
            {
               BufferedReader in = new BufferedReader(new FileReader(
                  notifyFile));
               try
               {
                  String s;

                  while ((s = in.readLine()) != null)
                  {
                     String str = s.trim();
                     if (str.equals(""))
                        continue;
                     notifyList.add(str);
                  }
               }
               finally
               {
                  in.close();
               }
            }
            catch (Exception e)
            {
               printit("Exception reading file " + notifyFile
                  + ".", "READ_FILE_ERR", notifyFile);
               return;
            }

            try
            {
               // Unlike registration, every listed type is checked before anything changes, so one
               // unknown type leaves the class's existing links untouched.
               long howMany;
               for (int x = 0; x < notifyList.size(); x++)
               {
                  howMany = DM_API
                     .count("NOTIFICATION_HANDLER",
                        "WHERE NOTIFICATION_TYPE = '"
                           + ((String) notifyList.get(x)).replace("'", "''")
                           + "'");
                  if (howMany == 0)
                  {
                     printit("Notification type "
                        + notifyList.get(x) + " doesn't exists",
                        "NOTTYPE_NOT_EXISTS", notifyList.get(x));
                     return;
                  }
               }
               // Old links are deleted, then one row is inserted per line. An empty or all-blank
               // file therefore clears every link of the class.
               DM_API.delete("DEVICE_CLASS_NOTIFICATION",
                  "WHERE DEVICE_CLASS_ID = " + DC_id);

               if (notifyList.size() > 0)
               {
                  HashMap input = new HashMap();
                  input.put("DEVICE_CLASS_ID", new Long(DC_id));
                  for (int x = 0; x < notifyList.size(); x++)
                  {
                     input.put("NOTIFICATION_TYPE", notifyList.get(x));
                     // The shared map's NOTIFICATION_TYPE is overwritten on each pass, with the
                     // same class id each time.
                     DM_API.insert("DEVICE_CLASS_NOTIFICATION", input);
                  }
               }
            }
            catch (DMAPIException dme)
            {
               printit(
                  "Error updating Notification record - "
                     + dme.getMessage(),
                  "UPDATE_NOTIFY_EXCEPT", dme
                     .getMessage());
               return;
            }
         }

         // If an attributes file was specified, update the Device
         // Attribute Template
         if (parse_results != null)
         {
            if (parse_results.size() > 0)
            {
               // Same failure test as in registration. error_message is still null here unless
               // UpdateTemplate set it.
               UpdateTemplate(parse_results, DC_id);
               if (error_message != null)
                  return;
            }
         }
         printit("Device Class -modify"
            + "command completed successfully", "CMD_WORKED", MOD_KEY);
      }
      else
      {
         // LIST DEVICE CLASS
         if (parms_table.containsKey(LIST_KEY))
         {
            // LIST ONE DEVICE CLASS
            // Check that device class exists in DeviceClass table
            String DC_name = (String) parms_table.get(LIST_KEY);
            HashMap DC_obj;
            long DC_id;
            ArrayList list;
            ArrayList notifyStuff = null;
            try
            {
               // Names are matched exactly, with quotes doubled. A name with no matching row gives
               // an empty or null list, and only the first row returned is shown.
               list = DM_API.read("Device_Class", null,
                  "WHERE DEVICE_CLASS_NAME = '" + DC_name.replace("'", "''") + "'", null, 200);
               if ((list == null) || (list.size() == 0))
               {
                  printit("Device class " + DC_name
                     + " does not exist", "DC_NOT_EXISTS", DC_name);
                  return;
               }
               DC_obj = (HashMap) list.get(0);
               // The id links the class to its rows in DEVICE_CLASS_NOTIFICATION.
               DC_id = ((Long) DC_obj.get("DEVICE_CLASS_ID")).longValue();
               // Get the notifications
               notifyStuff = DM_API.read("DEVICE_CLASS_NOTIFICATION", null,
                  "WHERE DEVICE_CLASS_ID=" + DC_id, null, 200);
            }
            catch (DMAPIException e)
            {
               printit("Error reading DeviceClass table - "
                  + e.getMessage(), "READ_EXCEPT1",
                  e.getMessage());
               return;
            }

            // Each printed line goes through printit, so every label line is also recorded in
            // error_message.
            printit("Device Class - " + DC_obj.get("DEVICE_CLASS_NAME"),
               "LIST_LABEL1", DC_obj.get("DEVICE_CLASS_NAME"));
            System.out.println("---------------------------------------------");
            printit("Main Java class - " + DC_obj.get("DEVICE_JAVA_CLASS"),
               "LIST_LABEL2", DC_obj.get("DEVICE_JAVA_CLASS"));

            // Absent columns are printed with an empty value, so every label line always appears.
            if (DC_obj.get("ENROLLMENT_URL") != null)
               printit("Enrollment URL - " + DC_obj.get("ENROLLMENT_URL"),
                  "LIST_LABEL4", DC_obj.get("ENROLLMENT_URL"));
            else
               printit("Enrollment URL - ", "LIST_LABEL4", "");
            if (DC_obj.get("DEVICE_CLASS_VER") != null)
               printit("Version - " + DC_obj.get("DEVICE_CLASS_VER"),
                  "LIST_LABEL6", DC_obj.get("DEVICE_CLASS_VER"));
            else
               printit("Version - ", "LIST_LABEL6", "");
            if (DC_obj.get("DC_DESCRIPTION") != null)
               printit("Description - " + DC_obj.get("DC_DESCRIPTION"),
                  "LIST_LABEL5", DC_obj.get("DC_DESCRIPTION"));
            else
               printit("Description - ", "LIST_LABEL5", "");
            if (DC_obj.get("AUTO_DEVICE_NAME") != null)
            {
               String s = "false";
               // Only the stored flag T counts as true; any other stored value prints false.
               if (((String) DC_obj.get("AUTO_DEVICE_NAME")).equals("T"))
                  s = "true";
               printit("Auto Device Naming - " + s, "LIST_LABEL7", s);
            }
            else
               printit("Auto Device Naming - ", "LIST_LABEL7", "");

            if (DC_obj.get("DEVICE_ATTR_TABLE") != null)
               printit(
                  "Device Attribute Table - "
                     + DC_obj.get("DEVICE_ATTR_TABLE"), "LIST_LABEL8",
                  DC_obj.get("DEVICE_ATTR_TABLE"));
            else
               printit("Device Attribute Table - ", "LIST_LABEL8", "");

            // Each linked notification type gets its own line. A class with no links prints one
            // empty Notification Type line.
            if (notifyStuff != null && notifyStuff.size() > 0)
            {
               HashMap temp;
               for (int x = 0; x < notifyStuff.size(); x++)
               {
                  temp = (HashMap) notifyStuff.get(x);
                  printit("Notification Type = "
                     + temp.get("NOTIFICATION_TYPE"), "LIST_LABEL9", temp
                     .get("NOTIFICATION_TYPE"));
               }
            }
            else
               printit("Notification Type - ", "LIST_LABEL9", "");
         }
         else
         {
            // LIST ALL DEVICE CLASSES
            ArrayList list;
            HashMap DC_obj;
            try
            {
               // Reads every Device_Class row. An empty table gives the NO_DCS_EXIST message and
               // nothing else.
               list = DM_API
                  .read("Device_Class", null, null, null, -1);
               if ((list == null) || (list.size() == 0))
               {
                  printit("No device classes exist in database",
                     "NO_DCS_EXIST");
                  return;
               }
               ArrayList notifyStuff = new ArrayList();
               // All links are read once, ordered by class id, and matched to each class in memory
               // rather than with one query per class.
               notifyStuff = DM_API.read("DEVICE_CLASS_NOTIFICATION", null,
                  null, "ORDER BY DEVICE_CLASS_ID", -1);
               for (int i = 0; i < list.size(); i++)
               {
                  DC_obj = (HashMap) list.get(i);
                  Long dcId = (Long) DC_obj.get("DEVICE_CLASS_ID");
                  // Rebuilt for each class, so types from one class never carry into the next.
                  ArrayList notifyFound = new ArrayList();
                  // See if the current device class has a notifier assigned

                  for (int z = 0; z < notifyStuff.size(); z++)
                  {
                     HashMap hm = (HashMap) notifyStuff.get(z);
                     Long dc = (Long) hm.get("DEVICE_CLASS_ID");
                     // Long.equals compares values, so ids match even when they are different
                     // objects.
                     if (dc.equals(dcId))
                        notifyFound.add(hm.get("NOTIFICATION_TYPE"));
                  }
                  printit("Device Class - " + DC_obj.get("DEVICE_CLASS_NAME"),
                     "LIST_LABEL1", DC_obj.get("DEVICE_CLASS_NAME"));
                  System.out
                     .println("---------------------------------------------");
                  printit("Main Java class - " + DC_obj.get("DEVICE_JAVA_CLASS"),
                     "LIST_LABEL2", DC_obj.get("DEVICE_JAVA_CLASS"));

                  if (DC_obj.get("ENROLLMENT_URL") != null)
                     printit(
                        "Enrollment URL - " + DC_obj.get("ENROLLMENT_URL"),
                        "LIST_LABEL4", DC_obj.get("ENROLLMENT_URL"));
                  else
                     printit("Enrollment URL - ", "LIST_LABEL4", "");
                  if (DC_obj.get("DEVICE_CLASS_VER") != null)
                     printit("Version - " + DC_obj.get("DEVICE_CLASS_VER"),
                        "LIST_LABEL6", DC_obj.get("DEVICE_CLASS_VER"));
                  else
                     printit("Version - ", "LIST_LABEL6", "");
                  if (DC_obj.get("DC_DESCRIPTION") != null)
                     printit(
                        "Description - " + DC_obj.get("DC_DESCRIPTION"),
                        "LIST_LABEL5", DC_obj.get("DC_DESCRIPTION"));
                  else
                     printit("Description - ", "LIST_LABEL5", "");
                  if (DC_obj.get("AUTO_DEVICE_NAME") != null)
                  {
                     String s = "false";
                     if (((String) DC_obj.get("AUTO_DEVICE_NAME")).equals("T"))
                        s = "true";
                     printit("Auto Device Naming - " + s, "LIST_LABEL7", s);
                  }
                  else
                     printit("Auto Device Naming - ", "LIST_LABEL7", "");

                  if (DC_obj.get("DEVICE_ATTR_TABLE") != null)
                     printit("Device Attribute Table - "
                        + DC_obj.get("DEVICE_ATTR_TABLE"), "LIST_LABEL8", DC_obj
                        .get("DEVICE_ATTR_TABLE"));
                  else
                     printit("Device Attribute Table - ", "LIST_LABEL8", "");

                  // Output per class matches the single-class listing: each type on its own line,
                  // or one empty line.
                  if (notifyFound.size() > 0)
                  {
                     for (int x = 0; x < notifyFound.size(); x++)
                     {
                        printit("Notification Type = "
                           + notifyFound.get(x), "LIST_LABEL9", notifyFound
                           .get(x));
                     }
                  }
                  else
                     printit("Notification Type - ", "LIST_LABEL9", "");
                  // println of a newline string writes two line breaks, leaving a blank gap
                  // between class blocks.
                  System.out.println("\n");
               }
            }
            catch (DMAPIException e)
            {
               printit("Error reading DeviceClass table - "
                  + e.getMessage(), "READ_EXCEPT1",
                  e.getMessage());
               return;
            }
         }
      }
   }

   /**
    * Parse the input command. The valid commands are:<br>
    * <p>
    * -register DeviceClassName -javaclass JavaClass [-enroll EnrollmentURL]
    * [-description Description] [-autoname true|false]
    * [-devicetags DeviceAttributesFile]
    * <p>
    * -list [DeviceClassName]
    * <p>
    * -delete DeviceClassName
    * <p>
    * -modify DeviceClassName [-name NewDeviceClassName]
    * [-javaclass JavaClass] [-enroll EnrollmentURL] [-description Description]
    * [-autoname true|false] [-devicetags DeviceAttributesFile]
    *
    @param inargs The input command parameters.
    @return boolean True if ok, False if bad.
    */

   boolean ParseInput(String inargs[])
   {
      String key = null;
      String parm = null;

      // Works on the regrouped tokens from GetInput, so a value of several words arrives as one
      // element.
      String args[] = GetInput(inargs);

      // No arguments, or a help flag as the first token, prints the usage and returns false, so
      // Do_work does nothing more.
      if (args.length == 0 || args[0].equals("/?") || args[0].equals("-help")
         || args[0].equals("?") || args[0].equals("-?"))
      {
         printit("\nDevice Class Configuration Utility\n", "HELP_MSG1");
         printit(
            "PlugInConfig "
               + ADD_KEY
               + " DeviceClassName "
               + CLASS_KEY
               + " JavaClass ["
               + ENROLL_KEY
               + " Enrollment URL] ["
               + DESC_KEY
               + " Description] ["
               + AUTO_KEY
               + " true|false] ["
               + "-attributes"
               + " DeviceAttributesFile] ["
               + TYPE_KEY
               + " NotificationType | "
               + FILE_KEY
               + " NotificationFileName]\n", "HELP_MSG2");
         printit("PlugInConfig " + DEL_KEY + " DeviceClassName\n ", "HELP_MSG3");
         printit(
            "PlugInConfig "
               + MOD_KEY
               + " DeviceClassName ["
               + NAME_KEY
               + " NewDeviceClassName]"
               + " ["
               + CLASS_KEY
               + " JavaClass] ["
               + ENROLL_KEY
               + " Enrollment URL] ["
               + DESC_KEY
               + " Description] ["
               + AUTO_KEY
               + " true|false] ["
               + "-attributes"
               + " DeviceAttributesFile]\n", "HELP_MSG4");
         printit("PlugInConfig " + LIST_KEY + " [DeviceClassName]", "HELP_MSG5");

         // false here stops Do_work without running a command.
         return false;
      }

      // See if there is only 1 arg
      if (args.length == 1)
      {
         // A lone -list, in any case, records only the command keyword. Since no -list entry is
         // stored, Do_work takes the list-all branch.
         if (args[0].toLowerCase().equals(LIST_KEY))
         {
            key = args[0].toLowerCase().trim();
            parms_table.put("key", key);
            return true;
         }
      }

      // Parse the input
      for (int i = 0; i < args.length;)
      {
         // Arguments are read in key and value pairs. Keys are matched without regard to case,
         // while values keep their case but are trimmed.
         key = args[i].toLowerCase().trim();
         if (i + 1 < args.length)
            parm = args[i + 1].trim();
         else
            parm = null;

         // Check to make sure the key is valid
         boolean found = false;
         int ctr = 0;
         for (int j = 0; j < key_list.length; j++)
         {
            if (key_list[j].equals(key))
            {
               found = true;
            }
            // A value that is itself a known key means the real value was left out. For example,
            // -register -javaclass X reports that -register is missing its parameter.
            if (key_list[j].equals(parm))
            {
               // A valid key was found when expecting a parameter value
               printit("Missing " + key + " parameter",
                  "MISSING_PARM", key);
               return false;
            }
         }
         if (!found)
         {
            // Any token in a key position that is not in key_list ends parsing.
            printit("Invalid command: " + key, "INVALID_COMMAND", key);
            return false;
         }

         // Each option may appear only once; a second -name, for example, is rejected.
         if (parms_table.containsKey(key))
         {
            // Duplicate command keys specified
            printit("Duplicate command: " + key, "DUPLICATE_COMMAND", key);
            return false;
         }

         if (key.equals(ADD_KEY) || key.equals(DEL_KEY)
            || key.equals(MOD_KEY) || key.equals(LIST_KEY))
         {
            // The command keyword is also stored under "key", and only one keyword is allowed per
            // invocation.
            if (parms_table.containsKey("key"))
            {
               // Cannot have multiple command keywords specified
               printit("Command already specified", "COMMAND_EXISTS");
               return false;
            }
            else
               parms_table.put("key", key);
         }

         // A key without a parameter is invalid. A list key given after
         // other keys is reported as a bad list command.
         if (parm == null)
         {
            // A trailing -list after other options is reported as a bad list command. Any other
            // key without a value is reported as a missing parameter.
            if (key.equals(LIST_KEY) && parms_table.size() != 1)
            {
               printit("Invalid format of list command", "LIST_BAD");
               return false;
            }
            printit("Missing " + key + "parameter ", "MISSING_PARM", key);
            return false;
         }
         parms_table.put(key, parm);
         // Moves past both the key and its value.
         i = i + 2;
      } // for

      // See if the required parms are specified
      if (parms_table.containsKey("key") == false)
      {
         // Reached when only options were given, with no command keyword.
         printit("Missing Command keyword (" + ADD_KEY + ", " + DEL_KEY
            + "," + LIST_KEY + "," + MOD_KEY + ")", "MISSING_KEYWORD");
         return false;
      }

      // -list with a name leaves exactly two entries, "key" and -list. Any more means other
      // options were mixed in.
      if (parms_table.containsKey(LIST_KEY)
         && parms_table.size() != 2)
      {
         printit("Invalid format of list command", "LIST_BAD");
         return false;
      }

      // -register needs a Java class. Every other register option is optional.
      if (parms_table.containsKey(ADD_KEY)
         && parms_table.containsKey(CLASS_KEY) == false)
      {
         printit("Missing required parameters on " + ADD_KEY + " command",
            "MISSING_ADD_PARMS");
         return false;
      }

      // -name renames a class, so it is allowed only with -modify.
      if (parms_table.containsKey(NAME_KEY)
         && parms_table.containsKey(MOD_KEY) == false)
      {
         printit(NAME_KEY
            + " parameter must be specified on the " + MOD_KEY + " command",
            "NAME_PARM_NOT_ALLOWED");
         return false;
      }
      // -modify alone gives two entries, "key" and -modify, so at least one more option is
      // required; -name counts as one.
      if (parms_table.containsKey(MOD_KEY)
         && parms_table.size() <= 2)
      {
         printit("At least one configuration parameter must be specified on "
            + MOD_KEY + " command", "MISSING_MOD_PARMS");
         return false;
      }

      // If the autoname parameter was specified, it must be true or false
      if (parms_table.containsKey(AUTO_KEY))
      {
         // Checked without regard to case, so TRUE and False are both accepted.
         String s = (String) parms_table.get(AUTO_KEY);
         s = s.toLowerCase();
         if (s.equals("true") == false && s.equals("false") == false)
         {
            printit(AUTO_KEY
               + " parameter must be true or false", "BAD_AUTONAME_PARM");
            return false;
         }
      }
      return true;
   }

   /**
   * The parameter line may be enclosed in quotations when the tags file is being
   * specified and indeterminate number of input parameters may be given.
   * Retrieve the input parameter list (command line args) and put them into an
   * array.
   *
   @param inargs The input command parameters.
   @return String[] The array of input parameters.
   */
   String[] GetInput(String inargs[])
   {
      // Tokens before the first key pass through unchanged. After it, consecutive non-key tokens
      // are joined with single spaces into one value. For example, -register A -devicetags my
      // attrs.xml becomes -register, A, -devicetags, my attrs.xml.
      Vector v = new Vector();
      String attrs[] = null;
      String token = null;
      StringBuffer parms = new StringBuffer();
      boolean found = false;
      boolean got_key = false;
      int index = 0;

      while (index <= (inargs.length - 1))
      {
         found = false;
         token = inargs[index];

         // A token is treated as a key if it matches a valid key, or if it
         // starts with "-" while a parameter line is being collected.
         // Otherwise it is part of the parameter line.
         for (int j = 0; j < key_list.length; j++)
         {
            // Check if it matches an argument key
            if (key_list[j].equals(token))
            {
               found = true;
               break;
            }
            // Once a value is being gathered, any token that starts with a dash ends it, even an
            // unknown option, which ParseInput then rejects. A dashed token met while nothing is
            // gathered becomes part of the value.
            if (parms.length() > 0 && token.startsWith("-"))
            {
               found = true;
               break;
            }
         } // for

         if (found)
         {
            // The first key only sets got_key. For each later key, the value gathered since the
            // previous key is flushed first.
            if (got_key == false)
               got_key = true;
            else
            {
               // An empty buffer adds nothing, so a key followed at once by another key gives two
               // adjacent keys, which ParseInput reports as a missing parameter.
               if (parms.length() > 0)
                  v.addElement(parms.toString());
            }
            // Keys are kept exactly as typed; ParseInput lowers their case later.
            v.addElement(token);
            parms = new StringBuffer();
            index++;
         }
         else
         {
            // Before any key, each token is kept on its own, so help flags such as /? reach
            // ParseInput as the first element.
            if (got_key == false)
            {
               // add the token - could be one of the valid commands
               v.addElement(token);
            }
            else
            {
               // The key is in place, add it to the parms list
               if (parms.length() == 0)
                  parms.append(token);
               else
                  parms.append(" " + token);
            }
            index++;
         }
      }

      // Flushes a value that runs to the end of the arguments.
      if (parms.length() > 0)
         v.addElement(parms.toString());
      attrs = new String[v.size()];
      v.copyInto(attrs);
      return attrs;
   }

   /*
   * Update the Device Attribute Template table
   */
   void UpdateTemplate(Vector parse_results, long DC_id)
   {
      // Builds one Device_Attribute_Template row for each parsed item and writes them all in a
      // single replace call. Failure is signalled only through error_message, via printit.
      ArrayList template_table = new ArrayList();

      for (int i = 0; i < parse_results.size(); i++)
      {
         HashMap template_obj = new HashMap();
         ItemAttributes item = (ItemAttributes) parse_results.get(i);

         // First put TYPE, TAB_LABEL and TAB_INDEX in because these
         // are required fields.
         template_obj.put("DEVICE_CLASS_ID", new Long(DC_id));
         // TYPE, TAB_LABEL and TAB_INDEX are read without a null check, so every item must carry
         // them. TAB_INDEX must also be a decimal number, or new Long throws
         // NumberFormatException.
         KeyAttribute key_attr = item.get("TYPE");
         template_obj.put("TYPE", key_attr.getValue());
         key_attr = item.get("TAB_LABEL");
         template_obj.put("TAB_LABEL", key_attr.getValue());
         key_attr = item.get("TAB_INDEX");
         template_obj.put("TAB_INDEX", new Long(key_attr.getValue()));
         // TAB_LABEL_KEY fills LABEL_KEY, but a LABEL_KEY attribute read later overwrites it.
         key_attr = item.get("TAB_LABEL_KEY");
         if (key_attr != null)
            template_obj.put("LABEL_KEY", key_attr.getValue());

         key_attr = item.get("ATTRIBUTE_NAME");
                  if (key_attr != null)
                     template_obj.put("ATTRIBUTE_NAME", key_attr.getValue());

                  key_attr = item.get("ATTRIBUTE_LOCATION");
                  if (key_attr != null)
                     template_obj.put("ATTRIBUTE_LOCATION", key_attr.getValue());


                  key_attr = item.get("LABEL");
                  if (key_attr != null)
                     template_obj.put("LABEL", key_attr.getValue());

                  key_attr = item.get("LABEL_KEY");
                  if (key_attr != null)
                     template_obj.put("LABEL_KEY", key_attr.getValue());

                  key_attr = item.get("MAX_LENGTH");
                  if (key_attr != null && !key_attr.getValue().equals(""))
                  {
                     // Trimmed before conversion, so " 32 " becomes 32. A non-numeric value throws
                     // NumberFormatException.
                     template_obj.put("MAX_LENGTH", new Long(key_attr.getValue().trim()));
                  }
                  key_attr = item.get("CHOICES");
                  if (key_attr != null)
                     template_obj.put("CHOICES", key_attr.getValue());

                  key_attr = item.get("RANGE");
                  if (key_attr != null)
                     template_obj.put("RANGE", key_attr.getValue());

                  key_attr = item.get("CHOICES_CLASS");
                  // The CHOICES_CLASS attribute is stored in the PARM_JAVA_CLASS column.
                  if (key_attr != null)
                     template_obj.put("PARM_JAVA_CLASS", key_attr.getValue());

                  // Flag columns keep only the first letter, upper-cased: "true" gives T and "no"
                  // gives N. A missing or empty value gives F. REQUIRED and MULTIPLE below follow
                  // the same rule, and MULTIPLE is stored as MULTIPLES.
                  key_attr = item.get("MASK");
                  if (key_attr != null && !key_attr.getValue().equals(""))
                     template_obj.put("MASK", new Character(key_attr.getValue().toUpperCase().charAt(0)));
                  else
                     template_obj.put("MASK", new Character('F'));

                  key_attr = item.get("REQUIRED");
                  if (key_attr != null && !key_attr.getValue().equals(""))
                     template_obj.put("REQUIRED", new Character(key_attr.getValue().toUpperCase().charAt(0)));
                  else
                     template_obj.put("REQUIRED", new Character('F'));

                  key_attr = item.get("MULTIPLE");
                  if (key_attr != null && !key_attr.getValue().equals(""))
                     template_obj.put("MULTIPLES", new Character(key_attr.getValue().toUpperCase().charAt(0)));
                  else
                     template_obj.put("MULTIPLES", new Character('F'));

                  key_attr = item.get("DEFAULT_VALUE");
                  if (key_attr != null)
                     template_obj.put("DEFAULT_VALUE", key_attr.getValue());

                  // Create the PARM_RULES.
                  StringBuffer rules = new StringBuffer(60);

                  // Each rule flag whose value is exactly true, ignoring case, adds its letter,
                  // always in A to G order. For example, SHOWN_ON_CREATE and SHOWN_ON_SEARCH set
                  // to true give "AF".
                  key_attr = item.get("SHOWN_ON_CREATE");
                  if (key_attr != null && !key_attr.getValue().equals("") && key_attr.getValue().toUpperCase().equals("TRUE"))
                     rules.append("A");

                  key_attr = item.get("MODIFIABLE_ON_CREATE");
                  if (key_attr != null && !key_attr.getValue().equals("") && key_attr.getValue().toUpperCase().equals("TRUE"))
                     rules.append("B");

                  key_attr = item.get("DEFAULT_VALUE_ON_CREATE");
                  if (key_attr != null && !key_attr.getValue().equals("") && key_attr.getValue().toUpperCase().equals("TRUE"))
                     rules.append("C");

                  key_attr = item.get("SHOWN_ON_EXISTING");
                  if (key_attr != null && !key_attr.getValue().equals("") && key_attr.getValue().toUpperCase().equals("TRUE"))
                     rules.append("D");

                  key_attr = item.get("MODIFIABLE_ON_EXISTING");
                  if (key_attr != null && !key_attr.getValue().equals("") && key_attr.getValue().toUpperCase().equals("TRUE"))
                     rules.append("E");

                  key_attr = item.get("SHOWN_ON_SEARCH");
                  if (key_attr != null && !key_attr.getValue().equals("") && key_attr.getValue().toUpperCase().equals("TRUE"))
                     rules.append("F");

                  key_attr = item.get("WILDCARD");
                  if (key_attr != null && !key_attr.getValue().equals("") && key_attr.getValue().toUpperCase().equals("TRUE"))
                     rules.append("G");

                  // PARM_RULES is left out when no flag is set, and is stored as the StringBuffer
                  // object itself.
                  if (rules.length() > 0)
                     template_obj.put("PARM_RULES", rules);

         // Add a row to the template update table
         template_table.add(template_obj);
      } // for...all ITEMS

      // Perform the template table replace
      if (template_table.size() > 0)
      {
         try
         {
            // The clause ties the replace to this class id. The new rows are passed in the same
            // call.
            String sql = "WHERE DEVICE_CLASS_ID = " + DC_id;
            DM_API.replace("Device_Attribute_Template", template_table, sql);
         }
         catch (DMAPIException ume)
         {
            // Records the failure in error_message, which the calling branch then tests.
            printit("Device Attribute Template creation failed - "
               + ume.getMessage(),
               "TEMPLATE_CREATE_FAILED", ume
                  .getMessage());
            return;
         }
      }
   }

   /**
    * Only -enroll is checked. It returns false after CheckURL has printed BAD_URL.
    */
   boolean CheckParms()
   {
      if (parms_table.containsKey(ENROLL_KEY))
      {
         if (CheckURL(ENROLL_KEY, (String) parms_table.get(
            ENROLL_KEY)) == false)
            return false;
      }
      return true;
   }

   /**
    * Accepts either a full URL or the short host:port form. The parsed URL is not kept; only
    * whether one could be built matters.
    */
   boolean CheckURL(String cmd, String url_parm)
   {
      String host = "";
      String protocol = "file";
      String file = "";
      int port = -1;
      URL u;

      try
      {
         // First attempt to just create a URL from the string parm
         u = new URL(url_parm);
      }
      catch (Exception e)
      {
         // Something failed. Try to see if it is in the short form hostname:port
         try
         {
            // Do the old short format check to see if there a port is specified
            int index = url_parm.indexOf(":");
            if (index != -1)
            {
               // Short form example: server:8080 gives host server and port 8080, built as a file
               // URL. server:abc fails in parseInt and is reported as BAD_URL. Without a colon,
               // the whole text is the host and port stays -1.
               host = url_parm.substring(0, index);
               port = Integer.parseInt(url_parm.substring(index + 1));
            }
            else
               host = url_parm;

            // Build the URL
            u = new URL(protocol, host, port, file);
         }
         catch (Exception ee)
         {
            printit("Invalid URL format for " + cmd, "BAD_URL", cmd);
            return false;
         }
      }
      return true;
   }

   /**
    * Prints the catalog message for key, filled with param, or the English text s when no catalog
    * is loaded. It records the message in error_message unless key is CMD_WORKED, so list output
    * lines are recorded too, and getMessage after a listing returns its last line.
    */
   void printit(String s, String key, Object param)
   {
      try
      {
         if (cat != null)
            System.out.println(cat.getMessage(key, param));
         else
            System.out.println(s);
         // If this wasn't the final message, save it so it can be used
         // with the getMessage() method.
         if (key.equals("CMD_WORKED") == false)
            error_message = (cat != null) ? cat.getMessage(key, param) : s;
      }
      catch (MissingResourceException m)
      {
         // A key missing from the catalog prints the English text plus the key name, and leaves
         // error_message as it was.
         System.out.println(s);
         System.out.println("Can't find Message key - " + key);
      }
   }

   /**
    * Same as the three-argument form, for messages that take no parameter.
    */
   void printit(String s, String key)
   {
      try
      {
         if (cat != null)
            System.out.println(cat.getMessage(key));
         else
            System.out.println(s);
         // If this wasn't the final message, save it so it can be used
         // with the getMessage() method.
         if (key.equals("CMD_WORKED") == false)
            error_message = (cat != null) ? cat.getMessage(key) : s;
      }
      catch (MissingResourceException m)
      {
         System.out.println(s);
         System.out.println("Can't find Message key - " + key);
      }
   }

   /**
    * Returns the last recorded message or the parser's error. It is null after a successful
    * register, delete or modify.
    */
   public String getMessage()
   {
      return error_message;
   }
}
