package com.syrerio.dms.ras;

import com.ibm.logging.ConsoleHandler;
import com.ibm.logging.FileHandler;
import com.ibm.logging.Handler;
import com.ibm.logging.MessageLogger;
import com.ibm.logging.MultiFileHandler;
import com.syrerio.dms.common.CommonConfig;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;

/**
 * Provides class for message logging and initialization of
 * logging capabilities in the DMS server code.
 * <p>
 * This class manages three message loggers: the main message logger,
 * the Job logger and the xCare logger. Each logger is created and
 * initialized on first use.
 * </p>
 * <p>
 * The Job logger is turned off when it is created.
 * </p>
 * The main message logger and the xCare logger also write to a shared
 * console handler.
 */
public class DMRASLoggers implements DMRASConstants {

   private static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   /**
    * Three independent loggers, each null until its getter first runs.
    */
   private static MessageLogger msgLogger = null;
   private static MessageLogger jobLogger = null;
   private static MessageLogger xCareLogger = null;


   /**
    * One console handler is shared by the message logger and the xCare logger; the job logger
    * never gets it.
    */
   private static ConsoleHandler msgConsHandler;
   private static FileHandler msgFileHandler;
   private static FileHandler trcFileHandler;
   private static FileHandler jobFileHandler;
   private static FileHandler xCareFileHandler;  

   /**
    * Separate from the flags in DMRASJobLogger and DMRASCareLogger; setting one does not set the
    * others. It must be set before a logger is first used, because it decides which file handlers
    * are attached and whether the host is recorded as server or client.
    */
   private static boolean inServerJVM = false;

   /**
    * Do not allow instances...
    */
   private DMRASLoggers()
   {
      super();
   }

   
   //=== Getting Loggers ===
   //==================================================
   /**
    * Retrieve the message logger object.
    */
   public static synchronized MessageLogger getJobLogger()
   {
     if (jobLogger == null)
     {
       initializeJobLogger();
     }
     return jobLogger;
   }

   
  /**
   * Retrieve the message logger object.
   */
  public static synchronized MessageLogger getMessageLogger(){
    // Each getter creates its logger on first call and returns the same instance afterwards.
    if (msgLogger == null)
    {
      initializeMessageLogger();
    }
    return msgLogger;
  }
   /**
    * Retrieve the message logger object.
    */
   public static synchronized MessageLogger getXCareMessageLogger()
   {
     if (xCareLogger == null)
     {
       initializeXCareLogger();
     }
     return xCareLogger;
   }
   
   //=== Initializing Loggers ===
   //==================================================
   
   /**
    * Initialize the message logger object.
    */
   private static void initializeJobLogger()
   {
		
     //
     // First, create the message logger
     //
     jobLogger = new MessageLogger("DMSJobLogger",
                                        "DMS Job Message Logger");

     //
     // Set the logger gate to off
     //
     jobLogger.setLogging(false);

     //
     // Now initialize the DMSJobFileHdlr file handler
     // But only if we are in the server JVM
     //
     if (inServerJVM)
     {
     	
        // Outside the server JVM the job logger has no handlers at all. It is also created with
        // logging off, so it writes nothing until a caller switches it on through getJobLogger.
        jobFileHandler = initializeMessageFileHandler("DMSJobFileHdlr","DMS RAS Job File Handler","DMSJobs.log");

        jobLogger.addHandler(jobFileHandler);
     }

     //
     // Set the static fields in the message logger
     //
     initializeStaticFields(jobLogger);
   } // end of initializeJobLogger

   /**
    * Ensures that the console handler is initialized for the message logger
    */
   private static void ensureConsoleHandlerIsInitialized ()
   {
     // Creates the shared handler once; whichever of the message or xCare logger initializes first
     // builds it.
     if (msgConsHandler == null)
     {
       msgConsHandler = new ConsoleHandler("DMSConsHdlr", "DMS RAS Console Handler");
     }
   }

   /**
    * Creates a re-useable message file handler
    */
   private static FileHandler initializeMessageFileHandler  		(String logId,String logDescription, String  fileNameISO)
   {
     FileHandler fileHandler = null;

     fileHandler = new MultiFileHandler(logId,logDescription);
     // Example: with a log directory of "logs" on a Unix system the message log becomes
     // "logs/DMSMsg.log". A directory ending in a separator yields a doubled one.
     fileHandler.setFileName(new StringBuffer().append(CommonConfig.getLogFileDir()).append(File.separator).append(fileNameISO).toString());
     // All file handlers made here format with DMSTraceFormatter, each with its own instance.
     fileHandler.addFormatter(new DMSTraceFormatter());
 
     return fileHandler;
   }

