package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.cross.TwgDefines;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

/**
 * Service that activates the job named by a distribution id and returns the TwgApi return code.
 */
public class ActivateJob implements IService {

    public final static String COPYRIGHT = TwgDefines.COPYRIGHT;

    public ActivateJob() {
    }

    /**
     * Bad args throw before TwgApi is constructed, and a TwgSerializeException reaches the caller
     * as a ServiceException.
     */
    public String execute(final String args) throws ServiceException {
        ActivateJobIn  in  = new ActivateJobIn();
        TwgApi         api = null;

        try {
            in.deserialize(args);

            api = new TwgApi();
            int api_ret_val = api.activateJob(in.getDistributionId());

            TwgInteger out_ret_val = new TwgInteger(api_ret_val);

            ActivateJobOut out = new ActivateJobOut(out_ret_val);

            return out.serialize();
        }
        catch (TwgSerializeException e) {
            throw new ServiceException(e);
        }
    }
} // END OF CLASS
