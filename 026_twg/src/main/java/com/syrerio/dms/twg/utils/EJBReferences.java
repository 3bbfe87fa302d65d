package com.syrerio.dms.twg.utils;

/**
 * The default values of the <code>jndi</code> references that callers may use to lookup the
 * Enterprise JavaBeans (EJB) in the server/container.
 * <p>
 * 
 *
 */
public interface EJBReferences
{
  /**
   * <code>String</code> value <code>ejb/com/syrerio/dms/api/service/DeviceManagerServiceHome</code> representing the Device Management Service JNDI reference
   */
  public static final String DMS_DEVICE_MANAGER_SERVICE_JNDI_REF =
                                    "ejb/com/syrerio/dms/api/service/DeviceManagerServiceHome";

  /**
   * <code>ejb/com/syrerio/dms/api/service/JobManagerServiceHome</code> representing the Job Manager Service JNDI reference
   */
  public static final String DMS_JOB_MANAGER_SERVICE_JNDI_REF =
                                    "ejb/com/syrerio/dms/api/service/JobManagerServiceHome";

  /**
   *  <code>ejb/com/syrerio/dms/api/service/DeviceJobManagerServiceHome</code>
   */
  public static final String DMS_DEVICE_JOB_MANAGER_SERVICE_JNDI_REF =
                                    "ejb/com/syrerio/dms/api/service/DeviceJobManagerServiceHome";

  /**
   * JNDI names here are looked up exactly as written, because EJBBeanFactory prepends an empty
   * prefix. Each one must match the server binding character for character.
   */
  public static final String DMS_SOFTWARE_MANAGER_SERVICE_JNDI_REF =
                                    "ejb/com/syrerio/dms/api/service/SoftwareManagerServiceHome";

  /**
   * Interface constants are compile-time constants copied into every class that uses them, so
   * those classes must be recompiled when a value changes. TWGUserPull holds its own copy of the
   * user pull manager name.
   */
  public static final String DMS_NAMED_QUERY_MANAGER_SERVICE_JNDI_REF =
                                    "ejb/com/syrerio/dms/api/service/NamedQueryManagerServiceHome";

	/**
	 * <code>String</code> value <code>ejb/com/syrerio/dms/twg/api/java/service/UserPullManagerServiceHome</code>
	 * representing the User Pull Manager Service JNDI reference
	 */
  public static final String TWG_USER_PULL_MANAGER_SERVICE_JNDI_REF =
                                    "ejb/com/syrerio/dms/twg/api/java/service/UserPullManagerServiceHome";

	/**
	 * <code>String</code> value <code>ejb/com/syrerio/dms/twg/api/java/service/PackagePushManagerServiceHome</code>
	 * representing the Package Push Manager Service JNDI reference
	 */
  public static final String TWG_PACKAGE_PUSH_MANAGER_SERVICE_JNDI_REF =
                                    "ejb/com/syrerio/dms/twg/api/java/service/PackagePushManagerServiceHome";

	/**
	 * <code>String</code> value <code>ejb/com/syrerio/dms/twg/api/java/service/CommonManagerServiceHome</code>
	 * representing the Common Manager Service JNDI reference
	 */
    public static final String TWG_COMMON_MANAGER_SERVICE_JNDI_REF =
                                    "ejb/com/syrerio/dms/twg/api/java/service/CommonManagerServiceHome";

	/**
	 * <code>String</code> value <code>ejb/com/syrerio/dms/twg/api/java/service/DistributionManagerServiceHome</code>
	 * representing the Distribution Manager Service JNDI reference
	 */
    public static final String TWG_DISTRIBUTION_MANAGER_SERVICE_JNDI_REF =
                                     "ejb/com/syrerio/dms/twg/api/java/service/DistributionManagerServiceHome";

    /**
 	 * <code>String</code> value <code>ejb/com/syrerio/dms/twg/api/java/service/TwgManagerServiceHome</code>
 	 * representing the TWG Manager Service JNDI reference
    */
    public static final String TWG_MANAGER_SERVICE_JNDI_REF =
                                     "ejb/com/syrerio/dms/twg/api/java/service/TwgManagerServiceHome";
}
