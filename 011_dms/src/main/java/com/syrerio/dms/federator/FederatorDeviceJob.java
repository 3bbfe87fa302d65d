/*
 * Job that runs a job sent from another server: it rebuilds a serialized job from numbered string
 * parts in its job parameters, submits it locally and tags the resulting rows with the federating
 * job's ID. execute first checks JOB_HISTORY for that ID, so a job already recorded is reported as
 * success without being created again. The joined parts are Base64-decoded and deserialized
 * through a stream that resolves only classes accepted by isAllowedClass. process never asks for a
 * continue step, and any failure in execute ends the job as failed without retry.
 */
package com.syrerio.dms.federator;

import com.ibm.misc.BASE64Decoder;
import com.syrerio.dms.api.JobManager;
import com.syrerio.dms.common.DBRequest;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Hashtable;

public class FederatorDeviceJob extends Job {

    public static final String copyright =
        "\n\n" + 
      "(C) Copyright Example Corp 2000, 2002\n\n";

    /**
     * Holds the numbered object parts; only the JobResponse constructor sets it, so an instance
     * from the no-arg constructor reaches execute with null and fails there.
     */
    private Hashtable jobParameters = null;
    private Hashtable deviceParameters=null;
    public FederatorDeviceJob () {
        super();
        DMRASTraceLogger.entry(this,"constructor", 16); 
    }
    
    public FederatorDeviceJob(JobResponse jobResponse) {
        super(jobResponse) ;
        this.jobParameters = jobResponse.getJobParameters();
        this.deviceParameters=jobResponse.getDeviceParameters();
        DMRASTraceLogger.entry(this,"constructor", 16,jobResponse);
    }
    
    public ContinueJobRequest process(ContinueJobResponse continueJobResponse) {
        DMRASTraceLogger.entry(this,"constructor", 16,continueJobResponse); 
        // Federated job do not need to issue continue requests
        return null;
    }

    public ContinueJobRequest startJob() {
        DMRASTraceLogger.entry(this,"startJob", 16);
        ContinueJobRequest returnValue = super.startJob();
        DMRASTraceLogger.exit(this, "FederatorDeviceJob", 16);
        return returnValue;
    }
    

    public void execute() {  
        DMRASTraceLogger.entry(this,"execute", 16); 
        DBRequest dbReq = new DBRequest();
        super.execute();
        try {                  
            // This ID is both the duplicate-check key and the FEDERATED_JOB_ID value written into
            // the local tables below.
            String dmsFederatedJobCorrelator = this.getJobID();
            String sql = "SELECT DISTINCT 'AB' "+
		         "from JOB_HISTORY WHERE FEDERATED_JOB_ID= " + dmsFederatedJobCorrelator;
            String ab = null;
            // The query returns the constant 'AB' for any matching row, so a non-empty result just
            // means the ID is already present.
            ab = dbReq.processStringRequest(sql);            
            
            //If this FederatedJob already exists in the job_history table, just bail out.
            if (ab != null && ab.length() > 0) {            
                DMRASTraceLogger.debug(this, "execute", 16, "JDS_COMMAND job already exists");
                this.jobCompletionStatus=CompleteJobRequest.SUCCESS;
                DMRASTraceLogger.exit(this, "execute", 16);
                return;
            }

            // We need to re-assemble the command object sent down                 
            

            String federatedJobObjectAsString = "";
            int objectPartNumber = 0;
            boolean done = false;
            // Parts are read as PART0, PART1 and so on until the first missing index; e.g. with
            // PART0 and PART1 present and PART2 absent, the string is PART0+PART1 and a PART3
            // would be ignored. If PART0 is missing the string stays empty.
            while (!done) {
            String federatedJobPart = (String)jobParameters.get("DMS__JOB_OBJECT_TO_BE_FEDERATED_AS_STRING_PART"+objectPartNumber);
            if (federatedJobPart != null) { 
                federatedJobObjectAsString = federatedJobObjectAsString+federatedJobPart;
                objectPartNumber++;
            }
            else {
                done = true;
            }
        }

    // Well, we have our string version of a Job, lets get that object back
    
    BASE64Decoder decoder = new BASE64Decoder();    
    ByteArrayInputStream bais = new ByteArrayInputStream(decoder.decodeBuffer(federatedJobObjectAsString));
    // Each class named in the stream is checked before it is loaded; a rejected name throws
    // InvalidClassException, which the outer catch turns into a non-retry failure.
    ObjectInputStream ois = new ObjectInputStream(bais) {
        protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            if (!isAllowedClass(desc.getName())) {
                throw new InvalidClassException(desc.getName(), "class not allowed in federated job");
            }
            return super.resolveClass(desc);
        }
    };
    // A stream holding an allowed class that is not a Job fails this cast with ClassCastException,
    // also handled by the outer catch.
    com.syrerio.dms.api.Job job = (com.syrerio.dms.api.Job)ois.readObject();
    ois.close();
    
    // Because DMS has no way to store the DMS_FEDERATED_JOB_CORRELATOR value directly
    // we store it in the job parameters map
    
    job.getJobParmsMap().put("DMS__FEDERATED_JOB_CORRELATOR",dmsFederatedJobCorrelator);
    
    //
    // Now, with the deserialized job, run it
    //
    
    JobManager.createJobFaster(job);
    // The local job ID is read only after createJobFaster, so it is the ID of the job just
    // created.
    long realJobID = job.getJobID();
    
    // Because we want to see the federated job id on the command, we will go into the db
    // and do an update to sync the DMS__FEDERATED_JOB_CORRELATOR with the job
    // at this point in time
    
    String sql1 = "UPDATE SUBMITTED_JOB set FEDERATED_JOB_ID = "+dmsFederatedJobCorrelator+" WHERE job_id = "+realJobID+"";
    // Both the submitted job row and its history row get the correlator, and the two updates are
    // sent together as one batch.
    String sql2 = "UPDATE JOB_HISTORY set FEDERATED_JOB_ID = "+dmsFederatedJobCorrelator+" WHERE job_id = "+realJobID+"";
    
    ArrayList sqlCommands = new ArrayList();
    
    sqlCommands.add(sql1);
    sqlCommands.add(sql2);
    int[] rcs = dbReq.processBatch(sqlCommands);
    DMRASTraceLogger.debug(1048576L, this, "execute", 16, "Updated JDS_COMMAND job with FEDERATED_JOB_ID - "+rcs);

    this.jobCompletionStatus=CompleteJobRequest.SUCCESS;
    }

    catch (Exception e) {
        // A rejected class, a decode error or a database error all end here with the exception
        // text as the completion message.
        this.jobCompletionStatus=CompleteJobRequest.JOB_FAILED_DONT_RETRY;
        this.jobCompletionMessage=e.toString();
        DMRASTraceLogger.exception(this, "execute", 16,e);
    }
    
    DMRASTraceLogger.exit(this, "execute", 16);
    }

    private static boolean isAllowedClass(String name) {
        boolean array = false;
        while (name.startsWith("[")) {
            name = name.substring(1);
            array = true;
        }
        if (array) {
            if (name.length() == 1) {
                return true;
            }
            if (name.startsWith("L") && name.endsWith(";")) {
                name = name.substring(1, name.length() - 1);
            }
        }
        return name.startsWith("com.syrerio.dms.") || name.startsWith("java.lang.")
            || name.startsWith("java.util.") || name.startsWith("java.math.")
            || name.startsWith("java.sql.");
    }

    public CompleteJobRequest completeJob() {
        DMRASTraceLogger.entry(this,"completeJob", 16); 
        return super.completeJob();
    }
}
