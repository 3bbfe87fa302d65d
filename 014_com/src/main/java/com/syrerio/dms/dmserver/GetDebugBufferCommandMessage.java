package com.syrerio.dms.dmserver;

public class GetDebugBufferCommandMessage extends Command
{
	private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
	/**
	 * Returns a response holding a snapshot of the debug trace buffer.
	 */ 
	public Response process() throws DeviceManagementException,Exception
	{
		// The debug buffer snapshot is taken while the response is constructed, not when it is
		// sent.
		return new GetDebugBufferResponseMessage();
	}
}
