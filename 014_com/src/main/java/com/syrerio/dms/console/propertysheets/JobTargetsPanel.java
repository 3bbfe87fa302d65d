/*
 * Builds a read-only wizard page that shows a job's target devices, with every value read from the
 * JobDataBean passed to the constructor. The constructor stacks rows in one vertical column: for
 * an existing job, a device count (plus a View Targets button when the count is above zero); then
 * the target device class; then the saved query text when the bean has an abstract query; then a
 * connection-status row when one applies. The button's listener loads the job's target data into
 * the same bean and then opens a modal dialog holding a JobTargetDevicesTablePanel built over that
 * bean. The page has no input, so its save and validate hooks are empty.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.common.swing.KTextArea;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.console.ButtonUtils;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.dmapi.DMAPIConstants;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.pfdk.uil.util.UilStatusContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * Title: JobTargetsPanel
 * Description:  Job targets information
 * JobTargetsPanel class
 */
public class JobTargetsPanel extends WizardPanel
{
	public static final String copyright = 
		"\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

/**
 * Variable for bean associated with calling page.
 */
	private JobDataBean 		bean					= null;


/**
 * JobTargetsPanel constructor.
 */
	public JobTargetsPanel(JobDataBean jdbean)
	{
		// The field must be set before createPage, because createPageForDeviceClass and its
		// helpers read the bean field, not the constructor argument.
		bean = jdbean;
		createPage(bean);
		// Reports the required fields as filled, since the page has no input to check; this fires
		// the requiredFieldsFilled property change.
		setRequiredFieldsFilled(true);
	}

	public String getPageTitle()
	{
		return ConsoleMessageBundleUtils.getString("jtdpTargetDevices", "Target Devices");
	}

	public String getHelp()
	{
		return "InfoCenter/dm/dmc_targdev2.html";
	}


	/**
	 * Internal method to create the job targets panel.
	 */
	private void createPage(JobDataBean myBean)
	{
		JPanel panel = createPageForDeviceClass();
// Adding the column at NORTH of a BorderLayout keeps it at its preferred height instead of
// stretching it over the whole page.
this.setBorder(new EmptyBorder(10,10,5,10));
		this.setLayout(new BorderLayout());
		this.add(panel, BorderLayout.NORTH);
	}

	private JPanel createPageForDeviceClass()
	{
		// Gap in pixels placed after every row added to the column.
		int vstrut = 10;

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// Left alignment lets the Y-axis BoxLayout line up the rows' left edges, matching the
		// LEFT_ALIGNMENT set on the inner panels.
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);

		// Target Devices
	 	if (bean.isExisting())
		{
			// The device count row is built only for an existing job; a new job starts directly
			// with the device class.
			panel.add(setupTargetDevicesStuff());
			panel.add(Box.createVerticalStrut(vstrut));
			panel.add(Box.createGlue());
		}


		// Target device class
		String targetDeviceClassNameLabel = ConsoleMessageBundleUtils.getString ("sjspTargetClass", "Target device class");
		KTextField deviceClassField;
		// The field is 25 columns wide and read-only; it only echoes the bean's target device
		// class.
		deviceClassField = new KTextField("", 25);
		KStatusLabelledComponent targetDeviceClassComp = new KStatusLabelledComponent(targetDeviceClassNameLabel, deviceClassField);
		deviceClassField.setEditable(false);
		deviceClassField.setText(bean.getTargetDeviceClass());
		panel.add(targetDeviceClassComp);
		panel.add(Box.createVerticalStrut(vstrut));
		panel.add(Box.createGlue());

		// Target query
		if (bean.getAbstractQuery() != null)
		{
			// Only shown when the bean has an abstract query; the text area displays
			// getSavedQueryViewableCriteria, wrapped at word boundaries.
			String targetQueryLabel = ConsoleMessageBundleUtils.getString ("sjspTargetQuery", "Target query");
			KTextArea targetQueryField = new KTextArea();
			targetQueryField.setLineWrap(true);
			targetQueryField.setWrapStyleWord(true);

			JPanel queryPanel = new JPanel();
			queryPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
			queryPanel.setLayout(new BoxLayout(queryPanel, BoxLayout.X_AXIS));

			JScrollPane scrollPane = new JScrollPane(targetQueryField);
			// The fixed 350 by 50 preferred size keeps a long criteria string from growing the
			// page; the extra text scrolls inside the pane.
			scrollPane.setPreferredSize(new Dimension(350, 50));
			scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);

