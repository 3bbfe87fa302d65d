/*
 * Builds the table of child-job progress rows. It fetches the rows once at construction through
 * DMConnection.getChildJobs and adds a translated details text to each row map. Each map is then
 * wrapped in a ChildJobNode, and cells are served by looking up a column's attribute on the node
 * for that row. The column index 3 reports a Date type; every other column reports String.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.ProgressTranslationUtils;
import com.syrerio.dms.console.nodes.ChildJobNode;
import com.syrerio.dms.console.nodes.NodeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ViewProgressOfJobTableModel extends SecondaryTableModel {
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
   /**
    * Filled lazily by getColumnClass through class$ on first use, then reused for later calls.
    */
   static Class dateClass;
   static Class stringClass;

   public ViewProgressOfJobTableModel(ArrayList where, int maxItems) throws ConsoleException {
      // The headings and the attribute keys are parallel arrays: getValueAt reads attribute i for
      // column i, so the two must keep the same order and length.
      this.columnNames = new String[]{ConsoleMessageBundleUtils.getString("headingDeviceName", "Device Name"), ConsoleMessageBundleUtils.getString("headingDeviceClassName", "Device Class"), ConsoleMessageBundleUtils.getString("headingJobProgress", "Progress"), ConsoleMessageBundleUtils.getString("headingDateLogged", "Date Logged"), ConsoleMessageBundleUtils.getString("headingDetails", "Details")};
      this.attributes = new String[]{"DEVICE_NAME", "DEVICE_CLASS_NAME", "JOB_COMP_STATUS", "LAST_MODIFIED", "PROGRESS_DESCRIPTION"};
      // The attribute list handed to the child-job query is empty.
      String[] attribStringList = new String[0];
      ArrayList attribs = new ArrayList(Arrays.asList(attribStringList));
      this.initializeData(attribs, where, maxItems);
   }

   /**
    * Replaces data with one ChildJobNode per fetched row, in the order the query returned them; an
    * empty result gives an empty table.
    */
   private void initializeData(ArrayList attribs, ArrayList where, int maxItems) throws ConsoleException {
      ArrayList dmChildJobs = this.getChildJobsData(attribs, where, maxItems);
      this.data = new ArrayList(dmChildJobs.size());

      for(int i = 0; i < dmChildJobs.size(); ++i) {
         HashMap map = (HashMap)dmChildJobs.get(i);
         String details = ProgressTranslationUtils.getDetailsMsg(map);
         // PROGRESS_DESCRIPTION is not fetched but derived from the row itself, and it backs the
         // Details column; it is put into the map before the node is built from that map.
         map.put("PROGRESS_DESCRIPTION", details);
         // The cast relies on NodeUtils returning a ChildJobNode for the "ConsoleChildJob" type;
         // any other node type would throw ClassCastException here.
         ChildJobNode node = (ChildJobNode)NodeUtils.createNode(new ConsoleData(map, "ConsoleChildJob"));
         this.data.add(node);
      }

   }

   /**
    * Column 3 is Date Logged (LAST_MODIFIED), so it reports java.util.Date; for example column 4,
    * Details, reports String.
    */
   public Class getColumnClass(int columnIndex) {
      return columnIndex == 3 ? (dateClass == null ? (dateClass = class$("java.util.Date")) : dateClass) : (stringClass == null ? (stringClass = class$("java.lang.String")) : stringClass);
   }

   /**
    * The row indexes data and the column indexes attributes; an index outside either range throws.
    */
   public Object getValueAt(int row, int column) {
      ChildJobNode child = (ChildJobNode)this.data.get(row);
      return child.getAttribute(this.attributes[column]);
   }

   /**
    * Returns the row's underlying map, which also holds the PROGRESS_DESCRIPTION value added
    * during loading.
    */
   public HashMap getNodeData(int row) {
      System.out.println("row in getNodeData" + row);
      ChildJobNode child = (ChildJobNode)this.data.get(row);
      return ((ConsoleData)child.getInfoObject()).getData();
   }

   /**
    * Passes the arguments straight to DMConnection.getChildJobs; initializeData calls it once per
    * model.
    */
   public ArrayList getChildJobsData(ArrayList attribs, ArrayList where, int maxItems) {
      return DMConnection.getChildJobs(attribs, where, maxItems);
   }

   // Looks up a class by name, turning a missing class into an error
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // Turns the checked lookup failure into an unchecked error, so getColumnClass need not
         // declare it.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
