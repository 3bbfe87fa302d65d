package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.dmserver.DeviceJob;
import com.syrerio.dms.plugin.base.DeviceClassException;
import com.syrerio.dms.plugin.base.DeviceContext;
import com.syrerio.dms.plugin.base.JobContent;
import com.syrerio.dms.plugin.base.JobMessageValidator;
import com.syrerio.dms.plugin.base.SwdMetaPackageFile;
import com.syrerio.dms.plugin.base.SwdPackageFileException;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is the encoder to communicate with client.
 */

public class RdmiJobContent extends JobContent implements RdmiDeviceApi {
    /** SCCS id */
    private static final String sccsid = "@(#) 1.7.2.1 src/com/syrerio/dms/plugin/base/rdmi/RdmiJobContent.java, dms_plugin, dms_151 4/15/04 14:47:37";
    
    /** Copyright info */
    private static final String copyrightString = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
    
    /** Protocol version of the target device */
    protected String protocolVersion;
    
    /** CPU type of the target device */
    protected String cpuType;
    
    /**
     * Constructor.
     *
     * @param job  The job object being parsed
     * @param ctx  The device context
     */
    public RdmiJobContent( DeviceJob job, DeviceContext ctx )
    {
        // The device class is cast to RdmiDevice, so a non-null context must belong to an RDMI
        // device class. Without a context, protocolVersion and cpuType stay null.
        super( job, ctx );
        if ( ctx != null ) {
            protocolVersion = ((RdmiDevice)ctx.getDeviceClass()).getProtocolVersion( ctx );
            cpuType =((RdmiDevice)ctx.getDeviceClass()).getCPUType( ctx );
        }
    }
    
    /** Client running in system maintenance mode.
    * This is used for device classes that may need to do special handling if the system
    * is in maintenance mode (e.g. reboot logic).
    */
    protected boolean systemMaintenanceMode = false;
    public void setSystemMaintenanceMode( boolean b )
    {
        systemMaintenanceMode = b;
    }
    public boolean getSystemMaintenanceMode()
    {
        return systemMaintenanceMode;
    }
    
    /** Client running in program update mode.
    * Set when the job carries program update data.
    */
    protected boolean programUpdateMode = false;
    
    /** Client is asking a user select to run.*/
    protected boolean userSelection;
    
    /** User selection flags for protocol versions other than RDMI1.0.*/
    protected int userSelectionFlag = 0;
    
    /** Data size for program update */
    protected int dataSize;
    
    /** Job name for program update */
    protected String jobName = "";
    
    public int getDataSize()
    {
        return dataSize;
    }
    
    public void setDataSize( int sz )
    {
        dataSize = sz;
    }
    
    /** Called by derived device class if wants to setup the options needed for
     * program update mode. */
    public void setDataForProgramUpdateMode( boolean userSelection, int needSize, String name )
    {
        DMRASTraceLogger.debug( this, "setDataForProgramUpdateMode", DMRASConstants.COMP_PLUGINS, "select=" + userSelection + ", size=" + dataSize+", name="+jobName );
        // Setting this makes addEndingCommands pass true to endJob, which adds the completion
        // handshake at the end of the job.
        programUpdateMode = true;
        this.userSelection = userSelection;
        dataSize = needSize;
        jobName=name;
        // A null name becomes "" so that scheduleJob always sends a string for the job name.
        if(jobName==null){
            jobName="";
        }
    }
    
    /** Abstract method called by the base class to generate the starting commands
    * of the job, i.e., the commands that occur prior to all operations.  Method
    * addOperationCommands() will continue with the rest of the job.
    */
    protected void addStartingCommands()
    {
        DMRASTraceLogger.debug( this, "addStartingCommands", DMRASConstants.COMP_PLUGINS, "" );
        
        // The order matters. scheduleJob ends with a null command and arms requestJobValidator, so
        // the client must report its state before startJob is sent.
        scheduleJob();
        startJob();
    }
    
    /** Abstract method called by the base class to generate the ending commands
    * of the job, i.e., the commands that occur after all operations.
    */
    protected void addEndingCommands()
    {
        DMRASTraceLogger.debug( this, "addEndingCommands", DMRASConstants.COMP_PLUGINS, "" );
        
        if( jobType ==JOB_TYPE_RESTPAGE_MANAGEMENT){
            executeCommand( "puRedraw", true);
        }
        // The completion handshake in endJob happens only in program update mode.
        endJob(programUpdateMode);
    }
    
