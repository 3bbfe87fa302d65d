/*
 * A modal dialog that lists devices from a ViewDevicesInDCTableModel and passes the chosen ones
 * back to a JobCloneTargetSelectionPanel. It is built on SecondaryPanel hooks: its own OK button
 * replaces the built-in one, and a selection listener on the table keeps OK enabled only while
 * rows are selected. OK turns the selected rows into parallel ID and name lists before closing,
 * while Cancel just closes.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ButtonUtils;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.propertysheets.JobCloneTargetSelectionPanel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DeviceSelectionPanel extends SecondaryPanel {
	public static final String copyright = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	private JButton okButton,
			cancelButton;

	private ViewDevicesInDCTableModel model;

	private JobCloneTargetSelectionPanel jctsp;

	public DeviceSelectionPanel(String title, String labelString,
			ViewDevicesInDCTableModel theModel, JobCloneTargetSelectionPanel home, Dimension theMinSize,
			Frame center) {
		super(title, labelString, theModel, theMinSize, center);

		setModal(true);
		model = theModel;
		jctsp = home;

		// Add OK button
		okButton = new JButton(ConsoleMessageBundleUtils.getString("okButton", "OK"));
		okButton.setMnemonic(ConsoleMessageBundleUtils.getChar("okButtonMnemonic", "O"));
		okButton.addActionListener(new OKButtonActionListener());
		// Starts disabled because nothing is selected yet. MyTableListener turns it on.
		okButton.setEnabled(false);
		setAfterTableComponent(okButton);

		// remove the default OK Button from SecondaryPanel
		dontUseBuiltinOk();

		addListSelectionListenerToTable(new MyTableListener());

		// Add Cancel button
		cancelButton = new JButton(ConsoleMessageBundleUtils.getString("cancelButton", "Cancel"));
		cancelButton.setMnemonic(ConsoleMessageBundleUtils.getChar("cancelButtonMnemonic", "C"));
		cancelButton.addActionListener(new CancelButtonActionListener());

		ArrayList list = new ArrayList();
		list.add(okButton);
		list.add(cancelButton);

		JComponent buttonPanel = ButtonUtils.getHorizontalButtonPanel(list);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	/*
	 * Enables the OK button while at least one table row is selected.
	 */
	private class MyTableListener implements javax.swing.event.ListSelectionListener {
		public void valueChanged(javax.swing.event.ListSelectionEvent e) {
			// Recomputed on every selection change, so clearing the selection disables OK again.
			okButton.setEnabled(getSelectedRowCountOfTable() > 0);
		}
	}

	private class OKButtonActionListener implements ActionListener {
		public OKButtonActionListener() {
		}

		public void actionPerformed(ActionEvent e) {
			// The wait cursor covers the model lookups and the callback. It is reset only after
			// dispose.
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			if (getSelectedRowCountOfTable() > 0) {
				int[] selectedRows = getSelectedRowsOfTable();
				ArrayList ids = new ArrayList();
				ArrayList names = new ArrayList();
				for (int i = 0; i < selectedRows.length; i++) {
					// Both lists are filled in selected-row order, so ids.get(k) and names.get(k)
					// describe the same device.
					ids.add(new Long(model.getIDFor(selectedRows[i])));
					names.add(model.getNameFor(selectedRows[i]));
				}
				// With no home panel the selection is dropped and the dialog simply closes.
				if (jctsp != null) {
					jctsp.setTargetsSelected(ids, names);
				}
			}
			// Runs even when no row is selected, so OK always closes the dialog.
			dispose();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private class CancelButtonActionListener implements ActionListener {
		public CancelButtonActionListener() {
		}

		public void actionPerformed(ActionEvent e) {
			// Closes without calling setTargetsSelected, so the home panel's targets are left as
			// they were.
			dispose();
		}
	}

}
