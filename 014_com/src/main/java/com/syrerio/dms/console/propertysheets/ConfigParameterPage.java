package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.propertysheets.jobparms.ParmEntry;
import com.syrerio.dms.console.propertysheets.jobparms.PluginTranslator;
import com.syrerio.dms.console.propertysheets.jobparms.TabEntry;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * Dynamic page that lists the job's configuration parameters, keeping only tabs that have
 * parameters.
 */
public class ConfigParameterPage extends DynamicPage {
   private final static String tivoliCopyrightLong = "\n\n" + 
   	  "(C) Copyright IBM Corp 2000, 2002" + "\n\n";
	private JobDataBean bean;
	private long deviceClassID;
	private String deviceClassName;
	private String jobType;
	private boolean jobparms = false;

	public ConfigParameterPage(JobDataBean sjdbean) {
		super(sjdbean);
	}

	/**
	 * ConfigParameterPage constructor
	 *
	 * @param sjdbean	the job data bean
	 * @param jparms	job parameters flag
	 */
	public ConfigParameterPage(JobDataBean sjdbean, boolean jparms) {
		this(sjdbean);
		// Set after the other constructor returns, so it is still false during anything
		// super(sjdbean) triggers.
		jobparms = jparms;
	}

	/**
	 * With a JobDataBean, also caches the target device class details and builds a
	 * PluginTranslator for that class. Other bean types reach only the superclass.
	 */
	protected void setBean(DataBean myBean) {
		super.setBean(myBean);
		if (myBean instanceof JobDataBean) {
			bean = (JobDataBean)myBean;
			deviceClassID = bean.getTargetDeviceClassID();
			deviceClassName = bean.getTargetDeviceClass();
			jobType = bean.getJobType();
			translator = new PluginTranslator(deviceClassID);
		}
	}

	protected void getPageFromBean() {
		ArrayList cfg_tabs = new ArrayList();
		try {
			ArrayList template = bean.getJobParameters();
			for (int i=0; i<template.size(); i++) {
				TabEntry tab = (TabEntry)template.get(i);
				ArrayList parms = tab.getParmList();
          // Tabs with a null or empty parameter list are left out.
          if ((parms != null) && (parms.size() > 0)) {
             cfg_tabs.add(tab);
          }
			}
		} catch(Exception x) {
			// A failure reading the template is logged, and the page is built from the tabs
			// collected before it.
			DMRASTraceLogger.debug(this, "getPageFromBean", DMRASConstants.COMP_CONSOLE, "Page is now null");
			x.printStackTrace();
		}
		ArrayList current = bean.getConfigParmValues();
		// Non-null stored values put the page in inventory mode.
		if (current != null) setFromInventory(true);
		buildThePage(cfg_tabs, current, true);
		// The stored values are used once. The bean is then left with an empty list, not null.
		bean.setConfigParmValues(new ArrayList());
	}

	public String getPageTitle() {

		return ConsoleMessageBundleUtils.getString("labelJOB_PARMS", "Job Parameters");
	}

	/**
	 * Returns the online help HTML file name
	 * @return String
	 */
	public String getHelp() {
		return "InfoCenter/dm/dmc_params.html";
	}

	private void createPage(JobDataBean myBean) {
		setBean(myBean);
	}


	protected boolean shouldShowParm(ParmEntry parm) { return true; }

	/**
	 * getTheComponent
	 *
	 * returns the display component for the given parameter
	 *
	 */
	protected JComponent getTheComponent(ParmEntry parm) throws ConsoleException {

		JComponent comp = null;

		// Defaults are applied only outside inventory mode, so values taken from inventory are
		// kept.
		if (!getFromInventory()) parm.doStuffForDefaultValue(); // set the value to the default
		long swid = bean.getSoftwareID();
		// When a software ID is set (not -1), the software package ID parameter shows that ID and
		// cannot be edited.
		if (swid != -1) {
			String pid = parm.getID();
			if ((pid != null) && (pid.equals("DMS__ID_OF_SOFTWARE_PACKAGE"))) {
				// non-editable display of software ID
					parm.setDataValue(new Long(swid).toString());
					comp = parm.getNonEditableDisplayComponent();
			}
		}

		// otherwise use the regular display component
		if (comp == null) comp = parm.getDisplayComponent();

		// override: values taken from inventory that are shown read-only
		//    are not editable unless the selected software is used
		if (getFromInventory() && parm.showDataReadOnly() && !bean.getUsingSelected()) {
			// This replaces whatever component was chosen above.
			comp = parm.getNonEditableDisplayComponent();
		}

		return comp;

	}


}
