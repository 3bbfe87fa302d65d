/*
 * Holds the constants shared across the TWG proxy code: characters that frame and separate
 * sequences, with printable equivalents; the operation names used to call the proxy; integer
 * return codes; and the string keys and values for device types, actions, action parameters,
 * inventory scans, package types and OMA DM settings. The class declares only static final fields
 * and no methods, so it keeps no changing state and needs no call order. Code that uses it depends
 * on the exact values, so editing a value changes behaviour, not just a label.
 */
package com.syrerio.dms.twg.tcmproxy.java.cross;

/**
 * Filename:&nbsp;&nbsp;&nbsp;TwgDefines.java<br>
 * <p>
 * Description:<br>
 * Contains a list of system wide defines
 */

public class TwgDefines {

    //String for proper copyright in proper commented header
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Works \n<Leonardo program number> \n(C)Copyright Acme Works 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Works.\n\n";

    // standard defines used by the underlying TWG innards
    public static final char SEQUENCE_LEFT_BOUNDER   = (char)16;
    public static final char SEQUENCE_RIGHT_BOUNDER  = (char)17;
    public static final char SEQUENCE_SEPARATOR      = (char)22;
    public static final char STRING_BUFFER_START_CHAR= (char)18;

    /**
     * These are printable counterparts of the four characters above, in the same order of role:
     * left bounder, right bounder, separator and string buffer start. They let the same sequence
     * structure be written in ordinary text.
     */
    public static final char WRITABLE_SEQUENCE_LEFT_BOUNDER   = '(';
    public static final char WRITABLE_SEQUENCE_RIGHT_BOUNDER  = ')';
    public static final char WRITABLE_SEQUENCE_SEPARATOR      = ',';
    public static final char WRITABLE_STRING_BUFFER_START_CHAR= '_';

    /**
     * These two labels tell a normal output response apart from an exception response.
     */
    public static final String OUTPUT_RESPONSE    = "output";
    public static final String EXCEPTION_RESPONSE = "exception";

    // Defines used to call the TWG proxy
    public static final String TWG_API_CREATE_DEVICES               = "createDevices";
    public static final String TWG_API_DELETE_DEVICES               = "deleteDevices";
    public static final String TWG_API_UPDATE_DEVICE                = "updateDevice";
    public static final String TWG_API_GET_DEVICE                   = "getDevice";
    public static final String TWG_API_EXECUTE_DEVICE_ACTION        = "executeDeviceAction";
    public static final String TWG_API_PUBLISH_FOR_DEVICE           = "publishForDevice";
    public static final String TWG_API_PUBLISH_FILE_FOR_DEVICE      = "publishFileForDevice";
    public static final String TWG_API_ASSIGN_PKG_TO_USERS          = "assignPkgToUsers";
    public static final String TWG_API_ASSIGN_PKG_TO_ALL_USERS      = "assignPkgToAllUsers";
    public static final String TWG_API_CREATE_JOB                   = "createJob";
    public static final String TWG_API_CANCEL_JOB                   = "cancelJob";
    public static final String TWG_API_DELETE_JOB                   = "deleteJob";
    public static final String TWG_API_ACTIVATE_JOB                 = "activateJob";
    public static final String TWG_API_PUBLISH_FOR_USER             = "publishForUser";
    public static final String TWG_API_UNASSIGN_PKG_TO_USERS        = "unassignPkgToUsers";
    public static final String TWG_API_UNASSIGN_PKG_TO_ALL_USERS    = "unassignPkgToAllUsers";
    public static final String TWG_API_UNPUBLISH_FOR_DEVICE         = "unpublishForDevice";
    public static final String TWG_API_UNPUBLISH_FOR_USER           = "unpublishForUser";
    public static final String TWG_API_SET_TWG_SETTINGS             = "setTWGSettings";
    public static final String TWG_API_GET_TWG_SETTINGS             = "getTWGSettings";
    public static final String TWG_API_REGISTER_APPLICATION         = "registerApplication";
    /**
     * The string value, not the constant name, identifies each call, so it must match letter for
     * letter. Note the mixed capitalisation in values such as getTWGSettings and getDistIDs.
     */
    public static final String TWG_API_GET_DEVICES                  = "getDevices";
    public static final String TWG_API_GET_DIST_IDS                 = "getDistIDs";
    public static final String TWG_API_GET_DEVICES_FOR_DIST_ID      = "getDevicesForDistID";

