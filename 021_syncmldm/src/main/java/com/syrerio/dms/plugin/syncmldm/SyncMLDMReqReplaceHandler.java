/*
 * Builds the Replace commands the server sends, and stores the values a device reports in its own
 * Replace. The public buildCmd overloads turn string or byte data into PCData and pass it to the
 * private builder. That builder fills a missing type or format from the target's DDF and assembles
 * the Meta. process reads each item's URI and data, keeps them as UriNodes on the device object,
 * and queues an OK Status.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlGeneric;
import com.ibm.syncml.core.SmlItem;
import com.ibm.syncml.subdtds.SmlMetInf;
import com.ibm.syncml.util.SmlByteArrayWBXML;
import com.ibm.syncml.util.SyncMLUtil;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMConstants;
import com.syrerio.dms.plugin.syncmldm.util.UriNode;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Vector;

/**
 * Builds the Replace commands the server sends, and takes the Replace a device sends with its
 * DevInfo at the start of a session: each item's value is kept on the device object.
 */
public class SyncMLDMReqReplaceHandler implements SyncMLDMReqHandler
{
	public SmlCmd buildCmd(SyncMLDMDeviceObject deviceObj, String target, String sdata, String mType, String mSize, String mFormat)
	{
		// A null string gives null data, so the Replace item goes out without a Data element.
		PCData pcdata = sdata == null ? null : new PCData(SmlElements.DATA, PCData.STRING, sdata);
		return buildCmd(deviceObj, target, pcdata, mType, mSize, mFormat);
	}

	public SmlCmd buildCmd(SyncMLDMDeviceObject deviceObj, String target, byte[] bdata, String mType, String mSize, String mFormat)
	{
		PCData pcdata = null;
		if (bdata != null) {
			// The bytes are written into a WBXML byte array, so they are carried as bytes rather
			// than as string PCData.
			SmlByteArrayWBXML sbaw = new SmlByteArrayWBXML();
			sbaw.write(bdata, 0, bdata.length);
			pcdata = new PCData(SmlElements.DATA, sbaw);
		}
		return buildCmd(deviceObj, target, pcdata, mType, mSize, mFormat);
	}

	/**
	 * With onlyIfChanged, gives null when the device reported the same value for target in this
	 * session, as there is nothing to replace.
	 */
	public SmlCmd buildCmd(SyncMLDMDeviceObject deviceObj, String target, String sdata, String mType, String mSize, String mFormat, boolean onlyIfChanged)
	{
		// A null sdata never counts as unchanged, so it always falls through and builds a Replace
		// without Data.
		if (onlyIfChanged && sdata != null && sdata.equals(deviceObj.getUriData(target))) {
			DMRASTraceLogger.debug(this, "buildCmd", DMRASConstants.COMP_PLUGINS, "Value of " + target + " unchanged, no Replace");
			return null;
		}
		return buildCmd(deviceObj, target, sdata, mType, mSize, mFormat);
	}

	/** A null type or format is taken from the target's DDF; what is still null stays out of Meta. */
	private SmlCmd buildCmd(SyncMLDMDeviceObject deviceObj, String target, PCData data, String mType, String mSize, String mFormat)
	{
		// Only null values are looked up; an empty string passed in is kept and still goes into
		// Meta.
		if (mType == null) {
			mType = deviceObj.getDDFAttrib(target, "DFType");
		}
		if (mFormat == null) {
			mFormat = deviceObj.getDDFAttrib(target, "DFFormat");
		}
		SmlMetInf meta = new SmlMetInf();
		// Size is never taken from the DDF. Meta is attached only when at least one of type, size
		// or format is set, so with all three null the Replace carries no Meta.
		boolean metaDataAvailable = false;
		if (mType != null) {
			meta.setType(new PCData(SmlElements.TYPE, PCData.STRING, mType));
			metaDataAvailable = true;
		}
		if (mSize != null) {
			meta.setSize(new PCData(SmlElements.SIZE, PCData.STRING, mSize));
			metaDataAvailable = true;
		}
		if (mFormat != null) {
			meta.setFormat(new PCData(SmlElements.FORMAT, PCData.STRING, mFormat));
			metaDataAvailable = true;
		}
		Vector items = new Vector();
		SmlGeneric replace = new SmlGeneric(SmlElements.REPLACE, new PCData(SmlElements.CMDID, PCData.STRING, "tempCmdID"), items);
		SmlItem item = new SmlItem();
		item.setTarget(SyncMLUtil.createTargetLocURI(target));
		if (data != null) {
			item.setData(data);
		}
		items.addElement(item);
		if (metaDataAvailable) {
			replace.setMeta(new PCData(SmlElements.META, meta));
		}
		return replace;
	}

	public void process(SyncMLDMDeviceObject deviceObj, SmlCmd cmd)
	{
		DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "Process REPLACE");
		Vector items = cmd.getItemList();
		// A command with no item list stores nothing but still gets the OK Status.
		for (int i = 0; items != null && i < items.size(); i++) {
			SmlItem item = (SmlItem) items.elementAt(i);
			String uri = null;
			// The Source LocURI is preferred, and the Target is used only when there is no Source.
			// An item with neither is skipped.
			if (item.getSource() != null && item.getSource().getLocURI() != null) {
				uri = item.getSource().getLocURI().getContentAsString();
			} else if (item.getTarget() != null && item.getTarget().getLocURI() != null) {
				uri = item.getTarget().getLocURI().getContentAsString();
			}
			if (uri != null) {
				// An item without Data is stored with an empty string as its value.
				String data = item.getData() == null ? "" : item.getData().getContentAsString();
				// Every node is stored with format chr and type text/plain, whatever Meta the
				// device sent.
				deviceObj.putUriNode(new UriNode(uri, "chr", "text/plain", data));
			}
		}
		// One Status answers the whole command after all its items are stored, however many there
		// are.
		deviceObj.addReplyCmd(SyncMLDMServlet.createStatus(deviceObj, cmd, SyncMLDMConstants.STATUS_OK));
	}
}
