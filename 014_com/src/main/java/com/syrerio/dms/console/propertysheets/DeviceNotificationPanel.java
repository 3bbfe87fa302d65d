/*
 * Lets the user pick a device's notification protocol from a combo box whose first entry stands
 * for no protocol. The list is the bean's notification types with a none entry put in front.
 * getPageFromBean selects the bean's current type, mapping null to none, and putPageIntoBean maps
 * none back to null. Selection changes mark the page modified, and other code can attach its own
 * item listeners through addListener to react when the protocol changes.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.swing.KComboBox;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.TranslatedValue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class DeviceNotificationPanel
extends BeanPropertySheetPage
{
	private static final String          copyrightLong  = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";


	private DeviceDataBean                myBean       = null;

	private MyModifiableNotificationType notificationType = null;

	//***************************************************************
	public DeviceNotificationPanel(DeviceDataBean data)
	{
		myBean = data;
		setBean(myBean);
		createPage();
		setPageModified(false);
		// Nothing on this page is required, so it reports its required fields as filled from the
		// start.
		setRequiredFieldsFilled(true);
	}
	//***************************************************************

	//***************************************************************
	private void createPage()
	{
		int verticalStrut = 10;

		JPanel labelsPanel = new JPanel();
		labelsPanel.setLayout(new BoxLayout(labelsPanel, BoxLayout.Y_AXIS));
		labelsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		notificationType = new MyModifiableNotificationType();
		notificationType.addToPanel(labelsPanel);

		labelsPanel.add(Box.createVerticalStrut(verticalStrut));
        // The glue takes up spare vertical space so the combo stays at the top.
        labelsPanel.add(Box.createVerticalGlue());

        //  The object's maximum width should be no more than its preferred width.
        labelsPanel.setMaximumSize(new Dimension(labelsPanel.getPreferredSize().width,
                                                 labelsPanel.getMaximumSize().height));

		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(10, 10, 0, 10));
		add(labelsPanel, BorderLayout.NORTH);

	}
    //***************************************************************

	//***************************************************************
	/**
	 * Attributes methods for the "notification protocol" label, field, and listener.
	 */
	private class MyModifiableNotificationType
	{
		private KComboBox notificationField;

		//  First item in combobox list, for null values in bean.
		private final TranslatedValue noneTV =
				new TranslatedValue("<none>",
				ConsoleMessageBundleUtils.getString("notificationTypeNone", "<none>"));

		public void addToPanel(JPanel labelsPanel)
		{
			String notificationLabel = ConsoleMessageBundleUtils.getString("notificationProtocol", "Notification protocol");
			notificationField = new KComboBox();
			// The model is filled before the combo is wrapped, so the labelled component is built
			// around a loaded list.
			loadNotificationTypeList();
			KStatusLabelledComponent notificationComponent
				= new KStatusLabelledComponent(notificationLabel, notificationField);
			labelsPanel.add(notificationComponent);

			//  The object's maximum height should be no more than its preferred height.
			notificationField.setMaximumSize(new Dimension(notificationField.getMaximumSize().width,
				notificationField.getPreferredSize().height));
		}

		public void addListener(ItemListener itemListener)
		{
			notificationField.addItemListener(itemListener);
		}

		/**
		 * Returns the selected type, or null when "none" is selected.
		 */
		public TranslatedValue getValue()
		{
			TranslatedValue notifTV = (TranslatedValue) notificationField.getSelectedItem();

			// An empty selection and the none entry both map to null for the bean.
			if (notifTV == null || notifTV.equals(noneTV))
				return null;

			return notifTV;
		}

		public void setValue(TranslatedValue value)
		{
			// A null from the bean selects the none entry, so a null value makes the round trip
			// through the page unchanged.
			if (value == null)
				value = noneTV;

			notificationField.setSelectedItem(value);
		}

		/**
		 * Adds "none" to the front of the list of notification types.
		 */
		private void loadNotificationTypeList()
		{
			//  Get all valid notification types
			ArrayList types = myBean.getNotificationTypeList();

			//  Add an element for a null value in the bean.
			ArrayList theTypes  = (ArrayList) types.clone();
			// clone gives a shallow copy, so putting none at index 0 leaves the bean's list as it
			// was; types [A, B] become [none, A, B].
			theTypes.add(0, noneTV);

			notificationField.setModel(new DefaultComboBoxModel(theTypes.toArray()));
		}

		public void requestFocus()
		{
			notificationField.requestFocus();
		}
	}
    //***************************************************************

	//***************************************************************
	private class MyItemListener
	implements ItemListener
	{
		public void itemStateChanged(ItemEvent evt)
		{
				// Every item event counts, including the deselect event that accompanies a new
				// selection.
				setPageModified(true);
		}
	}
    //***************************************************************

	//***************************************************************
	public void getPageFromBean()
	{
		notificationType.setValue(myBean.getNotificationType());
		// The listener is added after the initial selection, so loading the bean's value does not
		// mark the page modified.
		addListener(new MyItemListener());
	}
    //***************************************************************

	public void setFocusField()
	{
		notificationType.requestFocus();
	}
    //***************************************************************

	//***************************************************************
	public void findErrorsInPage()
	{
    }
    //***************************************************************

	//***************************************************************
	protected void putPageIntoBean() throws ConsoleException
	{
		// A none selection stores null as the notification type.
		myBean.setNotificationType(notificationType.getValue());
	}
	//***************************************************************

	/**
     * @return    A string to label the tab in the property sheet.
     */
    public String getPageTitle()
    {
    	// Uses the same message key and fallback as the identification tab.
    	return ConsoleMessageBundleUtils.getString("deviceTabLabel", "Identification");
    }
	//***************************************************************

	public String getHelp()
	{
		return "InfoCenter/dm/dmc_devprop.html";
	}
    //***************************************************************

	//***************************************************************
	public void addListener(ItemListener notifTypeChangeListener)
	{
		// Lets outside code react to protocol changes on the same combo box.
		notificationType.addListener(notifTypeChangeListener);
	}
}
