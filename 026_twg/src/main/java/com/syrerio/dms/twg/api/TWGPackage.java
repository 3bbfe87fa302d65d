package com.syrerio.dms.twg.api;

import java.io.Serializable;

/**
  * Parent object representing a TWG package.
  */
public abstract class TWGPackage implements Serializable {


  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor \n<Leonardo program number> \n(C)Copyright Sample Vendor Inc. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";

  /** Primary key identifying the package. */
  protected long packageID                      = -1;

  /** Relative URL of the package contents. */
  protected String packageURL                   = null;

  /** Absolute URL of the package contents. */
  protected String packageAbsoluteURL           = null;

  /** TME profile name */
  protected java.lang.String tmeProfileName = null;

  /**
   * Returns an instance of the API object <code>TWGPackage</code>.
   */
  public TWGPackage() {
  }

  /**
    * TWGPackage constructor.
    * @param in_packageID  The unique package ID
    * @param in_packageURL The relative URL of the package contents
    * @param in_baseURL  The base URL, prepended to the relative URL as is
    */
  public TWGPackage(long in_packageID, String in_packageURL, String in_baseURL) {
      this.packageID = in_packageID;
      this.packageURL = in_packageURL;
      this.packageAbsoluteURL = new StringBuffer(in_baseURL).append(in_packageURL).toString();
  }

  /**
    * TWGPackage constructor.
    * @param in_packageID  The unique package ID.
    * @param in_packageURL The relative URL of the package contents.
    * @param in_baseURL  The base URL, prepended to the relative URL as is.
    * @param in_tmeProfileName  The TME profile name.
    */
  public TWGPackage(long in_packageID, String in_packageURL, String in_baseURL, java.lang.String in_tmeProfileName) {
      // Chaining keeps the absolute URL built exactly as in the three-argument constructor.
      this(in_packageID, in_packageURL, in_baseURL);    
    this.tmeProfileName = in_tmeProfileName;
  }

  /**
    * Returns a String description of this package.
    * @return A string representation of the package fields.
    */
  public String toString() {
      // The absolute URL is left out. Null fields print as "null".
      StringBuffer outBuf = new StringBuffer();
      outBuf.append("(");
      outBuf.append(this.packageID);
      outBuf.append(",");
      outBuf.append(this.packageURL);
      outBuf.append(",");
      outBuf.append(this.tmeProfileName);
      outBuf.append(")");
      return outBuf.toString();
  }

  /**
   * Returns -1 when the no-argument constructor was used and no ID was set.
   */
  public long getPackageID() {
    return this.packageID;
  }

  public String getPackageAbsoluteURL() {
    return this.packageAbsoluteURL;
  }
  public java.lang.String getTmeProfileName() {
    return tmeProfileName;
  }

  public String getPackageURL() {
    return this.packageURL;
  }

  public void setPackageID(long packageID) {
      this.packageID = packageID;
  }

  /**
    * Sets the relative URL; the absolute URL is the base URL, a "/" and the relative URL.
    */
  public void setPackageURL(String in_packageURL, String in_baseURL) {
      this.packageURL = in_packageURL;
      this.packageAbsoluteURL = new StringBuffer(in_baseURL).append("/").append(in_packageURL).toString();
  }

  public void setTmeProfileName(java.lang.String packageTmeProfileName) {
    this.tmeProfileName = packageTmeProfileName;
  }

}
