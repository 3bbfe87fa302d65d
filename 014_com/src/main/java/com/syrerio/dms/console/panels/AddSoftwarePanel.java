/*
 * Modal dialog that lets the user pick software rows from an AddSoftwareTableModel and record them
 * as installed on one device. The OK button starts disabled and a table selection listener enables
 * it only while at least one row is selected. Cancel just closes the dialog. On OK, the selected
 * rows are mapped to software IDs through the model and sent with the device ID to
 * DMConnection.addInstalledSW. The caller's ViewSoftwareOnDeviceTableModel is then reloaded and
 * the dialog disposed; a failure is reported in a message and leaves the dialog open.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ButtonUtils;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;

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

public class AddSoftwarePanel extends SecondaryPanel{
	public final static String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	private JButton okButton;
	private JButton cancelButton;
	private AddSoftwareTableModel model;
	private long devID;
	private ViewSoftwareOnDeviceTableModel currentSW;


	public AddSoftwarePanel(String title, String labelString, AddSoftwareTableModel theModel, Dimension theMinSize, long theDevID, ViewSoftwareOnDeviceTableModel theCurrentSW, Frame center)
	{
		super(title, labelString, theModel, theMinSize, center);

		setModal(true);
		model = theModel;

		devID = theDevID;
		currentSW = theCurrentSW;

		okButton = new JButton(ConsoleMessageBundleUtils.getString("okButton","OK"));
		okButton.setMnemonic(ConsoleMessageBundleUtils.getChar("okButtonMnemonic", "O"));
		okButton.addActionListener(new OKButtonActionListener());
		// Stays disabled until MyTableListener reports a selection, so OK cannot fire with nothing
		// chosen.
		okButton.setEnabled(false);
		setAfterTableComponent(okButton);
		dontUseBuiltinOk();
		addListSelectionListenerToTable(this.new MyTableListener());

		cancelButton = new JButton(ConsoleMessageBundleUtils.getString("cancelButton","Cancel"));
		cancelButton.setMnemonic(ConsoleMessageBundleUtils.getChar("cancelButtonMnemonic", "C"));
		cancelButton.addActionListener(new CancelButtonActionListener());

		ArrayList list = new ArrayList();
		list.add(okButton);
		list.add(cancelButton);
		
		JComponent buttonPanel = ButtonUtils.getHorizontalButtonPanel(list);
		getContentPane().add(buttonPanel, "South");
	}

	private class MyTableListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// Re-evaluated on every selection change, so clearing the last selected row disables
			// OK again.
			okButton.setEnabled(getSelectedRowCountOfTable()>0);
		}
	}  

	private class OKButtonActionListener implements ActionListener
	{
		public OKButtonActionListener()
		{
		}

		public void actionPerformed(ActionEvent e)
		{
			// The wait cursor is reset at the end of this method on the success path, the error
			// path and the nothing-selected path alike.
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			if(getSelectedRowCountOfTable()>0) {
				int[] selectedRows = getSelectedRowsOfTable();

				// selectedIDs lines up one-to-one with selectedRows; for example, rows [0, 2] give
				// the SW_IDs of the model's first and third entries.
				long[] selectedIDs = new long[selectedRows.length];
				for(int i=0; i<selectedRows.length; i++) {
					selectedIDs[i]=model.getIDFor(selectedRows[i]);
				}
				try {
					DMConnection.addInstalledSW(devID, selectedIDs);
					// The device's software view is refreshed and the dialog closed only after the
					// add succeeds, so a failed add leaves both unchanged.
					currentSW.reloadData();
					dispose();
				} catch (Exception ex) {
						// On failure the dialog stays open with its selection intact, so the user
						// can retry or cancel.
						ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("addSoftwareError","An error occurred while trying to add the selected software to the inventory the device:") + ConsoleUtils.getLocalizedMessageText(ex), ex, AddSoftwarePanel.this);
				}
			} else dispose();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private class CancelButtonActionListener implements ActionListener
	{
		public CancelButtonActionListener()
		{
		}

		public void actionPerformed(ActionEvent e)
		{
			dispose();
		}
	}

}
