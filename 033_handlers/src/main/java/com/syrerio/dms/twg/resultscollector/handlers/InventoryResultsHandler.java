/*
 * Builds an XML inventory report for each completed job and passes it to ResultsCollectorService
 * for storage. handleEvent loops over the jobs, calls buildResult for each one and wraps the
 * serialized stream in a DeviceJobResult carrying the job's distribution, application, device and
 * job ids. buildResult creates a Report element with a DIST_ID and a DeviceResults element holding
 * the device name and type. Inside that is an INVENTORY element with the status, date, local
 * address, option, job parameters, the solicited flag and one Table element for each inventory
 * table that has rows. Whether the distribution id is set, and how it compares with the text
 * "NULL", decides which optional elements appear.
 */
package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.api.service.DeviceManagerService;
import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.twg.api.TWGDBConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorService;
import com.syrerio.dms.twg.resultscollector.types.CompletedJob;
import com.syrerio.dms.twg.resultscollector.types.DeviceJobResult;
import com.syrerio.dms.twg.resultscollector.types.InvTable;
import com.syrerio.dms.twg.resultscollector.types.InvTableColumn;
import com.syrerio.dms.twg.resultscollector.types.InvTableRow;
import com.syrerio.dms.twg.resultscollector.types.XMLParser;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Element;

/**
 *  Package the results of an inventory job into a tmf_teb style report.
 */
