/*
 * Builds, once when the class initializes, a read-only catalogue of the 24 operations of the
 * JobManagerService port and a table from XML schema type names to Java classes, and serves both
 * through the engine's ServiceInformation interface. The static block fills operationDescriptions
 * first and typeMappings second. Both passes resolve Java classes by name through classForName and
 * cache each Class in a static field, so a class loaded for an operation signature is reused by
 * the type table. Instances hold no state of their own: every instance reads the same two static
 * maps, which are wrapped unmodifiable before any caller can reach them. If any named class cannot
 * be found, initialization of the whole class fails.
 */
package com.syrerio.dms.api;

import com.ibm.ws.webservices.engine.configurable.Configurable;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Implements the engine's three lookups: port name to operation map, port plus operation name to
 * descriptor list, and schema type QName to Java class. Creating an instance does no work, because
 * everything was built when the class initialized.
 */
public class JobManagerServiceServiceInformation implements ServiceInformation {

    /**
     * Outer key is the port name; the value maps each operation name to a list of OperationDesc.
     * After initOperationDescriptions it holds the single key "JobManagerService", and the field
     * then refers to an unmodifiable view, so a put through it throws
     * UnsupportedOperationException.
     */
    private static java.util.Map operationDescriptions;
    /**
     * Schema type QName to Java Class, 11 entries, made unmodifiable at the end of
     * initTypeMappings. Lookups match on namespace URI and local part, because QName.equals
     * ignores the prefix.
     */
    private static java.util.Map typeMappings;

    static {
        // Runs first and fills the lazy Class fields for Job, Query, String[], Job[] and Element.
        // initTypeMappings then finds those fields already set and reuses them instead of loading
        // the classes again.
        initOperationDescriptions();
        // Loads the remaining classes the type table needs: long[], QueryClause and its array,
        // QueryExpression and its array, and DeviceManagerException. The operation pass names
        // DeviceManagerException only as a string in its fault descriptors and never loads it.
        initTypeMappings();
    }

