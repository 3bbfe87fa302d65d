/*
 * Installs a native program package carried inside an OSGi bundle, then installs a second control
 * bundle and uninstalls itself. On start the activator reads its manifest headers, expands %NAME%
 * environment references in the output path and program commands, and tracks ConfigurationAdmin.
 * The configuration, keyed by the bundleName header, records whether the install is done, which
 * files were extracted and the uninstall settings. The install runs on a separate thread: at once
 * if no prerequisite bundle was found through Import-Package, otherwise when that bundle's
 * UNINSTALLED event arrives. That thread extracts the embedded zip, runs the install program,
 * optionally deletes the extracted files, marks the configuration done, installs the control jar
 * and uninstalls this bundle.
 */
package com.ibm.osg.service.deviceagent.nativeinstall.commoninstall;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleException;
import org.osgi.framework.BundleListener;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

public class NativeInstallBundle implements BundleActivator, BundleListener, ServiceTrackerCustomizer {
	private  BundleContext        bc;
	/**
	 * Set once the install finishes or is found already done; volatile because the init thread
	 * writes it while bundleChanged reads it on a framework event thread.
	 */
	private  volatile boolean     doneFlag        = false;
	private  String propInstallPgm = null;
	private  String propUninstlPgm = null;
	private  String propStartPgm   = null;
	private  String propStopPgm   = null;
	private  String propRemoveFiles   = null;
	private  String propCleanupFiles = null;
	private  String propZipFileName = null;
	private  String propOutputPath = null;
	private  String propBundleName = null;
	private  String propControlJar = null;

	private  String propPreReq = null;
	/**
	 * Comma-terminated list of extracted file paths built by unzipFile and saved under FILES_KEY,
	 * e.g. "/opt/a/x,/opt/a/y,".
	 */
	private  String installedPrograms = "";
	/**
	 * Location of the bundle whose uninstall must come before this install; null means install
	 * right away.
	 */
	private  String preReqName = null;

	/**
	 * Manifest header names read in start.
	 */
	private  static final String MANIFEST_PROP_CONTROL = "controlBundle";
	private  static final String MANIFEST_PROP_INSTALL = "installPgm";
	private  static final String MANIFEST_PROP_UNINSTL = "uninstallPgm";
	private  static final String MANIFEST_PROP_START   = "startPgm";
	private  static final String MANIFEST_PROP_STOP    = "stopPgm";
	private  static final String MANIFEST_PROP_REMOVE  = "removeOnUninstall";
	private  static final String MANIFEST_PROP_CLEANUP  = "cleanupAfterInstall";
	private  static final String MANIFEST_PROP_ZIPFILE  = "zipfileName";
	private  static final String MANIFEST_PROP_BUNDLE  = "bundleName";
	private  static final String MANIFEST_PROP_OUTPUT  = "outputPath";

	private  static final String CMADMIN_CLASS  = org.osgi.service.cm.ConfigurationAdmin.class.getName();
	/**
	 * Resource bundle keys; each is paired with the matching *_KEY below, which names the property
	 * in the configuration.
	 */
	private static final String INSTALL_ID  = "DeviceID";
	private static final String FILES_ID    = "ProgramList";
	private static final String PGM_ID    = "UninstallPgm";
	private static final String REMOVE_ID    = "RemoveOnUninstall";
	private static final String CLEANUP_ID    = "CleanupAfterInstall";
	/**
	 * Configuration property keys; for example, INSTALL_KEY is "NativeInstallBundle/DeviceID" and
	 * holds BUNDLE_INSTALLED or BUNDLE_NOT_INSTALLED.
	 */
	private static final String INSTALL_KEY  = "NativeInstallBundle/" + INSTALL_ID;
	private static final String FILES_KEY    = "NativeInstallBundle/" + FILES_ID;
	private static final String PGM_KEY    = "NativeInstallBundle/" + PGM_ID;
	private static final String REMOVE_KEY    = "NativeInstallBundle/" + REMOVE_ID;
	private static final String CLEANUP_KEY    = "NativeInstallBundle/" + CLEANUP_ID;
	private static final String PROPERTY_NAME  = "NativeInstallBundleSystem";
	private static final String BUNDLE_INSTALLED = "done";
	private static final String BUNDLE_NOT_INSTALLED = "none";
	private static final String NATIVE_APP = "com.ibm.osg.service.deviceagent.nativeinstall";
	private static final String WATCH_DOG = "com.ibm.osg.service.deviceagent.nativeinstall.watchdog";

