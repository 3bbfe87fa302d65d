package com.syrerio.dms.twg.tcmproxy.java.cross;

/**
 * Shared constants for the proxy: wire framing characters, API method names, return codes, device
 * and package identifiers, and attribute keys.
 */
public class TwgDefines {

    public final static String COPYRIGHT                      = "\n\nLicensed Materials - Property of Example Corp \n<Leonardo program number> \n(C)Copyright Example Corp 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * ASCII control characters frame a serialized sequence: DLE opens it, DC1 closes it and SYN
     * separates its elements. Each role needs its own character, so these four must stay distinct.
     */
    public final static char SEQUENCE_LEFT_BOUNDER            = (char)16; // DLE
    public final static char SEQUENCE_RIGHT_BOUNDER           = (char)17; // DC1
    public final static char SEQUENCE_SEPARATOR               = (char)22; // SYN
    /**
     * DC2 marks the start of a string buffer value.
     */
    public final static char STRING_BUFFER_START_CHAR         = (char)18; // DC2

    /**
     * Printable counterparts of the four control characters above, in the same order of roles:
     * left bounder, right bounder, separator, string-buffer start.
     */
    public final static char WRITABLE_SEQUENCE_LEFT_BOUNDER   = '(';
    public final static char WRITABLE_SEQUENCE_RIGHT_BOUNDER  = ')';
    public final static char WRITABLE_SEQUENCE_SEPARATOR      = ',';
    public final static char WRITABLE_STRING_BUFFER_START_CHAR= '_';

    // ---------------------------------------------------------
    // Output Response
    // ---------------------------------------------------------
    public final static String OUTPUT_RESPONSE                = "output";
    /**
     * Paired with OUTPUT_RESPONSE; the two names tell a normal result apart from an error result.
     */
    public final static String EXCEPTION_RESPONSE             = "exception";

    // ---------------------------------------------------------
    // API Method Names
    // ---------------------------------------------------------
    public final static String TWG_API_CREATE_DEVICES         = "createDevices";
    /**
     * Where TwgApi has a method of the same role, these values match its name exactly, for example
     * activateJob, cancelJob, assignPkgToUsers and assignPkgToAllUsers.
     */
    public final static String TWG_API_DELETE_DEVICES         = "deleteDevices";
    public final static String TWG_API_UPDATE_DEVICE          = "updateDevice";
    public final static String TWG_API_GET_DEVICE             = "getDevice";
    public final static String TWG_API_EXECUTE_DEVICE_ACTION  = "executeDeviceAction";
    public final static String TWG_API_PUBLISH_FOR_DEVICE     = "publishForDevice";
    public final static String TWG_API_PUBLISH_FILE_FOR_DEVICE= "publishFileForDevice";
    public final static String TWG_API_ASSIGN_PKG_TO_USERS    = "assignPkgToUsers";
    public final static String TWG_API_ASSIGN_PKG_TO_ALL_USERS= "assignPkgToAllUsers";
    public final static String TWG_API_CREATE_JOB             = "createJob";
    public final static String TWG_API_CANCEL_JOB             = "cancelJob";
    public final static String TWG_API_DELETE_JOB             = "deleteJob";
    public final static String TWG_API_ACTIVATE_JOB           = "activateJob";
    public final static String TWG_API_PUBLISH_FOR_USER       = "publishForUser";
    public final static String TWG_API_UNASSIGN_PKG_TO_USERS  = "unassignPkgToUsers";
    public final static String TWG_API_UNASSIGN_PKG_TO_ALL_USERS= "unassignPkgToAllUsers";
    public final static String TWG_API_UNPUBLISH_FOR_DEVICE   = "unpublishForDevice";
    public final static String TWG_API_UNPUBLISH_FOR_USER     = "unpublishForUser";
    public final static String TWG_API_SET_TWG_SETTINGS       = "setTWGSettings";
    public final static String TWG_API_GET_TWG_SETTINGS       = "getTWGSettings";
    public final static String TWG_API_REGISTER_APPLICATION   = "registerApplication";
    public final static String TWG_API_GET_DEVICES            = "getDevices";
    public final static String TWG_API_GET_DIST_IDS           = "getDistIDs";
    public final static String TWG_API_GET_DEVICES_FOR_DIST_ID= "getDevicesForDistID";


