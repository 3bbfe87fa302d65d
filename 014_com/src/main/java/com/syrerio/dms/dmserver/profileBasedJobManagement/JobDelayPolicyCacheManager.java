/*
 * Lets callers read the current job delay policy cache and swap in a replacement instance.
 */
package com.syrerio.dms.dmserver.profileBasedJobManagement;

public interface JobDelayPolicyCacheManager{
    public static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public JobDelayPolicyCache getJobDelayPolicyCache();

    public void setJobDelayPolicyCache(JobDelayPolicyCache newJobDelayPolicyCache);

}
