/*
 * Publishes to a SyncML DM device the software that the database lists for its device class, then
 * turns the device's reply into the job's final status. init reads rows from the
 * BundleSoftwareView, keeps those the pluggable validator accepts, and queues commands that delete
 * and rebuild the AvailableForLoad subtree. It can also queue Replace commands that report client
 * command status, and it ends with a Get of the end-of-list leaf. process stores the device's
 * "chr" result values in the shared results map, keyed by source URI. complete reads the status
 * code leaf from that map, so replies must pass through process before complete runs; it then
 * finishes the job with the communication manager and refreshes the device's eligible-jobs cache.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlItem;
import com.ibm.syncml.core.SmlResults;
import com.ibm.syncml.subdtds.SmlMetInf;
import com.syrerio.dms.common.JobConstants;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.dmserver.GiveMeAccess;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.plugin.syncmldm.DMSJob;
import com.syrerio.dms.plugin.syncmldm.SyncMLDMDeviceCommunicationManager;
import com.syrerio.dms.plugin.syncmldm.SyncMLDMDeviceObject;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * DMSChooseSoftwareToLoadJob creates one instance per submitted device job and hands it to the
 * device object with setDMSJob.
 */
public class ChooseSoftwareToLoadJob extends DMSJob implements DMAPIConstants, JobConstants {
	static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	/**
	 * Set by casting the constructor argument, so passing anything other than a
	 * SyncMLDMDeviceObject fails with ClassCastException when the job is built.
	 */
	protected SyncMLDMDeviceObject deviceObject;

	protected static final String SWDistNode = "./OSGi/SWDist";
	protected static final String HasNode = SWDistNode+"/Has";
	protected static final String RESOURCESNode = HasNode+"/Resources";
	protected static final String SERVICESNode = HasNode+"/Services";
	protected static final String PACKAGESNode = HasNode+"/Packages";
	/**
	 * This subtree is deleted and rebuilt on every init, so the device sees only the software
	 * listed in the current run.
	 */
	protected static final String AvailableSoftwareNode = SWDistNode+"/AvailableForLoad";
	/**
	 * The Get of this leaf is the last command init queues, both after the list and in the catch
	 * block.
	 */
	protected static final String EndOfSoftwareListLeaf = SWDistNode+"/EndOfSoftwareList";
    /**
     * These suffixes are appended to the per-software node: for SW_ID 42 the version leaf is
     * ./OSGi/SWDist/AvailableForLoad/42/Version.
     */
    protected static final String AvailableSoftwareVersion = "/Version";
	protected static final String AvailableSoftwareDescription = "/Description";
	protected static final String AvailableSoftwareID = "/ID";
	protected static final String AvailableSoftwareName = "/Name";
	protected static final String URL_OF_SOFTWARE_PACKAGE_INTERIOR_NODE = "./OSGi/SWDist/URLOfSoftwarePackage";

	/**
	 * complete looks this exact URI up in results, so the device has to report the status code
	 * with this source URI and "chr" format.
	 */
	protected static final String SOFTWARE_STATUS_CODE_LEAF = "./OSGi/SWDist/Results/Status/Code";
	protected static final String SOFTWARE_STATUS_MESSAGE_LEAF = "./OSGi/SWDist/Results/Status/Message";
	protected static final String SOFTWARE_STATUS_LAST_COMMAND_LEAF = "./OSGi/SWDist/Results/Status/LAST_COMMAND";

	/**
	 * Maps an item's source LocURI to its data string; process writes it and complete reads it.
	 * Only items whose format is "chr" are stored.
	 */
	protected HashMap results = new HashMap();

	/**
	 * Only stores the device object and logs; no commands are queued until init runs.
	 */
	public ChooseSoftwareToLoadJob(String dmsJobID, Hashtable jobParameters, Hashtable deviceParameters, Object deviceObject) {
		super(dmsJobID, jobParameters, deviceParameters);

		this.deviceObject = (SyncMLDMDeviceObject) deviceObject;

		DMRASTraceLogger.debug(this, "ctor", DMRASConstants.COMP_PLUGINS, "DMS JobID="+dmsJobID);
	}