    // ---------------------------------------------------------
    // API Return Codes
    // ---------------------------------------------------------
    public final static int TWG_SUCCESS                       =  0;
    /**
     * Zero is the only success code. Every failure is negative: -1 for a generic failure and -101
     * to -107 for specific causes. Services hand these ints back unchanged, wrapped in a
     * TwgInteger.
     */
    public final static int TWG_FAILURE                       = -1;
    public final static int TWG_DEVICE_ALREADY_EXISTS         = -101;
    public final static int TWG_DEVICE_DOES_NOT_EXIST         = -102;
    public final static int TWG_APP_REGISTER_FAILED           = -103;
    public final static int TWG_DEVICE_CLASS_DOES_NOT_EXIST   = -104;
    public final static int TWG_JOB_ALREADY_EXISTS            = -105;
    public final static int TWG_JOB_DOES_NOT_EXIST            = -106;
    public final static int TWG_PARAMETER_MISSING             = -107;



    // ----------------------------------------------
    // Device Type Defines
    // ----------------------------------------------
    public final static String TWG_DEVICE_TYPE_PALM           = "Palm";
    public final static String TWG_DEVICE_TYPE_WINCE          = "Wince";
    public final static String TWG_DEVICE_TYPE_NOKIA_OMADM    = "NokiaOMADM";

    // ----------------------------------------------
    // Device Subtype Defines
    // ----------------------------------------------
    public final static String TWG_DEVICE_SUBTYPE_NOKIA_9500  = "Nokia9500";
    /**
     * Each subtype has its own configuration scan list further down.
     */
    public final static String TWG_DEVICE_SUBTYPE_NOKIA_9300  = "Nokia9300";


    // ----------------------------------------------
    // Device Attribute Defines
    // ----------------------------------------------
    public final static String TWG_DEVICE_SUBTYPE_ATTRIBUTE   = "TWG_DEVICE_SUBTYPE_ATTRIBUTE";

    // --------------------------------------------------------
    // Device Commands
    // --------------------------------------------------------
    public final static String TWG_ACTION_INSTALL_SIS          = "application_distribution";
    /**
     * The values do not follow the constant names: INSTALL_SIS is application_distribution and
     * BOOTSTRAP is device_provisioning, so search by value as well as by name.
     */
    public final static String TWG_ACTION_BOOTSTRAP            = "device_provisioning";
    public final static String TWG_ACTION_BASE_CONFIG          = "base_configuration";
    public final static String TWG_ACTION_INVENTORY            = "inventory";
    public final static String TWG_ACTION_NOTIFICATION         = "notification";

    // --------------------------------------------------------
    // Device Commands Parameters
    // --------------------------------------------------------
    public final static String TWG_ACTION_PARAMETER_SEND_NOTIFICATION= "SendNotification";
    public final static String TWG_ACTION_PARAMETER_SOURCE_FILE_PATH = "SourceFilePath";
    public final static String TWG_ACTION_PARAMETER_TME_PROFILE_NAME = "TmeProfileName";
    public final static String TWG_ACTION_PARAMETER_JOB_DESCRIPTION  = "JobDescription";
    public final static String TWG_ACTION_PARAMETER_APPLICATION_ID   = "ApplicationID";
    public final static String TWG_ACTION_PARAMETER_JOB_PRIORITY     = "JobPriority";
    public final static String TWG_ACTION_PARAMETER_DISTRIBUTION_ID  = "DistributionID";
    public final static String TWG_ACTION_PARAMETER_PACKAGE_TYPE     = "PackageType";
    public final static String TWG_ACTION_PARAMETER_PACKAGE_NAME     = "PackageName";
    public final static String TWG_ACTION_PARAMETER_PACKAGE_VERSION  = "PackageVersion";
    public final static String TWG_ACTION_PARAMETER_PACKAGE_DESCRIPTION = "PackageDescription";
    /**
     * Unlike the other parameter keys, this value is not the CamelCase form of its constant name,
     * and it contains a double underscore.
     */
    public final static String TWG_ACTION_PARAMETER_SCAN_TYPE           = "DMS__INV_SCAN_TYPE_PARM";

    // --------------------------------------------------------
    // TWG Setting
    // --------------------------------------------------------
    public final static String TWG_INTERNAL_DMS_SOFTWARE_ID         = "TWG_INTERNAL_DMS_SOFTWARE_ID";

    // --------------------------------------------------------
    // Send Notification attribute defines
    // --------------------------------------------------------
    public final static String TWG_SEND_NOTIFICATION_ENABLED        = "T";
    /**
     * Flags are carried as the single letters T and F, not as true and false.
     */
    public final static String TWG_SEND_NOTIFICATION_DISABLED       = "F";

