/*
 * Configures the job search dialog: which filter tabs it offers, how its lists are refreshed when
 * shown, and how matching jobs are counted. The hideDeviceAndClass flag decides two things
 * together. It sets whether the target device class and owner group tabs exist. It also sets
 * whether counting uses the applicable-jobs query for deviceID or the general job count.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Vector;

public class JobFilterPanel extends FilterPanel {
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    private TargetDeviceClassFilter targetDeviceClassComponent;
    private JobTypeFilter jobTypeComponent;
    private OwnerGroupFilter ownerGroupComponent;
    private boolean showDandC;
    private long deviceID;

    public JobFilterPanel(Frame parent) {
        // The public default shows the disable filter and includes the device and class tabs, so
        // deviceID stays 0 and is not used for counting.
        this(parent, true, false);
    }

    /**
     * Used for a single device: the panel is built first, then applicable and where go to
     * setApplicables, and devID is what getCount sends while the device and class tabs are hidden.
     */
    public JobFilterPanel(Frame parent, boolean showDisableFilter, boolean hideDeviceAndClass, String applicable, Vector where, long devID) {
        this(parent, showDisableFilter, hideDeviceAndClass);
        setApplicables(applicable, where);
        deviceID = devID;
    }

    private JobFilterPanel(Frame parent, boolean showDisableFilter, boolean hideDeviceAndClass) {
        super(parent, ConsoleMessageBundleUtils.getString("jobSearchTitle","Job Search"), showDisableFilter, true, parent);
        // getFilterComponents branches on this flag, and it is assigned ahead of initialize().
        showDandC = !hideDeviceAndClass;
        initialize();
        setHelp("InfoCenter/dm/dmc_jobfilt.html");
    }

    public void setDeviceID(long devID) {
        deviceID = devID;
    }

    public void setVisible(boolean b) {
        if (b) {
            // The device class and owner group components are created only when showDandC is true,
            // so the guard keeps them from being called when absent; job types are reloaded on
            // every show.
            if (showDandC) {
                targetDeviceClassComponent.reloadDeviceClasses();
                ownerGroupComponent.reloadGroups();
            }
            jobTypeComponent.reloadJobTypes();
        }
        super.setVisible(b);
    }


    protected ArrayList getFilterComponents() {
        ArrayList components = new ArrayList();
        components.add(new JobIDFilter());
        components.add(new FilterDate(ConsoleMessageBundleUtils.getString("jobFilterSubmitDate", "Submission Date"), "SUBMITTED_TIME"));
        components.add(new JobStatusFilter());
        if (showDandC) {
            targetDeviceClassComponent = new TargetDeviceClassFilter();
            components.add(targetDeviceClassComponent);
            ownerGroupComponent = new OwnerGroupFilter();
            components.add(ownerGroupComponent);
        }
        jobTypeComponent = new JobTypeFilter();
        components.add(jobTypeComponent);
        components.add(new FilterBoolean(ConsoleMessageBundleUtils.getString("jobSearchNotify","Notify Target Devices"),"SEND_NOTIFICATION"));
        components.add(new FilterDate(ConsoleMessageBundleUtils.getString("jobFilterActiveDate", "Activation Date"), "ACTIVATION_TIME"));
        components.add(new FilterDate(ConsoleMessageBundleUtils.getString("jobFilterExpireDate", "Expiration Date"), "EXPIRATION_TIME"));
        components.add(new JobDescriptionFilter());
        return components;
    }

    protected String getObjectTypeName() {
        return ConsoleMessageBundleUtils.getString("bigJobsSearchTitle","Select search criteria tabs and choose the criteria you want.  Jobs with properties that meet the chosen criteria are returned.");
    }

    protected long getCount(ArrayList whereList) throws ConsoleException {
        // An empty string is sent when there are no criteria, so the applicable count covers all
        // jobs for deviceID; otherwise the list is turned into a where clause string.
        if (!showDandC) {
            String whereString = "";
            if ((whereList != null) && (whereList.size() > 0)) {
                whereString = DMConnection.createWhereClause(whereList);
            }
            return DMConnection.getApplicableJobsCount(deviceID, whereString);
        } else {
            return DMConnection.getJobCount(whereList);
        }
    }
}
