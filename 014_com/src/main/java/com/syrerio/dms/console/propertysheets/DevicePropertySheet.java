/*
 * Opens the device properties dialog around a single DevicePage, either for a new device of a
 * given class or for an existing device by id. Each constructor creates the matching
 * DeviceDataBean, builds the page, and sets the title and help. Each hands any ConsoleException to
 * constructorErrorOccurred, and reloading puts the focus back on the page's chosen field.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.Frame;

public class DevicePropertySheet
extends PropertySheet
{
	private static final String          copyrightLong  = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";


	private BeanPropertySheetPage        devicePage        = null;

	private DeviceDataBean                bean               = null;

	/**
	 * Creates the property sheet for a new device of the given device class.
	 */
	public DevicePropertySheet(Long deviceClassID, Frame parent)
	{
		super(true, parent, false, parent);

		try {
			// The boxed Long parameter separates this constructor from the existing-device one: a
			// Long object argument selects this one, a primitive long selects the other.
			bean = DeviceDataBean.createNew(deviceClassID);

			devicePage = new DevicePage(bean);
			this.setTitle(ConsoleMessageBundleUtils.getString("devicePSHeadingNew", "New Device Properties"));
			this.addPropertySheetPage(devicePage);

        	commonConstruction();
		}
		catch(ConsoleException e)
		{
			// A failure in bean creation or page building skips the title, the page and the help
			// setup.
			constructorErrorOccurred(e);
		}
	}

	/**
	 * Creates the property sheet for an existing device.
	 */
	public DevicePropertySheet(long id, Frame parent)
	{
		super(true, parent, false, parent);

		try {
			bean = DeviceDataBean.createExisting(id);

			devicePage = new DevicePage(bean);
			this.setTitle(ConsoleMessageBundleUtils.getString("devicePSHeadingExisting", "Device Properties"));
			this.addPropertySheetPage(devicePage);

        	commonConstruction();
		}
		catch(ConsoleException e)
		{
			constructorErrorOccurred(e);
		}
	}

    private void commonConstruction()
    {
		setHelp("InfoCenter/dm/dmc_devprop.html");
    }


	/**
	 * Reset the focus on reload
	 */
	protected void doReload()
	throws ConsoleException
	{
		super.doReload();
		// Focus is set after the base reload so it lands on the reloaded page.
		devicePage.setFocusField();
	}
}
