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
 * the notification types for a device class.
 */
public class DCNotificationTypesPage extends BeanPropertySheetPage {
   private final static String tivoliCopyrightLong = "\n\n" + 
     "(C) Copyright IBM Corp 2000, 2002" + "\n\n";

   private DCNotificationTypesDataBean bean;
   private JList notificationTypeList = null;
   
   /**
    * Read-only page that builds its list from the bean once, when constructed.
    */
   public DCNotificationTypesPage(DCNotificationTypesDataBean myDataBean) {
      super();
      
      bean = myDataBean;
      setBean(myDataBean);
      
      // write the top label.
      String notificationstr = ConsoleMessageBundleUtils.getString("DCNotificationProtocolsLabel", "These are the notification protocols registered for this device class.");
      JMultiLineLabel longlabel = new JMultiLineLabel(notificationstr,1,0);
      this.setLayout(new BorderLayout());
      add(longlabel,BorderLayout.NORTH);
      
      // give the label the font of a standard button
      JButton okbutton = new JButton("OK");
      // Borrows the font of a button that is never shown, so the label matches standard button
      // text.
      longlabel.setFont(okbutton.getFont());

      
      // produce the sorted notification type list.
      bean.getDeviceClassID();
      ArrayList notificationTypes = bean.getNotificationTypes();
      if (notificationTypes != null) {
    	  // Protocol names are ordered with a collator-based comparer.
    	  ArrayList sorted = SortedArrayList.sortArrayList(notificationTypes,0,new CollatorComparer());
    	  notificationTypeList = new JList(sorted.toArray());
      } else {
    	  // A null list from the bean is shown as an empty list.
    	  notificationTypeList = new JList();
      }

      // Create a scroll panel for the list
      notificationTypeList.setAlignmentX(LEFT_ALIGNMENT);
      
      // Width is capped at 1000 and height at the list's preferred height.
      notificationTypeList.setMaximumSize(new Dimension(1000, notificationTypeList.getPreferredSize().height));
      JScrollPane scrollPanel = new JScrollPane(notificationTypeList);
      scrollPanel.setAlignmentX(LEFT_ALIGNMENT);
      // Must come before the scroll pane's maximum size is set below, because that size uses the
      // preferred height and the visible row count feeds it.
      notificationTypeList.setVisibleRowCount(10);
      scrollPanel.setMaximumSize(new Dimension(1000, scrollPanel.getPreferredSize().height));
      add(scrollPanel,BorderLayout.CENTER);

      setBorder(new EmptyBorder(10, 10, 5, 10));
      
      // Check for required fields
      checkRequired();
      
      // Determine whether this panel has been modified
      checkModified();
      // getPageFromBean does nothing here, so the list keeps the contents built above.
      loadPage();
   }
   
   private void checkModified()
   {
      setPageModified(false); // read-only display, this page will never be modified
   }
   
   /**
    * Determine whether we have all required information.
    */
   private void checkRequired()
   {
      setRequiredFieldsFilled(true); // not required, this page is all read-only display
   }
   
   protected void getPageFromBean() {
      // not editable, so no copying back from the bean
   }
   
   protected void resetPage()
   {
      super.resetPage();
   }
   
   // No user input, and no panel to validate.
   protected void putPageIntoBean() throws ConsoleException {}

   public String getPageTitle() {
      return ConsoleMessageBundleUtils.getString("notificationTabLabel","Notification Protocols");
   }
   
}
