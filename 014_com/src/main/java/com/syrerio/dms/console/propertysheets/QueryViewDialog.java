/*
 * Lets the user choose one query view in a modal dialog and hands it to a caller through
 * setNewQueryView. The left list holds the device classes that have query views, sorted, with an
 * all-views entry fixed at the top. Selecting an entry there refills the right panel's list
 * through loadQueryViews. The right panel shows the selected view's description and enables its
 * Properties and Columns buttons. OK is enabled by checkOKButtonEnablement only while a view is
 * selected there. OK, or a double-click on a view, passes the view to the caller and disposes the
 * dialog. Cancel only disposes.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.common.gui.JMultiLineLabel;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.QueryViewTranslationUtils;
import com.syrerio.dms.console.TranslatedValue;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Modal dialog for choosing a query view. The left list narrows the views to those of one device
 * class (or all); the right panel lists the views with the selected one's description and
 * buttons for its properties and its columns. OK hands the chosen view to the caller through
 * setNewQueryView.
 */
public class QueryViewDialog extends KDialog
{
	private final static String copyrightLong =
		"\n\n(C) Copyright Example Company 2000, 2002\n\n";

	/** The frame the dialog belongs to; the dialogs opened from it belong to the same frame. */
	Frame myParent;

	/**
	 * This receives the chosen view. okButtonClicked calls it without a null check, so it must be
	 * set before OK can be pressed.
	 */
	private QueryViewDialogInterface caller;
	private JList deviceClassList;
	/**
	 * This is the localized text of the first left-list entry. loadQueryViews recognizes it by
	 * reference, so a device class whose name happens to equal this text still loads that class's
	 * own views.
	 */
	private String allViews;
	private MyQueryViewRightPanel rightPanel;
	private JButton okButton;
	private JButton cancelButton;

