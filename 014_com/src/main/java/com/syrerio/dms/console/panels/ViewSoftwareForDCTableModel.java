/*
 * Table model for the software of a device class. It sets three headings and their attribute keys,
 * and asks SoftwareTableModel to load rows limited by the where list and maxItems.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ViewSoftwareForDCTableModel extends SoftwareTableModel {
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

   public ViewSoftwareForDCTableModel(ArrayList where, int maxItems) throws ConsoleException {
      this.columnNames = new String[]{ConsoleMessageBundleUtils.getString("headingSoftwareName", "Software Name"), ConsoleMessageBundleUtils.getString("headingVersion", "Version"), ConsoleMessageBundleUtils.getString("headingDescription", "Description")};
      this.attributes = new String[]{"SW_NAME", "SW_VERSION", "SW_DESCRIPTION"};
      // The attributes requested from the query are the same three keys the columns display.
      String[] attribStringList = new String[]{"SW_NAME", "SW_VERSION", "SW_DESCRIPTION"};
      ArrayList attribs = new ArrayList(Arrays.asList(attribStringList));
      // Runs only after columnNames and attributes are set, so the loaded rows match the columns
      // above.
      super.initializeData(attribs, where, maxItems);
   }
}
