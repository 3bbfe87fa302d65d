package com.syrerio.dms.twg.api.types;

/**
 * A distribution together with one of the jobs created for it.
 */
public class JobDistData extends DistData {

    private long jobID;

    public JobDistData(String distributionID, String applicationID, long jobID) {
        super(distributionID, applicationID);
        this.jobID = jobID;
    }

    public String toString() {
        return super.toString() + ", job " + jobID;
    }
}
