package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.NotebookPage;

import javax.swing.JPanel;

/**
 * Base class for property sheet pages.
 */
public abstract class PropertySheetPage extends javax.swing.JPanel implements NotebookPage
{
	static final private String copyrightLong = 
		"\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	/**
	 * The name of the bound property that indicates that the contents of the
	 * required fields has changed.
	 */
	static public final String requiredFieldsFilledName =  "requiredFieldsFilled";

	/**
	 * The name of the bound property that indicates that contents of the page
	 * has been modified.
	 */
	static public final String pageModifiedName =  "pageModified";
	static public final String nlsFile = "com.syrerio.dms.console.consolenls";

	/**
	 * Indicates whether the required fields have been filled in.
	 */
	private boolean requiredFieldsFilled = false;

	/**
	 * Indicates whether the content of the page has been modified.
	 */
	private boolean pageModified = false;

/**
 * getRequiredFieldsFilled method
 */
public boolean getRequiredFieldsFilled() 
{
	return requiredFieldsFilled;
}

/**
 * getPageModified method
 */
public boolean getPageModified() 
{
	return pageModified;
}

/**
 * setRequiredFieldsFilled method
 */
protected void setRequiredFieldsFilled(boolean newFilled)
{
	// Component.firePropertyChange skips equal non-null values. Listeners hear only real changes,
	// e.g. false to true, not true to true. The value starts false, so a page with no required
	// input must set true itself.
	boolean oldFilled = getRequiredFieldsFilled();
	requiredFieldsFilled = newFilled;
	firePropertyChange(requiredFieldsFilledName, new Boolean(oldFilled), new Boolean(getRequiredFieldsFilled()));
}

/**
 * setPageModified method. Set the indication of whether the content of the
 * page has been modified.
 */
protected void setPageModified(boolean newModified)
{
	// As with requiredFieldsFilled, setting the same value again notifies no one.
	boolean oldModified = getPageModified();
	pageModified = newModified;
	firePropertyChange(pageModifiedName, new Boolean(oldModified), new Boolean(getPageModified()));
}

/**
 * Cancel the page
 */
public void cancelPage() 
{
}

/**
 * Find the errors in the page and update the page if needed.  Implemented by subclasses.
 */
public abstract void findErrorsInPage();

/**
 * getPageTitle method.  Implemented by subclasses.
 */
public abstract String getPageTitle();

/**
 * reloadPage method.  Implemented by subclasses.
 */
public abstract void reloadPage() throws ConsoleException;

/**
 * savePage method.  Implemented by subclasses.
 */
public abstract void savePage() throws ConsoleException;

/**
 * validatePage method.  Implemented by subclasses.
 */
public abstract void validatePage() throws ConsoleException;

	/**
	 * Trys to set focus to field that is about to be validated, if the field doesn't exist for
	 * the page then nothing should be done.
	 */
	public void setFocusField()
	{

	}

}
