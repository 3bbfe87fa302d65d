package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.DepotPackage;
import com.syrerio.dms.twg.tcmproxy.java.cross.TwgDefines;
import com.syrerio.dms.twg.tcmproxy.java.types.ITwgSequence;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgDepotPackage;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;

/**
 * Input for AssignPkgToUsers: a depot package followed by an array of user strings.
 */
public class AssignPkgToUsersIn extends IInputParameters {

    public final static String COPYRIGHT = TwgDefines.COPYRIGHT;

    private TwgDepotPackage depotPackage = null;
    private TwgStringArray  userArray    = null;

    public AssignPkgToUsersIn() {
    }

    /**
     * Both getters are valid only after deserialize succeeds; until then the fields are null.
     */
    public DepotPackage getDepotPackage() {
        return depotPackage.get();
    }

    public String[] getUserArray() {
        return userArray.get();
    }

    /**
     * Accepts exactly two elements, in a fixed order: index 0 is the package and index 1 is the
     * user array. Any other size throws with the raw string.
     */
    public void deserialize(String serializedString) throws TwgSerializeException {
        if(2 != ITwgSequence.getSequenceSize(serializedString)) {
            throw new TwgSerializeException(serializedString);
        }
        
        depotPackage = new TwgDepotPackage();
        depotPackage.deserialize(ITwgSequence.getSequenceElementAt(serializedString, 0));
        
        userArray = new TwgStringArray();
        userArray.deserialize(ITwgSequence.getSequenceElementAt(serializedString, 1));
        
    }
} // END OF CLASS
