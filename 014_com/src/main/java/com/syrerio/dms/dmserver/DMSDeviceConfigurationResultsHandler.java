/*
 * Records the outcome of device configuration jobs in a device's inventory. The per-device
 * handleResults uses the job's returned list directly when it has entries, and otherwise calls
 * getInventoryFromConfigParms to turn the job's configuration parameters into table updates. That
 * method loads, per device class and job type, a template mapping each parameter key to an
 * inventory table and column. It keeps the template in a static cache shared by all instances and
 * groups matching parameter values into one InventoryUpdate per table.
 */
package com.syrerio.dms.dmserver;

import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_DeviceClass;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** 
	This class is the default results handler for DEVICE CONFIGURATION jobs.
*/

public class DMSDeviceConfigurationResultsHandler implements ResultsHandlerInterface
{
    public static final String copyright =
    "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
    /**
     * Maps "shortClassName:jobType" to a map of parameter key -> {table name, column name};
     * entries are never removed here, so template changes in the database are not picked up while
     * the class stays loaded.
     */
    private static Map job_parms_table = Collections.synchronizedMap(new HashMap());

	  public void handleResults(Object results, ArrayList deviceNames, String deviceClassName, long jobID, String jobCompStatus, 
                               String message, String jobType, HashMap job_parms) throws DeviceManagementException
   {
   }

   public void handleResults(Object results, PervasiveDeviceID pervasiveDeviceID, long jobID, String jobCompStatus, 
                             String message, String jobType, HashMap job_parms ) throws DeviceManagementException
   {

    DMRASTraceLogger.entry(this,"handleResults",DMRASConstants.COMP_DMSERVER,
                     "pervasiveDeviceID = " + pervasiveDeviceID + " jobID = " +  jobID + " jobtype = " + jobType);

    ArrayList inventoryData = (ArrayList) results;

    // Any status other than exactly "OK" returns without touching the inventory.
    if (!jobCompStatus.equals("OK"))
    {
     //   if we're not OK then the results are not valid

     DMRASTraceLogger.exit(this,"handleResults",DMRASConstants.COMP_DMSERVER);
    
     return;
     
    }   

    if ((inventoryData != null) && (inventoryData.size() > 0))
    {
       DeviceManagementServerServlet.getDeviceManagementAPIWrapper().updateInventoryOfDevice( pervasiveDeviceID, results, "UPDATE" );
    }
    else
    {
       // An empty or null result list falls back to the job parameters; with no parameters nothing
       // is written.
       if (job_parms != null)
       {
          inventoryData = getInventoryFromConfigParms(pervasiveDeviceID, job_parms, jobType);
          if ((inventoryData != null) && (inventoryData.size() > 0))
          {
             DeviceManagementServerServlet.getDeviceManagementAPIWrapper().updateInventoryOfDevice( pervasiveDeviceID, inventoryData, "UPDATE" );
          }
       }  
    }

    DMRASTraceLogger.exit(this,"handleResults",DMRASConstants.COMP_DMSERVER);

   }

