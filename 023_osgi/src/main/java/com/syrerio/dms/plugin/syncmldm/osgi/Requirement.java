package com.syrerio.dms.plugin.syncmldm.osgi;

import java.util.ArrayList;

/**
 * superclass for stuff like "I need a service whose name is foo" or "I need package com.foo.bar with 
 * version less than w2 and greater than or equal to w1"
 * 
 * 
 */
public abstract class Requirement {
    /**
     * Subclasses are used as HashMap keys in PrereqResolutionStage, so their equals and hashCode
     * decide which requirements merge into one entry.
     */
    static final String copyright = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /**
     * This method is used to discover what bundles can fulfill this requirement
     * 
     * @param bundleCache cache of known bundles
     * @param fullyQualifiedJavaClassNameOfDeviceClass class name of the device class
     * 
     * @return bundles fulfilling this requirement
     */
    public abstract ArrayList getBundlesFulfillingRequirement(OSGiBundleCache bundleCache, String fullyQualifiedJavaClassNameOfDeviceClass);
}
