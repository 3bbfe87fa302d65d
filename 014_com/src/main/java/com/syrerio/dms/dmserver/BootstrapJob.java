package com.syrerio.dms.dmserver;

//====================================================================================================================================
//
//     Base class for jobs of type BOOTSTRAP.  This class is meant to be extended to provide customized
//     job behavior.
//====================================================================================================================================
public abstract class BootstrapJob extends DeviceJob
{
	/**
	 * Adds nothing to DeviceJob; subclasses supply the behavior and the type marks them as
	 * bootstrap jobs.
	 */
	private static final String copyright =
	  "\n\n" +
	  "(C) Copyright IBM Corp 2000, 2002\n\n";

}
