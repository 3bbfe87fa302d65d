package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.plugin.base.SwdMetaPackageFile;
import com.syrerio.dms.plugin.base.SwdPackageFileException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.net.URL;

/**
 * One application entry of a Meta Package. open fills and validates every field, so the defaults
 * below only hold until open runs.
 */
public class SyncMLDMApplication
{

	private final static String copyrightString = "\n\n" +
	  "(C) Copyright Sample Vendor 2000, 2002\n\n" ;	

	public String name;
	public String version;
	public String description;
	public String node;
	public String action;
	public SyncMLDMFile[] files;
	public String metaFormat = "bin";//default format
	public String metaType = "application/*";//default type

	public  String uri = null;

	private URL baseURL = null;

	public boolean downloadInBand = true;//default to download in band

	public SyncMLDMApplication() 
	{
	}  

    /**
     * Opens and parses one application from a Meta Package file.
     * @param lpackage is the opened Meta Package file
     * @param appNum is the index of the application in the package
     */ 
    public void open(SwdMetaPackageFile lpackage, int appNum) throws
        SwdPackageFileException, BadParamException 
    {
		// Every file reads with the package's encoding. baseURL is passed along with the
		// application URL to each file's open.
		String packageEncoding = lpackage.getEncoding();
		baseURL = lpackage.getUrl();

		this.name = lpackage.getValueFromKey("ApplicationName",appNum);
		DMRASTraceLogger.debug(this, "open", DMRASConstants.COMP_PLUGINS, "###### application name = " + this.name);
		if (this.name == null || this.name.length() == 0)
		{
			throw new BadParamException("DYM6482E_PACKAGE_MISSING_FIELD",
				"ApplicationName", 
				lpackage.getUrl().toString()); 
		}

		this.version = lpackage.getValueFromKey("ApplicationVersion",appNum);
		DMRASTraceLogger.debug(this, "open", DMRASConstants.COMP_PLUGINS, "###### version = " + this.version);
		if (this.version == null || this.version.length() == 0)
		{
			throw new BadParamException("DYM6482E_PACKAGE_MISSING_FIELD",
				"ApplicationVersion", 
				lpackage.getUrl().toString()); 
		}

		// DM Node is required for all updateable applications
        this.node = lpackage.getValueFromKey("ApplicationOMADMNode",appNum);
		DMRASTraceLogger.debug(this, "open", DMRASConstants.COMP_PLUGINS, "###### DM node = " + this.node);
		if (this.node == null || this.node.length() == 0)
		{
			throw new BadParamException("DYM6482E_PACKAGE_MISSING_FIELD",
				"ApplicationOMADMNode", 
				lpackage.getUrl().toString()); 
		}

		// DM Action is required for all updateable applications
        this.action = lpackage.getValueFromKey("ApplicationOMADMAction",appNum);
		DMRASTraceLogger.debug(this, "open", DMRASConstants.COMP_PLUGINS, "###### DM action = " + this.action);
		// The action must match one of three values exactly, case included. A missing value and an
		// unknown value both raise the missing-field error.
		if (this.action == null || this.action.length() == 0 ||
			!((this.action.equals("DownloadInBand")) || 
			  (this.action.equals("DownloadOutOfBand")) || 
			  (this.action.equals("DownloadOutOfBandAndUpdate"))         
			 )
		   )
		{
			throw new BadParamException("DYM6482E_PACKAGE_MISSING_FIELD",
				"ApplicationOMADMAction", 
				lpackage.getUrl().toString()); 
		}

		// Determine in band download based on action
		this.downloadInBand = true; //default
		// The mode is reset on every open so a reused object does not keep its previous mode. Both
		// out-of-band actions turn it off.
		if (this.action.equals("DownloadOutOfBand") ||
			this.action.equals("DownloadOutOfBandAndUpdate"))
			this.downloadInBand = false;

		this.description = lpackage.getValueFromKey("ApplicationDescription",appNum);
		DMRASTraceLogger.debug(this, "open", DMRASConstants.COMP_PLUGINS, "##### description = " + this.description);

		// Get URL of application
		String appUrl = lpackage.getValueFromKey("ApplicationUrl",appNum);
		DMRASTraceLogger.debug(this, "open", DMRASConstants.COMP_PLUGINS, "###### appUrl = " + appUrl + " appNum = " + appNum);
		if (appUrl == null || appUrl.length() == 0)
		{
			throw new BadParamException("DYM6482E_PACKAGE_MISSING_FIELD",
				"ApplicationUrl", 
				lpackage.getUrl().toString()); 
		}
		// There is always exactly one file per application. In out-of-band mode the array still
		// has length one, but its entry stays null.
		int numFiles = 1;

		this.files = new SyncMLDMFile[numFiles];
		if (this.downloadInBand)
		{
			for (int filesIdx = 0; filesIdx < numFiles; filesIdx++)
			{
				this.files[filesIdx] = new SyncMLDMFile(packageEncoding);
				this.files[filesIdx].open(baseURL, appUrl);
			}			
		}
			
        this.metaFormat = lpackage.getValueFromKey("ApplicationOMADMMetaFormat",appNum);
		if (this.metaFormat == null || this.metaFormat.length() == 0)
		{
			throw new BadParamException("DYM6482E_PACKAGE_MISSING_FIELD",
				"ApplicationOMADMMetaFormat", 
				this.name);
		}
        this.metaType = lpackage.getValueFromKey("ApplicationOMADMMetaType",appNum);
		if (this.metaType == null || this.metaType.length() == 0)
		{
			throw new BadParamException("DYM6482E_PACKAGE_MISSING_FIELD",
				"ApplicationOMADMMetaType", 
				this.name);
		}

		// URI of package
		this.uri = appUrl;
		// An empty application URL is rejected here.
		if (this.uri == null || this.uri.length() == 0)
		{
			throw new BadParamException("DYM6482E_PACKAGE_MISSING_FIELD",
			  "ApplicationUrl", 
			  this.name);
		}
	}

    /**
     * Gets the name of the application
     * @return the name
     */ 
    public String getAppName() 
	{
		return this.name;
    }

    /**
     * Gets the version of the application
     * @return the version
     */ 
    public String getAppVersion() 
	{
	   	return this.version;	
    }
 
    /**
     * Gets the meta format of the application
     * @return the meta format
     */ 
    public String getMetaFormat() 
	{
		return this.metaFormat;
    }

    /**
     * Gets the meta type of the application
     * @return the meta type
     */ 
    public String getMetaType() 
	{
	   	return this.metaType;
    }

    /**
     * Gets the URI of the application
     * @return the URI
     */ 
    public String getURI() 
	{
	   	return this.uri;
    }

    /**
     * Gets the OMA DM Node of the application
     * @return the OMA DM Node
     */ 
    public String getNode() 
	{
		return this.node;
    }

    /**
     * Tells whether this application is based on Download 
     * In Band (true) or Download out of Band and Update
     * Request (false).
     * @return the downloading mode
     */ 
    public boolean getDownloadInBand() 
	{
		return this.downloadInBand;
    }
}
