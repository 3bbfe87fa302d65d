/*
 * Carries a package's distribution ID, software ID and software device type on top of the package
 * ID, URL, description and profile name passed to TWGPackage. Values are fixed by the constructor
 * and read back through getters or toString.
 */
package com.syrerio.dms.twg.api;

public class DevicePackage extends TWGPackage {
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software \n<Leonardo program number> " + "\n(C)Copyright Acme Software 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - " + "Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

  private String distributionID;
  /**
   * Stays -1 when the no-argument constructor is used, so -1 marks an unset software ID.
   */
  private long softwareID = -1;
  private String softwareDeviceType = null;

  public DevicePackage() {}

  public DevicePackage(String distributionID, long packageID, long softwareID, String packageURL,
      String packageDescription, String softwareDeviceType, String tmeProfileName) {
    super(packageID, packageURL, packageDescription, tmeProfileName);
    this.distributionID = distributionID;
    this.softwareID = softwareID;
    this.softwareDeviceType = softwareDeviceType;
    // Sets the inherited profile name field directly as well, so it holds the argument regardless
    // of the superclass constructor.
    this.tmeProfileName = tmeProfileName;
  }

  public long getSoftwareID() {
    return softwareID;
  }

  public String getSoftwareDeviceType() {
    return softwareDeviceType;
  }

  public String getDistributionID() {
    return distributionID;
  }

  /**
   * Omits the description and distribution ID, so a package built with ID 7 and otherwise unset
   * fields prints as (7,null,null,-1,null).
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("(");
    buffer.append(packageID);
    buffer.append(",");
    buffer.append(packageURL);
    buffer.append(",");
    buffer.append(tmeProfileName);
    buffer.append(",");
    buffer.append(softwareID);
    buffer.append(",");
    buffer.append(softwareDeviceType);
    buffer.append(")");
    return buffer.toString();
  }

}
