package com.ibm.osg.service.deviceagent.nativeinstall.watchdog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

public class BundleWatchDog implements BundleActivator, BundleListener, ServiceTrackerCustomizer {

    //  Context used to track changes.
    private BundleContext bundleContext;

    //	 Manifest values of the bundle being uninstalled
    private String propWatchFlag=null;
    private String propBundleName=null;
    private String propUninstlPgm=null;
    private String propRemoveFiles=null;

    // name fo manifest properties used to initilize this dogle
    // EDIT
    private static final String MANIFEST_PROP_CONTROL  = "controlBundle" ;
    private static final String MANIFEST_PROP_INSTALL  = "installPgm";
    private static final String MANIFEST_PROP_START    = "startPgm";
    private static final String MANIFEST_PROP_UNINSTL  = "uninstallPgm";
    private static final String MANIFEST_PROP_REMOVE   = "removeOnUninstall" ;
    private static final String MANIFEST_PROP_ZIPFILE  = "zipfileName";
    private static final String MANIFEST_PROP_BUNDLE   = "bundleName";
    private static final String MANIFEST_PROP_OUTPUT   = "outputPath";
    private static final String MANIFEST_PROP_WATCH    = "nativeInstallWatchDog";

    // name of ConfigurationAdmin service
    private static final String CMADMIN_CLASS = classForName("org.osgi.service.cm.ConfigurationAdmin").getName();
    
    // EDIT
    // names of configuration dictionary items 
    private static final String INSTALL_ID  = "DeviceID";
    private static final String FILES_ID    = "ProgramList" ;
    private static final String PGM_ID      = "UninstallPgm";
    private static final String REMOVE_ID   = "RemoveOnUninstall";
    private static final String INSTALL_KEY = "NativeInstallBundle/"+INSTALL_ID;
    private static final String FILES_KEY   = "NativeInstallBundle/"+FILES_ID;
    private static final String PGM_KEY     = "NativeInstallBundle/"+PGM_ID;
    private static final String REMOVE_KEY  = "NativeInstallBundle/"+REMOVE_ID;
    
    // EDIT
    // system configuration resource property name
    private static final String PROPERTY_NAME= "NativeInstallBundleSystem";
    
    // Possible states of the bundles 
    // EDIT variable names and content 
	private static final String BUNDLE_INSTALLED     = "done"; 
    private static final String BUNDLE_NOT_INSTALLED = "none";

    // Environment variables of the running system
    Properties systemVars = new Properties();

    /**	The Configuration Admin Service
     */
    ConfigurationAdmin cmSvc=null;  // configuration admin service
    
    /** This the the base Dictionary object that contains
     * all the fields and values
     */
    Dictionary configProperties=null;

    /**	This will be the ServiceTracker object used to track
     * 	the Configuration Admin Service
     */
    ServiceTracker configAdminTracker=null;

    protected ServiceRegistration registration;

    /** Load the environment variables, using "set" on Windows
     * 	and "env" elsewhere
     */      
    private void initSystemVars() {
    	Process p = null;
    	String line;
    	Runtime r = Runtime.getRuntime();
        String command = "env"; // command to print envriomemtn variables on unix
        
        String osName = System.getProperty ("os.name").toLowerCase();
        try {
            //  Windows
            if ((osName.indexOf ("windows") > -1) && (osName.indexOf ("windows 9") == -1)) {
                // Open command line and get variables.
                command = "cmd.exe /c set";
            } else if (osName.indexOf ("windows 9") > -1) {
                // Open command line and get variables.
                command = "command.com /c set";
            } 
            p = r.exec(command); 
            
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            
            String n,v;
            int eq;
            while ((line = in.readLine()) != null) {
            	eq = line.indexOf('=');
            	if (eq == -1) {
            		continue;
            	}
            	n=line.substring(0,eq);
            	v=line.substring(eq+1);
            	systemVars.setProperty(n, v);
            }
        } catch (Exception ioe) {
          //  do nothing
        } finally {
            if (p != null) {
                try {
                    p.getOutputStream().close();
                    p.getErrorStream().close();
                    p.getInputStream().close();
                } catch (IOException e) {
                }
            }
        }
    }
    private String getSystemVar(String inVar) {
    	int i,j;
    	int startFlag=0;
    	int endFlag=0;
    	String var=null;
    	String value=null;
    	String result=inVar;
    	String pre, post;

    	if (inVar == null) {
    		return inVar;
    	}
    	
    	if (inVar.length() == 0) {
    		return inVar;
    	} 
    	
    	// have we loaded our system vars
    	if (systemVars.size() == 0) {
    		initSystemVars();
    	}
    	
    	startFlag = inVar.indexOf("%");
    	if (startFlag == -1) { // not in string 
    		return inVar;
    	}
    	endFlag = inVar.substring(startFlag+1,inVar.length()).indexOf("%");
    	if (endFlag == -1) { // not in string 
    		return inVar;
    	} 
    	endFlag = endFlag + startFlag+1; // get flag relative to begining offset
    	var = systemVars.getProperty(inVar.substring(startFlag+1,endFlag));
    	if (var == null) {
    		return inVar.substring(0,endFlag+1) + getSystemVar(inVar.substring(endFlag+1));
    	}
    	pre = inVar.substring(0,startFlag);
    	post = inVar.substring(endFlag+1,inVar.length());
    	result = new StringBuffer(pre).append(var).append(post).toString();
    	if (result.indexOf("%") != -1) { // more variables in string 
    		result = getSystemVar(result); // enumerate all vars
    	}
    	return result;
    }