    /* Scedule job command */
    protected void scheduleJob()
    {
        addCommand( "scheduleJob" );
        addLongArg( jobID );
        // The selection block is sent only when a selection is requested. It holds a true marker,
        // then either a boolean (RDMI1.0) or the int flag (other versions), then dataSize and
        // jobName. Otherwise protocolVersion follows the job ID directly.
        if( userSelection||userSelectionFlag!=0){
            addBooleanArg(true);
            if(protocolVersion.equals("RDMI1.0"))
            {
                addBooleanArg(userSelection);
            }
            else
            {
                addIntArg(userSelectionFlag);
            }
            addIntArg( dataSize);
            addObjectArg( jobName);
        }
        addObjectArg( protocolVersion );
        // The null command pauses sending. The next client message must pass requestJobValidator,
        // which means informCltState with cltState 1.
        addNullCommand();
        setMessageValidator( requestJobValidator);
    }
    
    /* Start job command */
    protected void startJob()
    {
        addCommand( "startJob" );
        addLongArg( jobID );
        addObjectArg( protocolVersion );
    }
    
    /* End job command */
    protected void endJob(boolean compFlag)
    {
        addCommand( "endJob" );
        addLongArg( jobID );
        addBooleanArg(compFlag);
        // With compFlag set, the job waits for informCltState with cltState 2 between two null
        // commands before it finishes.
        if(compFlag)
        {
            addNullCommand();
            setMessageValidator( completeJobValidator);
            addNullCommand();
        }
    }
    
    //***********************************************************************
    // Command validation methods
    //  These methods are used to determine if the message just received from
    //  the client should be processed immediately by the device class before
    //  sending any more commands, or should be put at the end of the input
    //  queue, or even if it should be thrown out if protocol communication
    //  has gone awry.
    //***********************************************************************
    
    protected JobMessageValidator defaultValidator = new RdmiJobMessageValidator( RdmiJobMessageValidator.DEFAULT_VALIDATOR );
    /**
     * Each job content holds its own validator instances. Only the initial validator is shared.
     */
    protected JobMessageValidator requestJobValidator = new RdmiJobMessageValidator( RdmiJobMessageValidator.REQUEST_JOB_VALIDATOR );
    protected JobMessageValidator completeJobValidator = new RdmiJobMessageValidator( RdmiJobMessageValidator.COMPLETE_JOB_VALIDATOR );
    
    /**
     * Each device class is expected to override this method.  This method is called
     * once the previous command has completed so your device should make sure that
     * one message makes sense with respect to the next one to be sent, if there is one
     *
     * @param msg The message object
     *
     * @exception DeviceClassException If the message is bad for some reason
     */
    public void validateMessage( Object msg ) throws DeviceClassException
    {
        // Use error messages from defaultValidator object.
        defaultValidator.validateMessage( msg );
    }
    
    static public JobMessageValidator initialValidator = null;
    
    /**
     * Getting a JobMessageValidator object to validate the message
     * upon starting a job.
     *
     * @return JobMessageValidator
     */
    static public JobMessageValidator getJobInitiationMessageValidator()
    {   
        // It is created on the first call and reused by every later call from any job.
        if( initialValidator == null )
        {   
            initialValidator = new RdmiJobMessageValidator( RdmiJobMessageValidator.INITIAL_VALIDATOR );
        }   
        return( initialValidator );
    }  
    
    /** Get the RdmiDeviceAPI object. */
    public RdmiDeviceApi getApi()
    {
        // This content implements RdmiDeviceApi itself, so API calls queue commands on this job.
        return this;
    }  
    
    //  Methods to perform the operations from the RdmiDeviceApi class go here.
    //  Each one should set the appropriate command and arguments for the method.
    //  Setting of the command should be done using the "addCommand()" method, where
    //  the command string is the same as the method name.  Setting of the arguments
    //  should be done using the "addObjectArg()" and/or "addLongArg()" methods, depending
    //  on the type of argument to be sent.  This class is expected to handle all
    //  encoding of user data types itself.
    
    
    /* 
     * Set preferences to the client
     * parms Hashtable preference table
     */
    public void setPreferences( Hashtable parms )
    {
    // A null table sends no command at all.
    if(parms!=null){
        addCommand( "setPreferences" );
        addObjectArg( parms );
    }
    }
    
    /* 
     * Get inventory from the client
     */
    