	public QueryViewDialog(Frame parent, QueryViewDialogInterface theCaller)
	{
		super(parent, ConsoleMessageBundleUtils.getString("queryViewDialogTitle", "Choose a Query View"), true);
		myParent = parent;
		caller = theCaller;

		allViews = ConsoleMessageBundleUtils.getString("allQueryViews", "All query views");
		ArrayList classes = new ArrayList();
		Iterator iterator = QueryViewTranslationUtils.getDeviceClassesWithQueryViews();
		while (iterator.hasNext())
			classes.add(iterator.next());
		// Only the device classes are sorted. The all-views entry is inserted afterwards at index
		// 0 so that it stays first.
		classes = SortedArrayList.sortArrayList(classes, 0, new CollatorComparer());
		classes.add(0, allViews);

		deviceClassList = new JList(classes.toArray());
		deviceClassList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		deviceClassList.setVisibleRowCount(10);
		deviceClassList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e)
			{
				// Events with valueIsAdjusting set are skipped, so a drag across the list reloads
				// only once, for the final selection.
				if (!e.getValueIsAdjusting())
					loadQueryViews();
			}
		});
		JScrollPane leftPane = new JScrollPane(deviceClassList);
		leftPane.setBorder(javax.swing.BorderFactory.createTitledBorder(
			ConsoleMessageBundleUtils.getString("labelDEVICE_CLASS", "Device class")));

		// The right panel must exist before any selection is made on the left, because the
		// selection listener calls loadQueryViews, which uses rightPanel.
		rightPanel = new MyQueryViewRightPanel(this);

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPane, rightPanel);
		split.setBorder(new EmptyBorder(10, 10, 5, 10));
		// The divider starts 170 pixels from the left and can be moved, since the dialog is
		// resizable.
		split.setDividerLocation(170);

		okButton = new JButton(ConsoleMessageBundleUtils.getString("okButton", "OK"));
		okButton.setMnemonic(ConsoleMessageBundleUtils.getChar("okButtonMnemonic", "O"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				okButtonClicked();
			}
		});
		cancelButton = new JButton(ConsoleMessageBundleUtils.getString("cancelButton", "Cancel"));
		cancelButton.setMnemonic(ConsoleMessageBundleUtils.getChar("cancelButtonMnemonic", "C"));
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(new EmptyBorder(5, 10, 10, 10));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(okButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(cancelButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(split, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		setResizable(true);

		// Selecting the all-views entry fires the listener above and loads every view into the
		// right panel. It stays after rightPanel's creation for that reason.
		deviceClassList.setSelectedIndex(0);
		// A freshly loaded list has no selected view, so OK starts disabled.
		checkOKButtonEnablement();
	}

	/** Fills the right list with the views of the device class chosen on the left. */
	private void loadQueryViews()
	{
		Object selected = deviceClassList.getSelectedValue();
		ArrayList views;
		if (selected == null || selected == allViews)
		{
			try
			{
				// Only the all-views lookup declares ConsoleException. On failure the message is
				// shown and an empty list is used, so the dialog still opens.
				views = QueryViewTranslationUtils.getAllQueryViewsSorted();
			}
			catch (ConsoleException e)
			{
				ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(e), e, this);
				views = new ArrayList();
			}
		}
		else
		{
			views = QueryViewTranslationUtils.getSortedQueryViewsFor((String) selected);
		}
		// A null result becomes an empty list, so setQueryViews never calls toArray on null.
		rightPanel.setQueryViews(views == null ? new ArrayList() : views);
		checkOKButtonEnablement();
	}

	/** OK is enabled while a query view is selected. */
	void checkOKButtonEnablement()
	{
		// This is package-visible rather than private, so code outside the dialog in the same
		// package can recheck OK after the right list's selection changes.
		okButton.setEnabled(rightPanel.getSelectedQueryView() != null);
	}

	private void okButtonClicked()
	{
		TranslatedValue view = rightPanel.getSelectedQueryView();
		// A null view does nothing, so neither the caller nor dispose runs without a chosen view.
		if (view == null)
			return;
		caller.setNewQueryView(view);
		dispose();
	}

	/**
	 * The list of query views with the description of the selected one and a button opening its
	 * properties.
	 */
	static class MyRightPanel extends JPanel
	{
		final QueryViewDialog outerDialog;
		protected JList viewList;
		protected JMultiLineLabel description;
		protected JButton openButton;
		protected JPanel buttonPanel;

		MyRightPanel(QueryViewDialog dialog)
		{
			outerDialog = dialog;
			viewList = new JList();
			viewList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			viewList.setVisibleRowCount(10);
			viewList.addListSelectionListener(new QueryViewDialogSelectionListener(this));
			viewList.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e)
				{
					// A double-click on a view acts as OK. The first click of the pair has already
					// selected the view, and the null check covers a double-click on empty space.
					if (e.getClickCount() == 2 && getSelectedQueryView() != null)
						outerDialog.okButtonClicked();
				}
			});

			description = new JMultiLineLabel("", 3, 0);

			openButton = new JButton(ConsoleMessageBundleUtils.getString("propertiesButton", "Properties..."));
			openButton.setMnemonic(ConsoleMessageBundleUtils.getChar("propertiesButtonMnemonic", "P"));
			openButton.addActionListener(new QueryViewOpenListener(this));
			description.setFont(openButton.getFont());

			buttonPanel = new JPanel();
			buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
			buttonPanel.add(Box.createHorizontalGlue());
			buttonPanel.add(openButton);

			JPanel south = new JPanel(new BorderLayout(0, 5));
			south.setBorder(new EmptyBorder(5, 0, 0, 0));
			south.add(description, BorderLayout.CENTER);
			south.add(buttonPanel, BorderLayout.SOUTH);

			JScrollPane listPane = new JScrollPane(viewList);
			listPane.setPreferredSize(new Dimension(260, 180));
			listPane.setBorder(javax.swing.BorderFactory.createTitledBorder(
				ConsoleMessageBundleUtils.getString("labelQUERY_VIEW", "Query view")));

			setLayout(new BorderLayout());
			setBorder(new EmptyBorder(0, 5, 0, 0));
			add(listPane, BorderLayout.CENTER);
			add(south, BorderLayout.SOUTH);
			// checkButtonEnablement is overridden in MyQueryViewRightPanel. This call runs before
			// that subclass has created its columns button, which is why the override checks for
			// null.
			checkButtonEnablement();
		}

		void setQueryViews(ArrayList views)
		{
			// Replacing the list data leaves no item selected, so the next call blanks the
			// description and disables the buttons.
			viewList.setListData(views.toArray());
			checkButtonEnablement();
		}

		/** The selected query view, or null. */
		TranslatedValue getSelectedQueryView()
		{
			return (TranslatedValue) viewList.getSelectedValue();
		}

		/** Shows the selected view's description and enables the buttons that need a view. */
		void checkButtonEnablement()
		{
			TranslatedValue view = getSelectedQueryView();
			openButton.setEnabled(view != null);
			String text = "";
			if (view != null)
			{
				// The description is looked up by the view's untranslated name. A view with no
				// description shows empty text rather than null.
				text = QueryViewTranslationUtils.getDescriptionFor(view.getUntranslated());
				if (text == null)
					text = "";
			}
			description.setText(text);
		}
	}

	/**
	 * The right panel with a further button listing the selected view's columns.
	 */
	static class MyQueryViewRightPanel extends MyRightPanel
	{
		private JButton columnsButton;

		MyQueryViewRightPanel(QueryViewDialog dialog)
		{
			super(dialog);
			columnsButton = new JButton(ConsoleMessageBundleUtils.getString("columnsButton", "Columns..."));
			columnsButton.setMnemonic(ConsoleMessageBundleUtils.getChar("columnsButtonMnemonic", "L"));
			columnsButton.addActionListener(new QueryViewColumnsListener(this));
			// The columns button joins the button bar made by the superclass, to the right of
			// Properties with a 5-pixel gap.
			buttonPanel.add(Box.createHorizontalStrut(5));
			buttonPanel.add(columnsButton);
			// This repeats the check now that columnsButton exists, so the button's enabled state
			// matches the current selection.
			checkButtonEnablement();
		}

		void checkButtonEnablement()
		{
			super.checkButtonEnablement();
			// During the superclass constructor columnsButton is still null, so only the
			// Properties button and description are updated then.
			if (columnsButton != null)
				columnsButton.setEnabled(getSelectedQueryView() != null);
		}
	}
}
