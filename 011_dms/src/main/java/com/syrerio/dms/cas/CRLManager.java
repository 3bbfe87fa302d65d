/*
 * Keeps a certificate revocation list in a static field that is shared by every instance and read
 * by the static isRevoked check. The public constructor derives the CRL file path and the agent
 * manager host and port, loads any CRL from that file, converts the refresh interval to
 * milliseconds and starts a background thread. That thread runs run, which calls getTheCRL
 * repeatedly and sleeps between passes, waiting less after consecutive failures, until stop clears
 * the loop flag and interrupts the sleep. A CRL obtained by getTheCRL replaces the shared field
 * and is written back to the same file.
 */
package com.syrerio.dms.cas;

import com.syrerio.dms.common.CommonConfig;
import com.syrerio.dms.dmserver.DeviceManagementServerServlet;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Properties;

public class CRLManager implements Runnable {
  public static final String copyright = "\n\n" + "(C) Copyright Sample Vendor Ltd 2000, 2002" + "\n\n";

  /**
   * Shared by all instances: set by loadTheCRLFromFile and setCRL, read by getCRL and isRevoked;
   * while it is null, isRevoked reports nothing as revoked.
   */
  public static X509CRL DMSCRL = null;
  private Thread thread = new Thread(this);
  private long timeBetweenRefreshesInMilliseconds;
  public static final String DEFAULT_INTERVAL_IN_HOURS = "24";
  /**
   * Four hours (4 × 60 × 60 × 1000), used as the wait after each of the first five consecutive
   * failures.
   */
  public static final long DEFAULT_RETRY_INTERVAL_AFTER_FAILURE_IN_MILLISECONDS = 14400000L;
  private boolean notStopped = true;
  private DeviceManagementServerServlet deviceManagementServerServlet = null;
  private Properties RMconfig = new Properties();
  private String CRLFileName = null;
  private String agentManagerHostName = "localhost";
  private String agentManagerPort = "9513";

  private CRLManager() {
  }

  public CRLManager(String timeBetweenRefreshesInHours, DeviceManagementServerServlet deviceManagementServerServlet,
      String agentManagerHost) {
    DMRASTraceLogger.entry(this, "CRLManager", 16,
        "timeBetweenRefreshesInHours = " + timeBetweenRefreshesInHours + " AM Host = " + agentManagerHost);
    this.deviceManagementServerServlet = deviceManagementServerServlet;
    String trustFileLocation = null;
    // With no host given, the constructor returns before loading the file or starting the thread,
    // so the interval stays 0 and DMSCRL keeps whatever it held.
    if (agentManagerHost == null || agentManagerHost.equals("")) {
      DMRASTraceLogger.debug(this, "CRLManager", 16, "No AM Host, CRL will not be retrieved.");
      DMRASTraceLogger.exit(this, "CRLManager", 16);
      return;
    }

    if (trustFileLocation == null) {
      CRLFileName = CommonConfig.getDMSClassesDir() + File.separatorChar + "DMSCRL";
    } else {
      CRLFileName = new File(trustFileLocation).getParent() + File.separatorChar + "DMSCRL";
    }

    DMRASTraceLogger.debug(this, "CRLManager", 16, "CRL file location = " + CRLFileName);

    // Parse the Agent Manager host name and port passed in.
    int index = agentManagerHost.indexOf(":");
    // For example "host:9511" gives host name "host" and port "9511"; with no colon the defaults
    // localhost and 9513 are kept.
    if (index != -1) {
      agentManagerHostName = agentManagerHost.substring(0, index);
      agentManagerPort = agentManagerHost.substring(index + 1);
    }
    RMconfig.setProperty("registrationHost", agentManagerHostName);
    RMconfig.setProperty("registrationPort", agentManagerPort);

    if (trustFileLocation != null) {
      RMconfig.setProperty("resourceMgrTrustStoreLoc", trustFileLocation);
    }

    try {
      // A missing or unreadable file is only logged, leaving DMSCRL as it was until a later
      // successful retrieval.
      loadTheCRLFromFile(CRLFileName);
    } catch (Exception e) {
      DMRASTraceLogger.debug(this, "CRLManager", 16, "CRL file not read - " + e);
    }

    try {
      // Casting to long before multiplying keeps large hour counts from overflowing int; 24 hours
      // gives 86,400,000 ms. A value that does not parse falls back to 24 hours.
      timeBetweenRefreshesInMilliseconds = ((long) Integer.parseInt(timeBetweenRefreshesInHours)) * 60 * 60 * 1000;
    } catch (Exception e) {
      // The configured hours could not be parsed; use the default value.
      timeBetweenRefreshesInMilliseconds = (Integer.parseInt(DEFAULT_INTERVAL_IN_HOURS)) * 60 * 60 * 1000;
    }
    // The thread starts only after the interval is set, because run reads it on its first pass.
    thread.setName("CRLManager");
    thread.start();

    DMRASTraceLogger.exit(this, "CRLManager", 16);
  }

