package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;

/**
 * The factory modeling an Abstract Factory pattern for returning
 * the right (Abstract)ResultsHandler instance for the given JobType
 *
 * If the jobType is not one of the supported ones a ResultsCollectorException will be thrown
 *
 */
public class ResultsHandlerFactory {
	/**
	 * the copyRight tag
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n" +
	"<Leonardo program number> \n" +
	"(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/**
	 * Returns the suited ResultsHandler instance
	 * @param jobType the jobType for getting the right instance
	 * @return the suited instance
	 * @exception ResultsCollectorException
	 * if it is not possible to return the right instance ...
	 */
	public static TwgResultsHandler getHandler(String jobType) throws ResultsCollectorException {

		// A new handler is built on every call. Nothing is cached between job types.
		AbstractResultsHandler handler = null;

		// Job types are matched exactly and case-sensitively. Anything not listed throws
		// ResultsCollectorException. SW_REMOVAL and the firmware update type share the software
		// distribution report.
		if (jobType.equals("SW_DIST") ||
			jobType.equals("SW_REMOVAL") ||
			jobType.equals("NokiaOMADMFirmwareUpdate")) {
			handler = new SoftwareDistributionResultsHandler();
		}
		else if (jobType.equals("DEVICE_CFG")) {
			handler = new DeviceConfigurationResultsHandler();
		}
		else if (jobType.equals("INVENTORY")) {
			handler = new InventoryResultsHandler();
		}
		else if (jobType.equals("BOOTSTRAP")) {
			handler = new BootStrapResultsHanlder();
		}
		else if (jobType.equals("NOTIFICATION")) {
			handler = new NotificationResultsHandler();
		}
		else
			throw new ResultsCollectorException("Unable to return the ResultsHandler instance ...");

		return handler;
	}


}
