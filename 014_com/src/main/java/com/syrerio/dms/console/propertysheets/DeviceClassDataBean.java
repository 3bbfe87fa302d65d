package com.syrerio.dms.console.propertysheets;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.DeviceClassUtils;

import java.util.HashMap;

/**
 * This data bean only handles data from a Device
 * Class.
 * 
 */

public class DeviceClassDataBean extends DataBean {
private static final String tivoliCopyrightLong =
  "\n\n(C) Copyright Sample Corp 2000, 2002\n\n";

  // The data bean fields
  private String deviceClassName      = "";
  private String deviceClassJavaClass = "";
  private String description          = "";
  private String enrollmentURL        = "";
  private String version              = "";
  private long   deviceClassID        = -1;
  private boolean enrollmentURLError  = false;
  private boolean descriptionError    = false;
  private boolean bandwidthEnablement = false;


  /**
   * Creates a instance of this class for an existing Device Class.
   * 
   * @param long The ID for a Device Class object on the server.
   * @return DeviceClassDataBean The newly initialized Device Class data bean
   * @exception com.syrerio.dms.console.ConsoleException
   */
  public static DeviceClassDataBean createExisting(long deviceClassDBID) throws ConsoleException {
    // init() loads from the server right away. A load failure propagates out of createExisting and
    // no bean is returned.
    DeviceClassDataBean bean = new DeviceClassDataBean(deviceClassDBID);
    bean.init();
    return bean;
  }
  
  
  /**
   * Creates an instance of this class.
   * 
   * @param long deviceClassID. The ID in the database of the device class to load.
   */
  private DeviceClassDataBean(long deviceClassID) {
    // Only the ID string is stored. The deviceClassID field stays -1 until loadData() copies it
    // from the loaded map.
    super(String.valueOf(deviceClassID));
  }
    
  /**
   * Returns the display name for the property sheet
   * window.
   */
  public String getDisplayableName() {
  	return deviceClassName;
  }

  /**
   * Clears data from the data bean.
   *
   */  
  public void clearData() throws ConsoleException {
  	// initialize the data bean to blanks.
    setDeviceClassName("");
    // -1 means no device class and matches the field's initial value.
    setDeviceClassID(-1);
    setDeviceClassJavaClass("");
    setEnrollmentURL("");
    setDescription("");
    setVersion("");

    // remember these values for change detection
  	saveOldValues();
  }


  /**
   * Loads the device class identified by this bean's ID.
   */  
  protected void loadData() throws ConsoleException {
    Long devclassIDWeWant = null;
    // get the ID for the device class we want - convert to a Long
    try {
      String idstringToUse = getID();  //general ID stored at init
      // getID() holds the decimal string built from the long at construction. A null or
      // non-numeric ID throws NumberFormatException and is reported as a load error.
      devclassIDWeWant = new Long(idstringToUse);
    } catch(NumberFormatException e1) {
      throw new ConsoleException(e1, ConsoleMessageBundleUtils.getString("aDeviceClassLoadError","Unable to load the device class."));
    }

    // The returned ConsoleData is not needed here; only the fields it filled are.
    loadData(devclassIDWeWant);
  }


  /**
   * Loads the correct console data, and then gets the data
   * from it to fill the UI.
   *
   */  
  private ConsoleData loadData(Long dcID) throws ConsoleException {
    // try to find the device class in the list
    ConsoleData consoleData = DeviceClassUtils.forceALoadOfDeviceClassProperties(dcID);
    
    // if the data is null, nothing at all will work.
    if(consoleData == null) {
      // A missing record is reported as a refreshable error rather than failing later on a null
      // map.
      throw new ConsoleException(ConsoleMessageBundleUtils.getString("deviceClassNotFoundError", "Unable to load the device class.  Please refresh the table data and retry."));
    }
    
    // map from force load has everything the property sheet needs - load it here.
    HashMap devClassToKeep = consoleData.getData();
    // Keys are the device class column names. The ID line throws if DEVICE_CLASS_ID is missing or
    // not a Long.
    setDeviceClassName((String) devClassToKeep.get("DEVICE_CLASS_NAME"));
    setDeviceClassID(((Long) devClassToKeep.get("DEVICE_CLASS_ID")).longValue());
    setDeviceClassJavaClass((String) devClassToKeep.get("DEVICE_JAVA_CLASS"));
    // The URL and description may be null here. saveOldValues() records a null as "".
    setEnrollmentURL((String) devClassToKeep.get("ENROLLMENT_URL"));
    setDescription((String) devClassToKeep.get("DC_DESCRIPTION"));
    setVersion((String) devClassToKeep.get("DEVICE_CLASS_VER"));
    
    // remember these values for change detection
  	saveOldValues();
    return(consoleData);
  }



