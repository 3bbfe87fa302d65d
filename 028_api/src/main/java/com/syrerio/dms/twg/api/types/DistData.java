package com.syrerio.dms.twg.api.types;

import java.io.Serializable;

/**
 * A distribution: its ID and the ID of the application it belongs to.
 */
public class DistData implements Serializable {

    private String distributionID;
    private String applicationID;

    public DistData(String distributionID, String applicationID) {
        this.distributionID = distributionID;
        this.applicationID = applicationID;
    }

    public String getDistributionID() {
        return distributionID;
    }

    public String getApplicationID() {
        return applicationID;
    }

    /**
     * Applications are registered under their name, so the application ID is the name.
     */
    public String getApplicationName() {
        return applicationID;
    }

    public String toString() {
        return "distribution " + distributionID + " of application " + applicationID;
    }
}
