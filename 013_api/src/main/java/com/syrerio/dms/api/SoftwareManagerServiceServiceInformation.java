/*
 * Builds, once when the class is initialized, the static metadata that a WebSphere web-services
 * engine reads for the SoftwareManagerService port. It produces two tables: operation
 * descriptions, and XML type QNames mapped to Java classes. The static block fills
 * operationDescriptions first and typeMappings second, and wraps each in an unmodifiable view.
 * After that, the four public methods only read these two maps. Both init methods share a set of
 * package-level Class fields, so each class is loaded by classForName on first reference and
 * reused afterwards. If any class cannot be found, the resulting NoClassDefFoundError aborts class
 * initialization, and the whole class becomes unusable.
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
 * Service information
 */
public class SoftwareManagerServiceServiceInformation implements ServiceInformation {
    /**
     * Maps a port name to a map from operation name to a List of OperationDesc. After
     * initialization it holds only the key "SoftwareManagerService". It is reassigned at the end
     * of initOperationDescriptions to a read-only view of the HashMap built there.
     */
    private static Map operationDescriptions;
    /**
     * Maps an XML type QName to a Java Class and holds ten entries, all in the service namespace.
     * It has none for xsd simple types or for the xml-soap Map type, so getJavaType returns null
     * for those.
     */
    private static Map typeMappings;
    
    static {
        // This runs first, so the cache fields it fills (Query, Software, String, HashMap, and the
        // long, String and Software arrays) are reused by initTypeMappings instead of being looked
        // up again. Swapping the two calls would still give the same maps, because each cached
        // reference loads on demand wherever it is first reached.
        initOperationDescriptions();
        // The JVM runs this static block once, under its class-initialization lock, so both maps
        // are complete before any instance method can read them.
        initTypeMappings();
    }
    
