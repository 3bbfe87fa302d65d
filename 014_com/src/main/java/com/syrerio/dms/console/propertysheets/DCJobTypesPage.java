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
 * This property sheet page concerns itself with viewing
 * the job types for a device class.
 */
public class DCJobTypesPage extends BeanPropertySheetPage {
    private final static String tivoliCopyrightLong = "\n\n" + 
   	   "(C) Copyright IBM Corp 2000, 2002" + "\n\n";

   private DCJobTypesDataBean bean;
   private JList jobTypeList = null;

   public DCJobTypesPage(DCJobTypesDataBean myDataBean) {
      super();

      bean = myDataBean;
      setBean(myDataBean);

      // write the top label.
      String jobstr = ConsoleMessageBundleUtils.getString("DCJobTypesLabel", "These are the job types registered for this device class.");
      JMultiLineLabel longlabel = new JMultiLineLabel(jobstr,1,0);
      this.setLayout(new BorderLayout());
      add(longlabel,BorderLayout.NORTH);

      // give the label the font of a standard button
      JButton okbutton = new JButton("OK");
      // Borrows the font of a button that is never shown, so the label matches standard button
      // text.
      longlabel.setFont(okbutton.getFont());


      // produce the sorted job type list.
      bean.getDeviceClassID();
      ArrayList jobTypes = bean.getJobTypes();
      if (jobTypes != null) {
    	  // Job type names are ordered with a collator-based comparer.
    	  ArrayList sorted = SortedArrayList.sortArrayList(jobTypes,0,new CollatorComparer());
    	  jobTypeList = new JList(sorted.toArray());
      } else {
    	  // A null list from the bean is shown as an empty list.
    	  jobTypeList = new JList();
      }

      // Create a scroll panel for the list
      jobTypeList.setAlignmentX(LEFT_ALIGNMENT);

      // Width is capped at 1000 and height at the list's preferred height.
      jobTypeList.setMaximumSize(new Dimension(1000, jobTypeList.getPreferredSize().height));
      JScrollPane scrollPanel = new JScrollPane(jobTypeList);
      scrollPanel.setAlignmentX(LEFT_ALIGNMENT);
      // Must come before the scroll pane's maximum size is set below, because that size uses the
      // preferred height and the visible row count feeds it.
      jobTypeList.setVisibleRowCount(10);
      scrollPanel.setMaximumSize(new Dimension(1000, scrollPanel.getPreferredSize().height));
      add(scrollPanel,BorderLayout.CENTER);

      setBorder(new EmptyBorder(10, 10, 5, 10));

      // Check for required fields
      checkRequired();

      // Determine whether this panel has been modified
      checkModified();
      // getPageFromBean does nothing here, so the list is filled only once, in this constructor.
      loadPage();
   }

   private void checkModified() {
      setPageModified(false); // read-only display, this page will never be modified
   }

   /**
    * Determine whether we have all required information.
    */
   private void checkRequired() {
      setRequiredFieldsFilled(true); // not required, this page is all read-only display
   }

   protected void getPageFromBean() {
      // not editable, so no copying back from the bean
   }

   protected void resetPage() {
      super.resetPage();
   }

   // No user input, and no panel to validate.
   protected void putPageIntoBean() throws ConsoleException {}

   public String getPageTitle() {
      return ConsoleMessageBundleUtils.getString("jobTabLabel","Job Types");
   }

}
