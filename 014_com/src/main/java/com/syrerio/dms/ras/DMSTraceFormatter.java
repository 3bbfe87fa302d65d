package com.syrerio.dms.ras;

import com.ibm.logging.Formatter;
import com.ibm.logging.IRecordType;
import com.ibm.logging.TraceFormatter;

import java.text.SimpleDateFormat;

public class DMSTraceFormatter extends TraceFormatter implements DMRASConstants, IRecordType {
    
	private static final String copyright = "(C) Copyright IBM Corp. 1999.";

	
	public DMSTraceFormatter () {
		super ();
        
        	// HH is a 24-hour hour, so morning and afternoon times print distinctly.
        	setTimeFormat (new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss.SSS"));
	}
}
