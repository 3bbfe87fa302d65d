package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.SoftwareTypeUtils;

import java.util.ArrayList;

/**
 * This data bean is used by the Device Class Property Sheet to get 
 * a list of all Software Types associated with the Device Class that 
 * was selected in the main window.
 * 
 */

public class DCSwTypesDataBean extends DataBean {
private static final String tivoliCopyrightLong =
  "\n\n(C) Copyright Sample Corp 2000, 2002\n\n";

  private long dcID = -1;
  private ArrayList swtypes = null;


  /**
   * Provides an instance of this class for an existing record.
   * 
   * @param long Device Class ID
   * @return DCSwTypesDataBean intance of this class, initialized to an existing record.
   * @exception com.syrerio.dms.console.ConsoleException
   */
  public static DCSwTypesDataBean createExisting(long dcID) throws ConsoleException {
    // The constructor only records the ID. init() does the loading, so it must run before the bean
    // is handed out.
    DCSwTypesDataBean bean = new DCSwTypesDataBean(dcID);
    bean.init();
    return bean;
  }
  
  /**
   * Creates a new DCSwTypesDataBean for the specified Device Class ID.
   * 
   * @param long Device Class ID
   */
  private DCSwTypesDataBean(long dcID) {
    // Any long becomes a non-null string, including -1. That marks the bean as existing, so init()
    // always calls loadData() and never clearData().
    super(String.valueOf(dcID));
    this.dcID = dcID;
  }

  
  /**
   * Nothing to clear; this bean is informational only.
   */
  public void clearData() throws ConsoleException {
  }


  /**
   * Loads the translated software types for the device class.
   */
  protected void loadData() throws ConsoleException {
    try {
    	swtypes = SoftwareTypeUtils.getAllTranslatedTypesForDC(dcID);
    } catch (ConsoleException e) {
  	  // Any load failure is rethrown as a ConsoleException with a localized message, passing the
  	  // original exception along.
  	  throw new ConsoleException(e, ConsoleMessageBundleUtils.getString("JCLoadError", "Unable to load the job type list:"));
    }
  }

  /**
   * Returns the software types loaded for the device class, or null
   * if none were loaded.
   *
   */
  public ArrayList getSwTypes() {
    return (swtypes);
  }


  /**
   * Nothing to validate; the list is read-only.
   */
  public void validateData() throws ConsoleException {
  }
  
  
  protected void saveOldValues() {
    // NOT USED - WE DON'T SAVE ANYTHING
  }


  public void saveData() throws ConsoleException {
   // NOTHING SAVED - this is informational only.
  }

 
  /**
   * Returns an identifier that can be used to distinguish between data beans 
   * that return the same type of object as their resource.  For example, if
   * two different data beans return HashMaps as their resources, this value 
   * will not work to differentiate between them.
   * 
   * @return int type identifier
   */
  protected int getType() {
    // This is 4, while DeviceClassDataBean returns 3, so the two bean types stay distinguishable.
    return 4;
  }

  /**
   * Returns the Device Class ID associated with this class.
   *
   * @return long Device Class ID
   */
  public long getDeviceClassID() {
    return this.dcID;
  }
  
}
