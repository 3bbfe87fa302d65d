package com.syrerio.dms.dmserver;

import java.util.HashMap;

/**
 * Checks the parameters of a job of one job type before the job is submitted (the
 * validation class of the job class).
 */
public interface JobValidationInterface {

    /**
     * @param jobParameters parameter key to value
     * @exception JobValidationException a parameter is missing, unknown or not valid
     */
    public void validate(HashMap jobParameters) throws JobValidationException;
}