    // list of valid return codes
    public static final int TWG_SUCCESS                             = 0;
    public static final int TWG_FAILURE                             = -1;
    /**
     * Specific errors start at -101 and step down by one to -107, after the generic -1. Every code
     * here other than success is negative, so zero means success and any negative value means
     * failure.
     */
    public static final int TWG_DEVICE_ALREADY_EXISTS               = -101;
    public static final int TWG_DEVICE_DOES_NOT_EXIST               = -102;
    public static final int TWG_APP_REGISTER_FAILED                 = -103;
    public static final int TWG_DEVICE_CLASS_DOES_NOT_EXIST         = -104;
    public static final int TWG_JOB_ALREADY_EXISTS                  = -105;
    public static final int TWG_JOB_DOES_NOT_EXIST                  = -106;
    public static final int TWG_PARAMETER_MISSING                   = -107;

    // list of valid device/package types
    public static final String TWG_DEVICE_TYPE_PALM                 = "Palm";
    public static final String TWG_DEVICE_TYPE_WINCE                = "Wince";
    public static final String TWG_DEVICE_TYPE_NOKIA_OMADM          = "NokiaOMADM";
    /**
     * These two are subtypes, not types. They pair with the Nokia OMA DM type and are carried
     * under the attribute name defined next.
     */
    public static final String TWG_DEVICE_SUBTYPE_NOKIA_9500        = "Nokia9500";
    public static final String TWG_DEVICE_SUBTYPE_NOKIA_9300        = "Nokia9300";

    /**
     * The value of this attribute key repeats its own constant name.
     */
    public static final String TWG_DEVICE_SUBTYPE_ATTRIBUTE         = "TWG_DEVICE_SUBTYPE_ATTRIBUTE";

    // list of valid actions currently supported by TWG
    public static final String TWG_ACTION_INSTALL_SIS            = "application_distribution";
    /**
     * Constant names and values differ here. For example, INSTALL_SIS sends
     * "application_distribution" and BOOTSTRAP sends "device_provisioning". Only the value matters
     * when matching an action.
     */
    public static final String TWG_ACTION_BOOTSTRAP              = "device_provisioning";
    public static final String TWG_ACTION_DEVICE_CONFIG          = "device_configuration";
    public static final String TWG_ACTION_INVENTORY              = "inventory";
    public static final String TWG_ACTION_NOTIFICATION           = "notification";

    // list of valid parameters for each of the above actions
    public static final String TWG_ACTION_PARAMETER_SEND_NOTIFICATION       = "SendNotification";
    public static final String TWG_ACTION_PARAMETER_SOURCE_FILE_PATH        = "SourceFilePath";
    public static final String TWG_ACTION_PARAMETER_TME_PROFILE_NAME        = "TmeProfileName";
    public static final String TWG_ACTION_PARAMETER_JOB_DESCRIPTION         = "JobDescription";
    public static final String TWG_ACTION_PARAMETER_APPLICATION_ID          = "ApplicationID";
    public static final String TWG_ACTION_PARAMETER_JOB_PRIORITY            = "JobPriority";
    public static final String TWG_ACTION_PARAMETER_DISTRIBUTION_ID         = "DistributionID";
    public static final String TWG_ACTION_PARAMETER_PACKAGE_TYPE            = "PackageType";
    public static final String TWG_ACTION_PARAMETER_PACKAGE_NAME            = "PackageName";
    public static final String TWG_ACTION_PARAMETER_PACKAGE_VERSION         = "PackageVersion";
    public static final String TWG_ACTION_PARAMETER_PACKAGE_DESCRIPTION     = "PackageDescription";
    /**
     * Unlike the other parameter names, this value follows a separate naming pattern with a double
     * underscore. It must be kept exactly as written.
     */
    public static final String TWG_ACTION_PARAMETER_SCAN_TYPE               = "DMS__INV_SCAN_TYPE_PARM";


    /**
     * The value of this key repeats its constant name, like the subtype attribute key above.
     */
    public static final String TWG_INTERNAL_DMS_SOFTWARE_ID                 = "TWG_INTERNAL_DMS_SOFTWARE_ID";

