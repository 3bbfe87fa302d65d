/*
 * Checks that the server stops handing out a job once it is canceled or past its expiration time.
 * It also checks that JobManager.getJobs returns one Job for a job sent to two devices.
 * Rdmi.register runs once before all tests, and each test uses its own device names.
 */
package com.syrerio.dms.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syrerio.dms.api.JobManager;
import com.syrerio.dms.dmapi.DM_API;

import java.util.Date;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import com.syrerio.dms.api.Job;

/** A canceled or expired job is no longer handed to its devices; expired jobs move to the job history. */
class CancelExpiryTest {

  @BeforeAll
  static void register() throws Exception {
    Rdmi.register();
  }

  @Test
  void canceledJobIsNotSent() throws Exception {
    Rdmi a = new Rdmi("cancel-a");
    long job = Rdmi.submit("INVENTORY", new HashMap(), a.add());
    JobManager.cancelJob(job);
    assertEquals("CANCELED", Rdmi.jobStatus(job));
    // requestWork returns the server's answer as a map; no cmd entry means the device was given
    // nothing to run.
    assertEquals(null, a.requestWork().get("cmd"));
    assertEquals(0, Rdmi.count("SELECT * FROM ACTIVE_JOB_HISTORY WHERE JOB_ID=" + job)); // never started
  }

  @Test
  void expiredJobIsNotSentAndIsMarkedExpired() throws Exception {
    Rdmi a = new Rdmi("expire-a");
    long device = a.add();
    long job = Rdmi.submit("INVENTORY", new HashMap(), device);
    // The expiration time is set one second in the past directly in SUBMITTED_JOB, so the job is
    // already expired at the next request.
    DM_API.update("SUBMITTED_JOB", Rdmi.map("EXPIRATION_TIME", new Date(System.currentTimeMillis() - 1000)), "WHERE JOB_ID=" + job);
    assertEquals(null, a.requestWork().get("cmd"));
    // the event poll thread runs DM_SubmittedJob.processExpiredJobs every fifth pass
    for (int i = 0; i < 120 && Rdmi.count("SELECT * FROM JOB_HISTORY WHERE JOB_ID=" + job + " AND JOB_STATUS='X'") == 0; i++) {
      Rdmi.wakeEventPoll();
      Thread.sleep(250);
    }
    // The loop above waits at most 120 wakes, 250 ms apart (about 30 s), for the history row with
    // status X.
    assertEquals(1, Rdmi.count("SELECT * FROM JOB_HISTORY WHERE JOB_ID=" + job + " AND JOB_STATUS='X'"));
    // Expiry also removes the job's row from SUBMITTED_JOB.
    assertEquals(0, DM_API.count("SUBMITTED_JOB", "WHERE JOB_ID=" + job));
    assertEquals("EXPIRED", Rdmi.jobStatus(job));
  }

  @Test
  void jobForTwoDevicesIsListedOnce() throws Exception {
    long a = new Rdmi("dup-a").add();
    long b = new Rdmi("dup-b").add();
    long job = Rdmi.submit("INVENTORY", new HashMap(), a, b);
    // The filter matches one row per device, yet the result must hold the job only once.
    Job[] jobs = JobManager.getJobs("WHERE DEVICE_ID IN (" + a + ", " + b + ") AND JOB_ID=" + job);
    assertEquals(1, jobs.length);
    assertEquals(job, jobs[0].getJobID());
  }
}
