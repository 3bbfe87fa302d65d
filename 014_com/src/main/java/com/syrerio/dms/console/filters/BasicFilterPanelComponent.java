package com.syrerio.dms.console.filters;

import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** @directed */
public abstract class BasicFilterPanelComponent extends JPanel implements FilterPanelComponent, ActionListener {

	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
	protected JRadioButton dontCareButton;
	protected JRadioButton enterButton;
	
	protected JRadioButton selectedButton;
	protected String name;
	protected ButtonGroup buttonGroup;	
	protected String DMAPIConstant;
	
	/**
	 * Button ids used only as keys for getRadioButtonText and getRadioButtonAction. Any other
	 * value gets placeholder text.
	 */
	protected static final int DONT_CARE_BUTTON = 888;
	protected static final int ANY_BUTTON = 889;
	protected static final int NONE_BUTTON = 890;
	protected static final int ENTER_BUTTON = 891;
	
	//last fired property values
	private boolean oldValid;
	private boolean oldActive;
	
	/**
	 * Creates the component with its "don't care" and "enter" radio buttons.
	 */
	public BasicFilterPanelComponent(String fieldName, String constant) {
		super();
		
		name = fieldName;
		DMAPIConstant = constant;
		// These hold the last fired values. oldActive starts false because "don't care" starts
		// selected, so no spurious "active" event is fired.
		oldValid = true;
		oldActive = false;
				
		setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);			
		setAlignmentY(java.awt.Component.TOP_ALIGNMENT);
			
		dontCareButton = new JRadioButton();
		dontCareButton.setText(this.getRadioButtonText(BasicFilterPanelComponent.DONT_CARE_BUTTON));
		dontCareButton.setActionCommand(this.getRadioButtonAction(BasicFilterPanelComponent.DONT_CARE_BUTTON));
		dontCareButton.setSelected(true);
		dontCareButton.addActionListener(this);				
		
		enterButton = new JRadioButton();
		enterButton.setText(this.getRadioButtonText(BasicFilterPanelComponent.ENTER_BUTTON));
		enterButton.setActionCommand(this.getRadioButtonText(BasicFilterPanelComponent.ENTER_BUTTON));
		enterButton.addActionListener(this);
						
