/*
 * Sends HTTP GET notifications to subscribers when device jobs end. Building an instance registers
 * it with the DMS event manager for DeviceJobEndEvent events. processDMSEvents then takes each
 * batch of events and selects matching subscription rows from API_NOTIFICATION_EVENTS by job,
 * device and completion status. It narrows those rows to an exact status match with parse_filter
 * and calls each row's TARGET_URL with the job details as query parameters. Database, URL and I/O
 * exceptions are logged per batch, per event or per subscriber and do not reach the caller.
 */
package com.syrerio.dms.api;

import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.dmserver.event.DMSEvent;
import com.syrerio.dms.dmserver.event.DMSEventFilter;
import com.syrerio.dms.dmserver.event.DMSEventListener;
import com.syrerio.dms.dmserver.event.DMSEventManager;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * APIEventListener registers for job completion event notifications
 * and sends notification messages to subcribers.
 *
 */

public class APIEventListener implements DMSEventListener {
    
    private static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    private static final String NLS_PROPERTIES_FILE = "com.syrerio.dms.api.APIExceptionMsgs";
    
    /**
     * Sets up the listener for DMS Job End Events
     */
    
    public static void init() {
        // The new instance is not kept here; the constructor does the registration, so calling
        // init is what turns notifications on.
        new APIEventListener();
    }

    APIEventListener() {
        DMRASTraceLogger.entry(this, "APIEventListener", DMRASConstants.COMP_API);
        // The single filter names EventType DeviceJobEndEvent. processDMSEvents checks the type
        // again itself, so any other event passed to it is ignored.
        DMSEventFilter[] filters = new DMSEventFilter[1];
        DMSEventFilter filter1 = new DMSEventFilter("API Job Completion event listener");
        filter1.add("EventType", 1, "DeviceJobEndEvent");
        filters[0] = filter1;
        DMSEventManager.addDMSEventListener(this, filters);
        DMRASTraceLogger.exit(this, "APIEventListener", DMRASConstants.COMP_API);
    }
    
    /**
     * Processes the job completion event and sends out notification messages to subscribers.
     * 
     * @param eventVector holds the job end events
     */
    
    public void processDMSEvents(Vector eventVector) {
        
        DMRASTraceLogger.entry(this, "processDMSEvents", DMRASConstants.COMP_API);
        
        // Look for qualified clients to process this event... if none, then this call is
        //    quite redundant..
        
        try {
            // A count with no where clause tells whether any subscription exists at all; with zero
            // rows the whole batch is skipped before any event is read.
            long cnt = DM_API.count("API_NOTIFICATION_EVENTS",null);
            if(cnt == 0){
                DMRASTraceLogger.exit(this, "processDMSEvents", DMRASConstants.COMP_API);
                return;
            }
        } catch (DMAPIException dme) {
            // If the count itself fails, the whole batch is dropped after logging, so none of
            // these events produces a notification.
            DMRASTraceLogger.exception(this,"processDMSEventsr", DMRASConstants.COMP_API, dme);
            DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR,this,
                "processDMSEvents","DMS_SERVEREXCEPTION_PARM",dme);
            DMRASTraceLogger.exit(this, "processDMSEvents", DMRASConstants.COMP_API);
            return;
        }
        
        Enumeration e = eventVector.elements();

            //
            // 1. Get events from queue
            // 2. Look for qualified client to process event
            // 3. Construct message for API notification
            // 4. Send message
            // 5. Log failure, if any
        
