/*
 * Runs a DMS server in its own process, driven by text lines. serve prepares the database,
 * registers plug-ins and job classes by calling each config tool's Do_work through reflection, and
 * starts a DMSServerStart on port 0, reporting the port actually bound. It then reads commands
 * until its input ends and prints exactly one answer per line, prefixed with "= ", which lets a
 * controlling process pair answers with commands. A failed command is printed as its answer and
 * the loop goes on; main ends the JVM once serve returns or throws.
 */
package com.syrerio.dms.federator;

import com.syrerio.dms.api.Job;
import com.syrerio.dms.common.DatabaseSetup;
import com.syrerio.dms.dmapi.DM_API;
import com.syrerio.dms.dmserver.DMSServerStart;
import com.syrerio.dms.dmserver.JobClassConfig;
import com.syrerio.dms.dmserver.PlugInConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * One server of a federation test in a JVM of its own (args: base folder): registers the RDMI and
 * Federator device classes from the shipped XML files, starts the server, prints "PORT n", then
 * answers one line per command read: "submit deviceName jobType" (FederatedJobManager.createJob),
 * "cancel|remove|delete jobID", "sweep" (cleanupExpiredFederatorKillJobs) and "status" (getJDSJobStatus, on one line) of
 * FederatedJobManager, "device name" (adds an RDMI device of deviceuser),
 * "count table where..." (DM_API.count). It stops at the end of its input.
 */
public class FederatedServer {

    /**
     * Package prefixes, joined with simple class names to form the -javaclass arguments below.
     */
    static final String RDMI = "com.syrerio.dms.plugin.base.rdmi.";
    static final String FED = "com.syrerio.dms.federator.";

    public static void main(String[] args) throws Exception {
        try {
            // Any Throwable is printed to stderr rather than ending main, so System.exit below
            // still runs.
            serve(args[0]);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Ends the JVM even if non-daemon server threads are still running.
        System.exit(0);
    }

    static void serve(String dir) throws Exception {
        // Tables must exist before the config tools write their registrations.
        DatabaseSetup.createIfEmpty();
        // resource() returns the folder holding each shipped XML file, and the file names are
        // appended per tool.
        String rdmi = resource("/com/syrerio/dms/plugin/base/rdmi/RdmiDeviceAttributes.xml"), fed = resource("/com/syrerio/dms/federator/FederatorDeviceAttributes.xml");
        // Each device class is registered before the job classes that name it with -deviceclass:
        // RDMI before INVENTORY, Federator before its three job types.
        tool(new PlugInConfig(), "-register", "RDMI", "-javaclass", RDMI + "RdmiDevice", "-devicetags", rdmi + "RdmiDeviceAttributes.xml");
        tool(new JobClassConfig(), "-register", "-type", "INVENTORY", "-deviceclass", "RDMI", "-javaclass", RDMI + "RdmiInventoryJob", "-parameters", rdmi + "RdmiInventoryJobParms.xml");
        tool(new PlugInConfig(), "-register", "Federator", "-javaclass", FED + "DMSFederatorDeviceCommunicationManager", "-devicetags", fed + "FederatorDeviceAttributes.xml");
        tool(new JobClassConfig(), "-register", "-type", "FEDERATOR", "-deviceclass", "Federator", "-javaclass", FED + "DMSFederatorDeviceJob", "-parameters", fed + "FederatorJobParms.xml");
        tool(new JobClassConfig(), "-register", "-type", "FEDERATOR_CLEANUP_JOB", "-deviceclass", "Federator", "-javaclass", FED + "DMSFederatorKillJob", "-parameters", fed + "FederatorCleanupJobParms.xml");
        tool(new JobClassConfig(), "-register", "-type", "FEDERATOR_GATHER_RESULTS_JOB", "-deviceclass", "Federator", "-javaclass", FED + "DMSFederatorGatherResultsJob", "-parameters", fed + "FederatorGatherResultsJobParms.xml");
        DMSServerStart server = new DMSServerStart(0, new File(dir));
        server.start();
        // This line is what a controlling process waits for before sending commands.
        System.out.println("PORT " + server.getPort());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            // A limit of 3 keeps a WHERE clause whole: "count SUBMITTED_JOB WHERE JOB_ID = 5"
            // gives ["count", "SUBMITTED_JOB", "WHERE JOB_ID = 5"].
            String[] w = line.split(" ", 3);
            try {
                // Success and failure both print one "= " line, so a caller reading one answer per
                // command stays in step.
                System.out.println("= " + command(w));
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("= " + e);
            }
        }
        // Reached only after standard input is closed.
        server.stop();
    }

    /**
     * Dispatches on the first word. Commands with no result, and any unknown word, answer "done".
     */
    static Object command(String[] w) throws Exception {
        if (w[0].equals("submit")) {
            Job job = new Job();
            job.setDeviceClassName("RDMI");
            job.setJobType(w[2]);
            job.setJobParmsMap(new HashMap());
            Calendar expiration = new GregorianCalendar();
            // The job expires one day from now.
            expiration.add(Calendar.DAY_OF_MONTH, 1);
            job.setExpirationTime(expiration);
            job.setDeviceNamesForJob(new String[] {w[1]});
            // The answer is the new job's ID from createJob.
            return new Long(new FederatedJobManager().createJob(job));
        }
        if (w[0].equals("cancel"))
            FederatedJobManager.cancelJob(Long.parseLong(w[1]));
        else if (w[0].equals("remove"))
            FederatedJobManager.removeJob(Long.parseLong(w[1]));
        else if (w[0].equals("delete"))
            FederatedJobManager.deleteJob(Long.parseLong(w[1]));
        else if (w[0].equals("sweep"))
            FederatedJobManager.cleanupExpiredFederatorKillJobs();
        else if (w[0].equals("status"))
            return new FederatedJobManager().getJDSJobStatus(0, null, 0).replaceAll("\\s*\n\\s*", "");
        else if (w[0].equals("device")) {
            HashMap m = new HashMap();
            m.put("DEVICE_NAME", w[1]);
            m.put("USER_NAME", "DEVICEUSER");
            // Takes DEVICE_CLASS_ID from the first Device_Class row named RDMI.
            m.put("DEVICE_CLASS_ID", new Long(((Number) ((HashMap) DM_API.read("Device_Class", null,
                    "WHERE DEVICE_CLASS_NAME='RDMI'", null, -1).get(0)).get("DEVICE_CLASS_ID")).longValue()));
            // Answers with the DEVICE_ID found in the map that insert returns.
            return DM_API.insert("Device", m).get("DEVICE_ID");
        } else if (w[0].equals("count"))
            return new Long(DM_API.count(w[1], w.length > 2 ? w[2] : null));
        return "done";
    }

    /** The folder of a shipped file. */
    static String resource(String file) throws Exception {
        // Converting the URL to a File only works while the resource lies in a folder, not inside
        // a jar.
        return new File(FederatedServer.class.getResource(file).toURI()).getParent() + "/";
    }

    static void tool(Object t, String... args) throws Exception {
        // The cast to Object passes args as the single String[] parameter instead of spreading it
        // as varargs.
        t.getClass().getMethod("Do_work", String[].class).invoke(t, (Object) args);
        // A non-null getMessage() after Do_work counts as failure, and the exception names the
        // tool and its arguments.
        Object msg = t.getClass().getMethod("getMessage").invoke(t);
        if (msg != null)
            throw new IllegalStateException(t.getClass().getSimpleName() + " " + String.join(" ", args) + ": " + msg);
    }
}
