/*
 * Builds a Swing panel for composing a device search from three stacked parts: a read-only field
 * naming the current query view (the search basis), a scroll pane holding the criteria content for
 * that view, and a button row with Reset All and, when a DeviceSearchPanel is supplied, Save. The
 * lazily created inner MySearchCriteriaContentPanel builds that content, either filter tabs or a
 * free-text area, and later merges the active tabs into one where list. Choosing a basis through
 * setNewQueryView stores it, shows its translated name and swaps the scroll pane's viewport for
 * freshly built content, so earlier criteria are dropped. getDeviceCriteria pairs the merged where
 * list with the basis name, which is null for the device-properties basis.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.swing.KNumericField;
import com.syrerio.dms.common.swing.KTextArea;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceCriteria;
import com.syrerio.dms.console.DevicePropertiesForQueryUtils;
import com.syrerio.dms.console.QueryViewTranslationUtils;
import com.syrerio.dms.console.TranslatedValue;
import com.syrerio.dms.console.propertysheets.DevicePropertiesLikeQueryView;
import com.syrerio.dms.console.propertysheets.QueryPropertySheet;
import com.syrerio.dms.console.propertysheets.QueryViewDialog;
import com.syrerio.dms.console.propertysheets.QueryViewDialogInterface;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentListener;

/**
 * Implements QueryViewDialogInterface so the QueryViewDialog opened by the choose button can work
 * with this panel.
 */
public class NewQueryPanel extends JPanel implements QueryViewDialogInterface {

	private static final String copyrightLong =
		"\n\n"
			+ "(C) Copyright IBM Corp 2000, 2002"
			+ "\n\n";

	private JLabel qvLabel;
	private KTextField queryViewField;
	/**
	 * Stays null unless the constructor asked for a choose button, which is why setPanelEnablement
	 * checks it.
	 */
	private JButton chooseButton = null;
	private JLabel searchCriteriaLabel;
	/**
	 * Set to true when the columns of a query view cannot be loaded.
	 */
	private boolean errorOccurred = false;

	private JScrollPane scrollPane;
	private JButton resetAllButton;
	/**
	 * Stays null when no DeviceSearchPanel is given, because the save property sheet needs one.
	 */
	private JButton saveButton = null;
	private Frame parentFrame;
	/**
	 * Base vertical gap in pixels; the constructor adds 5, giving 15-pixel gaps between the three
	 * sections.
	 */
	private final int verticalStrut = 10;
	private DeviceSearchPanel dsp;
	/**
	 * Decides which criteria content is built and whether getDeviceCriteria sends a view name; it
	 * is null after setErrorQueryView.
	 */
	private TranslatedValue selectedQueryView = null;

	private boolean haveChooseButton;
	private boolean haveDeviceClassTab;
	/**
	 * Cast to DocumentListener for the query-view field and to ActionListener for the reset
	 * button, so a non-null listener must implement both.
	 */
	private EventListener myListener;
	/**
	 * Handed to every FilterTabbedPane built for this panel.
	 */
	private PropertyChangeListener myPropChgListener;

	/**
	 * Convenience form that passes no listeners.
	 */
	public NewQueryPanel(
			Frame theParentFrame,
			boolean borderLine,
			DeviceSearchPanel theDSP,
			boolean allowChooseQueryView,
			boolean canSearchOnDeviceClass) {
		this(
			theParentFrame,
			borderLine,
			theDSP,
			allowChooseQueryView,
			canSearchOnDeviceClass,
			null);
	}
	public NewQueryPanel(
		Frame theParentFrame,
		boolean borderLine,
		DeviceSearchPanel theDSP,
		boolean allowChooseQueryView,
		boolean canSearchOnDeviceClass,
		EventListener aListener) {
		this(
			theParentFrame,
			borderLine,
			theDSP,
			allowChooseQueryView,
			canSearchOnDeviceClass,
			null,
			null);
	}

