package com.syrerio.dms.twg.resultscollector.tasks;

import com.syrerio.dms.twg.api.TWGDBConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.events.HandlerEvent;

import java.util.Timer;
import java.util.TimerTask;

/**
 The superClass for all tasks. 
 */
public abstract class AbstractTask extends TimerTask 
    implements TaskListenerI, TWGDBConstants, TaskI, ResultsCollectorConstants {
        
    /**
     * COPYRIGHT
     */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
        
    // timer private attributes 
    private Timer taskTimer;
    private long  timerInterval;
    
    /**
     * Standard constructor for abstract task
     */
    public AbstractTask() {}
    
    /* The following abstract methods are implemented by the subclass.
     * @see com.syrerio.dms.twg.resultscollector.tasks.TaskI#start()
     */    
    public abstract void start() throws ResultsCollectorException;
    
    /* 
     * @see com.syrerio.dms.twg.resultscollector.tasks.TaskI#stop()
     * @throws ResultsCollectorException
     */
    public abstract void stop() throws ResultsCollectorException;
    
    /* 
     * @see com.syrerio.dms.twg.resultscollector.tasks.TaskI#reset()
     */
    public void reset() throws ResultsCollectorException {
        // If the task is not running, stop() throws before start() is reached.
        stop();
        start();
    }
    
    /**
     * Uses java.util.Timer to schedule this TimerTask object for a specified interval.
     * @param interval This represents the interval in milliseconds when task's run() is invoked.
     */
    protected void startTimer(long interval) throws ResultsCollectorException {
        // Each start creates a new Timer, because a cancelled java.util.Timer cannot schedule
        // again.
        if ( taskTimer == null ) {
            taskTimer = new Timer();
            
            // The delay is 0, so run() fires at once, then repeats every interval milliseconds,
            // measured from the start of the previous run.
            taskTimer.schedule(new TimerTask() {
                public void run() {
                    AbstractTask.this.run();
                }
            },0,interval);
        }
        
        else {        
            // A second start without a stop in between is rejected, so one task never owns two
            // timers.
            throw new ResultsCollectorException("taskStartError", null);
        }     
    }
    
    /**
     * Uses java.util.Timer to cancel and stop the timer from scheduling this TimerTask object.
     */    
    public void stopTimer() throws ResultsCollectorException {
        if ( taskTimer != null ) {
            // Timer.cancel does not interrupt a run() already in progress; that run finishes.
            taskTimer.cancel();
            taskTimer = null;
        }
        
        else {
            throw new ResultsCollectorException("taskStopError", null);
        }        
    }
    
    /* The following abstract methods are implemented by the subclass.
     * @see com.syrerio.dms.twg.resultscollector.tasks.TaskI#run()
     */
    public abstract void run();
    
    /* The following abstract methods are implemented by the subclass.
     * @see com.syrerio.dms.twg.resultscollector.tasks.TaskListenerI#processTaskEvent(com.syrerio.dms.twg.resultscollector.events.HandlerEvent)
     */
    public abstract void processTaskEvent( HandlerEvent handlerEvent) throws ResultsCollectorException;
}
