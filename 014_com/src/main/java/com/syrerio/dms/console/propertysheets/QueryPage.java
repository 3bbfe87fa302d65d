/*
 * Builds the Query tab of a property sheet, with name and description fields, a search-criteria
 * area and How Many / View Devices buttons, all backed by a QueryDataBean. The constructor decides
 * once whether the criteria can be edited. After that, the inner manager sends every criteria read
 * either to an editable NewQueryPanel or to the bean, which is shown read-only in
 * NonEditableQueryViewPanel. Edits to the text fields or the criteria panel call checkEnablement,
 * which tells the base page whether the required input is present. getPageFromBean,
 * putPageIntoBean and findErrorsInPage implement the base page's callbacks that copy values and
 * errors between the fields and the bean.
 */
package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.DBTableUtil;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.common.swing.KTextArea;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.common.swing.KTextFieldLimitSize;
import com.syrerio.dms.console.ButtonUtils;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceCriteria;
import com.syrerio.dms.console.filters.HowManyItemsPanel;
import com.syrerio.dms.console.filters.LimitDevicesReturnedPanel;
import com.syrerio.dms.console.filters.NewQueryPanel;
import com.syrerio.dms.console.panels.SecondaryPanel;
import com.syrerio.dms.console.panels.SecondaryTableModel;
import com.syrerio.dms.console.panels.ViewDevicesQueryTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.EventListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class QueryPage extends BeanPropertySheetPage implements DocumentListener, ActionListener {
	private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
	
	/**
	 * Holds the query's data; the manager reads the criteria from here whenever they are not
	 * editable.
	 */
	private QueryDataBean myBean = null;
	private KTextField queryNameField = null;
	private KTextField descriptionField = null;

	/**
	 * Created only after queryViewAndWhereAreEditable is set, because every manager method
	 * branches on that flag.
	 */
	private MyQueryViewPanelManager qvpm;

	// buttons
	private JButton howManyButton = null;
	private JButton viewDevicesButton = null;

	/**
	 * Column width for the length-limited fields, which are used only for new queries.
	 */
	private int fieldSize = 25;
	/**
	 * Pixel gap between stacked components; NonEditableQueryViewPanel also uses it.
	 */
	private int verticalStrut = 10;

	// these need to be saved - they contain the validation/error info
	KStatusLabelledComponent queryNameComponent = null;
	KStatusLabelledComponent descriptionComponent = null;
	
	// the central reference location for the component in the center
	private Component compCenter;
	/**
	 * compCenter shows the wait cursor and gets focus back around the dialogs this page opens.
	 */
	private Frame myParent;
	
	// does this object represent a query and where clause that may be edited?
	// this will be false if:
	// 1. the query is an existing one; OR
	// 2. device criteria were passed in to this page.
	// otherwise it will be true.
	private boolean queryViewAndWhereAreEditable;
	
	public QueryPage(QueryDataBean data, Frame parent, Component center) {
		// Passes null criteria, so a new bean gets an editable query view and where clause.
		this(data, null, parent, center);
	}
			
	public QueryPage(QueryDataBean data, DeviceCriteria deviceCriteria, Frame parent, Component center) {
		myBean = data;
		myParent = parent;
		compCenter = center;
		setBean(myBean);
		// Criteria are stored in the bean before any panel is built, so NonEditableQueryViewPanel
		// and the manager read them from the bean.
		if (deviceCriteria != null) {
			myBean.setDeviceCriteria(deviceCriteria);
		}
		
		// where clause and query view editable unless...
		if (myBean.isExisting()) {
			queryViewAndWhereAreEditable = false;
		}
		else {
			if (deviceCriteria == null) {
				// no criteria given, so this is a new query
				queryViewAndWhereAreEditable = true;
			}
			else {
				// criteria given, so Query View and Where clause are fixed
				queryViewAndWhereAreEditable = false;
			}
		}
				
		// The name and description components must exist before they are added to labelsPanel
		// below.
		setupNameAndDescription();
		
		qvpm = new MyQueryViewPanelManager();

		JComponent buttonPanel = setupButtons();
		
		JPanel labelsPanel = new JPanel();
		labelsPanel.setLayout(new BoxLayout(labelsPanel, BoxLayout.Y_AXIS));
		labelsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		labelsPanel.add(queryNameComponent);
		labelsPanel.add(Box.createVerticalStrut(verticalStrut));		
		labelsPanel.add(descriptionComponent);
		labelsPanel.add(Box.createVerticalStrut(verticalStrut));
		// getPanelToDisplay creates the criteria panel, and it must run before any other manager
		// call, since those dereference newQueryPanel or nonEditablePanel.
		labelsPanel.add(qvpm.getPanelToDisplay());
		labelsPanel.add(buttonPanel);
		labelsPanel.add(Box.createVerticalGlue());
		// Caps the width at the preferred width but keeps the existing maximum height.
		labelsPanel.setMaximumSize(new Dimension(labelsPanel.getPreferredSize().width,
											labelsPanel.getMaximumSize().height));
		
		setLayout(new BorderLayout());
		add(labelsPanel, BorderLayout.CENTER);
		setBorder(new EmptyBorder(10, 10, 5, 10));

		loadPage();

        // Cleared after loading, because any text set into the listened fields fires the
        // DocumentListener callbacks, which set the page to modified.
        setPageModified(false);
    }
    
    private void setupNameAndDescription() {
		String queryNameLabel = ConsoleMessageBundleUtils.getString("queryNameLabel", "Query name");
		if (myBean.isExisting()) {
			queryNameField = new KTextField();
		}
		else {
			// For a new query, input is limited to the maximum length reported for the
			// NAMED_QUERY.QUERY_NAME column.
			int queryNameLength = DBTableUtil.getMaxLength("NAMED_QUERY", "QUERY_NAME");
			queryNameField = new KTextFieldLimitSize("", fieldSize, queryNameLength);
		}
		queryNameComponent = new KStatusLabelledComponent(queryNameLabel, queryNameField);
		// Fixes the height at the preferred height so BoxLayout stretches the component only
		// horizontally.
		queryNameComponent.setMaximumSize(new Dimension(queryNameComponent.getMaximumSize().width, queryNameComponent.getPreferredSize().height));

		String descriptionLabel = ConsoleMessageBundleUtils.getString("descriptionLabel", "Description");
		if (myBean.isExisting()) {
			descriptionField = new KTextField();
		}
		else {
			int descriptionLength = DBTableUtil.getMaxLength("NAMED_QUERY", "DESCRIPTION");
			descriptionField = new KTextFieldLimitSize("", fieldSize, descriptionLength);
		}
		descriptionComponent = new KStatusLabelledComponent(descriptionLabel, descriptionField);
		descriptionComponent.setMaximumSize(new Dimension(descriptionComponent.getMaximumSize().width, descriptionComponent.getPreferredSize().height));
		
		// Existing queries get read-only fields and no listeners, so they never mark the page
		// modified. For new queries the name is required and both fields notify this page.
		if (myBean.isExisting()) {
			queryNameField.setEditable(false);
			descriptionField.setEditable(false);
		}
		else {
			queryNameComponent.setRequired(queryNameField, true);
			queryNameField.getDocument().addDocumentListener(this);
			descriptionField.getDocument().addDocumentListener(this);			
		}
    }
    
    private JComponent setupButtons() {
  		howManyButton = new JButton(ConsoleMessageBundleUtils.getString("howMany", "How Many..."));
  		howManyButton.setMnemonic(ConsoleMessageBundleUtils.getChar("howManyMnemonic", "M"));
  		// Both buttons send their events to actionPerformed, which tells them apart by source.
  		howManyButton.addActionListener(this);
  		
  		viewDevicesButton = new JButton(ConsoleMessageBundleUtils.getString("viewDevices", "View Devices"));
  		viewDevicesButton.setMnemonic(ConsoleMessageBundleUtils.getChar("viewDevicesMnemonic", "D"));
  		viewDevicesButton.addActionListener(this);

  		ArrayList list = new ArrayList();
  		list.add(howManyButton);
  		list.add(viewDevicesButton);
  		
  		return ButtonUtils.getVerticalButtonPanel(list);
    }
        
	// DocumentListener callbacks
	public void changedUpdate(DocumentEvent e) {
		// All three document callbacks do the same thing: any edit marks the page modified and
		// rechecks the required input.
		setPageModified(true);
		checkEnablement();
	}

	public void insertUpdate(DocumentEvent e) {
		setPageModified(true);
		checkEnablement();
	}
	
	public void removeUpdate(DocumentEvent e) {
		setPageModified(true);
		checkEnablement();
	}
   
    public String getDisplayName() {
    	// Returns the field's current text rather than the bean value; QueryPropertySheet reads it
    	// after a save.
    	return queryNameField.getText();
    }

	/**
	 * Required input counts as done only when the manager agrees, the name text is non-empty
	 * (untrimmed, so a lone space counts) and the criteria object is non-null; for example, name
	 * "abc" with no criteria object gives false.
	 */
	private void checkEnablement() {
	  	boolean keysExist = false;
	  	
	  	DeviceCriteria criteria = qvpm.getDeviceCriteria();
	  	if (criteria.getCriteriaObject() != null) {
	  		keysExist = true;
	  	}

		boolean requiredDone = (qvpm.requiredFieldsFilled() && 
								queryNameField.getText().length() > 0 && 
								keysExist);
		
		setRequiredFieldsFilled(requiredDone);
	}
	
	// ActionListener callbacks
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == howManyButton) {
			howManyButtonClicked();
		}
		else if (e.getSource() == viewDevicesButton) {
			viewDevicesButtonClicked();
		}
		else {
			// Events from other sources, such as the NewQueryPanel that got this page as its
			// listener, only trigger a recheck.
			checkEnablement();
		}
	}

	public EventListener getPageListener() {
		// Handed to NewQueryPanel, so its text and action events reach the callbacks in this
		// class.
		return this;
	}

	// abstract method callbacks
	protected void getPageFromBean() {
		queryNameField.setText(myBean.getQueryName());
		descriptionField.setText(myBean.getDescription());
		qvpm.setDeviceCriteria(myBean.getDeviceCriteria());
	}

	public void findErrorsInPage() {
		// Copies the bean's per-field errors onto the labelled components that display them.
		queryNameComponent.setError(myBean.getQueryNameError());
		descriptionComponent.setError(myBean.getDescriptionError());
	}

	protected void putPageIntoBean() throws ConsoleException {
		// Trims the values before storing them. The criteria are copied only when editable, and
		// the bean's errors are cleared after everything is stored.
		myBean.setQueryName(queryNameField.getText().trim());
		myBean.setDescription(descriptionField.getText().trim());
		qvpm.putPageIntoBean();
		myBean.clearErrors();
	}
	
	private void howManyButtonClicked() {
		// The wait cursor covers the count query, which getCount runs on this thread before the
		// dialog opens; it is restored once setVisible returns.
		compCenter.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		String filterLabel = new StringBuffer()
							 .append(ConsoleMessageBundleUtils.getString("howManyResults", "This is the number of items that meet the search criteria below:"))
							 .append("\n\n")
							 .append(qvpm.getFilterLabel())
							 .toString();
		String howManyCount = qvpm.getCount();

		KDialog d = new HowManyItemsPanel(myParent, this, filterLabel, howManyCount);

		d.pack();
		d.setVisible(true);
				
		compCenter.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		compCenter.requestFocus();
	}
	
	private void viewDevicesButtonClicked() {
		compCenter.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		DeviceCriteria deviceCriteria = qvpm.getDeviceCriteria();
		
		// This dialog asks how many devices to return; its getMaxItems value later limits the
		// table model.
		LimitDevicesReturnedPanel lirp = new LimitDevicesReturnedPanel(myParent,
																	   deviceCriteria,
																	   compCenter);
		lirp.pack();
		lirp.setVisible(true);
		// Only OK_OPTION from the limit dialog goes on to run the query. Any other value just
		// disposes the dialog.
		if (lirp.getValue() == JOptionPane.OK_OPTION) {
			String title = ConsoleMessageBundleUtils.getString("viewDevicesQueryGenericTitle", "View Devices");
			String label = new StringBuffer()
			               .append(ConsoleMessageBundleUtils.getString ("viewDevicesQueryLabel", "This table contains all devices with the following search criteria:"))
						   .append("\n\n")
						   .append(deviceCriteria.getWhereAsString())
						   .toString();

			// A ConsoleException from building the model or the panel is shown as a message; the
			// limit dialog is still disposed and the cursor reset below.
			try {
				SecondaryTableModel model = new ViewDevicesQueryTableModel(deviceCriteria, lirp.getMaxItems());
				// Passes this page's current size to the results panel.
				KDialog sp = new SecondaryPanel(title, label, model, getSize(), myParent, true, compCenter);
				
				sp.setModal(true);
				sp.pack();
				sp.setVisible(true);
			} catch (ConsoleException ex) {
				ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("noDevicesForQuery", "Could not display the View Devices for Query window."), ex, this);
			}
		}
		lirp.dispose();
		compCenter.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		compCenter.requestFocus();
	}
	
	public String getPageTitle() {
		return ConsoleMessageBundleUtils.getString("queryTabLabel", "Query");
	}
	
	/**
	 * Each method picks its source by queryViewAndWhereAreEditable: the NewQueryPanel when
	 * editable, otherwise the bean and its read-only panel.
	 */
	private class MyQueryViewPanelManager {
		private NewQueryPanel newQueryPanel;
		private NonEditableQueryViewPanel nonEditablePanel;
		
		public JComponent getPanelToDisplay() {
			if (queryViewAndWhereAreEditable) {
				newQueryPanel = new NewQueryPanel(myParent, // parent,
												  true, // query view is visible
												  null, // previous query view location
												  true, // query view is enabled
												  true, // where clause is enabled
												  getPageListener(), // DocumentListener / TextListener
												  new MyPropertyChangeListener()); // PropertyChangeListener
				return newQueryPanel;
			}
			else {
				nonEditablePanel = new NonEditableQueryViewPanel(QueryPage.this);
				return nonEditablePanel;
			}
		}
	
		public void setDeviceCriteria(DeviceCriteria deviceCriteria) {
			// When editable, nothing is pushed; NewQueryPanel keeps its own criteria.
			if (!queryViewAndWhereAreEditable) {
				nonEditablePanel.setDeviceCriteria(deviceCriteria);
			}
		}
		
		public void putPageIntoBean() {
			if (queryViewAndWhereAreEditable) {
				DeviceCriteria deviceCriteria = qvpm.getDeviceCriteria();
				myBean.setDeviceCriteria(deviceCriteria);
			}
		}
	
		public String getFilterLabel() {
			String label;
			if (queryViewAndWhereAreEditable) {
				label = newQueryPanel.getFilterLabel();
			}
			else {
				label = myBean.getDeviceCriteria().getWhereAsString();
			}

			// A null label or the literal text "null" becomes empty, so the How Many message never
			// ends with "null".
			if (label == null || label.equals("null")) {
				label = "";
			}

			return label;
		}
		
		public String getCount() {
			DeviceCriteria deviceCriteria = null;
			if (queryViewAndWhereAreEditable) {
				deviceCriteria = newQueryPanel.getDeviceCriteria();
			}
			else {
				deviceCriteria = myBean.getDeviceCriteria();
			}
			
			long count = 0;
			// On failure the message is shown and count stays 0, so the How Many dialog then
			// reports "0".
			try {
				count = DMConnection.getDeviceCount(deviceCriteria);
			} catch (ConsoleException e) {
				ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(e), e, QueryPage.this);
			}
			Long lCount = new Long(count);
			String howManyCount = new String(lCount.toString());
			
			return howManyCount;
		}
		
		public boolean requiredFieldsFilled() {
			boolean isFilled;
			if (queryViewAndWhereAreEditable) {
				// if the filter is empty, the OK button will be disabled elsewhere
				isFilled = true;
			}
			else {
				isFilled = true;
			}
			
			return isFilled;
		}
				
		public DeviceCriteria getDeviceCriteria() {
			DeviceCriteria deviceCriteria = null;
			if (queryViewAndWhereAreEditable) {
				deviceCriteria = newQueryPanel.getDeviceCriteria();
			}
			else {
				deviceCriteria = myBean.getDeviceCriteria();
			}
			return deviceCriteria;
		}
	}
	
	/**
	 * Forwards property changes from NewQueryPanel to checkEnablement.
	 */
	private class MyPropertyChangeListener implements PropertyChangeListener {
		/** Rechecks the required fields whenever a property of the query panel changes. */
		public void propertyChange(PropertyChangeEvent event) {
			checkEnablement();
		}
	}
	
	/**
	 * Static, so it takes the page explicitly to reach myBean and verticalStrut. The text stays
	 * empty until setDeviceCriteria fills it.
	 */
	static class NonEditableQueryViewPanel extends JPanel {
		KTextArea whereClauseField = null;
		
		private final QueryPage page;
		
		public NonEditableQueryViewPanel(QueryPage page) {
			super();
			this.page = page;

	 		whereClauseField = null;

	 		DeviceCriteria deviceCriteria = page.myBean.getDeviceCriteria();

	 		String whereClauseLabel = ConsoleMessageBundleUtils.getString("whereClauseLabel", "Search criteria");
			whereClauseField = new KTextArea();
			whereClauseField.setEditable(false);
			whereClauseField.setLineWrap(true);
			whereClauseField.setWrapStyleWord(true);
			JScrollPane scrollPane = new JScrollPane(whereClauseField);
			// Preferred viewport of 350 by 50 pixels; the word-wrapped text scrolls vertically
			// inside it.
			scrollPane.setPreferredSize(new Dimension(350, 50));
			scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
			
			// let the Tab key move focus out of the text area
			KeyListener tabKeyListener = new KeyListener() {
				public void keyTyped(KeyEvent e) {
				}
				public void keyPressed(KeyEvent e) {
					// Only the key code is checked, so Shift+Tab also moves focus forward.
					if (e.getKeyCode() == KeyEvent.VK_TAB) {
						whereClauseField.transferFocus();
					}
				}
				public void keyReleased(KeyEvent e) {
				}					
			};
			whereClauseField.addKeyListener(tabKeyListener);
								
			KStatusLabelledComponent whereClauseComponent = new KStatusLabelledComponent(whereClauseLabel, scrollPane);

			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			setAlignmentX(Component.LEFT_ALIGNMENT);
			this.add(Box.createVerticalStrut(page.verticalStrut));
			this.add(whereClauseComponent);
		}
		
		public void setDeviceCriteria(DeviceCriteria deviceCriteria) {
			whereClauseField.setText(deviceCriteria.getWhereAsString());
		}
	}		
}
