package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.Console;
import com.syrerio.dms.console.ConsoleConstants;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.Notebook;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.awt.Component;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * PropertySheet class, specifically for property sheets on the console.
 */
public class PropertySheet extends Notebook implements PropertyChangeListener, ConsoleConstants
{
	static final private String copyrightLong = 
		"\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
	private boolean errorOccurred = false;

public PropertySheet(boolean haveApplyButton, Frame parent, boolean haveCloseButton, Component center) 
{
	super(haveApplyButton, parent, haveCloseButton, center);
}

/**
 * Adds the page and listens for its property changes.
 */
public void addPropertySheetPage(PropertySheetPage page) 
{
	addPage(page);
	// Each page's bound property changes, such as requiredFieldsFilled and pageModified, feed
	// button enablement.
	page.addPropertyChangeListener(this);
}

/**
 * Updates the button enablement when a page property changes.
 */
public void propertyChange(PropertyChangeEvent e) 
{
	// The property name is not checked; any change from any page triggers a recheck.
	checkButtonEnablement();
}

/**
 * This method informs the property sheet that there was an error in constructing the data bean, and
 * that the property sheet should not be displayed.  We can't just throw an exception because the
 * exception was thrown by the data bean constructor, and the property sheet subclass may have
 * already been constructed.  This method sets the errorOccurred variable to true so that the
 * property sheet won't get displayed when the setVisible method is called.
 */
protected void constructorErrorOccurred(Exception e) 
{
	// The flag is set first, so any later setVisible call disposes the sheet instead of showing
	// it.
	errorOccurred = true;
	ConsoleUtils.showMessage(
			new StringBuffer().append(ConsoleMessageBundleUtils.getString("loadFailedNoParm", 
			"An error occurred while loading the data:")).append("\n").append(ConsoleUtils.getLocalizedMessageText(e)).toString(), e, Console.getMainPanel());
}

/**
 * Overrides the setVisible method in the Notebook base class.  Checks to see if the errorOccurred
 * variable is true, and if so the property sheet will not be displayed.  If not, the super's
 * implementation is called.
 */
public void setVisible(boolean vis)
{
	// Once the flag is set, every call disposes the sheet, even setVisible(false).
	if (errorOccurred)
	{
		DMRASTraceLogger.debug(this, "setVisible", DMRASConstants.COMP_CONSOLE, "An error occurred, the property sheet will not display.");
		dispose();
		return;
	}
	else
	{
		super.setVisible(vis);
	}
}

/**
 * Constructs the class name for a "helper" class in this package and creates an instance of it.
 * The purpose of the helper classes is to package up the property sheet tabs.
 *
 * @param tabHelper the name of the class
 * @param resourceType not used
 */
protected Object getClassForResourceTab(String tabHelper, String resourceType)
{
	// tabHelper must be a simple class name in this package. resourceType is ignored.
	String rtName = new StringBuffer().append("com.syrerio.dms.console.propertysheets.").append(tabHelper).toString();
	Class myClass = null;
	Object myClassInstance = null;

	try
	{
		myClass = Class.forName(rtName);
		// The class needs an accessible no-argument constructor. Any failure is logged and null is
		// returned, so callers must handle null.
		myClassInstance = myClass.newInstance();
		return myClassInstance;
	}
	catch (Exception e)
	{
		DMRASTraceLogger.debug(this, "getClassForResourceTab", DMRASConstants.COMP_CONSOLE, "Can't create the property sheet first tab!!:");
		e.printStackTrace();
	}
	return null;
}
}
