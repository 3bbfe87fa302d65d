package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.cross.TwgDefines;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;

public class AssignPkgToUsersOut extends IOutputParameters {

    public final static String COPYRIGHT = TwgDefines.COPYRIGHT;

    /**
     * One-slot output; slot 0 holds the string array returned by TwgApi.
     */
    public AssignPkgToUsersOut(TwgStringArray ret_val) {
        super(1);
        setAt(ret_val,0);
    }

} // END OF CLASS
