package com.syrerio.dms.twg.tcmproxy.java.services;

import com.syrerio.dms.twg.tcmproxy.java.api.TwgApi;
import com.syrerio.dms.twg.tcmproxy.java.cross.TwgDefines;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgInteger;
import com.syrerio.dms.twg.tcmproxy.java.types.TwgSerializeException;

/**
 * Service that cancels the job named by a distribution id and returns the TwgApi return code.
 */
public class CancelJob implements IService {

    public final static String COPYRIGHT = TwgDefines.COPYRIGHT;

    public CancelJob() {
    }

    /**
     * Bad args throw before TwgApi is constructed, and a TwgSerializeException reaches the caller
     * as a ServiceException.
     */
    public String execute(final String args) throws ServiceException {
        CancelJobIn    in  = new CancelJobIn();
        TwgApi         api = null;

        try {
            in.deserialize(args);

            api = new TwgApi();
            int api_ret_val = api.cancelJob(in.getDistributionId());

            TwgInteger out_ret_val = new TwgInteger(api_ret_val);

            CancelJobOut out = new CancelJobOut(out_ret_val);

            return out.serialize();
        }
        catch (TwgSerializeException e) {
            throw new ServiceException(e);
        }
    }
} // END OF CLASS
