/*
 * Processes device configuration job results in two passes. First the whole batch goes through the
 * software distribution handler. Then each job whose completion status is exactly "OK" is
 * relabelled for the inventory application named by the config manager, marked as a Configuration
 * scan, reformatted as unsolicited, and passed to the inventory handler. Jobs with any other
 * status only get the first pass.
 */
package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.resultscollector.AppManager;
import com.syrerio.dms.twg.resultscollector.ConfigManager;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.types.CompletedJob;
import com.syrerio.dms.twg.utils.Tracer;

import java.util.ArrayList;

public class DeviceConfigurationResultsHandler extends AbstractResultsHandler
{
  // Copyright notice
  public static final String COPYRIGHT = 
    "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  private ConfigManager cfgManager = ConfigManager.getInstance();
  private AppManager amgr = AppManager.getInstance();

  public DeviceConfigurationResultsHandler() 
    throws ResultsCollectorException
  {
  }

  public void handleEvent(CompletedJob[] configurationEvents) 
    throws ResultsCollectorException
  {
    Tracer tr = Tracer.getTracer(this, "handleEvent",
      DMRASConstants.COMP_RESULTSCOLL);

    SoftwareDistributionResultsHandler sdHandler = new SoftwareDistributionResultsHandler();
    sdHandler.handleEvent(configurationEvents);

    String binding = cfgManager.getINVApplicationSuffix();

    ArrayList boundedToInv = new ArrayList();

    for (int i = 0; i < configurationEvents.length; i++)
    {
      // equals is case-sensitive, so "ok" does not match, and a null status throws
      // NullPointerException.
      if (configurationEvents[i].getJobCompletionStatus()
        .equals("OK"))
      {
        tr.debug("Handling (", new Integer(i), ") device configuration inventory report to ", binding, " application.");
        
        // These setters change the caller's own job objects after the first pass has already used
        // them.
        configurationEvents[i].setApplicationName(binding);
        configurationEvents[i].setJobParameter("DMS__INV_SCAN_TYPE_PARM",
          "Configuration");
        configurationEvents[i].formatToUnsolicited();
        boundedToInv.add(configurationEvents[i]);
      }
    }
       	      
    // The inventory handler is created only when at least one job qualifies.
    if (boundedToInv.size() > 0)
    {
      CompletedJob[] toInv = (CompletedJob[]) boundedToInv.toArray(new CompletedJob[boundedToInv.size()]);

      InventoryResultsHandler invHandler = new InventoryResultsHandler();
      invHandler.handleEvent(toInv);
	  }
    
    tr.exit();   
  }
  
}
