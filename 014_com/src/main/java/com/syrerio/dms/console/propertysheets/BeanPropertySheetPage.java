package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;

/**
 * A PropertySheetPage that is known to rely on a Bean
 */

public abstract class BeanPropertySheetPage extends PropertySheetPage {

	private final static String copyrightLong = "\n\n" + 
		"(C) Copyright IBM Corp 2000, 2002" + "\n\n";

	/**
	 * Must be set through setBean before the bean-backed methods run, because they use it without
	 * checking for null.
	 */
	private DataBean bean;

	protected void setBean(DataBean myBean) {
		this.bean = myBean;
	}

	protected DataBean getBean() {
		return bean;
	}

	protected abstract void putPageIntoBean() throws ConsoleException;

	protected abstract void getPageFromBean();

	protected void loadPage() {
		getPageFromBean();
	}

	public void validatePage() throws ConsoleException {
		// The page is copied into the bean first, so validation checks what the user entered.
		putPageIntoBean();
		bean.validateData();
	}

	public void savePage() throws ConsoleException{		
		bean.saveData();		
	}

	public void reloadPage() throws ConsoleException {

		// Existing beans reload their data and new ones are cleared. The page is then refilled
		// from the bean in both cases.
		if (bean.isExisting()) {
			bean.reloadData();

		} else {
			bean.clearData();
		}
		resetPage();
	}

	/**
	 * Does nothing, provided here so subclasses
	 * that override do not have to implement
	 */
	public void findErrorsInPage() {
	}

	protected void resetPage() {
		loadPage();

		// since everything we just loaded
		// should already be in the bean, set modified to false
		setPageModified(false);
	}

	/**
	 * Add a listener for when a data bean creates a new resource
	 * @param listener the listener to add.
	 */
	public void addResourceCreationListener(ResourceCreationListener listener) {
		bean.addResourceCreationListener(listener);
	}

	/**
	 * Remove a listener for when a data bean creates a new resource
	 * @param listener the listener to remove.
	 */
	public void removeResourceCreationListener(ResourceCreationListener listener) {
		bean.removeResourceCreationListener(listener);
	}
}
