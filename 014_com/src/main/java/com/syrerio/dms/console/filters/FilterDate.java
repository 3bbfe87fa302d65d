package com.syrerio.dms.console.filters;

import com.syrerio.dms.common.gui.IndentedComponentPair;
import com.syrerio.dms.common.swing.KComboBox;
import com.syrerio.dms.common.swing.KDate;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.TranslatedValue;
import com.syrerio.dms.dmapi.WhereList;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
    This Filter panel component supports filtering on a single date field. 
    The radio button order is fixed. However, there are two versions of
    the components depending on the operators they allow. In one case (default),
    it allows 'less than', 'equal' and 'greater than'. The other
    version only allows 'equal'. If either 'less than' or 'greater than' 
    is chosen, and a date specified, then the values before or after 
    the specified date only are reported. In other words, if the 
    filter field is -before- 01/01/1999, -only- those values before
    this date will be in the results.
*/
public class FilterDate extends BasicFilterPanelComponent 
  implements FilterPanelComponent {

  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

  private JPanel boxPanel;
  private KComboBox operatorBox;
  /**
   * These hold the operator index and the date as of the last saveValues, and restoreValues puts
   * them back.
   */
  private int oldOperatorBox;
  private Date oldDate;
  private KDate date;

  
  
    public FilterDate(String fieldName, String constant) {
        this(fieldName, constant, false);
    }

    public FilterDate(String fieldName, String constant, boolean singleValue) {
      super(fieldName, constant);
                
      // create combo box to display operators and disable it as defaults are checked
	  operatorBox  = new KComboBox(getOperators(singleValue));
	  operatorBox.setEnabled(false);
      		
	  date = new KDate();
	  // Starting at today means getDate has a value even if the user never edits the field.
	  date.setToToday();
	  date.setEnabled(false);
	  
      boxPanel = new JPanel();
      boxPanel.setLayout(new BoxLayout(boxPanel, BoxLayout.X_AXIS));
      boxPanel.setAlignmentY(TOP_ALIGNMENT);
      boxPanel.setBorder(new EmptyBorder(5,20,5,20));
      boxPanel.add(operatorBox);
      boxPanel.add(Box.createHorizontalStrut(2));
      boxPanel.add(date);
      boxPanel.add(Box.createHorizontalGlue());
    
      // create an inner panel where the box panel is inserted into the top of this panel
      JPanel datePanel = new JPanel();
      datePanel.setLayout(new BorderLayout());
      datePanel.add(boxPanel, BorderLayout.NORTH);
      
      IndentedComponentPair pair = new IndentedComponentPair(enterButton, datePanel, 0);
      pair.setAlignmentY(TOP_ALIGNMENT);
      
      IndentedComponentPair.setAlignmentAndSize(boxPanel);      

      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      add(dontCareButton);
 	  add(pair);
 	  add(Box.createHorizontalGlue());
		
      // Saving once here gives restoreValues a baseline before any user change.
      saveValues();
    }

	/**
    	Saves the state of the panel.
	*/
    public void saveValues() {
		super.saveValues();
		oldOperatorBox = operatorBox.getSelectedIndex();
		oldDate = date.getDate();
    }



    /**
    	Restores the state of this panel to the last saved state.
    */
    public void restoreValues() {		
		super.restoreValues();
	  	operatorBox.setSelectedIndex(oldOperatorBox);
	  	date.setDate(oldDate);
    }



    /**
    	Always return true since date fields can have only one or zero values.
    */
    public boolean getValid() {		
	  	// The date field always holds a date, so there is no empty state to reject.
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
		ArrayList where;

	  	// test in order to prevent program errors
	  	if (dontCareButton.isSelected() || !getValid()) {
	      	return null;
	    } 



		// this method only called when 'enter' button is selected
    	where = new ArrayList();
		WhereList whereList = null;

	   	// The branch keys on the untranslated symbol, so changing the translated operator names
	   	// does not change the query.
	   	TranslatedValue operatorTV = (TranslatedValue) operatorBox.getSelectedItem();
	   	String operatorUntrans = operatorTV.getUntranslated();
	   				
	   	if (operatorUntrans.equals("=")) {	// meaning 'on', so between the date and the next day
	   		Date date1 = date.getDate();
	   		// A chosen day D becomes the pair D and D plus one day, which is sent as one condition
	   		// with the ">=<" operator.
	   		Date date2 = KDate.getDatePlusOneDay(date1);
	   		Vector v = new Vector();
	   		v.addElement(date1);
	   		v.addElement(date2);
	   		whereList = new WhereList(DMAPIConstant, v, ">=<");
	   	}
		else if (operatorUntrans.equals(">")) { // meaning 'after', so from the next day on
	    	// Only the date moves here. 'After' D is sent as '>' D plus one day, and the operator
	    	// stays '>'.
	    	whereList = new WhereList(DMAPIConstant, KDate.getDatePlusOneDay(date.getDate()), operatorUntrans);
	    }
	    else { 	// report the date as specified
	    	// With three operators offered, only '<' reaches this branch, and its date is sent
	    	// unchanged.
	    	whereList = new WhereList(DMAPIConstant, date.getDate(), operatorUntrans );
	    }	

	    where.add(whereList);
		return where;	
	}  


    /**
    	Returns the string to show as the clause to this component
    	in the filter description box. This method is called by
    	FilterPanel.
    */
    public String getFilterLabel() {                
	    if (!isActive()) {
            String  label = "";
            return label;
        }
	    
        // use the DMAPI name, which is the real name in the repository,
        // as the field which is being filtered on.
        String left = ConsoleMessageBundleUtils.getString("label" + DMAPIConstant, DMAPIConstant);
        
        TranslatedValue theOperatorTV = (TranslatedValue) operatorBox.getSelectedItem();
        String theOperator = theOperatorTV.getTranslated();

        Date d = date.getDate();
        // The label shows the date in the FULL style of the console locale. The query itself uses
        // the Date object, not this text.
        DateFormat df = DateFormat.getDateInstance(DateFormat.FULL, ConsoleMessageBundleUtils.getOurLocale());

        // Like the other filter labels, this clause starts with a newline.
        String label = "\n" + ConsoleMessageBundleUtils.getString("filterLabelDate", "{0} {1} {2}", left, theOperator, df.format(d));

        return label;
    }




    /**
    	Enable or disable all components within this panel.
    */
    public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		// Both controls are enabled first. If 'dont care' is selected, checkEnablement then
		// disables them again, so the order of these calls matters.
		operatorBox.setEnabled(enabled);
		date.setEnabled(enabled);
		
		if (enabled) {
				checkEnablement();
		}
    }



    /**
    	Called when the radio buttons are selected or deselected.
    	Enables the operator box and the date field when the enter
		button is selected and disables them when the 'dont care'
		button is selected.
    */	
    protected void checkEnablement() {
	   	// If neither radio button is selected, the controls keep their current state.
	   	if (enterButton.isSelected()) {
			operatorBox.setEnabled(true);
			date.setEnabled(true);			
	   	}
		else if(dontCareButton.isSelected()) {
			operatorBox.setEnabled(false);
			date.setEnabled(false);			
		}
    }



	
	/**
		Creates and returns a vector of the three possible date operators.
		The boolean parameter allows the user to request that only 'equal'
		be included, not 'less than' or 'greater than'.
		In other words, if params is false or missing, then 
		'before', 'on', 'after' are returned as as option.
		However, if param is true, only the 'on' is returned.
	*/
   private Vector getOperators(boolean singleValue) {
		String lessThanStr = ConsoleMessageBundleUtils.getString("lessThan", "Before");
		TranslatedValue lessThanTV = new TranslatedValue("<", lessThanStr);
		String equalStr = ConsoleMessageBundleUtils.getString("equal", "On");
		TranslatedValue equalTV = new TranslatedValue("=", equalStr);
		String greaterThanStr = ConsoleMessageBundleUtils.getString("greaterThan", "After");
		TranslatedValue greaterThanTV = new TranslatedValue(">", greaterThanStr);

		Vector v = new Vector();

		// With singleValue the box holds only 'On', so the saved operator index is always 0.
		if (singleValue) {
			v.addElement(equalTV);
		}	
		else {
			v.addElement(lessThanTV);
			v.addElement(equalTV);
			v.addElement(greaterThanTV);
		}

		return v;
	}



    /**
       Returns the text that should appear next to each radio button
	   in FilterDate. The enter button text differs from other filters so 
	   this class overrides the method which normally returns defaults.
    */
    protected String getRadioButtonText(int button) {
		// Every button other than ENTER_BUTTON keeps the base text.
		if (button == ENTER_BUTTON) {	// enter button
			return ConsoleMessageBundleUtils.getString("enterDate", "Return anything that matches this search criteria:");
		} 
		return super.getRadioButtonText(button);
	}
   
  
}
