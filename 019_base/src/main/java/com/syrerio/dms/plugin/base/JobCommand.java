package com.syrerio.dms.plugin.base;

/**
 * This class represents a command of a job; commands are chained
 * through their next command.
 *
 */
public class JobCommand {
    private static final String sccsid = "@(#) 1.2.1.1 src/com/syrerio/dms/plugin/base/JobCommand.java, dms_plugin, dms_151 11/12/03 06:44:47";

    private static final String copyrightString = "\n\n"
            + "(C) Copyright Example Vendor Inc 2000, 2002\n\n";

    protected String name;

    //whether this command is an API command.
    protected boolean isAPICommand = true;

    //step numbers of the parent and of this command.
    protected int parentJobStep = 0;
    protected int jobStep = 0;

    private JobCommand nextCommand;

    public JobCommand() {
    }

    public void setJobStep(int step, int parent) {
        this.jobStep = step;
        this.parentJobStep = parent;
    }

    public int getUniqueSequenceNumber() {
        // The same parent and step always give the same number. Call setJobStep first, otherwise
        // both steps are 0.
        return JobContent.calculateUniqueJobSequenceNumber(this.parentJobStep,
                this.jobStep);
    }

    public String toString() {
        // For example, a block at step 3 with parent 1 prints "BLOCK(3,true,1)".
        return name + '(' + jobStep + ',' + isAPICommand + ',' + parentJobStep
                + ')';
    }

    public void setNextCommand(JobCommand nextCommand) {
        // Commands form a singly linked chain, and null ends it.
        this.nextCommand = nextCommand;
    }

    public JobCommand getNextCommand() {
        return nextCommand;
    }

}
