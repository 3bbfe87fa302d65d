package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.plugin.base.DeviceClassException;
import com.syrerio.dms.plugin.base.JobMessageValidator;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * Each instance's behaviour is fixed by the name given at construction. Only the four names below
 * are accepted, and any other name rejects every message.
 */
public class RdmiJobMessageValidator implements JobMessageValidator
{
	/** SCCS id */
	private static final String sccsid = "@(#) 1.2.1.2 src/com/syrerio/dms/plugin/base/rdmi/RdmiJobMessageValidator.java, dms_plugin, dms_151 11/12/03 06:43:36";

	/** Copyright info */
	private static final String copyrightString = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	/** JobMessageValidator names.  These strings are used to identify and validate 
	 *  message that supposed to be an immediate response of a previously sent RDMI 
	 *  command.  The command can be validated either against the most recent commands 
	 *  that have been sent or against expected commands arrive from the client.
	 */
	public static final String INITIAL_VALIDATOR = "initialValidator";
	public static final String REQUEST_JOB_VALIDATOR = "requestJobValidator";
	public static final String COMPLETE_JOB_VALIDATOR = "completeJobValidator";
	public static final String DEFAULT_VALIDATOR = "defaultValidator";

	/** The name of this instance. */
	private String name;
	
	/**
	* Constructor.
	* 
	* @param Name of this instance.  Valid name strings are defined above.
	*/
	public RdmiJobMessageValidator( String name )
	{
		this.name = name;
		DMRASTraceLogger.debug( this, "ctor", DMRASConstants.COMP_PLUGINS, "instanciate " + name );
	}

	/**
	* Returns the name.
	* @return The name string.
	*/
	public String toString()
	{
		return( name );
	}

	/**
	* Validate the message.
	* @param msg The message to be validated.
	* @throws DeviceClassException
	*/
	public void validateMessage( Object msg ) throws DeviceClassException
	{
		// A message that is not an RdmiMessage fails this cast. A null message falls through and
		// is rejected.
		RdmiMessage input = (RdmiMessage)msg;
		boolean isValid = false;
		if( input != null )
		{	
			String cmd = input.getCommand();
			if( cmd == null ) { 
				cmd = "";
			}
			
			String state = (String)input.get( "cltState" );
			// A missing cltState becomes -1, which no state check accepts. A non-numeric value
			// throws NumberFormatException instead of RdmiException.
			int stateCode = (state == null) ? -1 : Integer.parseInt( state ); 

			// Job initiation accepts client state 0 or 3. requestJob expects state 1 and
			// completeJob expects state 2.
			if( name.equals( INITIAL_VALIDATOR ) ){
				DMRASTraceLogger.debug( this, "validateMessage", DMRASConstants.COMP_PLUGINS, "validating job initiating condition" );
				if( cmd.equals( "informCltState" ) && 
						((stateCode == 0) ||
						(stateCode == 3)) ) { 
					isValid = true;
				}		 
			} else if( name.equals( REQUEST_JOB_VALIDATOR ) ){
				DMRASTraceLogger.debug( this, "validateMessage", DMRASConstants.COMP_PLUGINS, "validating requestJob" );
				if( cmd.equals( "informCltState" ) && 
					stateCode == 1 ) { 
					isValid = true;
				}		 
			} else if( name.equals( COMPLETE_JOB_VALIDATOR ) ){
				DMRASTraceLogger.debug( this, "validateMessage", DMRASConstants.COMP_PLUGINS, "validating completeJob" );
				if( cmd.equals( "informCltState" ) && 
					stateCode == 2 ) { 
					isValid = true;
				}		 
			} else if( name.equals( DEFAULT_VALIDATOR ) ){
				DMRASTraceLogger.debug( this, "validateMessage", DMRASConstants.COMP_PLUGINS, "validating retun message" );
				// Default validation just accept everything other than informCltState command.
				if( !cmd.equals( "informCltState" ) ) { 
					isValid = true;
				}		 
			}
		}
		if( !isValid ) {
			// An unknown validator name ends up here too, so it rejects everything.
			throw new RdmiException( RdmiException.SEQUENCE_ERROR );
		}
	}
}
