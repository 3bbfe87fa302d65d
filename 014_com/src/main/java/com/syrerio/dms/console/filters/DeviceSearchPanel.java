/*
 * Runs a modal device-search dialog in which the user picks a saved query or builds a new one,
 * sets a maximum item count, and closes with OK or Cancel. The constructor builds every widget and
 * then snapshots their values with saveOldValues. Each time the dialog is shown, the saved query
 * names are reloaded and the last selection is restored. Every radio, combo, number-field or
 * new-query change runs checkPanelEnablement, which enables or disables OK, How Many and View
 * Properties. OK builds deviceCriteria, checks the count and takes a new snapshot, while Cancel or
 * closing the window restores the last snapshot; the caller reads showDialog's result and then
 * getFilterValues and getMaxItems.
 */
package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.swing.KComboBox;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KNumericIntegerField;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.DeviceCriteria;
import com.syrerio.dms.console.HelpUtils;
import com.syrerio.dms.console.TranslatedValue;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.console.propertysheets.QueryPropertySheet;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * It listens to three kinds of event: edits to the number field (DocumentListener), presses of the
 * four buttons (ActionListener), and the window-close event (WindowListener).
 */
public class DeviceSearchPanel extends KDialog implements DocumentListener, ActionListener, WindowListener
{
	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
	/**
	 * These caps apply only in showDialog, which shrinks a packed size that is larger than 775 by
	 * 575 down to those bounds.
	 */
	private int maxwidth = 775;
	private int maxheight = 575;
	private Frame parentFrame;
	private JButton okButton = null;
	private JButton cancelButton = null;
	private JButton helpButton = null;
	private JButton howManyButton = null;
	/**
	 * Starts at -1 and becomes JOptionPane.OK_OPTION or CANCEL_OPTION; showDialog returns it once
	 * the modal dialog is hidden.
	 */
	private int buttonSelected = -1;
// images
	private static ImageIcon NO_ICON = ConsoleUtils.getIcon(ConsoleUtils.NO_ICON);
	private static ImageIcon INVALID_ICON = ConsoleUtils.getIcon(ConsoleUtils.INVALID_ICON);
	private static ImageIcon ACTIVE_ICON = ConsoleUtils.getIcon(ConsoleUtils.ACTIVE_ICON);
	private String theHelpFile = null;
	private KNumericIntegerField numberField;
	/**
	 * Holds the maximum-items text from the last snapshot, which revertValues writes back when the
	 * dialog is cancelled.
	 */
	private String oldNumberField = "500";
// query stuff
	private KComboBox queryField;
	private JRadioButton savedRadio;
	private JButton queryPropertiesButton = null;
	private JRadioButton newRadio;
	private NewQueryPanel newQueryPanel;
	private FilterTabbedPane ftPane = null;
	/**
	 * Maps each query name to its HashMap of query data; getQueryNames refills it on each
	 * successful load and setFilterValues looks up the selected name in it.
	 */
	private HashMap queries = new HashMap();
	/**
	 * Built by setFilterValues, and set to null when neither radio button is selected.
	 */
	private DeviceCriteria deviceCriteria = null;
	private final int verticalStrut = 10;
	/**
	 * True when the last load failed or came back empty; the combo then holds a single message
	 * entry, and checkPanelEnablement disables every saved-query action.
	 */
	private boolean queryLoadError = false;
	/**
	 * These saved_ fields are written by saveOldValues and read back by revertValues and
	 * setVisible.
	 */
	private String      saved_QueryName = null;
	private TranslatedValue saved_QueryViewName = null;    
	private boolean     saved_SavedRadioSelected;
	private boolean     saved_NewRadioSelected;
	
