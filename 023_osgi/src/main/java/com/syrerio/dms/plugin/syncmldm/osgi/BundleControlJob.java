package com.syrerio.dms.plugin.syncmldm.osgi;

import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlItem;
import com.ibm.syncml.core.SmlResults;
import com.ibm.syncml.subdtds.SmlMetInf;
import com.syrerio.dms.common.JobConstants;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.plugin.syncmldm.DMSJob;
import com.syrerio.dms.plugin.syncmldm.SyncMLDMDeviceCommunicationManager;
import com.syrerio.dms.plugin.syncmldm.SyncMLDMDeviceObject;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Job that writes numbered steps under ./OSGi/BundleControl/Step on the device, then reads back
 * the status code and message leaves to decide the job result.
 */
public class BundleControlJob extends DMSJob implements DMAPIConstants, JobConstants
{
	static final String copyright="\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    //the relevance of this device object is that the completeJob method should be called with it

    protected SyncMLDMDeviceObject deviceObject;

	protected static final String BundleControlNode = "./OSGi/BundleControl";
	protected static final String BundleControlStepNode = BundleControlNode + "/Step";

	protected static final String BUNDLE_CONTROL_STATUS_CODE_LEAF = BundleControlNode + "/Results/Status/Code";	
	protected static final String BUNDLE_CONTROL_STATUS_MESSAGE_LEAF = BundleControlNode + "/Results/Status/Message";	
	protected static final String BUNDLE_CONTROL_STATUS_LAST_COMMAND_LEAF = BundleControlNode + "/Results/Status/LAST_COMMAND";	

	/**
	 * Keys are source LocURIs of "chr" result items, values are their data; filled by process and
	 * emptied at the end of complete.
	 */
	protected HashMap results = new HashMap();	//this is my container for the results from the client

	/**
	 * Used by complete when statusCode 1 arrives but the device returned no status code leaf.
	 */
	private int serverInitiatedStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
	private String serverInitiatedStatusMessage = "Error Detected At Server";		//this variable is used to capture an error message I have detected at the server


	/**
	* Creates a new schedule BundleControl job with the parameters and name specified in the
	* input arguments.
	*
    * @param dmsJobID the ID of the job to dispatch
    * @param jobParameters contains parameters and values
    * @param deviceParameters represents a set of attributes required to dispatch the job
	*
	**/

	public BundleControlJob(String dmsJobID, Hashtable jobParameters, Hashtable deviceParameters, Object deviceObject)
	{
		super(dmsJobID, jobParameters, deviceParameters);

        this.deviceObject = (SyncMLDMDeviceObject)deviceObject;

		DMRASTraceLogger.debug(this, "ctor", DMRASConstants.COMP_PLUGINS, "DMS JobID=" + dmsJobID );

	}

	/**
	 * Joins with a comma, e.g. "SWA:2.9" plus "SWC:2.8" gives "SWA:2.9,SWC:2.8". A null or empty
	 * list yields the addition itself, so null plus null stays null. A null addition onto a
	 * non-empty list appends the text "null", which init later skips because it has no ':'.
	 */
	private String appendToListAsAppropriate(String list, String addition)
	{
			DMRASTraceLogger.debug(this, "appendToListAsAppropriate", DMRASConstants.COMP_PLUGINS, "list = " + list +
				" addition = " + addition);

			if (list != null && !list.equals(""))
				list += "," + addition;
			else
				list = addition;

			DMRASTraceLogger.debug(this, "appendToListAsAppropriate", DMRASConstants.COMP_PLUGINS, "UpdatedList = " + list);
			return list;
	}

	/**
	* Initialize the List as a list of SyncML DM commands
    * 
	* Here is the model we are going to try to stay with.
	* 
	* Suppose that you have the following values 
	* Note the fact that the Param name is Action is consistent with the name of the node to which
	* we must write
	* jobParameters = {Action = Install, BundlesFromInventory = SWA:2.9,SWB:3.1, BundlesFromRepository = SWC:2.8, BundlesFromTextBox = SWD:3.2}
	* 
	* You might then have this result
	* 
	* ./OSGi/BundleControl
    * - ./OSGi/BundleControl/Step
    * - - ./OSGi/BundleControl/Step/1
	* - - - ./OSGi/BundleControl/Step/1/Action      <value=Install>
	* - - - ./OSGi/BundleControl/Step/1/SWA      <value=2.9>
	* - - - ./OSGi/BundleControl/Step/1/SWB      <value=3.1>
	* - - - ./OSGi/BundleControl/Step/1/SWC      <value=2.8>
	* - - - ./OSGi/BundleControl/Step/1/SWD      <value=3.2>
	* 
	* Parameters of the following steps carry the step number as a prefix, e.g. 2#Action.
	*/