    public void getInventory( String scanDate, String scanTypes, String scanProps )
    {
        DMRASTraceLogger.debug( this, "getInventory", DMRASConstants.COMP_PLUGINS, "in getInventory" );
    	
        addCommand( "getInventory" );
        // Null arguments are sent as "" so the client always receives all three strings.
        if(scanDate == null)
	    scanDate = "";
        if(scanTypes == null)
            scanTypes = "";
	if(scanProps == null)
            scanProps = "";
	addObjectArg( scanDate );
	addObjectArg( scanTypes );
	addObjectArg( scanProps );
    }
    
    /**
     * Default implementation.
     */
    public void putFile( String srcUrlStr, String dstFileName )
    {
        // Only the putFile commands are added as restartable by bytes. The other commands here use
        // plain addCommand.
        addCommandRestartableByBytes( "putFile" );
        addObjectArg( srcUrlStr );
        addObjectArg( dstFileName);
    }
    
    /**
     * Default implementation.
     */
    public void putFile( byte[] dstData, int dstSize, String dstFileName )
    {
        addCommandRestartableByBytes( "putFile" );
        addObjectArg( dstData );
        addIntArg( dstSize);
        addObjectArg( dstFileName);
    }
    
    /**
     * Default implementation.
     */
    public void executeCommand( String execString, boolean synchronous )
    {
        addCommand( "executeCommand" );
        addObjectArg( execString );
        addBooleanArg( synchronous );
    }
    
    /**
     * Default implementation.
     */
    public void createDirsCommand( String execString )
    {
        addCommand( "createDirsCommand" );
        addObjectArg( execString );
    }
    
    /**
     * Default implementation.
     */
    public void removeFile( String execString )
    {
        addCommand( "removeFile" );
        addObjectArg( execString );
    }
    
    /**
     * Default implementation.
     */
    public void preProcess( String execString, String optionString)
    {
        addCommand( "preProcess" );
        addObjectArg( execString );
        addObjectArg( optionString );
    }
    
    /**
     * Default implementation.
     */
    public void postProcess( String execString, String optionString)
    {
        addCommand( "postProcess" );
        addObjectArg( execString );
        addObjectArg( optionString);
    }
    