	/**********************************************************************
	 * init
	 *
	 * Sends the list of software available for load to the device
	 **********************************************************************/
	public void init() {
		DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "");

		//Get device ID etc
		PervasiveDeviceID pervasiveDeviceID = deviceObject.getDmsPervasiveDeviceID();

		//Get optional software validator
		String softwareValidatorClassName = (String) getJobParameters().get("SoftwareValidatorClassName");

		//If none was specified then create a software validator that always returns true
		SoftwareValidator softwareValidator = new DefaultSoftwareValidator();
		// A class that cannot be found or instantiated, or is not a SoftwareValidator, raises an
		// exception that is logged here, and the default validator is kept. The named class needs
		// an accessible no-argument constructor for newInstance to work.
		if(softwareValidatorClassName != null) {
			try {
				softwareValidator = (SoftwareValidator) Class.forName(softwareValidatorClassName).newInstance();
			} catch(Exception e) {
				DMRASTraceLogger.exception(this, "init", DMRASConstants.COMP_PLUGINS, e);
			}
		}

		// The result of DM_API.read replaces this list. Each row is cast to a HashMap and read by
		// column name (SW_ID, SW_NAME, SW_DESCRIPTION, SW_VERSION). The query matches the device
		// communication manager's short class name and the SW_DIST job type.
		ArrayList softwareArrayList = new ArrayList();
		long maxSize = 500000;

		// Any exception in this block is logged and the end-of-list Get is still queued; commands
		// already queued stay queued and init returns normally.
		try {
			//SELECT <new software>
			softwareArrayList =
				DM_API.read("BundleSoftwareView",//objectDescription
							null,//columnsToSelect = "*"
							"WHERE DEVICE_CLASS_NAME = '"+pervasiveDeviceID.getDeviceCommunicationManagerShortClassName()+"' AND JOB_TYPE = 'SW_DIST'",//expression
							/*SizeLimits*/null,//sizeLimitsParameters
							-1L);//maxRows

			ArrayList softwareSmlItemArrayList = new ArrayList();
			Iterator softwareHashMaps = softwareArrayList.iterator();

			//Delete and re-create node
			addSyncMLDMCmd(SyncMLDMDeviceObject.deleteHandler.buildCmd(AvailableSoftwareNode));
			addSyncMLDMCmd(SyncMLDMDeviceObject.addHandler.buildCmd(deviceObject,
				AvailableSoftwareNode,
				"",
				"text/plain",
				"0",
				"node"));

			HashMap softwareHashMap; Long softwareID; String softwareIDAsString;
			String softwareName, softwareDescription, softwareVersion, softwareNodeName;
			// Each accepted row queues four Adds: first the interior node, then its Description,
			// Version and Name leaves. The node comes first because the leaves sit under it.
			while(softwareHashMaps.hasNext()) {
				softwareHashMap = (HashMap) softwareHashMaps.next();

				//Check if software is valid
				softwareID = (Long) softwareHashMap.get("SW_ID");
				if(!softwareValidator.isValid(softwareID)) {
					//Just ignore this piece of software
					continue;
				}

				// A row without SW_ID gets past the validator as null and throws
				// NullPointerException here. The outer catch logs it, and the commands already
				// queued for earlier rows stay queued.
				softwareIDAsString = softwareID.toString();
				softwareName = (String) softwareHashMap.get("SW_NAME");
				softwareDescription = (String) softwareHashMap.get("SW_DESCRIPTION");
				// A missing description becomes an empty string with size "0". Name and version
				// get no default, so a null SW_NAME or SW_VERSION throws NullPointerException at
				// length() and the outer catch ends the loop.
				if(softwareDescription == null) {
					softwareDescription = "";
				}
				softwareVersion = (String) softwareHashMap.get("SW_VERSION");

				//Create the SyncML command ./AvailableForLoad/<ID> ./AvailableForLoad/<ID>/Description ./AvailableForLoad/<ID>/Version ./AvailableForLoad/<ID>/Name
				softwareNodeName = AvailableSoftwareNode+"/"+softwareIDAsString;

				DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "SoftwareID = "+softwareID+" : SoftwareName = "+softwareName+" Software Node Name = "+softwareNodeName);

				//Add ./AvailableForLoad/<ID>
				addSyncMLDMCmd(SyncMLDMDeviceObject.addHandler.buildCmd(deviceObject,
					softwareNodeName,
					"",
					"text/plain",
					"0",
					"node"));

				//Add ./AvailableForLoad/<ID>/Description
				addSyncMLDMCmd(SyncMLDMDeviceObject.addHandler.buildCmd(deviceObject,
					softwareNodeName+AvailableSoftwareDescription,
					softwareDescription,
					"text/plain",
					String.valueOf(softwareDescription.length()),
					"chr"));

				//Add ./AvailableForLoad/<ID>/Version
				addSyncMLDMCmd(SyncMLDMDeviceObject.addHandler.buildCmd(deviceObject,
					softwareNodeName+AvailableSoftwareVersion,
					softwareVersion,
					"text/plain",
					String.valueOf(softwareVersion.length()),
					"chr"));

				//Add ./AvailableForLoad/<ID>/Name
				addSyncMLDMCmd(SyncMLDMDeviceObject.addHandler.buildCmd(deviceObject,
					softwareNodeName+AvailableSoftwareName,
					softwareName,
					"text/plain",
					String.valueOf(softwareName.length()),
					"chr"));
			}

