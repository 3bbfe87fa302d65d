/*
 * Hands collected result data to MCollect through one shared wrapper object. upcall builds an
 * EndpointMCollect, whose construction performs the upload, and falls back to MCollectStandIn when
 * the native library cannot be linked. Because upcall is synchronized on the single instance,
 * uploads from concurrent callers run one after another.
 */
package com.syrerio.dms.twg.resultscollector;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.utils.Tracer;
import com.syrerio.scs.TMF_DDC.EndpointMCollect;
import com.syrerio.scs.TMF_DDC.MCollectStandIn;
import com.syrerio.scs.TMF_DDC.Property;

public class MCollectWrapper {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Systems \n<Leonardo program number> \n(C)Copyright Acme Systems 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
	
	private static MCollectWrapper instance = null;
	
	private MCollectWrapper() {}
	
	synchronized static public MCollectWrapper getInstance() {
		if(instance == null){
			instance = new MCollectWrapper();
		}
		return instance;
	}

	/**
	 * Returns true when either constructor finishes; any Exception is traced and turns into false,
	 * while Errors other than the LinkageError caught below reach the caller.
	 */
	public synchronized boolean upcall(String sourceLabel,String sourceOid,  String receiverOid,  String receiverMethod,  String data,  String options,  Property[] properties) {
		Tracer tracer = Tracer.getTracer(this, "upcall", DMRASConstants.COMP_RESULTSCOLL);
		boolean ret = false;
		tracer.debug("SourceLabel=",sourceLabel);
		tracer.debug("SourceOid=",sourceOid);
		tracer.debug("ReceiverOid=",receiverOid);
		tracer.debug("ReceiverMethod=",receiverMethod);
		try {
			try {
				// The created object is not kept, since the upload happens during construction.
				new EndpointMCollect(sourceLabel,sourceOid,receiverOid, receiverMethod,  data,  options,  properties);
			} catch (LinkageError noNativeLibrary) {
				// the native upload library is not installed: its stand-in collects
				new MCollectStandIn(sourceLabel,sourceOid,receiverOid, receiverMethod,  data,  options,  properties);
			}
			tracer.debug("MCollect UpLoad successfully performed! ... sent '", data, "' to MCOLLECT !!");
			ret = true;
		}
		catch (Exception e) {
			tracer.debug("Failure during MCollect UpLoad!");
			tracer.exception(e);
		}
		return ret;  
	}

}
