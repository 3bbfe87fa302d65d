/*
 * Configures the job progress search dialog with two tabs, device name and progress, and counts
 * matches with DMConnection.getChildJobCount. The public constructor builds the panel first and
 * then passes the applicable value and where vector to setApplicables.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Vector;

public class JobProgressFilterPanel extends FilterPanel {
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    public JobProgressFilterPanel(Frame parent, String applicable, Vector where) {
        this(parent);
        setApplicables(applicable, where);
    }

    private JobProgressFilterPanel(Frame parent) {
        // The false argument is in the showDisableFilter position, as in JobFilterPanel's private
        // constructor, so this dialog omits the disable filter option.
        super(parent, ConsoleMessageBundleUtils.getString("jobProgressSearchTitle","Job Progress Search"), false, true, parent);
        initialize();
        setHelp("InfoCenter/dm/dmc_jobpfilt.html");
    }

    protected ArrayList getFilterComponents() {
        ArrayList components = new ArrayList();
        components.add(new DeviceNameFilter());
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
