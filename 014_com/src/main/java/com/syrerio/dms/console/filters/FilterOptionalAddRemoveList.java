package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.gui.IndentedComponentPair;
import com.syrerio.dms.common.swing.KTextField;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.dmapi.WhereList;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JRadioButton;

/**
    Supports filtering on a single colHeader with optional value.
    The order of the radio buttons is always: 
        1. don't care, 
        2. 'none'
        3. 'any' 
        4. enter string-based value from list
    Value is optional. Can be present or absent.
*/
public class FilterOptionalAddRemoveList extends BasicFilterPanelComponent 
  implements FilterPanelComponent, PropertyChangeListener {

  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  protected JRadioButton anyButton;
  protected JRadioButton noButton;
  /**
   * This panel holds the entered values and is enabled only while the enter button is selected.
   */
  protected AddRemovePanel addRemovePanel;



 /**
     Use this constructor for data members that are also part of your data model.
     fieldName - set to the user-visible name for the field, such as "Policy Name".
     constant - set to the DMAPI constant for the field, such as "POLICY_NAME"
     wildcardAllowed - this is passed to the AddRemovePanel to specify if wildcard characters are legal in the field.
     field - this is a single text field, possibly null, passed to the AddRemovePanel so values can be entered.
  */
  public FilterOptionalAddRemoveList(String fieldName, String constant, boolean wildcardAllowed, KTextField field) {
    super(fieldName, constant);
    // field may be null. It is handed to AddRemovePanel as given.
    addRemovePanel = new AddRemovePanel(wildcardAllowed, field);
    init();
  }

    
	/**
	Use this constructor for prompts that are not a 
	data model member of any table.
       
	*/
  public FilterOptionalAddRemoveList(String fieldName, String constant) {
    super(fieldName, constant);
    addRemovePanel = new AddRemovePanel();
    init();
  }
	
  
  
  // builds the radio buttons and the add/remove panel
  public void init() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS)); 
	// The order of the adds gives the order on screen: dont care, none, any, then the enter button
	// with the add/remove panel.
	add(dontCareButton);

    noButton = new JRadioButton();
    noButton.setText(getRadioButtonText(NONE_BUTTON));
    noButton.setActionCommand(getRadioButtonAction(NONE_BUTTON));
    add(noButton);
    noButton.addActionListener(this);
    
    anyButton = new JRadioButton();
    anyButton.setText(getRadioButtonText(ANY_BUTTON));
    anyButton.setActionCommand(getRadioButtonAction(ANY_BUTTON));
    add(anyButton);
    anyButton.addActionListener(this);
	
	// The panel starts disabled, and checkEnablement enables it only when the enter button is
	// selected.
	addRemovePanel.setEnabled(false);
    // Only changes to the "listModel" property are passed on, through propertyChange.
    addRemovePanel.addPropertyChangeListener("listModel", this);
    IndentedComponentPair.setAlignmentAndSize(addRemovePanel);

    IndentedComponentPair enterComponentPair = new IndentedComponentPair(enterButton, addRemovePanel, 0);
    add(enterComponentPair);

    // Joining the shared buttonGroup makes 'any' and 'none' exclusive with the other radio buttons
    // in that group.
    buttonGroup.add(anyButton);
    buttonGroup.add(noButton);	
 	
  	// Saving here gives restoreValues a baseline from the start.
  	saveValues();
  }



   /**
    Passes changes of the add/remove panel's list model on to the listeners.
  */
  public void propertyChange(PropertyChangeEvent e) {
    super.firePropertyChanges();
  }



    /**
    	Saves the state of the panel: the selected radio button
    	and the contents of the add/remove panel.
	*/
    public void saveValues() {
        super.saveValues();

		// make sure that one of them is selected according
		// to the button panel
		if (dontCareButton.isSelected()) {
        	selectedButton = dontCareButton;
		} 
		else if (anyButton.isSelected()) {
        	selectedButton = anyButton;
        } 
		else if (noButton.isSelected()) {
        	selectedButton = noButton;
        }
		else if(enterButton.isSelected()) {
        	selectedButton = enterButton;
        } 
        addRemovePanel.saveValues();
    }
  



    /**
    	Restores the state of this panel to the last saved state.
    */
    public void restoreValues() {		
        super.restoreValues();

        if(selectedButton == dontCareButton) {
        	dontCareButton.setSelected(true);
        } 
		else if (selectedButton == anyButton) {
            anyButton.setSelected(true);
        } 
		else if (selectedButton == noButton) {
            noButton.setSelected(true);
        } 
		else if (selectedButton == enterButton) {
    		enterButton.setSelected(true);
        }
    	addRemovePanel.restoreValues();
    	// setSelected fires no action events, so the panel's enabled state is brought in line with
    	// the restored button here.
    	checkEnablement();
    }
 


 
	/**
		Checks if this component is in a valid state.
		If the add/remove panel is enabled, at least one value
		is required; otherwise returns true.  
	*/
    public boolean getValid() {		
		// The component is valid unless the panel is enabled and holds no values.
		if (addRemovePanel.isEnabled()) {
			int len = addRemovePanel.getListModel().getSize();

			if (len < 1) {
				return false;
			}
		}
		return true;
  	}



  /**
      This method returns a list holding a WhereList object which may be
	  passed to the DMAPI. It represents the state of this component. Therefore, this
	  method should only be called if the 'dont care' radio button is not
	  pressed. Also, if the component is invalid, this method should not
	  be called.
  */
  public ArrayList getWhereList() {			
		Enumeration listData;
		ArrayList ret;

		if ( dontCareButton.isSelected() || !getValid()) {
	  		return null;
		}	
		

		if (anyButton.isSelected()) {	// must have value, so use null and !=

			// The (String) cast picks the WhereList constructor that takes a single value. A null
			// value with "!=" asks for a field that has any value.
			WhereList where = new WhereList(DMAPIConstant, (String)null, "!=");
			ret = new ArrayList();
			ret.add(where);
			return ret;
	    }

		
  	    else if (noButton.isSelected()) {	// value must match null exactly

			// With "=", a null value asks for a field that has no value.
			WhereList where = new WhereList(DMAPIConstant, (String)null, "=");
			ret = new ArrayList();
			ret.add(where);
			return ret;
	    } 
		else if(enterButton.isSelected()) {

    		// enumerate the data model to get the returned values
		    listData = getListElements();
    		// Every value in the add/remove panel is copied and sent as one list. The filter label
    		// joins these same values with 'or'.
    		Vector values = new Vector();
    		while (listData.hasMoreElements()) {
      			Object value = listData.nextElement();
      			values.addElement(value);
    		}

	    	WhereList where = new WhereList(DMAPIConstant, values);

			ret = new ArrayList();
			ret.add(where);
			return ret;
		} 
		else { 
            return null;
        }
  }




   /**
    	Returns the string to show as the clause to this component
    	in the filter description box. This method is called by
    	FilterPanel.
    */
    public String getFilterLabel() {                

	    if (!getActive()) {
            return "";
        }

    	if (enterButton.isSelected()) {	// we actually have a value
        	Enumeration e = getListElements();
        	if (!e.hasMoreElements()) {
				return "";
        	}
        	else {
        		// Unlike FilterList, the field name here comes from the localized DMAPI label
        		// rather than from getFieldName.
        		String left = getFieldText();
   				Object value1 = e.nextElement();
   			  	String label = "\n" + ConsoleMessageBundleUtils.getString("filterLabelFirstValue", "{0} = {1}", left, value1);
     			while (e.hasMoreElements()) {
        			Object orValue = e.nextElement();
        			label = ConsoleMessageBundleUtils.getString("filterLabelOrValues", "{0} or {1}", label, orValue);
        		}
   			  	return label;
        	}

        }
		else if (anyButton.isSelected()) {
			String left = getFieldText();
			// These are the same 'any' and 'none' button numbers that init uses.
			return new String("\n" + getFilterLabelText(ANY_BUTTON, left));
		}

		else if (noButton.isSelected()) {
			String left = getFieldText();
			return new String("\n" + getFilterLabelText(NONE_BUTTON, left));
		}
        else {
			return "";
		}
    }



	/**
		Returns a enumeration of the currently selected list elements.
		If the array is empty, returns an empty enumeration.
	*/	
  protected Enumeration getListElements() {			
	// This returns all values held by the add/remove panel, not only selected ones.
	Vector temp = addRemovePanel.getListData();

    return temp.elements();
  }



  
  /**
  		Enable or disable all components within this panel.
		Sets the listbox to be enabled or disabled.	
  */
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
	anyButton.setEnabled(enabled);
    noButton.setEnabled(enabled);
    // Enabling everything first and then calling checkEnablement leaves the panel disabled unless
    // the enter button is selected.
    addRemovePanel.setEnabled(enabled);
    if (enabled) {
      checkEnablement();
    }
  }





  /**
    	Called when the radio buttons are selected or deselected.
    	Enables the add/remove panel only if the 
		enter button is selected.
    */
    protected void checkEnablement() {
      if (enterButton.isSelected()) {
        addRemovePanel.setEnabled(true);
      }
      else {
        addRemovePanel.setEnabled(false);
      }	
	} // end CheckEnablement()
	
	

   /**
    Returns the text that the non-table user interface button is suppposed to show in the results panel.
   */
   protected String getFilterLabelText(int button, String fieldName) {
   	 // Only ANY_BUTTON and NONE_BUTTON are handled, and the callers in this class pass no other value.
   	 if (button == ANY_BUTTON) {
   	 	 return ConsoleMessageBundleUtils.getString("fieldIsNotEmpty", "{0} contains text", fieldName);
   	 } else if (button == NONE_BUTTON) {
   	 	 return ConsoleMessageBundleUtils.getString("fieldIsEmpty", "{0} is empty", fieldName);
	 } else {
	 	return "huh???";
	 }	
   }
  


   /**
    Returns the user-visible name of the colHeader.
   */
    protected String getFieldText() {
        // For the constant "POLICY_NAME" the key is "labelPOLICY_NAME", and the constant itself is
        // the default text.
        return ConsoleMessageBundleUtils.getString("label" + DMAPIConstant, DMAPIConstant);
    }
}