    /**
     * Builds one descriptor per operation with the same six steps each time: create a fresh list
     * and register it under the operation name, describe the inputs, construct the OperationDesc
     * with its return and fault descriptors, set engine options when the descriptor is
     * Configurable, mark it WRAPPED, and add it to the list. Registering the list before filling
     * it works because the map holds the list reference, so later adds are visible through the
     * map.
     */
    private static void initOperationDescriptions() {
        // Receives one port entry at the end and is then replaced by an unmodifiable view. Nothing
        // else can read it before then, because this runs inside the static initializer.
        operationDescriptions = new java.util.HashMap();

        // Service JobManagerService
        java.util.HashMap serviceOperations = new java.util.HashMap();
        // operationList, oper and params are scratch variables that each block reassigns. Every
        // block creates new objects, so no two operations share a list or a parameter array.
        java.util.List operationList = null;
        OperationDesc oper = null;
        ParameterDesc[] params = null;

        // Operation 1 cancelJob
        operationList = new java.util.ArrayList();
        // Each operation name gets its own list, and each list ends up holding exactly one
        // descriptor. A lookup by port and operation name therefore returns a one-element list for
        // each of the 24 names, and null for any other name.
        serviceOperations.put("cancelJob", operationList);
        // Every input descriptor in this file passes mode byte 1, and every return descriptor
        // passes byte 2. job_id is a schema long bound to the primitive long, so a request cannot
        // carry a null id into Java.
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false)
        };
        // A void result is described by a return descriptor with a null element name, the engine's
        // Void type, void.class and a last flag of true. Value-returning operations pass a named
        // element and false in that position. The single fault entry ties the
        // DeviceManagerException element to the Java class of that name, and its ">"-prefixed type
        // QName is the same key that maps to that class in typeMappings.
        oper = new OperationDesc("cancelJob", QNameTable.createQName("http://api.dms.syrerio.com", "cancelJob"), params, new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        // The options are applied only when the OperationDesc in use implements Configurable;
        // otherwise the descriptor keeps only what its constructor received. The message names
        // follow the pattern operation name plus Request or Response, and the port type is the
        // same for every operation.
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "cancelJobResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "cancelJobRequest"));
            ((Configurable)oper).setOption("outputName", "cancelJobResponse");
            ((Configurable)oper).setOption("inputName", "cancelJobRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        // WRAPPED is set outside the Configurable check, so every descriptor gets it. In wrapped
        // style the request body is a single element named after the operation, and the parameters
        // above are its children.
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        // All changes to the descriptor are made before this line, so the descriptor is complete
        // by the time it is listed and the pattern repeats for the next operation.
        operationList.add(oper);

        // Operation 2 countJobsFromQuery
        operationList = new java.util.ArrayList();
        // countJobsFromQuery takes a complex Query element and answers with a count.
        serviceOperations.put("countJobsFromQuery", operationList);
        // The ternary loads Query the first time it is needed and stores it in queryClass.
        // getJobsFromQuery and the type table later take the cached branch instead of calling
        // classForName again.
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte) 1, (QNameTable.createQName("http://api.dms.syrerio.com", "Query")), (queryClass == null) ? (queryClass = JobManagerServiceServiceInformation.classForName("com.syrerio.dms.api.Query")) : queryClass, false, false, false, false, true, false)
        };
        // The result, countJobsFromQueryReturn, is a schema int bound to the primitive int. As in
        // every operation here, DeviceManagerException is the only declared fault.
        oper = new OperationDesc("countJobsFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "countJobsFromQuery"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "countJobsFromQueryReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), int.class, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "countJobsFromQueryResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "countJobsFromQueryRequest"));
            ((Configurable)oper).setOption("outputName", "countJobsFromQueryResponse");
            ((Configurable)oper).setOption("inputName", "countJobsFromQueryRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 3 createJob
        operationList = new java.util.ArrayList();
        // createJob sends a whole Job rather than an id.
        serviceOperations.put("createJob", operationList);
        // This is the first use of jobClass, so Job is loaded here. getJob, updateJob, validateJob
        // and the type table then reuse the cached Class.
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job"), (byte) 1, (QNameTable.createQName("http://api.dms.syrerio.com", "Job")), (jobClass == null) ? (jobClass = JobManagerServiceServiceInformation.classForName("com.syrerio.dms.api.Job")) : jobClass, false, false, false, false, true, false)
        };
        // The only output is createJobReturn, a schema long bound to long: a Job element goes in
        // and a long comes back.
        oper = new OperationDesc("createJob", QNameTable.createQName("http://api.dms.syrerio.com", "createJob"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "createJobReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createJobResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "createJobRequest"));
            ((Configurable)oper).setOption("outputName", "createJobResponse");
            ((Configurable)oper).setOption("inputName", "createJobRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 4 deleteJob
        operationList = new java.util.ArrayList();
        // deleteJob has the same shape as cancelJob: one long job_id in, nothing out.
        serviceOperations.put("deleteJob", operationList);
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false)
        };
        oper = new OperationDesc("deleteJob", QNameTable.createQName("http://api.dms.syrerio.com", "deleteJob"), params, new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deleteJobResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deleteJobRequest"));
            ((Configurable)oper).setOption("outputName", "deleteJobResponse");
            ((Configurable)oper).setOption("inputName", "deleteJobRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 5 deregisterForJobEvent
        operationList = new java.util.ArrayList();
        // deregisterForJobEvent takes one long, notification_id, and returns nothing; its
        // descriptors match cancelJob apart from the element name.
        serviceOperations.put("deregisterForJobEvent", operationList);
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "notification_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false)
        };
        oper = new OperationDesc("deregisterForJobEvent", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForJobEvent"), params, new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForJobEventResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "deregisterForJobEventRequest"));
            ((Configurable)oper).setOption("outputName", "deregisterForJobEventResponse");
            ((Configurable)oper).setOption("inputName", "deregisterForJobEventRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 6 getDeviceClasses
        operationList = new java.util.ArrayList();
        // getDeviceClasses is the first operation with no inputs.
        serviceOperations.put("getDeviceClasses", operationList);
        // The empty array means the request wrapper element carries no children.
        params = new ParameterDesc[] {
        };
        // Returns String[] under the ArrayOf_xsd_string type. "[Ljava.lang.String;" is the binary
        // name Class.forName needs for String[]; the source form "String[]" would not resolve.
        // This is the first use of stringArrayClass, and every later string-array parameter or
        // return reuses it.
        oper = new OperationDesc("getDeviceClasses", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClasses"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesReturn"), (byte) 2, (QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string")), (stringArrayClass == null) ? (stringArrayClass = JobManagerServiceServiceInformation.classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getDeviceClassesRequest"));
            ((Configurable)oper).setOption("outputName", "getDeviceClassesResponse");
            ((Configurable)oper).setOption("inputName", "getDeviceClassesRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 7 getJob
        operationList = new java.util.ArrayList();
        serviceOperations.put("getJob", operationList);
        // getJob names its input jobID, not job_id as cancelJob and deleteJob do. In wrapped style
        // the child element name must match exactly, so these spellings are not interchangeable.
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false)
        };
        // The return is a single Job, and it reuses the Class that createJob cached.
        oper = new OperationDesc("getJob", QNameTable.createQName("http://api.dms.syrerio.com", "getJob"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobReturn"), (byte) 2, (QNameTable.createQName("http://api.dms.syrerio.com", "Job")), (jobClass == null) ? (jobClass = JobManagerServiceServiceInformation.classForName("com.syrerio.dms.api.Job")) : jobClass, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobRequest"));
            ((Configurable)oper).setOption("outputName", "getJobResponse");
            ((Configurable)oper).setOption("inputName", "getJobRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 8 getJobIntervalUnits
        operationList = new java.util.ArrayList();
        serviceOperations.put("getJobIntervalUnits", operationList);
        // No inputs. Like getDeviceClasses, this operation only returns a string array.
        params = new ParameterDesc[] {
        };
        // Same return descriptor shape as getDeviceClasses, with only the element and operation
        // names changed.
        oper = new OperationDesc("getJobIntervalUnits", QNameTable.createQName("http://api.dms.syrerio.com", "getJobIntervalUnits"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobIntervalUnitsReturn"), (byte) 2, (QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string")), (stringArrayClass == null) ? (stringArrayClass = JobManagerServiceServiceInformation.classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobIntervalUnitsResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobIntervalUnitsRequest"));
            ((Configurable)oper).setOption("outputName", "getJobIntervalUnitsResponse");
            ((Configurable)oper).setOption("inputName", "getJobIntervalUnitsRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 9 getJobParmChoices
        operationList = new java.util.ArrayList();
        serviceOperations.put("getJobParmChoices", operationList);
        // Four inputs in this order: three strings and a long device_id. The array order is the
        // order recorded in the descriptor, so reordering these entries changes the operation's
        // signature.
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "parmKey"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobType"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false)
        };
        // Returns a string array, served from the cached stringArrayClass.
        oper = new OperationDesc("getJobParmChoices", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmChoices"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmChoicesReturn"), (byte) 2, (QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string")), (stringArrayClass == null) ? (stringArrayClass = JobManagerServiceServiceInformation.classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmChoicesResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmChoicesRequest"));
            ((Configurable)oper).setOption("outputName", "getJobParmChoicesResponse");
            ((Configurable)oper).setOption("inputName", "getJobParmChoicesRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 10 getJobParmKeys
        operationList = new java.util.ArrayList();
        serviceOperations.put("getJobParmKeys", operationList);
        // getJobParmKeys and getJobParmMetaData take the same two strings, deviceClassName then
        // jobType, and differ only in what they return.
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobType"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)
        };
        oper = new OperationDesc("getJobParmKeys", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmKeys"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmKeysReturn"), (byte) 2, (QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string")), (stringArrayClass == null) ? (stringArrayClass = JobManagerServiceServiceInformation.classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmKeysResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmKeysRequest"));
            ((Configurable)oper).setOption("outputName", "getJobParmKeysResponse");
            ((Configurable)oper).setOption("inputName", "getJobParmKeysRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 11 getJobParmMetaData
        operationList = new java.util.ArrayList();
        serviceOperations.put("getJobParmMetaData", operationList);
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobType"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)
        };
        // The return is a DOM Element under a DOM namespace QName, bound to org.w3c.dom.Element.
        // This is the only operation that uses elementClass, so it loads the class here, and the
        // type table reuses it.
        oper = new OperationDesc("getJobParmMetaData", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmMetaData"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmMetaDataReturn"), (byte) 2, (QNameTable.createQName("http://dom.w3c.org", "Element")), (elementClass == null) ? (elementClass = JobManagerServiceServiceInformation.classForName("org.w3c.dom.Element")) : elementClass, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmMetaDataResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobParmMetaDataRequest"));
            ((Configurable)oper).setOption("outputName", "getJobParmMetaDataResponse");
            ((Configurable)oper).setOption("inputName", "getJobParmMetaDataRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 12 getJobStatusValues
        operationList = new java.util.ArrayList();
        serviceOperations.put("getJobStatusValues", operationList);
        // No inputs; the operation returns a string array.
        params = new ParameterDesc[] {
        };
        oper = new OperationDesc("getJobStatusValues", QNameTable.createQName("http://api.dms.syrerio.com", "getJobStatusValues"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobStatusValuesReturn"), (byte) 2, (QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string")), (stringArrayClass == null) ? (stringArrayClass = JobManagerServiceServiceInformation.classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobStatusValuesResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobStatusValuesRequest"));
            ((Configurable)oper).setOption("outputName", "getJobStatusValuesResponse");
            ((Configurable)oper).setOption("inputName", "getJobStatusValuesRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 13 getJobTargetScopeValues
        operationList = new java.util.ArrayList();
        serviceOperations.put("getJobTargetScopeValues", operationList);
        // No inputs; the descriptors have the same shape as getJobStatusValues.
        params = new ParameterDesc[] {
        };
        oper = new OperationDesc("getJobTargetScopeValues", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTargetScopeValues"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobTargetScopeValuesReturn"), (byte) 2, (QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string")), (stringArrayClass == null) ? (stringArrayClass = JobManagerServiceServiceInformation.classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTargetScopeValuesResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTargetScopeValuesRequest"));
            ((Configurable)oper).setOption("outputName", "getJobTargetScopeValuesResponse");
            ((Configurable)oper).setOption("inputName", "getJobTargetScopeValuesRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 14 getJobTypes
        operationList = new java.util.ArrayList();
        serviceOperations.put("getJobTypes", operationList);
        // Takes a single string, deviceClassName, and returns a string array.
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)
        };
        oper = new OperationDesc("getJobTypes", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypes"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypesReturn"), (byte) 2, (QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string")), (stringArrayClass == null) ? (stringArrayClass = JobManagerServiceServiceInformation.classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypesResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobTypesRequest"));
            ((Configurable)oper).setOption("outputName", "getJobTypesResponse");
            ((Configurable)oper).setOption("inputName", "getJobTypesRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 15 getJobsForDevice
        operationList = new java.util.ArrayList();
        serviceOperations.put("getJobsForDevice", operationList);
        // Takes one long, device_id, under the same element name that getJobParmChoices uses for
        // its last input.
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "device_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false)
        };
        // Job arrays resolve through "[Lcom.syrerio.dms.api.Job;", the binary name of Job[].
        // getJobsFromQuery shares the same cached jobArrayClass.
        oper = new OperationDesc("getJobsForDevice", QNameTable.createQName("http://api.dms.syrerio.com", "getJobsForDevice"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobsForDeviceReturn"), (byte) 2, (QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfJob")), (jobArrayClass == null) ? (jobArrayClass = JobManagerServiceServiceInformation.classForName("[Lcom.syrerio.dms.api.Job;")) : jobArrayClass, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobsForDeviceResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobsForDeviceRequest"));
            ((Configurable)oper).setOption("outputName", "getJobsForDeviceResponse");
            ((Configurable)oper).setOption("inputName", "getJobsForDeviceRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 16 getJobsFromQuery
        operationList = new java.util.ArrayList();
        serviceOperations.put("getJobsFromQuery", operationList);
        // Takes the same Query element as countJobsFromQuery. queryClass is already set by then,
        // so the ternary takes its cached branch.
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "queryParm"), (byte) 1, (QNameTable.createQName("http://api.dms.syrerio.com", "Query")), (queryClass == null) ? (queryClass = JobManagerServiceServiceInformation.classForName("com.syrerio.dms.api.Query")) : queryClass, false, false, false, false, true, false)
        };
        // Returns ArrayOfJob. jobArrayClass was filled by getJobsForDevice, so this reuses it.
        oper = new OperationDesc("getJobsFromQuery", QNameTable.createQName("http://api.dms.syrerio.com", "getJobsFromQuery"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getJobsFromQueryReturn"), (byte) 2, (QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfJob")), (jobArrayClass == null) ? (jobArrayClass = JobManagerServiceServiceInformation.classForName("[Lcom.syrerio.dms.api.Job;")) : jobArrayClass, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobsFromQueryResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getJobsFromQueryRequest"));
            ((Configurable)oper).setOption("outputName", "getJobsFromQueryResponse");
            ((Configurable)oper).setOption("inputName", "getJobsFromQueryRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 17 getNamedQueries
        operationList = new java.util.ArrayList();
        serviceOperations.put("getNamedQueries", operationList);
        // No inputs; the operation returns a string array.
        params = new ParameterDesc[] {
        };
        oper = new OperationDesc("getNamedQueries", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueries"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueriesReturn"), (byte) 2, (QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string")), (stringArrayClass == null) ? (stringArrayClass = JobManagerServiceServiceInformation.classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueriesResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNamedQueriesRequest"));
            ((Configurable)oper).setOption("outputName", "getNamedQueriesResponse");
            ((Configurable)oper).setOption("inputName", "getNamedQueriesRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 18 getNotificationPolicy
        operationList = new java.util.ArrayList();
        serviceOperations.put("getNotificationPolicy", operationList);
        // Takes the same deviceClassName and jobType pair as getJobParmKeys.
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "deviceClassName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobType"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)
        };
        // Returns a single string, not an array: a schema string bound to java.lang.String.
        oper = new OperationDesc("getNotificationPolicy", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationPolicy"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationPolicyReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationPolicyResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getNotificationPolicyRequest"));
            ((Configurable)oper).setOption("outputName", "getNotificationPolicyResponse");
            ((Configurable)oper).setOption("inputName", "getNotificationPolicyRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 19 getQueryAttributeNames
        operationList = new java.util.ArrayList();
        serviceOperations.put("getQueryAttributeNames", operationList);
        // No inputs; the operation returns a string array.
        params = new ParameterDesc[] {
        };
        oper = new OperationDesc("getQueryAttributeNames", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNames"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesReturn"), (byte) 2, (QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string")), (stringArrayClass == null) ? (stringArrayClass = JobManagerServiceServiceInformation.classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "getQueryAttributeNamesRequest"));
            ((Configurable)oper).setOption("outputName", "getQueryAttributeNamesResponse");
            ((Configurable)oper).setOption("inputName", "getQueryAttributeNamesRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 20 lookupTranslatedString
        operationList = new java.util.ArrayList();
        serviceOperations.put("lookupTranslatedString", operationList);
        // lookupTranslatedString is the only operation with a string array as both an input and
        // the output, and both sides reuse stringArrayClass. keys comes before resourceName in the
        // recorded order.
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "keys"), (byte) 1, (QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string")), (stringArrayClass == null) ? (stringArrayClass = JobManagerServiceServiceInformation.classForName("[Ljava.lang.String;")) : stringArrayClass, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "resourceName"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false)
        };
        oper = new OperationDesc("lookupTranslatedString", QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedString"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedStringReturn"), (byte) 2, (QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string")), (stringArrayClass == null) ? (stringArrayClass = JobManagerServiceServiceInformation.classForName("[Ljava.lang.String;")) : stringArrayClass, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedStringResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "lookupTranslatedStringRequest"));
            ((Configurable)oper).setOption("outputName", "lookupTranslatedStringResponse");
            ((Configurable)oper).setOption("inputName", "lookupTranslatedStringRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 21 registerForJobEvent
        operationList = new java.util.ArrayList();
        serviceOperations.put("registerForJobEvent", operationList);
        // Three inputs: a long jobID, a string url and a string array eventTypes. This is the only
        // operation that mixes a primitive, a string and an array.
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "jobID"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "url"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false, false, false, true, false), 
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "eventTypes"), (byte) 1, (QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string")), (stringArrayClass == null) ? (stringArrayClass = JobManagerServiceServiceInformation.classForName("[Ljava.lang.String;")) : stringArrayClass, false, false, false, false, true, false)
        };
        // Returns registerForJobEventReturn as a schema long bound to long.
        oper = new OperationDesc("registerForJobEvent", QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobEvent"), params, new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobEventReturn"), (byte) 2, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, true, false, false, false, true, false), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobEventResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "registerForJobEventRequest"));
            ((Configurable)oper).setOption("outputName", "registerForJobEventResponse");
            ((Configurable)oper).setOption("inputName", "registerForJobEventRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 22 removeJob
        operationList = new java.util.ArrayList();
        serviceOperations.put("removeJob", operationList);
        // removeJob has the same shape as cancelJob and deleteJob: one long job_id in, nothing
        // out.
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job_id"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "long"), long.class, false, false, false, false, true, false)
        };
        oper = new OperationDesc("removeJob", QNameTable.createQName("http://api.dms.syrerio.com", "removeJob"), params, new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "removeJobResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "removeJobRequest"));
            ((Configurable)oper).setOption("outputName", "removeJobResponse");
            ((Configurable)oper).setOption("inputName", "removeJobRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 23 updateJob
        operationList = new java.util.ArrayList();
        serviceOperations.put("updateJob", operationList);
        // updateJob takes a whole Job and has a void return.
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job"), (byte) 1, (QNameTable.createQName("http://api.dms.syrerio.com", "Job")), (jobClass == null) ? (jobClass = JobManagerServiceServiceInformation.classForName("com.syrerio.dms.api.Job")) : jobClass, false, false, false, false, true, false)
        };
        oper = new OperationDesc("updateJob", QNameTable.createQName("http://api.dms.syrerio.com", "updateJob"), params, new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "updateJobResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "updateJobRequest"));
            ((Configurable)oper).setOption("outputName", "updateJobResponse");
            ((Configurable)oper).setOption("inputName", "updateJobRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Operation 24 validateJob
        operationList = new java.util.ArrayList();
        serviceOperations.put("validateJob", operationList);
        params = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("http://api.dms.syrerio.com", "job"), (byte) 1, (QNameTable.createQName("http://api.dms.syrerio.com", "Job")), (jobClass == null) ? (jobClass = JobManagerServiceServiceInformation.classForName("com.syrerio.dms.api.Job")) : jobClass, false, false, false, false, true, false)
        };
        // Like updateJob, validateJob takes a Job and returns void. Apart from normal completion,
        // the declared DeviceManagerException fault is its only described outcome.
        oper = new OperationDesc("validateJob", QNameTable.createQName("http://api.dms.syrerio.com", "validateJob"), params, new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true), new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), "com.syrerio.dms.api.DeviceManagerException", QNameTable.createQName("http://api.dms.syrerio.com", "DeviceManagerException"), QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"))
        }, null);
        if (oper instanceof Configurable) {
            ((Configurable)oper).setOption("targetNamespace", "http://api.dms.syrerio.com");
            ((Configurable)oper).setOption("portTypeQName", QNameTable.createQName("http://api.dms.syrerio.com", "JobManagerService"));
            ((Configurable)oper).setOption("outputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "validateJobResponse"));
            ((Configurable)oper).setOption("inputMessageQName", QNameTable.createQName("http://api.dms.syrerio.com", "validateJobRequest"));
            ((Configurable)oper).setOption("outputName", "validateJobResponse");
            ((Configurable)oper).setOption("inputName", "validateJobRequest");
            ((Configurable)oper).setOption("buildNum", "o0445.08");
        }
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        operationList.add(oper);

        // Add this service
        operationDescriptions.put("JobManagerService", serviceOperations);
        // Only the outer map is wrapped. The per-port HashMap and the per-operation ArrayLists are
        // the objects built above, and the getters hand them out as they are. The port key put
        // just above must equal the portName that callers pass to the getters.
        operationDescriptions = java.util.Collections.unmodifiableMap(operationDescriptions);
    }

    /**
     * Registers 11 QName-to-Class pairs. It reuses classes the operation pass already cached and
     * loads the rest for the first time. Several entries, such as long[], QueryClause and
     * QueryExpression with their arrays, appear in no operation signature here, so this map is the
     * only place they can be looked up. A second put with an equal QName would replace the earlier
     * class.
     */
    private static void initTypeMappings() {
        typeMappings = new java.util.HashMap();
        // "[J" is the binary name of long[], so ArrayOf_xsd_long maps to the primitive array, not
        // to Long[].
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_long"), (longArrayClass == null) ? (longArrayClass = JobManagerServiceServiceInformation.classForName("[J")) : longArrayClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "QueryClause"), (queryClauseClass == null) ? (queryClauseClass = JobManagerServiceServiceInformation.classForName("com.syrerio.dms.api.QueryClause")) : queryClauseClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "Query"), (queryClass == null) ? (queryClass = JobManagerServiceServiceInformation.classForName("com.syrerio.dms.api.Query")) : queryClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOf_xsd_string"), (stringArrayClass == null) ? (stringArrayClass = JobManagerServiceServiceInformation.classForName("[Ljava.lang.String;")) : stringArrayClass);
        // The Job[] class is already cached by getJobsForDevice, so this entry adds no class load.
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfJob"), (jobArrayClass == null) ? (jobArrayClass = JobManagerServiceServiceInformation.classForName("[Lcom.syrerio.dms.api.Job;")) : jobArrayClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryClause"), (queryClauseArrayClass == null) ? (queryClauseArrayClass = JobManagerServiceServiceInformation.classForName("[Lcom.syrerio.dms.api.QueryClause;")) : queryClauseArrayClass);
        // This ">"-prefixed local name equals the type QName in every operation's FaultDesc. That
        // match is what links the fault's schema type to the DeviceManagerException class.
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", ">DeviceManagerException"), (deviceManagerExceptionClass == null) ? (deviceManagerExceptionClass = JobManagerServiceServiceInformation.classForName("com.syrerio.dms.api.DeviceManagerException")) : deviceManagerExceptionClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "ArrayOfQueryExpression"), (queryExpressionArrayClass == null) ? (queryExpressionArrayClass = JobManagerServiceServiceInformation.classForName("[Lcom.syrerio.dms.api.QueryExpression;")) : queryExpressionArrayClass);
        // The only entry outside the service namespace. Its key uses the same DOM namespace QName
        // as the getJobParmMetaData return descriptor, so a lookup with that descriptor's type
        // finds Element.
        typeMappings.put(QNameTable.createQName("http://dom.w3c.org", "Element"), (elementClass == null) ? (elementClass = JobManagerServiceServiceInformation.classForName("org.w3c.dom.Element")) : elementClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "Job"), (jobClass == null) ? (jobClass = JobManagerServiceServiceInformation.classForName("com.syrerio.dms.api.Job")) : jobClass);
        typeMappings.put(QNameTable.createQName("http://api.dms.syrerio.com", "QueryExpression"), (queryExpressionClass == null) ? (queryExpressionClass = JobManagerServiceServiceInformation.classForName("com.syrerio.dms.api.QueryExpression")) : queryExpressionClass);
        // From here on typeMappings refers to a read-only view, and getTypeMappings hands out this
        // view.
        typeMappings = java.util.Collections.unmodifiableMap(typeMappings);
        
    }
    
    /**
     * Returns the shared unmodifiable view. Callers cannot add mappings through it, and every
     * instance returns the same map.
     */
    public Map getTypeMappings() {
        return typeMappings;
    }
    
    /**
     * Returns null for any QName that is not among the 11 keys, including a null argument, because
     * the underlying HashMap accepts null as a lookup key. The cast cannot fail, because every
     * value put in the map is a Class.
     */
    public Class getJavaType(QName xmlType) {
        return (Class) typeMappings.get(xmlType);
    }
    
    /**
     * Only "JobManagerService" yields a map; any other port name, or null, returns null. The map
     * returned is the inner HashMap, keyed by operation name.
     */
    public Map getOperationDescriptions(String portName) {
        return (Map)operationDescriptions.get(portName);
    }

    /**
     * Looks up the port first and then the operation. It returns null when either name is unknown,
     * and otherwise the one-element list built for that operation.
     */
    public List getOperationDescriptions(String portName, String operation) {
        Map operations = (Map)operationDescriptions.get(portName);
        // This check keeps an unknown port from causing a NullPointerException on the second get.
        if(operations != null) {
          return (List)operations.get(operation);
        } else {
            return null;
        }
    }
    
    // Lazily loaded Class objects for the mapped Java types
    private static Class jobArrayClass;
    /**
     * These caches are declared after the static block and have no initializers, so the block's
     * assignments stay in place. Static initializers run in textual order, so an explicit "= null"
     * here would clear the caches after the block had run. The maps would be unaffected, because
     * they hold their own references to the Class objects.
     */
    private static Class queryClauseArrayClass;
    private static Class deviceManagerExceptionClass;
    private static Class longArrayClass;
    private static Class elementClass;
    private static Class queryClauseClass;
    private static Class stringArrayClass;
    private static Class queryExpressionClass;
    private static Class queryExpressionArrayClass;
    private static Class queryClass;
    private static Class jobClass;

    /**
     * Resolves a name with Class.forName, which loads through this class's own loader and
     * initializes the named class. A ClassNotFoundException becomes a NoClassDefFoundError that
     * carries only the message. Because that is an Error, when it happens inside the static block
     * it propagates unchanged rather than as ExceptionInInitializerError, and this class is left
     * unusable: later uses raise NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            Class clazz = Class.forName(className);
            return clazz;
        } catch (java.lang.ClassNotFoundException e) {
            // Only ClassNotFoundException is converted here. Errors raised while linking or
            // initializing the named class, such as LinkageError, pass through unchanged.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
