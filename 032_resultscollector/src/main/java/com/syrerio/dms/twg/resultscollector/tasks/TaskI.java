package com.syrerio.dms.twg.resultscollector.tasks;

import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;

/**
 This interface defines the methods implemented by all stream handler tasks. It contains<BR>
 the methods for task start, stop, and reset.<BR>
 */
public interface TaskI {    
    /**
     * COPYRIGHT
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    
    /**
     * This method starts the timer for a stream handler task.
     * @throws ResultsCollectorException
     */
    public void start() throws ResultsCollectorException;
    
    /**
     * This method halts the timer for a stream handler task.
     * @throws ResultsCollectorException
     */
    public void stop() throws ResultsCollectorException;
    
    /**
     * This method restarts the timer for a stream handler task.
     * @throws ResultsCollectorException
     */
    public void reset() throws ResultsCollectorException;
}