   /**
    * Initialize the static fields - organization,
    * product, component and server/client
    */
   private static void initializeStaticFields(MessageLogger msgLogger)
   {

     //
     // Set the static fields in the message logger
     //
     msgLogger.setOrganization("Tivoli");
     msgLogger.setProduct("Tivoli Web Gateway");
     msgLogger.setComponent("Device_Manager_Server");

     //
     // determine whether we are server or client,
     // and set this appropriately
     //
     try
     {
        // If the host name cannot be resolved, the exception is dropped and neither server nor
        // client is set.
        String hostName = InetAddress.getLocalHost().getHostName();

        // Read once per logger at creation; a later setToServerJVM does not update loggers already
        // built.
        if (inServerJVM)
        {
          msgLogger.setServer(hostName);
        }
        else
        {
          msgLogger.setClient(hostName);
        }
     }
     catch (UnknownHostException u)
     {

     }
   }

   /**
    * Initialize the message logger object.
    */
   private static void initializeMessageLogger(){
     msgLogger = new MessageLogger("DMSMsgLogger","DMS RAS Message Logger");

 
 	 //
 	 // Now create the console handler
 	 //
 	 ensureConsoleHandlerIsInitialized ();

	 //
	 // Now initialize the DMSFileHdlr file handler
	 // But only if we are in the server JVM
	 //
	 if (inServerJVM)
	 {
	   // DMSMsg.log is written only in the server JVM. In any other JVM this logger writes to the
	   // console alone.
	   msgFileHandler = initializeMessageFileHandler("DMSFileHdlr","DMS RAS File Handler","DMSMsg.log");
	   msgLogger.addHandler(msgFileHandler);
	 }

	 //
	 // Add the console handler to the message logger.
	 //
	 msgLogger.addHandler(msgConsHandler);

	 //
	 // Set the static fields in the message logger
	 //
	 initializeStaticFields(msgLogger);
   }

   /**
    * Initialize the message logger object.
    */
   private static void initializeXCareLogger(){

   	xCareLogger = new MessageLogger("DMSxCareLogger","DMS xCare Message Logger");
	
   	 //
   	 // Now create the console handler
   	 //
   	 ensureConsoleHandlerIsInitialized ();

	 //
     // Now initialize the DMScareFileHdlr file handler
     //
     xCareFileHandler = initializeMessageFileHandler("DMScareFileHdlr",
       "DMScare RAS File Handler",
       "DMScareMsg.log");
     
     // The xCare file handler is attached in every JVM, unlike the message and job file handlers.
     xCareLogger.addHandler(xCareFileHandler); 
     
     // Needs ensureConsoleHandlerIsInitialized above; without it a null handler would be added.
     xCareLogger.addHandler(msgConsHandler);

     //
     // Set the static fields in the message logger
     //
     initializeStaticFields(xCareLogger);
   } // end of initializeXCareLogger()
   
   //=== LOGGING ===
   //==================================================
   
   /**
    * Check whether we are running in the server JVM
    * @return true if we are
    */
   public static boolean inServerJVM()
   {
      return inServerJVM;
   }

   /**
    * Set to running in the server JVM
    */
   public static void setToServerJVM()
   {
      // One-way switch with no reset.
      inServerJVM = true;
   }

     /**
     * Log a stack trace associated with an exception.
     * @param pClassName_ The class (or package) being logged.
     * @param pMethodName_ The method in that class.
     * @param pException_ The exception being logged.
     */
    public static void exception (String pClassName_, String pMethodName_, Exception pException_)
     {
          // Called only to force initialization; the field is used directly after.
          getMessageLogger();
          // Exceptions use type 4L, the same as errorMsg.
          msgLogger.exception(4L,
                                   pClassName_ , pMethodName_, pException_);
     }

      /**
       * Log an INFO message.
       * @param pClassName_ The class (or package) being logged.
       * @param pMethodName_ The method in that class.
       * @param pNLSKey_ The NLS message key.
       * @param pNLSFileName_ The NLS message file name.
       */
    public static void infoMsg(String pClassName_, String pMethodName_, String pNLSKey_, String pNLSFileName_)
     {
              getMessageLogger();
              // 1L equals TYPE_TIVINFO; warnings use 2L and errors 4L.
              msgLogger.msg(1L,
                                                  pClassName_,
                                                  pMethodName_,
                                                  pNLSKey_,
                                                  pNLSFileName_);
     }
           /**
           * Log an INFO message.
           * @param pClassName_ The class (or package) being logged.
           * @param pMethodName_ The method in that class.
           * @param pNLSKey_ The NLS message key.
           * @param pNLSFileName_ The NLS message file name.
           * @param pParms_ NLS substitution parameter.
           */
    public static void infoMsg(String pClassName_,
                     String pMethodName_,
                     String pNLSKey_,
                     String pNLSFileName_,
                     Object pParms_)
     {
          getMessageLogger();
           msgLogger.msg(1L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_, pParms_);
     }

