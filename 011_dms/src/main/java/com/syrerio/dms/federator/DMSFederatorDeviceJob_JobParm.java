package com.syrerio.dms.federator;

import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.dmserver.JobParmInterface;

import java.util.Locale;

/**
 * Parameter helper that offers no choices. All three lookups return null: no selection list, no
 * value built from selections and no selections built from a value. Callers must accept null for
 * every parameter key, device class and job type, because the arguments are ignored.
 */
public class DMSFederatorDeviceJob_JobParm implements JobParmInterface {

    public static final String copyright =
	"\n\n"
	    + "(C) Copyright Example Vendor 2000, 2002"
	    + "\n\n";


    /* (non-Javadoc)
     * @see com.syrerio.dms.dmserver.JobParmInterface#getListofSelections(java.lang.String, java.lang.String, java.lang.String, java.util.Locale, com.syrerio.dms.common.TargettingInfo)
     */
    public Object[] getListofSelections(
	String parmKey,
	String deviceClassName,
	String jobType,
	Locale locale,
	TargettingInfo target)
	throws DMCommonException {
	//No selections are offered.
	return null;
    }

    /* (non-Javadoc)
     * @see com.syrerio.dms.dmserver.JobParmInterface#getValuefromSelections(java.lang.String, java.lang.String, java.lang.String, java.lang.Object[], java.util.Locale, com.syrerio.dms.common.TargettingInfo)
     */
    public String getValuefromSelections(
	String parmKey,
	String deviceClassName,
	String jobType,
	Object[] selections,
	Locale locale,
	TargettingInfo target)
	throws DMCommonException {
	//Default implementation; no value is derived from selections.
	return null;
    }

    /* (non-Javadoc)
     * @see com.syrerio.dms.dmserver.JobParmInterface#getSelectionsfromValue(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.util.Locale, com.syrerio.dms.common.TargettingInfo)
     */
    public Object[] getSelectionsfromValue(
	String parmKey,
	String deviceClassName,
	String jobType,
	String value,
	Locale locale,
	TargettingInfo target)
	throws DMCommonException {
	//Default implementation; no selections are derived from a value.
	return null;
    }

}