   public ArrayList getInventoryFromConfigParms(PervasiveDeviceID pervasiveDeviceID, HashMap job_parms, String jobType)
   {

    long devclass_id = pervasiveDeviceID.getDeviceClassID();
    String devclass_name = pervasiveDeviceID.getDeviceCommunicationManagerShortClassName();

    HashMap parmkey_table = null;

    // The template is read once per device class short name and job type, then reused. Two threads
    // missing the cache at the same time can both query and store it; the later put replaces the
    // earlier.
    if ((parmkey_table = (HashMap)job_parms_table.get(devclass_name + ":" + jobType)) == null)
    {
        DMRASTraceLogger.debug(this,"getInventoryFromConfigParms",DMRASConstants.COMP_DMSERVER,
                              "Cache job_parms_template for - " + devclass_name + ":" + jobType);

       // Selects template rows for this class and job type that name an inventory table and whose
       // TYPE is not 'Tab'. The job type goes through quoteLiteral so a quote in it cannot end the
       // SQL literal, while the class id is a long and needs no quoting.
       String sql = "WHERE DEVICE_CLASS_ID = " + devclass_id + 
                    " AND  JOB_TYPE = '" + quoteLiteral(jobType) + "' AND TYPE <> " +
				                             "'Tab'"   +
					                         " AND INV_TABLE_NAME IS NOT NULL ";

       ArrayList col_list = new ArrayList(3);
	    col_list.add("INV_TABLE_NAME");
	    col_list.add("INV_COLUMN_NAME");
	    col_list.add("PARM_KEY");

       ArrayList return_list = null;

       try
       {
          return_list = DM_DeviceClass.readJobParmTemplate(col_list, sql, null, -1L);
       }
       catch (DMAPIException dme)
       {
        DMRASTraceLogger.exception(this,"getInventoryFromConfigParms",DMRASConstants.COMP_DMSERVER,dme);
        DMRASTraceLogger.exit(this,"getInventoryFromConfigParms",DMRASConstants.COMP_DMSERVER);
        // A failed read returns null without caching, so the next call tries again; handleResults
        // treats null as nothing to update.
        return null;
       }

       parmkey_table = new HashMap();

       Iterator itr = return_list.iterator();

       while (itr.hasNext()) 
       {
          HashMap job_parm_entry = (HashMap) itr.next();

          String parm_key = (String) job_parm_entry.get("PARM_KEY");
          String table_name = (String) job_parm_entry.get("INV_TABLE_NAME");

          String col_name = (String) job_parm_entry.get("INV_COLUMN_NAME");
          // Rows lacking a table or column name are left out, so their parameters are ignored
          // later.
          if ((table_name != null) && (col_name != null))
          {
           parmkey_table.put(parm_key, new String[] {table_name, col_name});
          }
       }
       job_parms_table.put(devclass_name + ":" + jobType, parmkey_table);
    }

    HashMap update_table = new HashMap();
    Set set = job_parms.entrySet();
    Iterator itr2 = set.iterator();
    while (itr2.hasNext())
    {
       Map.Entry e = (Map.Entry)itr2.next();

       String cfg_parm_key = (String)e.getKey();
       String cfg_parm_value = (String)e.getValue();

       // Parameters with no template entry are skipped. Example: with ip -> (T1, C1) and name ->
       // (T1, C2), parameters {ip=a, name=b, other=c} give one InventoryUpdate for T1 with value
       // clauses C1=a and C2=b.
       if (parmkey_table.containsKey(cfg_parm_key))
       {
         String sl[] = (String[])parmkey_table.get(cfg_parm_key);

         String table_name = sl[0];
         String col_name = sl[1];

         InventoryUpdate update_rec = (InventoryUpdate) update_table.get(table_name);
         if (update_rec == null)
         {
          update_rec = new InventoryUpdate();
          update_rec.setTableName(table_name);
          update_rec.setType("UPDATE");
         }

         update_rec.addValueClause(col_name, cfg_parm_value);
         // Putting an existing record back has no effect; it only matters the first time, when a
         // new record was made.
         update_table.put(table_name, update_rec);

       }
    }

    DMRASTraceLogger.exit(this,"getInventoryFromConfigParms",DMRASConstants.COMP_DMSERVER);

    // Can return an empty list when no parameter matches; handleResults checks the size before
    // updating.
    return new ArrayList(update_table.values());
   }

   /**
    * Doubles each single quote, so "a'b" becomes "a''b", the SQL form of a quote inside a literal;
    * null stays null.
    */
   private static String quoteLiteral(String value)
   {
    if (value == null)
       return null;
    StringBuffer sb = new StringBuffer(value.length() + 8);
    for (int i = 0; i < value.length(); i++)
    {
       char c = value.charAt(i);
       if (c == '\'')
          sb.append('\'');
       sb.append(c);
    }
    return sb.toString();
   }
}
