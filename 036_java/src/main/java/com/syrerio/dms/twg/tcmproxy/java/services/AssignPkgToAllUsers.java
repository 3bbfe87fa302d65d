package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.cross.TwgDefines;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

/**
 * Service that assigns one depot package to all users and returns the TwgApi return code as a
 * single integer.
 */
public class AssignPkgToAllUsers implements IService {

    public final static String COPYRIGHT = TwgDefines.COPYRIGHT;

    public AssignPkgToAllUsers() {
    }

    /**
     * Bad args throw before TwgApi is constructed, and a TwgSerializeException reaches the caller
     * as a ServiceException.
     */
    public String execute(final String args) throws ServiceException {
        AssignPkgToAllUsersIn  in  = new AssignPkgToAllUsersIn();
        TwgApi                 api = null;

        try {
            in.deserialize(args);

            api = new TwgApi();
            int api_ret_val = api.assignPkgToAllUsers(in.getDepotPackage());

            TwgInteger out_ret_val = new TwgInteger(api_ret_val);

            AssignPkgToAllUsersOut out = new AssignPkgToAllUsersOut(out_ret_val);

            return out.serialize();
        }
        catch (TwgSerializeException e) {
            throw new ServiceException(e);
        }
    }
} // END OF CLASS
