package com.syrerio.dms.plugin.syncmldm;

import com.ibm.syncml.core.PCData;
import com.ibm.syncml.core.SmlCmd;
import com.ibm.syncml.core.SmlElements;
import com.ibm.syncml.core.SmlItem;
import com.ibm.syncml.core.SmlStatus;
import com.ibm.syncml.util.BASE64Encoder;
import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.dmserver.DeviceJobProcessingCompleteEvent;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMConstants;
import com.syrerio.dms.plugin.syncmldm.util.SyncMLDMUtil;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Configuration job that builds Add, Replace and Delete commands for the
 * managed object nodes named in the job parameters and evaluates the
 * status responses returned by the device.
 */
public class DMSDeviceConfigurationJob extends DMSJob
{
        static final String copyright =
                "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

        /*
         * 
         * Instance data
         * 
         */
        private SyncMLDMDeviceObject deviceObject;
        /**
         * One command per target URI, sent in sorted URI order.
         */
        private TreeMap issuedCmds = new TreeMap(); // request commands keyed by target URI
        private HashMap wildcards = new HashMap(); // a list of current wildcard substitutions
		/**
		 * Keys are "n#group.OBJ_ACTION" or "group.OBJ_ACTION", mapped to the action number.
		 */
		private HashMap actions = new HashMap(); // a list of the actions to be taken
		/**
		 * Used as a set; the values are unused.
		 */
		private HashMap supplementalAdds = new HashMap(); // a list of parent nodes that must be added to reach the leaf level.

		private TreeMap jobParams = null;
		private Set keyset = null;
		private int action;

        /**
         * DMSDeviceConfigurationJob constructor
         *
         * @param deviceObject - the device object for the job
         * @param dj - the job request from DMServer
         */
        public DMSDeviceConfigurationJob(
            Object deviceObject,
            DeviceJob dj)
        {
            super(dj);
            this.deviceObject = (SyncMLDMDeviceObject) deviceObject;
            
            DMRASTraceLogger.debug(
                    1048576L,
                    this,
                    "ctor",
                    DMRASConstants.COMP_PLUGINS,
                    "DMSDeviceConfigurationJob with DMS JobID=" + dj.getSubmittedJobID());
        }

