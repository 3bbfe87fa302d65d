/*
 * Reads the inventory nodes named by the device class's UriTableMap and turns the device's answers
 * into inventory updates. init queues one Get per URI, process merges each Results reply into a
 * shared map and logs failed statuses, and complete groups the collected nodes by table. The calls
 * must come in that order, since complete reads the map init sets.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlStatus;
import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.dmserver.InventoryUpdate;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMConstants;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMUtil;
import com.syrerio.dms.plugin.syncmldm.util.UriNode;
import com.syrerio.dms.plugin.syncmldm.util.UriTableMap;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Reads the nodes the device class's UriTableMap names (DevInfo, DevDetail) with Get and
 * completes with one inventory row per table, each column holding its node's value.
 */
public class DMSInventoryJob extends DMSJob
{
	private SyncMLDMDeviceObject deviceObject;
	/**
	 * Set by init; complete looks up each node's table and column here, so it needs init to have
	 * run first.
	 */
	private UriTableMap utm = null;
	/**
	 * Results from all replies are merged here; a later result under the same key replaces the
	 * earlier one.
	 */
	private TreeMap results = new TreeMap();

	public DMSInventoryJob(Object deviceObject, DeviceJob dj)
	{
		super(dj);
		this.deviceObject = (SyncMLDMDeviceObject) deviceObject;
		DMRASTraceLogger.debug(1048576L, this, "ctor", DMRASConstants.COMP_PLUGINS, "DMSInventoryJob with DMS JobID=" + dj.getSubmittedJobID());
	}

	public void init()
	{
		SyncMLDMDeviceCommunicationManager dc = deviceObject.getDeviceClass();
		// With no device class the map is empty, so no Get is sent and a completed job reports no
		// rows.
		utm = dc == null ? new UriTableMap() : dc.getUriTableMap();
		for (Iterator it = utm.getUris().iterator(); it.hasNext();) {
			addSyncMLDMCmd(SyncMLDMDeviceObject.getHandler.buildCmd((String) it.next()));
		}
	}

	public void process(SmlCmd cmd)
	{
		if (cmd.getElementID() == SmlElements.RESULTS) {
			TreeMap r = SyncMLDMUtil.getMgmtTreeResultsData(cmd);
			if (r != null) {
				results.putAll(r);
			}
		} else if (cmd.getElementID() == SmlElements.STATUS) {
			SmlStatus status = (SmlStatus) cmd;
			String cmdRef = status.getCmdRef().getContentAsString();
			String code = status.getData() == null ? "" : status.getData().getContentAsString();
			// A node the device lacks only leaves its column empty.
			if (!SyncMLDMConstants.SYNCHDR_STATUS_CMDREF.equals(cmdRef) && !"200".equals(code)) {
				SyncMLDMUtil.logSyncMLDMStatusMessageForJob(deviceObject, status, true);
			}
		}
	}

	public boolean complete(int statusCode)
	{
		// A job that did not complete ends without any inventory update.
		if (statusCode != DeviceJobProcessingCompleteEvent.JOB_COMPLETED) {
			return SyncMLDMDeviceCommunicationManager.completeJob(deviceObject, statusCode);
		}
		// table -> its update
		TreeMap updates = new TreeMap();
		for (Iterator it = results.values().iterator(); it.hasNext();) {
			UriNode n = (UriNode) it.next();
			String table = utm.getTable(n.getUri());
			String column = utm.getColumn(n.getUri());
			// Nodes whose URI maps to no table or column are left out.
			if (table == null || column == null) {
				continue;
			}
			// Updates are grouped per table, so two DevInfo nodes give one REPLACE update with two
			// value clauses.
			InventoryUpdate u = (InventoryUpdate) updates.get(table);
			if (u == null) {
				u = new InventoryUpdate();
				u.setTableName(table);
				u.setType("REPLACE");
				updates.put(table, u);
			}
			// A node with no data still writes its column, as an empty string.
			u.addValueClause(column, n.getData() == null ? "" : n.getData());
		}
		return SyncMLDMDeviceCommunicationManager.completeJob(deviceObject, statusCode, new ArrayList(updates.values()));
	}
}