  private void loadTheCRLFromFile(String crlfile) throws Exception {
    CertificateFactory factory = CertificateFactory.getInstance("X.509");
    FileInputStream fis = new FileInputStream(crlfile);
    try {
      // The stream is closed in finally whether or not parsing succeeds; the shared field changes
      // only when parsing succeeds.
      DMSCRL = (X509CRL) factory.generateCRL(fis);
    } finally {
      fis.close();
    }
    DMRASTraceLogger.debug(this, "loadTheCRLFromFile", 16, "CRL was sucessfully read from - "
        + crlfile);
  }

  public void run() {
    int numberOfFailures = 0;
    DMRASTraceLogger.entry(this, "run", 16);
    while (notStopped) {
      // The normal interval is the default wait; the catch block may replace it with the shorter
      // retry wait.
      long timeToWaitInMilliseconds = timeBetweenRefreshesInMilliseconds;
      try {
        if (!notStopped) {
          break;
        }
        getTheCRL();
        // A success resets the count, so a later failure again gets the short retry.
        numberOfFailures = 0;
      } catch (Exception e) {
        DeviceManagementServerServlet.getMessageLogger().message(DMRASConstants.MSG_SEVERITY_ERROR,
                                                                 this,                                 "run",
                                                                 "AGENT_MANAGER_SERVER_CONNECT_ERROR",
                                                                 agentManagerHostName + ":" + agentManagerPort,
                                                                 e.getMessage());
        DMRASTraceLogger.exception(this, "run", 16, e);

        // For the first few consecutive failures, retry after the shorter failure interval.
        if (++numberOfFailures <= 5)
          timeToWaitInMilliseconds = DEFAULT_RETRY_INTERVAL_AFTER_FAILURE_IN_MILLISECONDS;

        DMRASTraceLogger.debug(this, "run", 16, "Sleeping for " + timeToWaitInMilliseconds
            + " milliseconds");
      }

      try {
        // stop interrupts this sleep; the exception is ignored and the while condition then ends
        // the loop.
        Thread.sleep(timeToWaitInMilliseconds);
      } catch (InterruptedException e) {
      }
    }
    DMRASTraceLogger.exit(this, "run", 16);
  }

  private void getTheCRL() throws Exception {

    X509CRL newCRL = null;

    DMRASTraceLogger.debug(this, "getTheCRL", 16,
        "CRL retrieval is disabled due to CAS problems.");

    DMRASTraceLogger.debug(this, "getTheCRL", 16, "CRL retrieved - " + newCRL);

    // Without a new CRL, both the shared CRL and the file are left untouched.
    if (newCRL == null) {
      return;
    }

    setCRL(newCRL);

    try {
      // The encoded bytes go to the same file the constructor reads, so the next start begins from
      // this CRL; write errors are only logged and the in-memory CRL stays replaced.
      byte[] buf = newCRL.getEncoded();
      FileOutputStream fos = new FileOutputStream(new File(CRLFileName));
      fos.write(buf);
      fos.close();
      DMRASTraceLogger.debug(this, "getTheCRL", 16, "CRL written to - " + CRLFileName);
    } catch (IOException ie) {
      DMRASTraceLogger.debug(this, "getTheCRL", 16, "CRL write to file " + CRLFileName
          + " failed - " + ie);
    } catch (Exception e) {
      DMRASTraceLogger.debug(this, "getTheCRL", 16, "CRL write to file " + CRLFileName
          + " failed - " + e);
    }

  }

  public void stop() {
    DMRASTraceLogger.entry(this, "stop", 16);
    // The flag is cleared before the interrupt, so the woken thread sees it false and leaves run
    // instead of starting another pass.
    notStopped = false;
    thread.interrupt();
    DMRASTraceLogger.exit(this, "stop", 16);
  }

  private void setCRL(X509CRL newCRL) {
    DMSCRL = newCRL;
  }

  public X509CRL getCRL() {
    return DMSCRL;
  }

  /**
   * Returns true at the first certificate in the array that the shared CRL lists; an empty array
   * or a null CRL gives false.
   */
  public static boolean isRevoked(X509Certificate[] certs) {
    DMRASTraceLogger.entry("com.syrerio.dms.cas.CRLManager", "isRevoked", 16);
    boolean isRevoked = false;
    if (DMSCRL == null) {
      DMRASTraceLogger
          .exit("com.syrerio.dms.cas.CRLManager", "isRevoked", 16, "Null CRL");
      return isRevoked;
    }

    for (int i = 0; i < certs.length; i++) {
      X509Certificate cert = certs[i];
      isRevoked = DMSCRL.isRevoked(cert);
      if (isRevoked) {
        break;
      }
    }

    DMRASTraceLogger.exit("com.syrerio.dms.cas.CRLManager", "isRevoked", 16, new Boolean(
        isRevoked));
    return isRevoked;
  }

}