		// The group keeps the two buttons exclusive, so selecting one deselects the other.
		buttonGroup = new ButtonGroup();
		buttonGroup.add(dontCareButton);		
		buttonGroup.add(enterButton);
			
	}
	/**
	 * Method from the FilterPanelComponent interface.
	 * Should be called by the Filter Panel controller to save the state of the GUI components
	 */
	public void saveValues() {
		// If neither button is selected, the previously saved button is kept.
		if (dontCareButton.isSelected()) 
			selectedButton = dontCareButton;
		else if (enterButton.isSelected())
			selectedButton = enterButton;		
	}
	/**
	 * Method from the FilterPanelComponent interface.
	 * Should be called by the Filter Panel controller to restore the state of the GUI components
	 */
	public void restoreValues() {
		
		// Compares by identity with the saved button. If saveValues was never called, the
		// selection is left unchanged.
		if (selectedButton == dontCareButton) 
			dontCareButton.setSelected(true);
		else if (selectedButton == enterButton)
			enterButton.setSelected(true);	
				
		// checkEnablement runs before firing, so the "valid" value fired reflects the restored
		// widgets.
		checkEnablement();
		firePropertyChanges();
	}
	/**
	 * Method from the FilterPanelComponent interface.
	 * Check if this component is currently valid.
	 */
	public boolean isValid() {
		// This also answers AWT's layout check (from Swing's own constructor on), so it is valid
		// only when laid out too.
		return super.isValid() && this.getValid();
	}
	/**
	 * Returns false when the "don't care" button is selected.
	 */
	public boolean getActive() {
		// Any selection other than "don't care" makes the filter active.
		if (dontCareButton.isSelected())
			return false;
		else
			return true;
	}
		/**
	 * Method from the FilterPanelComponent interface.
	 * Check if this component is active
	 */
	public boolean isActive() {
		return this.getActive();
	}
	/**
	 * Selects the "don't care" button and fires property changes.
	 */
	public void reset() {
		dontCareButton.setSelected(true);
		checkEnablement();
		firePropertyChanges();
	}
	/**
	 * Method from the FilterPanelComponent interface.
	 * Return the name of the filter.
	 */
	public String getFieldName() {
		return name;
	}
	/**
	 * Method from the FilterPanelComponent interface.
	 * Return the flag constant for this filter
	 */
	public String getDMAPIConstant() {
		return DMAPIConstant;
	}
	/** 
	 * Is called if one of the button on the panel was pressed
	 */
	public void actionPerformed(ActionEvent e) {
		checkEnablement();
		firePropertyChanges();
	}
	/**
	 * AWT also tells every listener of a component about "graphicsConfiguration" when it is added
	 * to a window; the filters' listeners want the filter's own properties only.
	 */
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		if (!"graphicsConfiguration".equals(propertyName)) super.firePropertyChange(propertyName, oldValue, newValue);
	}
	/**
	 * Fires the "valid" and "active" property changes for this component
	 */
	protected void firePropertyChanges() {
		boolean valid = this.getValid();
		// firePropertyChange sends nothing when the old and new values are equal. Storing each
		// fired value means listeners hear only transitions.
		firePropertyChange("valid", oldValid, valid); //$NON-NLS-1$
		oldValid = valid;
		boolean active = this.getActive();
		firePropertyChange("active", oldActive, active); //$NON-NLS-1$
		oldActive = active;
	}	
	/**
	 * Called to enable or disable the components widgets
	 */
	public void setEnabled(boolean enable) {

		// JPanel.setEnabled does not reach child components, so the buttons are set directly.
		super.setEnabled(enable);
		
		dontCareButton.setEnabled(enable);
		enterButton.setEnabled(enable);		
	}	

	/**
	 * Return the where clause entries for this filter.
	 */
	public abstract ArrayList getWhereList();
	
	/**
	 * Indicate if this filter panel component is in a valid state
	 */
	public abstract boolean getValid();
	
	/**
	 * Called on each button event on the panel, on restore and on reset.
	 */
	protected abstract void checkEnablement();
	/**   
	 * return the  default text for the button
	 */
	protected String getRadioButtonText(int buttonNumber) {
	      
	     	switch(buttonNumber)  { 
	     		case BasicFilterPanelComponent.DONT_CARE_BUTTON:
	     			// Each label comes from the message bundle, with the English text as the
	     			// fallback.
	     			return ConsoleMessageBundleUtils.getString("dontCare", "Do not care"); //$NON-NLS-1$ //$NON-NLS-2$
	     		case BasicFilterPanelComponent.ANY_BUTTON:
	     			return ConsoleMessageBundleUtils.getString("any", "Return anything with text in the field"); //$NON-NLS-1$ //$NON-NLS-2$
	     		case BasicFilterPanelComponent.NONE_BUTTON:
	     			return ConsoleMessageBundleUtils.getString("none", "Return anything with an empty field"); //$NON-NLS-1$ //$NON-NLS-2$
	     		case BasicFilterPanelComponent.ENTER_BUTTON:
	     			return ConsoleMessageBundleUtils.getString("enterAddRemove", "Return anything with text that matches one of the listed search criteria:");	 //$NON-NLS-1$ //$NON-NLS-2$
	     		default:
	     			return "WHAT IS THIS??"; //$NON-NLS-1$
			}
	     	
	}
	/**   
	 * return the default action for the button
	 */
	protected String getRadioButtonAction(int buttonNumber) {
	      
	     	// Action commands are fixed strings and are not localized.
	     	switch(buttonNumber)  { 
	     		case BasicFilterPanelComponent.DONT_CARE_BUTTON:
	     			return "Don't Care"; //$NON-NLS-1$
	     		case BasicFilterPanelComponent.ANY_BUTTON:
	     			return "ANY BUTTON!"; //$NON-NLS-1$
	     		case BasicFilterPanelComponent.NONE_BUTTON:
	     			return "NONE_BUTTON!"; //$NON-NLS-1$
	     		case BasicFilterPanelComponent.ENTER_BUTTON:
	     			return "ENTER BUTTON!";	 //$NON-NLS-1$
	     		default:
	     			return "WHAT IS THIS??";	 //$NON-NLS-1$
			}
	     	
	}
	/**
	 * Return  the filter label  for this component
	 * @return java.lang.String
	 */
	public abstract String getFilterLabel();
}
