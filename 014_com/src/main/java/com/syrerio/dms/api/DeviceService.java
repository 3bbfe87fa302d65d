/*
 * Exposes device, inventory, notification and group operations as SOAP-callable methods. Most
 * methods log entry, delegate to DeviceManager, API_Manager or SubscriptionManager, and turn
 * failures into SOAPExceptions whose fault code is the SOAP server code followed by
 * ".DeviceService". An APIException gets the caller's locale before its message is read, and any
 * other exception is printed and rewrapped as INTERNAL_ERROR. The inventory and metadata methods
 * turn the HashMap and ArrayList rows returned by the managers into Xerces DOM trees, translating
 * labels through the bundle of the device class or notification handler. Inventory table metadata
 * is cached per instance by class and locale, and the static getChoices helper serves both
 * attribute-choices methods.
 */
package com.syrerio.dms.api;

import com.syrerio.dms.common.ClassInstantiator;
import com.syrerio.dms.common.SimpleParser;
import com.syrerio.dms.common.TargettingInfo;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmserver.JobParmInterface;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;
import com.syrerio.dms.sm.SubscriptionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.SOAPException;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DeviceService implements APIConstants, DMRASConstants {

	/**
	 * Bundle name given to every APIException this class creates, except the DeviceDoesNotExist
	 * case. Its keys include INTERNAL_ERROR, MISSING_ATTRIBUTE, XML_GENERATE_EXCEPTION and the
	 * subscription and choices errors raised below.
	 */
	private static final String API_MSG_FILE =
	"com.syrerio.dms.api.APIExceptionMsgs";
	
	/**
	 * Bundle read only by getDeviceFromName for its DeviceDoesNotExist message. Unlike
	 * API_MSG_FILE it has package access.
	 */
	static final String DMAPIExceptionMsgs =   "com.syrerio.dms.dmapi.DMAPIExceptionMsgs";   

	// cache for the getInventoryTableMetaData() method
	private HashMap inventoryTableMetaDataCache = new HashMap();

	/**
	 * createDevice
	 * The createDevice call creates the device specified by the caller.
	 * @param deviceID
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public long createDevice(Device deviceID, Locale locale) throws Exception {
		// The Device goes into the trace by string concatenation, so a null argument prints as
		// "null" here rather than failing. How null is then handled is left to the manager call.
		DMRASTraceLogger.entry(this, "createDevice", COMP_API, "deviceID = " + deviceID + " locale = " + locale);

		try {

            // The long result comes unchanged from DeviceManager.createDevice. This wrapper adds
            // only tracing and fault translation.
            return DeviceManager.createDevice(deviceID);

		} catch (APIException e) {
			// The locale is attached before getMessage is read, so the fault text is produced for
			// the caller's locale. The same order is kept in every catch block of this class.
			e.setLocale(locale);
			// Only the message text reaches the client. The exception object and its stack stay on
			// the server.
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			// Any failure that is not an APIException is printed to standard error. It is then
			// rewrapped as INTERNAL_ERROR with an empty argument and the original as cause, so the
			// client always receives a localized generic message.
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}

	}
	
	/**
	 * getDevice
	 * The getDevice call retrieves device specified by the deviceID parameter, including the class and name.
	 * the deviceID is the unique identifier for each device. 
	 * @param deviceID
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public Device getDevice(long deviceID, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getDevice", COMP_API, "deviceID = " + deviceID + " locale = " + locale);

		try {

			// The inventory methods below call this method only to learn the device class name.
			// Because it reports failures as SOAPException rather than APIException, those callers
			// see them in their generic branch, as INTERNAL_ERROR.
			return DeviceManager.getDevice(deviceID);

		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}

	}

	/**
	 * getDeviceFromName
	 * The getDeviceFromName call retrieves the Device object containing the specified device name and class.
	 * @param deviceName
	 * @param deviceClassName
	 * @return
	 * @throws Exception
	 */
	public Device getDeviceFromName(String deviceName, String deviceClassName, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getDeviceFromName", COMP_API, "device = " + deviceClassName + " - " + deviceName + " locale = " + locale);

		try {
	        // create the query item for the device class.
	        QueryItem qi1 = new QueryItem();
	        // Two query items are built, one matching DEVICE_CLASS_NAME and one matching
	        // DEVICE_NAME, so one lookup covers the pair.
	        qi1.setAttribute("DEVICE_CLASS_NAME");
	        qi1.setValue(deviceClassName);

			// create the query item for the device name.
			QueryItem qi2 = new QueryItem();
			qi2.setAttribute("DEVICE_NAME");
			qi2.setValue(deviceName);

			// create a QueryCondition and add the query items.
			QueryCondition qc = new QueryCondition();
			// Both items go into a single QueryCondition. That condition is handed straight to
			// DeviceManager.getDevicesFromQuery, without the QueryUtils conversion used by the
			// Query-based methods.
			qc.addCriteria(qi1);
			qc.addCriteria(qi2);

	        // perform the query.
	        Device[] devices = DeviceManager.getDevicesFromQuery(qc);

	        // return the first matching device.
	        if (devices != null && devices.length >= 1 ) {
	            // Only the first match is returned. If several devices match, the others are
	            // ignored, in whatever order the query yields them.
	            return devices[0];
	        } else {
	            // A null result and an empty result both end here, with the name and the class
	            // name as the two message arguments. Because it is thrown inside the try, this
	            // APIException is caught just below and becomes a localized fault.
	            throw new APIException("DeviceDoesNotExist", DMAPIExceptionMsgs, deviceName, deviceClassName, null);
	        }
		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}

	}
	

	
	/**
	 * updateDevice
	 * The updateDevice call updates the Device object specified by the caller. 
	 * @param device
	 * @param locale
	 * @throws Exception
	 */
	public void updateDevice(Device device, Locale locale) throws Exception {
		// device.toString() runs inside the trace call, before the try. A null device therefore
		// raises a NullPointerException that leaves the method as is, not as a SOAP fault.
		DMRASTraceLogger.entry(this, "updateDevice", COMP_API, "device = " + device.toString() + " locale = " + locale);

		try {

			DeviceManager.updateDevice(device);

		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}

	}
	
	/**
	 * getDevicesFromQuery
	 * The getDevicesFromQuery call retrieves the device(s) specified by the user query.
	 * @param queryParm
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public Device[] getDevicesFromQuery(Query queryParm, Locale locale) throws Exception {
		// queryParm.toString() is evaluated before the try, so a null query fails here outside the
		// fault translation. The same holds in countDevicesFromQuery and
		// getDeviceInventoryFromQuery.
		DMRASTraceLogger.entry(this, "getDevicesFromQuery", COMP_API, "queryParm = " + queryParm.toString() + " locale = " + locale);

		try {
	        // transform the queryParm structure to the AbstractQuery.
	        AbstractQuery query = QueryUtils.convertQueryParmToQuery(queryParm);

			// The client-side Query was converted by QueryUtils into an AbstractQuery above. Any
			// conversion failure passes through the same two catch blocks as a failure of the
			// search itself.
			Device[] devices = DeviceManager.getDevicesFromQuery(query);
			
			// A null result is replaced by an empty array, so the SOAP response always carries an
			// array. Callers can then test the length without a null check.
			if (devices == null){
				devices = new Device[0];
			}
			return devices;
		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
	}
	
	/**
	 * countDevicesFromQuery
	 * The countDevicesFromQuery call returns the number of device(s) that satisfy the userquery.
	 * @param queryParm
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public int countDevicesFromQuery(Query queryParm, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "countDevicesFromQuery", COMP_API, "queryParm = " + queryParm.toString() + " locale = " + locale);

		try {
	        // transform the queryParm structure to the AbstractQuery.

	        AbstractQuery query = QueryUtils.convertQueryParmToQuery(queryParm);

	        // No rows are fetched here. The count comes straight from DeviceManager for the
	        // converted query, and no null check is needed for a primitive int.
	        return DeviceManager.countDevicesFromQuery(query);
		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());

		}
	}

	/**
	 * deleteDevice
	 * The deleteDevice call removes the device specified by the caller.
	 * @param device_id
	 * @param locale
	 * @throws Exception
	 */
	public void deleteDevice(long device_id, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "deleteDevice", COMP_API, "device_id = " + device_id + " locale = " + locale);

		try {
            // Ids of zero or below, for example 0 or -1, are rejected before DeviceManager is
            // called. They are reported as a missing DEVICE_ID attribute of Device, not as a
            // device that does not exist.
            if ( device_id <= 0 ) {
                throw new APIException("MISSING_ATTRIBUTE", API_MSG_FILE, "DEVICE_ID", "Device", null);
            }
            // perform the actual delete.
            DeviceManager.deleteDevice(device_id);
		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
	}
	
	/**
	 * getDeviceInventory
	 * The getDeviceInventory call retrieves the list of 
	 * inventory records from each table of the device specified by the caller.
	 * @param device_id
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public Element getDeviceInventory(long device_id, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getDeviceInventory", COMP_API, "device_id = " + device_id + " locale = " + locale);

		try {

			// The casts below treat the result as a map from table name to an ArrayList of rows.
			// Each row is a HashMap from column name to value.
			HashMap inventory = DeviceManager.getDeviceInventory(device_id);

			// The device is fetched only for its class name, which selects the table metadata.
			Device device = getDevice(device_id, locale);
			
			// The metadata maps each table name to an ArrayList of column-definition HashMaps, of
			// which only COLUMN_NAME is used here. This reads DeviceManager directly rather than
			// the cached XML method of this class.
			HashMap metaData = DeviceManager.getInventoryTableMetaData(device.getDeviceClassName());
	

            try {
            
			    // A fresh Xerces document is built on every call. Table names and column names
			    // become element names, so a name that is not a legal XML name makes createElement
			    // throw a DOMException.
			    Document doc = new org.apache.xerces.dom.DocumentImpl();
			    Element root = doc.createElement("DEVICE_INVENTORY");
			    doc.appendChild(root);
	

			    // The inventory is a HashMap, so table elements appear in no guaranteed order.
			    // Columns, by contrast, keep the order of the metadata list.
			    Iterator itr=inventory.entrySet().iterator(); 
			 
			    while(itr.hasNext()){
	
				    Map.Entry table = (Map.Entry) itr.next();
	
				    String table_name = (String) table.getKey();
				    Element table_element = doc.createElement(table_name); 
				    root.appendChild(table_element);
	
				    ArrayList display_view_cols = (ArrayList) metaData.get(table_name);
				 
				    ArrayList rows = (ArrayList) table.getValue();
				 
				    // Each row becomes one Record element. For example, a table with two rows and
				    // metadata columns A then B yields two Record elements, each holding an A
				    // child followed by a B child.
				    for (int i = 0; i < rows.size(); i++) {
					    Element record_element = doc.createElement("Record"); 
					    table_element.appendChild(record_element);
					 
					    HashMap inv_cols = (HashMap) rows.get(i);
				
					    // The columns written are driven by the metadata, not by the row. Row
					    // values under names absent from the metadata are dropped, and a metadata
					    // column with no value in the row still produces an element.
					    Iterator j = display_view_cols.iterator();
					    while(j.hasNext()){
				
						    HashMap column_def = (HashMap) j.next();
						    String column_name = (String) column_def.get("COLUMN_NAME");
						    // A definition without COLUMN_NAME is traced at debug level and
						    // skipped. The appended name in that message is therefore always null.
						    if (column_name == null){
	
							    DMRASTraceLogger.debug(262144L, this, "getDeviceInventory", COMP_API, "missing column name - internal error - " + column_name);
							    continue;
						    }
						    
						    Object column_value = inv_cols.get(column_name);
						    
						    Element element = doc.createElement(column_name); 
						    // Values are rendered with toString. A null value leaves the element
						    // empty instead of omitting it, so every Record of a table has the
						    // same children in the same order.
						    if (column_value != null) {
						    	element.appendChild(doc.createTextNode(column_value.toString()));
						    }
						    record_element.appendChild(element);
				
					    }
				    }
			    }
	
			    return doc.getDocumentElement();
            } catch (Exception ex) {
                // Here any exception raised while building the XML, not only a DOMException,
                // becomes XML_GENERATE_EXCEPTION with the device id as both arguments. The view
                // and query variants catch only DOMException.
                throw new APIException("XML_GENERATE_EXCEPTION", API_MSG_FILE, new Long(device_id), new Long(device_id), ex);
            }

		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
	}
	
	/**
	 * getDeviceInventoryView
	 * The getDeviceInventoryView call retrieves a list of 
	 * inventory records from each table for the specified device and display view.
	 * @param device_id
	 * @param displayView
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public Element getDeviceInventoryView(long device_id, String displayView, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getDeviceInventoryView", COMP_API, 
						"device_id =  " + device_id + " displayView = " + displayView + " locale = " + locale);
		try {

			// Rows come from the named display view instead of the full inventory. Column
			// selection and XML layout match getDeviceInventory, and metadata is still looked up
			// by device class, not by view.
			HashMap inventory = DeviceManager.getDeviceInventoryView(device_id, displayView);

			Device device = getDevice(device_id, locale);

			HashMap metaData = DeviceManager.getInventoryTableMetaData(device.getDeviceClassName());


			try {
			    Document doc = new org.apache.xerces.dom.DocumentImpl();
			    Element root = doc.createElement("DEVICE_INVENTORY");
			    doc.appendChild(root);
	
			    Iterator itr=inventory.entrySet().iterator(); 
		 
			    while(itr.hasNext()){
	
				    Map.Entry table = (Map.Entry) itr.next();
	
				    String table_name = (String) table.getKey();
				    Element table_element = doc.createElement(table_name); 
				    root.appendChild(table_element);
	
				    // The view controls which tables and rows arrive, while the class-wide
				    // metadata controls which columns are written for each table.
				    ArrayList display_view_cols = (ArrayList) metaData.get(table_name);
				 
				    ArrayList rows = (ArrayList) table.getValue();
				 
				    for (int i = 0; i < rows.size(); i++) {
					    Element record_element = doc.createElement("Record"); 
					    table_element.appendChild(record_element);
					 
					    HashMap inv_cols = (HashMap) rows.get(i);
				
					    Iterator j = display_view_cols.iterator();
					    while(j.hasNext()){
				
						    HashMap column_def = (HashMap) j.next();
						    String column_name = (String) column_def.get("COLUMN_NAME");

						    if (column_name == null){
							    DMRASTraceLogger.debug(262144L, this, "getDeviceInventoryView", COMP_API, "missing column name - internal error - " + column_name);
							    continue;
						    }
						    
						    Object column_value = inv_cols.get(column_name);
						    
						    Element element = doc.createElement(column_name); 
						    if (column_value != null){
						    	element.appendChild(doc.createTextNode(column_value.toString()));
						    }
						    record_element.appendChild(element);
				
					    }
				    }
			    }

			    return doc.getDocumentElement();
            } catch (DOMException ex) {
                // Only a DOMException is mapped to XML_GENERATE_EXCEPTION here, with the device id
                // and an empty string as arguments. Other runtime failures while building fall
                // through to INTERNAL_ERROR.
                throw new APIException("XML_GENERATE_EXCEPTION", API_MSG_FILE, new Long(device_id), "", ex);
            }

		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
	}
	
	
	/**
	 * getDeviceInventoryFromQuery
	 * The getDeviceInventoryFromQuery call retrieves the inventory data of the device(s) that satisfy the user query.
	 * @param queryParm
	 * @param displayView
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public Element getDeviceInventoryFromQuery(Query queryParm, String displayView, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getDeviceInventoryFromQuery", COMP_API, "queryParm = " + queryParm.toString() + " displayView = " + displayView + " locale = " + locale);

		try {

	        // transform the queryParm structure to the AbstractQuery.
	        AbstractQuery query = QueryUtils.convertQueryParmToQuery(queryParm);

			// All matching devices are gathered first. Each one then costs its own inventory-view
			// call and metadata call inside the loop, so the work grows with the number of
			// matches.
			Device[] devices = DeviceManager.getDevicesFromQuery(query);
			
			// With no matches the loop never runs, and the result is a DEVICE_INVENTORY root with
			// no children.
			if (devices == null){
				devices = new Device[0];
			}

			try {

                Document doc = new org.apache.xerces.dom.DocumentImpl();
			    Element root = doc.createElement("DEVICE_INVENTORY");
			    doc.appendChild(root);
	
			    for (int k = 0; k < devices.length; k++) {
				    Device device = devices[k];
	      	
				    HashMap inventory = DeviceManager.getDeviceInventoryView(device.getDeviceID(), displayView);

				    // Each device gets one DEVICE element whose DEVICE_ID, DEVICE_NAME and
				    // DEVICE_CLASS_NAME children come before its table elements. For example, two
				    // matches give DEVICE_INVENTORY two DEVICE children, each with its own tables.
				    Element device_element = doc.createElement("DEVICE"); 
				    root.appendChild(device_element);

				    Element element = doc.createElement( "DEVICE_ID");
				    element.appendChild(doc.createTextNode(Long.toString(device.getDeviceID())));
				    device_element.appendChild(element);

				    element = doc.createElement( "DEVICE_NAME");
				    element.appendChild(doc.createTextNode(device.getDeviceName()));
				    device_element.appendChild(element);

				    element = doc.createElement( "DEVICE_CLASS_NAME");
				    element.appendChild(doc.createTextNode(device.getDeviceClassName()));
				    device_element.appendChild(element);

				    // get the column definitions of the inventory tables for the device class
				    HashMap metaData = DeviceManager.getInventoryTableMetaData(device.getDeviceClassName());

		
				    // Metadata is read per device, just above, because devices in one result may
				    // belong to different classes with different tables. The tables then follow
				    // the same Record layout as getDeviceInventory.
				    Iterator itr=inventory.entrySet().iterator(); 
				 
				    while(itr.hasNext()){
		
					    Map.Entry table = (Map.Entry) itr.next();
	
					    String table_name = (String) table.getKey();
					    Element table_element = doc.createElement(table_name); 
					    device_element.appendChild(table_element);
		
					    ArrayList display_view_cols = (ArrayList) metaData.get(table_name);
					 
					    ArrayList rows = (ArrayList) table.getValue();
					 
					    for (int i = 0; i < rows.size(); i++) {
						    Element record_element = doc.createElement("Record"); 
						    table_element.appendChild(record_element);
						 
						    HashMap inv_cols = (HashMap) rows.get(i);
					
						    Iterator j = display_view_cols.iterator();
						    while(j.hasNext()){
					
							    HashMap column_def = (HashMap) j.next();
							    String column_name = (String) column_def.get("COLUMN_NAME");

							    if (column_name == null){
								    DMRASTraceLogger.debug(262144L, this, "getDeviceInventoryFromQuery", COMP_API, "missing column name - internal error - " + column_name);
								    continue;
							    }
							    
							    Object column_value = inv_cols.get(column_name);
							    
							    // The element variable that held the DEVICE header children is
							    // reused for column elements. Those header elements are already
							    // attached, so reassigning the variable does not change them.
							    element = doc.createElement(column_name); 
							    if (column_value != null){
							    	element.appendChild(doc.createTextNode(column_value.toString()));
							    }
							    record_element.appendChild(element);
					
						    }
					    }

				    }
			    }

			    return doc.getDocumentElement();
            } catch (DOMException ex) {
                // Both message arguments are empty here, since no single device id applies to a
                // failure in a multi-device document.
                throw new APIException("XML_GENERATE_EXCEPTION", API_MSG_FILE, "", "", ex);
            }

		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
	}
	
	/**
	 * getDeviceClasses
	 * The getDeviceClasses call retrieves a list of all device classes that are currently defined to DMS.
  	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public String[] getDeviceClasses(Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getDeviceClasses", COMP_API, "locale = " + locale);

		try {

			// Class names come from API_Manager rather than DeviceManager. The result is returned
			// unchanged.
			return API_Manager.getDeviceClassNames();

		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}

	}
	
	/**
	 * getQueryAttributeNames
	 * The getQueryAttributeNames call retrieves a list of the attributes that can be used to query deployed device objects. 
	 * @param tableName
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public String[] getQueryAttributeNames(String tableName, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getQueryAttributeNames", COMP_API, "queryViewName - " + tableName + " locale = " + locale);


	    // There is no try block, so any exception from DeviceManager leaves unchanged rather than
	    // as a localized SOAP fault. The locale is used only in the trace.
	    return DeviceManager.getQueryAttributeNames(tableName);

	}
	
	/**
	 * getDeviceClassAttributeKeys
	 * The getDeviceClassAttributeKeys call retrieves a list of attribute 
	 * names that can be used to query deployed device objects. Because 
	 * devices have different attributes depending on their device class 
	 * type you need to provide a device class type.
	 * @param deviceClassName
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public String[] getDeviceClassAttributeKeys(String deviceClassName, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getDeviceClassAttributeKeys", COMP_API, "DeviceClassName - " + deviceClassName + " locale = " + locale);

		try {
	        // The public name speaks of keys, but the result is DeviceManager's list of
	        // class-specific attribute names, returned unchanged.
	        return DeviceManager.getDeviceClassSpecificAttributeNames(deviceClassName);
		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
		
	}

	/**
	 * getDeviceAttributeMetaData
	 * The getDeviceAttributeMetaData call retrieves device attribute specific
	 * information for the given deviceClass specified by the caller. 
	 * @param deviceClassName
	 * @param locale
	 * @return
	 * @throws Exception
		<DEVICE_ATTRIBUTES>
		<TAB>
		<TAB_LABEL>String</TAB_LABEL>
		<ATTRIBUTE>
		<ATTRIBUTE_NAME>String</ATTRIBUTE_NAME>
		<LABEL>String</LABEL>
		<TYPE>String</TYPE>
		<MAX_LENGTH>String</MAX_LENGTH>
		<RANGE>String</RANGE>
		<MASK>String</MASK>
		<CHOICES>String</CHOICES>
		<CHOICES_CLASS>String</CHOICES_CLASS>
		<REQUIRED>String</REQUIRED>
		<MULTIPLE>String</MULTIPLE>
		<DEFAULT_VALUE>String</DEFAULT_VALUE>
		<SHOWN_ON_CREATE>String</SHOWN_ON_CREATE>
		<MODIFIABLE_ON_CREATE>String</MODIFIABLE_ON_CREATE>
		<DEFAULT_VALUE_ON_CREATE>String</DEFAULT_VALUE_ON_CREATE>
		<SHOWN_ON_EXISTING>String</SHOWN_ON_EXISTING>
		<MODIFIABLE_ON_EXISTING>String</MODIFIABLE_ON_EXISTING>
		<SHOWN_ON_SEARCH>String</SHOWN_ON_SEARCH>
		<WILDCARD>String</WILDCARD>
		</ATTRIBUTE>
		<ATTRIBUTE>
		...
		</ATTRIBUTE>
		</TAB>
		</DEVICE_ATTRIBUTES>
	 */
	public Element getDeviceAttributeMetaData(String deviceClassName, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getDeviceAttributeMetaData", COMP_API, "DeviceClassName - " + deviceClassName + " locale = " + locale);

        try {
        	
			// The metadata is an ordered list of HashMap rows. A row whose TYPE is TAB opens a
			// tab, and every other row is an attribute of the most recent tab. javaClass names the
			// bundle used for translation.
			ArrayList metaData = DeviceManager.getDeviceClassAttributeMetaData (deviceClassName);
			String javaClass = DeviceManager.getDeviceClassJavaClass(deviceClassName);
		
			Element tabElement = null;
			Element tabAttrElement = null;

			Element parmElement = null;
			Element parmAttrElement = null;
            try {
            
			    Document doc = new org.apache.xerces.dom.DocumentImpl();
			    Element root = doc.createElement("DEVICE_ATTRIBUTES");
			    doc.appendChild(root);

			    // Now traverse the list of meta data and construct the XML
			    Iterator i = metaData.iterator(); 
			 
			    while(i.hasNext()){
			    	
// <TAB>
				    HashMap hField = ((HashMap) i.next());

				    String type = (String)hField.get("TYPE");
				    // The TAB test ignores case, so "tab" also opens a tab. Every row is expected
				    // to carry a TYPE, since it is read before any other field.
				    if ( type.equalsIgnoreCase("TAB")){
				    	// start a new TAB element.
				    	tabElement = doc.createElement("TAB");
				    	root.appendChild(tabElement);

					    String tabLabelKey = (String)hField.get("LABEL_KEY");
					    String tabLabel = (String)hField.get("TAB_LABEL");
					    // The tab label is translated from LABEL_KEY in the class bundle, with the
					    // stored TAB_LABEL passed alongside it to ServiceUtils.translate.
					    String newTabLabel = ServiceUtils.translate(javaClass, locale, tabLabelKey, tabLabel);
				    	tabAttrElement = doc.createElement("TAB_LABEL");
				    	tabAttrElement.appendChild(doc.createTextNode(newTabLabel));
				    	tabElement.appendChild(tabAttrElement);

				    	// continue skips the attribute branch. tabElement stays current, so
				    	// following attribute rows attach to this tab until the next TAB row.
				    	continue;
				    } else {
				    	
				    	// Add the parm element to the table element
					    parmElement = doc.createElement("ATTRIBUTE");
					    // Attributes attach to the latest TAB element, so the metadata list is
					    // expected to begin with a TAB row.
					    tabElement.appendChild(parmElement);

//			<ATTRIBUTE_NAME>String</ATTRIBUTE_NAME>
					    parmAttrElement = doc.createElement("ATTRIBUTE_NAME");
					    parmAttrElement.appendChild(doc.createTextNode((String)hField.get("ATTRIBUTE_NAME")));
					    parmElement.appendChild(parmAttrElement);

//			<LABEL>String</LABEL>
					    String labelKey = (String)hField.get("LABEL_KEY");
					    String label = (String)hField.get("LABEL");
					    String newLabel = ServiceUtils.translate(javaClass, locale, labelKey, label);
					    parmAttrElement = doc.createElement("LABEL");
					    parmAttrElement.appendChild(doc.createTextNode(newLabel));
					    parmElement.appendChild(parmAttrElement);

//			<TYPE>String</TYPE>
					    parmAttrElement = doc.createElement("TYPE");
					    // TYPE is written raw, untranslated, so clients get the same value as the
					    // stored metadata.
					    parmAttrElement.appendChild(doc.createTextNode((String)hField.get("TYPE")));
					    parmElement.appendChild(parmAttrElement);

//			<MAX_LENGTH>String</MAX_LENGTH>
					    parmAttrElement = doc.createElement("MAX_LENGTH");
					    // MAX_LENGTH is stored as a Long and RANGE as a String. Both elements are
					    // always written and left empty when the value is absent, so clients see a
					    // fixed set of children.
					    if (((Long)hField.get("MAX_LENGTH")) != null){
					    	parmAttrElement.appendChild(doc.createTextNode(((Long)hField.get("MAX_LENGTH")).toString()));
						}					    
					    parmElement.appendChild(parmAttrElement);
					    
//			<RANGE>String</RANGE>
					    parmAttrElement = doc.createElement("RANGE");
					    if (((String)hField.get("RANGE")) != null){
				    		parmAttrElement.appendChild(doc.createTextNode(((String)hField.get("RANGE")).toString()));
				    	}
					    parmElement.appendChild(parmAttrElement);

//			<MASK>String</MASK>
					    // change to true/false
					    String mask = (String)hField.get("MASK");
					    String sMask = null;
					    // Only "T" or "t" gives "true". Any other value, including null or "F",
					    // gives "false", and REQUIRED and MULTIPLE below follow the same rule.
					    if (mask != null && mask.equalsIgnoreCase("T")){
					    	sMask = "true";
					    } else {
					    	sMask = "false";
					    }
					    parmAttrElement = doc.createElement("MASK");
					    parmAttrElement.appendChild(doc.createTextNode(sMask));
					    parmElement.appendChild(parmAttrElement);

//			<CHOICES>String</CHOICES>
					    String translatedChoices = null;
					    // The raw CHOICES string is translated by ServiceUtils.translateChoices
					    // with the class bundle and written as one text node. The element stays
					    // empty when there are no static choices.
					    if ( ((String)hField.get("CHOICES")) != null) {
						    translatedChoices = ServiceUtils.translateChoices ((String)hField.get("CHOICES"),
								    javaClass,
						    locale );
					    }
					    
					    parmAttrElement = doc.createElement("CHOICES");
					    if (translatedChoices != null){
					    	parmAttrElement.appendChild(doc.createTextNode(translatedChoices));
					    }
					    parmElement.appendChild(parmAttrElement);

//			<CHOICES_CLASS>String</CHOICES_CLASS>
					    // For parameters that have a java class to supply the choices value,  
					    // the choices class is reported as "dynamic".
					    String choices_class = null;
					    // Only the presence of PARM_JAVA_CLASS is reported, as "dynamic", and the
					    // class name itself is not sent. The values are obtained through
					    // getDeviceAttributeChoices, whose getChoices call instantiates that
					    // class.
					    if ( ((String)hField.get("PARM_JAVA_CLASS")) != null) {
					    	choices_class = "dynamic";
					    }
					    
					    parmAttrElement = doc.createElement("CHOICES_CLASS");
					    if (choices_class != null){
					    	parmAttrElement.appendChild(doc.createTextNode(choices_class));
					    }
					    parmElement.appendChild(parmAttrElement);

//			<REQUIRED>String</REQUIRED>
					    // change to true/false
					    String required = (String)hField.get("REQUIRED");
					    String sRequired = null;
					    if ( required != null && required.equalsIgnoreCase("T")){
					    	sRequired = "true";
						} else {
							sRequired = "false";
						}
					    parmAttrElement = doc.createElement("REQUIRED");
					    parmAttrElement.appendChild(doc.createTextNode(sRequired));
					    parmElement.appendChild(parmAttrElement);

//			<MULTIPLE>String</MULTIPLE>
					    // change to true/false
					    String multiple = (String)hField.get("MULTIPLES");
					    String sMultiple = null;
					    if ( multiple != null && multiple.equalsIgnoreCase("T")){
					    	sMultiple = "true";
						} else {
							sMultiple = "false";
						}
					    parmAttrElement = doc.createElement("MULTIPLE");
					    parmAttrElement.appendChild(doc.createTextNode(sMultiple));
					    parmElement.appendChild(parmAttrElement);

//			<DEFAULT_VALUE>String</DEFAULT_VALUE>
					    String defaultValue = (String)hField.get("DEFAULT_VALUE");
					    parmAttrElement = doc.createElement("DEFAULT_VALUE");
					    if (defaultValue != null){
					    	parmAttrElement.appendChild(doc.createTextNode(defaultValue));
					    }
					    parmElement.appendChild(parmAttrElement);

					    // 	parse the PARM_RULES parameter
					    String parmRules = (String)hField.get("PARM_RULES");
					    
					    // PARM_RULES is a string of letters, each letter switching on one flag: A
					    // shown on create, B modifiable on create, C default on create, D shown on
					    // existing, E modifiable on existing, F shown on search, G wildcard. For
					    // example, "ADF" gives true for SHOWN_ON_CREATE, SHOWN_ON_EXISTING and
					    // SHOWN_ON_SEARCH and false for the other four. When PARM_RULES is null,
					    // all seven elements are left out rather than written as false.
					    if (parmRules != null) {
					    	
//				<SHOWN_ON_CREATE>String</SHOWN_ON_CREATE>
					    	String showOnCreate = "false";
					    	// indexOf is case-sensitive, so a lowercase "a" does not count. The
					    	// position of a letter and any repeats make no difference.
					    	if (parmRules.indexOf('A') != -1) {
					    		showOnCreate = "true";
					    	}
					    	
						    parmAttrElement = doc.createElement("SHOWN_ON_CREATE");
						    parmAttrElement.appendChild(doc.createTextNode(showOnCreate));
						    parmElement.appendChild(parmAttrElement);

//				<MODIFIABLE_ON_CREATE>String</MODIFIABLE_ON_CREATE>
					    	String modifyOnCreate = "false";
					    	if (parmRules.indexOf('B') != -1) {
					    		modifyOnCreate = "true";
					    	}
					    	
						    parmAttrElement = doc.createElement("MODIFIABLE_ON_CREATE");
						    parmAttrElement.appendChild(doc.createTextNode(modifyOnCreate));
						    parmElement.appendChild(parmAttrElement);

//				<DEFAULT_VALUE_ON_CREATE>String</DEFAULT_VALUE_ON_CREATE>
					    	String defaultOnCreate = "false";
					    	if (parmRules.indexOf('C') != -1) {
					    		defaultOnCreate = "true";
					    	}
					    	
						    parmAttrElement = doc.createElement("DEFAULT_VALUE_ON_CREATE");
						    parmAttrElement.appendChild(doc.createTextNode(defaultOnCreate));
						    parmElement.appendChild(parmAttrElement);

//				<SHOWN_ON_EXISTING>String</SHOWN_ON_EXISTING>
					    	String showOnExisting = "false";
					    	if (parmRules.indexOf('D') != -1) {
					    		showOnExisting = "true";
					    	}
					    	
						    parmAttrElement = doc.createElement("SHOWN_ON_EXISTING");
						    parmAttrElement.appendChild(doc.createTextNode(showOnExisting));
						    parmElement.appendChild(parmAttrElement);

//				<MODIFIABLE_ON_EXISTING>String</MODIFIABLE_ON_EXISTING>
					    	String modifyOnExisting = "false";
					    	if (parmRules.indexOf('E') != -1) {
					    		modifyOnExisting = "true";
					    	}
					    	
						    parmAttrElement = doc.createElement("MODIFIABLE_ON_EXISTING");
						    parmAttrElement.appendChild(doc.createTextNode(modifyOnExisting));
						    parmElement.appendChild(parmAttrElement);

//				<SHOWN_ON_SEARCH>String</SHOWN_ON_SEARCH>
					    	String showOnSearch = "false";
					    	if (parmRules.indexOf('F') != -1) {
					    		showOnSearch = "true";
					    	}
					    	
						    parmAttrElement = doc.createElement("SHOWN_ON_SEARCH");
						    parmAttrElement.appendChild(doc.createTextNode(showOnSearch));
						    parmElement.appendChild(parmAttrElement);

//				<WILDCARD>String</WILDCARD>
					    	String wildcard = "false";
					    	if (parmRules.indexOf('G') != -1) {
					    		wildcard = "true";
					    	}
					    	
						    parmAttrElement = doc.createElement("WILDCARD");
						    parmAttrElement.appendChild(doc.createTextNode(wildcard));
						    parmElement.appendChild(parmAttrElement);

					    }
				    }
			    }

			    // The root element is returned, and its owner document is the one built here.
			    return doc.getDocumentElement();
            } catch (DOMException ex) {
                throw new APIException("XML_GENERATE_EXCEPTION", API_MSG_FILE, "", "", ex);
            }
            
		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
	}

	/**
	 * getNotificationTypes
	 * The getNotificationTypes call retrieves a list of notification 
	 * types that are currently defined to DMS.
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public String[] getNotificationTypes(Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getNotificationTypes", COMP_API, "locale = " + locale);

		try {

			// The type names are returned unchanged from DeviceManager.
			return DeviceManager.getNotificationTypes();

		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
	}

	/**
	 * Translates an array of message keys through a bundle chosen by resourceName. The literal
	 * "Common" selects the shared server bundle. Any other name is tried first as a device class
	 * and then as a notification type, and the Java class registered for it serves as the bundle
	 * name.
	 */
	public String[] LookupTranslatedString(String[] keys, String resourceName, Locale locale) throws Exception {
                                                                                 
		// keysList exists only so the trace prints the key contents. It stays empty when keys is
		// null.
		ArrayList keysList = new ArrayList();
		if (keys != null){
			// since Arrays.asList is returning a fixed size array, create an ArrayList from it
			keysList = new ArrayList(Arrays.asList(keys));
		}
		DMRASTraceLogger.entry(this, "LookupTranslatedString", COMP_API, 
				" keys = " + keysList + 
				" resourceName = " + resourceName +
				"  locale = "+ locale);

		try {
 			String resourceFile = null;

			// A null resourceName fails at this equals call and is reported through the generic
			// branch as INTERNAL_ERROR.
			if (resourceName.equals("Common")) {
				resourceFile = "com.syrerio.dms.dmserver.Common";
			} else {
				resourceFile = API_Manager.getDeviceClassJavaClass(resourceName);

				if (resourceFile == null) {
					resourceFile = API_Manager.getNotificationHandlerClass(resourceName);
				}
			}
			
			// When neither lookup finds a class, the input array itself is returned untranslated,
			// as the same reference.
			if (resourceFile == null){
				return keys;
			} else {
				DMRASTraceLogger.debug(this, "LookupTranslatedString", COMP_API, "Resource bundle name = " + resourceFile);
				String[] messages = new String[keys.length];
				for (int i = 0; i < keys.length;  i ++) {
					
					// Each key is passed in both the key and the label position of translate. The
					// result array keeps the length and order of the input.
					String message = ServiceUtils.translate(resourceFile, locale, keys[i], keys[i]);
					messages[i] = message ;
				}
                            
				return messages;
			}

		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
                                                                                 
	}
                                                                                 

	/**
	 * getDeviceClassNotificationTypes
	 * The getDeviceClassNotificationTypes call retrieves all of 
	 * the notification for the given device class name.
	 * @param deviceClassName
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public String[] getDeviceClassNotificationTypes(String deviceClassName, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getDeviceClassNotificationTypes", COMP_API, "deviceClassname - " + deviceClassName + " locale = " + locale);

		try {

			// The notification types for the class are returned unchanged from DeviceManager.
			return DeviceManager.getDeviceClassNotificationTypes(deviceClassName);

		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
	}
	
	/**
	 * getNotificationAttributeKeys
	 * The getNotificationAttributeKeys call retrieves a list of attribute 
	 * names by notification type. More than one attribute name may be returned.
	 * @param notificationType
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public String[] getNotificationAttributeKeys(String notificationType, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getNotificationAttributeKeys", COMP_API, "notificationType - " + notificationType + "locale = " + locale);

		try {

			// The public name says keys, but the result is DeviceManager's notification attribute
			// names.
			return DeviceManager.getNotificationAttributeNames(notificationType);

		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
	}

	/**
	 * getNotificationAttributeMetaData
	 * The getNotificationAttributeMetaData call retrieves notification 
	 * attribute specific information for the given notificationType specified by the caller.
	 * @param notificationType
	 * @param locale
	 * @return
	 * @throws Exception
	<NOTIFICATION_ATTRIBUTES>
		<TAB>
		<TAB_LABEL>String</TAB_LABEL>
		<ATTRIBUTE>
		<ATTRIBUTE_NAME>String</ATTRIBUTE_NAME>
		<LABEL>String</LABEL>
		<TYPE>String</TYPE>
		<MAX_LENGTH>String</MAX_LENGTH>
		<RANGE>String</RANGE>
		<MASK>String</MASK>
		<CHOICES>String</CHOICES>
		<CHOICES_CLASS>String</CHOICES_CLASS>
		<REQUIRED>String</REQUIRED>
		<MULTIPLE>String</MULTIPLE>
		<EXAMPLE_VALUE>String</EXAMPLE_VALUE>
	 	</ATTRIBUTE>
		<ATTRIBUTE>
		...
		</ATTRIBUTE>
		</TAB>
	</NOTIFICATION_ATTRIBUTES>
	 */
	public Element getNotificationAttributeMetaData(String notificationType, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getNotificationAttributeMetaData", COMP_API, "notificationType - " + notificationType + "locale = " + locale);

        try {

			// The layout matches getDeviceAttributeMetaData: TAB rows open tabs and the other rows
			// become attributes. The bundle for translation is the notification handler class.
			ArrayList metaData = DeviceManager.getNotificationAttributeMetaData (notificationType);

			String javaClass = DeviceManager.getNotificationHandlerClass(notificationType);

			Element tabElement = null;
			Element tabAttrElement = null;

			Element parmElement = null;
			Element parmAttrElement = null;
            try {
            	
			    Document doc = new org.apache.xerces.dom.DocumentImpl();
			    Element root = doc.createElement("NOTIFICATION_ATTRIBUTES");
			    doc.appendChild(root);

			    // Now traverse the list of meta data and construct the XML
			    Iterator i = metaData.iterator(); 
			 
			    while(i.hasNext()){

// <TAB>
				    HashMap hField = ((HashMap) i.next());

				    String type = (String)hField.get("TYPE");
				    // As in the device version, TYPE is compared ignoring case, and an attribute
				    // row attaches to the latest TAB element.
				    if ( type.equalsIgnoreCase("TAB")){
				    	// start a new TAB element.
				    	tabElement = doc.createElement("TAB");
				    	root.appendChild(tabElement);

					    String tabLabelKey = (String)hField.get("LABEL_KEY");
					    String tabLabel = (String)hField.get("TAB_LABEL");
					    String newTabLabel = ServiceUtils.translate(javaClass, locale, tabLabelKey, tabLabel);
				    	tabAttrElement = doc.createElement("TAB_LABEL");
				    	tabAttrElement.appendChild(doc.createTextNode(newTabLabel));
				    	tabElement.appendChild(tabAttrElement);

				    	continue;
				    } else {
				    	
				    	// Add the parm element to the table element
					    parmElement = doc.createElement("ATTRIBUTE");
					    tabElement.appendChild(parmElement);

//			<ATTRIBUTE_NAME>String</ATTRIBUTE_NAME>
					    parmAttrElement = doc.createElement("ATTRIBUTE_NAME");
					    parmAttrElement.appendChild(doc.createTextNode((String)hField.get("ATTRIBUTE_NAME")));
					    parmElement.appendChild(parmAttrElement);

//			<LABEL>String</LABEL>
					    String labelKey = (String)hField.get("LABEL_KEY");
					    String label = (String)hField.get("LABEL");
					    String newLabel = ServiceUtils.translate(javaClass, locale, labelKey, label);
					    parmAttrElement = doc.createElement("LABEL");
					    parmAttrElement.appendChild(doc.createTextNode(newLabel));
					    parmElement.appendChild(parmAttrElement);

//			<TYPE>String</TYPE>
					    parmAttrElement = doc.createElement("TYPE");
					    parmAttrElement.appendChild(doc.createTextNode((String)hField.get("TYPE")));
					    parmElement.appendChild(parmAttrElement);

//			<MAX_LENGTH>String</MAX_LENGTH>
					    parmAttrElement = doc.createElement("MAX_LENGTH");
					    if (((Long)hField.get("MAX_LENGTH")) != null){
					    	parmAttrElement.appendChild(doc.createTextNode(((Long)hField.get("MAX_LENGTH")).toString()));
						}					    
					    parmElement.appendChild(parmAttrElement);
					    
//			<RANGE>String</RANGE>
					    parmAttrElement = doc.createElement("RANGE");
					    if (((String)hField.get("RANGE")) != null){
				    		parmAttrElement.appendChild(doc.createTextNode(((String)hField.get("RANGE")).toString()));
				    	}
					    parmElement.appendChild(parmAttrElement);

//			<MASK>String</MASK>
					    // change to true/false
					    String mask = (String)hField.get("MASK");
					    String sMask = null;
					    if (mask != null && mask.equalsIgnoreCase("T")){
					    	sMask = "true";
					    } else {
					    	sMask = "false";
					    }
					    parmAttrElement = doc.createElement("MASK");
					    parmAttrElement.appendChild(doc.createTextNode(sMask));
					    parmElement.appendChild(parmAttrElement);

//			<CHOICES>String</CHOICES>
					    String translatedChoices = null;
					    if ( ((String)hField.get("CHOICES")) != null) {
						    translatedChoices = ServiceUtils.translateChoices ((String)hField.get("CHOICES"),
								    javaClass,
						    		locale );
					    }

					    parmAttrElement = doc.createElement("CHOICES");
					    if (translatedChoices != null){
					    	parmAttrElement.appendChild(doc.createTextNode(translatedChoices));
					    }
					    parmElement.appendChild(parmAttrElement);

//			<CHOICES_CLASS>String</CHOICES_CLASS>
					    // For parameters that have a java class to supply the choices value,  
					    // the choices class is reported as "dynamic".
					    String choices_class = null;
					    // Only the presence of PARM_JAVA_CLASS is reported. The values themselves
					    // come from getNotificationAttributeChoices.
					    if ( ((String)hField.get("PARM_JAVA_CLASS")) != null) {
					    	choices_class = "dynamic";
					    }

					    parmAttrElement = doc.createElement("CHOICES_CLASS");
					    if (choices_class != null){
					    	parmAttrElement.appendChild(doc.createTextNode(choices_class));
					    }
					    parmElement.appendChild(parmAttrElement);

//			<REQUIRED>String</REQUIRED>
					    // change to true/false
					    String required = (String)hField.get("REQUIRED");
					    String sRequired = null;
					    if ( required != null && required.equalsIgnoreCase("T")){
					    	sRequired = "true";
						} else {
							sRequired = "false";
						}
					    parmAttrElement = doc.createElement("REQUIRED");
					    parmAttrElement.appendChild(doc.createTextNode(sRequired));
					    parmElement.appendChild(parmAttrElement);

//			<MULTIPLE>String</MULTIPLE>
					    // change to true/false
					    String multiple = (String)hField.get("MULTIPLES");
					    String sMultiple = null;
					    if ( multiple != null && multiple.equalsIgnoreCase("T")){
					    	sMultiple = "true";
						} else {
							sMultiple = "false";
						}
					    parmAttrElement = doc.createElement("MULTIPLE");
					    parmAttrElement.appendChild(doc.createTextNode(sMultiple));
					    parmElement.appendChild(parmAttrElement);

//			<EXAMPLE_VALUE>String</EXAMPLE_VALUE>
					    String defaultValue = (String)hField.get("EXAMPLE_VALUE");
					    parmAttrElement = doc.createElement("EXAMPLE_VALUE");
					    if (defaultValue != null){
					    	parmAttrElement.appendChild(doc.createTextNode(defaultValue));
					    }
					    parmElement.appendChild(parmAttrElement);

				    }
			    }

			    return doc.getDocumentElement();
            } catch (DOMException ex) {
                throw new APIException("XML_GENERATE_EXCEPTION", API_MSG_FILE, "", "", ex);
            }
		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}		
	}

	
	/**
	 * getNamedQueries
	 * The getNamedQueries call retrieves a list of the names of the 
	 * named queries.
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public String[] getNamedQueries(Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getNamedQueries", COMP_API, "locale = " + locale);

		try {

			// The names of the named queries are returned unchanged from DeviceManager.
			return DeviceManager.getNamedQueries();

		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
	}


	/**
	 * getInventoryTableNames
	 * The getInventoryTableNames call retrieves a list of 
	 * inventory table names for the given deviceClassName specified by the caller.
	 * @param deviceClassName
	 * @param locale
	 * @return
	 * @throws Exception
	 */
	public String[] getInventoryTableNames(String deviceClassName, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getInventoryTableNames", COMP_API, "deviceClassName - " + deviceClassName + "locale = " + locale);

		try {

			// The inventory table names are returned unchanged for the given class.
			return DeviceManager.getInventoryTableNames(deviceClassName);

		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
	}

	/**
	 * getInventoryTableMetaData
	 * The getInventoryTableMetaData call retrieves inventory table specific 
	 * information for the given deviceClassName specified by the caller.
	 * Results are cached per device class and locale.
	 * @param deviceClassName
	 * @param locale
	 * @return
	<DISPLAY_VIEW>
		<TABLE NAME="String">
		  <COLUMN>
		    <COLUMN_NAME>String</COLUMN_NAME> 
		    <COLUMN_LABEL>String</COLUMN_LABEL> 
		    <COLUMN_TYPE>String</COLUMN_TYPE> 
		    <COLUMN_KEY>String</COLUMN_KEY> 
		    <COLUMN_LENGTH>int</COLUMN_LENGTH> 
		    <MASK>String</MASK>
		  </COLUMN>
		  <COLUMN>
		  ...
		  </COLUMN>
		  <JOBTYPE>
		    <JOBTYPE_NAME>String</JOBTYPE_NAME>
		    <JOBTYPE_TAB_LABEL_KEY>String</JOBTYPE_TAB_LABEL_KEY>
		  </JOBTYPE>
		</TABLE>
	</DISPLAY_VIEW>
	 */
	public Element getInventoryTableMetaData(String deviceClassName, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getInventoryTableMetaData", COMP_API, "deviceClassName - " + deviceClassName + "locale = " + locale);

        try {

        	// javaClass is resolved before the cache check, so even a cache hit costs this
        	// DeviceManager lookup. A failing lookup fails the call even when a cached element
        	// exists.
        	String javaClass = DeviceManager.getDeviceClassJavaClass(deviceClassName);
        	
        	// The cache key is the device class name together with the locale, so a cached element
        	// keeps the labels translated for that locale, and every later caller with the same
        	// class and locale gets that same element instance.
        	String cacheKey = deviceClassName + "|" + locale;
        	// The cache field is not static, so each DeviceService instance holds its own entries.
        	// Nothing in this class removes an entry, so this instance does not see metadata
        	// changes made after the first build for a key.
        	Element cachedMetaData = (Element) inventoryTableMetaDataCache.get(cacheKey);
        	
        	if ( cachedMetaData != null ) {
        		
        		DMRASTraceLogger.debug(this, "getInventoryTableMetaData", COMP_API, "Retrieving inventory table meta data from cache for the " + deviceClassName + " device class");
        		
        		return cachedMetaData;
        		
        	} else {
				// Only on a cache miss are the raw table metadata and the display-view job-type
				// associations read.
				HashMap metaData = DeviceManager.getInventoryTableMetaData (deviceClassName);
				ArrayList displayViewJobTypeAssocData = DeviceManager.getDisplayViewJobTypeAssocData(deviceClassName);
			
				
				Element tableElement = null;
				Element tableAttrElement = null;
			
				Element columnElement = null;
				Element columnAttrElement = null;

				Element displayViewJobTypeElement = null;
				Element displayViewJobTypeAttrElement = null;
				
	            try {
	            
				    Document doc = new org.apache.xerces.dom.DocumentImpl();
				    Element root = doc.createElement("DISPLAY_VIEW");
				    doc.appendChild(root);
			
				    // Now traverse the list of meta data and construct the XML
					Iterator iterator = metaData.keySet().iterator();  
					 
					while (iterator.hasNext()) {  
						String table = (String) iterator.next();
					 
					    ArrayList columns = (ArrayList) metaData.get(table);
				 
//						    <TABLE>
						    tableElement = doc.createElement("TABLE"); 
						    // The table name is stored in a NAME attribute, unlike the inventory
						    // methods that use it as an element name. Here it need not be a legal
						    // XML name.
						    tableElement.setAttribute("NAME",table);
						    root.appendChild(tableElement);

						    Iterator i = columns.iterator(); 
						    while(i.hasNext()){
								    HashMap hField = ((HashMap) i.next());

								    columnElement = doc.createElement("COLUMN");
								    tableElement.appendChild(columnElement);

		//		<COLUMN_NAME>String</COLUMN_NAME> 
								    columnAttrElement = doc.createElement("COLUMN_NAME");
								    columnAttrElement.appendChild(doc.createTextNode((String)hField.get("COLUMN_NAME")));
								    columnElement.appendChild(columnAttrElement);

		//		<COLUMN_LABEL>String</COLUMN_LABEL> 
								    String LabelKey = (String)hField.get("COLUMN_NLS_KEY");
								    String Label = (String)hField.get("COLUMN_LABEL");
								    String newLabel = ServiceUtils.translate(javaClass, locale, LabelKey, Label);
								    columnAttrElement = doc.createElement("COLUMN_LABEL");
								    columnAttrElement.appendChild(doc.createTextNode(newLabel));
								    columnElement.appendChild(columnAttrElement);
		 						    
		//		<COLUMN_TYPE>String</COLUMN_TYPE> 
								    String columnType = (String)hField.get("COLUMN_TYPE");
								    columnAttrElement = doc.createElement("COLUMN_TYPE");
								    if ( columnType != null){	
								    	columnAttrElement.appendChild(doc.createTextNode(columnType));
								    }
								    columnElement.appendChild(columnAttrElement);
		 						    
		//		<COLUMN_KEY>String</COLUMN_KEY> 
								    String columnKey = (String)hField.get("COLUMN_NLS_KEY");
								    columnAttrElement = doc.createElement("COLUMN_KEY");
								    if ( columnKey != null){	
								    	columnAttrElement.appendChild(doc.createTextNode(columnKey));
								    }
								    columnElement.appendChild(columnAttrElement);
		 						    
		//		<COLUMN_LENGTH>String</COLUMN_LENGTH> 
								    Long columnLength = (Long)hField.get("COLUMN_MAX_LEN");
								    columnAttrElement = doc.createElement("COLUMN_LENGTH");
								    if ( columnLength != null){	
								    	columnAttrElement.appendChild(doc.createTextNode(columnLength.toString()));
								    }
								    columnElement.appendChild(columnAttrElement);
		 						    
		//		<MASK>String</MASK>
								    String mask = (String)hField.get("MASK");
								    String sMask = null;
								    if (mask != null && mask.equalsIgnoreCase("T")){
								    	sMask = "true";
								    } else {
								    	sMask = "false";
								    }	
								    columnAttrElement = doc.createElement("MASK");
								    columnAttrElement.appendChild(doc.createTextNode(sMask));
								    columnElement.appendChild(columnAttrElement);
				
		
						    }
							// For each table every association is scanned, and each one whose
							// display view name equals the table name adds one JOBTYPE element
							// after the columns. With T tables and J associations that makes T
							// times J comparisons. A table with no match gets no JOBTYPE, and a
							// null list adds none.
							if (displayViewJobTypeAssocData != null){
								for (int x=0; x< displayViewJobTypeAssocData.size();x++){
								   	DisplayViewJobTypeAssoc assocObj = (DisplayViewJobTypeAssoc) displayViewJobTypeAssocData.get(x);
								   	String tName = assocObj.getDisplayViewName();
								   	if (tName.equals(table)){
									   	String jType = assocObj.getJobType();
									   	String tabLabel = assocObj.getTabLabelKey();
										// <JOBTYPE>
										displayViewJobTypeElement = doc.createElement("JOBTYPE"); 
										tableElement.appendChild(displayViewJobTypeElement);
										displayViewJobTypeAttrElement = doc.createElement("JOBTYPE_NAME");
										displayViewJobTypeAttrElement.appendChild(doc.createTextNode(jType));
										displayViewJobTypeElement.appendChild(displayViewJobTypeAttrElement);
										displayViewJobTypeAttrElement = doc.createElement("JOBTYPE_TAB_LABEL_KEY");
										displayViewJobTypeAttrElement.appendChild(doc.createTextNode(tabLabel));
										displayViewJobTypeElement.appendChild(displayViewJobTypeAttrElement);								   		
								   	}
								}
							}
					}
					
					// Only a completed document is cached. A DOMException or manager failure
					// stores nothing, so the next call for that key builds again. The element
					// cached and the element returned are the same instance.
					inventoryTableMetaDataCache.put(cacheKey, doc.getDocumentElement());
					return doc.getDocumentElement();
	            } catch (DOMException ex) {
	                throw new APIException("XML_GENERATE_EXCEPTION", API_MSG_FILE, "", "", ex);
	            }
        	}
        	
		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
	}

	/**
     * getGroupsForUser
     * The getGroupsForUser() method returns the names of the groups of the given owner,
     * or of all groups when owner is null.
     * @param owner
     * @return array of group names.
     * @exception Exception when error occurs.
     */
    public String[] getGroupsForUser(String owner, Locale locale) throws Exception {

		DMRASTraceLogger.entry(this, "getGroupsForUser", COMP_API, "owner = " + owner + " locale = " + locale);

    	try {
    		ArrayList groupList;
    		
    		// A null owner selects every group. Otherwise only the groups of that owner are
    		// listed.
    		if ( owner == null ) {
    			groupList = SubscriptionManager.getSubscriptionManager().listAllGroups();
    		} else {
    			groupList = SubscriptionManager.getSubscriptionManager().listGroupsForUser(owner);
    		}
    		
    		// The ArrayList is copied into a String array of the same size, casting each entry to
    		// String.
    		String[] groupArray = new String[groupList.size()];
    		
    		for (int i=0; i<groupList.size(); i++) {
    			groupArray[i] = (String)groupList.get(i);
    		}
    	
    		return groupArray; 
 
    	} catch(DMAPIException dme) {
    		// The DMAPIException's message becomes the argument of SUBSCRIPTIONMGR_ERROR.
    		// Exceptions of other types are not caught here and leave the method as is.
    		APIException ae = new APIException("SUBSCRIPTIONMGR_ERROR", API_MSG_FILE, dme.getMessage(), null);
    		ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
    	}
    }
    
    /**
     * getUsersInGroup
     * The getUsersInGroup() method returns the Users array which contains the UserName in the given group.
     * @param groupName
     * @return Users array which contains the UserName.
     * @exception Exception when error occurs.
     */
    public String[] getUsersInGroup(String groupName, Locale locale) throws Exception {
    	
		DMRASTraceLogger.entry(this, "getUsersInGroup", COMP_API, "groupName = " + groupName + " locale = " + locale);
    	
    	try {
    		// A null group name is rejected with SUBSCRIPTIONMGR_ERROR1 before the subscription
    		// manager is asked.
    		if (groupName == null) {
    			throw new APIException("SUBSCRIPTIONMGR_ERROR1", API_MSG_FILE, null);
    		}
    		
    		// Group membership for users comes from the SubscriptionManager singleton, and the
    		// result is copied into a String array as in getGroupsForUser.
    		ArrayList userList = SubscriptionManager.getSubscriptionManager().listUsersInGroup(groupName);
    		
    		String[] userArray = new String[userList.size()];
    		
    		for (int i=0; i<userList.size(); i++) {
    			userArray[i] = (String)userList.get(i);
    		}
    	
    		return userArray; 
 
    	} catch(DMAPIException dme) {
    		APIException ae = new APIException("SUBSCRIPTIONMGR_ERROR", API_MSG_FILE, dme.getMessage() , null);
    		ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
    	}
		
    }
    
    /**
     * getDevicesInGroup
     * The getDevicesInGroup() method returns an array of device IDs that are in the specified group.
     * @param groupName
     * @return Array of device IDs. 
     * @exception Exception when error occurs.
     */
	public long[] getDevicesInGroup(String groupName, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getDevicesInGroup", COMP_API, "groupName = " + groupName + " locale = " + locale);
		
		try {
			if (groupName == null) {
				throw new APIException("SUBSCRIPTIONMGR_ERROR1", API_MSG_FILE, null);
			}
			
			// Device membership comes from DeviceManager, not from the subscription manager used
			// for users. The result is returned as a long array unchanged.
			return DeviceManager.getDevicesInGroup(groupName);
		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		} catch (Exception ee) {
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
            throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
		}
	}
	
	/**
	 * Returns the choices of one device-class attribute as "value|label" strings. getChoices does
	 * the work, using the class's attribute metadata and bundle.
	 */
	public String[] getDeviceAttributeChoices(String parmKey, String deviceClassName, long device_id, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getDeviceAttributeChoices", COMP_API, "parmKey = " + parmKey +
				" deviceClassName  = "+ deviceClassName + " Locale = " + locale);

		try{

			TargettingInfo target = new TargettingInfo();
			// -1 means no device. Any other id, including 0, is set on the TargettingInfo; for
			// example, 42 becomes Long 42, while -1 leaves the target without a device id.
			if (device_id != -1) {
			    target.setDeviceID(new Long(device_id));
			}
			                    
	        ArrayList metaData = DeviceManager.getDeviceClassAttributeMetaData (deviceClassName);
	        String javaClass = DeviceManager.getDeviceClassJavaClass(deviceClassName);
	        
			// Only APIException is caught here. getChoices itself turns its own failures into
			// SOAPExceptions, while other exceptions from the metadata lookups leave unchanged.
			return getChoices( parmKey, deviceClassName, metaData, javaClass, target, locale );

		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		}	
	}
	
    /**
     * The notification counterpart of getDeviceAttributeChoices. It reads the notification
     * attribute metadata and uses the handler class as the bundle.
     */
    public String[] getNotificationAttributeChoices(String parmKey, String notificationType, long device_id, Locale locale) throws Exception {
		DMRASTraceLogger.entry(this, "getNotificationAttributeChoices", COMP_API, "parmKey = " + parmKey +
		" notificationType = "+ notificationType + " Locale = " + locale);

		try{

		    TargettingInfo target = new TargettingInfo();
		    if ( device_id != -1 ) {
			    target.setDeviceID(new Long(device_id));
		    }

	        ArrayList metaData = DeviceManager.getNotificationAttributeMetaData (notificationType);
	        String javaClass = DeviceManager.getNotificationHandlerClass(notificationType);
			// No device class applies to a notification, so null is passed. A dynamic choices
			// class then receives null as the class name.
			return getChoices( parmKey, null, metaData, javaClass, target, locale);

		} catch (APIException e) {
			e.setLocale(locale);
			throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", e.getMessage());
		}
	}

    // Returns the choices of the given parameter as "value|label" strings.
    static String[] getChoices( String parmKey, 
			String deviceClassName,
			ArrayList metaData, 
			String javaClass,
			TargettingInfo target, 
			Locale locale) throws Exception {

			// Every metadata row is scanned, and each non-TAB row whose ATTRIBUTE_NAME equals
			// parmKey contributes entries, so duplicate rows add duplicate choices. Within a row,
			// PARM_JAVA_CLASS takes precedence over static CHOICES.
			ArrayList parmValues = new ArrayList();
        String choicesClassName = null;
        String choices = null;
        
        try {
			Iterator i = metaData.iterator(); 
			while(i.hasNext()){
				
				HashMap hField = ((HashMap) i.next());	
				String ptype = (String)hField.get("TYPE");
				String pKey = (String)hField.get("ATTRIBUTE_NAME");
//<ATTRIBUTE>
				if ( pKey.equals(parmKey) && !ptype.equals("TAB")){
					
					choicesClassName = (String) hField.get("PARM_JAVA_CLASS");
					choices = (String) hField.get("CHOICES");

					// Dynamic choices: the named class is built by ClassInstantiator and used
					// through JobParmInterface to list selections and map each one to its value.
					if ( choicesClassName != null ) {
						// Lets create a instance of that class
						JobParmInterface choicesClass = null;
						Object instanceOfNewClass = null;
						try {
							// construct an instance of the class.
							instanceOfNewClass = ClassInstantiator.instantiate( choicesClassName );
						} catch (Exception e) {
							// The APIException thrown here does not leave the method as is. The
							// outer catch turns it into INTERNAL_ERROR with this exception as
							// cause.
							throw new APIException("ERROR_INST_CHOICES_CLASS", API_MSG_FILE, choicesClassName, e);
						} 

						try {
							// A class that does not implement JobParmInterface fails this cast
							// with a ClassCastException. That failure becomes
							// CHOICES_CLASS_INTERFACE, which the outer catch then wraps as
							// INTERNAL_ERROR.
							choicesClass = (JobParmInterface) instanceOfNewClass;
						} catch (Exception e) {
        					throw new APIException("CHOICES_CLASS_INTERFACE", API_MSG_FILE, choicesClassName, e);
						}
								    
						// getListofSelections returns an array that is wrapped into a Vector. The
						// third argument and the final argument of the next call are passed as
						// null.
						Vector vChoices =  new Vector(Arrays.asList(choicesClass.getListofSelections(parmKey, 
		                                                              deviceClassName, 
								                                 			  null, 
									  														locale, 
									  														target )));
										
						for ( int y = 0; y < vChoices.size(); y++ ) {
							// Each selection is passed alone, in a one-element array. The entry is
							// the mapped value, a bar and the selection; for example, a selection
							// "High" whose value is "3" gives "3|High".
							Object [] selection = { vChoices.get(y) };
									
							parmValues.add(choicesClass.getValuefromSelections(parmKey, 
													deviceClassName, 															  
													null, 
													selection, 
													locale,
													null) + "|" + vChoices.get(y));
						} 
					} else if ( choices != null ) {
						

						// Static choices are parsed into String pairs, the first being the stored
						// value and the second the label key, which is translated in the javaClass
						// bundle. For example, the pair {"1","LOW"} translated to "Low" gives
						// "1|Low".
						Vector parsedChoices = SimpleParser.parseChoice(choices);
						Enumeration e = parsedChoices.elements();
						
					    while(e.hasMoreElements()){
					    	String[] choice = (String[])e.nextElement();
					    	parmValues.add( choice[0] + "|" + ServiceUtils.translate(javaClass, locale, choice[1], choice[1]) );
					    }

					}
				}

			}
			// When nothing matched or the attribute has no choices, an empty array is returned,
			// never null.
			if (parmValues.size() == 0) {
				return new String[0];
			}
			
			// The collected entries are copied in order into a String array sized to match.
			String[] strValues = new String[parmValues.size()];
			for (int i1=0; i1<parmValues.size(); i1++) {
				strValues[i1] = (String)parmValues.get(i1);
			}
			
			return strValues;

        } catch (Exception ee) {
			// Every failure in this method ends here as an INTERNAL_ERROR SOAPException with the
			// caught exception as cause. This includes the APIExceptions thrown above and any
			// failure inside the choices class.
			ee.printStackTrace();
            APIException ae = new APIException("INTERNAL_ERROR", API_MSG_FILE, "", ee);
            ae.setLocale(locale);
					throw new SOAPException(Constants.FAULT_CODE_SERVER + ".DeviceService", ae.getMessage());
        }
    }
	
}
