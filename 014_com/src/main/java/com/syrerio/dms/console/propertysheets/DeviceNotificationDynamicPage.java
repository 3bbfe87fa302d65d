/*
 * Shows the editable properties of one notification type as a dynamically built page. The
 * constructor fixes the type and a translator keyed by its untranslated id. getPageFromBean asks
 * the bean for that type's property template and passes it to buildThePage. putPageIntoBean
 * collects the edited values from the same template and stores them in the bean. The template
 * field ties loading to saving, so saving works on whatever list the last load produced.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.TranslatedValue;
import com.syrerio.dms.console.propertysheets.jobparms.NotificationTranslator;
import com.syrerio.dms.console.propertysheets.jobparms.ParmEntry;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComponent;

public class DeviceNotificationDynamicPage
extends DynamicPage
{
	private static final String          tivoliCopyrightLong  = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

	private DeviceDataBean bean;
	private TranslatedValue notificationType;
	private ArrayList template;

    public DeviceNotificationDynamicPage(DeviceDataBean myBean, TranslatedValue myNotificationType)
    {
    	super(myBean);
    	notificationType = myNotificationType;
		bean = myBean;
		// The translator is built from the untranslated id, not the display text.
		translator = new NotificationTranslator(notificationType.getUntranslated());
    }

	protected void getPageFromBean()
	{
	//  Get the template.
		template = new ArrayList();
		try {
			// If this call throws, template keeps the empty list made above, so the page is built
			// with no entries; a null return is passed on as it is.
			template = bean.getNotificationTypeProperties(notificationType);
		}

		catch(Exception x)
		{
			DMRASTraceLogger.debug(this,
								   "getPageFromBean",
								   DMRASConstants.COMP_CONSOLE,
								    "Page is now null:");
			x.printStackTrace();
		}

		// No map of current values is passed, so the template alone supplies what the page shows.
		HashMap current = null;
		buildThePage(template, current);
	}

	/**
     * @return    A string to label the tab in the property sheet.
     */
    public String getPageTitle()
    {
    	return ConsoleMessageBundleUtils.getString("attributesTabLabel", "Attributes");
    }

	public String getHelp()
	{
		return "InfoCenter/dm/dmc_params.html";
	}

	protected boolean shouldShowParm(ParmEntry parm)
	{
		// Every parameter in the template is shown.
		return true;
	}

    protected JComponent getTheComponent(ParmEntry parm) throws ConsoleException
    {
		//  Default to the component from the ParmEntry
		return parm.getDisplayComponent();
    }

    protected void putPageIntoBean() throws ConsoleException
    {
        HashMap newValues;

    	try {
			newValues = TemplateUtils.getDeviceDataToSave(template);
		} catch(Exception e) {
			// If collecting the values fails, the error goes to the caller and the previous
			// properties stay in the bean.
			throw new ConsoleException(e, ConsoleUtils.getLocalizedMessageText(e));
		}

		// Reached only when collecting the values succeeded.
		bean.setNotificationTypeProperties(newValues);
    }
}
