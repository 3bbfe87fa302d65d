package com.syrerio.dms.twg.resultscollector.tasks;

import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.events.HandlerEvent;

/**
 This interface allows classes to register as a task listener.<BR>
 */
public interface TaskListenerI {      
    /**
     * COPYRIGHT
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
        
    /**
     * This processes an event on behalf of the invoking task.
     * @param handlerEvent the handler event specific to this invoking task.
     */
    public void processTaskEvent(HandlerEvent handlerEvent) throws ResultsCollectorException;
}
