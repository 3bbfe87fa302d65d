// Stand-in for the device agent platform's start, which no registry serves: starts the OSGi framework found on the class path (Apache Felix) and installs and starts the bundle jars it is given.
package com.ibm.osg.service.osgiagent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public class AgentLauncher {

    /**
     * Starts a framework that keeps its bundles under storage. The native install bundles log
     * through org.osgi.service.log, which the system bundle exports from the class path.
     */
    public static Framework launch(File storage) throws Exception {
        Map config = new HashMap();
        config.put(Constants.FRAMEWORK_STORAGE, storage.getAbsolutePath());
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.osgi.service.log;version=1.3");
        FrameworkFactory factory = ServiceLoader.load(FrameworkFactory.class).iterator().next();
        Framework framework = factory.newFramework(config);
        framework.start();
        return framework;
    }

    /**
     * Usage: AgentLauncher storageDir bundle.jar... ; installs every jar first, then starts them
     * in the order given, and runs until the framework stops.
     */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.out.println("usage: AgentLauncher <storage directory> <bundle jar>...");
            System.exit(1);
        }
        Framework framework = launch(new File(args[0]));
        List bundles = new ArrayList();
        for (int i = 1; i < args.length; i++) {
            bundles.add(framework.getBundleContext().installBundle(new File(args[i]).toURI().toString()));
        }
        for (int i = 0; i < bundles.size(); i++) {
            Bundle bundle = (Bundle) bundles.get(i);
            System.out.println("starting " + bundle.getLocation());
            bundle.start();
        }
        framework.waitForStop(0);
    }
}
