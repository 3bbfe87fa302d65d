package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.plugin.base.SwdMetaPackageFile;
import com.syrerio.dms.plugin.base.SwdPackageFileException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/**
 * Holds the parsed header and applications of one Meta Package file. The per-index getters need
 * open to have run first, since applications is null until then and they would throw
 * NullPointerException.
 */
public class SyncMLDMApplicationList
{

	private final static String copyrightString = "\n\n" +
	  "(C) Copyright Sample Vendor 2000, 2002\n\n" ;	

	/**
	 * These are bit flags combined in packageSelection; NO is the empty set.
	 */
	public final static int PACKAGE_SELECTION_NO = 0; 
	public final static int PACKAGE_SELECTION_YES = 1; 
	public final static int PACKAGE_SELECTION_DELAY = 2; 
	public final static int PACKAGE_SELECTION_REJECT = 4;

    public int packageSelection;

	public String packageName;
	public String packageVersion;
	public String packageDescription;

	public SyncMLDMApplication[] applications;
	/**
	 * Owner, make and model reach the package file only inside open, so set them before calling
	 * it.
	 */
	private String owner = null;
	private String currentUser = null;
	private String make = null;
	private String model = null;

	/**
     * opens and parses the applications of a Meta Package file
     * specified by pkg_url
     * @param pkgUri is the Meta Package file
     * @param encoding for reading meta file.
     * @param urlLocale of current locale of server.
     */

	public void open(String pkgUri, String encoding, String urlLocale) 
	  throws SwdPackageFileException, BadParamException 
	{
		// urlLocale needs at least three characters: "en_US" gives language "en" and country "US",
		// with the character at index 2 dropped. A shorter value throws
		// StringIndexOutOfBoundsException.
		SwdMetaPackageFile basePackageFile = new SwdMetaPackageFile();
		
		basePackageFile.setEncoding(encoding);
		basePackageFile.setOwner(this.owner);
		basePackageFile.setMake(this.make);
		basePackageFile.setModel(this.model);
		basePackageFile.setLocale(urlLocale.substring(0,2), urlLocale.substring(3)); 
		basePackageFile.open(pkgUri);
		this.packageName = basePackageFile.getValueFromKey("PackageName");
		DMRASTraceLogger.debug(this, "open", DMRASConstants.COMP_PLUGINS, "++++++++++++++packageName = " + this.packageName);

		// Only null is rejected here. An empty package name or version passes, unlike the
		// per-application checks.
		if ( this.packageName == null )
		{
			throw new BadParamException("DYM6482E_PACKAGE_MISSING_FIELD",
			  "PackageName", pkgUri);
		}

		this.packageVersion = 
		  basePackageFile.getValueFromKey("PackageVersion");
		if ( this.packageVersion == null )
		{
			throw new BadParamException("DYM6482E_PACKAGE_MISSING_FIELD",
			  "PackageVersion", pkgUri);
		}

		this.packageDescription = 
		  basePackageFile.getValueFromKey("PackageDescription");

		// Parse out the application selection
		this.packageSelection = PACKAGE_SELECTION_NO;
		String packageUserSelection =  
		  basePackageFile.getValueFromKey("PackageUserSelection");       
		DMRASTraceLogger.debug(this, "open", DMRASConstants.COMP_PLUGINS, "++++++++++++++ pkg_user_selection = " + packageUserSelection);
		// Matching is case-insensitive and by substring, and the flags are ORed together. For
		// example, "Yes,Delay" gives 1 | 2 = 3. A missing value leaves PACKAGE_SELECTION_NO (0).
		if ( packageUserSelection != null )
		{
			packageUserSelection = packageUserSelection.toLowerCase();
			if ( packageUserSelection.indexOf("yes") >= 0 )
			{
				this.packageSelection |= PACKAGE_SELECTION_YES;
			}
			if ( packageUserSelection.indexOf("delay") >= 0 )
			{
				this.packageSelection |= PACKAGE_SELECTION_DELAY;
			}
			if ( packageUserSelection.indexOf("reject") >= 0 )
			{
				this.packageSelection |= PACKAGE_SELECTION_REJECT;
			}
		}
		
		int numApps = basePackageFile.getNumApplications();
		DMRASTraceLogger.debug(this, "open", DMRASConstants.COMP_PLUGINS, "++++++++++++++ numApps = " + numApps );
		// A package with no applications is reported as a missing ApplicationUrl.
		if ( numApps == 0 )
		{
			throw new BadParamException("DYM6482E_PACKAGE_MISSING_FIELD",
			  "ApplicationUrl", pkgUri);
		}
		DMRASTraceLogger.debug(this, "open", DMRASConstants.COMP_PLUGINS, "++++++++++++++ SyncApplicationList line 92");
		this.applications = new SyncMLDMApplication[numApps];
		// The first application that fails validation aborts open with its exception.
		for (int n = 0 ; n < numApps ; n++ )
		{
			applications[n] = new SyncMLDMApplication();
			applications[n].open(basePackageFile, n);
		}
	}

