package com.syrerio.dms.plugin.base;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Hashtable;

/**
 * This class is for reading the configuration file (meta pacakge file) of S/W distribution job.
 * This class stores the key/value pairs while reading the configuration file line by line.
 */
public class SwdMetaPackageFile extends SwdPackage 
{
  private static final String copyrightString = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
    
  /**
 * <code>KEY_PKG_USER_SELECTION</code> key name for package user selection
 */
    public static final String KEY_PKG_USER_SELECTION = "PackageUserSelection";

  /**
 * <code>KEY_PKG_NAME</code> key name for package name
 */
  public static final String KEY_PKG_NAME = "PackageName";

  /**
 * <code>KEY_PKG_VERSION</code> key name for package version
 */
  public static final String KEY_PKG_VERSION = "PackageVersion";

  /**
 * <code>KEY_PKG_DESCRIPTION</code> key name for package description
 */
  public static final String KEY_PKG_DESCRIPTION = "PackageDescription";       

  /**
   * <code>KEY_PKG_SHOW_PROGRESS</code> key name for show download progress key
   */
  public static final String KEY_PKG_SHOW_PROGRESS = "ShowDownloadProgress";     

  /**
 * <code>KEY_APP_URL</code> key name for application URL
 */
  public static final String KEY_APP_URL = "ApplicationUrl";

    /**
* <code>KEY_APP_HIDE</code> key name for application hide
*/
  public static final String KEY_APP_HIDE = "ApplicationHide";

  /**
 * <code>KEY_APP_NAME</code> key name for application name
 */
  public static final String KEY_APP_NAME = "ApplicationName";

  /**
 * <code>KEY_APP_VERSION</code> key name for application version
 */
  public static final String KEY_APP_VERSION = "ApplicationVersion";

  /**
 * <code>KEY_APP_DESCRIPTION</code> key name for application description
 */
  public static final String KEY_APP_DESCRIPTION = "ApplicationDescription";

  public static final String KEY_APP_SEL_DISABLE = "ApplicationSelectionDisable";
  

  private static final String APPLICATION_SECTION = "[Application";

    private Hashtable metaProperties = new Hashtable();
    private int numApplication = 0;

  void init() 
    {
        metaProperties.clear();
        numApplication = 0;
    }

    /**
     * Wraps failures so the message carries the "meta file read error:" prefix.
     */
    void read(BufferedReader br) throws SwdPackageFileException {
        try {
          readLines(br);
        } catch (SwdPackageFileException e) {
            throw new SwdPackageFileException("meta file read error:"+e.toString(), e);
        }
    }


    /**
     * Keys before the first section are stored as is; keys in the nth section get suffix n-1, e.g.
     * ApplicationName in the second section is stored as "ApplicationName1". A repeated key
     * overwrites the earlier value.
     */
    void readLines(BufferedReader br) throws SwdPackageFileException {
        try {
            String s;
            // Only the counter is reset here; stored properties are cleared by init, which open2
            // calls before read.
            numApplication = 0;

            while ((s = br.readLine()) != null) {
                if (s.length() == 0) {
                    continue;
                }
                // Trimming after the emptiness check lets indented section headers and keys still
                // match.
                s = s.trim();

                if (isNextSection(s)) {
                    numApplication++;
                    continue;
                }

                String key = getKeyFromLine(s);
                String value = getValueFromLine(s);
                setKeyValue(key, value, numApplication);
            }
            // A valid file needs at least one stored property and at least one application
            // section.
            if (!isValidFile()) {
                throw new SwdPackageFileException("invalid meta package file");
            }
        } catch (IOException e) {
            throw new SwdPackageFileException("meta file read IO error ", e);
        }
    }

    private boolean isValidFile()
    {
        if ((metaProperties.size() == 0) || (numApplication == 0)){
          return false;
        }
      return true;
    }

    private void setKeyValue(String key,String value, int num)
    {
        if ((key == "") || (value == "")) {
            return ;
        }
        if (num == 0) {
            metaProperties.put(key, value);
        }
        else {
            metaProperties.put(key + new Integer(num-1).toString(), value);
        }
    }

    /**
     * Matched by prefix, so anything after "[Application" on the line is ignored.
     */
    private boolean isNextSection(String s)
    {
        if (s.startsWith(APPLICATION_SECTION)) {
            return true;
        }
        return false;
    }

    public String getValueFromKey(String key) {
        return (String)metaProperties.get(key); 
    }

    /**
     * n is zero-based: 0 reads the first application section.
     */
    public String getValueFromKey(String key, int n) {
        return (String)metaProperties.get(key + new Integer(n).toString());
    }

    /**
     * Counts section headers seen, including sections that contributed no keys.
     */
    public int getNumApplications() {
        return(numApplication);
    }


    /** The device owner, make and model the meta package is opened for. */
    private String owner = null;
    private String make = null;
    private String model = null;

    public void setOwner(String owner) { this.owner = owner; }

    public void setMake(String make) { this.make = make; }

    public void setModel(String model) { this.model = model; }
}