			//Report the client command status back when the job was correlated to a client command
			String correlater = (String) getJobParameters().get(AlertCommandProcessor.getCorrelaterJobParameterKey());
			// When the job parameters carry a correlater, three Replace commands write the
			// JOB_COMPLETED code as a decimal string, a fixed message and the correlater itself
			// into the client command leaves. Each size is the value's character count.
			if(correlater != null) {
				String statusCode = Integer.toString(DeviceJobProcessingCompleteEvent.JOB_COMPLETED);
				String statusMessage = "So Far So Good";
				addSyncMLDMCmd(SyncMLDMDeviceObject.replaceHandler.buildCmd(deviceObject,
					AlertCommandProcessor.getCLientCommandStatusCodeSyncMLDMClientLeaf(),
					statusCode,
					"text/plain",
					String.valueOf(statusCode.length()),
					"chr"));

				addSyncMLDMCmd(SyncMLDMDeviceObject.replaceHandler.buildCmd(deviceObject,
					AlertCommandProcessor.getCLientCommandStatusMessageSyncMLDMClientLeaf(),
					statusMessage,
					"text/plain",
					String.valueOf(statusMessage.length()),
					"chr"));

				addSyncMLDMCmd(SyncMLDMDeviceObject.replaceHandler.buildCmd(deviceObject,
					AlertCommandProcessor.getCorrelaterSyncMLDMClientLeaf(),
					correlater,
					"text/plain",
					String.valueOf(correlater.length()),
					"chr"));
			}

