/*
 * Sends a job-completion notice over JMS to an application that registered for device job end
 * events, then waits for its reply. The constructor reads the enable flags and the reply timeout
 * from configuration. It then looks up the queue connection factory and the request and reply
 * queues through JNDI and opens a started connection that is shared across calls; if setup fails,
 * the connection stays null. notifyApplication reads the registrations from the
 * API_INTERACTIVE_EVENTS table and picks the most specific match. It sends a map message to the
 * request queue and waits on the reply queue for the message whose correlation id is the id of the
 * sent message. A missing or failed connection is rebuilt under a static lock.
 */
package com.syrerio.dms.jobapi.server;

import com.ibm.logging.MessageCatalog;
import com.syrerio.dms.common.CipherUtils;
import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class InteractiveJobs implements DBConstants {
  public static final String copyright = "\n\n(C) Copyright Example Holdings 2000, 2002\n\n";
  private static final String copyrightNotice = "\n\n(C) Copyright Example Holdings 2000, 2002\n\n";

  /**
   * Reference to the message catalog for this class.
   */
  private static MessageCatalog cat=null;
  /**
   * Base name of the resource bundle loaded into the message catalog by the constructor.
   */
  private static final String  NLS_PROPERTIES_FILE = "com.syrerio.dms.dmserver.DeviceManagementServlet";

  /**
   * Keys in the Transaction resource bundle. JMS_PW appears only in a trace message, because
   * decryption is passed the same key as a literal.
   */
  private static final String PROVIDER_KEY = "JMS.PROVIDER_URL";
  private static final String JMS_USER = "JMS.ConUser";
  private static final String JMS_PW = "JMS.ConPassword";
  /**
   * Entry names of the request map message; JOB_TYPE, JOB_COMP_STATUS and JOB_ID are also set as
   * string properties.
   */
  private static final String NOTIFICATION_ID = "notificationID";
  private static final String EVENT_TYPE = "event";
  private static final String JOB_ID = "jobID";
  private static final String DEV_ID = "deviceID";
  private static final String JOB_TYPE = "job_type";
  private static final String JOB_DESCRIPTION = "job_description";
  private static final String JOB_COMP_STATUS = "status";
  /**
   * Only registrations with this event type can match, and this value is sent as the event of
   * every request.
   */
  private static final String DEVICEJOBENDEVENT = "DeviceJobEndEvent";

  /**
   * Notifications go out only when both flags are true; getAllowInteractive returns the same
   * conjunction.
   */
  private boolean allow_interactive = false;
  private boolean enableJMSCommunication = true;
  /**
   * Seconds to wait for a reply; receive gets this value times 1000 as milliseconds.
   */
  private int timeout = 30;
  /**
   * Null when setup failed or was skipped; notifyApplication then creates it under LOCK.
   */
  private QueueConnection conn = null;

  Queue jobRequestQueue = null;
  Queue jobReplyQueue = null;
  QueueConnectionFactory qcf = null;
  String userid = null;
  String password = null;

  /**
   * Static, so reconnects are serialized across all instances, even though each instance holds its
   * own conn.
   */
  private static final Object LOCK = new Object();

  /**
   * Default constructor.  Initialize values used in other methods.
   */
  public InteractiveJobs() throws DeviceManagementException {
    String jms_name_server = null;

    try {                
      // A missing bundle only prints a warning; cat is static, so each construction replaces the
      // catalog that all instances share.
      cat = new MessageCatalog(NLS_PROPERTIES_FILE);
    } catch (MissingResourceException e) {
      System.out.println("The RAS message file, "+NLS_PROPERTIES_FILE+", was not found.  Localized RAS messages cannot be displayed.\n");
    }

    //Interactive is disabled by default.  Read config and enable if requested
    Boolean allowInteractiveConfig = CommonConfig.getDMSAllowInteractiveJobs();
    // A null setting keeps the default of false.
    if (allowInteractiveConfig != null) allow_interactive = allowInteractiveConfig.booleanValue();
    DMRASTraceLogger.debug(1048576L,this,"constructor",DMRASConstants.COMP_API,"ALLOW_INTERACTIVE = " + allow_interactive);
    
    String timeoutConfig = CommonConfig.getDMSInteractiveJobsTimeout();
    // A value that is not an integer throws NumberFormatException out of the constructor.
    if (timeoutConfig != null) timeout = new Integer(timeoutConfig).intValue();
    
    String jmsCommunicationConfig = CommonConfig.getDMSEnableJMSCommunication();
    // Only the text false, in any letter case, disables JMS; any other value keeps it enabled.
    if (jmsCommunicationConfig != null && jmsCommunicationConfig.equalsIgnoreCase("false")) 
    {
    	enableJMSCommunication = false;
    }
    DMRASTraceLogger.debug(1048576L,this,"constructor",DMRASConstants.COMP_API,"DMS_ENABLE_JMS_COMMUNICATION = " + enableJMSCommunication);
    if (enableJMSCommunication == false)
    {
    	DMRASTraceLogger.debug(1048576L,this,"constructor",DMRASConstants.COMP_API,"nojms=true, skip JMS setup");
    	// This return leaves qcf, the queues and conn null; notifyApplication tests
    	// enableJMSCommunication first, so it never touches them.
    	return;
    }

    try {
      //Get name server for get initial connection if defined
      PropertyResourceBundle configBundle = (PropertyResourceBundle) PropertyResourceBundle.getBundle( "Transaction" );
      try {
        jms_name_server = configBundle.getString(PROVIDER_KEY);
      } catch (MissingResourceException mre) {
        // key is not in profile
    	  DMRASTraceLogger.debug(1048576L,this,"constructor",DMRASConstants.COMP_API,"Missing Transaction.properties key - " + PROVIDER_KEY);
      }

      // An empty URL is treated as absent, which selects the default context and the java:comp/env
      // names.
      if (jms_name_server != null && jms_name_server.length() == 0) jms_name_server = null;

      InitialContext context = null;

      if (jms_name_server != null) {
        Hashtable properties = new Hashtable();
        properties.put(Context.PROVIDER_URL, jms_name_server);
        context = new InitialContext(properties);
      } else {
        //No provider URL configured, use the default initial context
        context = new InitialContext();
      }

      //Setup for JMS
      //Look up ConnectionFactory, requestQueue and replyQueue using JNDI
      if (jms_name_server == null) {
        // The lookup names depend on the same test as the context: component environment names for
        // the default context, provider names when a URL is set.
        qcf = (QueueConnectionFactory) context.lookup("java:comp/env/jms/DMJobCompleteQueueFactory");
        jobRequestQueue = (Queue) context.lookup("java:comp/env/jms/DMJobCompleteRequestQueue");
        jobReplyQueue = (Queue) context.lookup("java:comp/env/jms/DMJobCompleteReplyQueue");
      } else {
        qcf = (QueueConnectionFactory) context.lookup("/jms/IBM/DMJobCompleteQueueFactory");
        jobRequestQueue = (Queue) context.lookup("/jms/IBM/DMJobCompleteRequestQueue");
        jobReplyQueue = (Queue) context.lookup("jms/IBM/DMJobCompleteReplyQueue");
      }

      //Set userid and password
      try {
        userid = configBundle.getString(JMS_USER);
      } catch (MissingResourceException mre) {
        // key is not in profile
        DMRASTraceLogger.debug(1048576L,this,"constructor",DMRASConstants.COMP_API,"Missing Transaction.properties key - " + JMS_USER);
      }

      try {
        // A decryption failure leaves password null; the password is used only when userid is set.
        password = CipherUtils.decryptPassword("Transaction","JMS.ConPassword");
      } catch (DMCommonException dme) {
        DMRASTraceLogger.debug(1048576L,this,"constructor",DMRASConstants.COMP_API,"Missing Transaction.properties key - " + JMS_PW);            
      }

      // An empty userid becomes null, so the connection is created without credentials.
      if (userid != null && userid.length() == 0) userid = null;

      //Create queueconnection to server
      if (userid != null) {
        conn = qcf.createQueueConnection(userid, password);
      } else {
        conn = qcf.createQueueConnection();
      }

      // Starting the connection is needed before receivers on its sessions get any messages.
      conn.start();

    } catch (JMSException jme) {
      //Unable to get JMS connection
      DMRASTraceLogger.debug(1048576L,this,"InteractiveJobs",DMRASConstants.COMP_DMSERVER,"Create JMS connection failed. Exception = " + jme.getMessage());
      // If the failure came after the factory lookup, qcf stays set and notifyApplication creates
      // the connection later; a naming failure before the lookup leaves qcf null.
      DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR,this,"InteractiveJobs","DMS_JMS_CONNECT_ERROR", jme);
      conn = null;
    } catch (NamingException nme) {
      //Can not get initial context
      DMRASTraceLogger.debug(1048576L,this,"InteractiveJobs",DMRASConstants.COMP_DMSERVER,"Create JMS connection failed. Exception = " + nme.getMessage());
      DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR,this,"InteractiveJobs","DMS_SERVEREXCEPTION_PARM", nme);
      conn = null;
    }
  }

  /**
   * Method to notify applications registered for job completed events.  Only sends notifications
   * for a DeviceJobEndEvent type.
   *
   * @param pervasiveDeviceID the device id that completed the job.
   * @param dj JMJobInfo object holding the job that completed.
   * @param status completion status of this job.
   * @return int, 1 - the reply timed out, 0 - otherwise.
   */
  public int notifyApplication(PervasiveDeviceID pervasiveDeviceID, JMJobInfo dj, String status) {
    // dj is dereferenced here, before the flag test, so a null dj throws even when notifications
    // are disabled.
    DMRASTraceLogger.entry(this,"notifyApplication",DMRASConstants.COMP_DMSERVER,"jobid = " + dj.getId());

    if (allow_interactive && enableJMSCommunication) {
      try {
        //Populate where predicate
        String whereClause = new StringBuffer().append("WHERE (JOB_ID = -1 OR JOB_ID = ").append(dj.getId())
        .append(")")
        .append(" AND (DEVICE_ID = -1 OR DEVICE_ID = ")
        .append(pervasiveDeviceID.getDeviceID())
        .append(")")
        .toString();

        // Selects each row whose job id and device id either equal this job's and device's or are
        // the wildcard -1. For example, job 42 on device 7 gives WHERE (JOB_ID = -1 OR JOB_ID =
        // 42) AND (DEVICE_ID = -1 OR DEVICE_ID = 7).
        ArrayList records = DM_API.read("API_INTERACTIVE_EVENTS",null,whereClause,null,-1L);

        //Search the registrations from the most specific to the most general
        boolean found_one = false;
        // These hold the last record read; after a match, reg_not_id is the notification id that
        // gets sent.
        long reg_job_id = 0;
        long reg_dev_id = 0;
        String reg_filter = null;
        String reg_target_url = null;
        long reg_not_id = 0;
        String reg_event_type = null;

        // The three passes go from most to least specific. Pass 0 needs the exact job and device,
        // pass 1 the exact job with any device id, and pass 2 job id -1. For example, with records
        // (42,-1) and (-1,-1), job 42 on device 7 finds nothing in pass 0 and takes (42,-1) in
        // pass 1.
        for (int j=0; j<3; j++) {
          //for all events
          if (found_one) break;

          // Within a pass, the first qualifying record in list order wins.
          for (int i=0; i<records.size(); i++) {
            //Read the registration record
            HashMap record = (HashMap)records.get(i);

            reg_job_id = ((Long)record.get("JOB_ID")).longValue();
            reg_dev_id = ((Long)record.get("DEVICE_ID")).longValue();
            reg_filter = (String)record.get("FILTER");
            reg_target_url = (String)record.get("TARGET_URL");
            reg_not_id = ((Long)record.get("NOTIFICATION_ID")).longValue();
            reg_event_type = (String)record.get("EVENT_TYPE");

            // The filter is tested by substring: a null filter accepts any status, otherwise the
            // status must occur in it, so filter "A,B" accepts status "B".
            if (j==0 && reg_job_id == dj.getId() && reg_dev_id == pervasiveDeviceID.getDeviceID()) {
              //This registration matches both job id and device id
              if (reg_event_type.equals(DEVICEJOBENDEVENT)) {
                //Pass filter and status check
                if (reg_filter == null || reg_filter.indexOf(status) != -1) {
                  // The break leaves only the inner loop; the found_one test at the top of the
                  // next pass skips the remaining passes.
                  found_one = true;
                  break;
                }
              }
            } else if (j==1 && reg_job_id == dj.getId()) {
              //This registration matches job id
              if (reg_event_type.equals(DEVICEJOBENDEVENT)) {
                //Pass filter and status check
                if (reg_filter == null || reg_filter.indexOf(status) != -1) {
                  found_one = true;
                  break;
                }
              }
            } else if (j==2 && reg_job_id == -1) {
              //Generic registration
              if (reg_event_type.equals(DEVICEJOBENDEVENT)) {
                //Pass filter and status check
                if (reg_filter == null || reg_filter.indexOf(status) != -1) {
                  found_one = true;
                  break;
                }
              }
            }
          }
        }

        if (!found_one) {
          DMRASTraceLogger.debug(this,"notifyApplication",DMRASConstants.COMP_DMSERVER,"No registered applications for job event");
          DMRASTraceLogger.exit(this,"notifyApplication",DMRASConstants.COMP_DMSERVER);
          return 0;
        }

        // qcf is null when the JNDI lookup failed before reaching the factory.
        if (qcf == null) {
          DMRASTraceLogger.debug(1048576L,this,"notifyApplication",DMRASConstants.COMP_API,"No JMS connection factory, notification not sent");
          DMRASTraceLogger.exit(this,"notifyApplication",DMRASConstants.COMP_DMSERVER);
          return 0;
        }

        //Create session
        QueueSession session;
        // The unlocked read takes the current connection; under LOCK a new one is created only if
        // conn is still null, so concurrent callers share one connection.
        QueueConnection used = conn;
        try {
          if (used == null) {
            synchronized (LOCK) {
              if (conn == null) {
                if (userid != null) {
                  conn = qcf.createQueueConnection(userid, password);
                } else {
                  conn = qcf.createQueueConnection();
                }

                used = conn;
                conn.start();
              }
              used = conn;
            }
          }

          // A non-transacted session with automatic acknowledgement.
          session = used.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
        } catch (javax.jms.JMSException jme) {
          //Bad connection
          //Reconnect and try again
          DMRASTraceLogger.debug(1048576L,this,"notifyApplication",DMRASConstants.COMP_API,"Create connection or session failed. Reconnect and try again. Exception = " + jme.getMessage());
          DMRASTraceLogger.exception(this,"notifyApplication",DMRASConstants.COMP_DMSERVER,jme);

          // The connection is discarded and, unless another caller already replaced it, rebuilt
          // once after a 5 second pause, and the session retried; a second failure goes to the
          // outer catch.
          synchronized (LOCK) {
            // Comparing with used keeps this thread from closing a connection that another caller
            // has just created.
            if (conn != null && conn == used) {
              conn.close();
            }
          }

          //Wait before reconnecting
          try {
            // Pauses 5000 ms before reconnecting; an interrupt ends the wait early and is ignored.
            Thread.sleep(5000);
          } catch (InterruptedException ine) {}

          synchronized (LOCK) {
            //Try again
            if (conn == used) {
              if (userid != null) {
                conn = qcf.createQueueConnection(userid, password);
              } else {
                conn = qcf.createQueueConnection();
              }

              used = conn;
              conn.start();
            }
            used = conn;
          }

          // A second failure here propagates to the outer catch, so the method returns 0.
          session = used.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
        }

        try {
        //Create requestsender
        QueueSender sender = session.createSender(jobRequestQueue);

        //Create mapmessage with msg attributes
        MapMessage requestMsg = session.createMapMessage();
        // Numeric values are sent as decimal strings; reg_not_id comes from the matched
        // registration.
        requestMsg.setString(NOTIFICATION_ID, new Long(reg_not_id).toString());
        requestMsg.setString(JOB_ID, new Long(dj.getId()).toString());
        requestMsg.setString(DEV_ID, new Long(pervasiveDeviceID.getDeviceID()).toString());
        requestMsg.setString(JOB_TYPE, dj.getType());
        requestMsg.setString(EVENT_TYPE, DEVICEJOBENDEVENT);
        requestMsg.setString(JOB_COMP_STATUS, status);

        //Create selector properties from other string properties to allow selection of events
        requestMsg.setStringProperty(JOB_TYPE, dj.getType());
        // These properties copy the type, status and job id, because JMS message selectors match
        // headers and properties, not map body entries.
        requestMsg.setStringProperty(JOB_COMP_STATUS, status);
        requestMsg.setStringProperty(JOB_ID, Long.toString(dj.getId()));

        //Set JMSReplyTo field with queue to send reply message
        requestMsg.setJMSReplyTo(jobReplyQueue);

        //Send the message
        DMRASTraceLogger.debug(this,"notifyApplication",DMRASConstants.COMP_DMSERVER,"Send request message and receive reply - " + requestMsg);
        // Sending assigns the JMSMessageID that is read below.
        sender.send(requestMsg);

        //Get the msgid of the send message to be used as selector for reception
        String msgID = requestMsg.getJMSMessageID();
        // Only the reply whose JMSCorrelationID equals the id of this request matches, so replies
        // to other requests on the shared queue are left alone.
        String selector = new StringBuffer().append("JMSCorrelationID = '").append(msgID).append("'").toString();

        //Get receiver with correlationid selector
        QueueReceiver receiver = session.createReceiver(jobReplyQueue, selector);

        //Wait for reply with timeout
        Message replyMsg = receiver.receive(timeout * 1000);

        // Null means nothing arrived within timeout * 1000 ms (30000 ms with the default of 30),
        // and the caller gets 1.
        if (replyMsg == null) {
          DMRASTraceLogger.debug(this,"notifyApplication",DMRASConstants.COMP_DMSERVER,"Receive timed out");
          session.close();
          return 1;
        }

        session.close();
        DMRASTraceLogger.exit(this,"notifyApplication",DMRASConstants.COMP_DMSERVER);

        return 0;
        } finally {
          // The finally block also closes the session when creating, sending or receiving throws.
          session.close();
        }
      } catch (JMSException je) {
        // Errors are only traced, and control falls through to return 0, the same value as a
        // received reply.
        DMRASTraceLogger.exception(this,"notifyApplication",DMRASConstants.COMP_DMSERVER,je);
        DMRASTraceLogger.debug(1048576L,this,"notifyApplication",DMRASConstants.COMP_API,"Create connection or session failed. Exception = " + je.getMessage());
      } catch (DMAPIException e) {
    	  // Raised by the registration read from API_INTERACTIVE_EVENTS.
    	  DMRASTraceLogger.exception(this,"notifyApplication",DMRASConstants.COMP_DMSERVER,e);
      }
    } else {
      DMRASTraceLogger.debug(this,"notifyApplication",DMRASConstants.COMP_DMSERVER,"ALLOW_INTERACTIVE_JOBS = false or enableJMSCommunication = false");
      DMRASTraceLogger.exit(this,"notifyApplication",DMRASConstants.COMP_DMSERVER);
    }

    return 0;
  }

  /**
   * Returns current setting of ALLOW_INTERACTIVE.
   */
  public boolean getAllowInteractive() {
    // True only when interactive jobs are allowed and JMS communication is enabled.
    if (allow_interactive && enableJMSCommunication) {
        return true;
      } else {
        return false;
      }
  }
}
