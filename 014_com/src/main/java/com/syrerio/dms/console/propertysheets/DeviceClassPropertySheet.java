package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;

import java.awt.Frame;

/**
 * Implements a property sheet for a device class, on top of
 * the UIL property sheet base class.  It shows the device class,
 * job types, software types, notification types and bandwidth
 * management pages.
 * 
 */

public class DeviceClassPropertySheet extends PropertySheet {
private static final String tivoliCopyrightLong =
  "\n\n(C) Copyright Sample Corp 2000, 2002\n\n";
  
  //panel for bandwidth management.
  PropertySheetPage bandmanPanel = null;
  /**
   * This stays -1 unless every page loaded, because the assignment comes after all createExisting
   * calls.
   */
  long deviceClassID = -1;
  
  /**
   * Opens the Device Class property sheet frame.
   *
   * @param classID  Database ID of device class we want to show
   * @param parent The parent frame of this window
   *
   */
  public DeviceClassPropertySheet(long classID, Frame parent) {
    // The default constructor requires the property sheet's parent frame.  If you 
    // have a wizard page, this will be the wizard.  For other property sheets, this
    // will be the console main window.
    super(true, parent, false, parent);
    
    // Pages are added in tab order, and each createExisting loads from the server. The first
    // failure goes to constructorErrorOccurred(), skipping later pages, the deviceClassID
    // assignment and commonConstruction().
    try {
      // Add the data pages to the property sheet.
      
      // Add normal device class panel.
      PropertySheetPage deviceClassPage = new DeviceClassPage(DeviceClassDataBean.createExisting(classID));
      addPropertySheetPage(deviceClassPage);
      
      // title of this window
      setTitle(ConsoleMessageBundleUtils.getString("deviceClassHeadingOld","Device Class Properties"));

      // Add normal job types classes panel  (view only).
      PropertySheetPage jobTypesPage = new DCJobTypesPage(DCJobTypesDataBean.createExisting(classID));
      addPropertySheetPage(jobTypesPage);

      // Add normal software types classes panel  (view only).
      PropertySheetPage swTypesPage = new DCSwTypesPage(DCSwTypesDataBean.createExisting(classID));
      addPropertySheetPage(swTypesPage);

      // Add normal notification types panel
      PropertySheetPage notificationTypesPage = new DCNotificationTypesPage(DCNotificationTypesDataBean.createExisting(classID));
      addPropertySheetPage(notificationTypesPage);

      // Unlike the other pages, this one is kept in a field after the sheet is built.
      bandmanPanel = new BandwidthManagementEnablementPanel(BandwidthManagementDataBean.createExisting(classID));
      addPropertySheetPage(bandmanPanel); 

      // remember the classID that is used to open this property sheet.
      deviceClassID = classID;

      // Finish construction
      commonConstruction();
    } catch(ConsoleException e) {
      constructorErrorOccurred(e);
    }
  }


  /**
   * This method does common construction.
   */
  private void commonConstruction() {
    // The help topic is set only when every page was created, because a load failure skips this
    // call.
    setHelp("InfoCenter/dm/dmc_dcprop.html");
  }

} // END: class DeviceClassPropertySheet
