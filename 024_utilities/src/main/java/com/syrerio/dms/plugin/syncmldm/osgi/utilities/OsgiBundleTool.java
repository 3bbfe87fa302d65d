/*
 * Reads an OSGi bundle jar from a URL and records it as a software package for device management.
 * fetchAndParse opens the jar, copies its manifest's main attributes (plus those of
 * META-INF/SYSTEMBUNDLE.MF when no Bundle-Name is declared), reads resource requirements from
 * META-INF/IVERES.XML, and splits the package and service headers into lists. The result goes into
 * the osgiBundleInfo field and into the inherited softwarePackageInfo map. A later createSoftware
 * call reads both of these and hands them to OsgiDatabaseAPI, so fetchAndParse must run first on
 * the same instance. main runs this same sequence from command-line arguments.
 */
package com.syrerio.dms.plugin.syncmldm.osgi.utilities;

import com.syrerio.dms.dmserver.DeviceManagementException;
import com.syrerio.dms.dmserver.SoftwareTypePackageParser;
import com.syrerio.dms.plugin.syncmldm.osgi.OSGiBundleInfo;
import com.syrerio.dms.plugin.syncmldm.osgi.OSGiPackage;
import com.syrerio.dms.plugin.syncmldm.osgi.OSGiService;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class OsgiBundleTool extends SoftwareTypePackageParser
{

	/**
	 * Gives both the default software type used by performMainProcessing and the package name
	 * shown in its usage message; subclasses can override it to handle another package type.
	 */
	protected String getExpectedTypeOfPackage()
	{
		return "OSGiBundle";
	}

	
	/**
	 * Set by fetchAndParse and read by both createSoftware overloads, so it stays null until a
	 * fetch has succeeded on this instance.
	 */
	private OSGiBundleInfo osgiBundleInfo = null;

	/**
	 * Set from the server's settings (EDMS_DISABLE_OSGI_CHECKSUMS_ON_BUNDLE_REGISTRATION_AND_DOWNLOAD);
	 * true turns off the checksums of bundles at registration and download.
	 */
	private static boolean disableOSGiChecksumsOnBundleRegistrationAndDownload = false;

	/**
	 * Static, so the value applies to every instance in the JVM.
	 */
	public static void setDisableOSGiChecksumsOnBundleRegistrationAndDownload(boolean disable)
	{
		disableOSGiChecksumsOnBundleRegistrationAndDownload = disable;
	}

	
	/**
	 * Command-line entry: exits with status 1 after printing usage, or with status 2 on any
	 * failure.
	 */
	public static void main(String[] argv) 
	{ 
		OsgiBundleTool osgiBundleTool = new OsgiBundleTool();
		osgiBundleTool.performMainProcessing( argv );
    }
	
	/**
	 * Defines the main processing that is done for this bundle tool.
	 * @param argv
	 */
	protected void performMainProcessing( String[] argv )
	{
		try
		{
			// The URL plus at least two more arguments are needed, for example "-t type"; with two
			// or fewer, usage is printed and the JVM exits.
			if (argv.length <= 2)
			{
				System.err.println(this.getClass().getName() + " <url of " + getExpectedTypeOfPackage() + " on application server> <-t softwareType> <-u userID> <-p password> <-d names of device classes to which package applies>");
				System.exit(1);
			}
			
			super.urlOfSoftwarePackage = new URL(argv[0]);
	
			ArrayList deviceClassNames = new ArrayList();
			
			String softwareType = getExpectedTypeOfPackage();
			String userID = null;
			String password = null;
			
			// Each option is a dash and one letter, followed by its values up to the next argument
			// starting with "-". For example, "-d A B -u bob" gives device classes [A, B] and user
			// bob.
			for (int argumentNumber = 1; argumentNumber < argv.length; argumentNumber++)
			{
				DMRASTraceLogger.debug( this, "performMainProcessing", DMRASConstants.COMP_PLUGINS, "Argument number ="+argumentNumber);
				String argument = argv[argumentNumber];
				DMRASTraceLogger.debug( this, "performMainProcessing", DMRASConstants.COMP_PLUGINS, "Argument ="+argument);
	
				// A value with no option before it, or a longer flag such as "-td", stops the run
				// with an exception.
				if (!argument.startsWith("-") || (argument.length() != 2))
				{
					throw new Exception("InvalidArgument "+argument);
				}
	
				// Lowercasing makes "-T" the same as "-t".
				argument = argument.toLowerCase();
				char command = argument.charAt(1);
				ArrayList commandArguments = new ArrayList();
				for (int commandArgumentNumber = argumentNumber + 1; commandArgumentNumber < argv.length; commandArgumentNumber++)
				{
					String commandArgument = argv[commandArgumentNumber];
	
					if (commandArgument.startsWith("-"))
						break;
	
					commandArguments.add(commandArgument);
					DMRASTraceLogger.debug( this, "performMainProcessing", DMRASConstants.COMP_PLUGINS, "Adding commandArgument "+commandArgument);
					// Moves the outer index past the values taken here, so the outer loop resumes
					// at the next option.
					argumentNumber = commandArgumentNumber;
				}
				if (commandArguments.isEmpty())
				{
					throw new Exception("AHH - ENTER COMMAND ARGUMENT for command "+command);
				}
				
				// A repeated -t, -u or -p keeps the value from its last use, while -d values
				// accumulate. Unknown letters are accepted but ignored.
				switch (command)
				{
					case 't':
						softwareType = (String) commandArguments.get(0);
						break;
	
					case 'u':
						userID = (String) commandArguments.get(0);
						break;
	
					case 'p':
						password = (String) commandArguments.get(0);
						break;
	
					case 'd':
						deviceClassNames.addAll( commandArguments );
						break;
	
					default :
						break;
				}
	
			}
			
			StringBuffer sb = new StringBuffer();
			sb.append("\nSoftwareType = "+softwareType);
			sb.append("\nURL =" + super.urlOfSoftwarePackage);
			sb.append("\nDeviceClassNames = "+deviceClassNames);
			sb.append("\nUserID = "+userID);
			// Only a mask is logged, never the password itself.
			sb.append("\npassword = "+(password == null ? null : "********"));
			
			DMRASTraceLogger.debug( this, "performMainProcessing", DMRASConstants.COMP_PLUGINS, sb.toString() );
			
			fetchAndParse( softwareType, super.urlOfSoftwarePackage, userID, password );
			// Empty, so the info gathered by fetchAndParse is stored without changes.
			HashMap updatedValues = new HashMap();
			
			createSoftwareForDeviceClassNames(updatedValues, deviceClassNames);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
			DMRASTraceLogger.exception( this, "performMainProcessing", DMRASConstants.COMP_PLUGINS, e );
			
			System.exit(2);
		}

	}
		
	/**
	 * Returns the inherited softwarePackageInfo map filled from the bundle's manifest, keyed
	 * SW_NAME, SW_VERSION, SW_DESCRIPTION, ERROR_MESSAGE, ADDITIONAL_INFO and SW_TYPE.
	 */
	public HashMap fetchAndParse( String softwareTypeName, URL theUrlOfSoftwarePackage, String userID, String password ) throws DeviceManagementException
	{
		DMRASTraceLogger.entry( this, "fetchAndParse", DMRASConstants.COMP_PLUGINS );

		// Stored before fetching, so the inherited URL field is updated even if the fetch then
		// fails.
		super.urlOfSoftwarePackage = theUrlOfSoftwarePackage;
		
		
		try
		{
			// The inherited helper builds the URL that is actually read from the given
			// credentials, while the stored package URL stays the one passed in.
			URL urlToFetch = generateURLWithUserAuthenticationInformationAsNeeded(theUrlOfSoftwarePackage, userID, password);
			
			osgiBundleInfo = fetchBundleInfoFromURL(urlToFetch);
						
			// Bundle-Name is always present here because fetchBundleInfoFromURL falls back to the
			// URL. Bundle-Description may be absent, which puts null under SW_DESCRIPTION.
			super.softwarePackageInfo.put( "SW_NAME", osgiBundleInfo.getGeneralAttributes().get("Bundle-Name"));
			super.softwarePackageInfo.put( "SW_VERSION", osgiBundleInfo.getGeneralAttributes().get("Bundle-Version"));
			super.softwarePackageInfo.put( "SW_DESCRIPTION", osgiBundleInfo.getGeneralAttributes().get("Bundle-Description"));
			super.softwarePackageInfo.put( "ERROR_MESSAGE", "" );
			super.softwarePackageInfo.put( "ADDITIONAL_INFO", osgiBundleInfo.getGeneralAttributes().toString() );

			super.softwarePackageInfo.put( "SW_TYPE", softwareTypeName );
			
			DMRASTraceLogger.debug( this, "fetchAndParse", DMRASConstants.COMP_PLUGINS, "softwarePackageInfo = "+softwarePackageInfo);
		}
		catch (Exception e)
		{
			DMRASTraceLogger.exception( this, "fetchAndParse", DMRASConstants.COMP_PLUGINS,e );
			e.printStackTrace();
			// Any failure becomes a DeviceManagementException carrying only the message text; the
			// original exception is not attached as a cause.
			throw new DeviceManagementException( e.getLocalizedMessage() );
		}

		return softwarePackageInfo;
	}

	
	/**
	 * Stores the previously fetched bundle information in the database.
	 * @return Long: id returned by the database layer
	 */
	public Long createSoftware( HashMap inputValues, ArrayList jobClassIDs ) throws DeviceManagementException
	{
		DMRASTraceLogger.entry( this, "createSoftware", DMRASConstants.COMP_PLUGINS );
		Long returnValue = null;

		// The caller's edits, such as a changed name or version, are merged into
		// softwarePackageInfo before the values are read back for storage.
		super.updateSoftwarePackageInfoWithChangedValues(inputValues);
		
		try
		{
			// Uses the osgiBundleInfo kept from the last fetchAndParse call on this instance.
			returnValue = storeBundleInfoInDatabase(osgiBundleInfo, jobClassIDs,
				(String) softwarePackageInfo.get("SW_NAME"),
				(String) softwarePackageInfo.get("SW_VERSION"),
				(String) softwarePackageInfo.get("SW_DESCRIPTION"),
	    		super.urlOfSoftwarePackage, (String) softwarePackageInfo.get("SW_TYPE"));	
		}
		catch (Exception e)
		{
			DMRASTraceLogger.exception(this, "createSoftware", DMRASConstants.COMP_PLUGINS, e);

			throw new DeviceManagementException( e.getLocalizedMessage() );
		}

		return returnValue;	
	}


	/**
	 * Stores the previously fetched bundle information in the database.
	 * @return Long: id returned by the database layer
	 */
	protected Long createSoftware( HashMap updatedValues, ArrayList deviceValues, String deviceAttribute ) throws DeviceManagementException
	{
		DMRASTraceLogger.debug( this, "createSoftware", DMRASConstants.COMP_PLUGINS, "" );

		Long returnValue = null;

		// Same flow as the job-class overload, but the target is given as a list of values for one
		// device attribute.
		super.updateSoftwarePackageInfoWithChangedValues(updatedValues);
		
		try
		{
			returnValue = storeBundleInfoInDatabase(osgiBundleInfo, deviceValues, deviceAttribute,
				(String) softwarePackageInfo.get("SW_NAME"),
				(String) softwarePackageInfo.get("SW_VERSION"),
				(String) softwarePackageInfo.get("SW_DESCRIPTION"),
	    		super.urlOfSoftwarePackage, (String) softwarePackageInfo.get("SW_TYPE"));	
		}
		catch (Exception e)
		{
			DMRASTraceLogger.exception(this, "createSoftware", DMRASConstants.COMP_PLUGINS, e);
			
			throw new DeviceManagementException( e.getLocalizedMessage() );
		}

		return returnValue;	
	}


	/**
	 * Stores the previously fetched bundle information for the named device classes, or for
	 * every device class of the software type when none is named.
	 * @return Long: id returned by the database layer
	 */
	protected Long createSoftwareForDeviceClassNames( HashMap updatedValues, ArrayList deviceClassNames ) throws DeviceManagementException
	{
		// The names are matched against the DEVICE_CLASS_NAME attribute.
		return createSoftware( updatedValues, deviceClassNames, "DEVICE_CLASS_NAME" );
	}


	/**
	 * Builds a new OSGiBundleInfo from the jar's manifests and entries; the local variable shadows
	 * the field, which only fetchAndParse assigns.
	 */
	protected OSGiBundleInfo fetchBundleInfoFromURL(URL urlOfBundle) throws IOException
	{
		DMRASTraceLogger.debug( this, "fetchBundleInfoFromURL", DMRASConstants.COMP_PLUGINS, "Look at it go" );
		OSGiBundleInfo osgiBundleInfo = new OSGiBundleInfo();
		
		// Wraps the bundle URL as "jar:<bundle url>!/", so the JarURLConnection points at the
		// whole archive rather than at one entry.
		URL u = new URL("jar", "", urlOfBundle+"!/");

	    JarURLConnection uc = (JarURLConnection)u.openConnection();
	    uc.setAllowUserInteraction(true);
	    // Not the JVM's cached copy of an earlier read of this URL: a bundle replaced there is read anew
	    uc.setUseCaches(false);
	    
	    
	    // Get a JarFile object that lets us access Manifest.
	    Manifest manifest;
	
	    JarFile jarFile = uc.getJarFile();
	    manifest = jarFile.getManifest();
		Attributes mainAttributes = manifest.getMainAttributes();
	    Set keySet = mainAttributes.keySet();
	    Iterator keys = keySet.iterator();
	    while (keys.hasNext())
	    {
	    	Object key = keys.next();
			// Keys are stored by their header text, for example "Bundle-Version".
			osgiBundleInfo.addGeneralAttribute(key.toString(), mainAttributes.get(key).toString());
		}
	    
	    if (mainAttributes.getValue("Bundle-Name") == null)
	    {
	    	// Try to get SYSTEMBUNDLE.MF when the manifest has no bundle name
	    	try
	    	{
    			// If the entry is absent, getJarEntry returns null and the toString on the next
    			// line throws. The catch below then logs it and the attributes stay as read from
    			// the main manifest.
    			JarEntry SYSTEMBUNDLE_MF_JarEntry = jarFile.getJarEntry("META-INF/SYSTEMBUNDLE.MF");
    			DMRASTraceLogger.debug( this, "fetchBundleInfoFromURL", DMRASConstants.COMP_PLUGINS, "Entry = "+SYSTEMBUNDLE_MF_JarEntry.toString());
    			
    			JarFile bundle = uc.getJarFile();
	    		DMRASTraceLogger.debug( this, "fetchBundleInfoFromURL", DMRASConstants.COMP_PLUGINS, "JarFile = "+bundle);
	    		
	    		InputStream systembundleInputStream = bundle.getInputStream(SYSTEMBUNDLE_MF_JarEntry);
	    		
	    		Manifest mf;
	    		try
	    		{
	    			mf = new Manifest(systembundleInputStream);
	    		}
	    		finally
	    		{
	    			systembundleInputStream.close();
	    		}
	    		
	    	    Attributes systembundleAttributes = mf.getMainAttributes();
	    		
	    	    Set systembundleKeySet = systembundleAttributes.keySet();
	    	    Iterator systembundleKeys = systembundleKeySet.iterator();
	    	    while (systembundleKeys.hasNext())
	    	    {
	    	    	Object key = systembundleKeys.next();
	    	    	DMRASTraceLogger.debug( this, "fetchBundleInfoFromURL", DMRASConstants.COMP_PLUGINS, "key = "+key);
	    			// Added after the main manifest's attributes, so how a repeated key resolves
	    			// depends on addGeneralAttribute.
	    			osgiBundleInfo.addGeneralAttribute(key.toString(), systembundleAttributes.get(key).toString());
	    		}
	    	
	    	}
	    	catch (Exception e)
	    	{
	    		DMRASTraceLogger.debug( this, "fetchBundleInfoFromURL", DMRASConstants.COMP_PLUGINS, "Exception getting SYSTEMBUNDLE.MF file: "+e);
	    	}
	    }
	    
	    // Read the required resources from META-INF/IVERES.XML, if present
	    HashMap resources;
	    try
	    {
			// A missing entry, an XML parse failure or a value that is not a number all land in
			// the catch and leave resources empty. Requirements already added before the failure
			// stay in osgiBundleInfo.
			JarEntry IVERES_XML_JarEntry = jarFile.getJarEntry("META-INF/IVERES.XML");
			DMRASTraceLogger.debug( this, "fetchBundleInfoFromURL", DMRASConstants.COMP_PLUGINS, "Entry = "+IVERES_XML_JarEntry.toString());
			
			JarFile bundle = uc.getJarFile();
			DMRASTraceLogger.debug( this, "fetchBundleInfoFromURL", DMRASConstants.COMP_PLUGINS, "JarFile = "+bundle);
			
			InputStream requiredResourcesInputStream = bundle.getInputStream(IVERES_XML_JarEntry);
			try
			{
		    	ResourceParser resourceParser = new ResourceParser(requiredResourcesInputStream);
				resources = resourceParser.GetResources();
			}
			finally
			{
				requiredResourcesInputStream.close();
			}
			
	    	Set resourceNamesSet = resources.keySet();
	    	Iterator resourceNames = resourceNamesSet.iterator();
	    	while (resourceNames.hasNext())
	    	{
	    		Object resourceName = resourceNames.next();
				// Long.decode accepts decimal, hex and octal, so "0x10" gives 16 and "010" gives
				// 8.
				osgiBundleInfo.addResourceRequirement(resourceName.toString(), Long.decode(resources.get(resourceName).toString()));
			}
		}
	    catch (Exception e)
	    {
	    	DMRASTraceLogger.debug( this, "fetchBundleInfoFromURL", DMRASConstants.COMP_PLUGINS, "No IVERES.XML file" );
			// From here on, resources is only used for logging; the requirements live in
			// osgiBundleInfo.
			resources = new HashMap();
		}
		
		DMRASTraceLogger.debug( this, "fetchBundleInfoFromURL", DMRASConstants.COMP_PLUGINS, "****Resources = "+resources);
		DMRASTraceLogger.debug( this, "fetchBundleInfoFromURL", DMRASConstants.COMP_PLUGINS, "*****DONE WITH NTWRK******");
		
		// With no Bundle-Name in either manifest, the bundle URL becomes its name and "unknown"
		// its version, so the name and version put into softwarePackageInfo are never null.
		if (!osgiBundleInfo.getGeneralAttributes().containsKey( "Bundle-Name" ))
		{
			osgiBundleInfo.addGeneralAttribute("Bundle-Name", urlOfBundle.toString());
			osgiBundleInfo.addGeneralAttribute("Bundle-Version", "unknown");
		}
		
		String unparsedImportPackages = (String) osgiBundleInfo.getGeneralAttributes().get("Import-Package");
		String unparsedExportPackages = (String) osgiBundleInfo.getGeneralAttributes().get("Export-Package");
		String unparsedImportServices = (String) osgiBundleInfo.getGeneralAttributes().get("Import-Service");
		String unparsedExportServices = (String) osgiBundleInfo.getGeneralAttributes().get("Export-Service");
		
		StringBuffer sb = new StringBuffer();
		sb.append("\n************************************unparsedExportPackages = "+unparsedExportPackages);
		sb.append("\n************************************unparsedImportPackages = "+unparsedImportPackages);
		sb.append("\n************************************unparsedImportServices = "+unparsedImportServices);
		sb.append("\n************************************unparsedExportServices = "+unparsedExportServices);
		
		DMRASTraceLogger.debug( this, "fetchBundleInfoFromURL", DMRASConstants.COMP_PLUGINS, sb.toString() );
		
		// Absent headers give null here; the parsers then add nothing and leave the lists as they
		// are.
		parsePackages(unparsedImportPackages, osgiBundleInfo.getImportPackages());
		parsePackages(unparsedExportPackages, osgiBundleInfo.getExportPackages());
		parseServices(unparsedImportServices, osgiBundleInfo.getImportServices());
		parseServices(unparsedExportServices, osgiBundleInfo.getExportServices());
		
		return osgiBundleInfo;
	}

	protected Long storeBundleInfoInDatabase(OSGiBundleInfo osgiBundleInfo, ArrayList deviceValues, String deviceAttribute, 
			String softwarePackageName, String softwarePackageVersion, String softwarePackageDescription, URL urlOfBundle, String softwareType) throws Exception
	{

		// Passes the inherited urlOfSoftwarePackage field to the database, not the urlOfBundle
		// parameter.
		return OsgiDatabaseAPI.storeBundleInfoInDatabase(osgiBundleInfo, deviceValues, deviceAttribute, 
				softwarePackageName, softwarePackageVersion, softwarePackageDescription, super.urlOfSoftwarePackage, softwareType);
	}

	protected Long storeBundleInfoInDatabase(OSGiBundleInfo osgiBundleInfo, ArrayList jobClassIDs, 
			String softwarePackageName, String softwarePackageVersion, String softwarePackageDescription, URL urlOfBundle, String softwareType) throws Exception
	{
		return OsgiDatabaseAPI.storeBundleInfoInDatabase(osgiBundleInfo, jobClassIDs, 
				softwarePackageName, softwarePackageVersion, softwarePackageDescription, urlOfBundle, softwareType);
	}
	
	// Parse the specified string containing packages and add OSGiPackage objects corresponding
	// to each different package within it.
	private void parsePackages(String unparsedPackages, ArrayList results_osgiPackages)
	{
		DMRASTraceLogger.debug( this, "parsePackages", DMRASConstants.COMP_PLUGINS, "unparsedPackages = "+unparsedPackages );
		if (unparsedPackages != null)
		{
			// StringTokenizer skips empty items between adjacent commas, and an item holding only
			// spaces trims to "" and yields no package.
			StringTokenizer packagesTokenizer = new StringTokenizer(unparsedPackages, ",");
			while (packagesTokenizer.hasMoreTokens())
			{
				String unparsedPackage = packagesTokenizer.nextToken().trim();
				DMRASTraceLogger.debug( this, "parsePackages", DMRASConstants.COMP_PLUGINS, "Unparsed Package = "+unparsedPackage );

				// Each comma item is split on ";" as name, then version clause. A further segment is
				// read as another package name unless it holds "=", so "a;specification-version=1;b"
				// yields packages a (version 1) and b (version ""), and "a;specification-version=1;x=y"
				// yields package a alone.
				StringTokenizer packageTokenizer = new StringTokenizer(unparsedPackage, ";");
				while (packageTokenizer.hasMoreTokens())
				{
					String packageName = packageTokenizer.nextToken().trim();
					DMRASTraceLogger.debug( this, "parsePackages", DMRASConstants.COMP_PLUGINS, "Package Name = "+packageName );
					// A segment containing "=" is never a package name, so a leading attribute
					// such as "version=1" produces nothing.
					if (packageName.indexOf('=') >= 0)
						continue;

					String packageVersion = "";
					try
					{
						// Always takes the next segment as the version clause. For "a;b", the
						// segment b is taken as the version clause, has no "=", and the second
						// nextToken throws, so a gets version "" and b is lost.
						String unparsedPackageVersion = packageTokenizer.nextToken().trim();
						DMRASTraceLogger.debug( this, "parsePackages", DMRASConstants.COMP_PLUGINS, unparsedPackageVersion );

						StringTokenizer packageVersionTokenizer = new StringTokenizer(unparsedPackageVersion, "=");
						while (packageVersionTokenizer.hasMoreTokens())
						{
							String versionIndicator = packageVersionTokenizer.nextToken().trim();
							// Any key's value becomes the version, not just specification-version;
							// other keys are only logged differently.
							packageVersion = packageVersionTokenizer.nextToken().trim();

							if (versionIndicator.equalsIgnoreCase("specification-version"))
							{
								DMRASTraceLogger.debug( this, "parsePackages", DMRASConstants.COMP_PLUGINS, "Found spec version ="+packageVersion );
							}
							else
							{
								DMRASTraceLogger.debug( this, "parsePackages", DMRASConstants.COMP_PLUGINS, "******************************************************Something hosed - spec version ="+packageVersion );
							}
						}
					}
					catch (NoSuchElementException e)
					{
					}
		    		// Added without checking for duplicates, so a package listed twice appears
		    		// twice.
		    		results_osgiPackages.add(new OSGiPackage(packageName, packageVersion));
				}
			}
		}
	}
	
	// Parse the specified string containing services and add OSGiService objects corresponding
	// to each different service within it.
	private void parseServices(String unparsedServices, ArrayList results_osgiServices)
	{
		DMRASTraceLogger.debug( this, "parseServices", DMRASConstants.COMP_PLUGINS, "" );
		if (unparsedServices != null)
		{
			StringTokenizer servicesTokenizer = new StringTokenizer(unparsedServices, ",");
			while (servicesTokenizer.hasMoreTokens())
			{
				String service = servicesTokenizer.nextToken().trim();
				DMRASTraceLogger.debug( this, "parseServices", DMRASConstants.COMP_PLUGINS, service );
		   		// One OSGiService per comma item, with no duplicate check. An item of only spaces
		   		// gives a service named "".
		   		results_osgiServices.add(new OSGiService(service));
			}
		}
	}
}