    // list of valid SendNotification values
    public static final String TWG_SEND_NOTIFICATION_ENABLED             = "T";
    /**
     * The SendNotification parameter takes a single letter, "T" or "F", not a boolean word.
     */
    public static final String TWG_SEND_NOTIFICATION_DISABLED            = "F";

    // list of valid inventory scan types
    public static final String TWG_INVENTORY_SCAN_SEPARATOR              = ",";
    public static final String TWG_INVENTORY_HARDWARE_SCAN               = "Hardware";
    public static final String TWG_INVENTORY_SOFTWARE_SCAN               = "Software";
    public static final String TWG_INVENTORY_CONFIGURATION_SCAN          = "Configuration";

    /**
     * This is a comma-separated list of 12 managed object names, using the same comma as the scan
     * separator.
     */
    public static final String TWG_INVENTORY_OMADM_CONFIGURATION_SCAN            = "EmailManagedObject,MMSManagedObject,LoginManagedObject,DSManagedObject,WLANManagedObject,SametimeManagedObject,WEAManagedObject,WEACatManagedObject,WEAAppManagedObject,WEAAggrManagedObject,WEADSManagedObject,WEAPortalManagedObject";
    /**
     * This list is identical to the OMA DM list above, with the same 12 names in the same order.
     */
    public static final String TWG_INVENTORY_NOKIA9500_CONFIGURATION_SCAN        = "EmailManagedObject,MMSManagedObject,LoginManagedObject,DSManagedObject,WLANManagedObject,SametimeManagedObject,WEAManagedObject,WEACatManagedObject,WEAAppManagedObject,WEAAggrManagedObject,WEADSManagedObject,WEAPortalManagedObject";
    /**
     * This list is the 9500 list with WLANManagedObject removed, leaving 11 names in the same
     * order.
     */
    public static final String TWG_INVENTORY_NOKIA9300_CONFIGURATION_SCAN        = "EmailManagedObject,MMSManagedObject,LoginManagedObject,DSManagedObject,SametimeManagedObject,WEAManagedObject,WEACatManagedObject,WEAAppManagedObject,WEAAggrManagedObject,WEADSManagedObject,WEAPortalManagedObject";

    /**
     * Package type values differ from the device type values above, for example "PALM_PACKAGE"
     * versus "Palm", so the two sets cannot be swapped for each other.
     */
    public static final String TWG_PACKAGE_TYPE_PALM                        = "PALM_PACKAGE";
    public static final String TWG_PACKAGE_TYPE_WINCE                       = "WINCE_PACKAGE";
    public static final String TWG_PACKAGE_TYPE_OMADM_FIRMWARE_UPDATE       = "OMA_DM_FIRMWARE_UPDATE_PACKAGE";

    // list of supported OMADM parameters
    public static final String TWG_OMA_DM_DEVICE_USERNAME               = "DEVICE_USERNAME";
    public static final String TWG_OMA_DM_DEVICE_PASSWORD               = "DEVICE_PASSWORD";
    public static final String TWG_OMA_DM_SERVER_ID                     = "SERVER_ID";
    public static final String TWG_OMA_DM_SERVER_PASSWORD               = "SERVER_PASSWORD";
    public static final String TWG_OMA_DM_DIALING_NUMBER                = "DIALING_NUMBER";
    public static final String TWG_OMA_DM_USERPIN                       = "USERPIN";
    public static final String TWG_OMA_DM_NETWPIN                       = "NETWPIN";
    public static final String TWG_OMA_DM_NOTIFICATION_TYPE             = "NOTIFICATION_TYPE";
    /**
     * Unlike its neighbours, this value does not repeat its own constant name.
     */
    public static final String TWG_OMA_DM_WAP_NOTIFICATION_PARAMETER    = "WAPPushv12";
    public static final String TWG_OMA_DM_USERNETWPIN                   = "USERNETWPIN";
    /**
     * The three boot parameter keys share the BOOT_PARM_ prefix in both their names and their
     * values.
     */
    public static final String TWG_OMA_DM_BOOT_PARM_SECURITY            = "BOOT_PARM_SECURITY";
    public static final String TWG_OMA_DM_BOOT_PARM_WAP_FILENAME        = "BOOT_PARM_WAP_FILENAME";
    public static final String TWG_OMA_DM_BOOT_PARM_WAPURL              = "BOOT_PARM_WAPURL";

}
