package com.syrerio.dms.api;

/** Associates a display view and tab label with a job type for a device class. */
public class DisplayViewJobTypeAssoc {

  long              deviceClassID;
  String            jobType;
  String            displayViewName;
  String            tabLabelKey;


  /** Constructor */
  public DisplayViewJobTypeAssoc() {
    // -1 marks a device class that is not set. The strings stay null until set.
    deviceClassID = -1;
    jobType = null;
    displayViewName = null;
    tabLabelKey = null;
  }
  
  /** Convenience Constructor */
  public DisplayViewJobTypeAssoc(long dcID, String jType, String tableName, String tabLabel) {
    deviceClassID = dcID;
    jobType = jType;
    displayViewName = tableName;
    tabLabelKey = tabLabel;
  }

  /** Sets device class id */
  public void setDeviceClassID(long dcID) {
    deviceClassID = dcID;
  }

  /** Gets device class id */
  public long getDeviceClassID() {
    return(deviceClassID);
  }

  /** Sets job type */
  public void setJobType(String jType) {
    jobType = jType;
  }

  /** Gets job type */
  public String getJobType() {
    return(jobType);
  }

  /**
   * Sets the display view name.
   */
  public void setDisplayViewName(String tableName) {
    displayViewName = tableName;
  }

  /** Gets display view name */
  public String getDisplayViewName() {
    return(displayViewName);
  }

  /** Sets tab label  */
  public void setTabLabelKey(String tabLabel) {
    tabLabelKey = tabLabel;
  }

  /** Gets tab label */
  public String getTabLabelKey() {
    return(tabLabelKey);
  }
  /** Text representation of the association */
  public String toString() {
    // Unset fields print as "null".
    StringBuffer stb = new StringBuffer();

    stb.append("DisplayViewJobTypeAssoc: ");
    stb.append(" deviceClassID - " + deviceClassID);
    stb.append(" jobType - " + jobType);
    stb.append(" displayViewName - " + displayViewName);
    stb.append(" tabLabelKey - " + tabLabelKey);

    return(stb.toString());
  }


}