    /**
     * Each operation gets its own nested block, so the locals opList, oper, param, params and
     * faults can be declared again in the next block. Every block follows the same order: register
     * an empty list under the operation name, describe the request parameters, the return value
     * and the single fault, construct the OperationDesc, set its options, set its style, and add
     * it to the list.
     */
    private static void initOperationDescriptions() {
        // This starts as a mutable HashMap because the per-port map must be put into it before the
        // read-only view replaces the field at the end of the method.
        operationDescriptions = new HashMap();
        {
            // This is the per-port table keyed by operation name. It stays a plain HashMap, and
            // getOperationDescriptions(portName) returns this same object to callers.
            Map opMap = new HashMap();
            {
                // Each operation name maps to a List. In this file every list ends up holding
                // exactly one OperationDesc.
                List opList = new ArrayList();
                // The list is stored before it is filled. The add at the end of the block fills
                // the same object, so the map sees the descriptor without a second put.
                opMap.put("countSoftwareFromQuery", opList);
                OperationDesc oper = null;

                // param receives the return-value description, not an input. The inputs go in the
                // params array.
                ParameterDesc param = null;
                // Request parameters are listed in order, and each uses mode byte 1, while every
                // return description uses 2. countSoftwareFromQuery takes a single Query element
                // named queryParm. This is the first reference that loads
                // com.syrerio.dms.api.Query into queryClass.
                ParameterDesc[] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"),queryClass==null ? queryClass=classForName("com.syrerio.dms.api.Query"):queryClass, false, false,false, false, true, false)
                };
                // The return is the element countSoftwareFromQueryReturn of type xsd:int, bound to
                // the primitive int.class, so no class lookup happens here.
                param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "countSoftwareFromQueryReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"),int.class, true, false,false, false, true, false);
                // This is the only fault each operation declares: the element and type QNames, the
                // exception class given by name, and the >DeviceManagerException QName, which
                // typeMappings resolves to the same class. Because the class is passed as a
                // String, this step does not load DeviceManagerException.
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                // This binds the Java method name, the wrapper element QName in the service
                // namespace, the parameters, the return and the fault. The last argument is null
                // for every operation in this file.
                oper = new OperationDesc("countSoftwareFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "countSoftwareFromQuery"), params, param, faults, null);
                // Options are set only when the descriptor implements Configurable. If it does
                // not, the namespace, port type and message names are skipped, but the style below
                // is still applied.
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "countSoftwareFromQueryResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "countSoftwareFromQueryRequest"));
                    ((Configurable)oper).setOption("outputName", "countSoftwareFromQueryResponse");
                    ((Configurable)oper).setOption("inputName", "countSoftwareFromQueryRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                // Every operation in this file is marked WRAPPED, which matches the
                // operation-named element QName passed to the constructor.
                oper.setStyle(Style.WRAPPED);
                // After this add, getOperationDescriptions("SoftwareManagerService",
                // "countSoftwareFromQuery") returns this one-element list.
                opList.add(oper);
            }
            {
                List opList = new ArrayList();
                // The map key and the name passed to the OperationDesc constructor are written
                // separately. Lookups go by this key, so renaming an operation has to change both,
                // along with the message names in the options.
                opMap.put("createSoftware", opList);
                OperationDesc oper = null;

                ParameterDesc param = null;
                // There are three request parameters, in this order: a Software element, then two
                // xsd:string elements named uid and pw. The first loads softwareClass, the second
                // loads java.lang.String into stringClass, and the third reuses that cached value.
                ParameterDesc[] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "software"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Software"),softwareClass==null ? softwareClass=classForName("com.syrerio.dms.api.Software"):softwareClass, false, false,false, false, true, false), 
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "uid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),stringClass==null ? stringClass=classForName("java.lang.String"):stringClass, false, false,false, false, true, false), 
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "pw"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),stringClass==null ? stringClass=classForName("java.lang.String"):stringClass, false, false,false, false, true, false)
                };
                // The return is an xsd:long bound to the primitive long.class.
                param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "createSoftwareReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"),long.class, true, false,false, false, true, false);
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                oper = new OperationDesc("createSoftware", QNameTable.createQName("http://api.dms.syrerio.com", "createSoftware"), params, param, faults, null);
                // These are the same seven options as every other block. Only the operation name
                // embedded in the Request and Response message QNames and names changes.
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createSoftwareResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createSoftwareRequest"));
                    ((Configurable)oper).setOption("outputName", "createSoftwareResponse");
                    ((Configurable)oper).setOption("inputName", "createSoftwareRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                oper.setStyle(Style.WRAPPED);
                opList.add(oper);
            }
            {
                List opList = new ArrayList();
                opMap.put("deleteSoftware", opList);
                OperationDesc oper = null;

                ParameterDesc param = null;
                // A single xsd:long parameter named softwareID, bound to long.class.
                ParameterDesc[] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "softwareID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"),long.class, false, false,false, false, true, false)
                };
                // There is no return value. The description has a null element name, the Void type
                // in the websphere webservices namespace, void.class, and its last flag set to
                // true, unlike every other return here. updateSoftware uses the same form.
                param = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),void.class, true, false,false, false, true, true);
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                oper = new OperationDesc("deleteSoftware", QNameTable.createQName("http://api.dms.syrerio.com", "deleteSoftware"), params, param, faults, null);
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deleteSoftwareResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deleteSoftwareRequest"));
                    ((Configurable)oper).setOption("outputName", "deleteSoftwareResponse");
                    ((Configurable)oper).setOption("inputName", "deleteSoftwareRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                oper.setStyle(Style.WRAPPED);
                opList.add(oper);
            }
            {
                List opList = new ArrayList();
                opMap.put("getBundleAttributes", opList);
                OperationDesc oper = null;

                ParameterDesc param = null;
                // The parameter element here is software_id, the same name getSoftware uses. Each
                // descriptor carries its own element name.
                ParameterDesc[] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "software_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"),long.class, false, false,false, false, true, false)
                };
                // The return type is the Map type in the xml-soap namespace, bound to
                // java.util.HashMap, and this is the first load of hashMapClass. That QName has no
                // entry in typeMappings, so getJavaType with it returns null.
                param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getBundleAttributesReturn"), (byte) 2, QNameTable.createQName("http://xml.apache.org/xml-soap", "Map"),hashMapClass==null ? hashMapClass=classForName("java.util.HashMap"):hashMapClass,true, false,false, false, true, false);
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                oper = new OperationDesc("getBundleAttributes", QNameTable.createQName("http://api.dms.syrerio.com", "getBundleAttributes"), params, param, faults, null);
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getBundleAttributesResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getBundleAttributesRequest"));
                    ((Configurable)oper).setOption("outputName", "getBundleAttributesResponse");
                    ((Configurable)oper).setOption("inputName", "getBundleAttributesRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                oper.setStyle(Style.WRAPPED);
                opList.add(oper);
            }
            {
                List opList = new ArrayList();
                opMap.put("getBundleSoftwareIDsToLoad", opList);
                OperationDesc oper = null;

                ParameterDesc param = null;
                // There are two parameters: an xml-soap Map of device attributes bound to HashMap,
                // which reuses hashMapClass, and an ArrayOf_xsd_long bound to long[], whose binary
                // name is "[J". The second parameter loads longArrayClass.
                ParameterDesc[] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceAttributes"), (byte) 1, QNameTable.createQName("http://xml.apache.org/xml-soap", "Map"),hashMapClass==null ? hashMapClass=classForName("java.util.HashMap"):hashMapClass, false, false,false, false, true, false), 
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "softwareIDs"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long"),longArrayClass==null ? longArrayClass=classForName("[J"):longArrayClass, false, false,false, false, true, false)
                };
                // The return is the same long[] type, so the cached longArrayClass is reused
                // rather than looked up again.
                param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getBundleSoftwareIDsToLoadReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long"),longArrayClass==null ? longArrayClass=classForName("[J"):longArrayClass, true, false,false, false, true, false);
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                oper = new OperationDesc("getBundleSoftwareIDsToLoad", QNameTable.createQName("http://api.dms.syrerio.com", "getBundleSoftwareIDsToLoad"), params, param, faults, null);
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getBundleSoftwareIDsToLoadResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getBundleSoftwareIDsToLoadRequest"));
                    ((Configurable)oper).setOption("outputName", "getBundleSoftwareIDsToLoadResponse");
                    ((Configurable)oper).setOption("inputName", "getBundleSoftwareIDsToLoadRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                oper.setStyle(Style.WRAPPED);
                opList.add(oper);
            }
            {
                List opList = new ArrayList();
                opMap.put("getDeviceClasses", opList);
                OperationDesc oper = null;

                ParameterDesc param = null;
                // The array is empty, so getDeviceClasses takes no request parameters.
                // getQueryAttributeNames and getSoftwareTypes are described the same way.
                ParameterDesc[] params = new ParameterDesc[] {
                };
                // ArrayOf_xsd_string maps to String[], whose binary name is "[Ljava.lang.String;".
                // This is the first load of stringArrayClass, which the later String[] returns and
                // typeMappings all reuse.
                param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"),stringArrayClass==null ? stringArrayClass=classForName("[Ljava.lang.String;"):stringArrayClass, true, false,false, false, true, false);
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                oper = new OperationDesc("getDeviceClasses", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClasses"), params, param, faults, null);
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesRequest"));
                    ((Configurable)oper).setOption("outputName", "getDeviceClassesResponse");
                    ((Configurable)oper).setOption("inputName", "getDeviceClassesRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                oper.setStyle(Style.WRAPPED);
                opList.add(oper);
            }
            {
                List opList = new ArrayList();
                opMap.put("getDeviceClassesForSoftwareType", opList);
                OperationDesc oper = null;

                ParameterDesc param = null;
                // Takes one xsd:string element named sw_type. getJobTypesForSoftwareType declares
                // an identical parameter, and both reuse stringClass.
                ParameterDesc[] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "sw_type"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),stringClass==null ? stringClass=classForName("java.lang.String"):stringClass, false, false,false, false, true, false)
                };
                param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesForSoftwareTypeReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"),stringArrayClass==null ? stringArrayClass=classForName("[Ljava.lang.String;"):stringArrayClass, true, false,false, false, true, false);
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                oper = new OperationDesc("getDeviceClassesForSoftwareType", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesForSoftwareType"), params, param, faults, null);
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesForSoftwareTypeResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesForSoftwareTypeRequest"));
                    ((Configurable)oper).setOption("outputName", "getDeviceClassesForSoftwareTypeResponse");
                    ((Configurable)oper).setOption("inputName", "getDeviceClassesForSoftwareTypeRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                oper.setStyle(Style.WRAPPED);
                opList.add(oper);
            }
            {
                List opList = new ArrayList();
                opMap.put("getInstalledSoftware", opList);
                OperationDesc oper = null;

                ParameterDesc param = null;
                // Takes one xsd:long element named device_id, bound to long.class.
                ParameterDesc[] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"),long.class, false, false,false, false, true, false)
                };
                // ArrayOfSoftware maps to Software[], whose binary name is
                // "[Lcom.syrerio.dms.api.Software;". This first use caches the class for
                // getSoftwareFromQuery and typeMappings.
                param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftwareReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfSoftware"),softwareArrayClass==null ? softwareArrayClass=classForName("[Lcom.syrerio.dms.api.Software;"):softwareArrayClass, true, false,false, false, true, false);
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                oper = new OperationDesc("getInstalledSoftware", QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftware"), params, param, faults, null);
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftwareResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getInstalledSoftwareRequest"));
                    ((Configurable)oper).setOption("outputName", "getInstalledSoftwareResponse");
                    ((Configurable)oper).setOption("inputName", "getInstalledSoftwareRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                oper.setStyle(Style.WRAPPED);
                opList.add(oper);
            }
            {
                List opList = new ArrayList();
                opMap.put("getJobTypesForSoftwareType", opList);
                OperationDesc oper = null;

                ParameterDesc param = null;
                ParameterDesc[] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "sw_type"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),stringClass==null ? stringClass=classForName("java.lang.String"):stringClass, false, false,false, false, true, false)
                };
                // Same shape as getDeviceClassesForSoftwareType: a String in and a String[] out.
                // Only the operation and element names differ.
                param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypesForSoftwareTypeReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"),stringArrayClass==null ? stringArrayClass=classForName("[Ljava.lang.String;"):stringArrayClass, true, false,false, false, true, false);
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                oper = new OperationDesc("getJobTypesForSoftwareType", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypesForSoftwareType"), params, param, faults, null);
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypesForSoftwareTypeResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypesForSoftwareTypeRequest"));
                    ((Configurable)oper).setOption("outputName", "getJobTypesForSoftwareTypeResponse");
                    ((Configurable)oper).setOption("inputName", "getJobTypesForSoftwareTypeRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                oper.setStyle(Style.WRAPPED);
                opList.add(oper);
            }
            {
                List opList = new ArrayList();
                opMap.put("getQueryAttributeNames", opList);
                OperationDesc oper = null;

                ParameterDesc param = null;
                ParameterDesc[] params = new ParameterDesc[] {
                };
                // Returns String[] with no inputs, reusing stringArrayClass.
                param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"),stringArrayClass==null ? stringArrayClass=classForName("[Ljava.lang.String;"):stringArrayClass, true, false,false, false, true, false);
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                oper = new OperationDesc("getQueryAttributeNames", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNames"), params, param, faults, null);
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesRequest"));
                    ((Configurable)oper).setOption("outputName", "getQueryAttributeNamesResponse");
                    ((Configurable)oper).setOption("inputName", "getQueryAttributeNamesRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                oper.setStyle(Style.WRAPPED);
                opList.add(oper);
            }
            {
                List opList = new ArrayList();
                opMap.put("getSoftware", opList);
                OperationDesc oper = null;

                ParameterDesc param = null;
                ParameterDesc[] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "software_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"),long.class, false, false,false, false, true, false)
                };
                // Returns a single Software, the same class that createSoftware and updateSoftware
                // take as input, through the cached softwareClass.
                param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "Software"),softwareClass==null ? softwareClass=classForName("com.syrerio.dms.api.Software"):softwareClass, true, false,false, false, true, false);
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                oper = new OperationDesc("getSoftware", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftware"), params, param, faults, null);
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareRequest"));
                    ((Configurable)oper).setOption("outputName", "getSoftwareResponse");
                    ((Configurable)oper).setOption("inputName", "getSoftwareRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                oper.setStyle(Style.WRAPPED);
                opList.add(oper);
            }
            {
                List opList = new ArrayList();
                opMap.put("getSoftwareFromQuery", opList);
                OperationDesc oper = null;

                ParameterDesc param = null;
                // Same Query parameter as countSoftwareFromQuery, reusing queryClass. The two
                // operations differ only in that this one returns Software[] instead of an int
                // count.
                ParameterDesc[] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Query"),queryClass==null ? queryClass=classForName("com.syrerio.dms.api.Query"):queryClass, false, false,false, false, true, false)
                };
                param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareFromQueryReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfSoftware"),softwareArrayClass==null ? softwareArrayClass=classForName("[Lcom.syrerio.dms.api.Software;"):softwareArrayClass, true, false,false, false, true, false);
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                oper = new OperationDesc("getSoftwareFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareFromQuery"), params, param, faults, null);
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareFromQueryResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareFromQueryRequest"));
                    ((Configurable)oper).setOption("outputName", "getSoftwareFromQueryResponse");
                    ((Configurable)oper).setOption("inputName", "getSoftwareFromQueryRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                oper.setStyle(Style.WRAPPED);
                opList.add(oper);
            }
            {
                List opList = new ArrayList();
                opMap.put("getSoftwareTypes", opList);
                OperationDesc oper = null;

                ParameterDesc param = null;
                // This is the third operation with an empty parameter array.
                ParameterDesc[] params = new ParameterDesc[] {
                };
                param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypesReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"),stringArrayClass==null ? stringArrayClass=classForName("[Ljava.lang.String;"):stringArrayClass, true, false,false, false, true, false);
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                oper = new OperationDesc("getSoftwareTypes", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypes"), params, param, faults, null);
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypesResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypesRequest"));
                    ((Configurable)oper).setOption("outputName", "getSoftwareTypesResponse");
                    ((Configurable)oper).setOption("inputName", "getSoftwareTypesRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                oper.setStyle(Style.WRAPPED);
                opList.add(oper);
            }
            {
                List opList = new ArrayList();
                opMap.put("getSoftwareTypesForDeviceClass", opList);
                OperationDesc oper = null;

                ParameterDesc param = null;
                // Takes one xsd:string element named device_class, the inverse lookup of
                // getDeviceClassesForSoftwareType.
                ParameterDesc[] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_class"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),stringClass==null ? stringClass=classForName("java.lang.String"):stringClass, false, false,false, false, true, false)
                };
                param = new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypesForDeviceClassReturn"), (byte) 2, QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"),stringArrayClass==null ? stringArrayClass=classForName("[Ljava.lang.String;"):stringArrayClass, true, false,false, false, true, false);
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                oper = new OperationDesc("getSoftwareTypesForDeviceClass", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypesForDeviceClass"), params, param, faults, null);
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypesForDeviceClassResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getSoftwareTypesForDeviceClassRequest"));
                    ((Configurable)oper).setOption("outputName", "getSoftwareTypesForDeviceClassResponse");
                    ((Configurable)oper).setOption("inputName", "getSoftwareTypesForDeviceClassRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                oper.setStyle(Style.WRAPPED);
                opList.add(oper);
            }
            {
                List opList = new ArrayList();
                opMap.put("updateSoftware", opList);
                OperationDesc oper = null;

                ParameterDesc param = null;
                // Takes one Software, reusing softwareClass, and, like deleteSoftware, returns
                // nothing.
                ParameterDesc[] params = new ParameterDesc[] {
                    new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "software"), (byte) 1, QNameTable.createQName("http://api.dms.syrerio.com", "Software"),softwareClass==null ? softwareClass=classForName("com.syrerio.dms.api.Software"):softwareClass, false, false,false, false, true, false)
                };
                param = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),void.class, true, false,false, false, true, true);
                FaultDesc[] faults = new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
                };
                oper = new OperationDesc("updateSoftware", QNameTable.createQName("http://api.dms.syrerio.com", "updateSoftware"), params, param, faults, null);
                if (oper instanceof Configurable) {
                    ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
                    ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "SoftwareManagerService"));
                    ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "updateSoftwareResponse"));
                    ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "updateSoftwareRequest"));
                    ((Configurable)oper).setOption("outputName", "updateSoftwareResponse");
                    ((Configurable)oper).setOption("inputName", "updateSoftwareRequest");
                    ((Configurable)oper).setOption("buildNum", "o0445.08");
                }
                oper.setStyle(Style.WRAPPED);
                opList.add(oper);
            }
            // Registers the per-port table under the single port name SoftwareManagerService. Any
            // other port name passed to the lookup methods gets null.
            operationDescriptions.put("SoftwareManagerService", opMap);
            // Replaces the field with a read-only view, so callers cannot add or remove ports. The
            // inner operation map and its lists are not wrapped.
            operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
        }
    }
    
    /**
     * Fills the QName-to-class table that getJavaType consults and getTypeMappings returns.
     * Entries that reuse a cache field already set by initOperationDescriptions need no new
     * lookup, and the rest are loaded here.
     */
    private static void initTypeMappings() {
        typeMappings = new HashMap();
        // Array types map to JVM array binary names, for example
        // "[Lcom.syrerio.dms.api.QueryClause;" for QueryClause[]. The QueryClause and
        // QueryExpression classes and their arrays are loaded for the first time in this method.
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryClause"), queryClauseArrayClass==null ? queryClauseArrayClass=classForName("[Lcom.syrerio.dms.api.QueryClause;"):queryClauseArrayClass); 
        // The >-prefixed QName is the same one used as the fault type in every FaultDesc, so
        // resolving it yields DeviceManagerException. This is the first load of that class,
        // because each FaultDesc only carries its name.
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), deviceManagerExceptionClass==null ? deviceManagerExceptionClass=classForName("com.syrerio.dms.api.DeviceManagerException"):deviceManagerExceptionClass); 
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryExpression"), queryExpressionArrayClass==null ? queryExpressionArrayClass=classForName("[Lcom.syrerio.dms.api.QueryExpression;"):queryExpressionArrayClass); 
        // getInstalledSoftware and getSoftwareFromQuery have already set softwareArrayClass, so
        // the cached value is reused here.
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfSoftware"), softwareArrayClass==null ? softwareArrayClass=classForName("[Lcom.syrerio.dms.api.Software;"):softwareArrayClass); 
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "Query"), queryClass==null ? queryClass=classForName("com.syrerio.dms.api.Query"):queryClass); 
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "Software"), softwareClass==null ? softwareClass=classForName("com.syrerio.dms.api.Software"):softwareClass); 
        // QueryExpression and QueryClause, along with their array types, appear in no operation
        // descriptor above, so this table is the only place they are bound.
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression"), queryExpressionClass==null ? queryExpressionClass=classForName("com.syrerio.dms.api.QueryExpression"):queryExpressionClass); 
        // For example, getJavaType with the QName ArrayOf_xsd_long in the service namespace
        // returns the long[] class loaded from "[J".
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long"), longArrayClass==null ? longArrayClass=classForName("[J"):longArrayClass); 
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), stringArrayClass==null ? stringArrayClass=classForName("[Ljava.lang.String;"):stringArrayClass); 
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause"), queryClauseClass==null ? queryClauseClass=classForName("com.syrerio.dms.api.QueryClause"):queryClauseClass); 
        // The map is read-only from here on. A put on it throws UnsupportedOperationException.
        typeMappings = Collections.unmodifiableMap(typeMappings);
    }
    
    /**
     * Returns the read-only view itself rather than a copy, so every caller shares one map.
     */
    public Map getTypeMappings() {
        return typeMappings;
    }

    /**
     * The lookup uses QName equality on namespace and local part. It returns null for any type not
     * listed in initTypeMappings, such as xsd:string or xsd:long, which the operation descriptors
     * bind directly.
     */
    public Class getJavaType(QName xmlType) {
        return (Class) typeMappings.get(xmlType);
    }

    /**
     * Returns the per-operation map for the port, or null for any port other than
     * SoftwareManagerService. The result is the HashMap built in initOperationDescriptions, not a
     * read-only copy.
     */
    public Map getOperationDescriptions(String portName) {
        return (Map) operationDescriptions.get(portName);
    }

    /**
     * A two-step lookup. ("SoftwareManagerService", "getSoftware") returns a one-element list. An
     * unknown port, or a known port with an unknown operation name, returns null instead of
     * throwing.
     */
    public List getOperationDescriptions(String portName, String operationName) {
        Map bindingOpMap = (Map) operationDescriptions.get(portName);
        // This guards the unknown-port case. Without it, bindingOpMap.get would throw
        // NullPointerException.
        if (bindingOpMap != null) {
            return (List) bindingOpMap.get(operationName);
        }
        return null;
    }
    
    /**
     * These cache fields are shared by both init methods, and each holds a Class once the ternary
     * at its first use has called classForName. None has an initializer, so the values set while
     * the static block above runs are kept. Adding "= null" would clear them after that block,
     * because static field initializers run in textual order.
     */
    static Class queryClass;
static Class softwareClass;
static Class stringClass;
static Class hashMapClass;
static Class longArrayClass;
static Class stringArrayClass;
static Class softwareArrayClass;
static Class queryClauseArrayClass;
static Class deviceManagerExceptionClass;
static Class queryExpressionArrayClass;
static Class queryExpressionClass;
static Class queryClauseClass;

    /**
     * Loads and initializes a class by binary name through Class.forName, which uses the class
     * loader of this class. A ClassNotFoundException becomes a NoClassDefFoundError carrying only
     * the message text, with no cause attached. That error is unchecked, so it can leave the
     * static initializer, where a checked exception cannot.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Because this is an Error, the JVM rethrows it from class initialization as is
            // instead of wrapping it in ExceptionInInitializerError. The JVM also marks the class
            // as failed, so every later use of it throws NoClassDefFoundError too.
            NoClassDefFoundError ncdf = new NoClassDefFoundError(e.getMessage());
            throw ncdf;
        }
    }
}
