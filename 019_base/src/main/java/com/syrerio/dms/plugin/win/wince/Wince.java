package com.syrerio.dms.plugin.win.wince;

import com.syrerio.dms.plugin.base.rdmi.RdmiDevice;

/**
 * Device class of Windows CE devices, which talk RDMI. RdmiServlet's table picks it for agents whose
 * User-Agent starts with DMS-Agent-WinCE.
 */
public class Wince extends RdmiDevice {
}
