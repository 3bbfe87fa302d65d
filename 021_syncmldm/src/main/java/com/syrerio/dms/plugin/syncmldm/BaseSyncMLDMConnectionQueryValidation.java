/*
 * Accepts every connection query: validate never inspects params and never throws, so any
 * AbstractQuery passes.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.api.AbstractQuery;
import com.syrerio.dms.dmserver.ConnectionQueryValidationInterface;
import com.syrerio.dms.dmserver.DeviceManagementException;

public class BaseSyncMLDMConnectionQueryValidation implements ConnectionQueryValidationInterface
{
    public BaseSyncMLDMConnectionQueryValidation()
    {
    }

    public void validate(AbstractQuery params) throws DeviceManagementException
    {
        // no validation of query parameters is performed
    }
}
