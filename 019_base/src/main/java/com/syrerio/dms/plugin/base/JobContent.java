package com.syrerio.dms.plugin.base;

import com.syrerio.dms.dmserver.DeviceConfigurationJob;
import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.RestPageManagementJob;
import com.syrerio.dms.dmserver.SoftwareDistributionJob;

/**
 * The commands one job sends to one device, kept as a chain of JobCommands.
 * The job adds its operations (addCommand and the add...Arg methods); when the JobExecutor
 * starts the job, the starting commands of the device class come before them and the ending
 * commands after them. Each command names a method of the device class, which the
 * JobPrimitive calls with the device context followed by the arguments added here.
 * The content is also the default validator of the device's answers to its commands.
 */
public abstract class JobContent implements JobMessageValidator {

    private static final String copyrightString = "\n\n"
        + "(C) Copyright Example Vendor Inc 2000, 2002\n\n";

    /** Job types, numbered as the federator numbers them. */
    public static final int JOB_TYPE_INVALID = 0;
    public static final int JOB_TYPE_SOFTWARE_DISTRIBUTION = 1;
    public static final int JOB_TYPE_DEVICE_CONFIGURATION = 2;
    public static final int JOB_TYPE_RESTPAGE_MANAGEMENT = 3;

    /**
     * Step numbers of one content run from 1 to STEPS_PER_LEVEL - 1; the commands of a block's
     * sub-content are numbered below the block's own number.
     */
    private static final int STEPS_PER_LEVEL = 10000;

    protected DeviceJob deviceJob;
    /** The submitted job ID, sent to the device to name the job. */
    protected long jobID;
    /** One of the JOB_TYPE_ values, from the kind of job. */
    protected int jobType = JOB_TYPE_INVALID;
    /** The device's language in Java form ("en_US"), "" when unknown. */
    protected String language = "";
    /** Java encoding of texts for the device, "" for the platform default. */
    protected String javaEncodingName = "";

    private JobCommand firstCommand;
    private JobCommand lastCommand;
    private boolean built = false;

    public JobContent(DeviceJob job, DeviceContext ctx) {
        deviceJob = job;
        if (job != null) {
            jobID = job.getSubmittedJobID();
            if (job instanceof SoftwareDistributionJob) {
                jobType = JOB_TYPE_SOFTWARE_DISTRIBUTION;
            } else if (job instanceof DeviceConfigurationJob) {
                jobType = JOB_TYPE_DEVICE_CONFIGURATION;
            } else if (job instanceof RestPageManagementJob) {
                jobType = JOB_TYPE_RESTPAGE_MANAGEMENT;
            }
        }
        if (ctx != null) {
            language = new JobLocale(ctx.getLanguage(), ctx.getCodeset()).toString();
            if (ctx.getCodeset() != null) {
                javaEncodingName = ctx.getCodeset();
            }
        }
    }

    /**
     * Adds the commands that come before all operations of the job.
     */
    protected abstract void addStartingCommands();

    /**
     * Adds the commands that come after all operations of the job.
     */
    protected abstract void addEndingCommands();

    /**
     * Accepts every message; device classes override this to check the answers to their
     * commands.
     */
    public void validateMessage(Object msg) throws DeviceClassException {
    }

    /**
     * Same parent and step always give the same number; a top-level command's number is its
     * step.
     */
    public static int calculateUniqueJobSequenceNumber(int parentJobStep, int jobStep) {
        return parentJobStep * STEPS_PER_LEVEL + jobStep;
    }

    /** Adds a command calling the device class method of that name. */
    public void addCommand(String name) {
        addJobCommand(new JobPrimitive(name, this));
    }

    /**
     * Adds a command that can resume at a byte offset: a restart calls the device class method
     * name + "_restart" with the offset as last argument.
     */
    public void addCommandRestartableByBytes(String name) {
        addJobCommand(new JobPrimitive(name, this, true, false));
    }

    /**
     * Adds a command that sends nothing. With a validator set on it, it waits for one device
     * message that the validator accepts.
     */
    public void addNullCommand() {
        addJobCommand(new JobPrimitive(null, null));
    }

    /** Sets the validator of the command added last. */
    public void setMessageValidator(JobMessageValidator validator) {
        ((JobPrimitive) lastCommand).setMessageValidator(validator);
    }

    /** Adds a long argument to the command added last. */
    public void addLongArg(long value) {
        ((JobPrimitive) lastCommand).addArgument(Long.TYPE, new Long(value));
    }

    /** Adds an int argument to the command added last. */
    public void addIntArg(int value) {
        ((JobPrimitive) lastCommand).addArgument(Integer.TYPE, new Integer(value));
    }

    /** Adds a boolean argument to the command added last. */
    public void addBooleanArg(boolean value) {
        ((JobPrimitive) lastCommand).addArgument(Boolean.TYPE, Boolean.valueOf(value));
    }

    /**
     * Adds an object argument to the command added last; the device class method must declare
     * the object's own class for it.
     */
    public void addObjectArg(Object value) {
        ((JobPrimitive) lastCommand).addArgument(value == null ? Object.class : value.getClass(), value);
    }

    /** Appends a command to the chain. */
    protected void addJobCommand(JobCommand command) {
        if (lastCommand == null) {
            firstCommand = command;
        } else {
            lastCommand.setNextCommand(command);
        }
        lastCommand = command;
    }

    /**
     * Puts the starting commands before and the ending commands after the operations added so
     * far, and numbers the steps. Runs once; the JobExecutor calls it when the job starts.
     */
    void buildJobCommands() {
        if (built) {
            return;
        }
        built = true;
        JobCommand operationsFirst = firstCommand;
        JobCommand operationsLast = lastCommand;
        firstCommand = null;
        lastCommand = null;
        addStartingCommands();
        if (operationsFirst != null) {
            addJobCommand(operationsFirst);
            lastCommand = operationsLast;
        }
        addEndingCommands();
        setJobSteps(0);
    }

    /** Numbers the commands 1, 2, ... below the given parent step. */
    void setJobSteps(int parentJobStep) {
        int step = 1;
        for (JobCommand c = firstCommand; c != null; c = c.getNextCommand()) {
            c.setJobStep(step++, parentJobStep);
        }
    }

    JobCommand getFirstCommand() {
        return firstCommand;
    }

    long getJobID() {
        return jobID;
    }
}
