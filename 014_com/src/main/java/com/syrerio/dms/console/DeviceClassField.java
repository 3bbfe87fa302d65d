package com.syrerio.dms.console;

import com.syrerio.dms.common.SortedArrayList;
import com.syrerio.dms.common.gui.CollatorComparer;
import com.syrerio.dms.common.swing.KComboBox;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

/**
 * DeviceClassField is a device class combo box   
 */
public class DeviceClassField extends KComboBox 
{
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    private boolean loadFailed = false;

  /**
   * Constructor
  */
  public DeviceClassField() 
  {
    super();
  }

  public void loadData()
  {
    sortData(getDeviceClassNames());
  }

  public void loadData(ArrayList dclassNames)
  {
    loadFailed = false;
    sortData(dclassNames);
  }
  
  private void sortData(ArrayList dcNames)
  {
    ArrayList sorted = SortedArrayList.sortArrayList(dcNames, 0, new CollatorComparer());
    setModel(new DefaultComboBoxModel(sorted.toArray()));
  }

  private ArrayList getDeviceClassNames()
  {
    ArrayList v = new ArrayList();
    // Reset on each load so an earlier failure does not persist.
    loadFailed = false;
    try
    {
      v = DeviceClassUtils.getNames();
    }
    catch (Exception e) 
    {
      // On failure, or when no classes exist, the list holds only a message string, which becomes
      // the sole combo item.
      loadFailed = true;
      v.add(ConsoleMessageBundleUtils.getString("deviceClassLoadError", "An error occurred loading the device classes"));
    }    

    if (v.size() <= 0)
    {
      loadFailed = true;
      v.add(ConsoleMessageBundleUtils.getString("deviceClassLoadZero", "There are no device classes registered in the database"));
    }
    return v;
  }

  public boolean loadFailed()
  {
    return loadFailed;
  }

  /** gets device class id for current selected name*/
  public long getIDOfSelectedItem() throws ConsoleException
  {
    // After a failed load, the selected item is that message text, so callers should check
    // loadFailed() first. loadData(ArrayList) also resets the flag.
    String selectedName = (String) getSelectedItem();
    return DeviceClassUtils.getIDFromName(selectedName);
  }
}
