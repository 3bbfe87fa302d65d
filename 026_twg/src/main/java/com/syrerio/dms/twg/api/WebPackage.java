package com.syrerio.dms.twg.api;

import java.util.Properties;

/**
  * TWG packages used for the Web Browser based pull.
  *
  */
public class WebPackage extends TWGPackage {


  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor \n<Leonardo program number> \n(C)Copyright Sample Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";

  /** Package application name. */
  private String applicationName        = null;

  /** Package name. */
  private String packageName            = null;

  /** Package version. */
  private String packageVersion         = null;

  /** User interps */
  private String[] interps              = null;

  /** User connection speed. */
  private int connSpeed                 = -1;

  /** User properties */
  private Properties properties         = null;


  /**
   * Returns an instance of the API object <code>WebPackage</code>.
   */
  public WebPackage() { }

  /**
    * WebPackage constructor.
    * @param in_applicationName The name of the application which uses this resource
    * @param in_packageName The name of the resource package
    * @param in_packageVersion The version of the resource package
    */
  public WebPackage(String in_applicationName, String in_packageName, String in_packageVersion) {
      // No URL is set here, so packageURL and packageAbsoluteURL stay null and packageID stays -1
      // until the setters are called.
      super();
      this.applicationName = in_applicationName;
      this.packageName = in_packageName;
      this.packageVersion = in_packageVersion;
  }

  /**
    * WebPackage constructor.
    * @param in_applicationName The name of the application which uses this resource
    * @param in_packageName The name of the resource package
    * @param in_packageVersion The version of the resource package
    * @param in_packageID The unique package ID
    */
  public WebPackage(String in_applicationName, String in_packageName, String in_packageVersion, long in_packageID) {
      this(in_applicationName, in_packageName, in_packageVersion);
      // The three-argument constructor leaves the inherited ID at -1, so it is assigned after
      // chaining.
      this.packageID = in_packageID;
  }

  public void setApplicationName(String in_applicationName) {
      this.applicationName = in_applicationName;
  }

  public void setPackageName(String in_packageName) {
      this.packageName = in_packageName;
  }

  public void setPackageVersion(String in_packageVersion) {
      this.packageVersion = in_packageVersion;
  }

    /**
     * The array is stored by reference. Later changes by the caller show through getInterps.
     */
    public void setInterps(String[] in_interps) {
        this.interps = in_interps;
    }

    /**
     * -1 means no speed was given.
     */
    public void setConnSpeed(int in_connSpeed) {
        this.connSpeed = in_connSpeed;
    }

    /**
     * The Properties object is kept by reference, not copied.
     */
    public void setProperties(Properties in_properties) {
        this.properties = in_properties;
    }

  public String getApplicationName() {
    return this.applicationName;
  }

  public String getPackageName() {
    return this.packageName;
  }

  public String getPackageVersion() {
    return this.packageVersion;
  }

    public String[] getInterps() {
        return this.interps;
    }

    public int getConnSpeed() {
        return this.connSpeed;
    }

    public Properties getProperties() {
        return this.properties;
    }

  /**
    * Returns a String description of this package.
    * @return A string representation of the package fields.
    */
  public String toString() {
      // Prints the relative URL but not the package ID or the absolute URL. Null fields print as
      // "null".
      StringBuffer outBuf = new StringBuffer();
      outBuf.append("(");
      outBuf.append(this.applicationName);
      outBuf.append(",");
      outBuf.append(this.packageName);
      outBuf.append(",");
      outBuf.append(this.packageVersion);
      outBuf.append(",");
      outBuf.append(this.packageURL);
      outBuf.append(")");
      return outBuf.toString();
  }

}