    // --------------------------------------------------------
    // Inventory attribute defines
    // --------------------------------------------------------
    public final static String TWG_INVENTORY_SCAN_SEPARATOR         = ",";
    /**
     * The configuration lists below are joined with the same comma as
     * TWG_INVENTORY_SCAN_SEPARATOR, so that separator splits them.
     */
    public final static String TWG_INVENTORY_HARDWARE_SCAN          = "Hardware";
    public final static String TWG_INVENTORY_SOFTWARE_SCAN          = "Software";
    public final static String TWG_INVENTORY_CONFIGURATION_SCAN     = "Configuration";
    /**
     * Twelve managed object names. Each fragment except the last ends with a comma, so the
     * concatenation has no empty entries.
     */
    public final static String TWG_INVENTORY_OMADM_CONFIGURATION_SCAN= "EmailManagedObject,MMSManagedObject,"+
                                                                      "LoginManagedObject,DSManagedObject," +
                                                                      "WLANManagedObject,SametimeManagedObject," +
                                                                      "WEAManagedObject,WEACatManagedObject,"+
                                                                      "WEAAppManagedObject,WEAAggrManagedObject,"+
                                                                      "WEADSManagedObject,WEAPortalManagedObject";

    /**
     * Same twelve names as the OMA DM list. The two are separate constants, so editing one leaves
     * the other unchanged.
     */
    public final static String TWG_INVENTORY_NOKIA9500_CONFIGURATION_SCAN= "EmailManagedObject,MMSManagedObject,"+
                                                                           "LoginManagedObject,DSManagedObject," +
                                                                           "WLANManagedObject,SametimeManagedObject," +
                                                                           "WEAManagedObject,WEACatManagedObject,"+
                                                                           "WEAAppManagedObject,WEAAggrManagedObject,"+
                                                                           "WEADSManagedObject,WEAPortalManagedObject";


    /**
     * The Nokia 9500 list without WLANManagedObject, giving eleven names.
     */
    public final static String TWG_INVENTORY_NOKIA9300_CONFIGURATION_SCAN= "EmailManagedObject,MMSManagedObject,"+
                                                                           "LoginManagedObject,DSManagedObject," +
                                                                           "SametimeManagedObject," +
                                                                           "WEAManagedObject,WEACatManagedObject,"+
                                                                           "WEAAppManagedObject,WEAAggrManagedObject,"+
                                                                           "WEADSManagedObject,WEAPortalManagedObject";

    // ----------------------------------------------
    // Package Type Defines
    // ----------------------------------------------
    public final static String TWG_PACKAGE_TYPE_PALM                = "PALM_PACKAGE";
    public final static String TWG_PACKAGE_TYPE_WINCE               = "WINCE_PACKAGE";
    public final static String TWG_PACKAGE_TYPE_OMADM_FIRMWARE_UPDATE="OMA_DM_FIRMWARE_UPDATE_PACKAGE";

    // ----------------------------------------------
    // OMA DM defines
    // ----------------------------------------------
    public final static String TWG_OMA_DM_DEVICE_USERNAME           = "DEVICE_USERNAME";
    /**
     * These are key names only; no credential or PIN values are held in this class.
     */
    public final static String TWG_OMA_DM_DEVICE_PASSWORD           = "DEVICE_PASSWORD";
    public final static String TWG_OMA_DM_SERVER_ID                 = "SERVER_ID";
    public final static String TWG_OMA_DM_SERVER_PASSWORD           = "SERVER_PASSWORD";
    public final static String TWG_OMA_DM_DIALING_NUMBER            = "DIALING_NUMBER";
    public final static String TWG_OMA_DM_USERPIN                   = "USERPIN";
    public final static String TWG_OMA_DM_NETWPIN                   = "NETWPIN";
    public final static String TWG_OMA_DM_NOTIFICATION_TYPE         = "NOTIFICATION_TYPE";
    /**
     * Unlike the neighbouring constants, this value is not the upper-case form of its constant
     * name.
     */
    public final static String TWG_OMA_DM_WAP_NOTIFICATION_PARAMETER= "WAPPushv12";
    public final static String TWG_OMA_DM_USERNETWPIN               = "USERNETWPIN";
    public final static String TWG_OMA_DM_BOOT_PARM_SECURITY        = "BOOT_PARM_SECURITY";
    public final static String TWG_OMA_DM_BOOT_PARM_WAP_FILENAME    = "BOOT_PARM_WAP_FILENAME";
    public final static String TWG_OMA_DM_BOOT_PARM_WAPURL          = "BOOT_PARM_WAPURL";

} // END OF CLASS