			//Get ./OSGi/SWDist/EndOfSoftwareList to mark the end of the software list
			addSyncMLDMCmd(SyncMLDMDeviceObject.getHandler.buildCmd(EndOfSoftwareListLeaf));
		} catch(Exception e) {
			// A failure before the end of the try still queues the EndOfSoftwareList Get here.
			DMRASTraceLogger.exception(this, "init", DMRASConstants.COMP_PLUGINS, e);
			e.printStackTrace();
			addSyncMLDMCmd(SyncMLDMDeviceObject.getHandler.buildCmd(EndOfSoftwareListLeaf));
		}

	}

	/**********************************************************************
 	* process
 	*
 	* @param cmd - The SyncML Command
 	**********************************************************************/
 	public void process(SmlCmd cmd) {
 		DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "");

        //Local Variables
 		SmlItem item = null;
 		Vector itemsList = null;
 		Enumeration e = null;
 		String token = null;

 		// Only Results commands change state. Status commands are only traced, and any other
 		// element ID is ignored.
 		switch (cmd.getElementID()) {
 			case SmlElements.RESULTS:
 				DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "RESULTS");

                //Process command
 				SmlResults result = (SmlResults) cmd;
	 			itemsList = result.getItemList();
 				e = itemsList.elements();

 				while (e.hasMoreElements()) {
 					item = (SmlItem) e.nextElement();
 					DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "SmlItem="+item);

 					// The format is read from the item's meta as a SmlMetInf. Items in any format
 					// other than "chr", such as "node", are skipped.
 					token = ((SmlMetInf) item.getMeta().getContentAsSubDTD()).getFormat().getContentAsString();
 					if (token.equals("chr")) {
						// A later item with the same source URI overwrites the earlier value, so
						// the last one received wins.
						results.put(item.getSource().getLocURI().getContentAsString(),item.getData().getContentAsString());
 					}
 				}
 				break;
 			case SmlElements.STATUS:
 				DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "STATUS");
 				break;
			default:
	 			break;
 		}
 	}

    /**********************************************************************
 	* complete
 	**********************************************************************/
 	public boolean complete(int statusCode) {
 		DMRASTraceLogger.debug(this, "complete", DMRASConstants.COMP_PLUGINS, "");

    	//Local variables
     	String message = null;
    	String statusFromClient = null;

    	//Check the status code
    		try {
				//Use the status the device reported when the job itself succeeded
				if(statusCode == DeviceJobProcessingCompleteEvent.JOB_COMPLETED) {
					// The device's reported code is consulted only when the framework passed
					// JOB_COMPLETED; any other incoming status is kept as given.
					statusFromClient = (String) results.get(SOFTWARE_STATUS_CODE_LEAF);
					if(statusFromClient != null) {
						// The value is trimmed before parsing. A non-numeric value such as "abc"
						// throws NumberFormatException, and the catch below turns that into
						// JOB_FAILED_DO_NOT_RETRY.
						statusCode = Integer.parseInt(statusFromClient.trim());
					}
				}
				//Known status codes are kept, any other becomes 4
				switch(statusCode) {
					// These five completion codes pass through unchanged. Any other number,
					// whether from the device or the caller, becomes JOB_FAILED_DO_NOT_RETRY at
					// the default.
					case DeviceJobProcessingCompleteEvent.JOB_COMPLETED:
					case DeviceJobProcessingCompleteEvent.JOB_REJECTED:
					case DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_RETRY:
					case DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY:
					case DeviceJobProcessingCompleteEvent.JOB_DELAYED:
						break;
					default:
						statusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
						break;
				}
			} catch(Exception e) {
				DMRASTraceLogger.debug(this, "complete", DMRASConstants.COMP_PLUGINS, e.toString());
				e.printStackTrace();
				// Any exception while reading or parsing the reported status ends the job as
				// JOB_FAILED_DO_NOT_RETRY instead of propagating.
				statusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
				message = e.toString();
			}

    	//Clean up the Client state
    	boolean returnCode = SyncMLDMDeviceCommunicationManager.completeJob(deviceObject, statusCode);

    	//Reset the Cache of Eligible Jobs
    	PervasiveDeviceID pervasiveDeviceID = deviceObject.getDmsPervasiveDeviceID();
 		// This runs after completeJob whatever completeJob returned, and the method then returns
 		// that value.
 		GiveMeAccess.refreshCacheOfEligibleJobs(pervasiveDeviceID);

    	//Return response
    	return returnCode;
    }
}
