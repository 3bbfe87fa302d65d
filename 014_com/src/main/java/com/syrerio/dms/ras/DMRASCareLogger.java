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
 * the xCare logging capabilities in the DMS server code.
 */
public class DMRASCareLogger implements DMRASConstants {
   private static final String copyright = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
   private static MessageLogger xCareLogger = null;


   private static ConsoleHandler msgConsHandler;
   private static FileHandler xCareFileHandler;  

   /**
    * Only ever set to true, never back. It is read when the logger's static fields are built, so
    * setToServerJVM must run before the first logging call for the host to be recorded as server.
    * This flag belongs to this class alone.
    */
   private static boolean inServerJVM = false;

   /**
    * Do not allow instances...
    */
   private DMRASCareLogger()
   {
      super();
   }
   /**
    * Retrieve the message logger object.
    */
   public static synchronized MessageLogger getXCareMessageLogger()
   {
     // The logger is built on the first call only; later calls return the same instance.
     if (xCareLogger == null)
     {
       initializeXCareLogger();
     }
     return xCareLogger;
   }
   /**
    * Initialize the message logger object.
    */
   private static void initializeXCareLogger()
   {

     xCareLogger = new MessageLogger("DMSxCareLogger","DMS xCare Message Logger");

   	 //
   	 // Now create the console handler
   	 //
   	 ensureConsoleHandlerIsInitialized ();

	 //
     // Now initialize the DMScareFileHdlr file handler
     //
     xCareFileHandler = initializeMessageFileHandler("DMScareFileHdlr","DMScare RAS File Handler","DMScareMsg.log");
     
     // The xCare file handler is attached in every JVM, whether or not setToServerJVM was called.
     xCareLogger.addHandler(xCareFileHandler); 
     
     // ensureConsoleHandlerIsInitialized must have run before this line; otherwise the static
     // handler is still null when it is added.
     xCareLogger.addHandler(msgConsHandler);

     //
     // Set the static fields in the message logger
     //
     initializeStaticFields(xCareLogger);
   } // end of initializeXCareLogger()

   /**
    * Creates a re-useable message file handler
    */
   private static FileHandler initializeMessageFileHandler(String logId,String logDescription,String fileNameISO)
   {
     FileHandler fileHandler = null;
     fileHandler = new MultiFileHandler(logId,logDescription);
     // The path is the configured log directory, the platform separator and the file name. With a
     // log directory of "logs" on a Unix system this gives "logs/DMScareMsg.log". A directory that
     // already ends in a separator gets a doubled one.
     fileHandler.setFileName(new StringBuffer().append(CommonConfig.getLogFileDir()).append(File.separator).append(fileNameISO).toString());
     fileHandler.addFormatter(new TivoliFormatter());
     return fileHandler;
   }

   /**
    * Initialize the static fields - organization,
    * product, component and server/client
    */
   private static void initializeStaticFields(MessageLogger msgLogger_)
   {
   	 //
     // Set the static fields in the message logger
     //
     msgLogger_.setOrganization("Tivoli");
     msgLogger_.setProduct("Tivoli Web Gateway");
     msgLogger_.setComponent("Device_Manager_Server");

     //
     // determine whether we are server or client,
     // and set this appropriately
     //
     try
     {
        // If the local host name cannot be resolved, the exception is swallowed and neither server
        // nor client is set. Logger creation still completes.
        String hostName = InetAddress.getLocalHost().getHostName();

        // Decided once per logger. Calling setToServerJVM after the logger exists does not change
        // what was recorded here.
        if (inServerJVM)
        {
          msgLogger_.setServer(hostName);
        }
        else
        {
          msgLogger_.setClient(hostName);
        }
     }
     catch (UnknownHostException u)
     {
     }
   }

