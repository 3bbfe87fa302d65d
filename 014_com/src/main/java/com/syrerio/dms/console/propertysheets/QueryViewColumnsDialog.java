/*
 * Shows a modal, read-only list of the column names that make up a query view, with a Close button
 * that disposes the dialog. The title uses the translated view name, while the column lookup uses
 * the untranslated one. getColumnNames reads the view's attribute map and drops the DEVICE_ID
 * column before the list is built.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ButtonUtils;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.QueryViewTranslationUtils;
import com.syrerio.dms.console.TranslatedValue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class QueryViewColumnsDialog extends KDialog {
	private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
	
	public QueryViewColumnsDialog(TranslatedValue queryView, Frame parent) throws ConsoleException {
		super(parent, 
				ConsoleMessageBundleUtils.getString("columnsTitle", "Columns for {0} Query View", queryView.getTranslated()),
				true); // YES, modal
		
		ArrayList columnNames = getColumnNames(queryView.getUntranslated());
		
		JList columnList = new JList(columnNames.toArray());
		JScrollPane scrollPanel = new JScrollPane(columnList);
		scrollPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Shows 15 rows; below, the width is capped at 1000 while the height stays at the
		// preferred height.
		columnList.setVisibleRowCount(15);
		scrollPanel.setMaximumSize(new Dimension(1000, scrollPanel.getPreferredSize().height));
		columnList.clearSelection();
		// Disabled with no selection, so the list only displays the names.
		columnList.setEnabled(false);
		JPanel listPanel = new JPanel();
		listPanel.setLayout(new BorderLayout());
		listPanel.setBorder(new EmptyBorder(10,10,10,10));
		listPanel.add(scrollPanel, BorderLayout.CENTER);
		
		JButton closeButton = new JButton(ConsoleMessageBundleUtils.getString("closeButton", "Close"));
		closeButton.setMnemonic(ConsoleMessageBundleUtils.getChar("closeButtonMnemonic", "C"));
		closeButton.addActionListener(new CloseButtonActionListener());
		ArrayList buttonList = new ArrayList();
		buttonList.add(closeButton);
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(listPanel, BorderLayout.CENTER);
		getContentPane().add(ButtonUtils.getHorizontalButtonPanel(buttonList), BorderLayout.SOUTH);
	}
	
	/**
	 * Returns the names in their stored order, leaving out DEVICE_ID; for example, DEVICE_ID, NAME
	 * and SERIAL give [NAME, SERIAL]. A null attribute map gives an empty list, so the dialog then
	 * shows no rows.
	 */
	private ArrayList getColumnNames(String queryViewUntrans) throws ConsoleException {
		ArrayList columnNames = new ArrayList();
		
		HashMap attrs = QueryViewTranslationUtils.getQueryViewAttributes(queryViewUntrans);
		if (attrs == null) {
			return columnNames;
		}
		// COLUMN_DATA holds one map per column, each keyed by COLUMN_NAME.
		ArrayList theColumns = (ArrayList)attrs.get("COLUMN_DATA");
		
		for (int i = 0; i < theColumns.size(); i++) {
			HashMap aColumn = (HashMap)theColumns.get(i);
			String columnName = (String)aColumn.get("COLUMN_NAME");
			if (columnName.equals("DEVICE_ID")) {
				// skip
			}
			else {
				columnNames.add(columnName);
			}
		}
		
		return columnNames;
	}
	
	/**
	 * Disposes the whole dialog when Close is pressed.
	 */
	private class CloseButtonActionListener implements ActionListener {
		public CloseButtonActionListener() {
		}
		public void actionPerformed(ActionEvent e) {
			QueryViewColumnsDialog.this.dispose();
		}
	}
}
