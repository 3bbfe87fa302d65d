/*
 * Builds the root URLs under which device and user content is published and offers file helpers
 * that copy, unzip, chmod and delete packages below the web server document root. Each setting is
 * read lazily from the twgConfig properties bundle through getTwgConfig, checked, and cached in a
 * static field, or in a two-element array when it depends on the devices flag. A field left or
 * reset to null counts as not yet read, so the next call reads the bundle again. evaluateRootURL
 * combines these settings into either a WebSeal junction URL or a direct web server URL, and the
 * URL helpers at the end build on that root. deployMetafile runs copyFile, unzipFile,
 * grantFolderPermissions and deleteFile in that order.
 */
package com.syrerio.dms.twg.api;

import com.syrerio.dms.common.CipherUtils;
import com.syrerio.dms.common.DMCommonException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASMessageLogger;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DepotUtils implements TWGAPIConstants, TWGDirConstants, DMRASConstants {
	public static final String COPYRIGHT = 
		"\n\n" +
		"Licensed Materials - Property of ExampleCo \n" +
        "<Leonardo program number> \n" +
        "(C)Copyright ExampleCo 2004, 2005 All Rights Reserved. \n" + 
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with ExampleCo.\n\n";
	
	/**
	 * Class name passed to every trace and message logger call as the source class.
	 */
	private static final String cvClassname = DepotUtils.class.getName();
	/**
	 * Bundle loaded on the first getTwgConfig call and shared by every later getter.
	 */
	private static PropertyResourceBundle twgConfigSingleton = null;
	private static String webserverProtocol = null;
	private static String webserverPort = null;
	private static String webserverDocRoot = null;
	private static String hostAddress = null;
	/**
	 * Holds the normalised text "TRUE" or "FALSE" rather than a boolean, so null can still mean
	 * "not read yet".
	 */
	private static  String[] webSealEnabled = new String[2];
	private static String webSealProtObjSpace = null;
	private static String[] websealHostName = new String[2];
	private static String[] websealProtocol = new String[2];
	private static String[] websealPort = new String[2];
	private static String[] websealMountPoint = new String[2];
	private static String[] rootURL = new String[2];
	private static String pdAdminUserid= null;
	private static String pdAdminPw = null;
	private static URL pdConfigFile = null;

	/**
	 * ResourceBundle.getBundle throws MissingResourceException when no twgConfig bundle can be
	 * found, and that exception is not caught here.
	 */
	public static PropertyResourceBundle getTwgConfig() throws TWGAPIException {
		if (twgConfigSingleton == null) {
			twgConfigSingleton = (PropertyResourceBundle)ResourceBundle.getBundle("twgConfig");
			if (twgConfigSingleton == null || twgConfigSingleton.getKeys() == null) { throw new TWGAPIException("MissingInputParameters","twgMsgs", (Exception) null); }
		}
		return twgConfigSingleton;
	}

	/**
	 * PropertyResourceBundle.getString throws the unchecked MissingResourceException for an absent
	 * key; this getter and the next two do not catch it, so it reaches the caller.
	 */
	public static String getWebserverProtocol() throws TWGAPIException {
		if (webserverProtocol == null) {
			webserverProtocol = getTwgConfig().getString("WEB_SERVER_PROTOCOL");
			if (webserverProtocol == null) { throw new TWGAPIException("MissingWebserverProtocol","twgMsgs", (Exception) null); }
		}
		
		return webserverProtocol;
	}

	public static String getWebserverPort() throws TWGAPIException {
		if (webserverPort == null) {
			webserverPort = getTwgConfig().getString("WEB_SERVER_PORT");
			if (webserverPort == null) { throw new TWGAPIException("MissingWebserverPort","twgMsgs", (Exception) null); }
		}
		
		return webserverPort;
	}

	public static String getWebserverDocRoot() throws TWGAPIException {
		if (webserverDocRoot == null) {
			webserverDocRoot = getTwgConfig().getString("WEB_SERVER_DOC_ROOT");
			if (webserverDocRoot == null) { throw new TWGAPIException("WebServerDocRootMissing","twgMsgs", (Exception) null); }
		}
		
		return webserverDocRoot;
	}

	/**
	 * A configured TWG_HOSTNAME wins; any exception while reading it, including a missing key,
	 * falls back to the local host's IP address text, and only a failure of that lookup is
	 * reported.
	 */
	public static String getHostAddress() throws TWGAPIException {
		if (hostAddress == null) {
		    try {
				hostAddress = getTwgConfig().getString("TWG_HOSTNAME");
		    } catch (Exception e) {
				try {
				    hostAddress = InetAddress.getLocalHost().getHostAddress();
				} catch (UnknownHostException badHostEx) {
				    throw new TWGAPIException("MissingTWGhostname","twgMsgs",badHostEx);
				}
		    }
		}
		return hostAddress;
	}

	
	/**
	 * Returns true only for TRUE in any letter case; a missing key throws, while a blank or
	 * unexpected value is cached as FALSE, so "yes" yields false on this and every later call.
	 */
	public static boolean isWebSealEnabled(boolean devices) throws TWGAPIException {
		String valueRetrieved=null;		
		String key = devices ? "DEVICES_WEBSEAL_ENABLED" : "USERS_WEBSEAL_ENABLED";
		if (webSealEnabled[devices ? 0 : 1] == null) {
            valueRetrieved = null;
            
		    try{
			    valueRetrieved = getTwgConfig().getString(key);
		    } catch (MissingResourceException missResEx ) {
		        throw new TWGAPIException("MissingRequiredField","twgMsgs",key,missResEx);
		    }
		    
		    
		    // A blank value is treated as disabled without a trace message; only values other than
		    // TRUE or FALSE produce the debug message below.
		    if (valueRetrieved == null || valueRetrieved.trim().length() == 0){
		        webSealEnabled[devices ? 0 : 1] = "FALSE";
		    } else if (valueRetrieved.equalsIgnoreCase("TRUE") || valueRetrieved.equalsIgnoreCase("FALSE")){
		        // Stored upper-cased, so "true" is cached as "TRUE" and compared
		        // case-insensitively on return.
		        webSealEnabled[devices ? 0 : 1] = valueRetrieved.toUpperCase();
		    } else {
				webSealEnabled[devices ? 0 : 1] = "FALSE";
				DMRASTraceLogger.debug(524288L,cvClassname,"isWebSealEnabled",COMP_TWGAPI,"WebSeal Enables was specified with a wrong value, FALSE is assumed by default.");
		    }
		}
		return webSealEnabled[devices ? 0 : 1].equalsIgnoreCase("TRUE");
	}

	
	
	public static String getWebSealHostName(boolean devices) throws TWGAPIException{
		String key = devices ? "DEVICES_WEBSEAL_HOST_NAME" : "USERS_WEBSEAL_HOST_NAME";
		// Devices (slot 0) and users (slot 1) each keep their own cached value, as do the other
		// WebSeal getters and rootURL.
		if (websealHostName[devices ? 0 : 1] == null) {
		    try {
		        websealHostName[devices ? 0 : 1] = getTwgConfig().getString(key);
		        
		        // A blank host name is reset to null before throwing, so the next call reads the
		        // key again instead of returning an empty cached name.
		        if (websealHostName[devices ? 0 : 1].trim().length() == 0) {
		            websealHostName[devices ? 0 : 1] = null;
		            throw new TWGAPIException("MissingWebSealHostname","twgMsgs",(Exception) null);
		        }
		    } catch (MissingResourceException missResEx){
		        throw new TWGAPIException("MissingWebSealHostname","twgMsgs",missResEx);
		    }
		}
		return websealHostName[devices ? 0 : 1];		
	}
	
	
	/**
	 * Any value other than HTTP or HTTPS, compared without case, is replaced by "HTTP"; a valid
	 * value keeps its configured case, so "https" is returned as "https".
	 */
	public static String getWebSealProtocol(boolean devices) throws TWGAPIException{
	    String key = devices ? "DEVICES_WEBSEAL_PROTOCOL" : "USERS_WEBSEAL_PROTOCOL";
	    if (websealProtocol[devices ? 0 : 1] == null)
	    {
	        try {
	            websealProtocol[devices ? 0 : 1] = getTwgConfig().getString(key);
			
		        if (!websealProtocol[devices ? 0 : 1].equalsIgnoreCase("HTTP") && !websealProtocol[devices ? 0 : 1].equalsIgnoreCase("HTTPS")){
					DMRASTraceLogger.debug(524288L,cvClassname,"getWebSealProtocol",COMP_TWGAPI,"WebSealProtocol was specified with a wrong value, http is assumed by default.");
					websealProtocol[devices ? 0 : 1] = "HTTP";
		        }
	        }catch (MissingResourceException missResEx){
	            throw new TWGAPIException("MissingWebSealProtocol","twgMsgs",missResEx);
	        }
	    }
	    return websealProtocol[devices ? 0 : 1];
	}
	
	
	public static String getWebSealPort(boolean devices) throws TWGAPIException{
	    String key = devices ? "DEVICES_WEBSEAL_PORT" : "USERS_WEBSEAL_PORT";
	    
	    if (websealPort[devices ? 0 : 1] == null)
	    {
	        try{
	            websealPort[devices ? 0 : 1] = getTwgConfig().getString(key);
			 
	            // A blank port becomes null, which evaluateRootURL reads as "no port in the URL";
	            // because null is also the "not read" marker, the key is reread on every call.
	            if (websealPort[devices ? 0 : 1].trim().length() == 0 )	   {
					websealPort[devices ? 0 : 1] = null;
					DMRASTraceLogger.debug(524288L,cvClassname,"getWebSealPort",COMP_TWGAPI,"WebSealProtocol was blank, null is managed as default value.");
                }
	        } catch (MissingResourceException missResEx){
	            throw new TWGAPIException("MissingWebSealPort","twgMsgs",missResEx);
	        }
	    }
	    return websealPort[devices ? 0 : 1];
	}
	
	
	/**
	 * Takes the last path segment of the mount point after dropping one trailing slash, for
	 * example "/twg/devices/" becomes "/twg/devices" and then "devices"; a value without a slash
	 * is returned whole.
	 */
	public static String getWebSealJunction(boolean devices) throws TWGAPIException{
	    String webSealMountPoint = getWebSealMountPoint(devices);
	    if (webSealMountPoint == null) {
	        throw new TWGAPIException("MissingWebSealMountPoint","twgMsgs",(Exception) null);
	    }
	    
	    if (webSealMountPoint.endsWith("/"))
	        webSealMountPoint = webSealMountPoint.substring(0, webSealMountPoint.length()-1);
	    
	    // lastIndexOf returns -1 when no slash is left, and adding 1 then makes the substring
	    // start at index 0.
	    return webSealMountPoint.substring(webSealMountPoint.lastIndexOf("/")+1);
	}

	/**
	 * A blank mount point is turned into null and traced, and getWebSealJunction then rejects it
	 * with MissingWebSealMountPoint.
	 */
	public static String getWebSealMountPoint(boolean devices) throws TWGAPIException{
	    String key = devices ? "DEVICES_WEBSEAL_MOUNT_POINT" : "USERS_WEBSEAL_MOUNT_POINT";
	    
	    if (websealMountPoint[devices ? 0 : 1] == null)
	    {
	        try{
	            websealMountPoint[devices ? 0 : 1] = getTwgConfig().getString(key);
			 
	            if (websealMountPoint[devices ? 0 : 1].trim().length() == 0) {
					websealMountPoint[devices ? 0 : 1] = null;
					DMRASTraceLogger.debug(524288L,cvClassname,"getWebSealMountPoint",COMP_TWGAPI,"WebSealMountPoint was blank, null is managed as default value.");
	            }
	        } catch (MissingResourceException missResEx){
	            throw new TWGAPIException("MissingWebSealMountPoint","twgMsgs",missResEx);
	        }
	    }
	    return websealMountPoint[devices ? 0 : 1];
	}

	
	/**
	 * A missing key throws MissingRequiredField; a blank value is returned as null and reread on
	 * every call.
	 */
	public static String getPdAdminUserid() throws TWGAPIException {
	    if (pdAdminUserid == null){
	        try {
	            pdAdminUserid = getTwgConfig().getString("PD_ADMIN_USERID");
			
	            if (pdAdminUserid.trim().length() == 0) {
	                pdAdminUserid = null;
	                DMRASTraceLogger.debug(524288L,cvClassname,"getPdAdminUserid",COMP_TWGAPI,"PdAdminUserId was blank, null is managed as default value.");
	            }
	        } catch (MissingResourceException missResEx) {
	            throw new TWGAPIException("MissingRequiredField","twgMsgs", "PD_ADMIN_USERID", missResEx);
	        }
	    }
	    return pdAdminUserid;
	}
	
	
	/**
	 * The value comes already decrypted from CipherUtils using the twgConfig bundle and the
	 * PD_ADMIN_PW key, and the decrypted text stays cached in this static field.
	 */
	public static String getPdAdminPw() throws TWGAPIException {
	    if (pdAdminPw == null) {
	        try {
	            pdAdminPw = CipherUtils.decryptPassword("twgConfig", "PD_ADMIN_PW");
	            
	            if (pdAdminPw.trim().length() == 0){
	                pdAdminPw = null;
	                DMRASTraceLogger.debug(524288L,cvClassname,"getPdAdminPw",COMP_TWGAPI,"PdAdminPw was blank, null is managed as default value.");
	            }
	        } catch (DMCommonException ex) {
	            throw new TWGAPIException("Error while retrieving the PD_ADMIN_PW",ex);
	        }
	    }
	    return pdAdminPw;
	}
	
	
	public static URL getPdConfigFile() throws TWGAPIException {
        if (pdConfigFile == null) {
            try {
                
                StringBuffer temp = new StringBuffer();
                String indicatedSubStr = "file:///";
                String returnedPDconfig = (getTwgConfig().getString("PD_CONFIG_FILE"));
                String stringURL = temp.append(indicatedSubStr).append(returnedPDconfig).toString();
                pdConfigFile = new URL(stringURL);
               
            } catch (Exception e) {
                throw new TWGAPIException("MissingRequiredField", "twgMsgs","PD_CONFIG_FILE", e);
            }
        }
        return pdConfigFile;
	}

	
	public static void copyFile(File sourceFile, File destDir)
    	throws TWGAPIException
    {
        Tracer tracer = (Tracer.getTracer(DepotUtils.class.getName(), "copyFile", COMP_TWGAPI));
		DMRASTraceLogger.debug(524288L,cvClassname,"copyFile",COMP_TWGAPI,"sourceFile="+sourceFile+", destDir="+destDir);
       	
        Utils.validateFileArgument("sourceFile", sourceFile, tracer);
        
        // The copy keeps the source's file name, and FileOutputStream replaces any existing file
        // of that name in destDir.
        File destFile = new File(destDir, sourceFile.getName());
        
        DMRASTraceLogger.debug(524288L,cvClassname,"copyFile",COMP_TWGAPI,"destination file "+destFile);        
        // If destDir is missing it is created first; when creation succeeds the chain goes on to
        // the isFile and canWrite checks, so a newly made directory is still tested for write
        // access.
        if(!destDir.exists() && !destDir.mkdirs()) {
        	DMRASMessageLogger.errorMsg(cvClassname,"copyFile","ErrorCreatingDirectory","twgMsgs", destDir);
        	throw new TWGAPIException("ErrorCreatingDirectory", (Exception) null);                	
        }
        else if(destDir.isFile()) {
            DMRASMessageLogger.errorMsg(cvClassname,"copyFile","DirectoryIsAFile","twgMsgs", destDir);
        	throw new TWGAPIException("DirectoryIsAFile", (Exception) null);                	
        }
        else if(!destDir.canWrite()) {
            DMRASMessageLogger.errorMsg(cvClassname,"copyFile","DirectoryNotWritable","twgMsgs", destDir);
        	throw new TWGAPIException("DirectoryNotWritable", (Exception) null);                	
        }

    	FileInputStream fis = null;
        FileOutputStream fos = null;
        // Both streams are closed in finally whether or not the copy fails; a failing close is
        // only traced, and tracer.exit runs only when the copy succeeds.
        try {
            
           fis = new FileInputStream(sourceFile);
           fos = new FileOutputStream(destFile);
                      
	       int oneChar;
	       byte[] buff = new byte[4096];
	       // read returns the number of bytes filled, so only that many bytes are written and a
	       // short final block is not padded.
	       while((oneChar = fis.read(buff)) != -1) {
	           fos.write(buff, 0, oneChar);
	       } 
	       fos.flush();     
		} 
		catch(Exception e) {
			DMRASMessageLogger.errorMsg(cvClassname,"copyFile","ErrorCopyingFile","twgMsgs");
			throw new TWGAPIException("ErrorCopyingFile",e);            
		}
		finally {
	        if(fis != null) {
	            try{ fis.close(); } catch(IOException ie) { tracer.exception(ie); }
	        }
	        if(fos != null) {
	            try{ fos.close(); } catch(IOException ie) { tracer.exception(ie); }
	        }
		}
	    tracer.exit();
    }
	
	
	/**
	 * The zip must already exist; a missing destDir is created, and every extracted path is
	 * checked by entryFile so that no entry can be written outside destDir.
	 */
	public static void unzipFile(File zipFile, File destDir)
    throws TWGAPIException {
    
	InputStream is = null;
	OutputStream os = null;
	DMRASTraceLogger.debug(524288L,cvClassname,"unzipFile",COMP_TWGAPI,"zipFile ="+zipFile);
	DMRASTraceLogger.debug(524288L,cvClassname,"unzipFile",COMP_TWGAPI,"destination dir ="+destDir);
	    		
	if (zipFile.exists()){
	    	        
		if(!destDir.exists() && !destDir.mkdirs()) {
	    	
	        DMRASMessageLogger.errorMsg(cvClassname,"unzipFile","ErrorCreatingDirectory","twgMsgs", destDir);
	    	throw new TWGAPIException("ErrorCreatingDirectory","twgMsgs",(Exception) null);                	    
		}
	    	
	}else {
	    DMRASMessageLogger.errorMsg(cvClassname,"unzipFile","FileDoesNotExist","twgMsgs", zipFile);
	    throw new TWGAPIException("FileDoesNotExist","twgMsgs",zipFile,null);
	}
	    
	ZipFile zf = null;
	    try {
	        zf = new ZipFile(zipFile);
	        Enumeration entries = zf.entries();
	        // Entries may carry a directory path: the parent folders are created first so that
	        // the unzipped content keeps the same structure as the archive.
	        
            while (entries.hasMoreElements()) {
               	ZipEntry en = (ZipEntry)entries.nextElement();

	           	// For an entry named "docs/img/a.png" the folder "docs/img" is created under
	           	// destDir before the file is written; an entry named "../x.txt" yields "..", which
	           	// entryFile rejects.
	           	if (en.getName().indexOf('/') != -1) {
	          		// Extract the directory name for the entry.
	          		final String dirName = en.getName().substring(0, en.getName().lastIndexOf('/'));
	          		// Now, create the subfolders of the tree structure.
					File subdir = entryFile(destDir, dirName);
					if(!subdir.exists() && !subdir.mkdirs()) {		        	
					    DMRASMessageLogger.errorMsg(cvClassname,"unzipFile","ErrorCreatingDirectory","twgMsgs", subdir);
					    deleteDirectory(subdir);
					    throw new TWGAPIException("ErrorCreatingDirectory","twgMsgs",subdir,null);                	    
					}
				}
	           	// a directory entry has no content to write
	           	if (en.isDirectory()) {
	           		continue;
	           	}
            
               	DMRASTraceLogger.debug(1048576L,cvClassname,"unzipFile",COMP_TWGAPI,"unzipping the entry "+en);
               	is = zf.getInputStream(en);
               	// The output path passes through entryFile again, so a file name that climbs out
               	// of destDir raises an IOException even when it has no slash.
               	os = new BufferedOutputStream(new FileOutputStream(entryFile(destDir, en.getName())));

               	int oneChar;
               	byte[] buff = new byte[4096];
               	while ((oneChar = is.read(buff)) != -1) {
               		os.write(buff, 0, oneChar);
               	}
               	os.flush();
               	os.close();           
           }
	    }
	    catch (IOException e) {
	    	DMRASMessageLogger.errorMsg(cvClassname,"unzipFile","ErrorUnzippingFile","twgMsgs");
	    	DMRASTraceLogger.debug(524288L,cvClassname,"unzipFile",COMP_TWGAPI,"Unzip Failed -> roolback of the previous operations");
	    	deleteDirectory(destDir);	        
	    	throw new TWGAPIException("ErrorUnzippingFile","twgMsgs",e);
	    }
	    finally{
	    	if(zf != null) {
	    		try { zf .close(); } catch(IOException ie) {DMRASTraceLogger.exception(cvClassname,"unzipFile",COMP_TWGAPI,ie);} 
	    	}
	    	if(is != null) {
	    		try { is.close(); } catch(IOException ie) {DMRASTraceLogger.exception(cvClassname,"unzipFile",COMP_TWGAPI,ie);} 
	    	}
	    	if(os != null) {
	    		try { os.close(); } catch(IOException ie) {DMRASTraceLogger.exception(cvClassname,"unzipFile",COMP_TWGAPI,ie);}
	    	}
	    }
	}

			
	/**
	 * Compares canonical paths so that ".." segments and symbolic links are resolved before
	 * testing whether the entry stays inside destDir.
	 */
	private static File entryFile(File destDir, String name) throws IOException {
		File target = new File(destDir, name);
		String base = destDir.getCanonicalPath();
		String path = target.getCanonicalPath();
		// The separator is added so that a base of "/srv/dep" does not accept "/srv/dep2/f", which
		// starts with the same characters but is a sibling folder.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!path.equals(base) && !path.startsWith(prefix)) {
			throw new IOException("Zip entry is outside of the target directory: " + name);
		}
		return target;
	}

	    /**
	     * The steps run in order because unzipFile reads the copy inside destDir and the copy is
	     * deleted only after extraction and the permission change; if the unzip fails, the whole
	     * destDir is already gone and the later steps are skipped.
	     */
	    public static void deployMetafile(String destDirName, File file, File destDir)
	        throws TWGAPIException
	    {      
	        // copy the file into the destination directory
	        copyFile(file, destDir);
	        String filePath = ""+destDir+"/"+file;
	        // keep a reference to the copied file
	        File copiedFile = new File(destDir, file.getName());
	        // unzip the file into the directory
	        unzipFile(copiedFile, destDir);
	        // change permission.
	        grantFolderPermissions(destDir);
	        // delete zip	        
	        deleteFile(copiedFile);
	    }
	    

		/**
		 * File.delete returns false both when the file cannot be removed and when it does not
		 * exist, so a missing file is reported as ErrorDeletingFile.
		 */
		public static void deleteFile(File file)
			throws TWGAPIException {
			
			DMRASTraceLogger.debug(524288L,cvClassname,"deleteFile",COMP_TWGAPI,"deleting "+file);	
			if(!file.delete()) {
				DMRASMessageLogger.errorMsg(cvClassname,"deleteFile","ErrorDeletingFile","twgMsgs");
				throw new TWGAPIException("ErrorDeletingFile","twgMsgs",(Exception) null);
			}	        	  		
		}
	
		
		/**
		 * Removes the tree depth first; a directory that does not exist is a no-op, and failures
		 * to delete single files are ignored until the final delete of the directory itself fails.
		 */
		public static void deleteDirectory(File deleteDir)
			throws TWGAPIException {       
			DMRASTraceLogger.debug(524288L,cvClassname,"deleteDirectory",COMP_TWGAPI,"deleting "+deleteDir);    
			if( deleteDir.exists() ) {
				File[] files = deleteDir.listFiles();
				boolean filesDeleted=false;
				for (int i=0; i < files.length; i++) {
					if (files[i].isDirectory()) deleteDirectory(files[i]);
					else {
						files[i].delete();			
						filesDeleted=true;
					}	
				}
				// System.gc runs only when at least one plain file was deleted in this directory,
				// before the directory itself is removed.
				if(filesDeleted) {
					System.gc();		
				}	
				// A failed final delete is logged as ErrorDeletingDirectory but raised as
				// ErrorDeletingFile.
				if(!deleteDir.delete()) {	        	
					DMRASMessageLogger.errorMsg(cvClassname,"deleteDirectory","ErrorDeletingDirectory","twgMsgs");
					throw new TWGAPIException("ErrorDeletingFile","twgMsgs",(Exception) null);
				}	        	  		
			}
		}
		
		/**
		 * The local variable starts as null on each call, so the value always comes from
		 * evaluateRootURL, which does the caching per devices flag.
		 */
		public static String getRootURL(boolean devices) throws TWGAPIException {
			String tempRootURL = null;
		   	if (tempRootURL == null) {
			    tempRootURL = evaluateRootURL(devices).toString();
		   	}
			return tempRootURL;
		}
		/**
		 * Applies mode 755 recursively: owner read, write and execute, group and others read and
		 * execute; on Windows, or when destDir is not a directory, nothing is done.
		 */
		public static void grantFolderPermissions(File destDir)
			throws TWGAPIException
		{
	        // change permission.
			Tracer tracer = (Tracer.getTracer(DepotUtils.class.getName(), "changePermissions", COMP_TWGAPI));
	        // os.name is matched by prefix, so any value beginning with "Windows" skips the chmod.
	        if (!System.getProperty("os.name").startsWith("Windows")) {
	            if(destDir.isDirectory()){
	                // grant read permissions recursively on the folder
	                String[] commandAsString = {"chmod","-R","755",destDir.getAbsolutePath()};
	                Runtime r = Runtime.getRuntime();
	                try {
	                    // exec starts chmod as a separate process; the method neither waits for it
	                    // nor checks its exit status, so only a failure to launch raises
	                    // TWGAPIException.
	                    r.exec(commandAsString);
	                    tracer.debug("Folder ", destDir, " has been SUCCESSFULLY granted recursivelly to all contained files.");	                
	                } catch (IOException e) {
	                    tracer.debug("FAILURE while granting ", destDir, " directory permission!");
	                    throw new TWGAPIException(e);
	                }
	            }	                            
	        }
	        tracer.exit();			
		}

		/**
		 * Each result ends with a slash, so callers can append relative paths without adding one.
		 */
		private static String evaluateRootURL(boolean devices) throws TWGAPIException {
			StringBuffer sbTmp = null;
		   	// The URL is built only once per devices flag; after a failure the slot stays null and
		   	// the next call tries again.
		   	if (rootURL[devices ? 0 : 1] == null) {
				sbTmp = new StringBuffer();

				try {
		            if (isWebSealEnabled(devices)){
		                sbTmp.append(getWebSealProtocol(devices)).append("://").append(getWebSealHostName(devices));
		                
		                if (getWebSealPort(devices) != null && !getWebSealPort(devices).trim().equals("80")){
		                    sbTmp.append(":").append(getWebSealPort(devices));
		                }
		                sbTmp.append("/").append(getWebSealJunction(devices)).append("/");
		            } else {
		                sbTmp.append(getWebserverProtocol()).append("://").append(getHostAddress());
		                if (!getWebserverPort().trim().equals("80")) {
		                    sbTmp.append(":").append(getWebserverPort());
		                }
		                sbTmp.append("/");
		            }
		            rootURL[devices ? 0 : 1] = sbTmp.toString();
				} 
		        catch (TWGAPIException twgae) {
		            DMRASMessageLogger.errorMsg(cvClassname,"evaluateRootURL","BadInputParameters","twgMsgs");
		            throw twgae;
		        }
			}
			
			return rootURL[devices ? 0 : 1];
		}

		/**
		 * The package must be a path ending in ".zip" in any case; a null or empty name for either
		 * argument throws FileIsNotValid.
		 */
		public static boolean includesFile(String file, String packageName)
		throws TWGAPIException {
			boolean fileFound = false;
	        
	        if (file == null || file.length() == 0)
	            throw new TWGAPIException("FileIsNotValid","twgMsgs",file,null);
	        
	        if (packageName == null || packageName.length() == 0 || !packageName.toLowerCase().endsWith(".zip"))
	            throw new TWGAPIException("FileIsNotValid","twgMsgs",file,null);
	        
	        ZipFile zf = null;
			try {
				zf = new ZipFile(packageName);
				Enumeration entries = zf.entries();
				while (entries.hasMoreElements() && !fileFound) {
					ZipEntry en = (ZipEntry)entries.nextElement();
						// Matching is by substring of the full entry name, so "a.txt" also matches
						// "dir/a.txt" and "data.txt"; the loop stops at the first match.
						if (en.getName().indexOf(file) >= 0)
							fileFound = true;	
				}
			} 
			catch (IOException e) {
				throw new TWGAPIException("ErrorUnzippingFile","twgMsgs",(Exception) null);
			}
			finally{
			    try { zf.close(); } catch(Exception io) { }
			}
			return fileFound;
		}
		
		/**
		 * For dev_id 42 and resourceType "img" this gives "twg/device/42/img", with no leading
		 * slash so it can follow a root URL that ends in one.
		 */
		public static String getDevResourceFolder(long dev_id, String resourceType) {
			StringBuffer sb = new StringBuffer();
			sb.append( "twg/device" ).append("/").append(dev_id).append("/").append(resourceType);
			
			return sb.toString();
		}

		public static String getDevFolder(long dev_id) {			
			StringBuffer sb = new StringBuffer();
			sb.append( "twg/device" ).append("/").append(dev_id);			
			return sb.toString();
		}
		
		public static String getDevResourceURL(long dev_id, String resourceType, String packageName) throws TWGAPIException {
			StringBuffer sb = new StringBuffer();
			sb.append(getRootURL(true)).append(getDevResourceFolder(dev_id, resourceType)).append("/").append(packageName);
			
			return sb.toString();
		}
		
		/**
		 * The package is copied into docRoot/destDirName, which copyFile creates if needed, and
		 * then that directory gets mode 755.
		 */
		public static void deployFileOnWebSrv(String destDirName, String packagePath)
			throws TWGAPIException
		{
		    File packageFile 			= null;
		    File packageDestinationDir 	= null;
		    File destinationFile 		= null;
		    String packageName 			= null;
	
		    packageFile = new File(packagePath);
		    packageName = packageFile.getName();
		    
		    String docRoot = DepotUtils.getWebserverDocRoot();

		    StringBuffer sb = new StringBuffer();
		    sb.append(docRoot).append(File.separator).append(destDirName);
		    packageDestinationDir = new File (sb.toString());
		    
		    destinationFile = packageDestinationDir; 
		    
		    
		    // publish the package: copy it onto the web server
		    DepotUtils.copyFile(packageFile, destinationFile);
		    DepotUtils.grantFolderPermissions(destinationFile);
		    
		    DMRASTraceLogger.debug(524288L,cvClassname,"publishFileOnWebSrv",COMP_TWGAPI,"The package has been deployied to "+sb);				 
		}

		/**
		 * A directory that still has content is deleted only when force is true; a path that is
		 * not a directory is only traced.
		 */
		public static void undeployDirectoryFromWebSrv(String directoryName, boolean force /*true if we must delete the directory though not empty*/)
		throws TWGAPIException
		{
			Tracer tracer = (Tracer.getTracer(DepotUtils.class, "undeployDirectoryFromWebSrv")) ;
			
			// the directory to delete lies below the web server document root
			File directoryToDelete = new File (getWebserverDocRoot(),directoryName);
			if(directoryToDelete.isDirectory()) {
				// listFiles returns null on an I/O error, which is treated here the same as an
				// empty directory.
				boolean empty = directoryToDelete.listFiles() == null || directoryToDelete.listFiles().length == 0;
				if(force || empty) {
					DepotUtils.deleteDirectory(directoryToDelete);
				}
			}
			else {
				tracer.debug("The ",directoryToDelete," is not a valid directory.");
			}
			tracer.debug("Directory ",directoryName," has been successfully deleted from the WebServer.");
			tracer.exit();		
		}

		/**
		 * Removes the whole destDirName directory under the document root, with everything in it,
		 * through deleteDirectory.
		 */
		public static void undeployFileFromWebSrv(String destDirName, String packagePath)
		throws TWGAPIException
		{
		    File packageFile 			= null;
		    File destinationFile 			= null;
		    String packageName 			= null;

		    packageFile = new File(packagePath);
		    packageName = packageFile.getName();
		    
		    File webServerRoot = new File(DepotUtils.getWebserverDocRoot());		
			destinationFile = new File (webServerRoot,destDirName);
	
		    DepotUtils.deleteDirectory(destinationFile);
		    
		    DMRASTraceLogger.debug(524288L,cvClassname,"undeployFileFromWebSrv",COMP_TWGAPI,"The package has been removed from "+destinationFile);					 
		}
		public static String getAbsoluteFileURL(boolean devices, String relativeURL) throws TWGAPIException {
			StringBuffer httpURL = new StringBuffer(getRootURL(devices));
			httpURL.append(relativeURL);
			return httpURL.toString(); 
		}
		
		public static String getRelativeUrl(boolean devices,String httpUrl) throws TWGAPIException {				
			String rootURL = getRootURL(devices);
			String realRemainder = null;		
			if (httpUrl.indexOf(getRootURL(devices)) == 0)
			    realRemainder = httpUrl.substring(rootURL.length());	
			else
			    realRemainder = httpUrl;
			return realRemainder;
		}
	}
