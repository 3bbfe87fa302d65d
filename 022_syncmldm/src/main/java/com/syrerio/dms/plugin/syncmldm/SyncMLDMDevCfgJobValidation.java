package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.dmserver.JobValidationException;
import com.syrerio.dms.dmserver.JobValidationInterface;

import java.util.HashMap;

/**
 *
 * Label: Device Management Services
 *
 * Component Name: Device Management Plugin Job
 *
 */

public class SyncMLDMDevCfgJobValidation implements JobValidationInterface {
	/**
	 * Validates the parameters of a syncml dm device config job
	 */

	static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n"; // NO NLS

	/**
	 * Default constructor
	 */
	public SyncMLDMDevCfgJobValidation() {
	}

	/**
	 * Rejects a null or empty map with DYM6474E_NO_JOB_PARMS. No single entry is inspected, so any
	 * map that is not empty is accepted.
	 */
	public void validate(HashMap jobParameters) throws JobValidationException {
		// validate all the Job parms

		if (jobParameters == null || jobParameters.size() == 0) {
			JobValidationException vx = null;
			vx =
				new JobValidationException(
					null,
					NLSKeys.DYM6474E_NO_JOB_PARMS,
					NLSKeys.PLUGIN_NLS_FILENAME);

			throw vx;

		}
	}
}
