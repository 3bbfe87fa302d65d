/*
 * Reads ECU hardware and download properties, plus the bundle name and version, from the bundle's
 * manifest headers when the bundle starts. It then registers the activator instance itself as the
 * ECU update service, passing those headers as the service properties. The getters return the
 * cached header values, which are null until start runs or when a header is absent.
 */
package com.ibm.osg.service.deviceagent.ecuinstall;

import com.ibm.osg.service.ecu.ECUUpdateService;

import java.io.InputStream;
import java.util.Dictionary;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Bundle activator that reads the ECU properties from the bundle manifest
 * and registers itself as an ECUUpdateService.
 */

public class ECUInstallBundle implements BundleActivator, ECUUpdateService {
	private BundleContext bc = null;
	private ServiceRegistration ecuServiceRegistration = null;
	private static final String ecuServiceClass = "com.ibm.osg.service.ecu.ECUUpdateService";

	private String propHWVersion;
	private String propHWType;
	private String propDownload;
	private String propSoftwareName;
	private String propSoftwareVersion;

	private static final String MANIFEST_PROP_ECU_HW_TYPE = "ECU_HW_TYPE";
	private static final String MANIFEST_PROP_ECU_HW_VERSION = "ECU_HW_VERSION";
	private static final String MANIFEST_PROP_ECU_DOWNLOAD = "ECU_DOWNLOAD";
	private static final String MANIFEST_PROP_ECU_BUNDLEID = "ECU_BUNDLEID";

	public String getHWType() {
		return propHWType;
	}

	public String getHWVersion() {
		return propHWVersion;
	}
	public String getDownloadFileName() {
		return propDownload;
	}
	public String getSoftwareName(){
		return propSoftwareName;
	}
	public String getSoftwareVersion() {
		return propSoftwareVersion;
	}
	public InputStream getDownload() {
		// The leading slash makes the resource name absolute from the class loader root rather
		// than relative to this class's package.
		return this.getClass().getResourceAsStream("/"+propDownload);	
	}

	public void start(BundleContext bc) {
		java.util.Dictionary headers;
		this.bc =bc;

		try{
			headers = bc.getBundle().getHeaders();
			// read dictionary for my ECU_XXX properties
			propHWType			= (String) headers.get(MANIFEST_PROP_ECU_HW_TYPE);
			propHWVersion		= (String) headers.get(MANIFEST_PROP_ECU_HW_VERSION);
			propDownload		= (String) headers.get(MANIFEST_PROP_ECU_DOWNLOAD);
			// These are standard OSGi manifest headers, so the software identity comes from the
			// bundle's own metadata.
			propSoftwareName 	= (String) headers.get("Bundle-Name");
			propSoftwareVersion = (String) headers.get("Bundle-Version");

			// register this bundle as an ECU update service
			ecuServiceRegistration = bc.registerService(ecuServiceClass, this, headers);
		} catch (Exception e ) {
			// Any failure is only logged, so the bundle still starts, possibly unregistered and
			// with some fields unset.
			System.out.println(bc.getBundle().getLocation() + ": exception");
			e.printStackTrace();
		}
	}

	/**
	 * Nothing is unregistered here because the OSGi framework unregisters a bundle's services when
	 * the bundle stops.
	 */
	public void stop(BundleContext context) {
	}
}
