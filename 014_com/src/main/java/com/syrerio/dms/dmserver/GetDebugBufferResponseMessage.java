package com.syrerio.dms.dmserver;

import java.util.Vector;

public class GetDebugBufferResponseMessage extends Response
{
	private static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
	private Vector traceBuffer = null;
	private int  currentTraceBufferSize;
	private int  currentTraceBufferPosition;
	
	GetDebugBufferResponseMessage()
	{
		// The buffer, its size and its position are read under one lock so the three values belong
		// to the same moment.
		synchronized(Debug.getSynchronizer())
		{
			traceBuffer = Debug.getTraceBuffer();
			currentTraceBufferSize = Debug.getCurrentTraceBufferSize();
			currentTraceBufferPosition = Debug.getCurrentTraceBufferPosition();
		}
	}	

	/**
	 * Processes the GetDebugBuffer repond message.
	 * @exception DeviceManagementException 
	 */ 
	public Object process() throws DeviceManagementException 
	{
		super.process();
		// Returns the held reference itself; getTraceBuffer() below hands out a shallow copy
		// instead.
		return traceBuffer;
	}

	/**
	 * Returns the snapshot of the trace buffer at the time the response was 
	 * created.
	 */
	Vector getTraceBuffer()
	{
		// A shallow clone: the Vector is new but its elements are shared.
		return (Vector)traceBuffer.clone();
	}
	
	/**
	 * Returns the snapshot of the current trace buffer size at the time the response was 
	 * created.
	 */
	int getCurrentTraceBufferSize()
	{
		return currentTraceBufferSize;
	}
	
	/**
	 * Returns the snapshot of the current trace buffer position at the time the response 
	 * was created.
	 */
	int getCurrentTraceBufferPosition()
	{
		return currentTraceBufferPosition;
	}
}
