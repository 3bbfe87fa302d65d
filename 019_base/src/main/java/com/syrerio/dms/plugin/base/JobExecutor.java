package com.syrerio.dms.plugin.base;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs the job content of one device, one device message at a time. Each call of doJob goes
 * on with the command that waits for the device: its answer is checked by the command's
 * validator, then commands are run until one has put a message for the device into the
 * output message of the device context. When the last command is done, the job completion
 * status of the context is set to JOBCOMP_COMPLETED; a command that sets another status (the
 * device rejected or delayed the job) ends the run there.
 * The executor and its state are kept in the device context until flushJobContext.
 */
public class JobExecutor {

    private static final String copyrightString = "\n\n"
        + "(C) Copyright Example Vendor Inc 2000, 2002\n\n";

    /** Key of the executor among the unique objects of the device context. */
    private static final String KEY_JOB_EXECUTOR = "plugin.base.JobExecutor";

    private JobContent jobContent;
    private JobCommand currentCommand;
    /** Blocks whose sub-content is running, innermost last. */
    private Vector runningBlocks = new Vector();
    /** Values the commands return under their return value symbols. */
    private Hashtable jobVariables = new Hashtable();

    private boolean restartRequested = false;
    private int restartStep;
    private int restartFileOffset;

    /**
     * Returns the executor of the device context, creating it on first use.
     */
    public static JobExecutor getJobExecutor(DeviceContext dc) {
        JobExecutor je = (JobExecutor) dc.getUniqueObject(KEY_JOB_EXECUTOR);
        if (je == null) {
            je = new JobExecutor();
            dc.setUniqueObject(KEY_JOB_EXECUTOR, je);
        }
        return je;
    }

    /**
     * Forgets the running job of the device context: its commands, variables, pending restart,
     * API marker and job completion status.
     */
    public static void flushJobContext(DeviceContext dc) {
        DMRASTraceLogger.debug(JobExecutor.class.getName(), "flushJobContext", DMRASConstants.COMP_PLUGINS,
                               "deviceID = " + dc.getDeviceID());
        dc.setUniqueObject(KEY_JOB_EXECUTOR, null);
        dc.resetApiMarker();
        dc.setJobCompletionStatus(DeviceContext.JOBCOMP_UNKNOWN);
    }

    /**
     * @return the ID of the job running for the device context, 0 when there is none
     */
    public static long getRunningJobID(DeviceContext dc) {
        JobExecutor je = (JobExecutor) dc.getUniqueObject(KEY_JOB_EXECUTOR);
        if (je == null || je.jobContent == null) {
            return 0;
        }
        return je.jobContent.getJobID();
    }

    /**
     * Asks that the next doJob resumes the job at the command with the given step number (the
     * number sent to the device with each message), skipping the commands before it. A
     * non-zero byte offset restarts a command that is restartable by bytes from that offset.
     *
     * @param requestingRestart the device's restart request, non-zero
     * @param restartStep the unique sequence number of the command to resume
     * @param restartFileOffset the byte offset to resume from, 0 for the beginning
     */
    public static void requestSkippingJobSteps(DeviceContext dc, int requestingRestart,
                                               int restartStep, int restartFileOffset) {
        DMRASTraceLogger.debug(JobExecutor.class.getName(), "requestSkippingJobSteps", DMRASConstants.COMP_PLUGINS,
                               "request = " + requestingRestart + ", step = " + restartStep +
                               ", offset = " + restartFileOffset);
        JobExecutor je = getJobExecutor(dc);
        je.restartRequested = true;
        je.restartStep = restartStep;
        je.restartFileOffset = restartFileOffset;
    }

    /**
     * Runs the job content for the message the device has just sent.
     *
     * @exception DeviceManagementException when the device's answer is not valid or a command
     * fails
     */
    public void doJob(DeviceContext dc, JobContent content) throws DeviceManagementException {
        boolean continuing = (content == jobContent);
        if (!continuing) {
            // a new job for this device
            jobContent = content;
            content.buildJobCommands();
            runningBlocks.removeAllElements();
            jobVariables.clear();
            currentCommand = content.getFirstCommand();
            dc.resetApiMarker();
        }
        DMRASTraceLogger.debug(this, "doJob", DMRASConstants.COMP_PLUGINS, "jobID = " + content.getJobID() +
                               ", continuing = " + continuing + ", command = " + currentCommand);

        int bytesOffset = 0;
        if (restartRequested) {
            restartRequested = false;
            positionAtStep(restartStep);
            dc.resetApiMarker();
            bytesOffset = restartFileOffset;
        } else if (continuing && currentCommand instanceof JobPrimitive) {
            ((JobPrimitive) currentCommand).validateInputMessage(dc.getInputMessage());
        }

        run(dc, bytesOffset);
    }

