package com.syrerio.dms.ras;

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
 * job logging capabilities in the DMS server code.
 * <p>
 * This class manages the DMS Job logger. Creation and initialization
 * of this Job logger is done on first use.
 * </p>
 */
public class DMRASJobLogger implements DMRASConstants {

   private static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   /**
    * Null until getJobLogger first runs.
    */
   private static MessageLogger jobLogger = null;
   private static FileHandler jobFileHandler;

   /**
    * Only ever set to true, never back. It must be set before the first logging call, because it
    * decides whether a file handler is attached and whether the host is recorded as server or
    * client. Both are fixed once the logger exists. It is independent of the same-named flags in
    * the other logger classes.
    */
   private static boolean inServerJVM = false;

   /**
    * Do not allow instances...
    */
   private DMRASJobLogger()
   {
      super();
   }

   /**
    * Retrieve the message logger object.
    */
   public static synchronized MessageLogger getJobLogger()
   {
     // Created on first use; later calls return the same logger.
     if (jobLogger == null)
     {
       initializeJobLogger();
     }
     return jobLogger;
   }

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
     	
        // The file handler is added only in the server JVM, so elsewhere the logger has no
        // handlers at all. In either case the gate is set off above, so nothing is written until a
        // caller switches it on through the logger returned by getJobLogger.
        jobFileHandler = initializeMessageFileHandler("DMSJobFileHdlr","DMS RAS Job File Handler","DMSJobs.log");

        jobLogger.addHandler(jobFileHandler);
     }

     //
     // Set the static fields in the message logger
     //
     initializeStaticFields(jobLogger);
   } // end of initializeJobLogger

   /**
    * Creates a re-useable message file handler
    */
   private static FileHandler initializeMessageFileHandler  		(String logId,String logDescription, String  fileNameISO)
   {
     FileHandler fileHandler = null;

     fileHandler = new MultiFileHandler(logId,logDescription);
     // Example: a log directory of "logs" on a Unix system gives "logs/DMSJobs.log". The directory
     // is used as returned, so one ending in a separator yields a doubled separator.
     fileHandler.setFileName(new StringBuffer().append(CommonConfig.getLogFileDir()).append(File.separator).append(fileNameISO).toString());
     // Each handler gets its own TivoliFormatter instance.
     fileHandler.addFormatter(new TivoliFormatter());
 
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
        // An unresolvable host name leaves both server and client unset; the exception is
        // swallowed so logger creation still completes.
        String hostName = InetAddress.getLocalHost().getHostName();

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
      // One-way switch with no way to clear it. It has no effect on a job logger that already
      // exists.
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
          // Called only to ensure the logger exists; the field is then used directly.
          getJobLogger();
          // Exceptions use type 4L, the same code as errorMsg.
          jobLogger.exception(4L,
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
              getJobLogger();
              // 1L equals TYPE_TIVINFO; warningMsg uses 2L and errorMsg 4L.
              jobLogger.msg(1L,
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
          getJobLogger();
           jobLogger.msg(1L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_, pParms_);
     }

    /**
     * The two substitution parameters are passed as separate arguments, not as an array.
     */
    public static void infoMsg(String    pClassName_,
                     String  pMethodName_,
                     String      pNLSKey_,
                     String pNLSFileName_,
                     Object  pParm1_,
                     Object  pParm2_)
     {
            getJobLogger();
             jobLogger.msg(1L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_, pParm1_, pParm2_);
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
            getJobLogger();
            jobLogger.msg(2L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_);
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
         getJobLogger();
         jobLogger.msg(2L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_, pParms_);
    }

  public static void warningMsg(String pClassName_,
                                     String pMethodName_,
                                     String pNLSKey_,
                                     String pNLSFileName_,
                                     Object  pParm1_,
                                     Object  pParm2_)
    {
          getJobLogger();
          jobLogger.msg(2L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_, pParm1_, pParm2_);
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
            getJobLogger();
            jobLogger.msg(4L,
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
            getJobLogger();
            jobLogger.msg(4L,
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
            getJobLogger();
            jobLogger.msg(4L,
                                                      pClassName_,
                                                      pMethodName_,
                                                      pNLSKey_,
                                                      pNLSFileName_,
                                                      pParm1_,
                                                      pParm2_);
    }

  /**
   * Asks every handler of the job logger to dump its queue, creating the logger if needed. Outside
   * the server JVM the logger has no handlers and the loop does nothing.
   */
  public static void dumpJobLoggerQueue ()
    {
            getJobLogger();
            Enumeration e = jobLogger.getHandlers();
            while (e.hasMoreElements())
            {
               Handler h = (Handler) e.nextElement();
               h.dumpQueue();
            }
    }
}