    public static void infoMsg(String    pClassName_,
                     String  pMethodName_,
                     String      pNLSKey_,
                     String pNLSFileName_,
                     Object  pParm1_,
                     Object  pParm2_)
     {
            getMessageLogger();
             msgLogger.msg(1L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_, pParm1_, pParm2_);
     }

      /**
      * Log a WARNING message.
      * @param pClassName_ The class (or package) being logged.
      * @param pMethodName_ The method in that class.
      * @param pNLSKey_ The NLS message key.
      * @param pNLSFileName_ The NLS message file name.
      */
  public static void warningMsg(String pClassName_,
                                     String pMethodName_,
                                     String pNLSKey_,
                                     String pNLSFileName_)
   {
            getMessageLogger();
            msgLogger.msg(2L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_);
   }

 /**
     * Log a WARNING message.
     * @param pClassName_ The class (or package) being logged.
     * @param pMethodName_ The method in that class.
     * @param pNLSKey_ The NLS message key.
     * @param pNLSFileName_ The NLS message file name.
     * @param pParms_ NLS substitution parameter.
     */
  public static void warningMsg(String pClassName_,
                                     String pMethodName_,
                                     String pNLSKey_,
                                     String pNLSFileName_,
                                     Object  pParms_)
    {
         getMessageLogger();
         msgLogger.msg(2L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_, pParms_);
    }

  public static void warningMsg(String pClassName_,
                                     String pMethodName_,
                                     String pNLSKey_,
                                     String pNLSFileName_,
                                     Object  pParm1_,
                                     Object  pParm2_)
    {
          getMessageLogger();
          msgLogger.msg(2L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_, pParm1_, pParm2_);
    }

      /**
     * Log an ERROR message.
     * @param pClassName_ The class (or package) being logged.
     * @param pMethodName_ The method in that class.
     * @param pNLSKey_ The NLS message key.
     * @param pNLSFileName_ The NLS message file name.
     */
  public static void errorMsg(String pClassName_,
                                   String pMethodName_,
                                   String pNLSKey_,
                                   String pNLSFileName_)
    {
            getMessageLogger();
            msgLogger.msg(4L,
                                                      pClassName_,
                                                      pMethodName_,
                                                      pNLSKey_,
                                                      pNLSFileName_);
    }

/**
     * Log an ERROR message.
     * @param pClassName_ The class (or package) being logged.
     * @param pMethodName_ The method in that class.
     * @param pNLSKey_ The NLS message key.
     * @param pNLSFileName_ The NLS message file name.
     * @param pParms_ NLS substitution parameter.
     */
  public static void errorMsg(String pClassName_,
                                   String pMethodName_,
                                   String pNLSKey_,
                                   String pNLSFileName_,
                                   Object pParms_)
    {
            getMessageLogger();
            msgLogger.msg(4L,
                                                      pClassName_,
                                                      pMethodName_,
                                                      pNLSKey_,
                                                      pNLSFileName_,
                                                      pParms_);
    }

  public static void errorMsg(String pClassName_,
                                   String pMethodName_,
                                   String pNLSKey_,
                                   String pNLSFileName_,
                                   Object pParm1_,
                                   Object pParm2_)
    {
            getMessageLogger();
            msgLogger.msg(4L,
                                                      pClassName_,
                                                      pMethodName_,
                                                      pNLSKey_,
                                                      pNLSFileName_,
                                                      pParm1_,
                                                      pParm2_);
    }

  /**
   * Dumps the queue of every handler on the main message logger, creating the logger if needed.
   * These are the console handler, plus the DMSMsg.log handler in the server JVM. The job and
   * xCare loggers are not touched.
   */
  public static void dumpMessageLoggerQueue ()
    {
            getMessageLogger();
            Enumeration e = msgLogger.getHandlers();
            while (e.hasMoreElements())
            {
               Handler h = (Handler) e.nextElement();
               h.dumpQueue();
            }
    }
}
