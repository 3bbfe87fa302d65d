/*
 * Specialises FilterPanel for software searches. It supplies name, version and type filter tabs,
 * the title and instruction text, and match counts from DMConnection.getSoftwareCount. Both public
 * constructors go through the private one, which calls the superclass and then initialize; the
 * saved-query constructor then applies its stored values through setApplicables.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Vector;

public class SoftwareFilterPanel extends FilterPanel {

	
	private static final String copyrightLong =
		"\n\n"
			+ "(C) Copyright IBM Corp 2000, 2002"
			+ "\n\n";

	/**
	 * Holds the inverse of the hideClass argument.
	 */
	private boolean showClass = true;

	
	/**
	 * 
	 * public Constructor
	 *  
	 * @param parent parent frame
	 */
	public SoftwareFilterPanel(Frame parent) {
		// Shows the disable-filter option and does not hide the class.
		this(parent, true, false);
	}
	/**
	 * 
	 * Constructor used by Saved Query property sheet to initialize filter panel
	 * 
	 * @param parent
	 * @param showDisableFilter
	 * @param hideClass
	 * @param applicable
	 * @param where
	 */
	public SoftwareFilterPanel(Frame parent, boolean showDisableFilter, boolean hideClass, String applicable, Vector where) {
		// The panel is fully initialized before the stored applicable value and where vector are
		// applied.
		this(parent, showDisableFilter, hideClass);
		setApplicables(applicable, where);
	}
	
	/**
	 * 
	 * private Constructor
	 * 
	 * @param parent
	 * @param showDisableFilter
	 * @param hideClass
	 */
	private SoftwareFilterPanel(Frame parent, boolean showDisableFilter, boolean hideClass) {
		super(
			parent,
			ConsoleMessageBundleUtils.getString("softwareSearchTitle", "Software Search"),
			showDisableFilter,
			true,
			parent);
		this.showClass = !hideClass;
		initialize();
		setHelp("InfoCenter/dm/dmc_swfilt.html");
	}
	
	public void setVisible(boolean b) {
			super.setVisible(b);
	}
	
	/**
	 * Returns new filter instances on each call, in the order name, version, type.
	 */
	protected ArrayList getFilterComponents() {
		ArrayList components = new ArrayList();
		components.add(new SoftwareNameFilter());
		components.add(new SoftwareVersionFilter());
		components.add(new SoftwareTypeFilter());
		return components;
	}
	
	protected String getObjectTypeName() {
			return ConsoleMessageBundleUtils.getString(
				 "bigSoftwareFilterTitle",
				  "Select search criteria tabs and choose the criteria you want.  Software with properties that meet the chosen criteria are returned.");
	}
	
	/**
	 * Passes the combined where list unchanged to the server-side software count.
	 */
	protected long getCount(ArrayList whereList) throws ConsoleException {
		return DMConnection.getSoftwareCount(whereList);
	}

}