    /**
     * Gets the name of the particular App
     * @param appNumber which application in package file
     *        0 based index
     * @return the name
     */ 
    public String getAppName(int appNumber) 
	{
		// An out-of-range index falls back to the index itself as text, so 5 gives "5". getURI and
		// getNode do the same.
		String appName = Integer.toString(appNumber); 
		if (appNumber >= 0 && appNumber < this.applications.length)
		{
			appName = this.applications[appNumber].getAppName();
		}
		return appName;
	}

    /**
     * Gets the version of the particular App
     * @param appNumber which application in package file
     *        0 based index
     * @return the version
     */ 
    public String getAppVersion(int appNumber)
	{
		String appVersion = "0";
		if (appNumber >= 0 && appNumber < this.applications.length)
		{
			appVersion = this.applications[appNumber].getAppVersion();
		}
		return appVersion;
    }

    /**
     * Gets the meta format of the particular App
     * @param appNumber which application in package file
     *        0 based index
     * @return the meta format
     */ 
    public String getMetaFormat(int appNumber)
	{
		String metaFormat = "bin";
		if (appNumber >= 0 && appNumber < this.applications.length)
		{
			metaFormat = this.applications[appNumber].getMetaFormat();
		}
		return metaFormat;
    }

    /**
     * Gets the meta type of the particular App
     * @param appNumber which application in package file
     *        0 based index
     * @return the meta type
     */ 
    public String getMetaType(int appNumber)
	{
		String metaType = "application/*";
		if (appNumber >= 0 && appNumber < this.applications.length)
		{
			metaType = this.applications[appNumber].getMetaType();
		}
		return metaType;
    }

    /**
     * Gets the URI of the particular App
     * @param appNumber which application in package file
     *        0 based index
     * @param metaUrl of the pkg_url ( if the URI is not found )
     * @return the URI
     */ 
    public String getURI(int appNumber, String metaUrl)
	{
		String appUri = Integer.toString(appNumber); 
		if (appNumber >= 0 && appNumber < this.applications.length)
		{
			appUri = this.applications[appNumber].getURI();
		}
		// An out-of-range index has already been replaced by its text, so metaUrl is used only
		// when an in-range application has a null URI.
		if (appUri == null)
		{
			appUri = metaUrl;
		}
		return appUri;
    }

    /**
     * Gets the OMA DM Node of the particular App
     * @param appNumber which application in package file
     *        0 based index
     * @return the OMADMNode
     */ 
    public String getNode(int appNumber)
	{
		String omaNode = Integer.toString(appNumber); 
		if (appNumber >= 0 && appNumber < this.applications.length)
		{
			omaNode = this.applications[appNumber].getNode();
		}
		return omaNode;
    }

    /**
     * Tells whether based off the particular App
     * is downloaded in band (true) or out of band (false)
     * @param appNumber which application in package file
     *        0 based index
     * @return the downloading mode
     */ 
    public boolean getDownloadInBand(int appNumber)
	{
		boolean downloadInBand = true; 
		if (appNumber >= 0 && appNumber < this.applications.length)
		{
			downloadInBand = this.applications[appNumber].getDownloadInBand();
		}
		return downloadInBand;
    }

    public String getOwner()
	{
		return owner;
    }

    public void setOwner(String newValue)
	{
		owner = newValue;
    }

    public String getCurrentUser()
	{
		return currentUser;
    }

    public void setCurrentUser(String newValue)
	{
		currentUser = newValue;
    }

    public String getMake()
	{
		return make;
    }

    public void setMake(String newValue)
	{
		make = newValue;
    }

    public String getModel()
	{
		return model;
    }

    public void setModel(String newValue)
	{
		model = newValue;
    }
}
