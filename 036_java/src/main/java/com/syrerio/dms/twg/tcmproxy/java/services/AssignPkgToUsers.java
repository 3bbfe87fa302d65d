package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.cross.TwgDefines;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgStringArray;

/**
 * Service that assigns a depot package to a list of users.
 */
public class AssignPkgToUsers implements IService {

    public final static String COPYRIGHT = TwgDefines.COPYRIGHT;

    public AssignPkgToUsers() {
    }

    /**
     * Unlike the other services, this one returns the string array from TwgApi wrapped in a
     * TwgStringArray, not an integer code. A TwgSerializeException reaches the caller as a
     * ServiceException.
     */
    public String execute(final String args) throws ServiceException {
        AssignPkgToUsersIn  in  = new AssignPkgToUsersIn();
        TwgApi              api = null;

        try {
            in.deserialize(args); 

            String[] userArray = null;

            api = new TwgApi();
            userArray = api.assignPkgToUsers(in.getDepotPackage(), in.getUserArray());

            TwgStringArray out_ret_val = new TwgStringArray(userArray);

            AssignPkgToUsersOut out = new AssignPkgToUsersOut(out_ret_val);

            return out.serialize();
        }
        catch (TwgSerializeException e) {
            throw new ServiceException(e);
        }
    }
} // END OF CLASS
