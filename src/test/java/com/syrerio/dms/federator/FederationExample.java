package com.syrerio.dms.federator;

import com.syrerio.dms.api.API_Manager;
import com.syrerio.dms.api.Job;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * A federated job submitted on the parent (README): run with -DWAS_DMS_ENABLE_FEDERATED_SERVER=true
 * and the parent's Transaction settings first on the class path;
 * FederationExample &lt;device class&gt; &lt;job type&gt; &lt;device name&gt;... prints the parent's job ID.
 */
public class FederationExample {

    public static void main(String[] args) throws Exception {
        API_Manager.initCache(); // the device classes and job types JobManager.validateJob checks against
        Job job = new Job();
        job.setDeviceClassName(args[0]);
        job.setJobType(args[1]);
        job.setJobParmsMap(new HashMap());
        Calendar expiration = new GregorianCalendar();
        expiration.add(Calendar.DAY_OF_MONTH, 1);
        job.setExpirationTime(expiration);
        job.setDeviceNamesForJob(Arrays.copyOfRange(args, 2, args.length)); // the child's devices of these names
        System.out.println("federated job " + new FederatedJobManager().createJob(job));
    }
}