        /**
         * Initializes the Configuration Job Object
         */
        public void init()
        {

            DMRASTraceLogger.debug(
				    1048576L,
				    this, "init", DMRASConstants.COMP_PLUGINS, "DMSDeviceConfigurationJob init" );
            
            String key = null;
            String value = null;

            // The copy is sorted; removals through keyset affect only this copy.
            jobParams = new TreeMap(getJobParameters());
            keyset = jobParams.keySet();

            try {
                // validate we have parms to work with!
                if (jobParams.size() == 0) {
                    throw new BadParamException("DYM6474E_NO_JOB_PARMS");
                }
                
				// get any wildcard parms in the input parms and save them
				initWildcardsAndActions(getJobParameters());               

				int actionKey;
				String group = null;
				String keyCopy = null;
				String actionCode;
				String ALTDATASRC;
				boolean havealt = false;
				String altuse = "";


		        // Each pass takes the smallest remaining key. keyset is a live view of jobParams,
		        // so removing from it shrinks the map and ends the loop. Because "X" sorts before
		        // "X[ALTDATASOURCE]", the base key is always taken first and its companion is
		        // removed with it.
		        while(!keyset.isEmpty()) {

					havealt = false;
			        ALTDATASRC = null;  // all reset!

			        // [BINDATASOURCE]
			        key = (String) keyset.iterator().next();
			        // A [BINDATASOURCE] key means its value is read as binary from a URL. An
			        // [ALTDATASOURCE] companion overrides this format.
			        if (key.endsWith("[BINDATASOURCE]")) {
						havealt = true;
						ALTDATASRC = "bin from URL";
				        DMRASTraceLogger.debug(
							1048576L,
							this, "init", DMRASConstants.COMP_PLUGINS, "BinDataSource key=" + key );
					}

			        // ALT DATA SOURCE [ALTDATASOURCE]
			        if (keyset.contains(key + "[ALTDATASOURCE]")){
						havealt = true;
						ALTDATASRC = (String) jobParams.get(key + "[ALTDATASOURCE]");
				        DMRASTraceLogger.debug(
							1048576L,
							this, "init", DMRASConstants.COMP_PLUGINS, "AltDataSource value=" + ALTDATASRC );
				        keyset.remove(key + "[ALTDATASOURCE]");
					}

			        value = (String) jobParams.get(key);

					DMRASTraceLogger.debug(
						1048576L,
						this, "init", DMRASConstants.COMP_PLUGINS, "Inside DMSConfig.... key = " + key + " value=" + value);

			        keyset.remove(key);  

			        // gather command -- eval token for instance, group and command
					keyCopy = new String(key);
					
					// The instance is read before it is stripped, and the group after, since each
					// strip feeds the next call.
					actionKey = DMSJob.getParmKeyInstance(key);
					key = DMSJob.getParmKeyStripInstance(key);
					group = DMSJob.getParmKeyGroup(key);
					key = DMSJob.getParmKeyStripGroup(key);
					
									
					// The marker is removed so that the URI names the node itself.
					if (key.endsWith("[BINDATASOURCE]")) {
						key = key.substring(0, key.length() - "[BINDATASOURCE]".length());
					}
					
					// The instance-specific action wins over the group-wide one. For example,
					// instance 2 of group "G" tries "2#G.OBJ_ACTION" first and then
					// "G.OBJ_ACTION".
					actionCode = actionKey + "#" + group+ "." + "OBJ_ACTION";
			        Integer intObj = (Integer) actions.get(actionCode);
			        if (intObj == null) {
						actionCode = group + "." + "OBJ_ACTION";
				        intObj = (Integer) actions.get(actionCode);
					}
			        if (intObj == null) {
			            throw new BadParamException("DYM6469E_MISSING_ACTION");
					}
					
					action = intObj.intValue();
					
					// A wildcard entry names its node: an Add creates that node without data, and
					// no other action is sent for it.
					if (keyCopy.endsWith("?")) {
						if (action == PARM_VALUE_INSTANCE_ACTION_MODIFY || action == PARM_VALUE_INSTANCE_ACTION_DELETE) {
							continue;
						}
						value = null;
					}
					
					// Build additional command required to reach leaf node for full key that has wildcard values substituted
					if ( action == PARM_VALUE_INSTANCE_ACTION_ADD ||  action == PARM_VALUE_INSTANCE_ACTION_ADD ||
					     action == 4 || action == 5 ||
						 action == 6 || action == 7) {
						handleSupplementalAdds(action, actionKey, group, key);
					}
					
			        if (havealt) {
					    // dataFromURL fills stringFromURL or bytesFromURL, which createCmd reads
					    // next. It must run right before createCmd for the same key. altuse
					    // receives the meta format "b64", "bin" or "chr".
					    altuse = dataFromURL(ALTDATASRC, value);
					}	
					createCmd(action, getURI(actionKey, group, key), value, havealt, altuse);
				}

                // issuedCmds is sorted by URI, so a parent such as "a/b" is sent before "a/b/c".
                // This puts supplemental Adds ahead of the leaf commands that depend on them.
                if ( issuedCmds != null && issuedCmds.size() != 0 ) {
	                Set cmdSet = issuedCmds.keySet();
	                Iterator entries = cmdSet.iterator();
	                while ( entries.hasNext() ) {
	                    String targetURI = (String)entries.next();
	                    SmlCmd cmd = (SmlCmd)issuedCmds.get(targetURI);
	                    addSyncMLDMCmd(cmd);
	                }
                }
                
            }
            catch (BadParamException bpe)
            {
                // Any parameter error stops the loop and skips sending, so none of the commands
                // built so far are issued.
                deviceObject.jobStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
                deviceObject.jobStatusMsg = bpe.key();
                deviceObject.jobStatusParams = bpe.params();
                
                DMRASTraceLogger.debug(
	                    this, "init", DMRASConstants.COMP_PLUGINS,
	                    "Bad params, job failed. Key = '"+deviceObject.jobStatusMsg+", param = " +
	                    (deviceObject.jobStatusParams.length>0?deviceObject.jobStatusParams[0]:"(null)"));
            }
        }
	 
