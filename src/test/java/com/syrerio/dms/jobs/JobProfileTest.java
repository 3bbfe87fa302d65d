package com.syrerio.dms.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.syrerio.dms.dmapi.DM_API;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

/** A job scheduling profile of the RDMI class delays the jobs its rule matches, until the profile is turned off. */
class JobProfileTest {

  static final String PROFILE = "<?xml version=\"1.0\"?>\n<!DOCTYPE profile SYSTEM \"JobSchedulingProfile.dtd\">\n"
      + "<profile><jobDelayPolicy><intClause key=\"jobPriority\" operation=\"EQUALS\" value=\"5\"/></jobDelayPolicy></profile>";

  @Test
  void profileDelaysTheJobsItsRuleMatches() throws Exception {
    Rdmi.register();
    // the parser validates the profile against the DTD the server start put in its classes folder
    DM_API.insert("JOB_PROFILE", Rdmi.map("DEVICE_CLASS_ID", new Long(Rdmi.classID()), "JOB_PROFILE_ENABLED", "T", "JOB_PROFILE", PROFILE));
    try {
      Rdmi p = new Rdmi("profile-a");
      long device = p.add();
      long urgent = Rdmi.submit("INVENTORY", new HashMap(), device);
      DM_API.update("SUBMITTED_JOB", Rdmi.map("JOB_PRIORITY", new Long(5)), "WHERE JOB_ID=" + urgent);
      long normal = Rdmi.submit("DEVICE_CFG", Rdmi.map("volume", "1"), device);
      refreshProfiles();

      // the priority 5 job is delayed by the server; the other one runs
      assertEquals(Arrays.asList("scheduleJob", "startJob", "setProperties", "endJob"), p.runJob(null));
      assertEquals(1, Rdmi.count("SELECT * FROM ACTIVE_JOB_HISTORY WHERE JOB_ID=" + urgent + " AND JOB_COMP_STATUS='DELAYED_BY_SERVER'"));
      assertEquals(1, Rdmi.count("SELECT * FROM ACTIVE_JOB_HISTORY WHERE JOB_ID=" + normal + " AND JOB_COMP_STATUS='OK'"));
      assertEquals(Arrays.asList(), p.runJob(null));

      // without the profile it runs
      DM_API.update("JOB_PROFILE", Rdmi.map("JOB_PROFILE_ENABLED", "F"), "WHERE DEVICE_CLASS_ID=" + Rdmi.classID());
      refreshProfiles();
      assertEquals(Arrays.asList("scheduleJob", "startJob", "getInventory", "endJob"), p.runJob(null));
      assertEquals(1, Rdmi.count("SELECT * FROM ACTIVE_JOB_HISTORY WHERE JOB_ID=" + urgent + " AND JOB_COMP_STATUS='OK'"));
    } finally {
      DM_API.delete("JOB_PROFILE", "WHERE DEVICE_CLASS_ID=" + Rdmi.classID());
      refreshProfiles();
    }
  }

  @Test
  void profileWithUnclosedDoctypeQuoteDelaysNothing() throws Exception {
    Rdmi.register();
    // the DTD name lacks its closing quote: the profile does not parse, so the class has no policy
    String profile = PROFILE.replace("\"JobSchedulingProfile.dtd\"", "'JobSchedulingProfile.dtd");
    DM_API.insert("JOB_PROFILE", Rdmi.map("DEVICE_CLASS_ID", new Long(Rdmi.classID()), "JOB_PROFILE_ENABLED", "T", "JOB_PROFILE", profile));
    try {
      Rdmi p = new Rdmi("profile-b");
      long job = Rdmi.submit("INVENTORY", new HashMap(), p.add());
      refreshProfiles();

      // the job runs; the server does not wait on a profile cache that cannot load
      assertEquals(Arrays.asList("scheduleJob", "startJob", "getInventory", "endJob"),
          assertTimeoutPreemptively(Duration.ofSeconds(60), () -> p.runJob(null)));
      assertEquals(1, Rdmi.count("SELECT * FROM ACTIVE_JOB_HISTORY WHERE JOB_ID=" + job + " AND JOB_COMP_STATUS='OK'"));
    } finally {
      DM_API.delete("JOB_PROFILE", "WHERE DEVICE_CLASS_ID=" + Rdmi.classID());
      refreshProfiles();
    }
  }

  /** Wakes the profile cache thread, which reloads the profiles after a change. */
  static void refreshProfiles() throws Exception {
    for (int i = 0; i < 5; i++) {
      for (Thread t : Thread.getAllStackTraces().keySet())
        if ("AutoRefreshOfJobDelayPolicyCache".equals(t.getName()))
          t.interrupt();
      Thread.sleep(100);
    }
  }
}
