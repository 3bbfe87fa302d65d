package com.syrerio.dms.plugin.palm;

import com.syrerio.dms.plugin.base.rdmi.RdmiDevice;

/**
 * Device class of Palm devices, which talk RDMI. RdmiServlet picks it for agents whose User-Agent is
 * exactly DMS-Agent-Palm.
 */
public class Palm extends RdmiDevice {
  public Palm() {
    registerHTTPUserAgentName("DMS-Agent-Palm");
  }
}
