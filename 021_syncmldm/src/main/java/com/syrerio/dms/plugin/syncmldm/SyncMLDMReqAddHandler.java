package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlGeneric;
import com.ibm.syncml.core.SmlHeader;
import com.ibm.syncml.core.SmlItem;
import com.ibm.syncml.core.SmlStatus;
import com.ibm.syncml.core.SmlTargetSource;
import com.ibm.syncml.subdtds.SmlMetInf;
import com.ibm.syncml.util.SmlByteArrayWBXML;
import com.ibm.syncml.util.SyncMLUtil;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Vector;

/**
 * Class SyncMLDMReqAddHandler.
 */
public class SyncMLDMReqAddHandler implements SyncMLDMReqHandler {
    /** Copyright string
	 */
	static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";


	/** Method buildCmd.
     * @param deviceObj DeviceObject
     * @param target (Plugin)Target
     * @param sdata data as string
     * @param mType type 
     * @param mSize size
     * @param mFormat format
     * @return data
     */
    public SmlCmd buildCmd(SyncMLDMDeviceObject deviceObj,String target, String sdata, String mType, String mSize, String mFormat)
    {
        PCData pcdata = null;
        
        // Null data leaves pcdata null, so the built Add has no Data element.
        if(sdata != null) {
            pcdata = new PCData(SmlElements.DATA, PCData.STRING,sdata);
        }
        
        return buildCmd(deviceObj,target,pcdata,mType,mSize,mFormat);
    }

    /**
     * Method buildCmd.
     * @param deviceObj DeviceObject
     * @param target (Plugin)Target
     * @param bdata data as byte array
     * @param mType type 
     * @param mSize size
     * @param mFormat format
     * @return data
     */
    public SmlCmd buildCmd(SyncMLDMDeviceObject deviceObj,String target, byte[] bdata, String mType, String mSize, String mFormat)
    {
        PCData pcdata = null;

        if(bdata != null) {
            // The bytes are copied into a WBXML buffer, and that buffer becomes the item data.
            SmlByteArrayWBXML sbaw = new SmlByteArrayWBXML();
            sbaw.write(bdata,0,bdata.length);
            pcdata = new PCData(SmlElements.DATA,sbaw);
        }
        
        return buildCmd(deviceObj,target,pcdata,mType,mSize,mFormat);
    }

	/**
	 * Method buildCmd generates a SyncML command.
	 * @param deviceObj the device object
	 * @param target the target
	 * @param data1 first data
	 * @param mType type
	 * @param mSize size
	 * @param mFormat format
	 * @return SyncML command
	 */
    private SmlCmd buildCmd(SyncMLDMDeviceObject deviceObj,String target, PCData data1, String mType, String mSize, String mFormat)
    {
    	SmlGeneric smlAdd = null;
    	Vector items = new Vector();
    	boolean metaDataAvailable = false;

        // A null type, format or size falls back to the target's DDF attribute. Only a value that
        // is still null is left out of Meta.
        if(mType == null) {
            mType = deviceObj.getDDFAttrib(target,"DFType");
        }

        if(mFormat == null)  {
            mFormat =  deviceObj.getDDFAttrib(target,"DFFormat");
        }

        if(mSize == null)  {
            mSize =  deviceObj.getDDFAttrib(target,"Size");
        }

    	//set the command id
    	PCData cmdData = new PCData(SmlElements.CMDID, PCData.STRING, "tempCmdID");  
    	
    	//build the meta information for the Add command
    	SmlMetInf meta = new SmlMetInf();
    	if(mType != null) {
			PCData metaType = new PCData(SmlElements.TYPE, PCData.STRING, mType);
			meta.setType(metaType);
            metaDataAvailable = true;
    	}
    	if(mSize != null) {
			PCData metaSize = new PCData(SmlElements.SIZE, PCData.STRING, mSize);
			meta.setSize(metaSize);
            metaDataAvailable = true;
    	}
    	if(mFormat != null) {
			PCData metaFormat = new PCData(SmlElements.FORMAT, PCData.STRING, mFormat);
			meta.setFormat(metaFormat);
            metaDataAvailable = true;
    	}
    	
    	//create the command
      	smlAdd = new SmlGeneric(SmlElements.ADD, cmdData, items);

        SmlItem item = new SmlItem();

        // set data if format is not equal to "node"
        if((!"node".equals(mFormat)) && (data1 != null))
        {
            item.setData(data1);
        }
    	
        
    	//set the target
    	SmlTargetSource targetURI = SyncMLUtil.createTargetLocURI(target);
        item.setTarget(targetURI);

    	// The item goes into the same Vector that was passed to the SmlGeneric constructor, after
    	// that constructor has run.
    	items.addElement(item);

    	//add the meta tag
    	if(metaDataAvailable)  {
            PCData metaData = new PCData(SmlElements.META, meta);
            smlAdd.setMeta(metaData);
    	}
    	
  	
    	return smlAdd;
    }

    /**
     * Method process
     *
     * @param deviceObj
     * @param cmd
     */
    public void process(SyncMLDMDeviceObject deviceObj,SmlCmd cmd) {
        DMRASTraceLogger.debug(this,"process",DMRASConstants.COMP_PLUGINS,"Process ADD");

        SmlHeader reqHdr = deviceObj.getReqMsgHdr();
        // Every Add from the device gets status 501. The shown code never applies the Add.
        int statusCode = 501;

        SmlStatus statusCmd = SyncMLUtil.createStatus(
            deviceObj.nextSyncCmdIDAsString(),
            reqHdr.getMsgID().getContentAsString(),
            cmd.getCmdID().getContentAsString(),
            "Add",
            statusCode);

        deviceObj.addReplyCmd(statusCmd);
    }
  }