    /* remove the uninstalled files. */
    private void removeFile(String inFileName) {
    	String fl = inFileName;
    	// EDIT
    	// Use standard prefix
    	System.out.println(new StringBuffer().append(bundleContext.getBundle().getLocation()).append(": deleting: ").append(fl).toString());
    	try {
    		File f = new File(fl);
    		if (f.exists()) {
    			f.delete();
    		}
    	} catch (Exception exec_ex) {
    	}	    
    }
    private void removeFiles() {
    	if (propRemoveFiles.toLowerCase().equals("yes")) {
    		String fl = getDictionaryItem(FILES_KEY);
    		if (fl == null) {
    			return;
    		}
    		StringTokenizer tok = new StringTokenizer(fl,",");
    		
    		for (int i=0,cn=tok.countTokens();i<cn;i+=1){
    			removeFile(tok.nextToken());
    		}
    	}
    }
    
    private static void drain(final InputStream is) {
        Thread t = new Thread() {
            public void run() {
                byte[] buf = new byte[1024];
                try {
                    while (is.read(buf) != -1) {
                    }
                } catch (IOException e) {
                } finally {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    private void runPgm(String name,boolean wait) {
        Process p = null; 
        if (name != null) {
        	// EDIT
        	// Use Standard prefix string 
            System.out.println(new StringBuffer().append(bundleContext.getBundle().getLocation()).append(": exec: ").append(name).toString());
            String pgmOnly = new StringTokenizer(name," ").nextToken();
            try {
            	if (new File(pgmOnly).exists()) {
            		p=Runtime.getRuntime().exec(name);
            		p.getOutputStream().close();
            		drain(p.getInputStream());
            		drain(p.getErrorStream());
            		if (wait) {
            			p.waitFor(); // wait untill finished
            		}
            	} else {
            		// EDIT
            		// Use standard prefix 
                	System.out.println(new StringBuffer().append(bundleContext.getBundle().getLocation()).append(": program not found: ").append(pgmOnly).toString());
            		
            	}
            } catch (Exception exec_ex) {
            	// EDIT
            	// Use standard prefix
            	System.out.println(new StringBuffer().append(bundleContext.getBundle().getLocation()).append(": execScript error: ").append(exec_ex).toString());
            	exec_ex.printStackTrace();
            }
        }
    }
    /** 
	*	This does the actual uninstall.
	*/
    
    // EDIT
    // modify run script to uninstall your native code.
    // For us that just means us that run the uninstal program
    public void uninstallPackage() 
	{
		// Store the fact the the bundle is uninstalled in the config dictionary
		// EDIT
		System.out.println(new StringBuffer().append("Watchdog: ").append(propBundleName).append(": uninstalling" ).toString());

		runPgm(propUninstlPgm, true);
		removeFiles();		

        setDictionaryItem(INSTALL_KEY,BUNDLE_NOT_INSTALLED);
		System.out.println(new StringBuffer().append("Watchdog: ").append(propBundleName).append(": bundle uninstalled" ).toString());
	}
				
    /**
    *  This monitors for the the deviceAgent to uninstall.
    *  it runs the uninstall script that removes all the programs 
    */
    public void bundleChanged(BundleEvent bundleEvent)
    {
    	if (bundleEvent.getType() == BundleEvent.UNINSTALLED)
    	{
    		Bundle watchedBundle = bundleEvent.getBundle();
    		Dictionary props=watchedBundle.getHeaders();
    		try {
        		propWatchFlag = (String)props.get(MANIFEST_PROP_WATCH);
    			if (!propWatchFlag.equals("yes") ) {
    				return;
    			}
    			propBundleName = (String)props.get(MANIFEST_PROP_BUNDLE);
    			if (propBundleName == null) {
    				return;
    			}
    			propRemoveFiles = (String)props.get(MANIFEST_PROP_REMOVE);
    			if (propRemoveFiles == null) {
    				propRemoveFiles = "yes";
    			}
    			propUninstlPgm  = (String)props.get(MANIFEST_PROP_UNINSTL);
    			propUninstlPgm  = getSystemVar(propUninstlPgm);

    			// the bundle is uninstalled by the deviceagent because
    			// the device was uninstalled.
    			uninstallPackage();
    		}
    		catch (Exception e)
    		{
    			return;
    		}
    	}
    }

   
    /** The three procedures addingService(),modifiedService
     * removedServce() are called by the event 
     * tracker that monitors the Configuration Admin
     * service for registration, modification and 
     * unregistation.  Only addingService() stores the service.
    */
    public Object addingService(ServiceReference sr) {
    	ConfigurationAdmin svc=null;
    	String[] classList=(String[])sr.getProperty("objectClass");
        for (int i=0;i<classList.length;i++) {
        	if (classList[i].equals(CMADMIN_CLASS)) {
        		// Store to support return from addingService method
        		cmSvc = (ConfigurationAdmin)bundleContext.getService(sr);
        		svc=cmSvc; // so we can return
        	}
        }
        return svc;
    }
    public void modifiedService(ServiceReference sr, Object svc) {
    }
    public void removedService(ServiceReference sr, Object svc) {
    	if (svc == cmSvc) {
    		cmSvc = null;
    	}
    	bundleContext.ungetService(sr);
    }
 
    private void initDictionaryItem(String inResKey, String inKey,  String inDefValue) {
        if (configProperties.get(inKey) == null) {
        	try {
        		String proVal =  ((PropertyResourceBundle)ResourceBundle.getBundle(PROPERTY_NAME)).getString(inResKey);
        		configProperties.put(inKey,proVal);
        	} catch (Exception e) {
        		try {
        			configProperties.put(inKey,inDefValue);
        		} catch (Exception e1) {
        			System.out.println(new StringBuffer().append(bundleContext.getBundle().getLocation()).append("initDictionaryItem Exception").toString());
        			e.printStackTrace(System.out);
        		}
        	}
        }
    }
    
    /** initDictionary will initialize the configuration dictionary items,
     * from the system resource bundle or with default values.
     */
    private void initDictionary() {
    	// EDIT
    	initDictionaryItem(INSTALL_ID,INSTALL_KEY,BUNDLE_NOT_INSTALLED);
    	initDictionaryItem(FILES_ID,  FILES_KEY  ,"");
    	initDictionaryItem(PGM_ID   ,PGM_KEY     ,"");
    	initDictionaryItem(REMOVE_ID, REMOVE_KEY ,"yes");
    }
    
    /** The local procedure getDictionary() used the configuration admin
     *  service to get a refernce to the configuraiton dictionary.  The 
     *  field configProperties is updated.  This holds the 
     *  abstracted name and value for teh configuration item.
     */
    private void getDictionary() {
        Dictionary msg = null;
        try {
            configProperties = cmSvc.getConfiguration(propBundleName).getProperties();// bundleName
            if (configProperties == null) {

        		// It is possible to get back a null dictionary
        		configProperties = new Hashtable();
        		// It is our responsability to fill it
        		initDictionary();
        		setDictionary();

        	} 
		
        } catch (Exception e) {
            System.out.println(new StringBuffer().append(bundleContext.getBundle().getLocation()).append(": getDictionary exception").toString());
        	e.printStackTrace(System.out);
            configProperties = null;
            return;
        }
    }
    
	private void setDictionary() {

    	// Set the properties
    	Dictionary msg = null;
        try {
        cmSvc.getConfiguration(propBundleName).update(configProperties); // bundleName
        } catch (IOException e) {
            System.out.println(new StringBuffer().append(bundleContext.getBundle().getLocation()).append(": setDictionary Exception").toString());
        	e.printStackTrace(System.out);
            return;
        }
	}
	 
    private String getDictionaryItem( String value) {
		getDictionary();
		if (configProperties == null) {
			return null;
		}
		return (String)configProperties.get(value);
    }
    private void setDictionaryItem( String item, String value) {
        getDictionary();
        if (configProperties == null) {
            return;
        }
        configProperties.put(item, value);
        setDictionary();
    }
    
    /* 
     *  Try to get the Configuration Admin Service as
     *  a Service Tracked Object.  This is used to make
     *  sure that we stop tracking the object when the 
     *  services goes away.
     */
    public void start ( BundleContext context ) {
        this.bundleContext = context;
        configAdminTracker = new 
        		ServiceTracker(context, 
        				CMADMIN_CLASS, this);
        				configAdminTracker.open();
    	bundleContext.addBundleListener(this);
    	}
    public void stop ( BundleContext context) {}
    static Class classForName(String name) {
    	try {
    		return Class.forName(name);
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
    
}