	private InputStream rfis;
	protected ServiceRegistration registration;
	/**
	 * Properties of this bundle's ConfigurationAdmin record; replaced on every getDictionary call.
	 */
	Dictionary cprops = null;
	ConfigurationAdmin cmSvc = null;
	ServiceTracker configAdminTracker = null;
	Thread initThread;
	/**
	 * Environment variables, filled lazily by initSystemVars the first time getSystemVar finds
	 * this empty.
	 */
	Properties systemVars = new Properties();
	
	/**
	 * Fills systemVars from the output of "env", or of "set" on Windows. Each line is split at its
	 * first '='. A line without '=' is skipped.
	 */
	private void initSystemVars() {
	   Runtime rundat = Runtime.getRuntime();
	   Process progdat;
	   String callstr = "env";
	   String osName = System.getProperty("os.name").toLowerCase();

       try {
	      // Windows NT-family names such as "windows xp" use cmd.exe, names containing "windows 9"
	      // use command.com, and any other OS runs env.
	      if (osName.indexOf("windows") > -1 && osName.indexOf("windows 9") == -1) {
			 callstr = "cmd.exe /c set";	 	 		
		  }
		  else if (osName.indexOf("windows 9") > -1) {
			 callstr = "command.com /c set";
		  }
		  // Any failure here is swallowed and leaves systemVars empty, so the next getSystemVar
		  // call tries again.
		  progdat = rundat.exec(callstr);
		  BufferedReader bReader = new BufferedReader(new InputStreamReader(progdat.getInputStream()));
  		  String line;

		  while((line = bReader.readLine()) != null) {
  		     int equalIndex = line.indexOf('=');
  		     if (equalIndex < 0) continue;
   		     String nam = line.substring(0,equalIndex);
   		     String val = line.substring(equalIndex + 1);
   		     systemVars.setProperty(nam, val);
  		  }
  		  bReader.close();
  		  // The child is reaped only after its output has been read to the end, so the reader loop
  		  // cannot stall on a full pipe.
  		  progdat.waitFor();
   		  return;
   	   }
       catch(Exception e) {}
       	   
	}
	
	
	
	/**
	 * Expands %NAME% references from systemVars, for example "%TEMP%\app" with TEMP=C:\tmp gives
	 * "C:\tmp\app". An unknown name is kept and later names are still expanded. A lone % returns
	 * the text unchanged from that point on.
	 * Null and empty input are returned as they are.
	 */
	private String getSystemVar(String var) {
	   int startVar = 0;
	   int endVar = 0;
	   
	   if (var == null) return var;
	   if (var.length() == 0) return var;
	   
	   // If the environment could not be read, this reload is retried on every call.
	   if (systemVars.size() == 0) {
	   	  initSystemVars();
	   }
	   
	   //get the index of the first %
	   startVar = var.indexOf("%");
	   
	   //if not found return
	   if (startVar == -1) {
	   	  return var;
	   }
	   
	   //look for a second %
	   endVar = var.substring(startVar + 1, var.length()).indexOf("%");
	   if (endVar == -1) {
	   	  return var;
	   }
	   
	   //get the end index
	   endVar += startVar + 1;
	   
	   //get the substring for the variable name
	   String value = systemVars.getProperty(var.substring(startVar + 1, endVar));
	   
	   if (value == null) {
	   	  // Keeps the unknown reference with both % signs and expands only the text after it, e.g.
	   	  // "%NOPE%/%HOME%" gives "%NOPE%/" plus the expanded rest.
	   	  return var.substring(0, endVar + 1) + getSystemVar(var.substring(endVar + 1));
	   }
	   
	   //recreate the cmd with the variable replaced
	   String outcmd = var.substring(0,startVar) + value + var.substring(endVar +1, var.length());
	   
	   
	   //look for other variables
	   if (outcmd.indexOf("%") != -1) {
	   	// The whole result is rescanned, so a % inside a substituted value is treated as the start
	   	// of another reference.
	   	outcmd = getSystemVar(outcmd);
	   }
	   
       //return the result	   
	   return outcmd;
	}
		
	/**
	 * Sleeps for delay seconds; an interrupt just ends the sleep early.
	 */
	private void mySleep(int delay) {
		try{
			Thread.currentThread().sleep(delay * 1000);
		}
    	catch(Exception e) {
    	}
	}
	
