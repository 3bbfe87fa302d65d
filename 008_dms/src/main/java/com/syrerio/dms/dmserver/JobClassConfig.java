/*
 * Registers, deletes, modifies or lists job-type records, each tied to a device class, from one
 * set of command-line arguments. For register and modify it can also load a parameter-template
 * definition file and submit an initial job. Do_work drives everything: GetInput and ParseInput
 * turn the argument array into parms_table, then one branch per command reads, validates and
 * writes rows through the DM_API calls. Parsed template items are checked against inventory column
 * metadata, cached in inventoryDeviceClassDef, and against Display_View rows before the template
 * rows are replaced. Outcomes are reported through printit, which also records the last
 * non-success message for getMessage.
 */
package com.syrerio.dms.dmserver;

import com.ibm.logging.MessageCatalog;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmapi.DM_Object;
import com.syrerio.dms.ras.LocalizedException;

import java.io.FileInputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

public class JobClassConfig implements com.syrerio.dms.dmapi.DMAPIConstants
{
  private static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
  /**
   * Holds one entry per keyword given, mapping the lowercased keyword to its parameter text, with
   * an empty string for the four command keywords. It also has a "key" entry naming the chosen
   * command. Cleared at the start of each Do_work call.
   */
  Hashtable parms_table = new Hashtable();
  /**
   * Shared by all instances and rebuilt on each Do_work call. When the bundle cannot be found it
   * keeps its previous value, which is null on the first run, and printit then falls back to the
   * literal English text.
   */
  static MessageCatalog cat = null;
  /**
   * Cache of inventory table definitions by table name, filled lazily from database metadata while
   * template items are checked. It is never cleared, so it persists across Do_work calls on the
   * same instance. That includes definitions that came back with no columns after a metadata
   * error.
   */
  InventoryDeviceClassDef inventoryDeviceClassDef = new InventoryDeviceClassDef("default");
  private static final String MSG_BUNDLE = "com.syrerio.dms.dmserver.JobClassConfigMsgs";  //RAS


  // Available keywords and input parameters
  static final String ADD_KEY = "-register";
  static final String DEL_KEY = "-delete";
  static final String MOD_KEY = "-modify";
  static final String LIST_KEY = "-list";
  static final String TYPE_KEY = "-type";
  static final String JAVA_CLASS_KEY = "-javaclass";
  static final String NEW_JAVA_CLASS_KEY = "-newjavaclass";
  static final String DEVICE_CLASS_KEY = "-deviceclass";
  static final String NEW_FILE_KEY = "-newparameters";
  static final String SUBMIT_KEY = "-submit";
  static final String FILE_KEY = "-parameters";
  static final String HANDLER_KEY = "-handler";
  static final String JOB_PARM_VALIDATION_KEY = "-jobparmvalidationclass";
  static final String NEW_JOB_PARM_VALIDATION_KEY = "-newjobparmvalidationclass";
  static final String NEW_HANDLER_KEY = "-newhandler";
  static final String NOTIFY_POLICY_KEY = "-notifypolicy";
  static final String NEW_NOTIFY_POLICY_KEY = "-newnotifypolicy";
  static final String MAX_NOTIFY_TIMES_KEY = "-maxnotifytimes";
  static final String NEW_MAX_NOTIFY_TIMES_KEY = "-newmaxnotifytimes";
  static final String NOTIFY_INTERVAL_KEY = "-notifyinterval";
  static final String NEW_NOTIFY_INTERVAL_KEY = "-newnotifyinterval";
  /**
   * Defaults that ParseInput applies for register when a policy other than NEVER is given without
   * these values. They are kept as strings because the register branch puts them into the row
   * unconverted.
   */
  static final String DEFAULT_MAX_NOTIFY_TIMES = new String("5");
  static final String DEFAULT_NOTIFY_INTERVAL = new String("60");  // 60 minutes
  /**
   * Every keyword that GetInput treats as a group boundary and ParseInput accepts. A keyword
   * missing here is reported as an invalid command, and a parameter value equal to any entry is
   * reported as a missing parameter.
   */
  String[] key_list = {ADD_KEY,DEL_KEY,MOD_KEY,LIST_KEY,TYPE_KEY,JAVA_CLASS_KEY,NEW_JAVA_CLASS_KEY,DEVICE_CLASS_KEY,SUBMIT_KEY,FILE_KEY,NEW_FILE_KEY,HANDLER_KEY,NEW_HANDLER_KEY,NOTIFY_POLICY_KEY,NEW_NOTIFY_POLICY_KEY,
    MAX_NOTIFY_TIMES_KEY,NEW_MAX_NOTIFY_TIMES_KEY,NOTIFY_INTERVAL_KEY,NEW_NOTIFY_INTERVAL_KEY, JOB_PARM_VALIDATION_KEY, NEW_JOB_PARM_VALIDATION_KEY};
                      
  /**
   * Last failure text, set by printit for any key other than CMD_WORKED and by the parser failure
   * path; returned by getMessage.
   */
  String error_message = null;      

  /**
   * Runs one command from the command-line arguments. The exit status is 0 whether or not the
   * command succeeded, so only the printed messages tell the outcome.
   */
  public static void main(String[] args)
  {
    JobClassConfig conf = new JobClassConfig();
    conf.Do_work(args);
    System.exit(0);
  }
          