	public void init()
	{
		DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "");


		int stepNumber = 0;
		boolean done = false;


		// Deleting the whole Step subtree first means only the steps of this job exist afterwards;
		// the add below recreates the node empty.
		this.addSyncMLDMCmd(SyncMLDMDeviceObject.deleteHandler.buildCmd(BundleControlStepNode));			//do the delete first

        this.addSyncMLDMCmd(SyncMLDMDeviceObject.addHandler.buildCmd(this.deviceObject, BundleControlStepNode, "", "text/plain", "0", "node"));			//create the empty step node

		Hashtable jobParameters = this.getJobParameters();

		// Steps are read from 1 upward. Scanning stops at the first number whose action or
		// combined bundle list is missing or empty, so a step after a gap is never sent.
		do
		{
				stepNumber++;

				//build the names to go retrieve

				String actionKey = "Action";
				String bundlesFromInventoryKey = "BundlesFromInventory";
				String bundlesFromRepositoryKey = "BundlesFromRepository";
				String bundlesFromTextBoxKey = "BundlesFromTextBox";

				// Step 1 uses the bare parameter names; step n above 1 uses "n#Name", e.g.
				// "2#Action".
				if (stepNumber != 1)
				{
					actionKey = stepNumber + "#" + actionKey;
					bundlesFromInventoryKey = stepNumber + "#" + bundlesFromInventoryKey;
					bundlesFromRepositoryKey = stepNumber + "#" + bundlesFromRepositoryKey;
					bundlesFromTextBoxKey = stepNumber + "#" + bundlesFromTextBoxKey;
				}


				String action = (String) jobParameters.get(actionKey);

				String bundleList = (String) jobParameters.get(bundlesFromInventoryKey);
				bundleList = appendToListAsAppropriate(bundleList, (String) jobParameters.get(bundlesFromRepositoryKey));
				bundleList = appendToListAsAppropriate(bundleList, (String) jobParameters.get(bundlesFromTextBoxKey));

				// stop at the first step without an action or bundles
				if (action == null || bundleList == null || action.equals("") || bundleList.equals(""))
				{
						// In a do-while, continue jumps to the loop test, which is now false, so
						// the loop ends here.
						done = true;
						continue;
				}

	            // Entries are "name:version" separated by ','; empty tokens between commas are not
	            // returned.
	            StringTokenizer tokenizedListOfBundles = new StringTokenizer(bundleList, ",");

				String bundleControlStepNode = BundleControlStepNode + "/" + stepNumber;

	            // The step node must exist before its Action and bundle leaves are added under it.
	            this.addSyncMLDMCmd(SyncMLDMDeviceObject.addHandler.buildCmd(this.deviceObject, bundleControlStepNode, "", "text/plain", "0", "node"));			//create the empty node

	            // The size argument is the value's length in chars, e.g. "Install" gives "7".
	            this.addSyncMLDMCmd(SyncMLDMDeviceObject.addHandler.buildCmd(this.deviceObject, bundleControlStepNode + "/" + "Action", action, "text/plain", String.valueOf(action.length()), "chr"));			//write the action


				while (tokenizedListOfBundles.hasMoreElements())
				{
					String bundleNameAndVersion = tokenizedListOfBundles.nextToken();
					DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "bundleNameAndVersion = " + bundleNameAndVersion);


	                // Only the first ':' splits, so a version may itself contain ':'.
	                int locationOfDelimeter = bundleNameAndVersion.indexOf(":");
	                if (locationOfDelimeter == -1)
	                {

						DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "What, no ':' - should fail job");

	                    // An entry without ':' is dropped; the step is still sent with its Action
	                    // and any other bundles.
	                    continue;			//ignore this value if I can don't know what name is
	                }

	                String bundleName = bundleNameAndVersion.substring(0, locationOfDelimeter).trim();
                
	                String bundleVersion = bundleNameAndVersion.substring((locationOfDelimeter + 1)).trim();

					DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "bundleName = " + bundleName + " bundleVersion = " + bundleVersion);

					// Each bundle becomes a leaf named after the bundle and holding its version,
					// e.g. Step/1/SWA = "2.9".
					String bundleNode = bundleControlStepNode + "/" + bundleName;

		            this.addSyncMLDMCmd(SyncMLDMDeviceObject.addHandler.buildCmd(this.deviceObject, bundleNode, bundleVersion, "text/plain", String.valueOf(bundleVersion.length()), "chr"));			//write the node
                
				}
		}
		while (!done);

		// we really want to get the leaf <code> and the <message>

        this.addSyncMLDMCmd(SyncMLDMDeviceObject.getHandler.buildCmd(BUNDLE_CONTROL_STATUS_CODE_LEAF));
        // These Gets are queued after every step; their results come back through process and are
        // read in complete.
        this.addSyncMLDMCmd(SyncMLDMDeviceObject.getHandler.buildCmd(BUNDLE_CONTROL_STATUS_MESSAGE_LEAF));

		return;
	}
	
	/** process
	 *
	 * This is where we walk across all of the commands and look for what we want
	 * We decide whether or not to record them and report status at the end of the
	 * client's job
	 *
     * @param cmd the command
     *
	 */
	
	public void process(SmlCmd cmd)
	{
		DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "");

        SmlItem item = null;
        Vector itemsList = null;

        String token = null;
        // process 
        switch(cmd.getElementID())
        {
            case SmlElements.RESULTS:	// results
                DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "RESULTS");

                // get item list
                itemsList = ((SmlResults)cmd).getItemList();
                // get first element
                Enumeration e = itemsList.elements();

                while(e.hasMoreElements())
                {
                    item = (SmlItem)e.nextElement();
                    DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "SmlItem="+item);
                    // Only character-format items are stored, so node results never enter the map.
                    if(((SmlMetInf)(item.getMeta().getContentAsSubDTD())).getFormat().getContentAsString().equals("chr"))
                    {
                        results.put(item.getSource().getLocURI().getContentAsString(), 
                                item.getData().getContentAsString());
                    }
                }
                break;
            // Status commands are only traced; they do not affect the job result.
            case SmlElements.STATUS:	// status
                // *** CURRENTLY NOT IMPLEMENTED
                DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "STATUS");
                break;
        }
		return;
	}

	
	/** complete
	 *
	 * This is where we examine all of the images and all of the commands and decide what we think the final
	 * status of this Job-thread should be. If we get an error posted to us at the Job level we do not really
	 * know what to do - perhaps some type of indicator that something failed at the server?
	 *
     * @return true if call is succesful 
	 */
	
	public boolean complete(int statusCode)
	{
		DMRASTraceLogger.debug(this, "complete", DMRASConstants.COMP_PLUGINS, "");

		String message = null;
		String statusFromClient = null;

		// Only an incoming code of 1 is replaced by the device's answer; any other code is kept,
		// with an empty message.
		if (statusCode == DeviceJobProcessingCompleteEvent.JOB_COMPLETED)
		{
			try
			{
				statusFromClient = (String) this.results.get(BUNDLE_CONTROL_STATUS_CODE_LEAF);

				if (statusFromClient != null)
				{
					// A non-numeric code leaf throws NumberFormatException, which the catch below
					// turns into code 4.
					statusCode = Integer.parseInt((String) this.results.get(BUNDLE_CONTROL_STATUS_CODE_LEAF));	//get the result from the client
					message = (String) this.results.get(BUNDLE_CONTROL_STATUS_MESSAGE_LEAF);
				}
				else
				{
					// No code leaf means the device reported nothing, so the server-side code 4
					// and its message are used.
					statusCode = this.serverInitiatedStatusCode;
					message = this.serverInitiatedStatusMessage;
				}

			}
			catch (Exception e)
			{
				DMRASTraceLogger.debug(this, "complete", DMRASConstants.COMP_PLUGINS, e.toString());
				e.printStackTrace();

				statusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;		//in this trapped error condition set the code to 4
				message = e.toString();
			}
		}


        // save job status message here
        if(message == null) {
            message = ""; // so that safe to save into DB
        }
        // Codes outside 1..5 are forced to 4, e.g. a device code of 7 is stored as 4.
        switch (statusCode) {
            case DeviceJobProcessingCompleteEvent.JOB_COMPLETED:
            case DeviceJobProcessingCompleteEvent.JOB_REJECTED:
            case DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_RETRY:
            case DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY:
            case DeviceJobProcessingCompleteEvent.JOB_DELAYED:
                break;
            default: // unknown status code
                statusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
                break;
        }
        DMRASTraceLogger.debug(this, "complete", DMRASConstants.COMP_PLUGINS, 
            "statusCode = "+ statusCode + " message=" + message);
         

		// Clearing here keeps the results of this run out of any later complete on the same
		// instance.
		this.results.clear();		//clear the contents of the results

		// The message must be set on the device object before completeJob, which receives that
		// object.
		this.deviceObject.jobStatusMsg = message;

		return SyncMLDMDeviceCommunicationManager.completeJob(this.deviceObject, statusCode);
	}
}
