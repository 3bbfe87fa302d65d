/*
 * Configures a job progress search for one device, offering job ID, job status, job type and
 * progress tabs, and counts matches through DMConnection.getChildJobCount. The job type tab is
 * kept in a field so its choices can be refreshed each time the dialog is shown.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Vector;

public class JobProgressForDeviceFilterPanel extends FilterPanel {
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    private JobTypeFilter jobTypeComponent;

    public JobProgressForDeviceFilterPanel(Frame parent, String applicable, Vector where) {
        this(parent);
        setApplicables(applicable, where);
    }

    private JobProgressForDeviceFilterPanel(Frame parent) {
        super(parent, ConsoleMessageBundleUtils.getString("jobProgressSearchTitle","Job Progress Search"), false, true, parent);
        initialize();
        setHelp("InfoCenter/dm/dmc_jobpfilt2.html");
    }

    /**
     * jobTypeComponent is assigned in getFilterComponents. The reload runs only when showing and
     * before the superclass makes the dialog visible, so the list is already current when it
     * appears.
     */
    public void setVisible(boolean b) {
        if (b) {
            jobTypeComponent.reloadJobTypes();
        }
        super.setVisible(b);
    }

    protected ArrayList getFilterComponents() {
        ArrayList components = new ArrayList();
        components.add(new JobIDFilter());
        components.add(new JobStatusFilter());
        jobTypeComponent = new JobTypeFilter();
        components.add(jobTypeComponent);
        components.add(new JobProgressFilter());
        return components;
    }

    protected String getObjectTypeName() {
       return ConsoleMessageBundleUtils.getString("bigProgressSearchTitle","Select search criteria tabs and choose the criteria you want.  Job progress with properties that meet the chosen criteria are returned.");
    }

    protected long getCount(ArrayList whereList) throws ConsoleException {
          return DMConnection.getChildJobCount(whereList);
    }
}
