package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.Frame;

/*
 * The properties for an already existing job are displayed using this
 * class.
 *
 */
public class JobPropertySheet extends PropertySheet {

    private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	// Job ID that is unique in the database
	private long jobID = -1;

    public JobPropertySheet(long id, Frame parent) {
		super(false, parent, true, parent);
		JobDataBean bean = null;
		try
		{
			// If loading the job fails, constructorErrorOccurred handles the exception. No title
			// or page is set, and jobID stays -1.
			bean = JobDataBean.createExisting(id);
			setTitle( ConsoleMessageBundleUtils.getString("jobPSHeadingExisting",
		                                                          "Job Properties: {0}", String.valueOf(id)));
			jobID = id;
			RegisteredJobPage jobPage = new RegisteredJobPage(bean);
			addPropertySheetPage(jobPage);
			
			commonConstruction();
			
		} catch (ConsoleException e) {
			constructorErrorOccurred(e);
		}
    }
    
    // Common setup of the property sheet; sets the help page.
    private void commonConstruction() throws ConsoleException {

        setHelp("InfoCenter/dm/dmc_jobprop.html");

    }
}