    /**
     * Default implementation.
     */
    public void putPackage( String swdUrlStr ) throws RdmiException 
    {
        
        DMRASTraceLogger.debug( this, "putPackage", DMRASConstants.COMP_PLUGINS, "url:"+swdUrlStr );   
        boolean userSelection=false;
        String jobName=null;
        // This stays true only when the URL opens as a meta package file. Otherwise the URL itself
        // is opened as the application descriptor.
        boolean metaFileUsed=true;
        SwdMetaPackageFile pkg1 = new SwdMetaPackageFile();
        pkg1.setLocale( language, null );
        pkg1.setEncoding( javaEncodingName);
        String pkgFileName = swdUrlStr;
        try{
            pkg1.open(swdUrlStr);
        }catch(SwdPackageFileException e)
        {
            metaFileUsed=false;
        }
        
        RdmiSwdPackageFile pkg = new RdmiSwdPackageFile(protocolVersion);
        pkg.setLocale( language, null );
        pkg.setEncoding( javaEncodingName );
        // Resolve package file locations relative to the meta file URL.
        pkg.setBaseUrl( pkg1.getUrl() );
        
        if(metaFileUsed)
        {
            // On RDMI1.0 the value must equal PACKAGE_SELECTION_YES exactly, so combined bits such
            // as YES|DELAY (3) leave userSelection false. Other versions get the bits unchanged.
            int userSelectionValue = pkg.getUserSelectionTypes(pkg1);
            if(protocolVersion.equals("RDMI1.0"))
            {
                if(userSelectionValue==RdmiMetaPackageFile.PACKAGE_SELECTION_YES)
                {
                    userSelection=true;
                }
            }
            else
            {
                userSelectionFlag=userSelectionValue;
            }
            jobName=pkg1.getValueFromKey("PackageName");
            // Anything but exactly one application is rejected, including zero.
            if ( pkg1.getNumApplications() != 1 )
            {
                String errmsg = new StringBuffer().append( "Meta package file:" )
                                                  .append( pkg1.getUrl().toString() )
                                                  .append( " contains multiple application packages.").toString();
                DMRASTraceLogger.debug( this, "putPackage", DMRASConstants.COMP_PLUGINS, errmsg );
                throw new RdmiException( errmsg );
            }
            // The descriptor opened below is the ApplicationUrl of application 0, not the meta
            // file URL.
            pkgFileName = pkg1.getValueFromKey( "ApplicationUrl", 0 );
        }
        try {
            // open descriptor file in the application directory
            pkg.open(pkgFileName);
        } catch( SwdPackageFileException ex ){
            String errmsg="package file:"+pkgFileName+" not found";
            DMRASTraceLogger.debug( this, "putPackage", DMRASConstants.COMP_PLUGINS, errmsg );
            RdmiException rex = new RdmiException( errmsg );
            rex.initCause( ex );
            throw rex;
        }
        
        int pgmUpdateMode=pkg.getDataType();
        // With data type 2, program update mode is switched on. A need_space value that does not
        // parse throws NumberFormatException here, while other data types fall back to 1.
        if(pgmUpdateMode==2){
            int dataSize=Integer.parseInt(pkg.getValueFromKeyword("need_space"));
            setDataForProgramUpdateMode(userSelection,dataSize,jobName);
        }else{
            int dataSize=0;
            try{
                dataSize=Integer.parseInt(pkg.getValueFromKeyword("need_space"));
            }catch(NumberFormatException ex){
                dataSize=1;
            }
            // These fields are set directly, so programUpdateMode keeps its current value.
            this.userSelection=userSelection;
            this.dataSize=dataSize;
            if(jobName!=null)this.jobName=jobName;
            else this.jobName="";
        }
        // Send commands to the client.
        // First send pre-process commands followed by "remove_file" commands.
        Hashtable h = pkg.getPreProcess();
        // Hashtable key order is unspecified, so preProcess commands need not follow their order
        // in the descriptor. The same holds for the put_file entries below.
        Enumeration e = h.keys();
        while( e.hasMoreElements() ){
            String src = (String)e.nextElement();
            String opt = (String)h.get(src);
            preProcess( src, opt );
        }
        
        // Remove commands keep the Vector order and always follow every preProcess command.
        Vector v = pkg.getRemoveFile();
        for( int i = 0; i < v.size(); i++ ){
            removeFile( (String)v.elementAt(i));
        }
        
        // Send "put_file" commands to the client. 
        h = pkg.getPutFile();
        Enumeration e1 = h.keys();
        while( e1.hasMoreElements() ) {
            // desitination path is a key in "put_file" options. 
            String dstFileName = (String)e1.nextElement(); 
            // For a software removal job, each destination path is removed instead of copied.
            if( deviceJob instanceof RdmiSoftwareRemovalJob ) {
                removeFile( dstFileName);
	    } else {
                String srcFileName = (String)h.get(dstFileName); 
                putFile( srcFileName, dstFileName );
            }
        }
        
        // Send set_property commands to the client. 
        h = pkg.getSetProperty();
        // An empty property table sends no setPreferences command.
        if( !h.isEmpty() ){
            setPreferences( h );
        }
        
        // Send "post-process" commands to the client.
        // Set up commands marked by after_prog_path_no_wait
        int i = 0;
        // Keys are numbered from 0 (after_prog_path_no_wait0, 1, ...) and read until a lookup
        // returns the empty string. Entries that are blank after trimming are skipped without
        // ending the loop. No-wait commands are queued before the waiting ones.
        String cmd = pkg.getValueFromKeyword("after_prog_path_no_wait" + i++);
        while( cmd != "" ){
            cmd = cmd.trim();
            if( !cmd.equals("") ) {
		executeCommand(cmd, false);
            }
            cmd = pkg.getValueFromKeyword("after_prog_path_no_wait" + i++);
        }
        // Set up commands marked by after_prog_path
        i = 0;
        cmd = pkg.getValueFromKeyword("after_prog_path" + i++);
        while( cmd != "" ){
            cmd = cmd.trim();
            if( !cmd.equals("") ) {
		executeCommand(cmd, true);
            }
            cmd = pkg.getValueFromKeyword("after_prog_path" + i++);
        }
       	// Set "reboot_at_end" command if it exists.
	String rebootStr = pkg.getValueFromKeyword( "reboot_at_end" );
       	// reboot_at_end takes precedence. The plain reboot keyword is consulted only when
       	// reboot_at_end is missing or blank.
       	if (  rebootStr == null || rebootStr.trim().equals("") )
	{
       	    rebootStr = pkg.getValueFromKeyword( "reboot" );
	}  
	if ( rebootStr != null )
	{
            rebootStr = rebootStr.trim();
            if ( ! rebootStr.equals( "" ) )
            {
                // The reboot value goes to the client as a postProcess named reboot_at_end, after
                // all other commands of the package.
                postProcess( "reboot_at_end", rebootStr );
            }
        }    

        DMRASTraceLogger.debug( this, "putPackage", DMRASConstants.COMP_PLUGINS, ":end" );
    }         
}
