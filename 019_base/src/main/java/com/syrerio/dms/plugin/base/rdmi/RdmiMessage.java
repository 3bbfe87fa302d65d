package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.plugin.base.DeviceMessage;

/**
 * A message exchanged with an RDMI client.
 */

public class RdmiMessage extends DeviceMessage 
{
	/** SCCS id */
	private static final String sccsid = "@(#) 1.2.1.1 src/com/syrerio/dms/plugin/base/rdmi/RdmiMessage.java, dms_plugin, dms_151 11/12/03 06:43:38";

	/** Copyright info */
	private static final String copyrightString = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	/** The command key */
	protected static final String COMMAND_KEY = "cmd";

	/**
         * Gets the command.
     	 *
     	 * @return The command name as a String
     	 */
    	public String getCommand()
    	{
        	// Returns null when no command has been stored under the "cmd" key.
        	return (String)get( COMMAND_KEY );
    	}

	/**
     	 * Sets the command
     	 *
     	 * @param s The command
     	 */
    	public void setCommand( String s )
    	{
        	// A null command is ignored, so any earlier command is kept.
        	if( s != null ) { 
            		put( COMMAND_KEY, s );
		}
    	}
}