    public void bundleChanged(BundleEvent event) {       
       // The deferred install thread starts when the prerequisite bundle recorded in preReqName is
       // uninstalled.
       if(preReqName != null && event.getType() == BundleEvent.UNINSTALLED && event.getBundle().getLocation().equals(preReqName)) {
            System.out.println(event.getBundle().getLocation() + " UNINSTALLED");
            initThread.start();
       }
       
       // If this bundle is started again after the install is done, it removes itself rather than
       // installing again.
       if (event.getBundle() == bc.getBundle() && event.getType() == BundleEvent.STARTED && doneFlag == true) {
        	try {
         	   bc.getBundle().uninstall();
        	}
        	catch(BundleException e) {
               System.out.println("Bundle Exception" + e);
        	}
     	}
    }
    	
 
     
    /**
     * Called by configAdminTracker for each matching service; keeps the ConfigurationAdmin, loads
     * the configuration and returns null for any other class so the tracker does not track it.
     */
    public Object addingService(ServiceReference sr) {
       Object svc = null;
       String[] clazz = (String[])sr.getProperty(Constants.OBJECTCLASS);
  
       for (int i = 0; i < clazz.length; i++) {
          if (clazz[i].equals(CMADMIN_CLASS)) {   
             cmSvc = (ConfigurationAdmin)bc.getService(sr);
             getDictionary();
             svc = cmSvc;
          }
       }
       return svc;
    }   
    	
	public void modifiedService(ServiceReference sr, Object service) {
	}
	
	/**
	 * Drops the cached service when the tracked one goes away; getDictionary then waits on the
	 * tracker for a replacement.
	 */
	public void removedService(ServiceReference sr, Object svc) {
	   if (svc == cmSvc) cmSvc = null;
	   bc.ungetService(sr);
	}
	
	// Initialize a Dictionary item, use default if not in the resource bundle
	// sprParmId is the name of the resource parameter
	// cprKey is the key name of the Dictionary
	// dfVal is the default value
	private void initDictionaryItem(String sprParmId, String cprKey, String dfVal) {
	   String propVal = null;
	   
	   // Only a missing key is filled, so values already stored are kept; a value from the
	   // NativeInstallBundleSystem resource bundle wins over dfVal, and a missing bundle or key
	   // falls back to dfVal.
	   if (cprops.get(cprKey) == null) {
          try {
             PropertyResourceBundle bundle = (PropertyResourceBundle)ResourceBundle.getBundle("NativeInstallBundleSystem");
             propVal = bundle.getString(sprParmId);
             cprops.put(cprKey, propVal);
          }
          catch(Exception e) {
             try {
                //Exception so take the default
               cprops.put(cprKey, dfVal);
              }
              catch(Exception err) {
	              System.out.println(bc.getBundle().getLocation() + "initDictionaryItem Exception");
    	          e.printStackTrace(System.out);
  	          }
          }
       }
	}
	    	
	/**
	 * With these defaults a fresh configuration reads as not installed, no files, no uninstall
	 * program, remove on uninstall and no cleanup.
	 */
	private void initDictionary() {
       initDictionaryItem(INSTALL_ID, INSTALL_KEY, BUNDLE_NOT_INSTALLED);
       initDictionaryItem(FILES_ID, FILES_KEY, "");
       initDictionaryItem(PGM_ID, PGM_KEY, "");
       initDictionaryItem(REMOVE_ID, REMOVE_KEY, "yes");
       initDictionaryItem(CLEANUP_ID, CLEANUP_KEY, "no");
    }
	
	private void getDictionary() {    
       Configuration bcs = null;
       try {   
          // waitForService(0) blocks with no timeout until a ConfigurationAdmin is available.
          if (cmSvc == null) cmSvc = (ConfigurationAdmin)configAdminTracker.waitForService(0);
          // The bundleName header serves as the configuration PID, so bundles with the same value
          // share one record.
          bcs = cmSvc.getConfiguration(propBundleName);
          cprops = bcs.getProperties();
          
          //if this is the first install
          if (cprops == null) {
         	 cprops = new Hashtable();
         	 initDictionary();
         	 setDictionary();
          }
       }
       catch(Exception err) {
   	        System.out.println(bc.getBundle().getLocation() + ": getDictionary exception");
    	    err.printStackTrace(System.out);
       }
	}
	    	
	private void setDictionary() {
       Configuration bcs = null;
       try {
          bcs = cmSvc.getConfiguration(propBundleName);  
          // update stores the whole dictionary; cmSvc must already have been set by getDictionary.
          bcs.update(cprops);
       }
       catch(IOException err) {
   	        System.out.println(bc.getBundle().getLocation() + ": setDictionary Exception");
    	    err.printStackTrace(System.out);
       }
	}
	    	    	
