/*
 * Table model of the software installed on one device. Construction first loads the software
 * types, logging any failure instead of throwing. It then sets three columns and fills the rows
 * through DeviceTableModel.getInstalledSW for the device ID. Each row is a DeviceNode, and
 * getSoftwareIDFor reads its SW_ID. reloadData repeats the fetch and tells listeners that the
 * whole table changed. Column 2 shows the translated software type.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.SoftwareTypeUtils;
import com.syrerio.dms.console.nodes.DeviceNode;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import javax.swing.event.TableModelEvent;

public class ViewSoftwareOnDeviceTableModel extends DeviceTableModel {
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
   /**
    * Kept so reloadData can repeat the fetch for the same device.
    */
   private Long devID;

   public ViewSoftwareOnDeviceTableModel(Long theDevID) throws ConsoleException {
      try {
         // A failure to load the types is only logged, so the model is still built and its rows
         // still load.
         SoftwareTypeUtils.getAllTypes();
      } catch (ConsoleException ce) {
         DMRASTraceLogger.debug(this, "swTypeLoadError", DMRASConstants.COMP_CONSOLE, "DYM0169E Unable to load software types.");
      }

      this.devID = theDevID;
      this.columnNames = new String[]{ConsoleMessageBundleUtils.getString("headingSoftwareName", "Software Name"), ConsoleMessageBundleUtils.getString("headingVersion", "Version"), ConsoleMessageBundleUtils.getString("headingSoftwareType", "SoftwareType")};
      this.attributes = new String[]{"SW_NAME", "SW_VERSION", "SW_TYPE"};
      this.initializeData(theDevID);
   }

   private void initializeData(Long devID) throws ConsoleException {
      super.getInstalledSW(devID);
   }

   /**
    * Returns null when the row's node has no SW_ID; the panel's listeners check for null before
    * using the ID.
    */
   public Long getSoftwareIDFor(int row) {
      DeviceNode dev = (DeviceNode)this.data.get(row);
      return (Long)dev.getAttribute("SW_ID");
   }

   public void reloadData() throws ConsoleException {
      this.initializeData(this.devID);
      // A TableModelEvent built from just the source means all rows may have changed, so attached
      // tables redraw everything.
      this.fireTableChanged(new TableModelEvent(this));
   }

   public Object getValueAt(int row, int column) {
      DeviceNode device = (DeviceNode)this.data.get(row);
      // Only column 2 (SW_TYPE) is passed through getTranslatedSWType; the name and version are
      // returned as stored.
      return column == 2 ? SoftwareTypeUtils.getTranslatedSWType((String)device.getAttribute(this.attributes[column])) : device.getAttribute(this.attributes[column]);
   }
}