   /**
    * Ensures that the console handler is initialized for the message logger
    */
   private static void ensureConsoleHandlerIsInitialized ()
   {
     // The console handler is created once and reused by every logger that asks for it.
     if (msgConsHandler == null)
     {
       msgConsHandler = new ConsoleHandler("DMSConsHdlr", "DMS RAS Console Handler");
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
   	  // One-way switch; there is no method to clear it.
   	  inServerJVM = true;
   }



     // Log a stack trace associated with an exception.
     // @param pClassName_ The class (or package) being logged.
     // @param pMethodName_ The method in that class.
     // @param pException_ The exception being logged.
    public static void exception (String pClassName_, String pMethodName_, Exception pException_)
     {
		    // Called only to force lazy initialization; the return value is ignored and the field
		    // is used directly.
		    getXCareMessageLogger();
             // Exceptions are logged with type 4L, the same code errorMsg uses.
             xCareLogger.exception (4L, pClassName_ , pMethodName_, pException_);
     }

      //Log an INFO message.
      //@param pClassName_ The class (or package) being logged.
      //@param pMethodName_ The method in that class.
      //@param pNLSKey_ The NLS message key.
      //@param pNLSFileName_ The NLS message file name.
    public static void infoMsg(String pClassName_, String pMethodName_, String pNLSKey_, String pNLSFileName_)
     {
              getXCareMessageLogger();
              // 1L is the value of TYPE_TIVINFO; warnings use 2L and errors 4L.
              xCareLogger.msg(1L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_);
     }
 
           // Log an INFO message.
           // @param pClassName_ The class (or package) being logged.
           // @param pMethodName_ The method in that class.
           // @param pNLSKey_ The NLS message key.
           // @param pNLSFileName_ The NLS message file name.
           // @param pParms_ NLS substitution parameter.
    public static void infoMsg(String pClassName_, String pMethodName_, String pNLSKey_, String pNLSFileName_, Object pParms_)
     {
          getXCareMessageLogger();
          xCareLogger.msg(1L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_, pParms_);
     }
    public static void infoMsg(String pClassName_, String pMethodName_, String pNLSKey_, String pNLSFileName_, Object pParm1_, Object pParm2_)
     {
          getXCareMessageLogger();
          xCareLogger.msg(1L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_, pParm1_, pParm2_);
     }

  public static void warningMsg(String pClassName_, String pMethodName_, String pNLSKey_, String pNLSFileName_)
   {
            getXCareMessageLogger();
            xCareLogger.msg(2L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_);
   }

  public static void warningMsg(String pClassName_, String pMethodName_, String pNLSKey_, String pNLSFileName_,Object pParms_)
    {
         getXCareMessageLogger();
         xCareLogger.msg(2L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_, pParms_);
    }

  public static void warningMsg(String pClassName_, String pMethodName_, String pNLSKey_, String pNLSFileName_, Object pParm1_,Object pParm2_)
    {
          getXCareMessageLogger();
          xCareLogger.msg(2L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_, pParm1_, pParm2_);
    }

   public static void errorMsg(String pClassName_,String pMethodName_,String pNLSKey_,String pNLSFileName_)
    {
            getXCareMessageLogger();
            xCareLogger.msg(4L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_);
    }

   public static void errorMsg(String pClassName_,String pMethodName_,String pNLSKey_,String pNLSFileName_,Object pParms_)
    {
            getXCareMessageLogger();
            xCareLogger.msg(4L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_, pParms_);
    }

   public static void errorMsg(String pClassName_,String pMethodName_,String pNLSKey_,String pNLSFileName_,Object pParm1_,Object pParm2_)
    {
            getXCareMessageLogger();
            xCareLogger.msg(4L, pClassName_, pMethodName_, pNLSKey_, pNLSFileName_, pParm1_, pParm2_);
    }

  /**
   * Dumps the queue of every handler on the xCare logger, creating the logger first if needed.
   * After initialization those handlers are the DMScareMsg.log file handler and the shared console
   * handler.
   */
  public static void dumpJobLoggerQueue()
    {
            getXCareMessageLogger();
            Enumeration e = xCareLogger.getHandlers();
            while (e.hasMoreElements())
            {
               Handler h = (Handler) e.nextElement();
               h.dumpQueue();
            }
    }
}
