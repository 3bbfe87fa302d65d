package com.syrerio.dms.dmserver;

import com.syrerio.dms.api.AbstractQuery;

/**
 * Checks the connection query of a job (the query a device must match when it connects
 * for the job to run) for a device class.
 */
public interface ConnectionQueryValidationInterface {

    /**
     * @exception DeviceManagementException the query is not valid for the device class
     */
    public void validate(AbstractQuery query) throws DeviceManagementException;
}