    private String getDictionaryItem(String key) {
	    // Reloads from ConfigurationAdmin before each read, so the stored value is returned rather
	    // than a cached one.
	    getDictionary();
	    return (String)cprops.get(key);
    }
	    	    		           
    private void setDictionaryItem(String key, String value) {
       String lval = value;
       // Hashtable rejects null values, so null is stored as an empty string.
       if (value == null) lval = "";
       cprops.put(key, lval);
       setDictionary();
    }
    
    private void removeFile(String fname) {
       File fil;
       System.out.println(bc.getBundle().getLocation() + ": deleting: " + fname);
       try {
          fil = new File(fname);
          // Missing files are skipped and delete failures are ignored.
          if(fil.exists()) fil.delete();
       }
       catch(Exception e) {
       }	
    }
    
    private void removeFiles() {
       // Runs only when the cleanupAfterInstall header is "yes" in any letter case; the list comes
       // from the stored configuration, not from installedPrograms.
       if(!propCleanupFiles.toLowerCase().equals("yes")) return;
       String files = getDictionaryItem(FILES_KEY);
       // A trailing comma adds no empty token, so "/a,/b," deletes two files.
       StringTokenizer fnames = new StringTokenizer(files, ",");
       int count = fnames.countTokens();
       for(int x = 0; x < count; x++) {
          removeFile(fnames.nextToken());
       }
    }
        
    
	private void runPgm(String pgm){
	   Process proc;
       if(pgm == null) return;
	   System.out.println(bc.getBundle().getLocation() + ": exec: " + pgm);
	   // The first space-separated token is taken as the program path and must exist as a file,
	   // e.g. "/opt/app/setup.sh -q" checks /opt/app/setup.sh; the whole string is passed to exec.
	   StringTokenizer toker = new StringTokenizer(pgm, " ");
	   String pgmname = toker.nextToken();
	   try {
	      File fil = new File(pgmname);
	      if(fil.exists()) {
	         proc = Runtime.getRuntime().exec(pgm);
	         // Both output streams are read on their own threads so the child cannot block on a
	         // full pipe while waitFor waits.
	         drain(proc.getInputStream());
	         drain(proc.getErrorStream());
	      	 proc.waitFor();
	      }
	      else {
	      	System.out.println(bc.getBundle().getLocation() + ": program not found: " + pgmname);
	      }
	    }
	     catch(Exception e) {
	      	System.out.println(bc.getBundle().getLocation() + ": runPgm error: " + e);
	      	e.printStackTrace();
	     }
	}
	
	
	/**
	 * Reads and discards the stream to its end on a new thread, then closes it.
	 */
	private static void drain(final InputStream in) {
		new Thread() {
			public void run() {
				byte[] b = new byte[512];
				try { while (in.read(b) != -1) {} } catch (IOException e) {}
				try { in.close(); } catch (IOException e) {}
			}
		}.start();
	}
	
	/**
	 * Accepts only names that stay under the output path: "a/b.txt" passes, while "/etc/x", "C:\x"
	 * and "a/../b" fail; backslashes count as separators.
	 */
	private static boolean isRelativeEntryName(String name) {
		String n = name.replace('\\', '/');
		if (n.startsWith("/") || (n.length() > 1 && n.charAt(1) == ':')) return false;
		StringTokenizer tok = new StringTokenizer(n, "/");
		while (tok.hasMoreTokens()) {
			if (tok.nextToken().equals("..")) return false;
		}
		return true;
	}
	
