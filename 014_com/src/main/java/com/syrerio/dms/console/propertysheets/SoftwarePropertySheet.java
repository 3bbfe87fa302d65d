/*
 * Opens a property sheet dialog that holds one SoftwarePage, either for a new software record or
 * for an existing one given by ID. Each constructor creates the bean, builds the page, adds it and
 * sets the help topic. A ConsoleException during bean or page creation goes to
 * constructorErrorOccurred and skips the remaining steps.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

/**
 * This class makes a property sheet for creating or modifying software.
 */
public class SoftwarePropertySheet extends PropertySheet {

 private static final String copyrightLong =      "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	// The SoftwarePage for this sheet
	private BeanPropertySheetPage softwarePage = null;
	/**
	 * Stays -1 unless the sheet is opened on an existing record, in which case it holds that
	 * record's ID.
	 */
	private long softwareID = -1;

	/**
	 * Default constructor.
	 */
	public SoftwarePropertySheet(java.awt.Frame parent) {
		super(true, parent, false, parent);
		setTitle(ConsoleMessageBundleUtils.getString("softwarePSHeadingNew", "New Software Properties"));
          
		try {
			SoftwareDataBean bean = SoftwareDataBean.createNew();
			softwarePage = new SoftwarePage(bean);
			addPropertySheetPage(softwarePage);
			commonConstruction();
		} catch (ConsoleException e) {
			constructorErrorOccurred(e);
		}
	}

	/**
	 * When isNew is true, a fresh bean is created with the given id; otherwise the stored record
	 * with that id is loaded.
	 */
	public SoftwarePropertySheet(long id, boolean isNew, java.awt.Frame parent) {
		super(true, parent, false, parent);
		try {
			if (isNew) {           
				setTitle(ConsoleMessageBundleUtils.getString("softwarePSHeadingNew", "New Software Properties"));
				softwarePage = new SoftwarePage(SoftwareDataBean.createNew(id));
			}  else {			   
				softwarePage = new SoftwarePage(SoftwareDataBean.createExisting(id));
				setTitle(ConsoleMessageBundleUtils.getString("softwarePSHeading", "Software Properties"));
				softwareID = id;
			}

			addPropertySheetPage(softwarePage);   
			commonConstruction();
		} catch (ConsoleException e) {
			constructorErrorOccurred(e);
		}
	}

	private void commonConstruction() {
		setHelp("InfoCenter/dm/dmc_swprop.html");
	}

} /* end class SoftwarePropertySheet */