    private void run(DeviceContext dc, int bytesOffset) throws DeviceManagementException {
        for (;;) {
            if (currentCommand == null) {
                if (runningBlocks.isEmpty()) {
                    DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_PLUGINS, "job content completed");
                    if (dc.getJobCompletionStatus() == DeviceContext.JOBCOMP_UNKNOWN) {
                        dc.setJobCompletionStatus(DeviceContext.JOBCOMP_COMPLETED);
                    }
                    return;
                }
                // the sub-content of a block is done; go on after the block
                JobCommand block = (JobCommand) runningBlocks.lastElement();
                runningBlocks.removeElementAt(runningBlocks.size() - 1);
                currentCommand = block.getNextCommand();
                continue;
            }

            if (currentCommand instanceof JobBlock) {
                JobBlock block = (JobBlock) currentCommand;
                JobContent sub = block.evaluate(jobVariables);
                dc.resetApiMarker();
                if (sub == null) {
                    currentCommand = block.getNextCommand();
                } else {
                    sub.setJobSteps(block.getUniqueSequenceNumber());
                    runningBlocks.addElement(block);
                    currentCommand = sub.getFirstCommand();
                }
                continue;
            }

            if (!(currentCommand instanceof JobPrimitive)) {
                currentCommand = currentCommand.getNextCommand();
                continue;
            }

            JobPrimitive primitive = (JobPrimitive) currentCommand;
            String markerBefore = dc.getApiMarker();
            boolean sent;
            if (bytesOffset != 0) {
                sent = primitive.restart(dc, jobVariables, bytesOffset);
                bytesOffset = 0;
            } else {
                sent = primitive.execute(dc, jobVariables);
            }

            boolean complete = dc.isApiComplete();
            if (complete) {
                currentCommand = primitive.getNextCommand();
                dc.resetApiMarker();
            }
            if (dc.getJobCompletionStatus() != DeviceContext.JOBCOMP_UNKNOWN) {
                // the device's answer ended the job (rejected, delayed, ...)
                DMRASTraceLogger.debug(this, "run", DMRASConstants.COMP_PLUGINS, "job ended with status " + dc.getJobCompletionStatus());
                return;
            }
            if (sent) {
                return;
            }
            if (!complete && markerBefore != null && markerBefore.equals(dc.getApiMarker())) {
                // the command neither sent anything nor moved on: wait for the device
                return;
            }
        }
    }

    /**
     * Moves to the command with the given unique sequence number, entering the blocks on the way
     * whose check passes. Without such a command the job goes on where it stands.
     */
    private void positionAtStep(int step) throws DeviceManagementException {
        Vector blocks = new Vector();
        JobCommand c = jobContent.getFirstCommand();
        while (c != null || !blocks.isEmpty()) {
            if (c == null) {
                JobCommand block = (JobCommand) blocks.lastElement();
                blocks.removeElementAt(blocks.size() - 1);
                c = block.getNextCommand();
                continue;
            }
            if (c.getUniqueSequenceNumber() == step) {
                DMRASTraceLogger.debug(this, "positionAtStep", DMRASConstants.COMP_PLUGINS, "restart at " + c);
                runningBlocks = blocks;
                currentCommand = c;
                return;
            }
            if (c instanceof JobBlock) {
                JobContent sub = ((JobBlock) c).evaluate(jobVariables);
                if (sub != null) {
                    sub.setJobSteps(c.getUniqueSequenceNumber());
                    blocks.addElement(c);
                    c = sub.getFirstCommand();
                    continue;
                }
            }
            c = c.getNextCommand();
        }
        DMRASTraceLogger.debug(this, "positionAtStep", DMRASConstants.COMP_PLUGINS, "no step " + step + ", going on at " + currentCommand);
    }
}