	private void unzipFile() {
		byte[] buf = new byte[2048];
		InputStream fis = null;
		ZipInputStream zis = null;
		OutputStream fos;
		BufferedOutputStream bos = null;
		int len = 0;
		try {
			// The zip is read from this bundle's own resources under the zipfileName header.
			fis = this.getClass().getResourceAsStream("/" + propZipFileName);
			if(fis == null) {
   		   	   System.out.println(bc.getBundle().getLocation() + ": error null input stream:" + propZipFileName);
			   return;
			}
			zis = new ZipInputStream(fis);
			ZipEntry entry = null;
			
			// extract contents from the zip archive
			while ( (entry = zis.getNextEntry()) != null ) {
    		   System.out.println(bc.getBundle().getLocation() + " Installing: " + propOutputPath + entry.getName());
    		   // Entries with absolute or parent-relative names are skipped before any file or
    		   // directory is created.
    		   if (!isRelativeEntryName(entry.getName())) {
    		      System.out.println(bc.getBundle().getLocation() + ": skipping invalid entry name: " + entry.getName());
    		      continue;
    		   }
			 
			    // The output path is joined to the entry name with no separator, so it needs its
			    // own trailing one, e.g. "/opt/app/" plus "bin/run" gives "/opt/app/bin/run".
			    if( entry.isDirectory() ) {
			     //create dir			 
                 (new java.io.File(propOutputPath + entry.getName())).mkdirs();
              }
			
			else {
								
				// copy remaining bytes to a new file
				File outFile = new File(propOutputPath + entry.getName());
				if (outFile.getParentFile() != null) outFile.getParentFile().mkdirs();
				// An existing file is deleted first so the copy replaces it.
				if(outFile.exists()) outFile.delete();
				fos = new FileOutputStream(outFile);
				bos = new BufferedOutputStream(fos, buf.length);
				
				// zis.read returns -1 at the end of the current entry, so only this entry's bytes
				// are copied.
				while( ( len = zis.read( buf, 0, buf.length ) ) != -1 ) {
     				bos.write( buf, 0, len );
				}
					
			 	// close streams
				bos.flush();
				bos.close();
				bos = null;
				// Only files, not directories, go into the list later used for cleanup.
				installedPrograms = installedPrograms + propOutputPath + entry.getName() + ",";
				}
			}
			zis.close();
			// The list is saved once, after every entry has been extracted.
			setDictionaryItem(FILES_KEY, installedPrograms);
		} catch (Exception ze) {
		    ze.printStackTrace();
		    // Any failure is rethrown unchecked, so install stops before running the install
		    // program or marking itself done.
		    throw new RuntimeException(ze.toString());
       } finally {
		    try { if (bos != null) bos.close(); } catch (IOException e) {}
		    try { if (zis != null) zis.close(); } catch (IOException e) {}
       }
	}
	
	
    
    private void install() {
       // A stored "done" means an earlier start finished the install, so this start only removes
       // the bundle.
       if(getDictionaryItem(INSTALL_KEY).equals(BUNDLE_INSTALLED)) {
          System.out.println(bc.getBundle().getLocation() + ": bundle already installed");
          doneFlag = true;
          if(bc.getBundle().getState() == Bundle.ACTIVE) {
             try {
                bc.getBundle().uninstall();
             }
             catch(Exception err) {
                err.printStackTrace();
             }
          }
          return;
       }
       // The uninstall settings are saved before extraction begins.
       setDictionaryItem(PGM_KEY, propUninstlPgm);
       setDictionaryItem(REMOVE_KEY, propRemoveFiles);
       
       unzipFile();
       runPgm(propInstallPgm);
     
       removeFiles();

       // Marked done before the control jar is installed, so a later start skips extraction even
       // if the control jar install fails.
       setDictionaryItem(INSTALL_KEY, BUNDLE_INSTALLED); 		    
       //Install the second control Jar   	
       System.out.println(bc.getBundle().getLocation() + ": bundle installed");
       try {
          rfis = this.getClass().getResourceAsStream("/" + propControlJar);
          // The control jar comes from this bundle's resources and is installed under "smfbd:/"
          // plus its name, e.g. "smfbd:/control.jar".
          bc.installBundle("smfbd:/" + propControlJar, rfis);
       }
       catch(Exception e) {
          System.out.println(bc.getBundle().getLocation() +  ": exception");
          e.printStackTrace();
       }
       
       //Short delay after installing the control Jar
       mySleep(5);
       // Set before the state check so that a STARTED event seen later also makes bundleChanged
       // uninstall this bundle.
       doneFlag = true;
       
       //If this bundle is still active, uninstall it
       int x = bc.getBundle().getState();
       bc.getBundle();
       // Uninstalls itself only while ACTIVE; otherwise bundleChanged does it once the bundle
       // reports STARTED with doneFlag set.
       if(x == Bundle.ACTIVE) {
          try {
             bc.getBundle().uninstall();
          }
          catch(Exception err) {
	          System.out.println(bc.getBundle().getLocation() + ": init exception");
   	          err.printStackTrace();
          }
       }	   
    }
     