	/**
	 * The query-view field and the scroll pane must both exist before refreshQueryViews runs,
	 * since selecting a basis writes the field's text and replaces the scroll pane's viewport.
	 */
	public NewQueryPanel(
		Frame theParentFrame,
		boolean borderLine,
		DeviceSearchPanel theDSP,
		boolean allowChooseQueryView,
		boolean canSearchOnDeviceClass,
		EventListener aListener,
		PropertyChangeListener aPCListener ) {
		this.parentFrame = theParentFrame;
		this.dsp = theDSP;
		this.haveChooseButton = allowChooseQueryView;
		this.haveDeviceClassTab = canSearchOnDeviceClass;
		this.myListener = aListener;
		this.myPropChgListener = aPCListener;

		// Set-up the queryView panel.
		JComponent qvComp = setupQueryViewPanel();

		// Set-up the searchCriteria panel.
		JComponent scComp = setupSearchCriteriaPanel();

		// Set-up the button panel.
		JComponent bComp = setupButtonPanel();
		refreshQueryViews();

		// This panel is hard-coded to act like a BoxLayout.
		setAlignmentX(Component.LEFT_ALIGNMENT);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// An empty TitledBorder draws a plain line around the panel; the EmptyBorder adds 5 pixels
		// of padding at top and bottom and 10 at left and right.
		if (borderLine) {
			this.setBorder(
				new CompoundBorder(
					new TitledBorder(""),
					new EmptyBorder(5, 10, 5, 10)));
		}

		// Put it all together.
		this.add(qvComp);
		this.add(Box.createVerticalStrut(verticalStrut + 5));
		this.add(scComp);
		this.add(Box.createVerticalStrut(verticalStrut + 5));
		this.add(bComp);

		// Text changes in the query-view field, made each time the basis changes, are reported to
		// the listener.
		queryViewField.getDocument().addDocumentListener((DocumentListener) myListener);
	}

	private JComponent setupQueryViewPanel() {
		// Everything on this panel is hard-coded to act
		// like a BoxLayout.

		// The queryView Label
		String str =
				ConsoleMessageBundleUtils.getString("dspQueryViewLabel", "Search basis");
		qvLabel = new JLabel(str);

		// ... and its field.
		queryViewField = new KTextField();
		// Read-only, so its text changes only through setNewQueryView and setErrorQueryView.
		queryViewField.setEditable(false);
		queryViewField.setAlignmentX(Component.LEFT_ALIGNMENT);

		JComponent fieldForComp;
		if (haveChooseButton) {
			fieldForComp = setupQueryViewPanelWithChooseButton();
		} else {
			fieldForComp = queryViewField;
		}

		// Put together the Query-View/Field/button.
		JPanel qvComponent = new JPanel();
		qvComponent.setAlignmentX(Component.LEFT_ALIGNMENT);
		qvComponent.setLayout(new BoxLayout(qvComponent, BoxLayout.Y_AXIS));
		qvComponent.add(qvLabel);
		qvComponent.add(fieldForComp);
		// Caps the height at the preferred height so the outer BoxLayout cannot stretch this row
		// vertically, while the width can still grow.
		qvComponent.setMaximumSize(
			new Dimension(
				qvComponent.getMaximumSize().width,
				qvComponent.getPreferredSize().height));

		return qvComponent;
	}

