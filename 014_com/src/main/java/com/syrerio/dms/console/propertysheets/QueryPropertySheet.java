/*
 * Opens a property sheet holding one QueryPage, either to create a new query or to show an
 * existing one by name. Each constructor records at most one of the three opener panels. doSave
 * passes the saved name to a job target panel, and doClose asks a device search panel to refresh
 * its queries. ConsoleExceptions raised while building the page go to constructorErrorOccurred
 * instead of escaping the constructor.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DeviceCriteria;
import com.syrerio.dms.console.filters.DeviceSearchPanel;

import java.awt.Component;
import java.awt.Frame;

public class QueryPropertySheet extends PropertySheet {
	private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	// the page
	private PropertySheetPage queryPage = null;

	// the data
	private long deviceID = -1;  // invalid initialization
	
	// the panel that opened this sheet
	// only one of these will be non-null
	private DeviceSearchPanel dsp = null;
	private JobTargetSelectionPanel jtsp = null;
	private JobCloneTargetSelectionPanel jctsp = null;
	
	public QueryPropertySheet(Frame parent) {
		super(true, parent, false, parent);

		setTitle(ConsoleMessageBundleUtils.getString("queryPSHeadingNew", "New Query Properties"));
		try {
			queryPage = new QueryPage(QueryDataBean.createNew(), parent, this);
			addPropertySheetPage(queryPage);
			commonConstruction();
		} catch (ConsoleException e) {
			constructorErrorOccurred(e);
		}
	}
        
	/**
	 * Supplied criteria make QueryPage show them read-only, while the name and description stay
	 * editable because the bean is new.
	 */
	public QueryPropertySheet(DeviceCriteria deviceCriteria, DeviceSearchPanel home, Frame parent) {
		super(false, parent, false, home);

		setTitle(ConsoleMessageBundleUtils.getString("queryPSHeadingNew", "New Query Properties"));
        dsp = home;
		
		try {
			queryPage = new QueryPage(QueryDataBean.createNew(), deviceCriteria, parent, this);
			addPropertySheetPage(queryPage);
			commonConstruction();
		} catch (ConsoleException e) {
			constructorErrorOccurred(e);
		}
	}

	public QueryPropertySheet(Frame parent, JobTargetSelectionPanel home) {
		super(true, parent, false, home);

		setTitle(ConsoleMessageBundleUtils.getString("queryPSHeadingNew", "New Query Properties"));
        jtsp = home;
		
		try {
			queryPage = new QueryPage(QueryDataBean.createNew(), parent, this);
			addPropertySheetPage(queryPage);
			commonConstruction();
		} catch (ConsoleException e) {
			constructorErrorOccurred(e);
		}
	}
        
	public QueryPropertySheet(Frame parent, JobCloneTargetSelectionPanel home) {
		super(true, parent, false, home);

		setTitle(ConsoleMessageBundleUtils.getString("queryPSHeadingNew", "New Query Properties"));
        jctsp = home;
		
		try {
			queryPage = new QueryPage(QueryDataBean.createNew(), parent, this);
			addPropertySheetPage(queryPage);
			commonConstruction();
		} catch (ConsoleException e) {
			constructorErrorOccurred(e);
		}
	}
	
	/**
	 * Opens an existing query by name, so every field on the page is read-only.
	 */
	public QueryPropertySheet(String name, Frame parent, Component center) {
		super(false, parent, true, center);
		
		try {
			queryPage = new QueryPage(QueryDataBean.createExisting(name), parent, this);
			// The title is set only after the page builds, so a failed load leaves it unset.
			setTitle(ConsoleMessageBundleUtils.getString("queryPSHeadingExisting", "Query Properties"));
			addPropertySheetPage(queryPage);
			commonConstruction();
		} catch (ConsoleException e) {
			constructorErrorOccurred(e);
		}
	}
	
	private void commonConstruction() {
		setHelp("InfoCenter/dm/dmc_qprop.html");
	}

	protected void doReload() throws ConsoleException {
		super.doReload();
		// After the base reload, focus returns to the page's focus field.
		queryPage.setFocusField();
	}
	
	protected void doSave() throws ConsoleException {
		// Runs after the base save; only a job target selection panel is told which query is now
		// selected, using the page's name field text.
		super.doSave();

		if (jtsp != null) {
			jtsp.setQuerySelected(((QueryPage)queryPage).getDisplayName());
		}
	}
	
	// base class override
	protected void doClose() {
		// After the base close, a device search panel that opened this sheet reloads its query
		// list.
		super.doClose();
        if (dsp != null) {
            dsp.updateQueries();
        }
	}	
}
