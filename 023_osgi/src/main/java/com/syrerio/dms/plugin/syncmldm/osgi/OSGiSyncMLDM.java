package com.syrerio.dms.plugin.syncmldm.osgi;

import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlItem;
import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.dmserver.PervasiveDeviceID;
import com.syrerio.dms.plugin.syncmldm.plus.PlusSyncMLDM;
import com.syrerio.dms.plugin.syncmldm.util.DDFParser;
import com.syrerio.dms.plugin.syncmldm.util.UriNode;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.File;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 *  This is a <code>OSGiSyncMLDM</code> plug in to handle OSGi
 *  Specific commands and processing from devices.
 *  <br>
 */
public class OSGiSyncMLDM extends PlusSyncMLDM
{
	private static final String copyright =
		"\n\n" + "(C) Copyright Example Vendor 2000, 2002\n\n";

	public static final String VERSION = "1.5";


	/**
	 * Static, so the DDF files are parsed once and shared by every instance of this plug-in.
	 */
	private static DDFParser ddf = null;


	private HashMap alertCommandProcessorHash = null;


	public OSGiSyncMLDM()
	{
		DMRASTraceLogger.debug(this, "ctor", DMRASConstants.COMP_PLUGINS, "ENTRY");

		// Keys are the command strings carried as data in the first item of a client alert; see
		// handleClientEvent.
		alertCommandProcessorHash = new HashMap();

		// Processors for the incoming alert commands
		alertCommandProcessorHash.put("RequestSoftwareList", new RequestSoftwareListAlertCommandProcessor());
		alertCommandProcessorHash.put("RequestSoftware", new RequestSoftwareDistributionAlertCommandProcessor());
		alertCommandProcessorHash.put("RequestOSGiBundleList", new RequestOSGiBundleListAlertCommandProcessor());

		// IF we have not already parsed the DDFs find them and do so now
		if (ddf == null)
		{
			String pathname = CommonConfig.getDMSClassesDir();
			// With no classes directory configured, pathname stays null, and string concatenation
			// turns the names below into "nullSyncMLDM_DevInfo.xml" and so on.
			if (pathname != null)
			{
				pathname = pathname + (File.separator);
			}
			// An Error or Exception from constructing the parser is only traced, not rethrown.
			try {
				try {
					ddf = new DDFParser();
				} catch (Error e) {
					DMRASTraceLogger.debug(this, "ctor", DMRASConstants.COMP_PLUGINS, e.toString());
				}
			} catch (Exception e) {
				DMRASTraceLogger.debug(this, "ctor", DMRASConstants.COMP_PLUGINS, e.toString());
			}
			ddf.loadDDF(pathname + "SyncMLDM_DevInfo.xml");
			ddf.loadDDF(pathname + "SyncMLDM_DevDetail.xml");
			ddf.loadDDF(pathname + "SyncMLDM_DMAcc.xml");					
		}
		
		// Runs on every construction, not only when the DDFs are first loaded.
		DMSOSGiSoftwareDistributionJob.initOSGiBundleCache();
	} // ctor


	/**
	 *  Returns the version for this device object plug in
	 *
	 *@return    A version string this plug in
	 */
	public String getVersion()
	{
		return VERSION;
	} // getVersion


	/**
	 *  Returns the AlertCommandProcessorHash for this PlusDevice to use in
	 *  its handleClientEvent method to process the commands brought by AlertItems
	 *
	 *@return    A AlertCommandProcessorHash allocated for this OSGiSyncMLDM
	 */
	protected HashMap getAlertCommandProcessorHash()
	{
		return alertCommandProcessorHash;
	} // getAlertCommandProcessorHash


	/**
	 * Returns a match score for the device described by the DevInfo nodes
	 * 
	 * @param devInfoHash the DevInfo nodes keyed by URI
	 * @return the match score, 0 if nothing matches
	 */
	public int claimDevice(TreeMap devInfoHash)
	{
		// Score: an "IBM" manufacturer prefix adds 50 and an "OSGi" model prefix adds 25. Both
		// give 75, the model alone gives 25, and a null map gives 0.
		int matchCount = 0;
		DMRASTraceLogger.debug(this, "claimDevice", DMRASConstants.COMP_PLUGINS, "Checking DevInfo in order to claimDevice");

		if (devInfoHash != null)
		{
			// A missing Man or Mod node is treated as having no data.
			UriNode manNode = (UriNode) devInfoHash.get("./DevInfo/Man");
			UriNode modNode = (UriNode) devInfoHash.get("./DevInfo/Mod");
			String man = (manNode != null) ? manNode.getData() : null;
			String mod = (modNode != null) ? modNode.getData() : null;
			
			if (man != null && man.startsWith("IBM"))
			{
				matchCount += 50;
			}
			if (mod != null && mod.startsWith("OSGi"))
			{
				matchCount += 25;
			}
		}
		return matchCount;
	}


	/**
	 * Processes an alert command from the client
	 * 
	 * @param 	cmd 							The alert command from the client
	 * @param 	pervasiveDeviceID The pervasiveDeviceID
	 */
	protected void handleClientEvent(SmlCmd cmd, PervasiveDeviceID pervasiveDeviceID)
	{
		DMRASTraceLogger.debug(this, "handleClientEvent", DMRASConstants.COMP_PLUGINS, "********************GOT EVENT***************************");
		DMRASTraceLogger.debug(this, "handleClientEvent", DMRASConstants.COMP_PLUGINS, new StringBuffer().append("AlertCommandProcessorHash = ").append(alertCommandProcessorHash).toString());
			Vector itemsList = cmd.getItemList();
			
			DMRASTraceLogger.debug(this, "handleClientEvent", DMRASConstants.COMP_PLUGINS, new StringBuffer().append("##############cmd =  ").append(cmd).append("####################").toString());
			DMRASTraceLogger.debug(this, "handleClientEvent", DMRASConstants.COMP_PLUGINS, new StringBuffer().append("##############ITEM LIST =  ").append(itemsList).append("####################").toString());
			
			int numberOfItems = itemsList.size();
			// Only the first item names the command; the whole command is passed on to the
			// processor. An empty item list or an unknown command is ignored.
			if (numberOfItems > 0)
			{
				String command = ((SmlItem) itemsList.firstElement()).getData().getContentAsString();
				DMRASTraceLogger.debug(this, "handleClientEvent", DMRASConstants.COMP_PLUGINS, new StringBuffer().append("Command = ").append(command).toString());
				AlertCommandProcessor alertCommandProcessor = (AlertCommandProcessor) alertCommandProcessorHash.get(command);
				DMRASTraceLogger.debug(this, "handleClientEvent", DMRASConstants.COMP_PLUGINS, new StringBuffer().append("alertCommandProcessor = ").append(alertCommandProcessor).toString());
				if (alertCommandProcessor != null)
				{
					alertCommandProcessor.process(cmd, pervasiveDeviceID);
				}
			}

	} // handleClientEvent
}
