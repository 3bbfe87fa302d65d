package com.syrerio.dms.dmserver;

import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.common.TargettingInfo;

import java.util.Locale;

/**
 * Supplies the choices of a job parameter whose values come from a class (the choices
 * class of the parameter) instead of a fixed list, and converts between the value
 * stored for the parameter and the selections shown to the user.
 */
public interface JobParmInterface {

    /**
     * @return the selections offered for the parameter, or null for none
     */
    public Object[] getListofSelections(String parmKey, String deviceClassName, String jobType,
                                        Locale locale, TargettingInfo target)
        throws DMCommonException;

    /**
     * @return the parameter value made from the selections, or null
     */
    public String getValuefromSelections(String parmKey, String deviceClassName, String jobType,
                                         Object[] selections, Locale locale, TargettingInfo target)
        throws DMCommonException;

    /**
     * @return the selections a stored parameter value stands for, or null
     */
    public Object[] getSelectionsfromValue(String parmKey, String deviceClassName, String jobType,
                                           String value, Locale locale, TargettingInfo target)
        throws DMCommonException;
}