	private JComponent setupQueryViewPanelWithChooseButton() {
		// Put a chooser button on the right side of the panel.
		chooseButton =
			new JButton(ConsoleMessageBundleUtils.getString("chooseButton", "Choose..."));
		chooseButton.setMnemonic(ConsoleMessageBundleUtils.getChar("chooseButtonMnemonic", "S"));

		chooseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The wait cursor stays up while the dialog is built and shown, and it is cleared
				// once setVisible returns.
				setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
				QueryViewDialog dialog = new QueryViewDialog(parentFrame, NewQueryPanel.this);
				dialog.pack();
				// put the dialog somewhere around this panel
				dialog.setLocationRelativeTo(NewQueryPanel.this);
				dialog.setVisible(true);
				setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
			}
		});

		JPanel qvPanel = new JPanel();
		qvPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		qvPanel.setLayout(new BoxLayout(qvPanel, BoxLayout.X_AXIS));
		qvPanel.add(queryViewField);
		qvPanel.add(Box.createHorizontalStrut(5));
		qvPanel.add(chooseButton);
		return qvPanel;

	}

	/**
	 * A template entry is hidden when its TYPE is "Tab" (any case) or when its PARM_RULES has no
	 * "F"; for example TYPE "String" with rules "FG" is shown. Both keys must be present, because
	 * a missing one throws NullPointerException.
	 */
	private boolean shouldShowParm(HashMap parm) {
		String type = (String) parm.get("TYPE");
		if (type.equalsIgnoreCase("Tab")) {
			return false;
		}

		String rules = (String) parm.get("PARM_RULES");
		if (rules.indexOf("F") == -1) {
			return false;
		}

		return true;
	}


	/**
	 * Created on first use and then reused, so every caller works with the same tab pane.
	 */
	private MySearchCriteriaContentPanel mySearchCriteriaContentPanel;
	private MySearchCriteriaContentPanel getMySearchCriteriaContentPanel(){
		if ( mySearchCriteriaContentPanel == null){
			mySearchCriteriaContentPanel = new MySearchCriteriaContentPanel();			
		}
		return mySearchCriteriaContentPanel;
	}

	/**
	 * Returns the most recently built tab pane, or null if no tabs have been built yet.
	 */
	public FilterTabbedPane getQueryFilterPane(){
		return getMySearchCriteriaContentPanel().getFilterTabbedPane();
	}

	
	// Builds and manages the search criteria content shown in the scroll pane.
	private class MySearchCriteriaContentPanel {
		private FilterTabbedPane tabbedPane;
		/**
		 * Tells getQueryViewWhere whether to read the tabs or the text area.
		 */
		private boolean useTabbedPane;
		private KTextArea textArea;
		
		private FilterTabbedPane getFilterTabbedPane(){
			return tabbedPane;
		}
		/**
		 * The device-properties basis always gets property tabs, even when cloning; any other
		 * basis gets a free-text area when cloning and one tab per view column otherwise. Each
		 * call builds new components.
		 */
		private JComponent getContentPanel(boolean isCloning) {
			if (selectedQueryView instanceof DevicePropertiesLikeQueryView) {
				useTabbedPane = true;
				return getDevicePropertiesTabbedPane();
			} else if (isCloning) {
				useTabbedPane = false;
				return getQueryViewTextArea();
			} else {
				useTabbedPane = true;
				return getQueryViewTabbedPane();
			}
				
		}
		/**
		 * The tabs come in this order: an optional device-class tab, the device-name tab, then one
		 * tab per template entry that shouldShowParm accepts.
		 */
		private JComponent getDevicePropertiesTabbedPane() {
			// Use a tabbed pane, and not advanced search.
			ArrayList tabList = new ArrayList();
			String columnID;
			String columnDisplayName;
			String columnType;
			boolean wildcard;
			BasicFilterPanelComponent aTab;
	
			if (haveDeviceClassTab) {
				// Insert "device-class" tab.
				columnID = "DEVICE_CLASS_NAME";
				columnDisplayName = DevicePropertiesForQueryUtils.getTranslatedName(columnID);
				columnType = "String";
				wildcard = true;
				aTab = addDevicePropertiesTab(columnDisplayName, columnID, columnType, wildcard);
				tabList.add(aTab);
			}
			//insert "Device Name" tab
			columnID = "DEVICE_NAME";
			columnDisplayName = DevicePropertiesForQueryUtils.getTranslatedName(columnID);
			columnType = "String";
			wildcard = true;
			aTab = addDevicePropertiesTab(columnDisplayName, columnID, columnType, wildcard);
			tabList.add(aTab);
	
			// Get the template.
			HashMap parms = DevicePropertiesForQueryUtils.getTemplate();
			// With no template, only the fixed tabs appear.
			if (parms != null) {
				// HashMap iteration order is not defined, so the order of the template tabs can
				// differ between runs.
				Iterator iter = parms.keySet().iterator();
				while (iter.hasNext()) {
					Object key = iter.next();
					HashMap parm = (HashMap) parms.get(key);
					if (shouldShowParm(parm)) {
	
						// Col B
						columnID = (String) parm.get("ATTRIBUTE_NAME");
	
						// Col C
						columnDisplayName = DevicePropertiesForQueryUtils.getTranslatedName(parm, columnID);
	
						// Col D
						columnType = (String) parm.get("TYPE");
	
						//Col E
						String rules = (String) parm.get("PARM_RULES");
						// Wildcards are allowed only when PARM_RULES contains "G".
						wildcard = (rules.indexOf("G") != -1);
						aTab = addDevicePropertiesTab(columnDisplayName, columnID, columnType, wildcard);
						tabList.add(aTab);
	
					}
				}
			}
	
			tabbedPane = new FilterTabbedPane(tabList, myPropChgListener);
			return tabbedPane;
		}
		/**
		 * Matches the type names regardless of case: Bool, String, Int and Date. Any other type
		 * returns null.
		 */
		private BasicFilterPanelComponent addDevicePropertiesTab(
				String displayName,
				String id,
				String type,
				boolean wildcard) {
			BasicFilterPanelComponent fp = null;
	
			if (type.equalsIgnoreCase("Bool")) {
				fp = new FilterBoolean(displayName, id);
			} else if (type.equalsIgnoreCase("String")) {
				fp = new FilterOptionalAddRemoveList(displayName, id, wildcard, new KTextField());
			} else if (type.equalsIgnoreCase("Int")) {
				// Numeric fields never use wildcards.
				wildcard = false;
				fp = new FilterOptionalAddRemoveList(displayName, id, wildcard, new KNumericField());
			} else if (type.equalsIgnoreCase("Date")) {
				fp = new FilterOptionalDate(displayName, id);
			}
	
			return fp;
		}
		/**
		 * A 5-row, 10-column area that wraps at word boundaries; getQueryViewWhere returns its
		 * text verbatim as the where clause.
		 */
		private JComponent getQueryViewTextArea() {
			// Put in a text area for the criteria in this query view.
			textArea = new KTextArea(5, 10);
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			return textArea;
		}
		/**
		 * Reads the column metadata for the basis's untranslated name and makes one tab per
		 * column, labelled with the raw column name.
		 */
		private JComponent getQueryViewTabbedPane() {
	
			// Use a tabbed pane to isolate each search attribute
			ArrayList tabList = new ArrayList();
	
			try {
				String viewNameUntrans = selectedQueryView.getUntranslated();
				HashMap attrs = QueryViewTranslationUtils.getQueryViewAttributes(viewNameUntrans);
	
				int tabCounter = 0;
	
				ArrayList theColumns = (ArrayList) attrs.get("COLUMN_DATA");
				for (int i = 0; i < theColumns.size(); i++) {
					HashMap aColumn = (HashMap) theColumns.get(i);
					String columnName = (String) aColumn.get("COLUMN_NAME");
					String columnType = (String) aColumn.get("DATA_TYPE");
					String isNullable = (String) aColumn.get("IS_NULLABLE");
					// DEVICE_ID never gets a tab.
					if (columnName.equals("DEVICE_ID")) {
						continue;
					}
					BasicFilterPanelComponent aTab = addQueryViewTab(columnName, columnName, columnType, isNullable);
					tabList.add(aTab);
				}
	
			} catch (ConsoleException ce) {
	
				// setVisible here acts on the whole NewQueryPanel, which hides it while the error
				// message is shown relative to the DeviceSearchPanel.
				errorOccurred = true;
				setVisible(false);
				ConsoleUtils.showMessage(
						ConsoleMessageBundleUtils.getString(
								"loadQueryViewTabsFailed",
								"Could not display the search criteria tabs."),
						ce,
						dsp);
	
			}
	
			// Reached even after a failure, so the pane then holds only the tabs collected before
			// the exception, possibly none.
			tabbedPane = new FilterTabbedPane(tabList, myPropChgListener);
			return tabbedPane;
	
		}
		/**
		 * Type names are matched exactly as STRING, NUMBER and DATE. IS_NULLABLE "YES" picks the
		 * Optional variant and any other value picks the plain one. Numbers use a
		 * KNumericField(255L) without wildcards, and other types return null.
		 */
		private BasicFilterPanelComponent addQueryViewTab(
				String displayName,
				String id,
				String type,
				String isNullable) {
			BasicFilterPanelComponent fp = null;
			if (type.equals("STRING")) {
				if (isNullable.equals("YES")) {
					fp = new FilterOptionalAddRemoveList(displayName, id);
				} else {
					fp = new FilterAddRemoveList(displayName, id);
				}
			} else if (type.equals("NUMBER")) {
				boolean wildcard = false;
				if (isNullable.equals("YES")) {
					fp = new FilterOptionalAddRemoveList(displayName,id,wildcard, new KNumericField(255L));
				} else {
					fp = new FilterAddRemoveList(displayName,id,wildcard, new KNumericField(255L));
				}
	
			} else if (type.equals("DATE")) {
				if (isNullable.equals("YES")) {
					fp = new FilterOptionalDate(displayName, id);
				} else {
					fp = new FilterDate(displayName, id);
				}
			}
	
			return fp;
		}
		/**
		 * Works on tabbedPane even when the text area is showing, so a tab pane must have been
		 * built before.
		 */
		private void resetFilter() {
			for (int i = 0; i < tabbedPane.getTabCount(); i++) {
				BasicFilterPanelComponent panel = (BasicFilterPanelComponent) tabbedPane.getComponentAt(i);
				panel.reset();
			}		
		}
		/**
		 * Besides the pane, each tab's component is toggled one by one.
		 */
		private void setEnabled (boolean bool) {
			tabbedPane.setEnabled(bool);
			for (int i = 0; i < tabbedPane.getTabCount(); i++) {
				Component panel = tabbedPane.getComponentAt(i);
				panel.setEnabled(bool);
			}
		}
		/**
		 * In tab mode the where list is turned into a qualified where clause for the view; a
		 * ConsoleException is logged and null is returned. In text mode the typed text is returned
		 * as it stands.
		 */
		private String getQueryViewWhere(String viewNameUntrans){
			if ( useTabbedPane ){
				ArrayList where = getWhereArrayList();
				String whereString = null;
				try {
					whereString = DMConnection.createQualifiedWhereClause( viewNameUntrans, where );
				} catch ( ConsoleException e ){
					DMRASTraceLogger.debug( this, "getQueryViewWhere", DMRASConstants.COMP_CONSOLE, "... ConsoleException turning where into whereString...:");
					e.printStackTrace();
				}
				return whereString;				
			} else {
				return textArea.getText();	
			}
		}
		/**
		 * Tabs that are not active, or that return a null list, add nothing; with no tabs the
		 * result is an empty list.
		 */
		private ArrayList getWhereArrayList(){
			// Loop through the tabs, getting the where arrayList from each, and adding those where arrayLists to the aggregated where arrayList.
			ArrayList where = new ArrayList();
			int tabCount = tabbedPane.getTabCount();
			for ( int i = 0; i < tabCount; i++ ){
				BasicFilterPanelComponent tabComp = (BasicFilterPanelComponent) tabbedPane.getComponentAt( i );
				if ( tabComp.isActive() ) {
					ArrayList list = tabComp.getWhereList();
					if (list != null) {
						Iterator iter = list.iterator();
						Object theNext;
						while (iter.hasNext()) {
							theNext = iter.next();
							where.add(theNext);
						}
					}
				}				
			}
			return where;
		}
		/**
		 * Only FilterSingleValue tabs are filled, each looked up by its DM API constant; the value
		 * must be a String because of the cast. Other tab kinds are only logged.
		 */
		private void setDevicePropertiesCriteria(HashMap criteriaHash){
			// Loop through the tabs, setting each tabs criteria
			for ( int i = 0; i < tabbedPane.getTabCount(); i++ ){
				Object tab = tabbedPane.getComponentAt(i);
				if (tab instanceof FilterSingleValue){
					FilterSingleValue panel = (FilterSingleValue) tab;
					String panelID = panel.getDMAPIConstant();
					Object criteria = criteriaHash.get( panelID );
					if ( criteria != null ){
						panel.setCriteria( (String) criteria );
					}
				} else {
					DMRASTraceLogger.debug( this, "setDevicePropertiesCriteria", DMRASConstants.COMP_CONSOLE, "Internal Error  processing device properties tab that's not a FilterSingleValue.");
				}			
			}			
		}
		private void processingChangeInBasis() {
		}	
	}

	/**
	 * The scroll pane starts empty; setNewQueryView puts content into it.
	 */
	private JComponent setupSearchCriteriaPanel() {

		// The searchCriteria header label ...
		this.searchCriteriaLabel =
			new JLabel(
				ConsoleMessageBundleUtils.getString(
					"dspWhereClauseLabel",
					"Specify search criteria"));

		// ... and its scroll pane to contain the criteria components.
		this.scrollPane = new JScrollPane();
		this.scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);

		// Build the searchCriteria panel
		JPanel scPanel = new JPanel();
		scPanel.setLayout(new BoxLayout(scPanel, BoxLayout.Y_AXIS));
		scPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		scPanel.add(this.searchCriteriaLabel);
		scPanel.add(this.scrollPane);

		return scPanel;
	}

	private JComponent setupButtonPanel() {

		// The reset button.
		this.resetAllButton =
			new JButton(ConsoleMessageBundleUtils.getString("resetButton", "Reset All"));
		this.resetAllButton.setAlignmentY(Component.TOP_ALIGNMENT);
		//Listen for user input on the reset button
		this.resetAllButton.addActionListener( (ActionListener) myListener);
		this.resetAllButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getMySearchCriteriaContentPanel().resetFilter();
				}
			});

		// Put together the button panel.
		JPanel bPanel = new JPanel();
		bPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		bPanel.setLayout(new BoxLayout(bPanel, BoxLayout.X_AXIS));
		bPanel.add(this.resetAllButton);
		// The glue pushes the save button to the right edge.
		bPanel.add(Box.createHorizontalGlue());

		if (dsp != null) {
			//query views save button
			this.saveButton =
				new JButton(ConsoleMessageBundleUtils.getString("querySaveButton", "Save..."));
			this.saveButton.setMnemonic(
				ConsoleMessageBundleUtils.getChar("querySaveButtonMnemonic", "V"));
			this.saveButton.setAlignmentX(JButton.CENTER_ALIGNMENT);
			this.saveButton.addActionListener( new ActionListener() {
	
				public void actionPerformed(ActionEvent e) {
					setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
					QueryPropertySheet ps = null;
					// The property sheet gets the criteria as they stand at the moment of the
					// click.
					ps = new QueryPropertySheet(getDeviceCriteria(), dsp, parentFrame);
					ps.pack();
					ps.setVisible(true);
					setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
				}
	
			});
	
			JPanel sBox = new JPanel();
			sBox.setLayout(new BoxLayout(sBox, BoxLayout.Y_AXIS));
			sBox.setAlignmentX(Component.LEFT_ALIGNMENT);
			sBox.setAlignmentY(Component.TOP_ALIGNMENT);
			sBox.add(this.saveButton);
			bPanel.add(sBox);
		}

		return bPanel;
	}

	/**
	 * Builds new criteria on each call, so the label matches the current tab contents.
	 */
	public String getFilterLabel() {
		return getDeviceCriteria().getWhereAsString();
	}

	/**
	 *Get the criteria currently entered on this panel.
	 *@return DeviceCriteria - The object that represents the criteria requested.
	 */
	public DeviceCriteria getDeviceCriteria() {
		// The where list always comes from the tabs, even when the text area is showing.
		ArrayList where = getMySearchCriteriaContentPanel().getWhereArrayList();
		
		String viewNameUntrans;
		// The device-properties basis sends no view name. Any other branch needs a non-null
		// selection, which is not the case after setErrorQueryView.
		if (selectedQueryView instanceof DevicePropertiesLikeQueryView) {
			viewNameUntrans = null;
		} else {
			viewNameUntrans = selectedQueryView.getUntranslated();
		}		

		return new DeviceCriteria(viewNameUntrans, where);
		
	}

	/**
	 *  Sets selecedQueryView and queryViewField.
	 */
	private void refreshQueryViews() {
		// The panel always starts with the device-properties basis.
		TranslatedValue queryViewTransVal = new DevicePropertiesLikeQueryView();

		if (queryViewTransVal != null) {
			//Use the selected query view
			setNewQueryView(queryViewTransVal);
		} else {
			//Set the query view to dispay an error.
			setErrorQueryView();
		}
		
	}

	/**
	 * The choose and save buttons are toggled only if they were created.
	 */
	public void setPanelEnablement( boolean bool ){
		queryViewField.setEnabled( bool );
		if ( chooseButton != null )
		chooseButton.setEnabled( bool );
		qvLabel.setEnabled( bool );
		searchCriteriaLabel.setEnabled( bool );
		scrollPane.setEnabled( bool );
		getMySearchCriteriaContentPanel().setEnabled( bool );
		resetAllButton.setEnabled( bool );
		if ( saveButton != null )
			saveButton.setEnabled( bool );
	}

	/**
	 * Any non-empty text counts, including the error message set by setErrorQueryView.
	 */
	public boolean queryViewIsSelected(){
		return queryViewField.getText().length() >= 1;
	}
	public void setNewQueryView( TranslatedValue newQueryView ){
		setNewQueryView( newQueryView, false );
	}

	/**
	 * The selection must be stored before getContentPanel runs, because getContentPanel branches
	 * on selectedQueryView.
	 */
	private void setNewQueryView(TranslatedValue newQueryView, boolean isCloning) {
		getMySearchCriteriaContentPanel().processingChangeInBasis();
		selectedQueryView = newQueryView;
		queryViewField.setText( selectedQueryView.getTranslated() );
		JComponent panel = getMySearchCriteriaContentPanel().getContentPanel(isCloning);
		scrollPane.setViewportView(panel);
	}
	/**
	 * Leaves the scroll pane's current content in place; only the field text and the selection
	 * change.
	 */
	public void setErrorQueryView(){
		String msg = ConsoleMessageBundleUtils.getString( "viewNameLoadError", "Unable to load query views:");
		queryViewField.setText( msg );
		selectedQueryView = null;
	}
	public TranslatedValue getSelectedQueryView() {
		return selectedQueryView;
	}
	
	
}
