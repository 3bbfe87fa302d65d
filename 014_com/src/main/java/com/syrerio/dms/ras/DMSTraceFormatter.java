package com.syrerio.dms.ras;

import com.ibm.logging.Formatter;
import com.ibm.logging.IRecordType;
import com.ibm.logging.TraceFormatter;

import java.text.SimpleDateFormat;

public class DMSTraceFormatter extends TraceFormatter implements DMRASConstants, IRecordType {
    
	private static final String copyright = "(C) Copyright IBM Corp. 1999.";

	
	public DMSTraceFormatter () {
		super ();
        
        	// h is a 12-hour hour with no AM/PM field, so morning and afternoon times print alike.
        	setTimeFormat (new SimpleDateFormat ("MM/dd/yyyy h:mm:ss.SSS"));
	}
}
