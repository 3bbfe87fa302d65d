package com.syrerio.dms.console;

import com.syrerio.dms.console.nodes.DeviceClassesMemberLoader;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Static cache of device classes keyed by DEVICE_CLASS_ID, plus a map from class name to
 * AUTO_DEVICE_NAME. Every reader loads the cache lazily while dataLoadNeeded is set.
 */
public class DeviceClassUtils
{
private static final String copyrightLong =
"\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

private   static HashMap autoName = new HashMap();
private   static HashMap dcHash = new HashMap();
private   static boolean dataLoadNeeded = true;

//allows data to be reloaded at appropriate time
public static void refresh()
{
  // This only marks the cache stale. The reload happens on the next read, not here.
  dataLoadNeeded = true;
}

//returns all device class ids
public static Iterator getIDs()
{
  if (dataLoadNeeded)
  {
    internalLoadData();
  }

  return dcHash.keySet().iterator();
}

//returns all names of all device classes
public static ArrayList getNames()
{
  if (dataLoadNeeded)
  {
    internalLoadData();
  }

  //gather all names up
  ArrayList names = new ArrayList();
  HashMap data;
  Iterator iterator = dcHash.keySet().iterator();
  while (iterator.hasNext())
  {
    data = (HashMap)dcHash.get(iterator.next());
    names.add(data.get("DEVICE_CLASS_NAME"));
  }

  return names;
}


//returns the name for a specific device class
public static String getNameFromID(long ID) throws InternalConsoleException
{
  Long id = new Long(ID);

  return getNameFromID(id);
}

//returns the name for a specific device class
public static String getNameFromID(Long id) throws InternalConsoleException
{
  if (dataLoadNeeded)
  {
    internalLoadData();
  }

  HashMap data = (HashMap)dcHash.get(id);
  if (data == null)
  {
    throw new InternalConsoleException("No Device Class found for id "+id);
  }

  return (String)data.get("DEVICE_CLASS_NAME");
}

//returns the device class id for a specific device class name
public static long getIDFromName(String name) throws InternalConsoleException
{
  if (dataLoadNeeded)
  {
    internalLoadData();
  }

  //look up the ID
  Iterator iterator = dcHash.keySet().iterator();
  while (iterator.hasNext())
  {
    Long dcID = (Long)iterator.next();
    HashMap data = (HashMap)dcHash.get(dcID);
    String dcName = (String)data.get("DEVICE_CLASS_NAME");
    if (dcName.equals(name))
    {
      // When two classes share a name, which id is returned depends on HashMap order.
      return dcID;
    }
  }

  // A null name also ends here, since equals(null) never matches.
  throw new InternalConsoleException("No Device Class found for name "+name);
}

//returns whether the device class is auto or not
public static boolean getAutoFromName(String name)
{
  if (dataLoadNeeded)
  {
    internalLoadData();
  }

  String auto = (String)autoName.get(name);
  // Only the exact value "T" counts as auto; any other value, or none (a class registered
  // without -autoname), gives false.
  if ("T".equals(auto))
  {
    return true;
  }

  return false;
}

//returns all of the data for the device class
public static ArrayList getAllDeviceClassData()
{
  if (dataLoadNeeded)
  {
    internalLoadData();
  }

  ArrayList allData = new ArrayList();

  Iterator iterator = dcHash.keySet().iterator();
  while (iterator.hasNext())
  {
    allData.add(dcHash.get(iterator.next()));
  }

  return allData;
}

//this will keep from having to do try catch with multiple paths
private static void internalLoadData()
{
  try
  {
    loadData();
  }
  catch (ConsoleException e)
  {
    // dataLoadNeeded stays true after a failure, so the next reader retries the load. Until then
    // readers see whatever loadData left, which may be empty maps.
    DMRASTraceLogger.debug(DeviceClassUtils.class.getName(),
                              "internalLoadData",
                              DMRASConstants.COMP_CONSOLE,
                              "Internal error: Device Class load failed!!");
    e.printStackTrace();
    //fail silently - do not want to stop everything
  }
}

//allows the data to be forced to be loaded, letting the caller see any exceptions
public static void forceALoadData() throws ConsoleException
{
  loadData();
}

//does all of the actual loading
private static void loadData() throws ConsoleException
{
  // Fresh maps are made before fetching, so classes removed on the server drop out. If the fetch
  // throws, both maps are left empty.
  autoName = new HashMap();
  dcHash = new HashMap();
  ArrayList data = DMConnection.getAllDeviceClasses();
  HashMap dc;
  Iterator e = data.iterator();
  while (e.hasNext())
  {
    dc = (HashMap)e.next();
    updateDeviceClassData(dc);
  }
  
  // The device-class tree node is given the same list, so it stays in step with this cache.
  DeviceClassesMemberLoader dcml = (DeviceClassesMemberLoader) NodeUtils.getDeviceClasses().getMemberLoader();
  dcml.updateMembers(data.iterator());

  // This is cleared last, so an exception anywhere above leaves a reload pending.
  dataLoadNeeded = false;
}

//update data
private static void updateDeviceClassData(HashMap data)
{
  Object id = data.get("DEVICE_CLASS_ID");
  Object name = data.get("DEVICE_CLASS_NAME");
  Object auto = data.get("AUTO_DEVICE_NAME");
  // A later entry with the same id or name replaces the earlier one.
  autoName.put(name, auto);
  dcHash.put(id, data);
}

/**
 * this method forces a reload of the properties of the device class when the user edits
 * that data (ie - autodevice)
 * @param dcID
 * @throws ConsoleException
 */
public static ConsoleData forceALoadOfDeviceClassProperties(Long dcID) throws ConsoleException
{
  // This refreshes a single entry without touching dataLoadNeeded. If a full reload is still
  // pending, the next reader replaces this entry anyway. Only the first row is used. When the
  // server returns no row, the cache is left as is and null is returned.
  ArrayList vDevClass = DMConnection.getOneDeviceClass(dcID);
  
  if (!vDevClass.isEmpty())
  {
    HashMap devClassToKeep = (HashMap) vDevClass.get(0);
    ConsoleData consoleData = new ConsoleData(devClassToKeep, "ConsoleDeviceClass");
    
    updateDeviceClassData(devClassToKeep);
    NodeUtils.consoleDataChanged(consoleData);
    return consoleData;
  }
  
  return null;
}

/**
 * this method returns the properties hash for the device
 * class passed in
 * @param dcID
 * @return
 */
public static HashMap getDeviceClassProperties(Long dcID)
{
  if (dataLoadNeeded)
  {
    internalLoadData();
  }
  return (HashMap)dcHash.get(dcID);
}

/**
 * this method passes the updated hash to the server side to get added to the database
 * @param dcID
 * @param hash
 * @throws ConsoleException
 */
public static void updateDeviceClassProperties(Long dcID, HashMap hash) throws ConsoleException
{
 int numUpdated = DMConnection.updateDeviceClass(dcID, hash);
 // Nothing is reloaded in this case, so the old entry stays until a refresh.
 if (numUpdated == 0)
 {
   //when numUpdated == 0 - someone has deleted the object in the db but the GUI isn't up to date
   ConsoleUtils.showInfoMessage(ConsoleMessageBundleUtils.getString("devClassDeleted",
          "It appears that the device class selected has previously been deleted.  Please use File->Refresh to get the latest data."),
          Console.getMainPanel());
 }
 else
 {
   forceALoadOfDeviceClassProperties(dcID);
 }
}

}
