package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.common.gui.JMultiLineLabel;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * This class defines the Device Class Software Types property
 * sheet page.
 * 
 */

public class DCSwTypesPage extends BeanPropertySheetPage {
private static final String tivoliCopyrightLong =
  "\n\n(C) Copyright Sample Corp 2000, 2002\n\n";

  private DCSwTypesDataBean bean;
  private JList swTypeList = null;

  /**
   * Create a new read-only panel listing the device class software types.
   * 
   * @param myDataBean The data bean holding the software types
   */
  public DCSwTypesPage(DCSwTypesDataBean myDataBean) {
    // The bean is registered with the base page before loadPage() runs at the end of this
    // constructor.
    this.bean = myDataBean;
    setBean(bean);
    
    // create header - below title, above list.
    String jobstr = ConsoleMessageBundleUtils.getString("DCSwTypesLabel", "These are the software types registered for this device class.");
    JMultiLineLabel longlabel = new JMultiLineLabel(jobstr, 1, 0); 

    setLayout(new BorderLayout());
    add(longlabel, BorderLayout.NORTH);
    
    JButton okbutton = new JButton("OK");
    // The header label borrows a standard button's font so it matches the other controls.
    longlabel.setFont(okbutton.getFont());
     
    // Get the software type list from the data bean
    bean.getDeviceClassID();
    // This is null when nothing was loaded. The null branch below shows an empty list instead of
    // failing.
    ArrayList SwTypes = bean.getSwTypes();
    if (SwTypes != null) {
        // The list is sorted for display with a CollatorComparer. The page shows only the sorted
        // result.
        ArrayList sorted = SortedArrayList.sortArrayList(SwTypes,0,new CollatorComparer());
       swTypeList = new JList(sorted.toArray());
       }
       else {
       swTypeList = new JList();
    }
    
    swTypeList.setAlignmentX(LEFT_ALIGNMENT);
    // The width is capped at 1000, and the height is the list's own preferred height at this
    // point.
    swTypeList.setMaximumSize(new Dimension(1000,
				    swTypeList.getPreferredSize().height ));
    JScrollPane scrollPanel = new JScrollPane(swTypeList);
    scrollPanel.setAlignmentX(LEFT_ALIGNMENT);
    // Ten rows are visible and longer lists scroll. This is set before the scroll pane's preferred
    // height is read on the next line, so that cap reflects the ten rows.
    swTypeList.setVisibleRowCount(10);
    scrollPanel.setMaximumSize(new Dimension(1000,scrollPanel.getPreferredSize().height ));
     add(scrollPanel, BorderLayout.CENTER);
    
    setBorder(new EmptyBorder(10,10,5,10));
    
    // Determine if the main panel has all required fields
    checkRequired();
    // The page is read-only, so it always reports required fields filled and nothing modified.
    checkModified();
    loadPage();
  }


  /**
   * Call this method after determining if the page was modified.
   */
  private void checkModified() {
    setPageModified(false);
  }
  
  
  /**
   * Call this method after determining if the page has all required fields.
   */
  private void checkRequired() {
    setRequiredFieldsFilled(true);
  }

  protected void getPageFromBean() {
  }


  protected void resetPage() {
    super.resetPage();
  }

  /**
   * Nothing to put into the bean; the page is read-only.
   */
  protected void putPageIntoBean() throws ConsoleException {
  } 
  
  /**
   * Returns the page title to use in the property sheet's notebook tab
   * 
   * @return The page title
   */
  public String getPageTitle() {
    return ConsoleMessageBundleUtils.getString("swTabLabel", "Software Types");
  }

}