  /**
   * Executes the command recorded in parms_table after parsing. Dispatch order matters: -register
   * is checked first, then -delete, then -modify. Anything else, including a bare -list recorded
   * only under the "key" entry, falls through to the listing branch. Each branch returns on its
   * first failure after printing a message, and the register branch also deletes the job-type row
   * it inserted when a later step fails.
   */
  public void Do_work(String[] args)
  {
    long DC_id = -1;
    ArrayList list = null;
    HashMap JC_obj = null;
    Vector parse_results = null;
    JobTypeParmsParser parser = null;
    // Reset per call so getMessage reports only messages from this run.
    error_message = null;
    parms_table.clear();
    

    // Create the message catalog to use for RAS messages
    try {                                          //RAS
      // ResourceBundle.getBundle throws MissingResourceException instead of returning null. A
      // missing bundle therefore lands in the catch below, and cat keeps its previous value.
      ResourceBundle rsb = null;
      rsb = ResourceBundle.getBundle(MSG_BUNDLE);  //RAS
      if ( rsb != null ) {
        cat = new MessageCatalog(rsb);             //RAS
      } else {
        cat = new MessageCatalog(MSG_BUNDLE);      //RAS
      }
    } catch (java.util.MissingResourceException e) { 
      System.out.println("The RAS message file, " + MSG_BUNDLE + ", was not found.  Localized RAS messages cannot be displayed.\n");
    }
  
  
    // ParseInput prints its own usage or error message, so a false result just ends the run.
    if (!ParseInput(args))
        return;
         
    if (parms_table.containsKey(ADD_KEY) )
    {
      if (!CheckParms())
         return;

      String JobType = (String)parms_table.get(TYPE_KEY);
      String DC_name = (String)parms_table.get(DEVICE_CLASS_KEY);
      String Java_class = (String)parms_table.get(JAVA_CLASS_KEY);
      String submit_file = (String)parms_table.get(SUBMIT_KEY);
      String xml_file = (String)parms_table.get(FILE_KEY);
      String handler_class = (String)parms_table.get(HANDLER_KEY);
      String job_parm_validation_class = (String)parms_table.get(JOB_PARM_VALIDATION_KEY);
      String notify_policy = (String)parms_table.get(NOTIFY_POLICY_KEY);
      String max_notify_times = (String)parms_table.get(MAX_NOTIFY_TIMES_KEY);
      String notify_interval = (String)parms_table.get(NOTIFY_INTERVAL_KEY);
      
      // Verify DeviceClass name exists
      try
      {
       // getDeviceClassID signals an unknown name with -1 rather than an exception. The id found
       // here is used in every later WHERE clause and row for this job type.
       DC_id = DM_Object.getDeviceClassID(DC_name);
       if (DC_id == -1)
       {
          printit("Device class " + DC_name + " does not exist","DC_NOT_EXISTS",DC_name);
          return;
       }
      }
      catch (DMAPIException e)
      {
        printit("Error reading DeviceClass table - " + e.getMessage(),"READ_EXCEPT1",e.getMessage());              
        return;
      }
      
      // Verify Job Type does not already exist for specified Device Class
      try
      {
        // The job type is escaped with escapeSql before being placed in quotes, while DC_id is
        // numeric and appended directly. Any count above zero refuses the insert, so a second
        // registration of the same job type for the same device class is rejected.
        String sql = "WHERE DEVICE_CLASS_ID = " + DC_id + " AND JOB_TYPE = '" + escapeSql(JobType) + "'";
        long howMany = DM_API.count("JOB_TYPE",sql);
        if (howMany > 0)
        {
          printit("A JobClass record of this type already exists for the specified Device Class","JOBCLASS_EXISTS");
          return;
        }  
      }
      catch (DMAPIException e)
      {
        printit("Error reading JOB_CLASS_TABLE - " + e.getMessage(), "READ_EXCEPT2",e.getMessage()); 
        return;
      }
      
      // Parse XML file
      if (xml_file != null)
      {                          
        // Parsing happens before anything is written. A malformed file stops the command with the
        // parser's message stored in error_message and no rows created.
        parser = new JobTypeParmsParser(xml_file,cat);
        if (!parser.parse())
        {
           error_message = parser.getErrorMessage();
           return;
        }                             
        parse_results = parser.getParseData();
      }
                    
      // Add JobClassTable record
      HashMap JC_stuff = new HashMap();
      // Optional columns are added only when their keyword was given. When a notification policy
      // other than NEVER is given, ParseInput has already filled any missing max-times and
      // interval with the defaults 5 and 60, so both values are non-null here.
      JC_stuff.put("DEVICE_CLASS_ID",new Long(DC_id));
      JC_stuff.put("JOB_JAVA_CLASS",(String)parms_table.get(JAVA_CLASS_KEY));
      JC_stuff.put("JOB_TYPE",(String)parms_table.get(TYPE_KEY));
      if (parms_table.containsKey(HANDLER_KEY))
        JC_stuff.put("RESULTS_HANDLER",(String)parms_table.get(HANDLER_KEY));
      if (parms_table.containsKey(JOB_PARM_VALIDATION_KEY))
        JC_stuff.put("JOB_PARM_VALIDATION_CLASS",job_parm_validation_class);
      if (parms_table.containsKey(NOTIFY_POLICY_KEY))
      {        
        JC_stuff.put("NOTIFICATION_POLICY", notify_policy);
        if (!notify_policy.equals("NEVER"))
        {
          JC_stuff.put("NOTIFY_MAX_TIMES", max_notify_times);
          JC_stuff.put("MIN_NOTIFY_INTERVAL", notify_interval);
        }
      }
        
      try
      {
         // The job-type row is inserted before the template items are validated. Each failure
         // below therefore deletes it again, using a WHERE clause on the same job type and device
         // class.
         DM_API.insert("JOB_TYPE",JC_stuff);  
      }
      catch(DMAPIException dme)
      {
         printit("Error creating JOB_CLASS_TABLE record - " + dme.getMessage(),"CREATE_EXCEPT",dme.getMessage());
         return;
      }
      // Builds one Job_Parm_Template row per parsed item. All rows are collected first and written
      // together by the replace call after the loop.
      if (parse_results != null && parse_results.size() > 0)
      {
        ArrayList template_table = new ArrayList();
        for (int i = 0; i < parse_results.size();i++)
        {
          HashMap template_obj = new HashMap();       
          ItemAttributes item = (ItemAttributes)parse_results.get(i);
          // TYPE, TAB_LABEL and TAB_INDEX are read without a null check, so every parsed item is
          // expected to carry them. TAB_INDEX must also be a decimal integer, or the Long
          // constructor throws NumberFormatException.
          template_obj.put("JOB_TYPE",JobType);
          template_obj.put("DEVICE_CLASS_ID",new Long(DC_id));            
          KeyAttribute key_attr = item.get("TYPE");
          template_obj.put("TYPE",key_attr.getValue());
          key_attr = item.get("TAB_LABEL");
          template_obj.put("TAB_LABEL",key_attr.getValue());
          key_attr = item.get("TAB_INDEX");
          template_obj.put("TAB_INDEX",new Long(key_attr.getValue()));
          // TAB_LABEL_KEY and LABEL_KEY both fill the LABEL_KEY column. When both attributes are
          // present, the later LABEL_KEY value overwrites the TAB_LABEL_KEY one.
          if ((key_attr = item.get("TAB_LABEL_KEY")) != null)
            template_obj.put("LABEL_KEY",key_attr.getValue());   
          if ((key_attr = item.get("PARM_KEY")) != null)
            template_obj.put("PARM_KEY",key_attr.getValue());
          if ((key_attr = item.get("LABEL")) != null)
            template_obj.put("LABEL",key_attr.getValue());
          if ((key_attr = item.get("LABEL_KEY")) != null)
            template_obj.put("LABEL_KEY",key_attr.getValue());
          key_attr = item.get("MAX_LENGTH");
          // An empty MAX_LENGTH is skipped. A value such as " 40 " is trimmed and stored as the
          // Long 40.
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("MAX_LENGTH",new Long(key_attr.getValue().trim()));
          if ((key_attr = item.get("CHOICES")) != null)
            template_obj.put("CHOICES",key_attr.getValue());
          if ((key_attr = item.get("RANGE")) != null)
            template_obj.put("RANGE",key_attr.getValue());
          if ((key_attr = item.get("PARM_DESCRIPTION")) != null)
            template_obj.put("PARM_DESCRIPTION",key_attr.getValue());
          if ((key_attr = item.get("PARM_DESCRIPTION_KEY")) != null)
            template_obj.put("PARM_DESCRIPTION_KEY",key_attr.getValue());
          if ((key_attr = item.get("CHOICES_CLASS")) != null)
            template_obj.put("PARM_JAVA_CLASS",key_attr.getValue());
          String table_name = null;
          String col_name = null;
          if ((key_attr = item.get("INV_TABLE_NAME")) != null)
            template_obj.put("INV_TABLE_NAME",table_name = key_attr.getValue()); 
          if ((key_attr = item.get("INV_COLUMN_NAME")) != null)
            template_obj.put("INV_COLUMN_NAME",col_name = key_attr.getValue());
          // The inventory table and column are checked only when both attributes are given. The
          // cache is consulted first; on a miss, getMetaDataInfo reads the column metadata. The
          // result is cached even when it has no columns, so a table whose metadata could not be
          // read fails the column check here and for later items.
          if (table_name != null && col_name != null)
          {         
            InventoryTableDef inventoryTableDef = null;
            boolean found = false;

            // First see if the inventory def is in InventoryDeviceClassDef.
            // If it's not found there, then see if it exists in the database.
            inventoryTableDef = inventoryDeviceClassDef.get(table_name);
            if (inventoryTableDef != null) 
            {
              if (inventoryTableDef.get(col_name) != null)
                found = true;
            }
            else
            {
              inventoryTableDef = getMetaDataInfo(table_name);
              if (inventoryTableDef != null)
              {
                inventoryDeviceClassDef.put(table_name, inventoryTableDef);
                if (inventoryTableDef.get(col_name) != null)
                  found = true;                
              }
            }
            
            if (!found) 
            {
              // key_attr still holds the INV_COLUMN_NAME attribute at this point, so the reported
              // line is where that attribute appears in the parameters file.
              printit("Parse of XML file failed","PARSE_FAILED",xml_file);
              printit("Line " + new Integer(key_attr.getLine()) + ": Inventory table and column do not exist in database. ","TABLE_COL_NOT_FOUND",new Integer(key_attr.getLine()));
              try
              {
                DM_API.delete("JOB_TYPE","WHERE JOB_TYPE = '" + escapeSql(JobType) + "' AND DEVICE_CLASS_ID = " + DC_id); 
              }
              catch (DMAPIException dme){printit("Command failed","COMMAND_FAILED",dme);}
              return;
            }
          }           
          // Flag columns store one uppercase character, the first letter of the attribute, and
          // default to 'F' when the attribute is missing or empty. For example, a value of "true"
          // becomes 'T' and "no" becomes 'N'.
          key_attr = item.get("SUPPORTS_MULTI_INSTANCE");
          if (key_attr != null && !key_attr.getValue().equals("") )
            template_obj.put("SUPPORTS_MULTI_INSTANCE",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("SUPPORTS_MULTI_INSTANCE",new Character('F'));
          key_attr = item.get("ORDER_MATTERS");
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("ORDER_MATTERS",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("ORDER_MATTERS",new Character('F'));
          key_attr = item.get("MASK");
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("MASK",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("MASK",new Character('F'));
          key_attr = item.get("OBJECT_IDENTIFIER");
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("OBJECT_IDENTIFIER",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("OBJECT_IDENTIFIER",new Character('F'));
          key_attr = item.get("SHOW_DATA_READ_ONLY");
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("SHOW_DATA_READ_ONLY",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("SHOW_DATA_READ_ONLY",new Character('F'));
          if ((key_attr = item.get("EXAMPLE_VALUE")) != null)
            template_obj.put("EXAMPLE_VALUE",key_attr.getValue());
          if ((key_attr = item.get("DEFAULT_VALUE")) != null)
            template_obj.put("DEFAULT_VALUE",key_attr.getValue());
          String table_name_col = null;
          // col_name is reused for the display-view column; the inventory column name is no longer
          // needed past this point.
          col_name = null;
          if ((key_attr = item.get("DISPLAY_VIEW_NAME")) != null)
          {
            template_obj.put("DISPLAY_VIEW_NAME",table_name_col = key_attr.getValue()); 
            // Each display-view name must match at least one Display_View row with the same
            // TABLE_NAME and device class. The read asks for one row because only existence
            // matters. A missing match or a read error removes the job-type row and ends the
            // command.
            String whereClause = "WHERE TABLE_NAME = '" + escapeSql(table_name_col) + "' AND DEVICE_CLASS_ID = " + DC_id;
            try
            {
              ArrayList ll = DM_API.read("Display_View",null,whereClause,null, 1);
              if (ll.size() <= 0)
              {
                printit("Parse of XML file failed","PARSE_FAILED",xml_file);
                printit("DISPLAY_VIEW_NAME " + table_name_col + " does not map to an existing TABLE_NAME in DISPLAY_VIEW","DISPLAY_VIEW_NAME_NOT_FOUND",table_name_col);
                try
                {
                  DM_API.delete("JOB_TYPE","WHERE JOB_TYPE = '" + escapeSql(JobType) + "' AND DEVICE_CLASS_ID = " + DC_id); 
                }
                catch (DMAPIException dme){printit("Command failed","COMMAND_FAILED",dme);}        
                return;
              }
            }
            catch(DMAPIException dme)
            {
              printit("Command failed","COMMAND_FAILED",dme);
              try
              {
                DM_API.delete("JOB_TYPE","WHERE JOB_TYPE = '" + escapeSql(JobType) + "' AND DEVICE_CLASS_ID = " + DC_id); 
              }
              catch (DMAPIException dme2){printit("Command failed","COMMAND_FAILED",dme2);}
              return;
            }
          }         
          // Same existence check as the display-view name, but against COLUMN_NAME. The two
          // queries are separate, so the name and column are not required to match on the same
          // Display_View row.
          if ((key_attr = item.get("DISPLAY_VIEW_COLUMN")) != null)
          {
            template_obj.put("DISPLAY_VIEW_COLUMN",col_name = key_attr.getValue());
            String whereClause = "WHERE COLUMN_NAME = '" + escapeSql(col_name) + "' AND DEVICE_CLASS_ID = " + DC_id;
            try
            {
              ArrayList ll = DM_API.read("Display_View",null,whereClause,null, 1);
              if (ll.size() <= 0)
              {
                printit("Parse of XML file failed","PARSE_FAILED",xml_file);
                printit("DISPLAY_VIEW_COLUMN " + col_name + " does not map to an existing COLUMN_NAME in DISPLAY_VIEW","DISPLAY_VIEW_COLUMN_NOT_FOUND",col_name);
                  
                try
                {
                  DM_API.delete("JOB_TYPE","WHERE JOB_TYPE = '" + escapeSql(JobType) + "' AND DEVICE_CLASS_ID = " + DC_id); 
                }
                catch (DMAPIException dme){printit("Command failed","COMMAND_FAILED",dme);}                
                  
                return;
              }
            }
            catch(DMAPIException dme)
            {
              printit("Command failed","COMMAND_FAILED",dme);
              try
              {
                DM_API.delete("JOB_TYPE","WHERE JOB_TYPE = '" + escapeSql(JobType) + "' AND DEVICE_CLASS_ID = " + DC_id); 
              }
              catch (DMAPIException dme2){printit("Command failed","COMMAND_FAILED",dme2);}
              return;
            }
          }         
          if ((key_attr = item.get("DISPLAY_VIEW_CONVERTER_CLASS")) != null)
            template_obj.put("DISPLAY_VIEW_CONVERTER_CLASS",key_attr.getValue()); 
          key_attr = item.get("REQUIRED");
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("REQUIRED",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("REQUIRED",new Character('F'));                 
          key_attr = item.get("MULTIPLE");
          // The MULTIPLE attribute is stored under the MULTIPLES column, just as TAB_REQ below is
          // stored under TAB_REQUIRED.
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("MULTIPLES",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("MULTIPLES",new Character('F'));                 
          key_attr = item.get("TAB_REQ");
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("TAB_REQUIRED",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("TAB_REQUIRED",new Character('F')); 
          template_table.add(template_obj);             
        }// for               
        
        // Add job class template record
        if (template_table.size() > 0)
        {
          try
          {
            // replace receives all template rows together with a WHERE clause for this job type
            // and device class. If it fails, the job-type row is deleted so the registration does
            // not leave its JOB_TYPE row behind.
            String sql = "WHERE JOB_TYPE = '" + escapeSql(JobType) + "' AND DEVICE_CLASS_ID = " + DC_id;
            DM_API.replace("Job_Parm_Template", template_table, sql);
          } 
          catch(DMAPIException ume)
          {
            printit("Job Class Template creation failed - " + ume.getMessage(),"TEMPLATE_CREATE_FAILED",ume.getMessage()); 
            try
            {
              DM_API.delete("JOB_TYPE","WHERE JOB_TYPE = '" + escapeSql(JobType) + "' AND DEVICE_CLASS_ID = " + DC_id); 
            }
            catch(DMAPIException dme){printit("Job Class delete failed","COMMAND_FAILED",dme.getMessage());} 
            return;            
          }                   
        }
      }//if (parse_results 
          
      
      // Submit initial job to enrollment 
      if (submit_file != null)
      {
         // The initial job is submitted last, after both the job-type row and its template exist.
         // JC_stuff is passed so SubmitJob can apply the notification policy to the job's
         // SEND_NOTIFICATION value.
         if (!SubmitJob(submit_file,DC_id,JobType,JC_stuff))
         {
            try
            {
              DM_API.delete("JOB_TYPE","WHERE JOB_TYPE = '" + escapeSql(JobType) + "' AND DEVICE_CLASS_ID = " + DC_id); 
            }
            catch(DMAPIException dme){printit("Job Class delete failed","COMMAND_FAILED",dme.getMessage());}                   
            return;
         }
            
      }
      // CMD_WORKED is the one message key printit does not copy into error_message, so a
      // successful register run leaves getMessage returning null.
      printit("Job Class " + ADD_KEY + "command completed successfully","CMD_WORKED",ADD_KEY);
    }
            
            
    else if (parms_table.containsKey(DEL_KEY) )
    {
       // Delete needs only the job type and device class. ParseInput has already required both and
       // refused -javaclass and -parameters.
       String DC_name = (String)parms_table.get(DEVICE_CLASS_KEY);
       String JobType = (String)parms_table.get(TYPE_KEY);

       // Verify DeviceClass name exists
       try
       {
         DC_id = DM_Object.getDeviceClassID(DC_name);
         if (DC_id == -1)
         {
            printit("Device class " + DC_name + " does not exist","DC_NOT_EXISTS",DC_name);
            return;
         }
       }
       catch (DMAPIException e)
       {
         printit("Error reading DeviceClass table - " + e.getMessage(),"READ_EXCEPT1",e.getMessage()); 
         return;
         
       } 
       
       // Delete JobClass table record   
       try
       {
          int amt;
          // The delete returns how many rows it removed. Zero means no matching record, which is
          // reported as a failure rather than passing as success.
          String sql = "WHERE DEVICE_CLASS_ID = " + DC_id + " AND JOB_TYPE = '" + escapeSql(JobType) + "'";
          amt = DM_API.delete("Job_Class", sql); 
          if (amt == 0)
          {
            printit("A record matching the specified Job Type and Device class does not exist","JC_NOT_EXISTS","");
            return;
          }
       }
       catch (DMAPIException d)
       {
         printit("Error deleting JobClass record - " + d.getMessage(), "DELETE_EXCEPT",d.getMessage());
         return;
       }  
       printit("Device Class " + DEL_KEY + "command completed successfully","CMD_WORKED",DEL_KEY);
      
    }

    else if (parms_table.containsKey(MOD_KEY) )
    {
      if (!CheckParms())
         return;
         
      // Modify reads only the -new keywords plus -submit. ParseInput has already required at least
      // one value beyond the command, job type and device class.
      String DC_name = (String)parms_table.get(DEVICE_CLASS_KEY);
      String JobType = (String)parms_table.get(TYPE_KEY);
      String xml_file = (String)parms_table.get(NEW_FILE_KEY);
      String handler_class = (String)parms_table.get(NEW_HANDLER_KEY);
      String submit_file = (String)parms_table.get(SUBMIT_KEY);
      String job_parm_validation_class = (String)parms_table.get(NEW_JOB_PARM_VALIDATION_KEY);
      String job_java_class = (String)parms_table.get(NEW_JAVA_CLASS_KEY);
      String notify_policy = (String)parms_table.get(NEW_NOTIFY_POLICY_KEY);
      String max_notify_times = (String)parms_table.get(NEW_MAX_NOTIFY_TIMES_KEY);
      String notify_interval = (String)parms_table.get(NEW_NOTIFY_INTERVAL_KEY);
      
       // Verify DeviceClass name exists
       try
       {
         DC_id = DM_Object.getDeviceClassID(DC_name);
         if (DC_id == -1)
         {
            printit("Device class " + DC_name + " does not exist","DC_NOT_EXISTS",DC_name);
              return;
         }
       }
       catch (DMAPIException e)
       {
         printit("Error reading DeviceClass table - " + e.getMessage(),"READ_EXCEPT1",e.getMessage());           
         return;
       } 
       
       // Verify JobClass record exists
       try
       {
          String sql = "WHERE DEVICE_CLASS_ID = " + DC_id + " AND JOB_TYPE = '" + escapeSql(JobType) + "'";
          
          // Asks for at most two matching rows only to confirm a record exists before anything is
          // changed.
          list = DM_API.read("Job_Class", null, sql, null, 2);
          if (list == null || list.size() == 0)
          {
            printit("A record matching the specified Job Type and Device class does not exist","JC_NOT_EXISTS",""); 
            return;
          }
          else
            JC_obj = (HashMap)list.get(0);
       }
       catch (DMAPIException e)
       {
         printit("Error reading DeviceClass table - " + e.getMessage(),"READ_EXCEPT1",e.getMessage());            
         return;
       } 
       
       // Parse XML file
      if (xml_file != null)
      {                          
        parser = new JobTypeParmsParser(xml_file,cat);
        if (!parser.parse())
        {
           error_message = parser.getErrorMessage();
           return;
        }                             
        parse_results = parser.getParseData();
      }


      // Modify JobClassTable record
      HashMap JC_stuff = new HashMap();
      // JC_stuff collects only the columns for which a new value was given, so unchanged columns
      // keep their stored values. Unlike the register branch, max-times and interval are converted
      // to Long here, so they must be decimal integers.
      if (handler_class != null || notify_policy != null || max_notify_times != null || notify_interval != null || job_java_class != null || job_parm_validation_class != null)
      {
        if (parms_table.containsKey(NEW_JAVA_CLASS_KEY))
          JC_stuff.put("JOB_JAVA_CLASS",(String)parms_table.get(NEW_JAVA_CLASS_KEY));
        if (parms_table.containsKey(NEW_HANDLER_KEY))
          JC_stuff.put("RESULTS_HANDLER",(String)parms_table.get(NEW_HANDLER_KEY));
        if (parms_table.containsKey(NEW_JOB_PARM_VALIDATION_KEY))
          JC_stuff.put("JOB_PARM_VALIDATION_CLASS",job_parm_validation_class);
        if (notify_policy != null)
          JC_stuff.put("NOTIFICATION_POLICY", notify_policy);
        if (max_notify_times != null )
          JC_stuff.put("NOTIFY_MAX_TIMES", new Long(max_notify_times));
        if (notify_interval != null)
          JC_stuff.put("MIN_NOTIFY_INTERVAL", new Long(notify_interval));       
      }
      
      // Template rows are built exactly as in the register branch. No row has been written yet, so
      // a validation failure simply returns and leaves the stored job type and template unchanged.
      ArrayList template_table = new ArrayList();
      if (parse_results != null && parse_results.size() > 0)
      {        
        for (int i = 0; i < parse_results.size();i++)
        {
          HashMap template_obj = new HashMap();       
          ItemAttributes item = (ItemAttributes)parse_results.get(i);
          template_obj.put("JOB_TYPE",JobType);
          template_obj.put("DEVICE_CLASS_ID",new Long(DC_id));            
          KeyAttribute key_attr = item.get("TYPE");
          template_obj.put("TYPE",key_attr.getValue());
          key_attr = item.get("TAB_LABEL");
          template_obj.put("TAB_LABEL",key_attr.getValue());
          key_attr = item.get("TAB_INDEX");
          template_obj.put("TAB_INDEX",new Long(key_attr.getValue()));
          if ((key_attr = item.get("TAB_LABEL_KEY")) != null)
            template_obj.put("LABEL_KEY",key_attr.getValue());   
          if ((key_attr = item.get("PARM_KEY")) != null)
            template_obj.put("PARM_KEY",key_attr.getValue());
          if ((key_attr = item.get("LABEL")) != null)
            template_obj.put("LABEL",key_attr.getValue());
          if ((key_attr = item.get("LABEL_KEY")) != null)
            template_obj.put("LABEL_KEY",key_attr.getValue());
          key_attr = item.get("MAX_LENGTH");
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("MAX_LENGTH",new Long(key_attr.getValue().trim()));
          if ((key_attr = item.get("CHOICES")) != null)
            template_obj.put("CHOICES",key_attr.getValue());
          if ((key_attr = item.get("RANGE")) != null)
            template_obj.put("RANGE",key_attr.getValue());
          if ((key_attr = item.get("PARM_DESCRIPTION")) != null)
            template_obj.put("PARM_DESCRIPTION",key_attr.getValue());
          if ((key_attr = item.get("PARM_DESCRIPTION_KEY")) != null)
            template_obj.put("PARM_DESCRIPTION_KEY",key_attr.getValue());
          if ((key_attr = item.get("CHOICES_CLASS")) != null)
            template_obj.put("PARM_JAVA_CLASS",key_attr.getValue());
          String table_name = null;
          String col_name = null;
          if ((key_attr = item.get("INV_TABLE_NAME")) != null)
            template_obj.put("INV_TABLE_NAME",table_name = key_attr.getValue()); 
          if ((key_attr = item.get("INV_COLUMN_NAME")) != null)
            template_obj.put("INV_COLUMN_NAME",col_name = key_attr.getValue());
          if (table_name != null && col_name != null)
          {         
            InventoryTableDef inventoryTableDef = null;
            boolean found = false;

            // This is an update so, first we need to see if inventory def is in 
            // InventoryDeviceClassDef.  If it's not found there, then see if it
            // exists in the database.
            inventoryTableDef = inventoryDeviceClassDef.get(table_name);
            if (inventoryTableDef != null) 
            {
              if (inventoryTableDef.get(col_name) != null)
                found = true;
            }
            else
            {
              inventoryTableDef = getMetaDataInfo(table_name);
              if (inventoryTableDef != null)
              {
                inventoryDeviceClassDef.put(table_name, inventoryTableDef);
                if (inventoryTableDef.get(col_name) != null)
                  found = true;                
              }
            }
            
            if (!found) 
            {
              printit("Parse of XML file failed","PARSE_FAILED",xml_file);
              printit("Line " + new Integer(key_attr.getLine()) + ": Inventory table and column do not exist in database. ","TABLE_COL_NOT_FOUND",new Integer(key_attr.getLine()));
              return;
            }
          }          
          key_attr = item.get("SUPPORTS_MULTI_INSTANCE");
          if (key_attr != null && !key_attr.getValue().equals("") )
            template_obj.put("SUPPORTS_MULTI_INSTANCE",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("SUPPORTS_MULTI_INSTANCE",new Character('F'));
          key_attr = item.get("ORDER_MATTERS");
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("ORDER_MATTERS",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("ORDER_MATTERS",new Character('F'));
          key_attr = item.get("MASK");
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("MASK",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("MASK",new Character('F'));
          key_attr = item.get("OBJECT_IDENTIFIER");
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("OBJECT_IDENTIFIER",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("OBJECT_IDENTIFIER",new Character('F'));
          key_attr = item.get("SHOW_DATA_READ_ONLY");
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("SHOW_DATA_READ_ONLY",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("SHOW_DATA_READ_ONLY",new Character('F'));
          if ((key_attr = item.get("EXAMPLE_VALUE")) != null)
            template_obj.put("EXAMPLE_VALUE",key_attr.getValue());
          if ((key_attr = item.get("DEFAULT_VALUE")) != null)
            template_obj.put("DEFAULT_VALUE",key_attr.getValue());
          String table_name_col = null;
          col_name = null;
          if ((key_attr = item.get("DISPLAY_VIEW_NAME")) != null)
          {
            template_obj.put("DISPLAY_VIEW_NAME",table_name_col = key_attr.getValue()); 
            String whereClause = "WHERE TABLE_NAME = '" + escapeSql(table_name_col) + "' AND DEVICE_CLASS_ID = " + DC_id;
            try
            {
              ArrayList ll = DM_API.read("Display_View",null,whereClause,null, 1);
              if (ll.size() <= 0)
              {
                printit("Parse of XML file failed","PARSE_FAILED",xml_file);
                printit("DISPLAY_VIEW_NAME " + table_name_col + " does not map to an existing TABLE_NAME in DISPLAY_VIEW","DISPLAY_VIEW_NAME_NOT_FOUND",table_name_col);
                return;
              }
            }
            catch(DMAPIException dme){printit("Command failed","COMMAND_FAILED",dme);return;}
          }         
          if ((key_attr = item.get("DISPLAY_VIEW_COLUMN")) != null)
          {
            template_obj.put("DISPLAY_VIEW_COLUMN",col_name = key_attr.getValue());
            String whereClause = "WHERE COLUMN_NAME = '" + escapeSql(col_name) + "' AND DEVICE_CLASS_ID = " + DC_id;
            try
            {
              ArrayList ll = DM_API.read("Display_View",null,whereClause,null, 1);
              if (ll.size() <= 0)
              {
                printit("Parse of XML file failed","PARSE_FAILED",xml_file);
                printit("DISPLAY_VIEW_COLUMN " + col_name + " does not map to an existing COLUMN_NAME in DISPLAY_VIEW","DISPLAY_VIEW_COLUMN_NOT_FOUND",col_name);
                return;
              }
            }
            catch(DMAPIException dme){printit("Command failed","COMMAND_FAILED",dme);return;}
          }         
          if ((key_attr = item.get("DISPLAY_VIEW_CONVERTER_CLASS")) != null)
            template_obj.put("DISPLAY_VIEW_CONVERTER_CLASS",key_attr.getValue()); 
          key_attr = item.get("REQUIRED");
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("REQUIRED",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("REQUIRED",new Character('F'));                 
          key_attr = item.get("MULTIPLE");
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("MULTIPLES",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("MULTIPLES",new Character('F'));                 
          key_attr = item.get("TAB_REQ");
          if (key_attr != null && !key_attr.getValue().equals(""))
            template_obj.put("TAB_REQUIRED",new Character(key_attr.getValue().toUpperCase().charAt(0)));
          else
            template_obj.put("TAB_REQUIRED",new Character('F')); 
          template_table.add(template_obj);             
        }// for       
      }//if (parse_results

      // Modify Job Class Table record
      if (JC_stuff.size() > 0)
      {
        // Updates run only after every template item has passed validation. The job-type update
        // comes first, and a zero-row result stops the command before the template is replaced.
        try
        {
          String sql = "WHERE DEVICE_CLASS_ID = " + DC_id + " AND  JOB_TYPE = '" + escapeSql(JobType) + "'";
          int amt = DM_API.update("JOB_TYPE", JC_stuff, sql);
          if (amt == 0)
          {
            printit("A record matching the specified Job Type and Device class does not exist","JC_NOT_EXISTS"); 
            return;
          }
        }
        catch (DMAPIException dme){printit("Error updating JOB_CLASS_TABLE record - " + dme.getMessage(),"UPDATE_EXCEPT",dme.getMessage()); return;}            
      }
      
      // Modify Job Class Template record
      if (template_table.size() > 0)
      {
        try
        {
          // As in registration, all template rows for this job type and device class are handed to
          // replace together.
          String sql = "WHERE JOB_TYPE = '" + escapeSql(JobType) + "' AND DEVICE_CLASS_ID = " + DC_id;
          DM_API.replace("Job_Parm_Template", template_table, sql);
        } 
        catch(DMAPIException ume){printit("Job Class Template creation failed - " + ume.getMessage(),"TEMPLATE_CREATE_FAILED",ume.getMessage()); return;}           
      }
      
      // Submit initial job to enrollment 
      if (submit_file != null)
      {
         // JC_stuff holds a NOTIFICATION_POLICY only when -newnotifypolicy was given. SubmitJob
         // therefore checks SEND_NOTIFICATION only against a newly supplied policy.
         if (!SubmitJob(submit_file, DC_id, JobType, JC_stuff))
            return;
      }
      printit("Device Class " + MOD_KEY + "command completed successfully","CMD_WORKED",MOD_KEY);
    }
          
    else  // LIST
    {
      try
      {
        // The listing reads up to 200 rows with a fixed set of columns and no WHERE clause, and
        // prints each optional column only when it is non-null. Each label line goes through
        // printit, so after a listing error_message holds the text of the last printed label.
        ArrayList select = new ArrayList();
        select.add("DEVICE_CLASS_NAME");
        select.add("JOB_TYPE");
        select.add("JOB_JAVA_CLASS"); 
        select.add("RESULTS_HANDLER");
        select.add("NOTIFICATION_POLICY");
        select.add("NOTIFY_MAX_TIMES"); 
        select.add("MIN_NOTIFY_INTERVAL"); 
        select.add("JOB_PARM_VALIDATION_CLASS");
        list = DM_API.read("JOB_TYPE",select,null,null,200);
        if (list == null || list.size() == 0)
        {
          printit("No records exist in JOB_CLASS_TABLE","NO_JCS_EXIST");
          return; 
        }
        else
        {
          System.out.println("JOB_CLASS_TABLE");            
          System.out.println("---------------");
            
          for (int i = 0; i < list.size(); i++)
          {
            JC_obj = (HashMap)list.get(i);
            printit("Job Type - " + JC_obj.get("JOB_TYPE"),"LIST_LABEL1",JC_obj.get("JOB_TYPE")); 
            printit("Java class - " + JC_obj.get("JOB_JAVA_CLASS"),"LIST_LABEL2",JC_obj.get("JOB_JAVA_CLASS"));                
            printit("Device Class Name - " + JC_obj.get("DEVICE_CLASS_NAME"),"LIST_LABEL3",JC_obj.get("DEVICE_CLASS_NAME"));              
            if (JC_obj.get("RESULTS_HANDLER") != null)
              printit("Results Handler Class Name - " + JC_obj.get("RESULTS_HANDLER"),"LIST_LABEL4",JC_obj.get("RESULTS_HANDLER")); 
            if (JC_obj.get("NOTIFICATION_POLICY") != null)
              printit("Notification Policy = " + JC_obj.get("NOTIFICATION_POLICY"),"LIST_LABEL5",JC_obj.get("NOTIFICATION_POLICY")); 
            if (JC_obj.get("NOTIFY_MAX_TIMES") != null)
              printit("Max Notification Times - " + JC_obj.get("NOTIFY_MAX_TIMES"),"LIST_LABEL6",JC_obj.get("NOTIFY_MAX_TIMES"));
            if (JC_obj.get("MIN_NOTIFY_INTERVAL") != null)
              printit("Min Notification Interval = " + JC_obj.get("MIN_NOTIFY_INTERVAL"),"LIST_LABEL7",JC_obj.get("MIN_NOTIFY_INTERVAL"));
            if (JC_obj.get("JOB_PARM_VALIDATION_CLASS") != null)
              printit("Job Parm Validation Class - " + JC_obj.get("JOB_PARM_VALIDATION_CLASS"),"LIST_LABEL8",JC_obj.get("JOB_PARM_VALIDATION_CLASS"));
            System.out.println("\n");
            
          }//for
        }//else
      }//try
      catch (DMAPIException e)
      {
        printit("Error reading JOB_CLASS_TABLE - " + e.getMessage(), "READ_EXCEPT2",e.getMessage());  
        return;
      }
      
    }//else
   return;  
  }
                  
      

  /**
   * Validates the grouped arguments and fills parms_table, returning false after printing help or
   * an error. The rules run in order: help request, bare -list shortcut, per-keyword parsing, then
   * cross-keyword checks for required, forbidden and defaulted parameters.
   */
  boolean ParseInput(String[] inargs)
  {
    String parm = null;

    // GetInput first merges the words after each keyword into one parameter, so a value containing
    // spaces arrives as a single element.
    String[] args = GetInput(inargs);
    
    if (args.length == 0 || args[0].equals("/?") || args[0].equals("-help") || args[0].equals("?") || args[0].equals("-?"))
    {
       printit("\nJob Class Configuration Utility\n","HELP_MSG1");         
       printit("JobClassConfig "+ADD_KEY+" "+TYPE_KEY+" JobType "+DEVICE_CLASS_KEY+" DeviceClassName "+JAVA_CLASS_KEY+" JavaClassName ["+SUBMIT_KEY+" job | jobFile]"+" ["+FILE_KEY+" JobParmsFile]"+
         " ["+HANDLER_KEY+" ResultsHandlerClassName]"+" ["+NOTIFY_POLICY_KEY+" NEVER | ALWAYS | ALLOWED]"+" ["+MAX_NOTIFY_TIMES_KEY+" MaxTimesToSendNotification]"+" ["+NOTIFY_INTERVAL_KEY+" MinutesBetweenSendingNotification]"+" ["+JOB_PARM_VALIDATION_KEY+" JobParmValidationClass]"+"\n","HELP_MSG2");        
       printit("JobClassConfig "+DEL_KEY+" "+TYPE_KEY+" JobType "+DEVICE_CLASS_KEY+" DeviceClassName\n ","HELP_MSG3");
       printit("JobClassConfig "+MOD_KEY+" "+TYPE_KEY+" JobType "+DEVICE_CLASS_KEY+" DeviceClassName ["+NEW_JAVA_CLASS_KEY+" JavaClassName]"+" ["+SUBMIT_KEY+" job]"+" ["+NEW_FILE_KEY+" JobParmsFile]"+" ["+NEW_HANDLER_KEY+" ResultsHandlerClassName]"+
       " ["+NEW_NOTIFY_POLICY_KEY+" NEVER | ALWAYS | ALLOWED]"+" ["+NEW_MAX_NOTIFY_TIMES_KEY+" MaxTimesToSendNotification]"+" ["+NEW_NOTIFY_INTERVAL_KEY+" MinutesBetweenSendingNotification]"+" ["+NEW_JOB_PARM_VALIDATION_KEY+" JobParmValidationClass]"+"\n","HELP_MSG4");
       printit("JobClassConfig "+LIST_KEY+" ","HELP_MSG5");
       return false;
    }        
    else if (args.length == 1 && args[0].toLowerCase().equals(LIST_KEY))
    {
      // A lone -list, in any case, is accepted without the keyword loop and stored only under the
      // "key" entry. Do_work reaches the listing branch because none of the register, delete or
      // modify keys is present.
      String key = args[0].toLowerCase().trim();
      parms_table.put("key",key);
      return true;
    }
    else
    {   
      for (int i = 0; i < args.length; )
      {
        boolean found = false;
        int ctr = 0;
        // Keywords are matched case-insensitively here, though GetInput grouped the arguments only
        // on exact, case-sensitive matches.
        String key = args[i].toLowerCase().trim();
        parm = null;

        // command keywords without parameters
        if ( (key.equals(ADD_KEY)) || (key.equals(DEL_KEY)) || (key.equals(MOD_KEY)) || (key.equals(LIST_KEY)))
          parm = "";
        else
        {
          // The four command keywords take no value, so the index advances once at the bottom of
          // the loop. Every other keyword consumes the next element as its value and advances
          // twice in total. For example, ["-register","-type","Inv"] stores -register as "" and
          // -type as "Inv".
          if (i+1 < args.length)    
            parm = args[i+1].trim();
          i++;
        }

        for (int j = 0; j < key_list.length;j++)
        {
          if (key_list[j].equals(key))
            found = true;
          // A value that is itself a keyword means the real value was left out. For example,
          // "-type -deviceclass X" reports -type as missing.
          if (key_list[j].equals(parm))
          {
            printit("Missing " + key + " parameter","MISSING_PARM",key);
            return false;
          }
        }
       
        if (!found)
        {
          printit("Invalid command: " + key,"INVALID_COMMAND",key);
          return false;
        }
        // A keyword given twice is refused even when both values are the same.
        if (parms_table.containsKey(key))
        {
          printit("Duplicate command: " + key,"DUPLICATE_COMMAND",key);
          return false;
        }
        // Only one command keyword is allowed per run. The first is recorded under "key", and a
        // second one is refused.
        if (key.equals(ADD_KEY) || key.equals(DEL_KEY) || key.equals(MOD_KEY) || key.equals(LIST_KEY))
        {
         if ( parms_table.containsKey("key"))
         {
           printit("Command already specified","COMMAND_EXISTS");
           return false;
         }
         else
           parms_table.put("key",key);
        }
        // parm is null only when a value-taking keyword is the last element, leaving no value to
        // read.
        if (!key.equals(ADD_KEY) && !key.equals(DEL_KEY) && !key.equals(MOD_KEY) && !key.equals(LIST_KEY) && parm == null)
        {
          printit("Missing " + key + " parameter ","MISSING_PARM",key);
          return false;
        }  
        parms_table.put(key,parm);
        i++;
      }//for
    }//else   
               
    // Reached without a "key" entry only if no command keyword appeared among the arguments.
    if (!parms_table.containsKey("key"))
    {
      printit("Missing Command keyword (-add, -delete,-list,-modify)","MISSING_KEYWORD");
      return false;
    }
    // Registration needs a job type, a Java class and a device class.
    if (parms_table.containsKey(ADD_KEY))
    {
      if (!parms_table.containsKey(TYPE_KEY) || !parms_table.containsKey(JAVA_CLASS_KEY) || !parms_table.containsKey(DEVICE_CLASS_KEY))
      {
         printit("Missing required parameters on -add command","MISSING_ADD_PARMS");
         return false;
      }
    }
    // The policy must be one of three exact uppercase words. For any policy other than NEVER, a
    // missing max-times and interval get the defaults. For NEVER both entries are removed, so a
    // register with NEVER stores neither column.
    if (parms_table.containsKey(ADD_KEY) && parms_table.containsKey(NOTIFY_POLICY_KEY))
    {
      String policy = (String)parms_table.get(NOTIFY_POLICY_KEY);
      if (!(policy.equals("NEVER")) && !(policy.equals("ALWAYS")) && !(policy.equals("ALLOWED")))
      {
        printit("Invalid notification policy " + policy,"INVALID_NOTIFICATION_POLICY",policy);
        return false;
      }
      
      else if (!(policy.equals("NEVER")))
      {
        if (!parms_table.containsKey(MAX_NOTIFY_TIMES_KEY))
          parms_table.put(MAX_NOTIFY_TIMES_KEY, DEFAULT_MAX_NOTIFY_TIMES);
        if (!parms_table.containsKey(NOTIFY_INTERVAL_KEY))
          parms_table.put(NOTIFY_INTERVAL_KEY, DEFAULT_NOTIFY_INTERVAL);
      }
      else  // policy = NEVER
      {
        parms_table.remove(MAX_NOTIFY_TIMES_KEY);
        parms_table.remove(NOTIFY_INTERVAL_KEY);
      }
    }
    
    // -javaclass and -parameters belong to registration only; modify uses the -new forms instead.
    if (parms_table.containsKey(MOD_KEY) || parms_table.containsKey(DEL_KEY))
    {
      if (!parms_table.containsKey(TYPE_KEY) || !parms_table.containsKey(DEVICE_CLASS_KEY))
      {
         printit("Missing required parameters on " + (String)parms_table.get("key") + " command","MISSING_PARM2",(String)parms_table.get("key"));
         return false;
      }
      else
      {
         if (parms_table.containsKey(JAVA_CLASS_KEY))
         {
            printit(" The " + JAVA_CLASS_KEY + " parameter is not allowed on the " + (String)parms_table.get("key") + " command","INVALID_PARM",JAVA_CLASS_KEY,(String)parms_table.get("key"));
            return false;
         }   
         if (parms_table.containsKey(FILE_KEY))
         {
            printit(" The " + FILE_KEY + " parameter is not allowed on the " + (String)parms_table.get("key") + " command","INVALID_PARM",FILE_KEY,(String)parms_table.get("key"));
            return false;
         }   
      }
    }
    // The "new" parameters are only allowed on the modify command
    if ((!parms_table.containsKey(NEW_JAVA_CLASS_KEY) && !parms_table.containsKey(NEW_FILE_KEY) && !parms_table.containsKey(NEW_HANDLER_KEY) && !parms_table.containsKey(NEW_NOTIFY_POLICY_KEY) && !parms_table.containsKey(NEW_MAX_NOTIFY_TIMES_KEY) && !parms_table.containsKey(NEW_NOTIFY_INTERVAL_KEY))
        || parms_table.containsKey(MOD_KEY))
    {
       // Reached when none of the six -new value keywords is present or the command is -modify;
       // otherwise the else branch refuses the arguments. A modify always has entries for "key",
       // -modify, -type and -deviceclass, so a size of four or less means nothing else was
       // supplied.
       if (parms_table.containsKey(MOD_KEY))
       {
          if (parms_table.size() <= 4 )
          {
            printit("At least one new configuration parameter must be specified on -modify command","MISSING_MOD_PARMS");
            return false;
          }  
       }       
    }
      
    else
    {
      printit("Invalid parameters on " + (String)parms_table.get("key") + " command","INVALID_PARMS",(String)parms_table.get("key"));
      return false;
    }
    // Catches -list combined with any other element; a lone -list already returned earlier.
    if (parms_table.containsKey(LIST_KEY) && (args.length > 1))
    {
      printit("Invalid parameters on " + (String)parms_table.get("key") + " command","INVALID_PARMS",(String)parms_table.get("key"));
        return false;
    }  
    return true;
  }

  /**
   * Regroups raw arguments. Any element exactly equal to a keyword starts a new group, and the
   * non-keyword words after it are joined with single spaces into one element. For example,
   * ["-type","My","Job","-register"] becomes ["-type","My Job","-register"]. An uppercase "-TYPE"
   * is not an exact match, so it is joined into the preceding parameter.
   */
  String[] GetInput(String[] inargs)
  {
     boolean got_key = false;
     int index = 0;
     boolean found = false;
     String token = null;
     StringBuffer parms = new StringBuffer();
     Vector v = new Vector();
     String[] attrs = null;

     while (index <= inargs.length -1)
     {
        found = false;
        token = inargs[index];   
        // Check entire token against key list
        for (int j = 0; j < key_list.length; j++)
        {
          if (key_list[j].equals(token))
            found = true;
        }
        
        // Found a command token
        if (found)
        {
          // is this the first command keyword found
          if (!got_key)
              got_key = true;
          else
          {
              // store preceding parameters
               if (parms.length() > 0)
                 v.addElement(parms.toString());
          }
          v.addElement(token);
          // A fresh buffer after each keyword keeps the words of one parameter out of the next.
          parms = new StringBuffer();
          index++;
        }
        else if (!got_key)
        {
           // Words before any keyword are kept as separate elements; ParseInput then refuses them,
           // since none is a keyword.
           v.addElement(token);
           index++;
        }
        
        // Store parameter 
        else
        {
          if (parms.length() == 0)
            parms.append(token);
          else
             parms.append(" " + token); 
          index++;
        }  
     }
     // Flushes the words after the last keyword, which no later keyword would otherwise store.
     if (parms.length() > 0)
       v.addElement(parms.toString());

     attrs = new String[v.size()];
     v.copyInto(attrs);
     return attrs;
  }
    
  /**
   * Returns true unconditionally, so the register and modify branches never stop at this call.
   */
  boolean CheckParms()
  {
     return true;
  }

  // Double single quotes so a value can be used inside a SQL string literal
  String escapeSql(String value)
  {
     // For example, it's becomes it''s, and null passes through as null.
     return value == null ? null : value.replace("'", "''");
  }
    
  /**
   * Inserts one Submitted_Job row for the job type and returns false after printing a message on
   * any failure. The argument "job" or "JOB" submits with default attributes; any other value is
   * read as a properties file path. From jobclass_attrs only NOTIFICATION_POLICY is read, and it
   * decides SEND_NOTIFICATION.
   */
  boolean SubmitJob(String submit_file,long DC_id,String JobType,HashMap jobclass_attrs)
  {
    HashMap job_attrs = new HashMap();
    HashMap jobParms = new HashMap();
    
    try
    {
      // With policy ALWAYS, SEND_NOTIFICATION starts as "T" in both branches. A value from the
      // file can only keep it, because anything else is rejected below.
      String notify_policy = (String)jobclass_attrs.get("NOTIFICATION_POLICY");
      // Force notify policy of ALWAYS to require notification on initial enrollment
      if (notify_policy != null && notify_policy.equals("ALWAYS"))
        job_attrs.put("SEND_NOTIFICATION","T");
    
      // submit job with no parms
      if (submit_file.equals("job") || submit_file.equals("JOB"))
      {
         // The default job gets the current time as activation, a fixed expiration, priority 1 and
         // enrollment type 1.
         job_attrs.put("JOB_TYPE",JobType);
         job_attrs.put("TARGET_DEVCLASS_ID",new Long(DC_id));
         job_attrs.put("ACTIVATION_TIME", new GregorianCalendar().getTime());
         job_attrs.put("EXPIRATION_TIME", new GregorianCalendar(2099, 11, 31).getTime());
         job_attrs.put("JOB_PRIORITY",new Long(1));
         job_attrs.put("ENROLLMENT_JOB_TYPE", new Integer(1)); // Enrollment
         DM_API.insert("Submitted_Job",job_attrs); 
      }
      else // parms specified
      {
        // Timestamps in the file must follow this pattern: year-month-day, a literal T, then
        // 24-hour time. parse throws ParseException when the text does not match, and the catch at
        // the end turns that into a false result.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String value;
        int process_type = 1; // enrollment
        FileInputStream in = new FileInputStream(submit_file);
        Properties props = new Properties();
        // The finally block closes the stream even when load fails.
        try
        {
          props.load(in);
        }
        finally
        {
          in.close();
        }
        HashMap map = new HashMap();
        Set set = props.entrySet();
        Iterator itr = set.iterator();
        // Convert parms to hashmap
        while (itr.hasNext())
        {
          Map.Entry e = (Map.Entry) itr.next();
          // Property names are uppercased so the lookups below match whatever case the file used;
          // values keep their case.
          map.put(((String)e.getKey()).toUpperCase(),e.getValue());
        } 
        job_attrs.put("JOB_TYPE",JobType);
        job_attrs.put("TARGET_DEVCLASS_ID",new Long(DC_id));
        // PRIORITY, like INTERVAL below, must be a decimal integer. A non-numeric value throws
        // NumberFormatException, which the catch at the end reports as a submission error.
        if ( (value = (String)map.get("PRIORITY")) != null)
          job_attrs.put("JOB_PRIORITY",new Long(value));
        else     
          job_attrs.put("JOB_PRIORITY",new Long(1));
          
        if ((value = (String)map.get("ACTIVATION_TIME")) != null)
        {
          Date d = df.parse(value); 
          job_attrs.put("ACTIVATION_TIME",d);
        }
        else   
          job_attrs.put("ACTIVATION_TIME", new GregorianCalendar().getTime());
          
        if ((value = (String)map.get("EXPIRATION_TIME")) != null)
        {
          Date d = df.parse(value);
          job_attrs.put("EXPIRATION_TIME",d);
        }
        else
          job_attrs.put("EXPIRATION_TIME", new GregorianCalendar(2099, 11, 31).getTime());
            
        if ( (value = (String)map.get("DESCRIPTION")) != null)
          job_attrs.put("JOB_DESCRIPTION", value);
          
        if ( (value = (String)map.get("INTERVAL")) != null)
          job_attrs.put("INTERVAL", new Long(value.trim()));
            
        if ((value = (String)map.get("INTERVAL_UNIT")) != null)
          job_attrs.put("INTERVAL_UNIT", value.trim().toUpperCase());
            
        // With policy ALWAYS the file value must be T, and with NEVER it must not be T. Otherwise
        // the trimmed uppercase value is stored, replacing any preset.
        if ( (value = (String)map.get("SEND_NOTIFICATION")) != null)
        {
          value = value.trim().toUpperCase();
          
          // Verify SEND_NOTIFICATION is T if notifypolicy == ALWAYS
          if (notify_policy != null && notify_policy.equals("ALWAYS") && !value.equals("T"))
          {
            printit("Error submitting initial job - SEND_NOTIFICATION must be T if notifypolicy = ALWAYS",
              "SUBMIT_JOB_EXCEPT","SEND_NOTIFICATION must be T if notifypolicy = ALWAYS");
            return false; 
          }
                
          // Verify SEND_NOTIFICATION is F if notifypolicy == NEVER
          else
          {
            if (notify_policy != null && notify_policy.equals("NEVER") && value.equals("T"))
            {
              printit("Error submitting initial job - SEND_NOTIFICATION must be F if notifypolicy = NEVER",
                "SUBMIT_JOB_EXCEPT","SEND_NOTIFICATION must be F if notifypolicy = NEVER");
              return false; 
            }
            job_attrs.put("SEND_NOTIFICATION", value.trim().toUpperCase());
          }
        }
      
       // Determine whether existing devices
       boolean existing_devices = false;
       // Only the text TRUE, in any case, selects process type 2; any other value keeps enrollment
       // type 1.
       if ((value = (String)map.get("EXISTING_DEVICES")) != null && (value.trim().toUpperCase()).equals("TRUE"))
       {
          existing_devices = true;
          process_type = 2;
       }

       // process job parms looking for "JOB_PARM.1", then "JOB_PARM.2", etc.
       for (int i = 1; i < 10000; i++)
       {
         // Job parameters are read from consecutive keys JOB_PARM.1, JOB_PARM.2 and so on,
         // stopping at the first missing number, so a gap hides every later entry; at most 9999
         // are read. Each value is split at its first '='. For example, JOB_PARM.1=port=80 gives
         // the parameter port with value 80. Entries without '=' are skipped.
         String key = "JOB_PARM." + (new Integer(i)).toString();
         if (map.get(key) == null)
           break;
         else
         {
           String job_parm = ((String)map.get(key)).trim();
           int j;
           if ( (j = job_parm.indexOf("=")) != -1)
           {
             key = job_parm.substring(0,j);
             key = key.trim();
             value = job_parm.substring(j+1);
             value = value.trim();
             jobParms.put(key,value);
           }
         }
       }
       // JOB_PARMS is added only when at least one name/value pair was found.
       if (jobParms.size() > 0)
       job_attrs.put("JOB_PARMS",jobParms); 
       job_attrs.put("ENROLLMENT_JOB_TYPE", new Integer(process_type));
       DM_API.insert("Submitted_Job",job_attrs);
     }//else  
    }//try
    catch(Exception dme)
    {
       // Catches every exception type, so file, number and date errors all end here with their
       // message.
       printit("Error submitting initial job - " + dme.getMessage(),"SUBMIT_JOB_EXCEPT",dme.getMessage());
       return false;
    }
    return true;
  }
    
  
  /**
   * Builds an inventory table definition from database column metadata, with one column definition
   * per metadata row. On a DMCommonException the definition is returned with no columns rather
   * than null, so callers see every column as absent.
   */
  InventoryTableDef getMetaDataInfo(String table_name)
  {
     HashMap rec;
     InventoryTableDef table_def = new InventoryTableDef(table_name, table_name);
     DBRequest dbReq = new DBRequest();
     ArrayList list;

     // Get column metadata
     try
     {
         list = dbReq.getColumnMetaData(table_name);
     } 
     catch (DMCommonException dme){return(table_def);}
         
     for (int ii=0;ii<list.size();ii++)
     {
         rec = (HashMap) list.get(ii);
         InventoryColumnDef col_def = new InventoryColumnDef();                             
         col_def.setColumnName((String)rec.get("COLUMN_NAME"));
         col_def.setColumnDataType((Integer)rec.get("DATA_TYPE"));         
         col_def.setColumnType((String)rec.get("DATA_TYPE_NAME"));
         // MAX_SIZE is expected as an Integer and widened to long for the column definition.
         col_def.setMaxLength(((Integer)rec.get("MAX_SIZE")).longValue());                  
         table_def.put(col_def.getColumnName(),col_def);                  
     }
     return(table_def);
  }

  // Print a message with 2 parms
  void printit(String s,String key,Object p1,Object p2)
  {
    // Prints the catalog text for key with both parameters when the catalog loaded, otherwise the
    // fallback text s. Any key except CMD_WORKED also becomes error_message. A key missing from
    // the catalog prints the fallback and the key name instead and leaves error_message unchanged.
    try
    {
      if (cat != null)
        System.out.println(cat.getMessage(key,p1,p2)); 
      else
        System.out.println(s);
      if (!key.equals("CMD_WORKED"))    
        error_message = (cat != null) ? cat.getMessage(key,p1,p2) : s; 
    }
    catch(MissingResourceException m)
    {
        System.out.println(s);
        System.out.println("Can't find Message key - " + key);
    }  
  }   
  
  // Print a message with 1 parm
  void printit(String s,String key,Object p1)
  {
    // Same catalog-or-fallback rule and error_message handling as the two-parameter form, with one
    // parameter.
    try
    {
      if (cat != null)
        System.out.println(cat.getMessage(key,p1));   
      else
        System.out.println(s);
      if (!key.equals("CMD_WORKED"))    
        error_message = (cat != null) ? cat.getMessage(key,p1) : s; 
    }
    catch(MissingResourceException m)
    {
        System.out.println(s);
        System.out.println("Can't find Message key - " + key);
    }
  
  } 
  
  // Print a message with no parm
  void printit(String s,String key)
  {
    // No-parameter form, used for messages whose text has no placeholders, such as help lines and
    // fixed errors.
    try
    {
      if (cat != null)
        System.out.println(cat.getMessage(key));    
      else
        System.out.println(s);
      if (!key.equals("CMD_WORKED"))    
        error_message = (cat != null) ? cat.getMessage(key) : s; 
    }
    catch(MissingResourceException m)
    {
        System.out.println(s);
        System.out.println("Can't find Message key - " + key);
    }  
  }
  
  // Return the last error message
  public String getMessage()
  {
      // Returns whatever printit or the parser failure path last stored. It is null after a
      // successful register, delete or modify run.
      return(error_message);
  }

}
