package com.syrerio.dms.console.filters;

import com.syrerio.dms.api.QueryCondition;
import com.syrerio.dms.api.QueryItem;
import com.syrerio.dms.common.gui.JMultiLineLabel;
import com.syrerio.dms.common.swing.KDialog;
import com.syrerio.dms.common.swing.KNumericIntegerField;
import com.syrerio.dms.common.swing.KStatusLabelledComponent;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.DeviceCriteria;
import com.syrerio.dms.console.HelpUtils;
import com.syrerio.dms.console.TranslatedValue;

import java.awt.BorderLayout;
import java.awt.Component;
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

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

//=================================================================================================
//
//   Device Search Panel   
//
//================================================================================================

/**
 * A modal dialog that lets the user specify device search criteria in addition to the
 * criteria already applicable, and the maximum number of items returned.
 */
public class MiniDeviceSearchPanel extends KDialog implements DocumentListener, WindowListener,
		ActionListener
{
	private final static String copyrightLong = "\n" 
												+ "\n" + "(C) Copyright Example Corp 2000, 2002"
												+ "\n" + "\n";

	/** The maximum width in pixels of the miniDeviceSearchPanel */
	private int maxwidth = 775;
	/** The maximum height in pixels of the miniDeviceSearchPanel */
	private int maxheight = 575;
	
  
	private JButton okButton = null;
	private JButton cancelButton = null;
	private JButton helpButton = null;
	private int buttonSelected = -1;
	private String theHelpFile = null;
	
	/** The old, saved off number of devices to be returned */
	private String oldNumberField = "500";
	/** The component that allows the number of devices to be specified */
	private KNumericIntegerField numberField;
	/** The String that shows what applicable criteria are in effect */
	private String applicableText;
	/** The JMultiLineLabel appearing at the top of the panel */
	private JMultiLineLabel panelLabel = null;
	/** The QueryItem containing applicable criteria */
	private QueryItem applicableWhere;

	/** The panel with the criteria fields on it. */
	private NewQueryPanel newQueryPanel;
	/** The device criteria with user specified criteria, number of devices, etc. */
	private DeviceCriteria deviceCriteria = null;
	
	/** The parent frame, save for a rainy day... */
	private Frame parentFrame;
	
	/** The currently selected view or null if there is none selected */
	private TranslatedValue saved_QueryViewName = null;	

		
	/*---------------------------------------------------------------------------------------------
	 *  Methods
	 *-------------------------------------------------------------------------------------------*/

	/**
	 * Create the Device Search Panel.
	 * 
	 * @param parent
	 *            the Frame that contains this panel.
	 * @param appText
	 *            the description of the current view
	 * @param appWhere
	 *            the QueryItem for the existing view.
	 * @exception
	 *             none
	 */
	public MiniDeviceSearchPanel(Frame parent, String appText, QueryItem appWhere)
	{
		//Title
		super(parent, ConsoleMessageBundleUtils.getString("deviceSearchTitle", "Device Seach"), true);
		
		parentFrame = parent;
				
	   applicableText = appText;
	   applicableWhere = appWhere; 
		
		initialize();
		// The listener is attached only after initialize(), because numberField is created inside
		// createMainWindow. From then on, every edit, including setText in revertValues, re-runs
		// checkPanelEnablement.
		numberField.getDocument().addDocumentListener(this);
		
		// This must follow initialize(), because it enables helpButton, which is created there.
		setHelp("InfoCenter/dm/dmc_devsrch.html");
	}


	/**
	 * Set up the dialog.
	 */
	private void initialize()
	{

		getContentPane().setLayout(new BorderLayout());

		// Hiding rather than disposing lets the same dialog be shown again with its fields intact.
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		addWindowListener(this);

		createMainWindow();
		pack();
		// This must follow createMainWindow, because it reads both numberField and newQueryPanel.
		saveOldValues();
		setResizable(true);
	}

	/** Draw the top level panel. */
	private void createMainWindow()
	{
		JPanel filterPanel = new JPanel();
		filterPanel.setLayout(new BoxLayout(filterPanel, BoxLayout.Y_AXIS));
		filterPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		addFilterPanelFields(filterPanel);

		/** The label on the maximum items field */
		String numberLabel = ConsoleMessageBundleUtils.getString("maxItems",
		"Maximum items returned");

		numberField = new KNumericIntegerField(500, 25);
		// Capping the maximum size keeps the horizontal BoxLayout from stretching the field to the
		// full row width.
		numberField.setMaximumSize(new Dimension(25, numberField.getPreferredSize().height));
		JPanel numberPanel = new JPanel();
		numberPanel.setLayout(new BoxLayout(numberPanel, BoxLayout.X_AXIS));
		numberPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		numberPanel.add(numberField);
		numberPanel.add(Box.createHorizontalGlue());
		KStatusLabelledComponent numberComp = new KStatusLabelledComponent(numberLabel, numberPanel);
		// Capping the height at the preferred height keeps the vertical BoxLayout from stretching
		// the field. The width stays unbounded.
		numberComp.setMaximumSize(new Dimension(numberComp.getMaximumSize().width, numberComp.getPreferredSize().height));
		numberComp.setRequired(true);

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
		centerPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		centerPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		centerPanel.add(filterPanel);
		centerPanel.add(Box.createVerticalStrut(10));
		centerPanel.add(numberComp);
		// The glue takes up extra height, so the filter panel and number field stay at the top.
		centerPanel.add(Box.createVerticalGlue());
		
		getContentPane().add(centerPanel, BorderLayout.CENTER);

		okButton = new JButton(ConsoleMessageBundleUtils.getString("okButton", "OK"));
		okButton.setMnemonic(ConsoleMessageBundleUtils.getChar("okButtonMnemonic", "O"));
		okButton.addActionListener(this);
		// OK stays disabled until checkPanelEnablement finds text in the number field.
		okButton.setEnabled(false);

		cancelButton = new JButton(ConsoleMessageBundleUtils.getString("cancelButton", "Cancel"));
		cancelButton.setMnemonic(ConsoleMessageBundleUtils.getChar("cancelButtonMnemonic", "C"));
		cancelButton.addActionListener(this);
		
		helpButton = new JButton(ConsoleMessageBundleUtils.getString("helpButton" , "Help"));
		helpButton.setMnemonic(ConsoleMessageBundleUtils.getChar("helpButtonMnemonic", "H"));
		// Help stays disabled until setHelp receives a non-null file name.
		helpButton.setEnabled(false);
		helpButton.addActionListener(this);
		helpButton.addFocusListener(
		    new FocusListener() {
				public void focusGained(FocusEvent e)
				{
				}
				public void focusLost(FocusEvent e)
				{
				}
			}
		);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(new EmptyBorder(0, 10, 10, 10));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(okButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(cancelButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(helpButton);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		
		// Cancel is the default button at first. updateDefaultButton switches it to OK whenever OK
		// is enabled.
		getRootPane().setDefaultButton(cancelButton);
	}


	/**
	 * Show the Mini Device Search Panel.
	 *
	 * @return int 
	 *            with 0 (zero) for OK selection and a non-zero for anything else
	 *
	 * @exception none
	 */
	public int showDialog()
	{
		String bigTitleString = "";
		
		if ( (applicableText != null) && (applicableText.length() > 0) )
		{
			bigTitleString += ConsoleMessageBundleUtils.getString("miniDSPLabel",
				"This panel allows you to specify search criteria in addition to what is shown here:")
				+ "\n"
				+ applicableText
				+ "\n"
				+ "\n"
				+ ConsoleMessageBundleUtils.getString("miniDSPLabel2",
				"Select search criteria tabs and choose the criteria you want.  Devices with properties that meet the criteria are returned.");
		}

		// The label text built at construction is always replaced here. A null or empty
		// applicableText gives an empty label, and changes made through setApplicables appear only
		// on the next showing.
		panelLabel.setText(bigTitleString);
		
		// OK and Cancel both clear modality when they hide the dialog, so it is set again on every
		// showing.
		setModal(true);
		pack();
		Dimension d = getSize();
		// The packed size is capped at 775 x 575 pixels on each side separately. For example, a
		// packed size of 900 x 400 becomes 775 x 400.
		setSize( new Dimension( Math.min(d.width, maxwidth), Math.min(d.height, maxheight) ) );
		setLocationRelativeTo(parentFrame);
		setVisible(true);
		// This returns 0 after OK and 2 after Cancel or a window close. The field starts at -1 and
		// is never reset, so a value from an earlier showing stays until a button or a close sets
		// it again.
		return getValue();
	  }


	
	/**
	 * Get the value or number of devices in the get/update request.
	 *
	 * @return int which is the value or number of devices in the get/update request.
	 *
	 * @exception none
	 */
	public int getMaxItems()
	{
		return numberField.getTextAsInt();
	}


	/**
	 * Get the value, that is the button pressed.  This is 0 for the OK button or
	 * non-zero 2 for the Cancel button (also true for user canceling the window).
	 *
	 * @return  value of button pressed
     *
	 * @exception none
	 */
	public int getValue()
	{
		return buttonSelected;
	}

    
	/**
	 * Set the text and where that can be applied to this panel in addition to 
	 *  those present in this panel.
	 *
	 * @exception none
	 */	
	public void setApplicables(String text, QueryItem where)
	{
		applicableText = text;
	    applicableWhere = where;
	}
	  
  
	/** WindowListener's interface implementation*/
	public void windowClosing(WindowEvent e)
	{
		// A window close is handled like Cancel: the value becomes 2 and the fields revert.
		// HIDE_ON_CLOSE keeps the dialog so it can be shown again.
		setVisible(false);
		cancelButtonClicked();
	}
	
	/** WindowListener's interface implementation*/
	public void windowActivated(WindowEvent e)
	{
	}
	
	/** WindowListener's interface implementation*/
	public void windowOpened(WindowEvent e)
	{
	}
	
	/** WindowListener's interface implementation*/
	public void windowClosed(WindowEvent e)
	{
	}

	/** WindowListener's interface implementation*/
	public void windowIconified(WindowEvent e)
	{
	}

	/** WindowListener's interface implementation*/
	public void windowDeiconified(WindowEvent e)
	{
	}
	   
	/** WindowListener's interface implementation*/
	public void windowDeactivated(WindowEvent e)
	{
	}


	/**
	 * Set the help file name in this class and enable the Help button if there is one
	 *
	 * @param helpFile  the help file name
	 *
	 * @return void
     *
	 * @exception none
	 */
	private void setHelp(String helpFile)
	{
		theHelpFile = helpFile;
		helpButton.setEnabled(theHelpFile != null);
	}

	/**
   	 * Display the help for this panel
	 *
	 * @return void
     *
	 * @exception none
	 */
	private void helpButtonSelected()
	{
		HelpUtils.showHelp(theHelpFile);
	}


	/** ActionListener's interface implementation*/
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton)
		{
			// The value is set to OK_OPTION before validation. If validation throws, the dialog stays open
			// and getValue still reports OK_OPTION until Cancel, a close, or a successful OK.
			buttonSelected = JOptionPane.OK_OPTION;		
			try
			{
				okButtonSelected();
				getMaxItems();
				// The current values are saved only after validation succeeds, so a later cancel
				// reverts to the last accepted values.
				saveOldValues();
				setVisible(false);
				setModal(false);
			}
			catch (NumberFormatException eee)
			{
				ConsoleUtils.showMessage(
					ConsoleMessageBundleUtils.getString("notInRange", "DYM0094E The value for Maximum items returned must be a number between {0} and {1}.", new Long(0), new Long(Long.MAX_VALUE)), this );
			}
			catch (ConsoleException ex)
			{
				ConsoleUtils.showMessage(ConsoleUtils.getLocalizedMessageText(ex), ex.getNestedException(), this);
			}
			catch (Exception ex)
			{
				ConsoleUtils.showMessage(ConsoleMessageBundleUtils.getString("unexpectedError", "Unexpected error:") + "\n" + ConsoleUtils.getLocalizedMessageText(ex), ex, this);
			}
		}

		if (e.getSource() == helpButton)
		{
			helpButtonSelected();		
		}

		if (e.getSource() == cancelButton)
		{
			cancelButtonClicked();
		}
	  }


	private void cancelButtonClicked()
	{
		buttonSelected = JOptionPane.CANCEL_OPTION;
		// Setting the saved text fires document events, so the OK button state is re-checked
		// during the revert.
		revertValues();
		setVisible(false);
		setModal(false);
	}


	/**
	 * Override the inherited method to do OUR setup before setting the panel visible
	 *
     * @param   boolean
	 *
	 * @return void
     *
	 * @exception none
	 */
	 public void setVisible(boolean b)
	 {
	 	// This runs before super.setVisible because, for a modal dialog, showing it blocks until
	 	// the dialog is hidden again.
	 	if (b)
		{
			// We are just about becoming 'visible' but the current values aren't set yet so
			// set the panel enablement so it has the correct behavior for current selections
			checkPanelEnablement();
		}
	
		// Let the super do its part
		super.setVisible(b);
	 }
	 

  
public String getFilterLabel()
{
	String str = newQueryPanel.getFilterLabel();

	// A null label from the query panel falls back to applicableText alone. An empty label is
	// returned empty and drops applicableText. Otherwise the two are joined, so "A" and "B" give
	// "A\nB".
	if (str == null)
	{
		str = applicableText;
	}
	else
	{
		if (str.length() > 0)
		{
			str += "\n";
			str += applicableText;
		}
	}
	
	return str;
}


public DeviceCriteria getFilterValues()
{
	// This stays null until the first call to setFilterValues, which runs on OK.
	return deviceCriteria;
}


// Set up the deviceCriteria object to be returned to calling panel
public void setFilterValues()
{
	// Set up the stuff from the NewQueryPanel into the deviceCriteria
	deviceCriteria = newQueryPanel.getDeviceCriteria();
	
	// The user criteria and applicableWhere go into tmpQC, which is then added to qc as a single
	// nested condition. qc becomes the criteria hash.
	QueryCondition qc = new QueryCondition();
	QueryCondition tmpQC = new QueryCondition();
	
	// First set the criteria into tempQC
	tmpQC.addCriteria(deviceCriteria.getCriteriaObject());
	
	// Then apply the where
	tmpQC.addCriteria(applicableWhere);
	
	// Then apply the tempQC to qc as our hash
	qc.addCriteria(tmpQC);	
	
	deviceCriteria.setCriteriaHash(qc);
}


private void addFilterPanelFields(JPanel filterPanel)
{
	String str = ConsoleMessageBundleUtils.getString("miniDSPLabel", 
													 "This panel allows you to specify search criteria in addition to what is shown here:")
				+ "\n"
				+ applicableText
				+ "\n"
				+ "\n"
				+ ConsoleMessageBundleUtils.getString("miniDSPLabel2", "Select search criteria tabs and choose the criteria you want.  Devices with properties that meet the criteria are returned.");
				
	int numLines = 3;
	
	// The width is at most 20. For example, text 150 characters long gives 20.
	int labelWidth = Math.min( str.length(), 20);
	
	panelLabel = new JMultiLineLabel(str, numLines, labelWidth);
	// The font is taken from a plain JLabel so that the multi-line label matches ordinary labels.
	panelLabel.setFont( (new JLabel("dummy")).getFont() );
	
	panelLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
	
	// Create the query panel layout
	newQueryPanel = new NewQueryPanel(parentFrame, true, null, false, false, new MyPropertyChangeListener());

	JPanel testBox = new JPanel();
	testBox.setLayout(new BoxLayout(testBox, BoxLayout.Y_AXIS));
	testBox.setAlignmentX(Component.LEFT_ALIGNMENT);
	
	testBox.add(panelLabel);
	testBox.add(Box.createVerticalStrut(10));
	testBox.add(newQueryPanel);	
	
	filterPanel.add(testBox);
}



	/**
	 * Updates the default button to reflect what the current defaul tbutton should be
	 *
	 * @return void
     *
	 * @exception none
	 */
	private void updateDefaultButton()
	{
		// Figure out what is the default button for the panel
		if (okButton.isEnabled())
		{
			getRootPane().setDefaultButton(okButton);
		}
		else
		{
			getRootPane().setDefaultButton(cancelButton);
		}
	}
 	
	
	/**
	 * Forces the NewQueryPanel to choose an error query because we are in a state
	 * that the new query panel doesn't know about yet.
	 *
	 * @param none.
	 *
	 * @return void
     *
	 * @exception none
	 */
	private void setErrorQueryView()
	{
		newQueryPanel.setErrorQueryView();
	}


	/**
	 * Get the values that are currently set into the view into the saved_* values.  It is used
	 * at a point where it is assumed the data in the view is valid.
	 *
	 * @param none.
	 *
	 * @return void
     *
	 * @exception none
	 */
	private void saveOldValues()
	{
		// Save off the values in case the user cancels the operation
	
		// Get the number of items and the selected query view
		oldNumberField = numberField.getText();
		if (newQueryPanel == null)
		{
			saved_QueryViewName = null;
		}
		else
		{
			saved_QueryViewName = newQueryPanel.getSelectedQueryView();
		}
	}


	/**
	 * Do all of the real work for OK Button selected
	 *
	 * @param  none
	 *
	 * @return void
     *
	 * @exception ConsoleException if the maximum number of items is not positive
	 */
	private void okButtonSelected() throws ConsoleException
	{
		// Build the device criteria from the panel.
		setFilterValues();
		
		int totalDevices = getMaxItems();
		// Zero and negative counts are rejected here. setFilterValues has already run, so
		// deviceCriteria is rebuilt even when this throws.
		if (totalDevices <= 0)
		{
			throw new ConsoleException(
				ConsoleMessageBundleUtils.getString("notInRange", "DYM0094E The value for Maximum items returned must be a number between {0} and {1}.", new Long(1), new Long(Long.MAX_VALUE)));
		}
	}

	
  	/**
	 * Revert back to original values that were saved off in the saved_ values.
	 *
	 * @param none
	 *
	 * @return void
     *
	 * @exception none
	 */
	private void revertValues()
	{
		// Revert to the old values that were saved off when we came up
		numberField.setText(oldNumberField);
		// With no saved view, the query panel is forced to its error view.
		if (saved_QueryViewName != null)
		{
			newQueryPanel.setNewQueryView(saved_QueryViewName);
		}
		else
		{
			setErrorQueryView();
		}
	}

	
  /*-----------------------------------------------------------------------------------------------
   * Document Listener's interface implementation
   *---------------------------------------------------------------------------------------------*/
public void changedUpdate(DocumentEvent e)
{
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
  /*-----------------------------------------------------------------------------------------------
   * End of Document Listener's interface implementation
   *---------------------------------------------------------------------------------------------*/



	/**
	 * Check all the fields, etc. on the panel to see that they are enabled or disabled/
	 *
	 * @return void
     *
	 * @exception none
	 */
	public void checkPanelEnablement()
	{
		// newQueryPanel is null until its constructor returns. Any property change that arrives
		// earlier skips it.
		if (newQueryPanel != null)
		{
			newQueryPanel.setPanelEnablement( true );
		}

		// Only emptiness is checked here. Whether the content is a valid number is checked when OK
		// is pressed.
		if (numberField.getText().length() <= 0)
		{
			okButton.setEnabled(false);		
		}
		else
		{
			okButton.setEnabled(true);
		}
		
		// The OK button becomes the default when it is enabled
		updateDefaultButton();
	}
	/*-  End of Class specific Methods -------------------  */



/*---------------------------------------------------------------------------------------------
 *  Inner Classes
 *-------------------------------------------------------------------------------------------*/


	/*---------------------------------------------------------------------------------------------
	 *  private class MyPropertyChangeListener
	 *-------------------------------------------------------------------------------------------*/
	private class MyPropertyChangeListener implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent event)
		{
			checkPanelEnablement();
		}
	}
	// End of private class MyPropertyChangeListener




	/*---------------------------------------------------------------------------------------------
	*  End of Inner Classes
	*-------------------------------------------------------------------------------------------*/
}