public class InventoryResultsHandler
    extends AbstractResultsHandler
    implements TWGDBConstants, DBConstants 
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft \n<Leonardo program number> \n(C)Copyright Examplesoft 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";
    private ResultsCollectorService rcService;
    private DeviceManagerService deviceManagerService;

    private static final int REGULAR = 0;
    private static final int AUXILLARY = 1;

    private static final String REPORT = "Report";
    private static final String DEVICERESULTS = "DeviceResults";
    private static final String DEVICENAME = "DeviceName";
    private static final String DEVICETYPE = "DeviceType";
    private static final String INVENTORY = "INVENTORY";
    private static final String RESULT = "Result";
    private static final String MESSAGE = "Message";
    private static final String DATE = "Date";
    private static final String OPTION = "Option";
    private static final String COMPUTER_SYS_ID = "COMPUTER_SYS_ID";
    private static final String RECORD_TIME = "RECORD_TIME";
	private static final String TME_OBJECT_ID = "TME_OBJECT_ID";
	private static final String TME_OBJECT_LABEL = "TME_OBJECT_LABEL";
    private static final String TABLE = "Table";
    private static final String OPERATION = "Operation";
    private static final String NAME = "name";
    private static final String ROW = "Row";
    private static final String COLUMN = "Column";
    private static final String INV_SCAN_ID = "inventory_scan_id";
    private static final String SOLICITED = "solicited";
    private static final String NULL = "NULL";

    /**
     * A BeansException from the service lookup is wrapped, so callers deal only with
     * ResultsCollectorException.
     */
    public InventoryResultsHandler()
        throws ResultsCollectorException  
    {
        try
        {
            this.rcService = ResultsCollectorService.getInstance();
            this.deviceManagerService = ManagementServiceFactory.getDeviceManagerService();
        }
        catch ( BeansException be )
        {
            throw new ResultsCollectorException(be);
        }
    }

    /**
     *  Builds an inventory report for each completed job and stores it
     *  as a device job result.
     *  Throws ResultsCollectorException
     */
    public void handleEvent(CompletedJob[] jobs)
        throws ResultsCollectorException            
    {
        Tracer t = Tracer.getTracer(this, "handleEvent",
                4);


        // Jobs are stored one at a time: if buildResult or insertResult throws, jobs already
        // inserted stay stored, the rest are not processed and t.exit is not reached.
        for (int i = 0; i < jobs.length; i++)
        {  
            t.debug("Processing report for an inventory job.");
            InputStream inv = buildResult(jobs[i]);
            DeviceJobResult dr = 
                    new DeviceJobResult(jobs[i].getDistributionId(), jobs[i].getApplicationName(), inv,  jobs[i].getDeviceId(), jobs[i].getDeviceName(), jobs[i].getDeviceClassName(), jobs[i].getJobId()
);
            rcService.insertResult(dr);
        }

        t.exit();


    }    // end of handleEvent() method


    /**
     *  Returns the XML packaged into a byte stream using the TEB
     *  XML schema.
     */
    public InputStream buildResult(CompletedJob job)
        throws ResultsCollectorException            
    {

        Tracer t = Tracer.getTracer(this, "buildResult",
                4);


        // local vars

        long deviceId = (long)job.getDeviceId();
        String deviceName = (String)job.getDeviceName();
        String deviceType = (String) job.getDeviceClassName();
		String distributionId = job.getDistributionId();
		
        // create the TMF TEB structure.
        XMLParser xml = new XMLParser();

        Element top = xml.addChild(REPORT);
  		// DIST_ID is written in both branches, so the element is always present even without a
  		// distribution.
  		if (distributionId != null)
  			xml.addChild(top, "DIST_ID",  (String) distributionId);
  		else
  			xml.addChild(top, "DIST_ID",  (String) null);


		                        
        // DeviceResults
        Element deviceResultsElement = xml.addChild(top,DEVICERESULTS);
            xml.addChild(deviceResultsElement, DEVICENAME, job.getDeviceName());
            xml.addChild(deviceResultsElement, DEVICETYPE,  job.getDeviceClassName());
            // INVENTORY operation object            
            Element inv = xml.addChild(deviceResultsElement, INVENTORY );
            // Only a null id is tested here, while the checks below also exclude the text "NULL"
            // in any case. For example, distributionId "null" gets Result and Message but no job
            // parameters, and solicited is "false".
            if (distributionId != null)
            {            
                xml.addChild(inv, RESULT,  (String)job.getJobCompletionStatus());
                xml.addChild(inv, MESSAGE, (String)job.getMessage());
            }   
            // currentDate and convertDate are inherited from AbstractResultsHandler.
            xml.addChild(inv, DATE,  (String) currentDate() );
            xml.addChild(inv, COMPUTER_SYS_ID,   (String)job.getDeviceLocalAddress());
            // The Option element is always set to "UPDATE".
            xml.addChild(inv, OPTION,    (String)"UPDATE"); 
            if (distributionId != null && !distributionId.equalsIgnoreCase(NULL))
            {
	            // Every job parameter except the scan type is copied; the scan type is used later
	            // to pick the tables.
	            Iterator jpi = job.getJobParameters().keySet().iterator();
	            for (;jpi!=null && jpi.hasNext();)
	            {
	                String pid = (String)jpi.next();
	                String pval = (String)job.getJobParameters().get(pid);
	                if (!pid.equals("DMS__INV_SCAN_TYPE_PARM"))
	                    xml.addJobParmChild(inv, pid, pval);
	            }
	             // The scan id is read from the TWG job parameters, not the regular ones, and
	             // written through toString.
	             Object obj_scan_id = job.getTwgJobParameters().get(INV_SCAN_ID);
	            if (obj_scan_id != null)
	            {
	                String requestId = null;
	                requestId = obj_scan_id.toString();
	                xml.addJobParmChild(inv, INV_SCAN_ID, requestId);
	            }
            }

            
            // solicited only when the job belongs to a distribution
            xml.addJobParmChild(inv, SOLICITED, 
            	(distributionId != null && !distributionId.equalsIgnoreCase(NULL))? "true" : "false");
                         
            //Get each table corresponding to the inventory scan type
            InvTable tables[] = InvTable.getTableArray((String)job.getJobParameters().get("DMS__INV_SCAN_TYPE_PARM"),deviceType, deviceName, deviceId, job.getJobParameters());
            // Tables are chosen from the scan type parameter plus the device type, name and id and
            // the full parameter map.
            for (int x = 0; x < tables.length; x++)
            {

                InvTableRow rows [] = (tables[x]).getTableRows();
               // A table with no rows produces no Table element at all.
               if (rows.length > 0)
               {

                    String tableName = (tables[x]).getName();
                    Element tableElement = xml.addChild(inv, TABLE);
                    HashMap attr = new HashMap();
                    // Each Table element carries the attributes Operation="Insert" and name set to
                    // the table's name.
                    attr.put(OPERATION, "Insert");
                    attr.put(NAME, tableName);
                    xml.addAttributes(tableElement, attr);
                    
                    for (int i =0;i < rows.length; i++)
                    {


                        InvTableRow row = rows[i];
                        InvTableColumn cols [] = row.getColArray();
                        Element rowElement = xml.addChild(tableElement, ROW);
                        // The same index j reads the column metadata and row.getValue(j), so row
                        // values must line up with the column array.
                        for (int j = 0; j < cols.length;j++)
                        {
                            InvTableColumn col = cols[j];
                            // Columns named RECORD_TIME in any letter case get no Column element.
                            if ( (col.getName()).equalsIgnoreCase(RECORD_TIME) )
                                t.debug("Skipping record_time");
                            else
                            {    
                            	Object objColValue = row.getValue(j);
	                            Element columnElement = xml.addChild(rowElement, COLUMN);
	                            xml.addAttributes(columnElement, col.getTagAttributes());
	                            // A null value becomes the literal text "NULL"; non-null values of
	                            // DATE columns are reformatted by convertDate, and all others pass
	                            // through unchanged.
	                            if (objColValue == null)
	                                objColValue = NULL;
	                            else if (col.getType().equals("DATE"))
	                                objColValue = convertDate(objColValue.toString());
	                            xml.addChild(columnElement, "value", objColValue);
                            }    
                        }
                    }
                }
            }            


        t.debug( "xml report: \n", xml);
        t.exit();

        // The report is logged before it is serialized, and the returned stream is what
        // handleEvent stores.
        return xml.serialize();
    }
    
    private boolean isSoftwareScan(CompletedJob job) {
    	String mvsSwScan = ((String)job.getJobParameters().
				get("DMS__INV_SCAN_TYPE_PARM")).toUpperCase();
    	return (mvsSwScan.indexOf("SOFTWARE") > 0);
    }
}