    private void preReqCheck() {
    	Bundle bundle;
    	if(propPreReq == null) return;
     	try {
           // Only the first occurrence of the native install package prefix in Import-Package
           // counts; with none there is no prerequisite.
           int i  =  propPreReq.indexOf(NATIVE_APP);
           if(i == -1) {
    	   	  preReqName = null;
              return;
           }
    	   // The package name runs up to the next comma, e.g.
    	   // "org.osgi.framework,com.ibm.osg.service.deviceagent.nativeinstall.app1" yields the
    	   // name ending in ".app1".
    	   StringTokenizer tok = new StringTokenizer(propPreReq.substring(i), ",");
    	   String bundleAct = tok.nextToken(); 
    	   Bundle bundles[] = bc.getBundles();
      		for (int x = 0; x < bundles.length; x++) {
    		   bundle = bundles[x];
    		   Dictionary props = bundle.getHeaders();
    		   String act = (String)props.get(Constants.BUNDLE_ACTIVATOR);
    		   if(act != null) {
    		      if(act.length() >= bundleAct.length()) {
    		         // A bundle matches when its activator class name begins with that package
    		         // name; each match overwrites preReqName, so the last one found wins.
    		         if(act.startsWith(bundleAct))  {
    		   	        preReqName = bundle.getLocation();
    		   	        // Watchdog bundles are never waited on, and a watchdog match also clears
    		   	        // any earlier match.
    		   	        if(preReqName.indexOf("NativeInstallWatchDog") != -1) preReqName = null;
    		   	        if(preReqName != null && preReqName.indexOf("NativeAppWatchDog") != -1) preReqName = null;
    		         }
    		      }
    		   }
         }
      }
		     	
    	catch(Exception e) {
      	   // Any error means no prerequisite, so the install starts at once.
      	   preReqName = null;
    	}
    }
   	

    public void start(BundleContext bct) {
       bc = bct;
       try {
       	  bc.addBundleListener(this);
	      Dictionary props = bc.getBundle().getHeaders();
          propBundleName = (String)props.get(MANIFEST_PROP_BUNDLE);
          propControlJar = (String)props.get(MANIFEST_PROP_CONTROL);
          propZipFileName = (String)props.get(MANIFEST_PROP_ZIPFILE);
          propInstallPgm = (String)props.get(MANIFEST_PROP_INSTALL);
          propUninstlPgm = (String)props.get(MANIFEST_PROP_UNINSTL);
          propRemoveFiles = (String)props.get(MANIFEST_PROP_REMOVE);
          // Defaults are remove on uninstall, no cleanup after install and an empty output path,
          // which makes extracted paths relative to the working directory.
          if(propRemoveFiles == null) propRemoveFiles = "yes";
          propCleanupFiles = (String)props.get(MANIFEST_PROP_CLEANUP);
          if(propCleanupFiles == null) propCleanupFiles = "no";
          propStartPgm = (String)props.get(MANIFEST_PROP_START);
          propStopPgm = (String)props.get(MANIFEST_PROP_STOP);
          propOutputPath = (String)props.get(MANIFEST_PROP_OUTPUT);
          if(propOutputPath == null) propOutputPath = "";
          
          // Expands %NAME% references; program headers that are absent stay null.
          propOutputPath = getSystemVar(propOutputPath);
          propInstallPgm = getSystemVar(propInstallPgm);
          propUninstlPgm = getSystemVar(propUninstlPgm);
          propStartPgm = getSystemVar(propStartPgm);
          propStopPgm = getSystemVar(propStopPgm);
          
          propPreReq = (String)props.get("Import-Package");
          // Must follow the Import-Package read; it sets preReqName, which decides below whether
          // the install starts now.
          preReqCheck();
          
          rfis = this.getClass().getResourceAsStream("/" + propControlJar);
          // The tracker calls addingService, which loads the configuration; install also waits on
          // this tracker through getDictionary.
          configAdminTracker = new ServiceTracker(bc, CMADMIN_CLASS, this);
          configAdminTracker.open();
        }
   	    catch(Exception e) {
          System.out.println(bc.getBundle().getLocation() + ": exception");
          e.printStackTrace();
        }
        ComponentInit cinit = new ComponentInit();
        initThread = new Thread(cinit);
        // With a prerequisite present, the thread stays unstarted until bundleChanged sees that
        // bundle uninstalled.
        if(preReqName == null) initThread.start();
    }
     
	class ComponentInit implements Runnable {
       public void run() {
          // Runs on its own thread so start returns without waiting on ConfigurationAdmin or the
          // install program.
          install();
       }
     }

    /**
     * Stopping takes no action; a running install thread keeps going.
     */
    public void stop(BundleContext bct) {
    }

}
