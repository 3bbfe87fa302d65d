package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.gui.IndentedComponentPair;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.dmapi.WhereList;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
    Supports filtering on a single String colHeader.  Reports results where colHeader
    equals one of the selected values. The values to choose from are loaded
    into the list with loadList().
    The order of the radio buttons is always: 
        1. don't care, 
        2. enter value from list, 
*/
public class FilterList extends BasicFilterPanelComponent 
  implements FilterPanelComponent, ListSelectionListener {

  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  protected JList list;
  /**
   * These indices are held while the list is disabled. disableList returns them, and enableList
   * puts them back when the enter button is chosen again.
   */
  protected int[] listSelections;
  private int[] oldListSelections;
  
  protected EmptyBorder fiveTwentyBorder = new EmptyBorder(5,20,5,20);
  



  /**
   	The data must be loaded into the list separately,
   	using loadList().
   */
  public FilterList(String fieldName, String constant) {
    super(fieldName, constant);

	setLayout(new BoxLayout(this, BoxLayout.Y_AXIS)); 
	add(dontCareButton);

    ListPanel listPanel = new ListPanel();
    list = listPanel.theList;
    list.addListSelectionListener(this);
    // The list starts disabled, and checkEnablement enables it when the enter button is selected.
    listSelections = FilterUtils.disableList(list);

    IndentedComponentPair pair = new IndentedComponentPair(enterButton, listPanel, 0);
    add(pair);	
 	
  	// Saving here gives restoreValues a baseline from the start.
  	saveValues();
  }




    /**
    	Saves the state of the panel. If the list is disabled 
    	(when the don't care button is selected), saves the  
    	last used selection as noted by the listSelections. 
    	However, 
    	if the list is enabled, obtains the current selections by reference.
    	Then saves these indices.
	*/
    public void saveValues() {
        super.saveValues();

		// While the list is disabled it is not read, and listSelections keeps the last known
		// indices.
		if (list.isEnabled()) {
        	int[] localListSelections = list.getSelectedIndices();
	        listSelections = localListSelections;
        }
        // This shares the array with listSelections. getSelectedIndices returns a new array on
        // each call, so later selection changes do not alter the saved one.
        oldListSelections = listSelections; // always do this
    }
  



    /**
    	Restores the state of this panel to the last saved state.
    */
    public void restoreValues() {				
		listSelections = oldListSelections;
		// When the list is disabled the indices are only stored, and enableList applies them
		// later.
		if (list.isEnabled()) {
			list.setSelectedIndices(listSelections);
		}
        super.restoreValues();
    }
    


  
  
	/**
		Checks if this component is in a valid state. Returns
		true if the component behaves as if the 'dontCare' button
		is on. Otherwise, checks the number of elements that are selected,
		at least one value is required. 
		If none is selected, returns false, otherwise returns true.  
	*/
    public boolean getValid() {		
		// A disabled list counts as valid. An enabled list needs at least one selected value.
		if (list.isEnabled()) {
			int[] len = list.getSelectedIndices();
			int size = len.length;

			if (size < 1) {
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
		ArrayList ret;
		Vector elts;

		if ( !getValid() || !isActive()) {
	  		return null;
		}	
		
		if(enterButton.isSelected()) {
	    	// The selected model objects are passed as they are. A subclass whose list holds
	    	// wrapper objects must unwrap them, as FilterBoolean does.
	    	elts = getListElements();
	    	WhereList where = new WhereList(DMAPIConstant, elts);

			ret = new ArrayList();
			ret.add(where);
			return ret;
		} else {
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

	    Vector temp = new Vector();

        Object[] tempArray = list.getSelectedValues();
        for (int i = 0; i < tempArray.length; i++) {
            temp.addElement(tempArray[i]);
        }

        Enumeration e = temp.elements();
        if (!e.hasMoreElements()) {
        	return "";
        }
        else {
        	String left = getFieldName();
   			Object value1 = e.nextElement();
   		  	// With the default patterns, selections A, B, C give "Field = A", then "Field = A or
   		  	// B", then "Field = A or B or C". Each step wraps the previous label.
   		  	String label = "\n" + ConsoleMessageBundleUtils.getString("filterLabelFirstValue", "{0} = {1}", left, value1);
     		while (e.hasMoreElements()) {
        		Object orValue = e.nextElement();
        		label = ConsoleMessageBundleUtils.getString("filterLabelOrValues", "{0} or {1}", label, orValue);
        	}
   		  	return label;
        }
    }



	/**
		Returns a vector of the currently selected list elements.
		If the array is empty, returns an empty vector.
	*/	
  protected Vector getListElements() {			
    Object[] tempArray = list.getSelectedValues();

    Vector v = new Vector();
    for (int i = 0; i < tempArray.length; i++) {
      v.addElement(tempArray[i]);					
    }
    return v;
  }



  
  	/**
  		Enable or disable all components within this panel.
		Sets the listbox to be enabled or disabled.	
	*/
  	public void setEnabled(boolean enabled) {
   		super.setEnabled(enabled);

		if (enabled) {
			checkEnablement();
		}
  	}





  	/**
  		Implement ListSelectionListener interface.
  		This method prevents the enclosing JDialog from having to
  		listen to the list field in order to be repainted when an item
  		is selected or deselected.
  	*/
  	public void valueChanged(ListSelectionEvent e) {
  		// This fires on every selection change, including changes made by setSelectedIndices.
  		firePropertyChanges();
  	}




    /**
    	Called when the radio buttons are selected or deselected.
    	Enables or disables the listbox depending on if the 
		last button is selected.
		This kind of enablement supports the 'one or more of' filter
		components.
		If the listbox is to be disabled, the listSelections instance var
		is set with the current selections. Otherwise, it is set from
		listSelections, which was presumably set in restoreValues()
		or saveValues().
    */
    protected void checkEnablement() {
		// Only a change of state acts. A repeated call therefore does not overwrite listSelections
		// with the indices of a list that is already disabled.
		if (dontCareButton.isSelected() && list.isEnabled()) {
  			listSelections = FilterUtils.disableList(list);			
		}
		else if(enterButton.isSelected() && !list.isEnabled()) {
  			FilterUtils.enableList(listSelections, list);
		}		
	}
	
	
	

    /* Loads the list with a set of elements
    */
    protected void loadList(ArrayList elements) {
     	// The model is replaced as a whole and keeps the order of the elements. Stored selection
     	// indices refer to positions in this model.
     	DefaultListModel model = new DefaultListModel();	
		Iterator iterator = elements.iterator();
		while(iterator.hasNext()) {
			model.addElement(iterator.next());
		}
		list.setModel(model);		
	}



    /**
       Returns the text that should appear next to each radio button
	   in this component. The enter button text differs from other filters so 
	   this class overrides the method which normally returns defaults.
    */
	protected String getRadioButtonText(int button) {
 		// Every button other than ENTER_BUTTON keeps the base text.
 		if (button == ENTER_BUTTON) {	// enter button
			return ConsoleMessageBundleUtils.getString("enterSelectList", "Return anything with text that matches ones of the selected items:");
		} 
		return super.getRadioButtonText(button);
	}


}
