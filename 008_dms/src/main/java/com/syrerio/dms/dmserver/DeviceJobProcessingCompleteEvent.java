/*
 * Reports how a job's run on a device ended. It holds an int exit status, an optional results
 * object, and an optional message key with parameters. The constructors set the status and,
 * optionally, the results; setResults, setMessageKey and setMessageParms fill or replace the rest
 * afterwards. toString gives the status a name. For rejected, delayed, failed or condition-not-met
 * endings that carry a key, it also resolves the key into text through
 * DeviceManagementServerServlet.GetMessage, using a bundle name built from the device's
 * communication-manager class.
 */
package com.syrerio.dms.dmserver;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * This class defines the state of a job after the execution of the job has concluded.
 */
public class DeviceJobProcessingCompleteEvent extends DeviceManagementEvent implements DMRASConstants
{
  private static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
  //
  // Possible exit states for a job
  //
  public static final int JOB_COMPLETED           = 1;
  /**
   * The JOB_* codes are not consecutive: 1, 2, 3, 4, 5, 8 and 9 are used.
   */
  public static final int JOB_REJECTED            = 2;
  public static final int JOB_DELAYED             = 5; 
  public static final int JOB_DELAYED_BY_SERVER   = 8;
  public static final int CONDITION_NOT_MET       = 9;

  /**
   * The retry and no-retry codes separate failures worth submitting again from those that are
   * final.
   */
  public static final int JOB_FAILED_DO_RETRY     = 3;  // failure that may work at a later time
  public static final int JOB_FAILED_DO_NOT_RETRY = 4;  // failure that should not be retried

  // the same codes under the names of JMServerInterface, which the servlet switches on
  public static final int OK                = com.syrerio.dms.jobapi.server.JMServerInterface.OK;
  public static final int REJECTED          = com.syrerio.dms.jobapi.server.JMServerInterface.REJECTED;
  public static final int FAILED_RETRY      = com.syrerio.dms.jobapi.server.JMServerInterface.FAILED_RETRY;
  public static final int FAILED_NO_RETRY   = com.syrerio.dms.jobapi.server.JMServerInterface.FAILED_NO_RETRY;
  public static final int DELAYED           = com.syrerio.dms.jobapi.server.JMServerInterface.DELAYED;
  public static final int DELAYED_BY_SERVER = com.syrerio.dms.jobapi.server.JMServerInterface.DELAYED_BY_SERVER;
  public static final int IN_PROGRESS       = com.syrerio.dms.jobapi.server.JMServerInterface.IN_PROGRESS;

  // instance variables
  private int    status;           // exit state
  /**
   * Stays null unless the five-argument constructor or setResults supplies a value.
   */
  private Object results = null;  // results of the job
  private String msgOrKey = null; // NLS message, key, or label
  private Object[] msgParms = null; // Parmeters for message if this is a RAS message

  /**
   * Sets only the status; results, key and parameters remain null until the setters are called.
   */
  public DeviceJobProcessingCompleteEvent(Object source,
                          PervasiveDeviceID pervasiveDeviceID,
                          Object deviceContext,
                          int status)
    throws DeviceManagementException
  {
    super(source,pervasiveDeviceID,deviceContext);
        DMRASTraceLogger.entry(this, "DeviceJobProcessingCompleteEvent", COMP_DMSERVER);
     this.status = status;
     DMRASTraceLogger.exit(this,"DeviceJobProcessingCompleteEvent", COMP_DMSERVER);
  }

  // Constructor that also carries the job results
  public DeviceJobProcessingCompleteEvent(Object source,
                          PervasiveDeviceID pervasiveDeviceID,
                          Object deviceContext,
                          int status,
                          Object results)
    throws DeviceManagementException
  {
    super(source,pervasiveDeviceID,deviceContext);
   DMRASTraceLogger.entry(this, "DeviceJobProcessingCompleteEvent", COMP_DMSERVER);
     this.status  = status;
     this.results = results;
     DMRASTraceLogger.exit(this,"DeviceJobProcessingCompleteEvent", COMP_DMSERVER);
  }

  public int getStatus()
  {
    return status;
  }

  public Object getResults()
  {
    return results;
  }

 public void setResults(Object r)
  {
    results = r;
  }
  public void setMessageKey(String messageKey)
  {
     msgOrKey = messageKey;
  }
  public String getMessageKey()
  {
     return msgOrKey;
  }
  public void setMessageParms(Object[] msgparms)
  {
     msgParms = msgparms;
  }
  public Object[] getMessageParms()
  {
     return msgParms;
  }

  public String toString()
  {
    String statusAsString = "ERROR";
    switch (status) {
      case JOB_COMPLETED:
        statusAsString = "JOB_COMPLETED";
        break;
      case JOB_REJECTED:
        statusAsString = "JOB_REJECTED";
        break;
      case JOB_FAILED_DO_RETRY:
        statusAsString = "JOB_FAILED_DO_RETRY";
        break;
      case JOB_FAILED_DO_NOT_RETRY:
        statusAsString = "JOB_FAILED_DO_NOT_RETRY";
        break;
      case JOB_DELAYED:
        statusAsString = "JOB_DELAYED";
        break;
      case JOB_DELAYED_BY_SERVER:
        statusAsString = "JOB_DELAYED_BY_SERVER";
        break;
      case CONDITION_NOT_MET:
        statusAsString = "CONDITION_NOT_MET";
        break;
    }

		// Insert a message key in the RAS event if possible
		String returnValue = null;
		// JOB_COMPLETED and JOB_DELAYED_BY_SERVER are left out of this test, so a key set on those
		// events is never shown.
		if( (status == JOB_REJECTED) ||
			(status == JOB_DELAYED ) ||
			(status == JOB_FAILED_DO_RETRY) ||
			(status == CONDITION_NOT_MET) ||
			(status == JOB_FAILED_DO_NOT_RETRY) )
		{
			// Without a key, the output matches the else branch: the status name and the device ID
			// only.
			if( msgOrKey != null )
			{
				// The bundle name is the communication manager's fully qualified class name plus
				// "Msgs". For example, class a.b.Mgr gives the bundle "a.b.MgrMsgs". For status 4
				// with key K, the text reads "DeviceJobProcessingCompleteEvent
				// JOB_FAILED_DO_NOT_RETRY <id> <text for K>".
				String msg = DeviceManagementServerServlet.GetMessage(msgOrKey, msgParms,
             this.getPervasiveDeviceID().
             getDeviceCommunicationManagerFullyQualifiedClassName() +
					"Msgs", null);
				returnValue = new String("DeviceJobProcessingCompleteEvent " + statusAsString + " " +
                this.getPervasiveDeviceID() + " " + msg);
			}
			else
			{
				returnValue = new String("DeviceJobProcessingCompleteEvent " + statusAsString + " " +
                this.getPervasiveDeviceID());
			}
		}
		else
		{
			returnValue = new String("DeviceJobProcessingCompleteEvent " + statusAsString + " " +
              this.getPervasiveDeviceID());
		}

    return returnValue;
  }
}
