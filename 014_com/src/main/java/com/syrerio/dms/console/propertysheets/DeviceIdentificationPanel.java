/*
 * Builds and drives the identification tab of a device property sheet. It shows a device class
 * field, which setValue locks against editing. It also shows a device name field, which is
 * read-only for an existing device or editable with an auto-generate checkbox for a new one.
 * createPage picks the name variant from myBean.isExisting() and wires its listener, and
 * getPageFromBean then fills the name, fills the class, and lets the class decide whether
 * auto-naming applies. Typing and checkbox clicks flow through changeMadeCheckEnablement, which
 * marks the page modified and tells the base page whether the required name is filled;
 * putPageIntoBean writes the trimmed name back.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.DBTableUtil;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.common.swing.KTextFieldLimitSize;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.pfdk.uil.util.UilStatusContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DeviceIdentificationPanel
extends BeanPropertySheetPage
{
	private static final String          copyrightLong  = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";


	private DeviceDataBean                myBean       = null;

    private MyReadOnlyDeviceClass        deviceClass = null;
	/**
	 * Holds one of the two name variants, chosen once in createPage; deviceClass.setValue calls
	 * into it, so it must exist before getPageFromBean runs.
	 */
	private MyDeviceName                 deviceName  = null;

	//***************************************************************
	public DeviceIdentificationPanel(DeviceDataBean deviceDataBean)
	{
		// The bean has to be stored before createPage, because createPage reads
		// myBean.isExisting() to choose the name variant.
		myBean = deviceDataBean;
		setBean(myBean);
		createPage();
		// Building the widgets does not fill them, so the page starts unmodified and values arrive
		// later through getPageFromBean.
		setPageModified(false);
	}
	//***************************************************************

	//***************************************************************
	private void createPage()
	{
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(10, 10, 0, 10));
		int verticalStrut = 10;

		JPanel labelsPanel = new JPanel();
		labelsPanel.setLayout(new BoxLayout(labelsPanel, BoxLayout.Y_AXIS));
		labelsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		deviceClass = new MyReadOnlyDeviceClass();
		deviceClass.addToPanel(labelsPanel);

		labelsPanel.add(Box.createVerticalStrut(verticalStrut));

		if (myBean.isExisting())
			{
			deviceName = new MyReadOnlyDeviceName();
			}

		else
			{
			deviceName = new MyModifiableDeviceName();
			}

		// The class field goes in first, then the strut, then the name, so the name always sits
		// below the class on the tab.
		deviceName.addToPanel(labelsPanel);

		add(labelsPanel, BorderLayout.NORTH);

		// The listener is attached only after addToPanel has created the field; before that the
		// field is null.
		deviceName.addListener();
	}
    //***************************************************************

	private class MyReadOnlyDeviceClass
	{
		private KTextField 	deviceClassTextField	= null;

		public void addToPanel(JPanel labelsPanel)
		{
			String deviceClassLabel = ConsoleMessageBundleUtils.getString("deviceClassLabel", "Device Class");
            // Ten columns wide; the text is filled and made read-only later in setValue.
            deviceClassTextField = new KTextField(10);
			KStatusLabelledComponent deviceClassComponent =
					new KStatusLabelledComponent(
					deviceClassLabel,
					deviceClassTextField);
			labelsPanel.add(deviceClassComponent);
		}

		public void setValue()
		{
			String deviceClassName = myBean.getDeviceClass();
			deviceClassTextField.setText(deviceClassName);
			deviceClassTextField.setEditable(false);

			// This runs after getPageFromBean has set the name, so for a new device whose class is
			// auto-named, the name just set is cleared again and the field locked.
			deviceName.doAutoNameStuff(deviceClassName);
		}
	}

    //***************************************************************
	/**
	 * Attributes methods for the "device name" field.
	 */
	private abstract class MyDeviceName
	{
		protected final String     deviceNameString = ConsoleMessageBundleUtils.getString("deviceNameLabel", "Device name");
		/**
		 * These two stay null until a subclass's addToPanel creates them, so getValue,
		 * requestFocus and setError only work after addToPanel.
		 */
		protected KStatusLabelledComponent deviceNameComponent = null;
		protected KTextField               deviceNameField = null;

		public abstract void addToPanel(JPanel labelsPanel);

		public abstract void addListener();

		public abstract void setValue(String value);

		/**
		 * Returns true if a checkbox is checked or if filled in
		 */
		public abstract boolean isRequiredFilled();

		public abstract void doAutoNameStuff(String deviceClassName);

		/**
		 * @return    Trimmed value of the component field
		 */
		public String getValue()
		{
			// Leading and trailing spaces are dropped, so "  ab " is returned as "ab".
			return deviceNameField.getText().trim();
		}

		public void requestFocus()
		{
			deviceNameField.requestFocus();
		}

		public void setError(boolean value)
		{
			deviceNameComponent.setError(value);
		}
	}

    //***************************************************************
    /*
     * If the auto-name parameter is on, show a checkbox for device name auto-generation,
     * and a field for device name specification that is only enabled when the checkbox
     * is deselected.
     *
     * If the auto-name parameter is off, show only an editable field for the device name.
     *
     * If a device is already created, show only a readable device name.
     */
	private class MyModifiableDeviceName
	extends MyDeviceName
	{
		private JCheckBox checkBox = null;

		public void addToPanel(JPanel labelsPanel)
		{
			JLabel deviceNameLabel = null;
			JPanel deviceNamePanel = null;

			deviceNameLabel = new JLabel(deviceNameString);
			deviceNameLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

			// The checkbox is placed between the separate label and the field, so toggling it
			// visibly governs the field below.
			checkBox = new JCheckBox(ConsoleMessageBundleUtils.getString("dpsRadio1", "Generate a unique device name"));
			ActionListener al = new MyCheckBoxListener();
			checkBox.addActionListener(al);
			checkBox.setAlignmentX(Component.LEFT_ALIGNMENT);

			// The visible width is fixed at 10 columns, while the column length from DBTableUtil
			// is passed as the text limit.
			int deviceNameLength = DBTableUtil.getMaxLength("DEVICE", "DEVICE_NAME");
			int fieldSize = 10;
			deviceNameField = new KTextFieldLimitSize("", fieldSize, deviceNameLength);
			// No label is given to the component here, because the label is added as its own
			// JLabel above the checkbox.
			deviceNameComponent = new KStatusLabelledComponent(deviceNameField);

			deviceNamePanel = new JPanel();
			deviceNamePanel.setLayout(new BoxLayout(deviceNamePanel, BoxLayout.X_AXIS));
			deviceNamePanel.add(deviceNameComponent);
			deviceNamePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

			labelsPanel.add(deviceNameLabel);
			labelsPanel.add(checkBox);
			labelsPanel.add(deviceNamePanel);
		}

		public void addListener()
		{
			// Listening on the document means typing, deleting and setText calls all go through
			// changeMadeCheckEnablement.
			deviceNameField.getDocument().addDocumentListener(new MyDocumentListener());
		}

		private class MyCheckBoxListener
		implements ActionListener
		{
			public void actionPerformed(ActionEvent event)
			{
				if (checkBox.isSelected())
                    {
                    // The typed name is discarded; unchecking later does not bring it back, so the
                    // field is then empty and required until the user types again.
                    deviceNameField.setText("");
                    deviceNameComponent.setRequired(deviceNameField, false);
                    deviceNameField.setEditable(false);
                    }

                else
                    {
                    deviceNameField.setEditable(true);
                    deviceNameComponent.setRequired(deviceNameField, true);
                    }

                // Runs for both branches, so any toggle marks the page modified and re-evaluates
                // whether the required name is filled.
                changeMadeCheckEnablement();
			}
		}

		private class MyDocumentListener
		implements DocumentListener
		{
			public void changedUpdate(DocumentEvent e) {
				changeMadeCheckEnablement();
			}
			public void insertUpdate(DocumentEvent e) {
				changeMadeCheckEnablement();
			}
			public void removeUpdate(DocumentEvent e) {
				changeMadeCheckEnablement();
			}
		}

		public void setValue(String value)
		{
			deviceNameField.setText(value);
		}

		/**
		 * @return    True if the without name checkbox is checked
         * or if something has been entered in the deviceName field.
		 * @return    False if neither of the above is true
		 */
		public boolean isRequiredFilled()
		{
			// Starts true, so only an unchecked box with an empty trimmed name yields false; "ab "
			// trims to length 2 and passes.
			boolean filled = true;

			if (checkBox.isSelected())
				{
				//  The name is generated, so nothing is required.
				}

			else
				{
				// This tests the trimmed text, so a name of only spaces counts as empty.
				if (getValue().length() <= 0)
					{
					//  With name required field not filled.
					filled = false;
					}
				}

			return filled;
		}

		public void doAutoNameStuff(String deviceClassName)
		{
			// Whether auto-naming applies is decided by the bean per device class name.
			boolean auto = myBean.getAuto(deviceClassName);

			if (auto)
				{
				// Auto on: the checkbox starts checked, so a new device by default gets a
				// generated name and nothing is required.
				checkBox.setEnabled(true);
                checkBox.setSelected(true);
                deviceNameField.setText("");
                deviceNameComponent.setRequired(deviceNameField, false);
                deviceNameField.setEditable(false);
				}

			else
				{
                // Auto off: the checkbox is disabled and unchecked, so the user cannot choose
                // generation and must type a name.
                checkBox.setEnabled(false);
                checkBox.setSelected(false);
                deviceNameField.setEditable(true);
                deviceNameComponent.setRequired(deviceNameField, true);
				}
		}

	}

    //***************************************************************

	//***************************************************************
    /*
     * On an existing device, show a readable device name.
     */
	private class MyReadOnlyDeviceName
	extends MyDeviceName
	{
		public void addToPanel(JPanel labelsPanel)
		{
			//  Prepare read only device name
			deviceNameField = new KTextField();
			// The field is locked and the label goes into the labelled component itself, unlike
			// the modifiable variant's separate JLabel.
			deviceNameField.setEditable(false);
			deviceNameComponent = new KStatusLabelledComponent(
										deviceNameString,
										deviceNameField);
			labelsPanel.add(deviceNameComponent);
		}

		/**
		 * No listener, because field does not change.
		 */
		public void addListener() {}

		public void setValue(String value)
		{
			deviceNameField.setText(value);
		}

		public boolean isRequiredFilled()
		{
			//  Read only field can be empty.
			return true;
		}

		/**
		 * The class never changes a read-only name, so there is nothing to do.
		 */
		public void doAutoNameStuff(String deviceClassName) {}
	}

    //***************************************************************
	private void changeMadeCheckEnablement()
	{
		// The modified flag is set first, then the required state is recomputed from the name
		// variant.
		setPageModified(true);
		checkEnablement();
	}
    //***************************************************************

	//***************************************************************
	private void checkEnablement()
	{
		// Only the name decides this; the class field is read-only and never required.
		boolean value = deviceName.isRequiredFilled();
		setRequiredFieldsFilled(value);
	}
    //***************************************************************

	//***************************************************************
	public void getPageFromBean()
	{
		// The name must be set before the class, because the class step may clear the name for
		// auto-naming; checkEnablement then reports the final state.
		deviceName.setValue(myBean.getDeviceName());
		deviceClass.setValue();
		checkEnablement();
	}
    //***************************************************************

	public void setFocusField()
	{
		deviceName.requestFocus();
	}
    //***************************************************************

	//***************************************************************
	public void findErrorsInPage()
	{
		// The error flag comes from the bean and is shown on the name component only.
		deviceName.setError(myBean.getDeviceNameError());
	}
    //***************************************************************

	//***************************************************************
	protected void putPageIntoBean() throws ConsoleException
	{
		// When the auto-generate box is checked the field is empty, so an empty string is stored.
		myBean.setDeviceName(deviceName.getValue());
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

}