        /**
         * Every segment ending in "!" gets its own command, built with the same action and no
         * data. For example, "a/b!/c" yields one for "a/b". supplementalAdds keeps each resolved
         * URI to one command per job.
         */
        public void handleSupplementalAdds(int action, int instNum, String groupName, String keyWithWildCards) throws BadParamException {
        	StringTokenizer st = new StringTokenizer(keyWithWildCards,"/");
        	StringBuffer tempUri = new StringBuffer();
        	String temp = null;
        	String newURI = null;
        	while (st.hasMoreTokens()) {
        		String token = st.nextToken();
        		if (token.endsWith("!")) {
        			// supplemental add
        			temp = token;
            		// The doubled slash produced when tempUri already ends in "/" is harmless,
            		// because getURI skips empty segments.
            		newURI = getURI(instNum, groupName, tempUri + "/" + temp);
            		if (!supplementalAdds.containsKey(newURI)) {
            			// create this command
            			supplementalAdds.put(newURI, "");
            			createCmd(action, newURI, null, false, null);
            		}
            		tempUri.append(temp);
        		}
        		else {
        			tempUri.append(token);
        		}
        		tempUri.append("/");
        	}
        }

		/**
		 * Actions 1, 4, 5, 6 and 7 build an Add, 2 builds a Replace, and 3 builds a Delete; any
		 * other action builds nothing. A later command for the same URI replaces the earlier one.
		 */
		public void createCmd(int action, String Targeturi, String data, boolean returnDataInResponse, String meta) 
		{
		    if (action == PARM_VALUE_INSTANCE_ACTION_ADD || action == PARM_VALUE_INSTANCE_ACTION_ADD || action == 4 ||
		        action == 5 || action == 6 || action == 7) {
			
				// When true, the content comes from the fields set by dataFromURL and meta carries
				// the format.
				if (returnDataInResponse == true) {
					if (stringFromURL != null) {
			            issuedCmds.put(Targeturi, deviceObject.addHandler.buildCmd(deviceObject, Targeturi, stringFromURL, null, null, meta));
					} else {
			            issuedCmds.put(Targeturi, deviceObject.addHandler.buildCmd(deviceObject, Targeturi, bytesFromURL, null, null, meta));
					}
				} else {
		            issuedCmds.put(Targeturi, deviceObject.addHandler.buildCmd(deviceObject, Targeturi, data, null, null, null));
				}
				
		    } else if (action == PARM_VALUE_INSTANCE_ACTION_MODIFY) {
				if (returnDataInResponse == true) {
					// content comes from the alternate data source
					if (stringFromURL != null) {
	            		SmlCmd cmd = deviceObject.replaceHandler.buildCmd(deviceObject, Targeturi, stringFromURL, null, null, meta, true);
	            		// A Replace is recorded only when the handler built one.
	            		if (cmd != null) {
	            			issuedCmds.put(Targeturi, cmd);
	            		}
					} else {
			            SmlCmd cmd = deviceObject.replaceHandler.buildCmd(deviceObject, Targeturi, bytesFromURL, null, null, meta);
	            		if (cmd != null) {
			            	issuedCmds.put(Targeturi, cmd);
	            		}
					}
				} else {
	            	SmlCmd cmd = deviceObject.replaceHandler.buildCmd(deviceObject, Targeturi, data, null, null, null, true);
		            if (cmd != null) {
	    	        	issuedCmds.put(Targeturi, cmd);
		            }
				}
			} else if (action == PARM_VALUE_INSTANCE_ACTION_DELETE) {
		        issuedCmds.put(Targeturi, deviceObject.deleteHandler.buildCmd(Targeturi));
		    }
			
		}

       /**
         * Initializes the wildcard hashmap and "Action" primitives based on the task parms
         *
         * @param propList contains the job properties list
         */
		public void initWildcardsAndActions(Hashtable propList)
        {
            String key = null;
            String value = null;
            int size = 0;

            if ( propList != null )
            {
                size = propList.size();
            }
            
            if ( size != 0 )
            {
	            Enumeration e = propList.keys();
	            while(e.hasMoreElements())
	            {
	                key = (String)e.nextElement();
	                value = (String)propList.get(key);
	                
	                if ( key.endsWith("?") )
	                {
	                    // Wildcard values are kept under their full key, for example "1#Ga/x?".
	                    wildcards.put(key, value);
	                } else if ( key.endsWith(".OBJ_ACTION")) {
	                	actions.put(key, new Integer(getParmKeyActionAsInt(value)));
	                	keyset.remove(key);
	                }
	            }
            }
        }

