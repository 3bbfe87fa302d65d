/*
 * Exception for a job parameter that could not be converted, carrying the message "Unable to
 * convert from <parm> to <exMessage>". The three-argument form builds that same message and also
 * keeps the underlying exception as its cause.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.twg.utils.AbstractTWGException;

public class JobParmsConvertionException extends AbstractTWGException {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n"
			+ "(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	private String parmToConvert = null;

	/**
	 * Constructor
	 * @param parm - type converted from
	 * @param exMessage - type converted to
	 */
	public JobParmsConvertionException(String parm, String exMessage) {
		super("Unable to convert from " + parm + " to " + exMessage);
	}

	public JobParmsConvertionException(
		String missingParm,
		String exMessage,
		Exception e) {
		this(missingParm, exMessage);
		// The nested field is inherited from AbstractTWGException, since it is not declared here.
		this.nested = e;

	}
}
