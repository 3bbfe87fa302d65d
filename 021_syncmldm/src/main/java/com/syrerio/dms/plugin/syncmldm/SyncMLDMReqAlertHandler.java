package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SmlAlert;
import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlHeader;
import com.ibm.syncml.core.SmlItem;
import com.ibm.syncml.core.SmlStatus;
import com.ibm.syncml.util.SyncMLUtil;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMConstants;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Vector;

/**
 * SyncMLDMReqAlertHandler
 */
public class SyncMLDMReqAlertHandler implements SyncMLDMReqHandler {
    /** Copyright string */
	final static String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /**
     * Method buildCmd.
     * @param alertType alert 
     * @param key alert key
     * @param alertMsg Alert message
     * @return SmlCmd new SmlAlert
     */
    public SmlCmd buildCmd(String alertType, String key, String alertMsg)
    {
    	Vector alertItems;

        String optionString = null;
        
    	alertItems = new Vector();

        //set the command id
    	PCData cmdIDPCDataAlert =
    		new PCData(SmlElements.CMDID, PCData.STRING, "tempCmdID");
    	
    	SmlAlert alertCmd = new SmlAlert(cmdIDPCDataAlert, alertItems);
    	PCData dataAlert =
    		new PCData(SmlElements.DATA, PCData.STRING, alertType);
    	alertCmd.setData(dataAlert);
    	
        // set alert option list
        SmlItem alertItemOptions = new SmlItem();
        // The empty options item always comes first and the message item second. Readers of this
        // Alert rely on that order.
        alertItems.addElement(alertItemOptions);

        // set alert item
    	SmlItem alertItem = new SmlItem();
        PCData dataQ =
            new PCData(SmlElements.DATA, PCData.STRING,alertMsg);
    	alertItem.setData(dataQ);
        alertItems.addElement(alertItem);

    	return alertCmd;
    }

    /**
     * Method buildCmd.
     * @param alertType alert 
     * @param cmdID cmd if
     * @return SmlCmd new SmlAlert
     */
    public SmlCmd buildCmd(String alertType, String cmdID)
    {
    	Vector alertItems;

        
    	alertItems = new Vector();

        //set the command id
    	PCData cmdIDPCDataAlert =
    		new PCData(SmlElements.CMDID, PCData.STRING, cmdID);
    	
    	SmlAlert alertCmd = new SmlAlert(cmdIDPCDataAlert, alertItems);
    	PCData dataAlert =
    		new PCData(SmlElements.DATA, PCData.STRING, alertType);
    	alertCmd.setData(dataAlert);
    	
    	return alertCmd;
    }

    /**
     * Method buildCmd .
     * @param alertType alert 
     * @return SmlCmd new SmlAlert
     */
    public SmlCmd buildCmd(String alertType)
    {
       // Uses the same "tempCmdID" placeholder as the three-argument form.
       return buildCmd(alertType, "tempCmdID");
    }
    /*
     * @see SyncMLDMReqHandler#process(SyncMLDMDeviceObject, SmlCmd)
     */
    public void process(SyncMLDMDeviceObject deviceObj,SmlCmd cmd) {
        DMRASTraceLogger.debug(1048576L,this,"process",DMRASConstants.COMP_PLUGINS,"Alert: handle alert command");
        
        int statusCode = SyncMLDMConstants.STATUS_OK;
        PCData finalStatus = null;
        int alertType = 0;
        Vector alertItems = null;

        //now process the alert command
        SmlHeader reqHdr = deviceObj.getReqMsgHdr();

        // The alert type is contained in the data element
        try {
            // If the data is not a decimal number, alertType stays 0 and the switch falls to the
            // "Invalid Alert" branch. The Alert is still answered.
            alertType = Integer.parseInt(
                ((SmlAlert)cmd).getData().getContentAsString(),10);
        }
        catch (NumberFormatException fe) {
            DMRASTraceLogger.debug(this,"process",DMRASConstants.COMP_PLUGINS,"Unable to convert to integer");
        }

        // The status is queued before the alert is handled. Its Data is filled in only at the end,
        // so anything that runs between the two sees a status with no data yet.
        SmlStatus statusCmd = 
            SyncMLUtil.createStatus(
                deviceObj.nextSyncCmdIDAsString(),
                reqHdr.getMsgID().getContentAsString(),
                cmd.getCmdID().getContentAsString(),
                "Alert",
                statusCode);
        deviceObj.addReplyCmd(statusCmd);       

        switch (alertType) {

        case SyncMLDMConstants.ALERT_CLIENT_INITIATED_SESSION:
            DMRASTraceLogger.debug(1048576L,this,"process",DMRASConstants.COMP_PLUGINS,"!!!! Alert = client initiated");
            break;

        case SyncMLDMConstants.ALERT_SERVER_INITIATED_SESSION:
            DMRASTraceLogger.debug(1048576L,this,"process",DMRASConstants.COMP_PLUGINS,"!!!! Alert = server initiated");
            break;

        case 221:
            DMRASTraceLogger.debug(1048576L,this,"process",DMRASConstants.COMP_PLUGINS,"!!!! Alert = result alert");
            break;

        case 1222:
            DMRASTraceLogger.debug(1048576L,this,"process",DMRASConstants.COMP_PLUGINS,"!!!! Alert = next message");
            break;
        case 1223:
            DMRASTraceLogger.debug(1048576L,this,"process",DMRASConstants.COMP_PLUGINS,"!!!! Alert = session abort");
            break;
            
        case 1224:
        case 1226:
            // Client events and generic alerts share this path. Only the trace text differs
            // between them.
            if (alertType == 1224)
                DMRASTraceLogger.debug(this,"process",DMRASConstants.COMP_PLUGINS,"!!!! Alert = client event");
            else 
                DMRASTraceLogger.debug(this,"process",DMRASConstants.COMP_PLUGINS,"!!!! Generic Alert");

            PervasiveDeviceID pervasiveDeviceID =
                deviceObj.getDmsPervasiveDeviceID();
            try {
            	// The communication manager class is looked up by the name the device ID carries.
            	// Any failure is logged and reported as status 500: a null device ID, a failed lookup,
            	// a class of the wrong type, or an exception from the handler. Processing then goes
            	// on and the status is still sent.
            	SyncMLDMDeviceCommunicationManager sdcm = 
                    (SyncMLDMDeviceCommunicationManager) SyncMLDMServlet.getDeviceClass(
            		 pervasiveDeviceID.getDeviceCommunicationManagerFullyQualifiedClassName());
    	
                sdcm.handleClientEvent(cmd,pervasiveDeviceID);
    			
            }
            catch(Exception e) {
                DMRASTraceLogger.debug(this,"process",DMRASConstants.COMP_PLUGINS,e.toString());
                statusCode = 500;
    		}
            break;
        default:
            DMRASTraceLogger.debug(this,"process",DMRASConstants.COMP_PLUGINS,"!!!! Invalid Alert !!!!");
        }
        
    	int credentialStatus = deviceObj.getClientCredentialStatus();
    	// A credential status other than 200 or 212 replaces the alert's own status code. For
    	// example, credential status 401 sends "401", while 212 sends the alert's 200.
    	if ((credentialStatus != SyncMLDMConstants.STATUS_OK) && (credentialStatus != SyncMLDMConstants.STATUS_AUTHENTICATED))
        {
            finalStatus =
                new PCData(SmlElements.DATA, PCData.STRING, String.valueOf(credentialStatus));
        }
        else
        {
            finalStatus =
                new PCData(SmlElements.DATA, PCData.STRING, String.valueOf(statusCode));
        }
    	
        statusCmd.setData(finalStatus);
    }
  }