  		/**
 		 * Returns the URI given a key (which holds the instance number) 
 		 * and may have wildcards to be replaced with data that lies in the Top Component. 
 		 *
 		 * @param instNum contains the instance number of the key
 		 * @param groupName contains the group name of the key
 		 * @param uri contains the URI to expand with/without wildcard substitutions
 		 * @return String the URI
 		 * 
 		 */
		public String getURI(int instNum, String groupName, String uri) throws BadParamException
 		{
    		StringBuffer finalUri = new StringBuffer();
        	String token = null;
        	StringBuffer tempUri = new StringBuffer();
        	String wildcardUri = null;
        	boolean nullValue = false;

        	// A null URI is passed through as null.
        	if (uri == null) {
            	// no assignment made for URI placeholder!
            	return uri;
        	}

        	StringTokenizer st = new StringTokenizer(uri,"/");
         	while (st.hasMoreTokens()) {
            	token = st.nextToken();

            	// A "!" segment is kept in the URI without its marker.
            	if (token.endsWith("!")) {
                    // strip the trailing marker
                    tempUri.append(token);
                    finalUri.append(token.substring(0, token.length() - 1));
            	} else if (token.endsWith("?")) {
                    tempUri.append(token);
	   	            // The wildcard key is the path so far, ending with the "?" segment. For
	   	            // instance 1, group "G" and "a/x?/b", the lookups are "1#Ga/x?" and then
	   	            // "Ga/x?", and the result is "a/<value>/b".
	   	            wildcardUri = (String) wildcards.get(Integer.toString(instNum) + "#" + groupName + tempUri.toString());
   	                if (wildcardUri == null) { // try to find grouping
                        wildcardUri = (String) wildcards.get(groupName + tempUri.toString());
	                }
	   	            if (wildcardUri == null) {
	                    throw new BadParamException("DYM6470E_MISSING_WILDCARD", Integer.toString(instNum) + "#" + groupName + tempUri.toString());
   	                } else {
   	                    finalUri.append(wildcardUri);
   	                }
   	        	} else {
                	tempUri.append(token);
   	            	finalUri.append(token);
	            }
	           	tempUri.append("/");
   	        	finalUri.append("/");
        	}
        	
        	String s = finalUri.toString();
        	
        	// This drops the trailing "/". The URI needs at least one non-empty segment, or
        	// lastIndexOf returns -1 and substring throws.
        	return ( s.substring(0, s.lastIndexOf('/')) );
		}

		/*
 		 * 
 		 * Data read from the alternate data source URL
 		 * 
 		 */
	    private String stringFromURL = null;
	    private byte[] bytesFromURL = null;

 	   /**
 	    * Both fields are cleared first so that only the data for the current key is used.
 	    */
 	   private String dataFromURL(String metaFormat, String urlname) throws BadParamException
 	   {
		stringFromURL = null; // Acquired data for internal use only
		bytesFromURL = null;
		
        byte[] content = null;
        DMRASTraceLogger.debug(
				    1048576L,
				    this, "dataFromURL", DMRASConstants.COMP_PLUGINS, "URL = " + urlname + ", format = " + metaFormat);

        try
        {
         	content = DMSSyncMLDMCmdJob.getContent(urlname);
        }
        catch(IOException ioexp)
        {
            DMRASTraceLogger.exception(
				    this, "dataFromURL", DMRASConstants.COMP_PLUGINS, ioexp );
            // A read failure becomes a parameter error naming the URL, which fails the job.
            throw new BadParamException("DYM6455E_CANNOT_READ_URL_P", urlname);
        }
        if ( DMRASTraceLogger.isLoggable(1048576L))
        {
            DMRASTraceLogger.debug(
				    this, "dataFromURL", DMRASConstants.COMP_PLUGINS, content.length + " bytes read from URL");
        }
        // On XML devices binary content is sent as a base64 string ("b64"); otherwise the raw
        // bytes are kept ("bin").
        if (metaFormat.equals("bin from URL")) {
            /*
             * Don't encode the string if metaformat = bin and connecting to a SyncML
             * server that is WBXML, where it can handle binary content
             */
		    if (deviceObject.isXML())
		    {
	            stringFromURL = new String(BASE64Encoder.encode(content));
				return "b64";
			}
			bytesFromURL = content;
			return "bin";
		} else if (metaFormat.equals("chr from URL")) {
		    try {
	            stringFromURL = new String(content,"UTF-8");
			} catch (UnsupportedEncodingException uee) {
				// Should never ever happen!
				throw new RuntimeException("Unsupported encoding exception for UTF-8");
			}
			return "chr";
		} else {
		    // Any other format fails the job.
		    throw new BadParamException("DYM6456E_INVALID_METAFORMAT_P", metaFormat);
		}
	    }


