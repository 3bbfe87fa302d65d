/*
 * Abstract base for device-class plug-ins. It holds a device manager service, fetched in the
 * constructor, and a device class name set through setDeviceClass. Every lookup, existence check
 * and query compares against that class name. The protected create, update and get, and the public
 * delete, all check first that the class exists, then check whether the device is present, and
 * only then call the service. Failures are wrapped in ProxyException. Helpers for lists of
 * KeyValue action parameters read, strip and map entries, and executeGenericJob uses them to build
 * a job through JobProxy.
 */
package com.syrerio.dms.twg.tcmproxy.java.api.plugins;

import com.syrerio.dms.api.Device;
import com.syrerio.dms.api.DeviceManagerException;
import com.syrerio.dms.api.Query;
import com.syrerio.dms.api.QueryClause;
import com.syrerio.dms.api.QueryExpression;
import com.syrerio.dms.api.service.DeviceManagerService;
import com.syrerio.dms.twg.tcmproxy.java.api.KeyValue;
import com.syrerio.dms.twg.utils.BeansException;
import com.syrerio.dms.twg.utils.ManagementServiceFactory;
import com.syrerio.dms.twg.utils.Tracer;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DeviceProxy implements IDeviceProxy {

  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp \n<Leonardo program number> \n(C)Copyright Example Corp 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  /**
   * Shared by all helpers. A factory failure aborts construction, so a built proxy always has it.
   */
  private DeviceManagerService service = null;

  /**
   * Stays null until setDeviceClass is called, and classExist, exist and the enrollment query all
   * read it, so set it first.
   */
  private String _deviceClass;

  public DeviceProxy() throws ProxyException {
    try {
      service = ManagementServiceFactory.getDeviceManagerService();
    }
    catch (BeansException e) {
      throw new ProxyException(e);
    }
  }

  public String getDeviceClass() {
    return _deviceClass;
  }

  public void setDeviceClass(String deviceClassName) {
    this._deviceClass = deviceClassName;
  }

  /**
   * checks if device <deviceName> exists in the class this instance of the
   * object represents
   */
  private boolean exist(DeviceManagerService service, String deviceName)
      throws ProxyException {
    boolean ok = false;

    try {
      // Only whether the call throws matters; the returned device is discarded. A
      // DeviceManagerException counts as "not present", while a RemoteException is escalated.
      service.getDeviceFromName(deviceName, getDeviceClass());
      ok = true;
    }
    catch (DeviceManagerException e) {
      ok = false;
    }
    catch (RemoteException e) {
      throw new ProxyException(e);
    }
    return ok;
  }

  /**
   * checks if the class this instance of the object represents exists
   */
  private boolean classExist(DeviceManagerService service)
      throws ProxyException {
    boolean ok = false;
    String[] classNames = null;

    try {
      classNames = service.getDeviceClasses();

      // The match is exact and case-sensitive and stops at the first hit. For example, with
      // classes {"A","B"} and class "B", ok becomes true at i=1, and with class "b" it stays
      // false.
      for (int i = 0; i < classNames.length; ++i) {
        if (0 == classNames[i].compareTo(getDeviceClass())) {
          ok = true;
          break;
        }
      }
    }
    catch (DeviceManagerException e) {
      throw new ProxyException(e);
    }
    catch (RemoteException e) {
      throw new ProxyException(e);
    }

    return ok;
  }

  /**
   * creates the device and returns its ID
   */
  protected long create(Device device) throws ProxyException,
      DeviceAlreadyExistsException, DeviceClassDoesNotExistException {
    // The class is checked before the name, so an unknown class reports
    // DeviceClassDoesNotExistException even when the name is also unused. The checks and
    // createDevice are separate service calls.
    if (false == classExist(service)) {
      throw new DeviceClassDoesNotExistException();
    }

    if (true == exist(service, device.getDeviceName())) {
      throw new DeviceAlreadyExistsException();
    }

    long id = 0;

    try {
      id = service.createDevice(device);
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }

    return id;
  }

  /**
   * Deletes the device <deviceName>
   */
  public void delete(String deviceName) throws ProxyException,
      DeviceDoesNotExistException, DeviceClassDoesNotExistException {

    Device device = null;

    if (false == classExist(service)) {
      throw new DeviceClassDoesNotExistException();
    }

    if (false == exist(service, deviceName)) {
      throw new DeviceDoesNotExistException();
    }

    try {
      // The device is fetched again by name to get its numeric ID, because deleteDevice takes the
      // ID and exist discards the device it found.
      device = service.getDeviceFromName(deviceName, getDeviceClass());
      service.deleteDevice(device.getDeviceID());
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }

  }

  /**
   * updates the device info for <deviceName> with those contained in the
   * "device" Device object
   */

  protected void update(Device device) throws ProxyException,
      DeviceDoesNotExistException, DeviceClassDoesNotExistException,
      ParameterMissingException {

    if (false == classExist(service)) {
      throw new DeviceClassDoesNotExistException();
    }

    // The existence check reads the device name, so it must run before the clearing below nulls
    // that name.
    if (false == exist(service, device.getDeviceName())) {
      throw new DeviceDoesNotExistException();
    }

    try {
      // clear the fields that are not sent with an update
      device.setDeviceName(null);
      // The caller's Device object is changed in place, so after this its name, class, new flag
      // and both attribute sets stay null.
      device.setDeviceClassName(null);
      device.setDeviceNew(null);
      device.setDeviceClassAttributes(null);
      device.setDeviceNotificationAttributes(null);
      service.updateDevice(device);
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }

  }

  /**
   * gets device object for the device <deviceName>
   */
  protected Device get(String deviceName) throws ProxyException,
      DeviceDoesNotExistException, DeviceClassDoesNotExistException {

    Device device = null;

    if (false == classExist(service)) {
      throw new DeviceClassDoesNotExistException();
    }

    if (false == exist(service, deviceName)) {
      throw new DeviceDoesNotExistException();
    }

    try {
      device = service.getDeviceFromName(deviceName, getDeviceClass());
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }

    return device;
  }

  /**
   * Returns the name of the device with ID "id"
   */
  protected String getNameById(long deviceId) throws ProxyException {

    String deviceName = null;

    try {
      // No class check is made here, so a device of any class resolves by its ID.
      Device device = service.getDevice(deviceId);
      deviceName = device.getDeviceName();
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }

    return deviceName;
  }

  /**
   * gets the devices of this class enrolled since "lasttime"
   */
  public Device[] get(Date lasttime) throws ProxyException,
      DeviceClassDoesNotExistException {
    Query query = new Query();
    QueryExpression queryExp = new QueryExpression();
    // The two clauses are joined with AND, so only devices of this class enrolled at or after
    // lasttime match.
    QueryClause[] qClause = new QueryClause[2];
    Device[] devList = null;

    if (false == classExist(service)) {
      throw new DeviceClassDoesNotExistException();
    }

    qClause[0] = new QueryClause();
    qClause[0].setAttribute("DEVICE_CLASS_NAME");
    qClause[0].setOperator("=");
    qClause[0].setValue(getDeviceClass());

    qClause[1] = new QueryClause();
    qClause[1].setAttribute("DEVICE.ENROLLED_TIMESTAMP");
    qClause[1].setOperator(">=");
    // The hour is unpadded and the zone is forced to GMT. For example, an instant of 09:05:03 GMT
    // formats with the time part "T9:05:03 GMT".
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'H:mm:ss zz",
        Locale.getDefault());
    df.setTimeZone(TimeZone.getTimeZone("GMT"));
    GregorianCalendar time = new GregorianCalendar();
    time.setTime(lasttime);
    qClause[1].setValue(df.format(time.getTime()));

    queryExp.setQueryClauses(qClause);
    queryExp.setCondition("AND");

    query.setQueryExpression(queryExp);

    try {
      devList = service.getDevicesFromQuery(query);
    }
    catch (Exception e) {
      throw new ProxyException(e);
    }

    return devList;
  }

  /**
   * gets action specific parameter value by DMS parameter name - return "null"
   * when not found
   */
  protected String getActionParameter(String param, ArrayList parameterList) {
    String value = null;

    // Returns the value of the first matching key and ignores later duplicates. An empty list or
    // no match gives null.
    for (int i = 0; i < parameterList.size(); i++) {
      KeyValue kv = (KeyValue) parameterList.get(i);

      if (0 == kv.getKey().compareTo(param)) {
        value = kv.getValue();
        break;
      }
    }

    return value;

  }

  /**
   * removes action specific parameter value by DMS parameter name - does nothing
   * if not found
   */
  protected void removeActionParameter(String param, ArrayList parameterList) {

    for (int i = 0; i < parameterList.size(); i++) {
      KeyValue kv = (KeyValue) parameterList.get(i);
      if (0 == kv.getKey().compareTo(param)) {
        // Only the first matching entry is removed. Breaking right away also avoids the index
        // shift that removal causes.
        parameterList.remove(i);
        break;
      }
    }

  }

  /**
   * gets action specific parameter value by DMS parameter name - throw
   * parameterMissing if not found
   */
  protected String getMandatoryActionParameter(String param,
      ArrayList parameterList) throws ParameterMissingException {
    String value = null;

    for (int i = 0; i < parameterList.size(); i++) {
      KeyValue kv = (KeyValue) parameterList.get(i);

      if (0 == kv.getKey().compareTo(param)) {
        value = kv.getValue();

        return value;
      }

    }

    // Reached only when no key matched, which includes an empty list.
    throw new ParameterMissingException(param);

  }

  /**
   * builds a map of the action parameters - throws ProxyException if a key is
   * duplicated
   */
  protected HashMap getActionParameterHashMap(ArrayList parameterList)
      throws ProxyException {
    // Duplicates are detected by size. For example, entries with keys A, B and A give a map of 2
    // against a list of 3, so this throws, and the later value for A would have replaced the
    // first.
    HashMap map = new HashMap(parameterList.size());

    for (int i = 0; i < parameterList.size(); i++) {
      KeyValue kv = (KeyValue) parameterList.get(i);
      map.put(kv.getKey(), kv.getValue());
    }

    if (map.size() < parameterList.size()) {
      throw new ProxyException(
          "The action parameters contains duplicated keys which are not allowed.");
    }

    return map;
  }

  /**
   * executes an arbitrary job for the devices and returns the job ID's
   */
  protected String[] executeGenericJob(String[] devices, String jobName,
      GregorianCalendar startTime, GregorianCalendar endTime,
      ArrayList parameterList) {
    // If a mandatory parameter is missing or the job cannot be created, the failure is only
    // traced, and the method returns the devices array it was given.
    Tracer trace = Tracer.getTracer(this, "executeGenericJob");
    JobProxy jobObj = null;
    String[] results = devices;
    int jobPriorityValue = 0;

    try {
      // JobPriority, DistributionID and ApplicationID are read and then removed from the caller's
      // list in that order. A missing later key leaves the earlier ones already removed.
      jobPriorityValue = Integer.parseInt(getMandatoryActionParameter(
          "JobPriority", parameterList));
      removeActionParameter("JobPriority", parameterList);

      String distributionID = null;

      distributionID = getMandatoryActionParameter("DistributionID",
          parameterList);

      removeActionParameter("DistributionID", parameterList);

      String applicationId = null;

      applicationId = getMandatoryActionParameter("ApplicationID",
          parameterList);

      removeActionParameter("ApplicationID", parameterList);

      jobObj = new JobProxy();
      // Only the entries left after the three removals become the job's parameters, and a
      // duplicated key there ends the job with a traced ProxyException.
      HashMap parameters = getActionParameterHashMap(parameterList);

      results = jobObj.create(jobName, getDeviceClass(), devices, startTime,
          endTime, distributionID, applicationId, jobPriorityValue, parameters);
    }
    catch (ParameterMissingException e) {
      trace.exception(e);

    }
    catch (ProxyException e) {
      trace.exception(e);
    }

    return results;

  }

  /**
   * prepares the environment for an action on a device
   */
  public abstract void prepareActionEnvironment(String Dev, ArrayList parameters)
      throws ProxyException, ParameterMissingException;

  /**
   * executes the action for the devices
   */
  public abstract String[] executeAction(String[] devices, String actionIn,
      GregorianCalendar startTime, GregorianCalendar endTime,
      ArrayList parameterList);

  /**
   * get the parameters of a device as a map
   */
  public abstract HashMap getParameters(String devName) throws ProxyException,
      DeviceDoesNotExistException, DeviceClassDoesNotExistException;

  /**
   * update device for <devname> with the parameters in the map
   */

  public abstract void update(String devName, HashMap deviceParams)
      throws ProxyException, DeviceDoesNotExistException,
      DeviceClassDoesNotExistException, ParameterMissingException;

  /**
   * create device <devname> with the parameters in the map
   */

  public abstract String create(String devName, String devClass,
      HashMap deviceParams) throws ProxyException,
      DeviceAlreadyExistsException, DeviceClassDoesNotExistException,
      ParameterMissingException;

}