            while(e.hasMoreElements()) {
                DMSEvent event = (DMSEvent) e.nextElement();
        
                // Null entries in the vector are skipped.
                if(event != null) {
                    String event_type = (String) event.getSlotValue("EventType");
		DMRASTraceLogger.debug(1048576L, this, "processDMSEvents", 
		    DMRASConstants.COMP_API, new StringBuffer().append("Event - ").append(event.toString()).toString());

		    // Only DeviceJobEndEvent events are handled; any other type is traced and then
		    // dropped.
		    if (event_type.equals("DeviceJobEndEvent")) {
        		String jobCompletionStatus = (String) event.getSlotValue("JobCompletionStatus");
        		// The JobId and DeviceId slots are cast to Long and unboxed so they can be written
        		// into both the SQL text and the URL.
        		long jobid = ((Long)event.getSlotValue("JobId")).longValue();
        		long devid = ((Long)event.getSlotValue("DeviceId")).longValue();
        
        		// Look for qualified clients to process this event.
        		
        		try {
        		    // Example for job 12, device 7, status FAILED: WHERE JOB_ID=12 AND EVENT_TYPE
        		    // = 'DeviceJobEndEvent' AND (FILTER IS NULL OR FILTER LIKE '%FAILED%') AND
        		    // (DEVICE_ID = -1 OR DEVICE_ID = 7). A null FILTER matches every status, and a
        		    // DEVICE_ID of -1 matches every device.
        		    String whereClause = new StringBuffer().append("WHERE JOB_ID=").append(jobid).append(
                                    " AND EVENT_TYPE = '").append("DeviceJobEndEvent").append("'").append(
                                    " AND (FILTER IS NULL OR FILTER LIKE '%").append(quoteLiteral(jobCompletionStatus)).append(
                                    "%') ").append(
                                    " AND (DEVICE_ID = -1 OR DEVICE_ID = ").append(devid).append(")").toString();
        		    
                            // If this read fails, the catch below skips every subscriber of this
                            // event only, and the outer loop goes on to the next event.
                            java.util.ArrayList records = DM_API.read("API_NOTIFICATION_EVENTS",null,whereClause,null, -1L);
        
                            // SEND HttpURL request to each client found!
        
                            for(int i = 0; i < records.size(); i++) {
                                HashMap rec = (HashMap) records.get(i);
        
                                // Filter out if qualifications are not met...
        
                                String filter = (String) rec.get("FILTER");
                                java.util.ArrayList comp_statuses;
                                // LIKE is only a substring test, so the exact token check here
                                // drops rows that merely contain the status. For status OK and
                                // filter "NOT_OK,ERROR", LIKE matches, but the tokens [NOT_OK,
                                // ERROR] do not contain OK, so the row is skipped. Tokens are not
                                // trimmed, so "A, B" yields " B".
                                if(filter != null) {
                                    comp_statuses = parse_filter(filter);
                                    if(!comp_statuses.contains(jobCompletionStatus)) continue;
                                }
        
                                // construct HttpURL message 
        
                                StringBuffer url_buffer = new StringBuffer((String) rec.get("TARGET_URL"));
                                String urlstr = url_buffer.toString();
                                if(urlstr.indexOf("?") == -1)
                                    url_buffer.append("?");
                                else
                                    url_buffer.append("&");
        
                                url_buffer.append("notificationID").append("=").append(rec.get("NOTIFICATION_ID")).append("&");
                                url_buffer.append("event").append("=").append("DeviceJobEndEvent").append("&");
                                url_buffer.append("jobID").append("=").append((new Long(jobid)).toString()).append("&");
                                url_buffer.append("deviceID").append("=").append((new Long(devid)).toString()).append("&");
                                url_buffer.append("status").append("=").append(jobCompletionStatus);
        
                                // prepare and send message as HTTP GET..
        
                                urlstr = url_buffer.toString();
        
                                try {
                                    URL url = new URL(urlstr);
                                    HttpURLConnection urlcon = (HttpURLConnection) url.openConnection();
                                    // setFollowRedirects is a static HttpURLConnection setting, so
                                    // it applies to connections across the whole JVM, not just to
                                    // this one.
                                    HttpURLConnection.setFollowRedirects(true);
                                    DMRASTraceLogger.debug(1048576L, this, "processDMSEvents", 
                                        DMRASConstants.COMP_API, new StringBuffer().append("Send HTTP get request - ").append(urlstr).toString());
                                    int response_code;
                                    // Reading the code inside this try lets the finally disconnect
                                    // whether or not connect or getResponseCode throws. An
                                    // IOException from either call goes to the catch below.
                                    try {
                                        urlcon.connect();
        
                                        // process response codes !!!
        
                                        response_code = urlcon.getResponseCode();
                                    } finally {
                                        urlcon.disconnect();
                                    }
        
                                    // Any code other than 200 counts as a failure, including other
                                    // 2xx codes. It is logged as a warning, and the loop continues
                                    // with the next subscriber.
                                    if(response_code != HttpURLConnection.HTTP_OK) { // Get Request response codes
                                        DMRASTraceLogger.debug(1048576L, this, "processDMSEvents", 
                                            DMRASConstants.COMP_API, new StringBuffer().append("HTTP Get request failed to - ").append(urlstr).append(" - ").append(response_code).toString());
                                        DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_WARNING,this,
                                            "processDMSEvents","API_NOTIFICATION_MSG_FAILED", urlstr, new Integer(response_code));
                                    }
                                } catch (MalformedURLException e2) {
                                    // A bad URL or I/O error for one subscriber is logged, and the
                                    // remaining subscribers of the event are still called.
                                    DMRASTraceLogger.exception(this,"processDMSEvents", DMRASConstants.COMP_API, e2);
                                    DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR,this,
                                        "processDMSEvents","DMS_SERVEREXCEPTION_PARM", e2);
                                } catch (IOException e3) {
                                    DMRASTraceLogger.exception(this,"processDMSEvents", DMRASConstants.COMP_API, e3);
                                    DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR,this,
                                        "processDMSEvents","DMS_SERVEREXCEPTION_PARM", e3);
                                }
                            }
                        } catch (DMAPIException e1) {
                            DMRASTraceLogger.exception(this,"processDMSEvents", DMRASConstants.COMP_API, e1);
                            DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR,this,
                                "processDMSEvents","DMS_SERVEREXCEPTION_PARM", e1);                    
                        }
                    }
                }    
            }
            DMRASTraceLogger.exit(this, "processDMSEvents", DMRASConstants.COMP_API);
	}
    
	/**
	 * Doubles each single quote so the status can sit inside the SQL string literal: O'K becomes
	 * O''K. A null value returns null.
	 */
	private static String quoteLiteral(String value){
		if(value == null) return null;
		StringBuffer sb = new StringBuffer(value.length());
		for(int i = 0; i < value.length(); i++){
			char c = value.charAt(i);
			if(c == '\'') sb.append('\'');
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * StringTokenizer drops empty tokens, so "A,,B" gives [A, B] and "" gives an empty list; the
	 * tokens are compared exactly against the status.
	 */
	private java.util.ArrayList parse_filter(String filter){
	
		// parse comma return ArrayList of status tokens
		ArrayList list = new ArrayList();
		java.util.StringTokenizer stk = new java.util.StringTokenizer(filter, ",");
		while(stk.hasMoreTokens()){
			list.add(stk.nextToken());
		}	
		return list;
	}    
}