	public DeviceSearchPanel(Frame parent)
	{
		// Calls the superclass with the parent frame, the looked-up title and true; the last
		// string argument is the fallback title when no bundle entry exists.
		super(parent,ConsoleMessageBundleUtils.getString("deviceSearchTitle", "Device Seach"),true);

		// Save the parent frame (needed by future modal dialogs)
		parentFrame = parent;
		initialize();
		// The listener can only be added here, after initialize, because numberField is created
		// inside it; each edit then re-checks whether OK can be enabled.
		numberField.getDocument().addDocumentListener(this);
		setHelp("InfoCenter/dm/dmc_devsrch.html");
	}
	private void initialize()
	{
		getContentPane().setLayout(new BorderLayout());
		// Hiding rather than disposing lets the same dialog be shown again, and windowClosing also
		// sends the close through the cancel path.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		addWindowListener(this);
		createMainWindow();
		pack();
		// The first snapshot is taken once all widgets exist, so an early cancel restores the
		// start state: the text 500 with the new-query radio selected.
		saveOldValues();
		setResizable(true);
	}    
	private void createMainWindow()
	{
		JPanel filterPanel = new JPanel();
		filterPanel.setLayout(new BoxLayout(filterPanel, BoxLayout.Y_AXIS));
		filterPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
		addFilterPanelFields(filterPanel);
		
		// This is the Maximum Items stuff.
		String numberLabel = ConsoleMessageBundleUtils.getString("maxItems", "Maximum items returned");

		// Create the Max number textfield
		numberField = new KNumericIntegerField(500, 25);
		// Capping the width at 25 pixels keeps the X_AXIS BoxLayout from stretching the field
		// across the row.
		numberField.setMaximumSize(new Dimension(25, numberField.getPreferredSize().height));
        
		// Create the How Many button.
		howManyButton = new JButton(ConsoleMessageBundleUtils.getString("howMany", "How Many..."));
		howManyButton.setMnemonic(ConsoleMessageBundleUtils.getChar("howManyMnemonic", "M"));
		howManyButton.addActionListener(this);
		// The button stays disabled until checkPanelEnablement finds usable criteria.
		howManyButton.setEnabled(false);
		// Create the panel that holds the Max number field and the How Many button.
		JPanel numberPanel = new JPanel();
		numberPanel.setLayout(new BoxLayout(numberPanel, BoxLayout.X_AXIS));
		numberPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		numberPanel.add(numberField);
		numberPanel.add(Box.createHorizontalStrut(5));
		numberPanel.add(howManyButton);
		numberPanel.add(Box.createHorizontalGlue());
		KStatusLabelledComponent numberComp = new KStatusLabelledComponent(numberLabel, numberPanel);
		// Capping the maximum height at the preferred height stops the Y_AXIS BoxLayout from
		// stretching this row vertically, while its width is unchanged.
		numberComp.setMaximumSize(new Dimension(numberComp.getMaximumSize().width, numberComp.getPreferredSize().height));
		numberComp.setRequired(true);
        
		// Create the center panel.
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
		centerPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		centerPanel.setBorder(new EmptyBorder(verticalStrut, verticalStrut, verticalStrut, verticalStrut));
		centerPanel.add(filterPanel);
		centerPanel.add(Box.createVerticalStrut(verticalStrut));
		centerPanel.add(numberComp);
		centerPanel.add(Box.createVerticalGlue());
		getContentPane().add(centerPanel, BorderLayout.CENTER);
        
		// Create the OK button.
		okButton = new JButton(ConsoleMessageBundleUtils.getString("okButton", "OK"));
		okButton.setMnemonic(ConsoleMessageBundleUtils.getChar("okButtonMnemonic", "O"));
		okButton.addActionListener(this);
		// OK starts disabled, and only checkPanelEnablement turns it on.
		okButton.setEnabled(false);
        
		// Create the Cancel button.
		cancelButton = new JButton(ConsoleMessageBundleUtils.getString("cancelButton", "Cancel"));
		cancelButton.setMnemonic(ConsoleMessageBundleUtils.getChar("cancelButtonMnemonic", "C"));
		cancelButton.addActionListener(this);
        
		// Create the Help button.
		helpButton = new JButton(ConsoleMessageBundleUtils.getString("helpButton", "Help"));
		helpButton.setMnemonic(ConsoleMessageBundleUtils.getChar("helpButtonMnemonic", "H"));
		helpButton.setEnabled(false);
		helpButton.addActionListener(this);
		helpButton.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
			}
			public void focusLost(FocusEvent e) {
				}
			});
		// Create the button panel with the OK, Cancel and Help buttons.
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(new EmptyBorder(0, verticalStrut, verticalStrut,verticalStrut));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(okButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(cancelButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(helpButton);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Cancel starts as the default button, so Enter cancels until updateDefaultButton hands
		// that role to an enabled OK.
		getRootPane().setDefaultButton(cancelButton);
		}

	/** Displays the modal dialog
	 *   
	 * @return The value of the button that closed the dialog
	 */
	public int showDialog()
	{
		// Make the dialog modal
		setModal(true);
		// Pack and set the dialog size
		pack();
		Dimension d = getSize();
		// For example, a packed size of 900x400 becomes 775x400, and a packed size of 600x700
		// becomes 600x575.
		setSize(new Dimension(Math.min(d.width, maxwidth), Math.min(d.height, maxheight)));
		setLocationRelativeTo(parentFrame);
		// Show the dialog
		setVisible(true);
		// setVisible(true) blocks on a modal dialog until it is hidden, so this returns the choice
		// made by OK, Cancel or the window-close action.
		return(getValue());
		}
	/** Returns the maximum number of items as entered into the dialog
	 * @return The maximum number of items
	 */
	public int getMaxItems()
	{
		// actionPerformed catches the NumberFormatException that this conversion can raise when
		// the text does not read as an int.
		return(numberField.getTextAsInt());
	}

	
	public int getValue() 
	{
		return buttonSelected;
	} 
	
	public void windowClosing(WindowEvent e) 
	{
		setVisible(false);
		// Closing from the window frame counts as Cancel: it sets CANCEL_OPTION and reverts the
		// fields to the last snapshot.
		cancelButtonClicked();
	}
	// Stub methods.
	public void windowActivated(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}	
	public void windowDeactivated(WindowEvent e) {}

	/** Sets the name of the on-line help file
	@param helpFile The name of the help file
	*/
	private void setHelp(String helpFile)
	{
		theHelpFile = helpFile;
		// A null path leaves the Help button disabled.
		helpButton.setEnabled(theHelpFile != null);
		}
	/** Callback for when the Help button is selected
	 */
	private void helpButtonSelected()
	{
		HelpUtils.showHelp(theHelpFile);
		}

	/** Handles a action being performed on this object
	@param e The ActionEvent
	*/
	public void actionPerformed(ActionEvent e)
	{
		// Manage the OK button
		if(e.getSource() == okButton) {
			// Set before validation. If validation throws, the dialog stays open and the user can
			// correct the value or cancel, which sets CANCEL_OPTION.
			buttonSelected = JOptionPane.OK_OPTION;
			try {
				// okButtonSelected builds deviceCriteria and throws ConsoleException when the
				// count is 0 or less; any exception skips the remaining steps, so the dialog stays
				// open and no snapshot is taken.
				okButtonSelected();
				// Try to get the max entries. If this fails, an exception will 
				// be thrown.
				getMaxItems();
				// The snapshot is taken only after validation passes, so a later cancel returns to
				// these accepted values rather than to the values shown before.
				saveOldValues();
				setVisible(false);
				setModal(false);
			} catch (NumberFormatException nfe) {
				// Reached whenever reading the maximum items as an integer throws, whether that
				// happens inside okButtonSelected or in the second getMaxItems call.
				ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("notInRange","DYM0094E The value for Maximum items returned must be a number between {0} and {1}.",new Long(0),new Long(Long.MAX_VALUE)), this);
			} catch (ConsoleException ce) {
				// Covers the ConsoleException thrown by okButtonSelected, for example when the
				// user enters a count of 0.
				ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(ce),ce.getNestedException(), this);
			} catch (Exception ex) {
				ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("unexpectedError", "Unexpected error:")+"\n"+ConsoleUtils.getLocalizedMessageText(ex), ex, this);
			}
			}
		// Manage the Help button.
		if(e.getSource() == helpButton)
		{
		  helpButtonSelected();
		} 
		// Manage the Cancel button.
		if(e.getSource() == cancelButton)
		{
		  cancelButtonClicked();
		} //End of cancelButton if
		// Manage the How Many button.
		if(e.getSource() == howManyButton)
		{
		  howManyButtonClicked();
		} 
		}

		private void cancelButtonClicked() 
		{
			buttonSelected = JOptionPane.CANCEL_OPTION;
			// The snapshot is restored before the dialog is hidden, so the next showing starts
			// from the last accepted state.
			revertValues();
			setVisible(false);
			setModal(false);
		}
		private void howManyButtonClicked() 
		{
			// The wait cursor covers the server count and is reset once the count dialog closes or
			// the ConsoleException message has been shown.
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			String filterLabel = ConsoleMessageBundleUtils.getString("howManyResults","This is the number of items that meet the search criteria below:");
			// The label is read from the widgets directly, before deviceCriteria is rebuilt on the
			// next line.
			filterLabel = filterLabel + "\n\n" + getFilterLabel();
			// Get the filter Values.
			setFilterValues();
			try
			{
			  // Get the "how many" result.
			  long count = DMConnection.getDeviceCount(deviceCriteria);
			  // Convert the long into a string.
			  Long lCount = new Long(count);
			  String howManyCount = new String(lCount.toString());
			  // The count is passed as text, together with the descriptive label, to the result
			  // dialog.
			  HowManyItemsPanel d = new HowManyItemsPanel(parentFrame, this, filterLabel, howManyCount);
			  d.pack();
			  d.setVisible(true);
			}
			catch(ConsoleException e)
			{
			  // Let the user know what happened
			  ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(e),e,this);
			} 
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}

		
		public void setVisible(boolean b) {
			if (b) {
				//setup panels
				updateQueries();
				if (!queryLoadError) {
					if( saved_QueryName != null ) {
						queryField.setSelectedItem(saved_QueryName);	
					}
				} else {
					// After a failed load, the name is dropped so that neither this method nor
					// revertValues reselects a name that the placeholder list does not hold.
					saved_QueryName = null;
				}
				// Enablement is recomputed for the new model and the new queryLoadError value.
				checkPanelEnablement();
			}
	        super.setVisible(b);

		}
		
		public void updateQueries() {
			// getQueryNames also refills queries and sets queryLoadError as side effects.
			queryField.setModel(new DefaultComboBoxModel(getQueryNames()));
		}
		
        public String getFilterLabel()
        {
                if (savedRadio.isSelected()) {
                    // The selected query name fills {0} of the looked-up pattern.
                    return ConsoleMessageBundleUtils.getString("dspFilterLabel", "Query = {0}", queryField.getSelectedItem());
                } else if (newRadio.isSelected()) {
                    return newQueryPanel.getFilterLabel();
                } else {
                	return "";
                }
        }


		public DeviceCriteria getFilterValues()
		{
			return deviceCriteria;
		}
		
		/** Saves the values from the panel into class data
		 */
		public void setFilterValues()
		{
			if (savedRadio.isSelected()) {
				// The selected name is the key into queries. After a load error the placeholder
				// entry has no map entry, but checkPanelEnablement keeps OK and How Many disabled
				// in that state.
				deviceCriteria = new DeviceCriteria((HashMap)queries.get(queryField.getSelectedItem()));
			} else if (newRadio.isSelected()) {
				deviceCriteria = newQueryPanel.getDeviceCriteria();
			} else {
				deviceCriteria = null;
			}
		}

		private void addFilterPanelFields(JPanel filterPanel)
		{
			
			savedRadio = new JRadioButton(ConsoleMessageBundleUtils.getString("useSavedQueryRadio","Use saved query"));
		
			newRadio = new JRadioButton(ConsoleMessageBundleUtils.getString("useNewQueryRadio","Use new query"));
		
			ButtonGroup buttonGroup = new ButtonGroup();
			buttonGroup.add(savedRadio);
			buttonGroup.add(newRadio);
			// One listener is shared by both radio buttons, so a click on either re-runs
			// checkPanelEnablement.
			ActionListener al = new MyRadioListener();
			savedRadio.addActionListener(al);
			newRadio.addActionListener(al);
			
			// Query Panel
			JComponent qComp = setupQueryPanel(1000);
			JComponent nqComp = setupNewQueryPanel(1000);
					
			JPanel testBox = new JPanel();
			testBox.setLayout(new BoxLayout(testBox, BoxLayout.Y_AXIS));
			testBox.setAlignmentX(JComponent.LEFT_ALIGNMENT);
			
			testBox.add(savedRadio);
			testBox.add(qComp);
			testBox.add(Box.createVerticalStrut(verticalStrut));
			testBox.add(newRadio);
			testBox.add(nqComp);
			
			// Starts in new-query mode, and the ButtonGroup deselects the other radio button.
			newRadio.setSelected(true);
			
			filterPanel.add(testBox);
		}
	
		private JComponent setupQueryPanel(int fieldMax) {
			queryPropertiesButton = new JButton(ConsoleMessageBundleUtils.getString("viewPropertiesButton", "View Properties..."));
			queryPropertiesButton.setMnemonic(ConsoleMessageBundleUtils.getChar("viewPropertiesButtonMnemonic", "V"));
			queryPropertiesButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));				
					// Opens the property sheet for the name currently selected in the combo.
					QueryPropertySheet qPropertySheet = new QueryPropertySheet((String) queryField.getSelectedItem(),parentFrame, DeviceSearchPanel.this);
					qPropertySheet.setVisible(true);
					qPropertySheet.setModal(true);			
					setCursor(new Cursor(Cursor.DEFAULT_CURSOR));		
				}
			});

			// query section
			queryField = new KComboBox();
			// A change of selection re-checks which buttons apply.
			queryField.addActionListener (new ActionListener () {
    	        public void actionPerformed(ActionEvent e) {
					checkPanelEnablement();
				}
        	});
			JPanel qPanel = new JPanel();
			qPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			qPanel.setLayout(new BoxLayout(qPanel, BoxLayout.X_AXIS));
			// The 20-pixel left inset (twice verticalStrut) places the query controls beneath
			// their radio button.
			qPanel.setBorder(new EmptyBorder(0, verticalStrut*2, 0,0));
			qPanel.add(queryField);
			qPanel.add(Box.createHorizontalStrut(5));
			qPanel.add(queryPropertiesButton);
			return qPanel;
		}
		
		private JPanel setupNewQueryPanel(int fieldMax) {
	    	// The last argument is the listener whose callback re-runs checkPanelEnablement.
	    	newQueryPanel = new NewQueryPanel(parentFrame,true,this,true,true,
											this, new MySpecialPropertyChangeListener());
			// ftPane is kept because checkPanelEnablement asks it whether criteria are set and
			// valid.
			ftPane = newQueryPanel.getQueryFilterPane();
					
			JPanel indentPanel = new JPanel();
			indentPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
			indentPanel.setLayout(new BoxLayout(indentPanel, BoxLayout.X_AXIS));
			indentPanel.setBorder(new EmptyBorder(0, verticalStrut*2, 0,0));
			indentPanel.add(newQueryPanel);
			return indentPanel;
		}
		
		private Object[] getQueryNames() {

			Object[] sorted = null;
			ArrayList theQueries = null;
			boolean loadFailed = false;
			
			try {
				// Each list element is a HashMap whose "QUERY_NAME" entry holds the query's name.
				theQueries = NodeUtils.getQueries().getQueryList();
				//they should always have some in the list so we should also treat zero length as a error
				if( (theQueries==null) || (theQueries.size() == 0) ) {
					loadFailed = true;
				}
			}
			catch (ConsoleException e) {
				loadFailed = true;
			}
			if ( !loadFailed ) {
				ArrayList queryNames = new ArrayList();
				// The map is cleared only on a successful load, so after a failure it keeps the
				// entries from the earlier load.
				queries.clear();
				for (int i=0; i<theQueries.size(); i++) {
					HashMap aQuery = (HashMap)theQueries.get(i);					
					// If two queries share a name, the later map entry wins, but both names still
					// go into the list.
					queries.put((String)(aQuery.get("QUERY_NAME")),aQuery);
					queryNames.add((String)(aQuery.get("QUERY_NAME")));
				}
				sorted = queryNames.toArray();
				// The names sort in natural String order, which is case-sensitive: "Zeta" comes
				// before "alpha" because uppercase letters sort first.
				Arrays.sort(sorted);
				queryLoadError = false;
			} else {
				sorted = new String[1];
				// This message becomes the combo's only item.
				sorted[0] = ConsoleMessageBundleUtils.getString("queriesLoadZero","There are no Queries defined.");
				queryLoadError = true;
			}	
			return sorted;
		}
	
		private class MyRadioListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				checkPanelEnablement();
			}
		}


		private class MySpecialPropertyChangeListener implements PropertyChangeListener {
			public void propertyChange(PropertyChangeEvent evt) {
					checkPanelEnablement();
			}
		}

		private void updateDefaultButton() {
			if( okButton.isEnabled() ) {
				// When OK is enabled, Enter now triggers it.
				getRootPane().setDefaultButton(okButton);
			} else {
				getRootPane().setDefaultButton(cancelButton);
			}
		}

		private void saveOldValues() {
			oldNumberField = numberField.getText();
			saved_SavedRadioSelected = savedRadio.isSelected();
			// After a load error this captures the placeholder text, which setVisible later
			// discards.
			saved_QueryName = (String)queryField.getSelectedItem();
			saved_NewRadioSelected = newRadio.isSelected();
			if( newQueryPanel == null ) {
				saved_QueryViewName = null;
			} else {
				saved_QueryViewName = newQueryPanel.getSelectedQueryView();
			}
		}
		
		private void okButtonSelected()
			throws ConsoleException
			{
			// Get the filter Values.
			setFilterValues();
			// Check if the max number of items to return is less than or equal to
			// zero.
			if (getMaxItems() <= 0)
			{
			// Throw an exception saying that the max number to return has to be greater
			// than zero.
			throw new ConsoleException(ConsoleMessageBundleUtils.getString("notInRange","DYM0094E The value for Maximum items returned must be a number between {0} and {1}.",new Long(1),new Long(Long.MAX_VALUE)));
			}// End if (getMaxItems() <= 0)
		}

		
		private void revertValues() {

			numberField.setText(oldNumberField);

			if( saved_NewRadioSelected ) {
				// doClick fires the radio's action listener, so enablement follows the restored
				// mode; the new-query radio takes precedence if both flags were somehow set.
				newRadio.doClick();
			} else {
				if( saved_SavedRadioSelected ) {
					savedRadio.doClick();
				}
			}

			// If no name was saved, null is passed.
			queryField.setSelectedItem(saved_QueryName);
			if( saved_QueryViewName != null ) {
				newQueryPanel.setNewQueryView(saved_QueryViewName);
			} else {
				// With no saved view, the new-query panel shows its error view and the new-query
				// radio is disabled.
				setErrorQueryView();
			}
		}

		// Interface methods for DocumentListener
		public void changedUpdate(DocumentEvent e)
		{
			// Each edit, including one that empties the field, re-evaluates OK; an empty field
			// disables it.
			checkPanelEnablement();
		}
		public void insertUpdate(DocumentEvent e)
		{
			checkPanelEnablement();
		}
		public void removeUpdate(DocumentEvent e)
		{
			checkPanelEnablement();
		}
		private void setErrorQueryView() {
			newQueryPanel.setErrorQueryView();
			newRadio.setEnabled(false);
		}
			
		public void checkPanelEnablement() {
			// Saved-query mode disables the new-query panel; when the list failed to load, every
			// action that would use the placeholder name is disabled.
			if (savedRadio.isSelected()) {
				newQueryPanel.setPanelEnablement(false);
				queryField.setEnabled(true);
				if (queryLoadError) {
					queryPropertiesButton.setEnabled(false);
					howManyButton.setEnabled(false);
					okButton.setEnabled(false);
				} else {
					queryPropertiesButton.setEnabled(true);	
					howManyButton.setEnabled(true);
					// Only non-empty text is needed here; whether the number is in range is
					// checked when OK is pressed.
					if (numberField.getText().length()>0) {
						okButton.setEnabled(true);
					} else {
						okButton.setEnabled(false);
					}
				}
			} else if (newRadio.isSelected()) {
				if (newQueryPanel != null) {
					newQueryPanel.setPanelEnablement(true);
				}
				queryField.setEnabled(false);
				queryPropertiesButton.setEnabled(false);
				boolean criteriaSet = ftPane.isCriteriaSet();
				boolean validCriteria = ftPane.isCriteriaValid();
				// How Many needs criteria that are both set and valid, while OK needs only valid
				// criteria and non-blank text; for example, valid but unset criteria enable OK and
				// leave How Many disabled.
				howManyButton.setEnabled(criteriaSet && validCriteria);
				if(validCriteria && numberField.getText().trim().length()>0) {
					okButton.setEnabled(true);
				} else {
					okButton.setEnabled(false);
				}
			} 
			// The default button follows the state of OK after every change.
			updateDefaultButton();
		}
		
	} //End DeviceSearchPanel class