			queryPanel.add(scrollPane);

			KStatusLabelledComponent queryComponent = new KStatusLabelledComponent(targetQueryLabel, queryPanel);
			targetQueryField.setEditable(false);
			targetQueryField.setText(bean.getSavedQueryViewableCriteria());
			panel.add(queryComponent);
			panel.add(Box.createVerticalStrut(vstrut));
			panel.add(Box.createGlue());
		}

		// Status of target devices
		JComponent connectionStatusComp = setupConnectionStatusStuff();
		// A null return means there is no status row to show, so no spacing is added either.
		if (connectionStatusComp != null)
		{
			panel.add(connectionStatusComp);
			panel.add(Box.createVerticalStrut(vstrut));
			panel.add(Box.createGlue());
		}

		return panel;
	}

	private JComponent setupTargetDevicesStuff()
	{
		long targetDeviceCount = bean.getTargetDeviceCount();
		// The count fills the {0} placeholder; for example, a count of 3 gives "Number of target
		// devices: 3".
		JLabel numDevicesLabel = new JLabel(ConsoleMessageBundleUtils.getString("jtdpNumDevices", "Number of target devices: {0}", new Long(targetDeviceCount)));
		// A button is added only when there are devices to list; a count of zero or less returns
		// the bare label.
		if (targetDeviceCount > 0)
		{
			// Create View Targets button
			JButton viewTargetsButton = new JButton(ConsoleMessageBundleUtils.getString("viewTargetsButton", "View Targets"));
			viewTargetsButton.setMnemonic(ConsoleMessageBundleUtils.getChar ("viewTargetsMnem", "V"));
			viewTargetsButton.addActionListener(new JobTargetsPanel.MyTargetsButtonListener());

			// Create a panel for the target devices stuff
			JPanel targetsPanel = new JPanel();
			targetsPanel.setLayout(new BoxLayout(targetsPanel, BoxLayout.X_AXIS));
			targetsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

			targetsPanel.add(numDevicesLabel);
			targetsPanel.add(Box.createHorizontalStrut(10));
			targetsPanel.add(viewTargetsButton);

			return targetsPanel;
		}
		else
		{
			return numDevicesLabel;
		}
	}

	/**
	 * Helper method that returns the status component for both the new job and existing job cases.
	 */
	private JComponent setupConnectionStatusStuff()
	{
		// For a new job, each of the three connection-status constants maps to its own read-only
		// text.
		if (!bean.isExisting())
		{
			// New job
			// Status of target devices
			String statusTitle = ConsoleMessageBundleUtils.getString ("TargetStatus", "Status of target devices");
			// Stays empty if the status matches none of the three constants, so the field shows
			// blank text.
			String statusText = new String();
			int status = bean.getConnectionStatus();
			if (status == DMAPIConstants.EXISTING_DEVICES_ONLY)
			{
				statusText = ConsoleMessageBundleUtils.getString ("AlreadyEnrolledOnly", "Currently enrolled devices only");
			}
			else if (status == DMAPIConstants.NEW_DEVICES_ONLY)
			{
				statusText = ConsoleMessageBundleUtils.getString ("EnrollingOnly", "Enrolling devices only");
			}
			else if (status == DMAPIConstants.EXISTING_AND_NEW_DEVICES)
			{
				statusText = ConsoleMessageBundleUtils.getString ("EnrollingAndAlreadyEnrolled", "Both enrolling and currently enrolled devices");
			}

			KTextField statusField = new KTextField("", 25);
			statusField.setEditable(false);
			statusField.setText(statusText);
			KStatusLabelledComponent targetStatusComp = new KStatusLabelledComponent(statusTitle, statusField);
			return targetStatusComp;
		}
		else
		{
			// Existing job
			// Status of target devices
			int connStatus = bean.getConnectionStatus();
			// For an existing job, a row appears only when new devices are included;
			// EXISTING_DEVICES_ONLY and any other value fall through to null.
			if ((connStatus == DMAPIConstants.NEW_DEVICES_ONLY) || (connStatus == DMAPIConstants.EXISTING_AND_NEW_DEVICES))
			{
				// enrolling devices will be included - show info msg
				String statusText = ConsoleMessageBundleUtils.getString ("EnrollmentJob", "This job will be submitted to enrolling devices.");
				JLabel statusLabel = new JLabel(statusText);

				UilStatusContainer statusField;
				statusField = new UilStatusContainer();
				statusField.setAlignmentX(Component.LEFT_ALIGNMENT);
				statusField.setLayout(new BorderLayout());
				statusField.add(statusLabel, BorderLayout.WEST);
				return statusField;
			}
			// The caller treats null as "no status row".
			return (JComponent)null;
		}
	}

	/**
	 * Not used on this page.
	 */
	public void nextUpdate()
	{
	}

	/**
	 * Required method for PropertySheetPage interface, but is not used on this page.
	 */
	public void validatePage() throws ConsoleException
	{
	}

	/**
	 * Not needed for this page.
	 */
	protected void putPageIntoBean() throws ConsoleException
	{
	}

	/**
	 * Not needed for this page.
	 */
	protected void getPageFromBean()
	{
	}

	/**
	 * Required method for PropertySheetPage interface, but is not needed for this page.
	 */
	public void findErrorsInPage()
	{
	}

	/**
	 * Opens the target-devices table in a modal dialog for the bean's job.
	 */
	private class MyTargetsButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			final Component comp;
			{
				Component myComp = JobTargetsPanel.this;
				// Walks up the parent chain to the nearest enclosing KDialog. If there is none, it
				// falls back to this panel, so comp is never null when used for positioning and
				// refocusing.
				while (!(myComp instanceof KDialog) && (myComp != null))
				{
					myComp = myComp.getParent();
				}
				if (myComp == null)
				{
					DMRASTraceLogger.debug(this, "actionPerformed", DMRASConstants.COMP_CONSOLE, "Component is null");
					myComp = JobTargetsPanel.this;
				}
				comp = myComp;
			}

			// Set the cursor
			JobTargetsPanel.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			// The job ID drives both the data load and the dialog title.
			long jobID = bean.getJobID();
			try
			{
				// Loads the targets before the table panel is built, so the panel reads data that
				// is already in the bean. On failure, the cursor is reset, the message is shown
				// and no dialog opens.
				bean.loadTargetsData(jobID);
			}
			catch (ConsoleException ex)
			{
				JobTargetsPanel.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(ex), ex, JobTargetsPanel.this);
				return;
			}

			// Create a dialog to contain the job targets table
			Frame owner = JOptionPane.getFrameForComponent(JobTargetsPanel.this);
			final String title = ConsoleMessageBundleUtils.getString("viewTargetsTitle", "Target Devices For Job {0}", new Long(jobID));
			// The dialog is modal, so setVisible(true) below blocks until it is disposed.
			final KDialog d = new KDialog(owner, title, true);
			d.getContentPane().setLayout(new BorderLayout());

			JPanel panel = new JobTargetDevicesTablePanel(JobTargetsPanel.this.bean);
			panel.setBorder(new EmptyBorder(10,10,10,10));
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setViewportView(panel);
			d.getContentPane().add(scrollPane, BorderLayout.CENTER);

			JButton closeButton = new JButton(ConsoleMessageBundleUtils.getString("closeButton", "Close"));
			closeButton.setMnemonic(ConsoleMessageBundleUtils.getChar ("closeButtonMnemonic", "S"));
			closeButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// The only way this dialog's own button closes it is by disposing it, which
					// ends the blocking setVisible call.
					d.dispose();
				}
			});

			ArrayList buttons = new ArrayList();
			buttons.add(closeButton);
			JComponent buttonPanel = ButtonUtils.getHorizontalButtonPanel(buttons);
			d.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

			d.pack();
			d.setLocationRelativeTo(comp);

			// The cursor is reset before showing the dialog, because the modal setVisible does not
			// return until the dialog closes.
			JobTargetsPanel.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			d.setVisible(true);
			// This runs only after the modal dialog closes, handing focus back to the enclosing
			// dialog or to this panel.
			comp.requestFocus();
		}
	} // end class MyTargetsButtonListener
}
