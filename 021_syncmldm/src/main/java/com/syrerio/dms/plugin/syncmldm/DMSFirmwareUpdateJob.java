/*
 * Deploys the files of a software package list to an OMA DM device, one file at a time, in a
 * two-step exchange driven by the device's replies. init reads the package URL from the job
 * parameters, opens the application list and calls step1, which loads the first file and queues a
 * command from the device object's get handler for the application's node. process reads the
 * Results and Status replies. They decide whether the node and its PkgName, PkgVersion and PkgData
 * leaves get Add or Replace commands, and step2 then queues those commands through sendFile. A
 * success status on the PkgData leaf runs step1 again, so loadNextFile walks the files in order.
 * File bytes are cached under a key made from the package URL and the two indexes, and failures
 * are recorded on the shared device object's job status fields.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlItem;
import com.ibm.syncml.core.SmlResults;
import com.ibm.syncml.core.SmlStatus;
import com.ibm.syncml.subdtds.SmlMetInf;
import com.ibm.syncml.util.BASE64Encoder;
import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.plugin.base.DeviceClassException;
import com.syrerio.dms.plugin.base.SwdPackageFileException;
import com.syrerio.dms.plugin.syncmldm.util.Cache;
import com.syrerio.dms.plugin.syncmldm.util.CacheException;
import com.syrerio.dms.plugin.syncmldm.util.SimpleFileCache;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMConstants;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMUtil;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class DMSFirmwareUpdateJob extends DMSJob
{
   static final String copyright = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";
   
   //-------------------------------------------------------------------------
   //  CACHING
   //-------------------------------------------------------------------------
   
   /**
    * Add objects to the cache from calls to loadFile(). Objects in this
    * cache are plain byte arrays, but the cache methods use
    * java.lang.Object instead to give the cache implementation flexibility in
    * handling the data.
    */
   public Object putCache(Object url, Object file, long fileSize)
       throws CacheException {
      // loadFile stores entries under the package URL followed by the application and file
      // indexes, for example "u[0][1]" for file 1 of application 0. A CacheException thrown here
      // is caught there and only traced.
      return fileCache.put(url, file, fileSize);
   }

   /**
    * Get entries from the entity cache used to hold deployment package
    * contents. The cache is populated by calls to putCache().
    */
   public Object getCache(Object url) {
      return fileCache.get(url);
   }
   /**
    * Created for each job instance, and used only through putCache and getCache.
    */
   private Cache fileCache = new SimpleFileCache();
  
   //end caching stuff
   //-------------------------------------------------------------------------
   	
	static final String URI_LEAF_PKG_NAME = "PkgName";
	/**
	 * The three leaf names are appended to the application node to build target URIs, and they are
	 * matched against child names in node-format Results to decide between Add and Replace.
	 */
	static final String URI_LEAF_PKG_VERSION = "PkgVersion";
	static final String URI_LEAF_PKG_DATA = "PkgData";
	private Vector invTablesToGet = new Vector();
	private SyncMLDMDeviceObject deviceObject;
	private SyncMLDMApplicationList sal = null;
	/**
	 * A value of -1 in both indexes means no file has been loaded yet, and loadNextFile relies on
	 * that to pick (0,0) first.
	 */
	private int applIndex = -1;
	private int fileIndex = -1;
	private String putFileName;
	/**
	 * Bytes of the current file, filled only for in-band applications and read by
	 * processApplication.
	 */
	private byte[] jobData = null;
	private String salURL;
	/**
	 * 0 before the first step1, 1 while waiting for the reply to the node query, and 2 once the
	 * Add/Replace commands have been queued. process branches on this value.
	 */
	private int step = 0;
	
	/**
	 * Each flag being true means sendFile uses Add for that node. step1 resets all four to true,
	 * and process sets them to false when the device shows the node already exists.
	 */
	private boolean addPkgNode = true;
	private boolean addPkgNameNode = true;
	private boolean addPkgVersionNode = true;
	private boolean addPkgDataNode = true;
	
	
	
		/**
		 * The first argument is cast, so anything that is not a SyncMLDMDeviceObject fails here
		 * with ClassCastException.
		 */
		public DMSFirmwareUpdateJob(Object deviceObject, DeviceJob dj)
	{
		super( dj );		
		this.deviceObject = (SyncMLDMDeviceObject) deviceObject;
		DMRASTraceLogger.debug(this, "ctor", 
			DMRASConstants.COMP_PLUGINS, "OMA DM DMSFirmwareUpdateJob with DMS JobID=" + dj.getSubmittedJobID());
	}
	
	public void init()
	{
		DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "OMA DM DMSFirmwareUpdateJob init");
			
	    String pkg = null;
	    Hashtable parms = getJobParameters();

	    try
	    {
	    	// An empty parameter table and a missing package URL both fail with the same key.
	    	if (parms.size() == 0)
	    		throw new BadParamException( "DYM6474E_NO_JOB_PARMS");
	    	pkg = (String)parms.get("DMS__URL_OF_SOFTWARE_PACKAGE");
	    	if (pkg == null)
	    		throw new BadParamException( "DYM6474E_NO_JOB_PARMS");
	    	DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "*** URL = " + pkg );
			
	        // A DeviceClassException from opening the list or loading the first file becomes a
	        // cannot-read error that carries the package URL.
	        try {
	            setApplicationList(pkg);
	            step1();	
	        } catch (DeviceClassException e) {
	            DMRASTraceLogger.exception(this, "init", DMRASConstants.COMP_PLUGINS, e);
	            throw new BadParamException( "DYM6455E_CANNOT_READ_URL_P", pkg);
	        }
	        
	    	//if any bad params throw the BadParamException
	    }
    // Handle errors and populate the job status
	    catch (BadParamException e)
	    {
	    // The failure is stored on the device object rather than thrown, so init returns normally
	    // and the caller must read jobStatusCode.
	    deviceObject.jobStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
	    deviceObject.jobStatusMsg = e.key();
	    deviceObject.jobStatusParams = e.params();
	    DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "Bad params, job failed. Key = '"
                   	+ deviceObject.jobStatusMsg + ", param = "
                   	+ ((deviceObject.jobStatusParams.length > 0) 
                   		? deviceObject.jobStatusParams[0] : "(null)"));
	    return;
	    }
	    
	}
	
	   /**
    	 * Return the tree URI of an interior node.
    	 */

    	private String buildTreeUri(String interiorNodeName) {
        	// With one argument the node name is returned unchanged. With a leaf, a slash joins
        	// them, so "A" and "PkgName" give "A/PkgName".
        	StringBuffer finalURI = new StringBuffer();
        	finalURI.append(interiorNodeName);
        	return finalURI.toString();
    	}

	private String buildTreeUri(String interiorNodeName, String leafNodeName) {
        	StringBuffer finalURI = new StringBuffer();
        	finalURI.append(interiorNodeName).append("/").append(leafNodeName);
        	return finalURI.toString();
    	}
	
	
	
	/**
	 * Picks how the current file is sent. In-band "b64", or in-band "bin" on an XML session, is
	 * base64-encoded and sent as a string with format "b64". Other in-band formats are sent as raw
	 * bytes. Out-of-band sends the package URI as text instead.
	 */
	private void processApplication()
	{
	  SyncMLDMDeviceObject dev = this.deviceObject;
	  StringBuffer sb = new StringBuffer();
	  sb.append("metaFormat = " + sal.getMetaFormat(applIndex));
	  sb.append("\nmetaType = " + sal.getMetaType(applIndex));
	  // When the list gives no URI, defaultURI supplies one. Job ID 42 and application 0 give
	  // "42_0".
	  sb.append("\nURI = " + sal.getURI(applIndex, defaultURI(applIndex)));
	  sb.append("\nnode = " + sal.getNode(applIndex));
	  
	    DMRASTraceLogger.debug(this, "init", 
                   	DMRASConstants.COMP_PLUGINS, sb.toString());
                   	
		if (sal.getDownloadInBand(applIndex) == true) {
			if (sal.getMetaFormat(applIndex).equals("b64") || 
			   (sal.getMetaFormat(applIndex).equals("bin") && dev.isXML() == true)) {
				
			    // base64 encode the binary data and send as a string
			    String jobData1 = new String (BASE64Encoder.encode(jobData));
			    sendFile(sal.getNode(applIndex), null, new String(jobData1), sal.getMetaType(applIndex), "b64");
			} else {
				sendFile(sal.getNode(applIndex), jobData, null, sal.getMetaType(applIndex), sal.getMetaFormat(applIndex));
			}	
				
		} else {
			// send the URI of the data instead of the data itself
			sendFile(sal.getNode(applIndex), null, sal.getURI(applIndex, defaultURI(applIndex)), "chr", sal.getMetaFormat(applIndex));
		}				
    }

	/**
	 * Resets all flags so each file starts by assuming nothing exists on the device, until the
	 * device's replies say otherwise.
	 */
	private void step1() throws BadParamException
	{
		this.step = 1;
		addPkgNode = true;
		addPkgNameNode = true;
		addPkgVersionNode = true;
		addPkgDataNode = true;
		
		try {
            // loadNextFile advances the indexes before the node query is built. If it throws, no
            // command is queued for that round.
            loadNextFile();
            addSyncMLDMCmd(SyncMLDMDeviceObject.getHandler.buildCmd(buildTreeUri(sal.getNode(applIndex))));
	        } 
        catch (DeviceClassException e) {
            // A file that exists but cannot be read fails the job
            if (applIndex < sal.applications.length)
                throw new BadParamException( "DYM6455E_CANNOT_READ_URL_P", salURL);
            // no further file could be loaded; nothing more to send
        }
	}
	
	private void step2() 
	{
	    this.step = 2;
	    processApplication();
	   }
	
	
	public void process(SmlCmd  cmd)
	{
	
        Enumeration e;
	    SmlStatus statusCmd;
	    Vector itemsList = null;
	    SmlItem item = null;
	    String source = null;
	    String token = null;
	    
		
		DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS,
	       "OMA DM DMSFirmwareUpdateJob process");
	       
	    int statusCode = SyncMLDMConstants.STATUS_OK;
		String statusData, targetURI, cmdRef;
		Vector targetURIList;
		
	    // Only Results and Status replies are handled, and other commands fall through untouched.
	    switch (cmd.getElementID()) {
             // If we get a Results, then we check the Meta info...if not present,
             // assume text
            case SmlElements.RESULTS:
                itemsList = ((SmlResults) cmd).getItemList();
                e = itemsList.elements();
                
                // Get the command level Meta info if it exists
           		SmlMetInf cmdMetInf = null;
                String cmdMetaFormat = null;
                String cmdMetaType = null;
                
                // Get the item level Meta info if it exists
        		SmlMetInf itemMetInf = null;
                String itemMetaFormat = null;
                String itemMetaType = null;
                PCData data = null;
                String dataValue = null;
                
                // Populate from Command Level
                if (((SmlResults) cmd).getMeta() == null)	{
                	cmdMetaFormat = "chr";
                	cmdMetaType = "text/plain";
                }
                else	{
					cmdMetInf = (SmlMetInf) ((SmlResults) cmd).getMeta().getContentAsSubDTD();
					
					if (cmdMetInf != null && cmdMetInf.getFormat() != null)	
						cmdMetaFormat = cmdMetInf.getFormat().getContentAsString();
					else 
						cmdMetaFormat = "chr";			
				
					if (cmdMetInf != null && cmdMetInf.getType() != null)	
						cmdMetaType = cmdMetInf.getType().getContentAsString();
					else 
						cmdMetaType = "text/plain";
				}
                
				while (e.hasMoreElements()) {
                    item = (SmlItem) e.nextElement();
                    dataValue = null;
					// Items without a Source are skipped entirely.
					if (item.getSource() != null)	{
                        source = item.getSource().getLocURI().getContentAsString();
						
						// populate from Item level
						if (item.getMeta() == null)	{
							itemMetaFormat = cmdMetaFormat;
							itemMetaType = cmdMetaType;
						}
						else	{
							itemMetInf = (SmlMetInf) item.getMeta().getContentAsSubDTD();
							
							if (itemMetInf != null && itemMetInf.getFormat() != null)	
								itemMetaFormat = itemMetInf.getFormat().getContentAsString();
							else 
								itemMetaFormat = cmdMetaFormat;			
						
							if (itemMetInf != null && itemMetInf.getType() != null)	
								itemMetaType = itemMetInf.getType().getContentAsString();
							else 
								itemMetaType = cmdMetaType;
						}
					
						// Only node-format items are examined. Their data is a slash-separated
						// list of existing children, so "PkgName/PkgData" clears the name and data
						// flags, and PkgVersion is later Added while the other two are Replaced.
						if (itemMetaFormat != null && itemMetaFormat.equals("node"))
						{	
							if (item.getData() != null) {
								// we have some data to compare against
								StringTokenizer st = new StringTokenizer(item.getData().getContentAsString(), "/");
								StringBuffer uri = null;
								
								while (st.hasMoreTokens()) {
									token = st.nextToken();
									if (token.equals(URI_LEAF_PKG_NAME)) { 
										addPkgNameNode = false;
									}
									else if (token.equals(URI_LEAF_PKG_VERSION)) {
										addPkgVersionNode = false;
									}
									else if (token.equals(URI_LEAF_PKG_DATA)) {
										addPkgDataNode = false;
									}
								}
								
								// The first node listing seen in step 1 triggers step2, and since
								// step2 sets step to 2, later listings do not send the commands
								// again.
								if (step == 1)
								    step2();
								   
							}
						}
					}
				}
			break;
                
		case SmlElements.STATUS:
		    statusCmd = (SmlStatus) cmd;
			
			statusData = statusCmd.getData().getContentAsString();
			cmdRef = statusCmd.getCmdRef().getContentAsString();
			targetURIList = statusCmd.getTargetRefList();
			targetURI = SyncMLDMUtil.getFirstURI(targetURIList);
			// A Status that refers to the sync header is ignored.
			if (SyncMLDMConstants.SYNCHDR_STATUS_CMDREF.equals(cmdRef) == false) {
		        try	{
			       // If the status text is not a number, statusCode stays at STATUS_OK and the
			       // reply is handled as a success.
			       statusCode = Integer.parseInt(statusData);
		        }	catch (NumberFormatException nfx)	{
			        DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "statusCode invalid integer!!!!!!");
				}
				
				// In step 1, OK means the node exists, so only the node Add is dropped and step2
				// waits for the Results listing. 401 and 407 stop the file without step 2. Any
				// other code, such as 404, runs step2 at once with every flag still true, so
				// everything is Added.
				if (step==1) {
					switch (statusCode) {
			    		case SyncMLDMConstants.STATUS_OK:
			    		addPkgNode = false;
			    		break;
			    	
			    		case 407:
			    		case 401:
			    		// authentication failure: skip step 2
			    		break;
	
			    		default:
			    		step2();
				    
			    		break;
			    	}	
				} else if (step==2) {
				    // In step 2, OK and 213 are accepted. Any other code marks the job failed and
				    // logs the status, but processing goes on.
				    switch (statusCode) {
                        case SyncMLDMConstants.STATUS_OK:
                        case 213:
                        break;
                        
                        default:
                        deviceObject.jobStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
                            SyncMLDMUtil.logSyncMLDMStatusMessageForJob(deviceObject, statusCmd, false);
                        
                    }
                        DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, 
                            "STEP=2, check URI" + targetURI + " vs. " + buildTreeUri(sal.getNode(applIndex), URI_LEAF_PKG_DATA));
                    // Only an OK status whose first target equals the node plus "/PkgData" moves
                    // to the next file. Statuses for the node, PkgName or PkgVersion only pass
                    // through the check above.
                    if (statusCode==SyncMLDMConstants.STATUS_OK && targetURI!=null && targetURI.equals(buildTreeUri(sal.getNode(applIndex), URI_LEAF_PKG_DATA))) {
                        SyncMLDMUtil.logSyncMLDMStatusMessageForJob(deviceObject, statusCmd, true);
                        //success.  do it again.
                        DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "new step 1");
                        try {
                            // step1 loads the next file and queries its node. When no files remain
                            // it returns quietly, and a read failure is recorded here like in
                            // init.
                            step1();
                        }
                        catch (BadParamException bpx)
                        {
                        deviceObject.jobStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
                        deviceObject.jobStatusMsg = bpx.key();
                        deviceObject.jobStatusParams = bpx.params();
                        DMRASTraceLogger.debug(this, "init", DMRASConstants.COMP_PLUGINS, "Bad params, job failed. Key = '"
                                + deviceObject.jobStatusMsg + ", param = "
                                + ((deviceObject.jobStatusParams.length > 0) 
                                ? deviceObject.jobStatusParams[0] : "(null)"));
                        return;
                        }
                    }
                } 
			}//end if (SyncMLDMConstants.SYNCHDR_STATUS_CMDREF.equals(cmdRef) == false)
			//otherwise, it is just for the sync hdr, so ignore.
        	break;
         	
         	
         	




		}
	}
	
	public boolean complete(int status)
	{
		DMRASTraceLogger.debug(this, "complete", DMRASConstants.COMP_PLUGINS, "OMA DM DMSFirmwareUpdateJob complete");
		// Completion is delegated to the communication manager together with this job's device
		// object.
		return SyncMLDMDeviceCommunicationManager.completeJob( deviceObject, status);
	}
	
	
	/**
	 * Queues up to four commands in a fixed order: node, name, version, data. The name and version
	 * come from the current application in the list. The data leaf carries stringData when it is
	 * not null and binaryData otherwise.
	 */
	public void sendFile(String uri, byte[] binaryData, String stringData,
		String mtype, String mformat)
	{
		SyncMLDMDeviceObject dev = this.deviceObject;
		// The interior node is added with empty content and format "node" only when step 1 did not
		// report it as already existing.
		if (addPkgNode == true)
		    addSyncMLDMCmd(dev.addHandler.buildCmd(dev, buildTreeUri(uri), "", null, null, "node"));
		
		
		
		if (addPkgNameNode == true)
		    addSyncMLDMCmd(dev.addHandler.buildCmd(dev, buildTreeUri(uri, URI_LEAF_PKG_NAME), sal.getAppName(applIndex), "text/plain", null, "chr"));
        else
            addSyncMLDMCmd(dev.replaceHandler.buildCmd(dev, buildTreeUri(uri, URI_LEAF_PKG_NAME), sal.getAppName(applIndex), "text/plain", null, "chr"));

		if (addPkgVersionNode == true)
		    addSyncMLDMCmd(dev.addHandler.buildCmd(dev, buildTreeUri(uri, URI_LEAF_PKG_VERSION), sal.getAppVersion(applIndex), "text/plain", null, "chr"));
        else
            addSyncMLDMCmd(dev.replaceHandler.buildCmd(dev, buildTreeUri(uri, URI_LEAF_PKG_VERSION), sal.getAppVersion(applIndex), "text/plain", null, "chr"));
	
		if (addPkgDataNode == true) {
		    if (stringData != null)
		        addSyncMLDMCmd(dev.addHandler.buildCmd(dev, buildTreeUri(uri, URI_LEAF_PKG_DATA), stringData, mtype, null, mformat));
		    else
		        addSyncMLDMCmd(dev.addHandler.buildCmd(dev, buildTreeUri(uri, URI_LEAF_PKG_DATA), binaryData, mtype, null, mformat));
		} else {
		    if (stringData != null)
		        addSyncMLDMCmd(dev.replaceHandler.buildCmd(dev, buildTreeUri(uri, URI_LEAF_PKG_DATA), stringData, mtype, null, mformat));
		    else
		        addSyncMLDMCmd(dev.replaceHandler.buildCmd(dev, buildTreeUri(uri, URI_LEAF_PKG_DATA), binaryData, mtype, null, mformat));
		}
	}


	/**
     * Open the application list from the given package location.
     */
    public void setApplicationList(String url)
        throws DeviceClassException, BadParamException {
        // Kept for the cache keys and for error parameters in step1 and init.
        salURL = url;		
        // A new list replaces any previous one, and the device make, model, owner and current user
        // are set on it before open.
        sal = new SyncMLDMApplicationList();	
        try {
            String encoding = "UTF8";
            String locale = "en_US";
            sal.setMake(deviceObject.getDevInfoMan());
            sal.setModel(deviceObject.getDevInfoMod());
            sal.setOwner(deviceObject.getDmsPervasiveDeviceID().getUserName());
            sal.setCurrentUser(deviceObject.getHttpRemoteUser());
            DMRASTraceLogger.debug(this, "setApplicationList", DMRASConstants.COMP_PLUGINS, 
            "setApplicationList(URL="+url+
            " encoding="+encoding+" locale="+locale+")");
            // Encoding and locale are fixed at UTF8 and en_US.
            sal.open(url, encoding, locale);
        } catch (SwdPackageFileException e) {
            DMRASTraceLogger.exception(this, "setApplicationList", DMRASConstants.COMP_PLUGINS, e);
            // A package-file error is wrapped, so callers only see DeviceClassException.
            throw new DeviceClassException(
                                           "Failed to create package list: "+e.toString());
        } 
    }

    /**
 	* Load file content.
 	*/
    public void loadFile(int iAppl, int iFile)
        throws DeviceClassException, BadParamException {
        // Rejects indexes outside the list, for example iFile 3 when the application has 3 files.
        if (iAppl < 0 || iAppl >= sal.applications.length ||
            iFile < 0 || iFile >= sal.applications[iAppl].files.length)
            throw new DeviceClassException("Invalid index. Appl:" +
                                           iAppl + " File:" + iFile);

        // Asking for the pair already current returns without reading the file again.
        if (iAppl == applIndex && iFile == fileIndex)
            return; //current data is already loaded

        applIndex = iAppl;
        fileIndex = iFile;

        loadFile();
    }

    /*
 	* Load the current file's contents into jobData array
 	*/
    private void loadFile()
        throws DeviceClassException, BadParamException {
        DMRASTraceLogger.debug(this, "loadFile", 
                              DMRASConstants.COMP_PLUGINS, "loadFile() ENTER (" + applIndex + "," +
                              fileIndex + ")");
        // Cleared first, so that if the read throws, jobData is left null rather than holding the
        // previous file.
        jobData = null;
        try {
            putFileName = sal.applications[applIndex].files[fileIndex].name();
            DMRASTraceLogger.debug(this, "loadFile", DMRASConstants.COMP_PLUGINS, 
                                  "Loading file content :" + putFileName);

            byte[] fileEntity;
            // Cache key example: URL "u", application 1 and file 2 give "u[1][2]". On a hit the
            // file content is not read again.
            if ( (fileEntity =
                  (byte[])getCache(salURL + "[" + applIndex + "][" + fileIndex + "]")) != null) {
                DMRASTraceLogger.debug(this, "loadFile", DMRASConstants.COMP_PLUGINS, 
                                      "SyncMLDM cache HIT! package url = " + salURL + 
                                      "[" + applIndex + "][" + fileIndex +
                                      "]");
                jobData = fileEntity;
            } else {
                jobData =
                    sal.applications[applIndex].files[fileIndex].getContent();
                //put job data into cache
                try {
                    // If caching fails, the failure is only traced, and the freshly read bytes are
                    // still used.
                    putCache(salURL + "[" + applIndex + "][" + fileIndex + "]", jobData,
                             jobData.length);
                    DMRASTraceLogger.debug(this, "loadFile", DMRASConstants.COMP_PLUGINS, 
                                          "SyncMLDM Caching package url = " +
                                          salURL + "[" +
                                          applIndex + "][" + fileIndex + "]");
                } catch (CacheException ex) {
                    DMRASTraceLogger.debug(this, "loadFile", DMRASConstants.COMP_PLUGINS, 
                                          "SyncMLDM Cache loading failed. " + 
                                          ex.getMessage() +
                                          " Package url = " + salURL + "[" +
                                          applIndex + "][" +
                                          fileIndex + "]");
                }
            }
        } catch (IOException e) {
            DMRASTraceLogger.debug(this, "loadFile", DMRASConstants.COMP_PLUGINS, 
                                  "Load file(" + putFileName + ") failed:" +
                                  e.toString());
            // IOException is rethrown as DeviceClassException with the file name attached.
            throw new DeviceClassException("Load file(" + putFileName +
                                           ") failed:" + e.toString());
        }
        DMRASTraceLogger.debug(this, "loadFile", DMRASConstants.COMP_PLUGINS, "loadFile() EXIT");

    }

    /**
 	* Load the next deploy file
 	*/
    public void loadNextFile()
        throws DeviceClassException, BadParamException {
        if (applIndex==-1 && fileIndex==-1) { //first file to load
            applIndex = 0;
            fileIndex = 0;
        } else {
            // Example: application 0 has 2 files and (0,1) is current. fileIndex becomes 2, which
            // is not below 2, so the indexes move to (1,0). If there is no application 1, the
            // method throws and applIndex stays at 1.
            fileIndex++;

            if (fileIndex >= sal.applications[applIndex]
                                  .files.length) {
                //more application
                fileIndex = 0;
                applIndex++;
                if (applIndex >= sal.applications.length)
                    throw new DeviceClassException(
                                                   "No more file to load");
            }
        }
        // Only in-band applications read file bytes. For the others jobData is left as it was, and
        // processApplication sends the URI instead.
        if (sal.getDownloadInBand(applIndex) == true)
            loadFile();
    }

    /**
     * Builds the fallback URI from the job ID and the application index, joined by an underscore.
     */
    private String defaultURI(int applIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append(getJobID()).append("_").append(Integer.toString(applIndex));
        return sb.toString();
    }

}
