/*
 * Handles bootstrap job results the same way as software distribution results, with no filtering
 * or changes of its own.
 */
package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.types.CompletedJob;

public class BootStrapResultsHanlder extends SoftwareDistributionResultsHandler 
{
  // Copyright notice
  public static final String COPYRIGHT = 
       "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
  
  /**
   * The body is empty, so any ResultsCollectorException comes from the parent constructor that
   * runs implicitly.
   */
  public BootStrapResultsHanlder() throws ResultsCollectorException 
  {
  }

  /**
   * @inheritDoc
   */
  public void handleEvent(CompletedJob[] completedJobs) 
    throws ResultsCollectorException
  {
    // The whole completed-job array is passed unchanged to the parent.
    super.handleEvent(completedJobs);
  }

}