		/**
		 * Processes a device response, setting its status based on the response.
		 *
		 * @param cmd - the device response cmd
		 */
		public void process(SmlCmd cmd)
        {
	        DMRASTraceLogger.debug(
					    1048576L,
					    this, "process", DMRASConstants.COMP_PLUGINS,
					    "DMSDeviceConfigurationJob process" );
		
            SmlItem        item = null;
            Vector         itemsList = null;
            String         token = null;
            int            statusCode = 0;
            PCData         target = null;
            String         targetURI = null;
            String         dataValue = null;
            
            switch(cmd.getElementID())
            {
            // Only status responses are evaluated; every other element is ignored.
            case SmlElements.STATUS:
                DMRASTraceLogger.debug(
					1048576L,
					this, "process", DMRASConstants.COMP_PLUGINS, "Process device configuration status" );
                SmlStatus statusCmd = (SmlStatus)cmd;
                String statusData = statusCmd.getData().getContentAsString();
                statusCmd.getCmd().getContentAsString();
                String cmdRef = statusCmd.getCmdRef().getContentAsString();
                statusCmd.getTargetRefList();
    
                // Statuses that refer to the sync header are skipped.
                if ( !SyncMLDMConstants.SYNCHDR_STATUS_CMDREF.equals(cmdRef) )
                {                
	                try {
	                    // An unparsable status leaves statusCode at 0, which is handled as a
	                    // failure below.
	                    statusCode = Integer.parseInt(statusData);
	                } catch (NumberFormatException nfe) {
    	                DMRASTraceLogger.debug(this, "process", DMRASConstants.COMP_PLUGINS, "statusCode invalid integer!!!!!!");
	                }
	                if (statusCode == SyncMLDMConstants.STATUS_OK) {
		                // ok!!!	
	                } else {
                        SyncMLDMUtil.logSyncMLDMStatusMessageForJob(deviceObject, (SmlStatus)cmd, false);
		                // Authentication failures are logged but leave the job status as it is.
		                if (statusCode == 401 || statusCode == 407) {
			                // authentication failure: job status left unchanged
		                } else {
                        	// action holds the value from the last key processed in init, so every
                        	// status is judged against that one action. Actions 6 and 7 never
                        	// change the job status.
                        	if (action == PARM_VALUE_INSTANCE_ACTION_ADD ||
		                    	action == PARM_VALUE_INSTANCE_ACTION_MODIFY) {
                                deviceObject.jobStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
			                } else if (action == PARM_VALUE_INSTANCE_ACTION_DELETE) {
    							deviceObject.jobStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
			                } else if (action == 4 ||
				                   action == 5) {
								// For actions 4 and 5, status 418 is not treated as a failure. Any
								// other failure sets 3 for action 4 and 4 for action 5.
								if (statusCode != 418) {
									if (action == 4) {
										deviceObject.jobStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_RETRY;
									} else {
    									deviceObject.jobStatusCode = DeviceJobProcessingCompleteEvent.JOB_FAILED_DO_NOT_RETRY;
									}
								}
			                }
		                }
	                }
                }

                break;
                
            } // done processing command
		}

  		/**
 		 * Invoked by DMServer to cleanup and save state data for a Job.
 		 * Our device communication manager completes the job for this object.
 		 *
 		 * @param statusCode the DMSJob termination status.
 		 * @return true if Job is complete, false otherwise.
 		 */
    	public boolean complete(int statusCode)
    	{
           DMRASTraceLogger.debug(
					    1048576L,
					    this, "", DMRASConstants.COMP_PLUGINS,
					    "DMSDeviceConfigurationJob complete" );
           // The communication manager decides completion and saves state.
           return SyncMLDMDeviceCommunicationManager.completeJob(deviceObject, statusCode);
      	}

}
