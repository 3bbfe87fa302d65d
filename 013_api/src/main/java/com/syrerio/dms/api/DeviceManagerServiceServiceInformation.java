/*
 * Describes the DeviceManagerService SOAP port to the WebSphere web services engine through
 * ServiceInformation, and maps the port's schema types to Java classes. The static initializer
 * builds everything once. initOperationDescriptions fills a map from port name to operation name
 * to a list of OperationDesc, each with its parameters, return, faults and message-naming options.
 * initTypeMappings fills a map from schema type QName to Class. Class objects come from loadClass
 * and are cached in package-private static fields, each filled on first use and reused afterwards.
 * The public methods only read the two finished maps; there is no per-instance state.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.configurable.Configurable;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Implements the engine's ServiceInformation lookup without instance fields. Every instance reads
 * the same two static maps, so any number of instances give identical answers and creating one
 * costs nothing beyond the object itself.
 */
public class DeviceManagerServiceServiceInformation implements ServiceInformation {

	/**
	 * Outer key is the port name. The value is a Map from operation name to a List of
	 * OperationDesc. Its null initializer must stay above the static block: Java runs field
	 * initializers and static blocks in source order, so a declaration moved below the block would
	 * reset the finished map to null.
	 */
	private static Map operationDescriptions = null;

	/**
	 * Maps the QName of a schema type to the Java Class used for it. Like operationDescriptions,
	 * it must be declared above the static block so that its null initializer runs before the
	 * block fills it and not after.
	 */
	private static Map typeMappings = null;

	static {
		// Runs once during class initialization, which the JVM serializes across threads, so both
		// maps are complete before any method can read them. If loadClass throws
		// NoClassDefFoundError here, the Error propagates unchanged and the class is left in a
		// failed state, so later attempts to use it also fail with NoClassDefFoundError.
		DeviceManagerServiceServiceInformation.initOperationDescriptions();
		// Calling this second does not matter for correctness, because every Class lookup goes
		// through the null-checked cache fields. In this order the type mappings reuse classes the
		// operation pass already cached, such as Device, Query, String[] and Element. They load
		// only the six classes that no operation signature names.
		DeviceManagerServiceServiceInformation.initTypeMappings();
	}