  /**
   * Make sure each data in the list is correct
   * @exception ConsoleException if any of the data is incorrect.
   */
  public void validateData() throws ConsoleException {
  	// reset the error checks
  	enrollmentURLError = false;
  	// The flags are reset first so findErrorsInPage() marks only failures from this run.
  	descriptionError = false;
  	
  	// check the enrollment url
    // requires it to not contain *
    try {
    	// Checking stops at the first failure. Each catch sets its flag and rethrows, so later
    	// checks do not run and their flags stay false.
    	PSUtils.validateNoAsterisk(enrollmentURL, ConsoleMessageBundleUtils.getString("enrollmentURL", "enrollment URL"));
    } catch (ConsoleException ve) {
  	  enrollmentURLError = true;
  	  throw ve;
    }
  	// if enrollment url not zero length, it must be valid
  	if ((enrollmentURL != null) && (enrollmentURL.length() > 0)) {
      try {
      	PSUtils.validateURL(enrollmentURL, ConsoleMessageBundleUtils.getString("enrollmentURL", "enrollment URL"));
      } catch (ConsoleException ve) {
    	  enrollmentURLError = true;
    	  throw ve;
      }
  	}

    // requires description not contain *
    try {
    	PSUtils.validateNoAsterisk(description ,ConsoleMessageBundleUtils.getString("description", "description"));
    } catch (ConsoleException ve) {
  	  descriptionError = true;
  	  throw ve;
    }
    
  }
  

  protected void saveOldValues() {
    // A null is stored as "", so oldValues always holds a String under both keys.
    if (this.getEnrollmentURL() == null)
    	oldValues.put("ENROLLMENT_URL", "");
    else
        oldValues.put("ENROLLMENT_URL", this.getEnrollmentURL());
    if (this.getDescription() == null)
    	oldValues.put("DC_DESCRIPTION", "");
    else
    	oldValues.put("DC_DESCRIPTION", this.getDescription());
  }


  /**
   * Saves the changed enrollment URL and description of the device class.
   */
  public void saveData() throws ConsoleException {
    // Enrollment URL, Description
    
    HashMap hash = new HashMap();
    
    // there can be many changes - only go to server for the changed fields
    if (!(this.getEnrollmentURL() == null ? "" : this.getEnrollmentURL()).equals(oldValues.get("ENROLLMENT_URL")))
      hash.put("ENROLLMENT_URL", this.getEnrollmentURL());
    // The comparison is against the baseline from the last load, clear or reloadData(). Trimmed
    // page text equal to the old value is not sent.
    if (!(this.getDescription() == null ? "" : this.getDescription()).equals(oldValues.get("DC_DESCRIPTION")))
      hash.put("DC_DESCRIPTION", this.getDescription());
    
    // if anything added to the hash map, change something on server.
    if (hash.isEmpty()) {
      // if empty, there was nothing to modify - returning works.
      return;
    }

    // use the device class ID saved at creation
    Long dcID = new Long(this.getID());
    // This uses the ID string from construction, not the deviceClassID field. oldValues is not
    // refreshed here, so until reloadData() runs, a second save resends the same changes.
    DeviceClassUtils.updateDeviceClassProperties(dcID, hash);
  }
  
  
  /**
   * Returns an identifier that can be used to distinguish between data beans 
   * that return the same type of object as their resource.  For example, if
   * two different data beans return HashMaps as their resources, this value 
   * will not work to differentiate between them.
   * 
   * @return int data bean type identifier
   */
  protected int getType() {
    // This is 3, while DCSwTypesDataBean returns 4.
    return 3;
  }

  /*****************************************
   * get methods
   ***************************************** 
   */
   public long getDeviceClassID() {
   	return deviceClassID;
   }
   
   public String getDeviceClassJavaClass() {
   	return deviceClassJavaClass;
   }

   public String getDeviceClassName() {
  	return deviceClassName;
   }
   
   public String getEnrollmentURL() {
   	return enrollmentURL;
   }

   public String getDescription() {
	 return description;
   }   
   
   public String getVersion() {
   	return version;
   }

   public boolean getEnrollmentURLError() {
   	return enrollmentURLError;
   }  
   
   public boolean getDescriptionError() {
   	return descriptionError;
   } 
   
   // always reports enabled
   public boolean getBandwidthManagementEnablement() {
	  // Reading overwrites the field, so any value given to setBandwidthManagementEnablement() is
	  // lost on the next read.
	  bandwidthEnablement = true;
   	  return bandwidthEnablement;
   }   

   
  /*****************************************
   * set methods
   ***************************************** 
   */   
   
   public void setDeviceClassJavaClass(String val) {
   	deviceClassJavaClass = val;
   }
   
   public void setDeviceClassName(String val) {
   	deviceClassName = val;
   }

   public void setDeviceClassID(long val) {
   	deviceClassID = val;
   }

   public void setEnrollmentURL(String val) {
   	enrollmentURL = val;
   }
   
   public void setDescription(String val) {
   	description = val;
   }

   public void setVersion(String val) {
    version = val;
   }
   
   public void setBandwidthManagementEnablement(boolean val) {
	  bandwidthEnablement = val;
   }
   
}
