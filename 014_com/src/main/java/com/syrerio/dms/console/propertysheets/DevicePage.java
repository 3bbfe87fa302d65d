package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.TranslatedValue;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Device page with two sides. The left side holds identification and, optionally, device
 * attributes. The right side holds the notification protocol and a card panel with one attribute
 * page per protocol.
 */
public class DevicePage
extends BeanPropertySheetPageContainer
{
	private static final String          copyrightLong  = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";


	private DeviceDataBean                myBean       = null;

	private DeviceIdentificationPanel    identificationPanel;
	private DeviceNotificationPanel      notificationPanel;
    private DeviceDynamicPage            attributesPanel;

    private MyCardPanel                  notificationAttributesPanel;

    private BandwidthManagementEnablementPanel	bandwidthPanel;

	private JPanel rightSide;
	private JSplitPane splitPane;

	//***************************************************************
	public DevicePage(DeviceDataBean data)
	{
		myBean = data;

		//  Save the bean
		setBean(myBean);

		this.setLayout(new BorderLayout());
		this.createPage();
		loadPage();
		setFocusField();

		// Constructing and loading the child pages is not a user edit.
		setPageModified(false);
	}
	//***************************************************************

	//***************************************************************
	private void createPage()
	{
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

		JPanel leftSide = new JPanel();
		leftSide.setLayout(new BorderLayout());

		rightSide = new JPanel();
		rightSide.setLayout(new BorderLayout());

		splitPane.setLeftComponent(leftSide);
		splitPane.setRightComponent(rightSide);

        /* ***************************************************************
         * Put the separate panels together to make a page with two sides:
         *    If there is no extra metadata, the attributes are not shown.
         ***************************************************************** */
        //  Build left side of page
		JPanel leftSideInnerPanel = new JPanel();
		leftSideInnerPanel.setLayout(new BoxLayout(leftSideInnerPanel, BoxLayout.Y_AXIS));

		identificationPanel = new DeviceIdentificationPanel(myBean);
		leftSideInnerPanel.add(identificationPanel);
		addPanelToContainer(identificationPanel);

        //  Get the device class metadata, and determine if it is null.
		ArrayList template = null;
		try
		{
			// If this throws, template stays null and the attributes panel is left out.
			template = myBean.getAdditionalDeviceProperties();

		}

		catch(Exception e)
		{
			e.printStackTrace();
		}

		// The attributes panel appears only when the bean returns device property metadata.
		if (template != null)
			{
			// There is some device properties metadata in the database.
			//  Create the device panel.
			attributesPanel = new DeviceDynamicPage(myBean);
			leftSideInnerPanel.add(attributesPanel);
			addPanelToContainer(attributesPanel);
			}

		leftSide.add(leftSideInnerPanel, BorderLayout.NORTH);

        //  Build right side of page
		JPanel rightSideInnerPanel = new JPanel();
		rightSideInnerPanel.setLayout(new BoxLayout(rightSideInnerPanel, BoxLayout.Y_AXIS));

		notificationPanel = new DeviceNotificationPanel(myBean);
		// Lets a protocol selection switch the attributes card below it.
		notificationPanel.addListener(new MyNotificationTypeChangeListener());
		rightSideInnerPanel.add(notificationPanel);
		addPanelToContainer(notificationPanel);

		notificationAttributesPanel = new MyCardPanel(this);
        rightSideInnerPanel.add(notificationAttributesPanel);
		addPanelToContainer(notificationAttributesPanel);

		rightSide.add(rightSideInnerPanel, BorderLayout.NORTH);

		this.add(splitPane);
	}

	private class MyNotificationTypeChangeListener
	implements ItemListener
	{
		public void itemStateChanged(ItemEvent evt)
		{
			// A change fires DESELECTED for the old item and SELECTED for the new one. Only the
			// new selection is acted on.
			if (evt.getStateChange() == ItemEvent.SELECTED)
			{
		        // Find the CardPanel for the currently selected notification type
				try {
					notificationPanel.putPageIntoBean();
					TranslatedValue tv = myBean.getNotificationType();
					// A null type makes showCardFor fall back to the blank card.
					notificationAttributesPanel.showCardFor(tv);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	public void setFocusField()
	{
	}
    //***************************************************************

	//***************************************************************
	public void findErrorsInPage()
	{
		//  I am a passthrough page, so return.
    }
    //***************************************************************

	public String getPageTitle()
	{
		return ConsoleMessageBundleUtils.getString("deviceTabLabel", "Identification");
	}
	//***************************************************************

	public String getHelp()
	{
		return "InfoCenter/dm/dmc_devprop.html";
	}
    //***************************************************************

	/**
	 *
	 * The card panel which shows blank or any one of the notification panels
	 */
	private static class MyCardPanel
	extends BeanPropertySheetPageContainer
	{
		private HashMap cards;
		private String keyOfCurrentCard;
		private final DevicePage devicePage;

		public MyCardPanel(DevicePage devicePage)
		{
			this.devicePage = devicePage;
			keyOfCurrentCard = null;
			setLayout(new CardLayout());
			// "blank" is the first card, so cl.first in showCardFor shows it.
			this.add(new JPanel(), "blank");

			//  Get all valid notification types
			ArrayList types = devicePage.myBean.getNotificationTypeList();
			cards = new HashMap();

			for(int i = 0; i < types.size(); i++)
			{
				TranslatedValue tv = (TranslatedValue) types.get(i);

				BeanPropertySheetPage bpsp = new DeviceNotificationDynamicPage(devicePage.myBean, tv);
				// Card names and map keys both use the untranslated type name.
				add(bpsp, tv.getUntranslated());
				cards.put(tv.getUntranslated(), bpsp);

				addPanelToContainer(bpsp);
			}

			// No card is current yet, so the panel starts unmodified and filled.
			checkEnablement();
		}

		public void showCardFor(TranslatedValue tv)
		{
			CardLayout cl = (CardLayout)getLayout();
			try
			{
				// A null tv throws a NullPointerException here, caught below. An unknown name
				// leaves the shown card unchanged, but its key then finds no page in cards.
				cl.show(this, tv.getUntranslated());
				keyOfCurrentCard = tv.getUntranslated();
			}

			catch(java.lang.NullPointerException e)
			{
				cl.first(this);
				keyOfCurrentCard = null;
			}

			checkEnablement();
		}

		/**
		 * Reset the panel's enablement flags based on the enablement flags of the current card;
		 * if there is no current card, assume that everything is filled in.
		 */
		protected void checkEnablement()
		{
			// A null or unknown key finds no page and falls to the else branch.
			PropertySheetPage page = (PropertySheetPage)cards.get(keyOfCurrentCard);

			if( page != null )
			{
				boolean pageModified = page.getPageModified();
				setPageModified(pageModified);

				boolean requiredFilled = page.getRequiredFieldsFilled();
				setRequiredFieldsFilled(requiredFilled);
			}
			else
			{
				setPageModified(false);
				setRequiredFieldsFilled(true);
			}
		}

		protected void putPageIntoBean() throws ConsoleException
		{
			BeanPropertySheetPage page = (BeanPropertySheetPage) cards.get(keyOfCurrentCard);

			if( page != null )
			{
				page.putPageIntoBean();
			}
			else
			{
				//  No card to show for this selection of protocol.
				devicePage.myBean.setNotificationTypeProperties(null);
			}
		}
	}
}