	/**
	 * Builds the single port entry and one entry per operation inside it. Every block follows the
	 * same recipe: register an empty list under the operation name, describe parameters, return
	 * and faults, construct the OperationDesc, attach naming options if supported, mark it
	 * wrapped, then add it to the list. A new operation needs a full block of its own, because
	 * nothing here derives one description from another.
	 */
	private static void initOperationDescriptions() {
		// Starts as a mutable HashMap so the port entry can be inserted. It is replaced by an
		// unmodifiable view at the end of this method. Until then it is reachable only through the
		// private field.
		DeviceManagerServiceServiceInformation.operationDescriptions = new HashMap();

		{String portName = "DeviceManagerService";
			// Per-port map keyed by the operation name exactly as the engine will ask for it. It
			// stays a plain HashMap after the outer map is wrapped.
			// getOperationDescriptions(portName) therefore returns this same mutable object on
			// every call, and all callers share it.
			Map portOperations = new HashMap();
			// This is the only port name ever registered. getOperationDescriptions with any other
			// port name gets null from the outer map.
			DeviceManagerServiceServiceInformation.operationDescriptions.put(portName, portOperations);
			{OperationDesc operation = null;
				// A List, not a single OperationDesc, is stored per name, and the two-argument
				// getOperationDescriptions returns it as is. Every list built in this method ends
				// up with exactly one entry.
				List operations = new ArrayList();
				// The list is registered before it is filled. This is harmless because the
				// finished OperationDesc is appended at the end of the block, and no reader can
				// see the map until class initialization completes.
				portOperations.put("countDevicesFromQuery", operations);
				// Declared null and then sized at once. The length must equal the number of
				// indexed assignments that follow, here one for the Query argument; a larger size
				// would leave a null slot in the description.
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// queryParm is typed as the schema type Query in the service namespace and bound
				// to com.syrerio.dms.api.Query. This is the first read of queryClass, so loadClass
				// runs here; every later Query reference, including the type mapping, gets the
				// cached Class. Throughout the file, parameters pass mode byte 1 and return
				// descriptions pass byte 2.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), DeviceManagerServiceServiceInformation.queryClass == null ? (DeviceManagerServiceServiceInformation.queryClass = DeviceManagerServiceServiceInformation.loadClass("com.syrerio.dms.api.Query")) : DeviceManagerServiceServiceInformation.queryClass, false, false, false, false, true, false);
				// The count comes back as xsd:int bound to Integer.TYPE. Primitive types use the
				// wrapper TYPE constants because Class.forName cannot resolve a primitive name
				// such as int. The return element's local name is the operation name with Return
				// appended, the pattern every non-void operation here follows.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "countDevicesFromQueryReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), Integer.TYPE, true, false, false, false, true, false);
				// Every operation except getInventoryTableNames declares exactly one fault, built
				// the same way as here.
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				// The fault names DeviceManagerException both by QName and by its fully qualified
				// class name as a string, so no Class is loaded for it here. The QName whose local
				// part starts with '>' is also the key under which typeMappings binds
				// com.syrerio.dms.api.DeviceManagerException, so getJavaType can resolve the
				// fault's type from it.
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				// The Java-side name, the operation QName's local part and the map key above are
				// the same string. Renaming an operation means changing all three together, along
				// with the Request and Response names set as options below. The last constructor
				// argument is null for every operation in this file.
				operation = new OperationDesc("countDevicesFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "countDevicesFromQuery"), parameterDescriptions, returnDescription, faultDescriptions, null);
				// The options are applied only when the engine's OperationDesc implements
				// Configurable; otherwise they are skipped without error. Input and output names
				// are the operation name with Request and Response appended, placed in the service
				// namespace under the port type DeviceManagerService. Every operation passes the
				// same buildNum string.
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "countDevicesFromQueryResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "countDevicesFromQueryRequest"));
					((Configurable) operation).setOption("outputName", "countDevicesFromQueryResponse");
					((Configurable) operation).setOption("inputName", "countDevicesFromQueryRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				// Set after construction and before the description goes into the list. Every
				// operation in this file is marked WRAPPED; none uses another style.
				operation.setStyle(Style.WRAPPED);
				// Appending comes last, so the list becomes non-empty only once the description is
				// fully configured.
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// Registers createDevice, which takes a Device and returns a primitive long. Its
				// fault and option setup is identical to countDevicesFromQuery apart from the
				// operation-specific names.
				portOperations.put("createDevice", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// First read of deviceClass, so com.syrerio.dms.api.Device is loaded and
				// initialized by Class.forName here. getDevice, getDeviceFromName, updateDevice
				// and the Device type mapping all reuse this cached Class.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Device"), DeviceManagerServiceServiceInformation.deviceClass == null ? (DeviceManagerServiceServiceInformation.deviceClass = DeviceManagerServiceServiceInformation.loadClass("com.syrerio.dms.api.Device")) : DeviceManagerServiceServiceInformation.deviceClass, false, false, false, false, true, false);
				// The return is xsd:long bound to Long.TYPE. Like every primitive in this file it
				// needs no loadClass call and no cache field.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				// The operation QName and map key both read createDevice, keeping the lookup key
				// and the described name in step.
				operation = new OperationDesc("createDevice", QNameTable.createQName("http://api.dms.syrerio.com", "createDevice"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createDeviceRequest"));
					((Configurable) operation).setOption("outputName", "createDeviceResponse");
					((Configurable) operation).setOption("inputName", "createDeviceRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// deleteDevice is one of three operations with a void return; the others are
				// deregisterForDeviceEvent and updateDevice.
				portOperations.put("deleteDevice", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// The id element here is named device_id with an underscore, while getDevice and
				// getInstalledSoftware name theirs deviceID. These strings are the element names
				// on the wire, so each is matched exactly as written for its own operation.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
				// Void return: no element QName, the type QName is Void in the WebSphere
				// webservices namespace, the Java type is Void.TYPE, and the final flag is true.
				// Every non-void return in the file passes false in that last position.
				ParameterDesc returnDescription = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				// Built with the void return description above, so the response carries no return
				// element.
				operation = new OperationDesc("deleteDevice", QNameTable.createQName("http://api.dms.syrerio.com", "deleteDevice"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deleteDeviceResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deleteDeviceRequest"));
					((Configurable) operation).setOption("outputName", "deleteDeviceResponse");
					((Configurable) operation).setOption("inputName", "deleteDeviceRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// deregisterForDeviceEvent has the same shape as deleteDevice: one long argument,
				// a void return and the single DeviceManagerException fault.
				portOperations.put("deregisterForDeviceEvent", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// notification_id is a primitive long, so no Class lookup happens for this
				// parameter.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notification_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
				// The same void return shape as deleteDevice and updateDevice, with a null element
				// QName and the last flag set to true.
				ParameterDesc returnDescription = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("deregisterForDeviceEvent", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForDeviceEvent"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForDeviceEventResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForDeviceEventRequest"));
					((Configurable) operation).setOption("outputName", "deregisterForDeviceEventResponse");
					((Configurable) operation).setOption("inputName", "deregisterForDeviceEventRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getDevice takes a long identifier and returns a Device.
				portOperations.put("getDevice", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// This parameter element is deviceID in camel case, unlike the device_id spelling
				// used by several other operations; each operation keeps its own spelling.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
				// The return uses the same Device QName and cached deviceClass as createDevice's
				// parameter, so a Device is bound to one Java class both in requests and in
				// responses.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "Device"), DeviceManagerServiceServiceInformation.deviceClass == null ? (DeviceManagerServiceServiceInformation.deviceClass = DeviceManagerServiceServiceInformation.loadClass("com.syrerio.dms.api.Device")) : DeviceManagerServiceServiceInformation.deviceClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getDevice", QNameTable.createQName("http://api.dms.syrerio.com", "getDevice"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceRequest"));
					((Configurable) operation).setOption("outputName", "getDeviceResponse");
					((Configurable) operation).setOption("inputName", "getDeviceRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getDeviceAttributeChoices takes three arguments (two strings and a long) and
				// returns a string array.
				portOperations.put("getDeviceAttributeChoices", operations);
				ParameterDesc[] parameterDescriptions = null;
				// Size three matches indices zero to two. The descriptions are listed in the order
				// parmKey, deviceClassName, device_id, and that index order is the order the
				// engine receives them in.
				parameterDescriptions = new ParameterDesc[3];
				// First read of stringClass, so java.lang.String is resolved through loadClass
				// instead of a class literal, using the same lazy-cache pattern as the application
				// classes. The assignment at index one on the next line finds it already cached.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "parmKey"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				parameterDescriptions[1] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				// The third argument is a primitive long described with Long.TYPE directly.
				parameterDescriptions[2] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
				// First read of stringArrayClass. The string passed to loadClass is the JVM binary
				// name of String[], which Class.forName accepts. The schema side is
				// ArrayOf_xsd_string in the service namespace, the same QName that typeMappings
				// binds to String[].
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeChoicesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getDeviceAttributeChoices", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeChoices"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeChoicesResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeChoicesRequest"));
					((Configurable) operation).setOption("outputName", "getDeviceAttributeChoicesResponse");
					((Configurable) operation).setOption("inputName", "getDeviceAttributeChoicesRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getDeviceAttributeMetaData takes a device class name and returns a DOM element.
				portOperations.put("getDeviceAttributeMetaData", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				// First read of elementClass, loading org.w3c.dom.Element. The schema type is
				// Element in the dom.w3c.org namespace, also the key of the matching typeMappings
				// entry. Six other operations return this same type and reuse the cached Class.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeMetaDataReturn"), (byte) 2, QNameTable.createQName("http://dom.w3c.org", "Element"), DeviceManagerServiceServiceInformation.elementClass == null ? (DeviceManagerServiceServiceInformation.elementClass = DeviceManagerServiceServiceInformation.loadClass("org.w3c.dom.Element")) : DeviceManagerServiceServiceInformation.elementClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getDeviceAttributeMetaData", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeMetaData"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeMetaDataResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceAttributeMetaDataRequest"));
					((Configurable) operation).setOption("outputName", "getDeviceAttributeMetaDataResponse");
					((Configurable) operation).setOption("inputName", "getDeviceAttributeMetaDataRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getDeviceClassAttributeKeys maps one string to a string array, the shape shared
				// by getDeviceClassNotificationTypes, getGroupsForUser, getUsersInGroup,
				// getInventoryTableNames, getQueryAttributeNames and getNotificationAttributeKeys.
				portOperations.put("getDeviceClassAttributeKeys", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// deviceClassName is the parameter element name used by every operation in this
				// file that takes a device class.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				// Reuses stringArrayClass, cached by getDeviceAttributeChoices, so this return
				// triggers no class load.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassAttributeKeysReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getDeviceClassAttributeKeys", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassAttributeKeys"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassAttributeKeysResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassAttributeKeysRequest"));
					((Configurable) operation).setOption("outputName", "getDeviceClassAttributeKeysResponse");
					((Configurable) operation).setOption("inputName", "getDeviceClassAttributeKeysRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getDeviceClassNotificationTypes takes a device class name and returns the
				// notification type names as a string array.
				portOperations.put("getDeviceClassNotificationTypes", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// The stringClass cache was filled long before, so the ternary takes its cached
				// branch.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				// The return element is getDeviceClassNotificationTypesReturn with type
				// ArrayOf_xsd_string, following the same naming rule as every other non-void
				// operation.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassNotificationTypesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getDeviceClassNotificationTypes", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassNotificationTypes"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassNotificationTypesResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassNotificationTypesRequest"));
					((Configurable) operation).setOption("outputName", "getDeviceClassNotificationTypesResponse");
					((Configurable) operation).setOption("inputName", "getDeviceClassNotificationTypesRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getDeviceClasses takes no arguments and returns a string array.
				portOperations.put("getDeviceClasses", operations);
				ParameterDesc[] parameterDescriptions = null;
				// A zero-length array, not null, describes an operation with no arguments.
				// getNamedQueries and getNotificationTypes use the same empty-array form.
				parameterDescriptions = new ParameterDesc[0];
				// The string array return is the only described value for this operation.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getDeviceClasses", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClasses"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesRequest"));
					((Configurable) operation).setOption("outputName", "getDeviceClassesResponse");
					((Configurable) operation).setOption("inputName", "getDeviceClassesRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getDeviceFromName looks a Device up by name within a device class.
				portOperations.put("getDeviceFromName", operations);
				ParameterDesc[] parameterDescriptions = null;
				// Two slots, filled in the order deviceName then deviceClassName. Swapping them
				// would change which argument each element name binds to.
				parameterDescriptions = new ParameterDesc[2];
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				parameterDescriptions[1] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				// Returns the Device type with the cached deviceClass, the same binding as
				// getDevice.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceFromNameReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "Device"), DeviceManagerServiceServiceInformation.deviceClass == null ? (DeviceManagerServiceServiceInformation.deviceClass = DeviceManagerServiceServiceInformation.loadClass("com.syrerio.dms.api.Device")) : DeviceManagerServiceServiceInformation.deviceClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getDeviceFromName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceFromName"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceFromNameResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceFromNameRequest"));
					((Configurable) operation).setOption("outputName", "getDeviceFromNameResponse");
					((Configurable) operation).setOption("inputName", "getDeviceFromNameRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getDeviceInventory takes a device_id and returns a DOM element.
				portOperations.put("getDeviceInventory", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// The parameter uses the underscore spelling device_id, like deleteDevice.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
				// The Element return reuses elementClass cached by getDeviceAttributeMetaData.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryReturn"), (byte) 2, QNameTable.createQName("http://dom.w3c.org", "Element"), DeviceManagerServiceServiceInformation.elementClass == null ? (DeviceManagerServiceServiceInformation.elementClass = DeviceManagerServiceServiceInformation.loadClass("org.w3c.dom.Element")) : DeviceManagerServiceServiceInformation.elementClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getDeviceInventory", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventory"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryRequest"));
					((Configurable) operation).setOption("outputName", "getDeviceInventoryResponse");
					((Configurable) operation).setOption("inputName", "getDeviceInventoryRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getDeviceInventoryFromQuery combines a Query with a view name and returns a DOM
				// element.
				portOperations.put("getDeviceInventoryFromQuery", operations);
				ParameterDesc[] parameterDescriptions = null;
				// Two slots: the Query first, then the displayView string.
				parameterDescriptions = new ParameterDesc[2];
				// The Query slot reuses queryClass, which countDevicesFromQuery cached, so no
				// class load happens here.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), DeviceManagerServiceServiceInformation.queryClass == null ? (DeviceManagerServiceServiceInformation.queryClass = DeviceManagerServiceServiceInformation.loadClass("com.syrerio.dms.api.Query")) : DeviceManagerServiceServiceInformation.queryClass, false, false, false, false, true, false);
				// displayView is a plain xsd:string bound to String; getDeviceInventoryView uses
				// the same element name for its second argument.
				parameterDescriptions[1] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "displayView"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryFromQueryReturn"), (byte) 2, QNameTable.createQName("http://dom.w3c.org", "Element"), DeviceManagerServiceServiceInformation.elementClass == null ? (DeviceManagerServiceServiceInformation.elementClass = DeviceManagerServiceServiceInformation.loadClass("org.w3c.dom.Element")) : DeviceManagerServiceServiceInformation.elementClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getDeviceInventoryFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryFromQuery"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryFromQueryResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryFromQueryRequest"));
					((Configurable) operation).setOption("outputName", "getDeviceInventoryFromQueryResponse");
					((Configurable) operation).setOption("inputName", "getDeviceInventoryFromQueryRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getDeviceInventoryView is the per-device counterpart: a device_id and a
				// displayView string, returning a DOM element.
				portOperations.put("getDeviceInventoryView", operations);
				ParameterDesc[] parameterDescriptions = null;
				// Two slots in the order device_id, displayView.
				parameterDescriptions = new ParameterDesc[2];
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
				parameterDescriptions[1] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "displayView"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				// The return element name getDeviceInventoryViewReturn is derived from the
				// operation name, as for every non-void operation.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryViewReturn"), (byte) 2, QNameTable.createQName("http://dom.w3c.org", "Element"), DeviceManagerServiceServiceInformation.elementClass == null ? (DeviceManagerServiceServiceInformation.elementClass = DeviceManagerServiceServiceInformation.loadClass("org.w3c.dom.Element")) : DeviceManagerServiceServiceInformation.elementClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getDeviceInventoryView", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryView"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryViewResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceInventoryViewRequest"));
					((Configurable) operation).setOption("outputName", "getDeviceInventoryViewResponse");
					((Configurable) operation).setOption("inputName", "getDeviceInventoryViewRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getDevicesFromQuery takes a Query and returns an array of Device.
				portOperations.put("getDevicesFromQuery", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// The same Query argument as countDevicesFromQuery. The two operations differ only
				// in their return, here ArrayOfDevice, whose class is first loaded for this return
				// description.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"), DeviceManagerServiceServiceInformation.queryClass == null ? (DeviceManagerServiceServiceInformation.queryClass = DeviceManagerServiceServiceInformation.loadClass("com.syrerio.dms.api.Query")) : DeviceManagerServiceServiceInformation.queryClass, false, false, false, false, true, false);
				// "[Lcom.syrerio.dms.api.Device;" is the binary name of Device[]. It shares
				// deviceArrayClass with the ArrayOfDevice mapping at 771.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesFromQueryReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfDevice"), DeviceManagerServiceServiceInformation.deviceArrayClass == null ? (DeviceManagerServiceServiceInformation.deviceArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Lcom.syrerio.dms.api.Device;")) : DeviceManagerServiceServiceInformation.deviceArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getDevicesFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesFromQuery"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesFromQueryResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesFromQueryRequest"));
					((Configurable) operation).setOption("outputName", "getDevicesFromQueryResponse");
					((Configurable) operation).setOption("inputName", "getDevicesFromQueryRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getDevicesInGroup takes a group name and returns an array of primitive longs.
				portOperations.put("getDevicesInGroup", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// groupName is also the parameter element name of getUsersInGroup.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "groupName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				// First read of longArrayClass. The name passed to loadClass is the JVM descriptor
				// of long[], bound to the schema type ArrayOf_xsd_long. This is the only operation
				// that returns that type.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesInGroupReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long"), DeviceManagerServiceServiceInformation.longArrayClass == null ? (DeviceManagerServiceServiceInformation.longArrayClass = DeviceManagerServiceServiceInformation.loadClass("[J")) : DeviceManagerServiceServiceInformation.longArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getDevicesInGroup", QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesInGroup"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesInGroupResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDevicesInGroupRequest"));
					((Configurable) operation).setOption("outputName", "getDevicesInGroupResponse");
					((Configurable) operation).setOption("inputName", "getDevicesInGroupRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getGroupsForUser takes an owner string and returns group names as a string
				// array.
				portOperations.put("getGroupsForUser", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// The parameter element is owner, not a user-named element; the wire name is taken
				// exactly as written here.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "owner"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getGroupsForUserReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getGroupsForUser", QNameTable.createQName("http://api.dms.syrerio.com", "getGroupsForUser"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getGroupsForUserResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getGroupsForUserRequest"));
					((Configurable) operation).setOption("outputName", "getGroupsForUserResponse");
					((Configurable) operation).setOption("inputName", "getGroupsForUserRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getInstalledSoftware takes a deviceID and returns an array of Software.
				portOperations.put("getInstalledSoftware", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// Uses the deviceID spelling, like getDevice. The ArrayOfSoftware return that
				// follows is the first read of softwareArrayClass; Software itself is loaded only
				// later, by the type mapping.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
				// "[Lcom.syrerio.dms.api.Software;" names Software[]. It shares softwareArrayClass
				// with the ArrayOfSoftware mapping at 787.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftwareReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfSoftware"), DeviceManagerServiceServiceInformation.softwareArrayClass == null ? (DeviceManagerServiceServiceInformation.softwareArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Lcom.syrerio.dms.api.Software;")) : DeviceManagerServiceServiceInformation.softwareArrayClass, true, false, false, false, true, false);
				// The fault array again holds the single DeviceManagerException description.
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getInstalledSoftware", QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftware"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftwareResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftwareRequest"));
					((Configurable) operation).setOption("outputName", "getInstalledSoftwareResponse");
					((Configurable) operation).setOption("inputName", "getInstalledSoftwareRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getInventoryTableMetaData takes a device class name and returns a DOM element.
				portOperations.put("getInventoryTableMetaData", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				// The Element return once again reads the cached elementClass.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableMetaDataReturn"), (byte) 2, QNameTable.createQName("http://dom.w3c.org", "Element"), DeviceManagerServiceServiceInformation.elementClass == null ? (DeviceManagerServiceServiceInformation.elementClass = DeviceManagerServiceServiceInformation.loadClass("org.w3c.dom.Element")) : DeviceManagerServiceServiceInformation.elementClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getInventoryTableMetaData", QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableMetaData"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableMetaDataResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableMetaDataRequest"));
					((Configurable) operation).setOption("outputName", "getInventoryTableMetaDataResponse");
					((Configurable) operation).setOption("inputName", "getInventoryTableMetaDataRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getInventoryTableNames takes a device class name and returns table names as a
				// string array.
				portOperations.put("getInventoryTableNames", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableNamesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				// This is the only operation whose fault array is empty, so no exception type is
				// described for it. There is no assignment to index zero, which would be out of
				// bounds on a zero-length array.
				faultDescriptions = new FaultDesc[0];
				// The constructor receives the empty fault array, not null, just as operations
				// with no arguments receive an empty parameter array.
				operation = new OperationDesc("getInventoryTableNames", QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableNames"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableNamesResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInventoryTableNamesRequest"));
					((Configurable) operation).setOption("outputName", "getInventoryTableNamesResponse");
					((Configurable) operation).setOption("inputName", "getInventoryTableNamesRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getNamedQueries takes no arguments and returns a string array.
				portOperations.put("getNamedQueries", operations);
				ParameterDesc[] parameterDescriptions = null;
				// A zero-length parameter array, in the same form as getDeviceClasses.
				parameterDescriptions = new ParameterDesc[0];
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueriesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getNamedQueries", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueries"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueriesResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueriesRequest"));
					((Configurable) operation).setOption("outputName", "getNamedQueriesResponse");
					((Configurable) operation).setOption("inputName", "getNamedQueriesRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getNotificationAttributeChoices mirrors getDeviceAttributeChoices, with a
				// notification type in place of the device class name.
				portOperations.put("getNotificationAttributeChoices", operations);
				ParameterDesc[] parameterDescriptions = null;
				// Three slots in the order parmKey, notificationType, device_id.
				parameterDescriptions = new ParameterDesc[3];
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "parmKey"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				parameterDescriptions[1] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notificationType"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				// The third argument uses the underscore spelling device_id with a primitive long.
				parameterDescriptions[2] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeChoicesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getNotificationAttributeChoices", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeChoices"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeChoicesResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeChoicesRequest"));
					((Configurable) operation).setOption("outputName", "getNotificationAttributeChoicesResponse");
					((Configurable) operation).setOption("inputName", "getNotificationAttributeChoicesRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getNotificationAttributeKeys takes a notification type and returns attribute
				// keys as a string array.
				portOperations.put("getNotificationAttributeKeys", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// notificationType is the element name shared with the two other notification
				// attribute operations.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notificationType"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeKeysReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getNotificationAttributeKeys", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeKeys"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeKeysResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeKeysRequest"));
					((Configurable) operation).setOption("outputName", "getNotificationAttributeKeysResponse");
					((Configurable) operation).setOption("inputName", "getNotificationAttributeKeysRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getNotificationAttributeMetaData takes a notification type and returns a DOM
				// element, mirroring getDeviceAttributeMetaData.
				portOperations.put("getNotificationAttributeMetaData", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notificationType"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				// The Element return reads the cached elementClass.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeMetaDataReturn"), (byte) 2, QNameTable.createQName("http://dom.w3c.org", "Element"), DeviceManagerServiceServiceInformation.elementClass == null ? (DeviceManagerServiceServiceInformation.elementClass = DeviceManagerServiceServiceInformation.loadClass("org.w3c.dom.Element")) : DeviceManagerServiceServiceInformation.elementClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getNotificationAttributeMetaData", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeMetaData"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeMetaDataResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationAttributeMetaDataRequest"));
					((Configurable) operation).setOption("outputName", "getNotificationAttributeMetaDataResponse");
					((Configurable) operation).setOption("inputName", "getNotificationAttributeMetaDataRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getNotificationStatus takes a device_id and returns a DOM element.
				portOperations.put("getNotificationStatus", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, false, false, false, false, true, false);
				// Same Element binding as the other DOM-returning operations; only the element
				// name getNotificationStatusReturn differs.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationStatusReturn"), (byte) 2, QNameTable.createQName("http://dom.w3c.org", "Element"), DeviceManagerServiceServiceInformation.elementClass == null ? (DeviceManagerServiceServiceInformation.elementClass = DeviceManagerServiceServiceInformation.loadClass("org.w3c.dom.Element")) : DeviceManagerServiceServiceInformation.elementClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getNotificationStatus", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationStatus"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationStatusResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationStatusRequest"));
					((Configurable) operation).setOption("outputName", "getNotificationStatusResponse");
					((Configurable) operation).setOption("inputName", "getNotificationStatusRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getNotificationTypes takes no arguments and returns a string array.
				portOperations.put("getNotificationTypes", operations);
				ParameterDesc[] parameterDescriptions = null;
				// Empty parameter array, as for getDeviceClasses and getNamedQueries.
				parameterDescriptions = new ParameterDesc[0];
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationTypesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getNotificationTypes", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationTypes"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationTypesResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationTypesRequest"));
					((Configurable) operation).setOption("outputName", "getNotificationTypesResponse");
					((Configurable) operation).setOption("inputName", "getNotificationTypesRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getQueryAttributeNames takes a table name and returns attribute names as a
				// string array.
				portOperations.put("getQueryAttributeNames", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// tableName is used by no other operation in this file.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "tableName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getQueryAttributeNames", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNames"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesRequest"));
					((Configurable) operation).setOption("outputName", "getQueryAttributeNamesResponse");
					((Configurable) operation).setOption("inputName", "getQueryAttributeNamesRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// getUsersInGroup takes a groupName and returns user names as a string array, the
				// reverse direction of getGroupsForUser.
				portOperations.put("getUsersInGroup", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "groupName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getUsersInGroupReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("getUsersInGroup", QNameTable.createQName("http://api.dms.syrerio.com", "getUsersInGroup"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getUsersInGroupResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getUsersInGroupRequest"));
					((Configurable) operation).setOption("outputName", "getUsersInGroupResponse");
					((Configurable) operation).setOption("inputName", "getUsersInGroupRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// lookupTranslatedString takes an array of keys and a resource name and returns a
				// string array.
				portOperations.put("lookupTranslatedString", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[2];
				// The keys argument is a String[] bound through the same stringArrayClass as the
				// array returns. registerForDeviceEvent's eventTypes is the only other array-typed
				// argument.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "keys"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, false, false, false, false, true, false);
				// resourceName is a plain string at index one, after the keys.
				parameterDescriptions[1] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "resourceName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedStringReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("lookupTranslatedString", QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedString"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedStringResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedStringRequest"));
					((Configurable) operation).setOption("outputName", "lookupTranslatedStringResponse");
					((Configurable) operation).setOption("inputName", "lookupTranslatedStringRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// registerForDeviceEvent takes a device class name, a URL string and event types,
				// and returns a primitive long.
				portOperations.put("registerForDeviceEvent", operations);
				ParameterDesc[] parameterDescriptions = null;
				// Three slots in the order deviceClassName, url, eventTypes.
				parameterDescriptions = new ParameterDesc[3];
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				parameterDescriptions[1] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "url"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), DeviceManagerServiceServiceInformation.stringClass == null ? (DeviceManagerServiceServiceInformation.stringClass = DeviceManagerServiceServiceInformation.loadClass("java.lang.String")) : DeviceManagerServiceServiceInformation.stringClass, false, false, false, false, true, false);
				// eventTypes is a String[] typed as ArrayOf_xsd_string, read from the cached
				// stringArrayClass.
				parameterDescriptions[2] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "eventTypes"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass, false, false, false, false, true, false);
				// Returns xsd:long bound to Long.TYPE, the same binding as createDevice's return.
				ParameterDesc returnDescription = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "registerForDeviceEventReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), Long.TYPE, true, false, false, false, true, false);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("registerForDeviceEvent", QNameTable.createQName("http://api.dms.syrerio.com", "registerForDeviceEvent"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "registerForDeviceEventResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "registerForDeviceEventRequest"));
					((Configurable) operation).setOption("outputName", "registerForDeviceEventResponse");
					((Configurable) operation).setOption("inputName", "registerForDeviceEventRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
			{OperationDesc operation = null;
				List operations = new ArrayList();
				// updateDevice takes a Device and returns nothing.
				portOperations.put("updateDevice", operations);
				ParameterDesc[] parameterDescriptions = null;
				parameterDescriptions = new ParameterDesc[1];
				// The same Device parameter description as createDevice, element name device
				// included.
				parameterDescriptions[0] = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Device"), DeviceManagerServiceServiceInformation.deviceClass == null ? (DeviceManagerServiceServiceInformation.deviceClass = DeviceManagerServiceServiceInformation.loadClass("com.syrerio.dms.api.Device")) : DeviceManagerServiceServiceInformation.deviceClass, false, false, false, false, true, false);
				// The third void return description, identical to those of deleteDevice and
				// deregisterForDeviceEvent.
				ParameterDesc returnDescription = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);
				FaultDesc[] faultDescriptions = null;
				faultDescriptions = new FaultDesc[1];
				faultDescriptions[0] = new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"));
				operation = new OperationDesc("updateDevice", QNameTable.createQName("http://api.dms.syrerio.com", "updateDevice"), parameterDescriptions, returnDescription, faultDescriptions, null);
				if (operation instanceof Configurable) {
					((Configurable) operation).setOption("targetNamespace", "http://api.dms.syrerio.com");
					((Configurable) operation).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerService"));
					((Configurable) operation).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "updateDeviceResponse"));
					((Configurable) operation).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "updateDeviceRequest"));
					((Configurable) operation).setOption("outputName", "updateDeviceResponse");
					((Configurable) operation).setOption("inputName", "updateDeviceRequest");
					((Configurable) operation).setOption("buildNum", "o0445.08");
				}
				operation.setStyle(Style.WRAPPED);
				operations.add(operation);
			}
		}

		// Only the outer map is wrapped. The unmodifiable view blocks changes to the set of ports,
		// while the per-port maps and operation lists inside it remain the original HashMap and
		// ArrayList objects built above.
		DeviceManagerServiceServiceInformation.operationDescriptions = Collections.unmodifiableMap(DeviceManagerServiceServiceInformation.operationDescriptions);
	}

	/**
	 * Binds each schema type QName used by the service to a Java class. Callers resolve entries
	 * through getJavaType or get the whole map from getTypeMappings. The same lazy-cache ternary
	 * is used here, so classes the operation pass already loaded are reused.
	 */
	private static void initTypeMappings() {
		// Filled as a HashMap and wrapped at the end, the same lifecycle as the operation map.
		DeviceManagerServiceServiceInformation.typeMappings = new HashMap();
		// Device is already cached from createDevice's parameter, so this entry reuses it without
		// another forName call.
		DeviceManagerServiceServiceInformation.typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "Device"),
				DeviceManagerServiceServiceInformation.deviceClass == null ? (DeviceManagerServiceServiceInformation.deviceClass = DeviceManagerServiceServiceInformation.loadClass("com.syrerio.dms.api.Device")) : DeviceManagerServiceServiceInformation.deviceClass);
		// Query is already cached from countDevicesFromQuery.
		DeviceManagerServiceServiceInformation.typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "Query"),
				DeviceManagerServiceServiceInformation.queryClass == null ? (DeviceManagerServiceServiceInformation.queryClass = DeviceManagerServiceServiceInformation.loadClass("com.syrerio.dms.api.Query")) : DeviceManagerServiceServiceInformation.queryClass);
		// First read of softwareClass. No operation signature refers to Software directly, only to
		// ArrayOfSoftware, so this is where Software is loaded.
		DeviceManagerServiceServiceInformation.typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "Software"),
				DeviceManagerServiceServiceInformation.softwareClass == null ? (DeviceManagerServiceServiceInformation.softwareClass = DeviceManagerServiceServiceInformation.loadClass("com.syrerio.dms.api.Software")) : DeviceManagerServiceServiceInformation.softwareClass);
		// The first and only Class load for the fault type. The fault descriptions give it only as
		// a class-name string, and this key is the same '>'-prefixed QName they use.
		DeviceManagerServiceServiceInformation.typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"),
				DeviceManagerServiceServiceInformation.deviceManagerExceptionClass == null ? (DeviceManagerServiceServiceInformation.deviceManagerExceptionClass = DeviceManagerServiceServiceInformation.loadClass("com.syrerio.dms.api.DeviceManagerException")) : DeviceManagerServiceServiceInformation.deviceManagerExceptionClass);
		// Reuses deviceArrayClass cached by getDevicesFromQuery's return.
		DeviceManagerServiceServiceInformation.typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfDevice"),
				DeviceManagerServiceServiceInformation.deviceArrayClass == null ? (DeviceManagerServiceServiceInformation.deviceArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Lcom.syrerio.dms.api.Device;")) : DeviceManagerServiceServiceInformation.deviceArrayClass);
		// Reuses longArrayClass cached by getDevicesInGroup's return.
		DeviceManagerServiceServiceInformation.typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long"),
				DeviceManagerServiceServiceInformation.longArrayClass == null ? (DeviceManagerServiceServiceInformation.longArrayClass = DeviceManagerServiceServiceInformation.loadClass("[J")) : DeviceManagerServiceServiceInformation.longArrayClass);
		// First read of queryClauseArrayClass. QueryClause, QueryExpression and their array forms
		// appear in no operation signature, so these four entries are the only places they are
		// loaded.
		DeviceManagerServiceServiceInformation.typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryClause"),
				DeviceManagerServiceServiceInformation.queryClauseArrayClass == null ? (DeviceManagerServiceServiceInformation.queryClauseArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Lcom.syrerio.dms.api.QueryClause;")) : DeviceManagerServiceServiceInformation.queryClauseArrayClass);
		// First read of queryExpressionClass.
		DeviceManagerServiceServiceInformation.typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression"),
				DeviceManagerServiceServiceInformation.queryExpressionClass == null ? (DeviceManagerServiceServiceInformation.queryExpressionClass = DeviceManagerServiceServiceInformation.loadClass("com.syrerio.dms.api.QueryExpression")) : DeviceManagerServiceServiceInformation.queryExpressionClass);
		// First read of queryExpressionArrayClass, resolved from the binary name of
		// QueryExpression[].
		DeviceManagerServiceServiceInformation.typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryExpression"),
				DeviceManagerServiceServiceInformation.queryExpressionArrayClass == null ? (DeviceManagerServiceServiceInformation.queryExpressionArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Lcom.syrerio.dms.api.QueryExpression;")) : DeviceManagerServiceServiceInformation.queryExpressionArrayClass);
		// The entry for the string array used across many operations; it reuses the Class cached
		// by getDeviceAttributeChoices.
		DeviceManagerServiceServiceInformation.typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"),
				DeviceManagerServiceServiceInformation.stringArrayClass == null ? (DeviceManagerServiceServiceInformation.stringArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Ljava.lang.String;")) : DeviceManagerServiceServiceInformation.stringArrayClass);
		// First read of queryClauseClass; its array form was loaded a few entries earlier.
		DeviceManagerServiceServiceInformation.typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause"),
				DeviceManagerServiceServiceInformation.queryClauseClass == null ? (DeviceManagerServiceServiceInformation.queryClauseClass = DeviceManagerServiceServiceInformation.loadClass("com.syrerio.dms.api.QueryClause")) : DeviceManagerServiceServiceInformation.queryClauseClass);
		// The DOM Element entry, keyed by the dom.w3c.org namespace, which reuses elementClass.
		DeviceManagerServiceServiceInformation.typeMappings.put(QNameTable.createQName("http://dom.w3c.org", "Element"),
				DeviceManagerServiceServiceInformation.elementClass == null ? (DeviceManagerServiceServiceInformation.elementClass = DeviceManagerServiceServiceInformation.loadClass("org.w3c.dom.Element")) : DeviceManagerServiceServiceInformation.elementClass);
		// Reuses softwareArrayClass cached by getInstalledSoftware's return.
		DeviceManagerServiceServiceInformation.typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfSoftware"),
				DeviceManagerServiceServiceInformation.softwareArrayClass == null ? (DeviceManagerServiceServiceInformation.softwareArrayClass = DeviceManagerServiceServiceInformation.loadClass("[Lcom.syrerio.dms.api.Software;")) : DeviceManagerServiceServiceInformation.softwareArrayClass);
		// Wrapped like the operation map. This map is flat with Class values, so the wrapper makes
		// every entry read-only for callers.
		DeviceManagerServiceServiceInformation.typeMappings = Collections.unmodifiableMap(DeviceManagerServiceServiceInformation.typeMappings);
	}

	/**
	 * Cache fields for Class objects, filled by the null-check-then-assign idiom on first use.
	 * They have no initializers, which matters because they are declared after the static block:
	 * an initializer such as = null would run after the block and clear the cached values,
	 * although the maps keep their own references. Being package-private, they are visible to
	 * other classes in this package.
	 */
	static Class queryClass;

	/**
	 * Holds Device, first set while describing createDevice's parameter.
	 */
	static Class deviceClass;

	/**
	 * Holds String, first set by getDeviceAttributeChoices.
	 */
	static Class stringClass;

	/**
	 * Holds String[], first set by getDeviceAttributeChoices' return and shared by every
	 * string-array parameter and return.
	 */
	static Class stringArrayClass;

	/**
	 * Holds org.w3c.dom.Element, first set by getDeviceAttributeMetaData.
	 */
	static Class elementClass;

	/**
	 * Holds Device[], first set by getDevicesFromQuery.
	 */
	static Class deviceArrayClass;

	/**
	 * Holds long[], first set by getDevicesInGroup.
	 */
	static Class longArrayClass;

	/**
	 * Holds Software[], first set by getInstalledSoftware.
	 */
	static Class softwareArrayClass;

	/**
	 * Holds Software, set only by initTypeMappings.
	 */
	static Class softwareClass;

	/**
	 * Holds DeviceManagerException, set only by initTypeMappings.
	 */
	static Class deviceManagerExceptionClass;

	/**
	 * Holds QueryClause[], set only by initTypeMappings.
	 */
	static Class queryClauseArrayClass;

	/**
	 * Holds QueryExpression, set only by initTypeMappings.
	 */
	static Class queryExpressionClass;

	/**
	 * Holds QueryExpression[], set only by initTypeMappings.
	 */
	static Class queryExpressionArrayClass;

	/**
	 * Holds QueryClause, set only by initTypeMappings.
	 */
	static Class queryClauseClass;

	/**
	 * Returns the unmodifiable QName-to-Class map itself, not a copy. Attempts to change it
	 * through this reference throw UnsupportedOperationException.
	 */
	public Map getTypeMappings() {
		return DeviceManagerServiceServiceInformation.typeMappings;
	}

	// Interface methods for returning service data
	public Class getJavaType(QName xmlQName) {
		// Looks up by QName equality, which compares namespace URI and local part and ignores the
		// prefix. Unmapped QNames return null, including the XSD built-ins used as parameter types
		// such as xsd:string and xsd:long. Example: the QName with the service namespace and local
		// part ArrayOf_xsd_long returns the long[] class.
		return (Class) DeviceManagerServiceServiceInformation.typeMappings.get(xmlQName);
	}

	/**
	 * Returns the operation-name map for one port. With DeviceManagerService it is the shared
	 * per-port HashMap; any other name, including null, gets null from the outer map.
	 */
	public Map getOperationDescriptions(String portName) {
		return (Map) DeviceManagerServiceServiceInformation.operationDescriptions.get(portName);
	}

	/**
	 * Two-level lookup: the port first, then the operation name within it.
	 */
	public List getOperationDescriptions(String portName, String operationName) {
		// The same outer lookup as the single-argument overload, done again here so an unknown
		// port can be handled without an exception.
		Map portOperations = (Map) DeviceManagerServiceServiceInformation.operationDescriptions.get(portName);

		// An unknown port returns null instead of throwing. An unknown operation under a known
		// port also yields null, from the inner map's get. Example: DeviceManagerService with
		// getDevice returns its one-element list, while DeviceManagerService with a name not
		// registered above returns null.
		if (portOperations != null)
			return (List) portOperations.get(operationName);
		else
			return null;
	}

	/**
	 * Helper used for the first fill of every cache field. Class.forName with one argument uses
	 * this class's defining loader and runs the static initialization of the loaded class, so
	 * application classes such as Device are initialized while this class is still being
	 * initialized.
	 */
	static Class loadClass(String name) {
		// Array names such as those of String[] and long[] go through the same call, since
		// Class.forName resolves JVM binary array names as well as plain class names.
		try {
			// Use the forName method to ensure the class is initialized
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Only the message of the ClassNotFoundException is carried over, not the exception
			// itself as a cause. Because NoClassDefFoundError is an Error, when it is thrown
			// during the static initializer it is not wrapped in ExceptionInInitializerError, and
			// it leaves this class marked as failed to initialize.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
