package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.cross.TwgDefines;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;

public class CancelJobOut extends IOutputParameters {

    public final static String COPYRIGHT = TwgDefines.COPYRIGHT;

    /**
     * One-slot output; slot 0 holds the TwgApi return code.
     */
    public CancelJobOut(TwgInteger ret_val) {
        super(1);
        setAt(ret_val,0);
    }

} // END OF CLASS
