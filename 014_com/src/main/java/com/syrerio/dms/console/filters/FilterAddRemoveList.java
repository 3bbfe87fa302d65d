/*
 * Provides a filter control for one field: the user either chooses "don't care" or enters values
 * into an AddRemovePanel. While the enter choice is active with a non-empty list, getWhereList
 * returns one WhereList holding all the values, and getFilterLabel joins them into text such as
 * "field = a or b". List changes in the panel are forwarded as this component's own property
 * changes, and saveValues and restoreValues snapshot both the base buttons and the list.
 */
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
import javax.swing.SwingConstants;

public class FilterAddRemoveList extends BasicFilterPanelComponent implements FilterPanelComponent,
		PropertyChangeListener
{

	// Copyright
	private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
// The panel holding the list of values to filter on.
	protected AddRemovePanel addRemovePanel;
	/**
	 * The two-argument constructor leaves this at true and uses the panel's default constructor.
	 */
	protected boolean wildcard = true;
	
	public FilterAddRemoveList(String fieldName, String constant, boolean wildcardAllowed, KTextField field)
	{
		super(fieldName, constant);
		wildcard = wildcardAllowed;
		addRemovePanel = new AddRemovePanel(wildcardAllowed, field);
		init();
	}
	public FilterAddRemoveList(String fieldName, String constant, boolean wildcardAllowed)
	{
		super(fieldName, constant);
		wildcard = wildcardAllowed;
		addRemovePanel = new AddRemovePanel(wildcardAllowed);
		init();
	}
	
	public FilterAddRemoveList(String fieldName, String constant)
	{
		super(fieldName, constant);
		addRemovePanel = new AddRemovePanel();
		init();
	}
	private void init()
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(dontCareButton);
		// The list panel starts disabled; checkEnablement turns it on once the enter button is
		// selected.
		addRemovePanel.setEnabled(false);
		// Each change to the list fires this component's property changes, so owners can re-check
		// validity.
		addRemovePanel.addPropertyChangeListener("listModel", this);
        IndentedComponentPair.setAlignmentAndSize(addRemovePanel);
        IndentedComponentPair pair = new IndentedComponentPair(enterButton, addRemovePanel, SwingConstants.CENTER);
		add(pair);
		// Takes the first snapshot, so restoreValues can return to the state at construction.
		saveValues();
	}
	public void saveValues()
	{
		super.saveValues();
		addRemovePanel.saveValues();
	}
	public void restoreValues()
	{
		super.restoreValues();
		addRemovePanel.restoreValues();
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		super.firePropertyChanges();
	}
	
	public boolean getValid()
	{
		// An enabled panel with an empty list is invalid, while a disabled panel always counts as
		// valid.
		if (addRemovePanel.isEnabled())
		{
		int len = addRemovePanel.getListModel().getSize();
			if (len < 1)
			return false;
		}
		return true;
	}
  public ArrayList getWhereList() 
  {
    if (dontCareButton.isSelected() || !getValid())
      return null; 
    if (!enterButton.isSelected())
      return null;       
    Vector listData = addRemovePanel.getListData();
    ArrayList ret = new ArrayList();
    ArrayList values = new ArrayList();
    		
    int size = listData.size();
    for( int i= 0; i<size; i++ ) {
    	values.add(listData.elementAt(i).toString());
    }
	// The result is a single WhereList built from DMAPIConstant and every listed value's toString,
	// so the returned list always has exactly one element.
	WhereList where = new WhereList(DMAPIConstant, values);
	ret.add(where);
    return ret;
  }  
	public String getFilterLabel()
	{
		if (! getActive())
			return "";
		Vector temp = addRemovePanel.getListData();
		Enumeration e = temp.elements();
		if (!e.hasMoreElements())
			return "";
	      
		// The field name is looked up under the key "label" plus the constant, and falls back to
		// the constant itself.
		String left = ConsoleMessageBundleUtils.getString("label" + DMAPIConstant, DMAPIConstant);
		String label = "\n" + ConsoleMessageBundleUtils.getString("filterLabelFirstValue","{0} = {1}", left, e.nextElement());
		while( e.hasMoreElements() ) {
			// For example, the values a, b and c produce "\nField = a", then "... or b", then "...
			// or c".
			label = ConsoleMessageBundleUtils.getString("filterLabelOrValues","{0} or {1}", label, e.nextElement());
		}
		return label;
	}
	
	protected void checkEnablement()
	{
		// Brings the panel in line with the selected radio button, changing it only when its
		// current state differs.
		if (dontCareButton.isSelected() && addRemovePanel.isEnabled())
			addRemovePanel.setEnabled(false);
		else if (enterButton.isSelected() && ! addRemovePanel.isEnabled())
			addRemovePanel.setEnabled(true);
	}
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		addRemovePanel.setEnabled(enabled);
		// After a general enable, the radio choice is reapplied so that "don't care" keeps the
		// list disabled.
		if (enabled)
			checkEnablement();
	}
}
