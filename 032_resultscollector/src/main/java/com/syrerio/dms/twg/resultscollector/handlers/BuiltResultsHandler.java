/*
 * Turns pending results, grouped by distribution and then by application, into a table of built
 * streams. For each group that has results, it asks the application manager for that application's
 * converters. A converter that does not implement the build gets one stream per raw result. A
 * converter that does implement it gets a single stream wrapping the data its buildResults
 * returns. The same table object is cleared and refilled on every call and is also returned by the
 * getter, so all callers share it.
 */
package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.resultscollector.AppManager;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.ResultsConverterInterface;
import com.syrerio.dms.twg.resultscollector.types.BuiltStream;
import com.syrerio.dms.twg.resultscollector.types.ResultI;
import com.syrerio.dms.twg.resultscollector.types.ResultsTable;
import com.syrerio.dms.twg.resultscollector.types.StreamsTable;
import com.syrerio.dms.twg.utils.Tracer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * {@link BuiltResultsHandler} collects results into 
 * <code>BuiltStream</code>s, built by the application's
 * <code>ResultsConverterInterface</code> where it implements the build.
 * 
 * @see BuiltStream
 * @see ResultsConverterInterface
 */
public class BuiltResultsHandler
{
  // Copyright notice
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  /**
   * Holds only the streams from the most recent buildsReadyResults call, because that method
   * clears it first.
   */
  private StreamsTable builtStreams;
  private AppManager appManager;
  
  public BuiltResultsHandler() throws ResultsCollectorException
  {
    appManager = AppManager.getInstance();
    builtStreams = new StreamsTable();
  } 
  
  public StreamsTable buildsReadyResults(ResultsTable pendingResults)
    throws ResultsCollectorException
  {
    Tracer tr = Tracer.getTracer(this, "buildsReadyResults",
      DMRASConstants.COMP_RESULTSCOLL);

    // Clearing drops the previous call's streams, and any caller still holding the earlier
    // returned table sees it emptied too.
    builtStreams.clear();
    
    for (Iterator iteratedDistribution = pendingResults
      .distributions().iterator(); iteratedDistribution.hasNext();)
    {
      String distributionName = (String) iteratedDistribution.next();
      for (Iterator iteratedApplication = pendingResults
        .applications(distributionName).iterator(); iteratedApplication
        .hasNext();)
      {
        String appName = (String) iteratedApplication.next();
        tr.debug("Processing results for application ", appName); 

        ArrayList results = 
          pendingResults.getResultsList(distributionName,appName);
        
        // Empty result lists are skipped, so no converter is looked up and no empty stream is
        // built.
        if (results.size() > 0)
        {
          tr.debug("Building results for ", appName, " application.");

          ResultsConverterInterface[] apps =
              appManager.getConvertersForAppName(appName,distributionName);
          
          for (int i = 0; i < apps.length; i++)
          {
            // Null slots in the converter array are skipped.
            if (apps[i] != null) 
            {         
              if (!apps[i].buildResultsImplemented())
              {
                tr.debug("adding results streams (no build process is done) ...");
                BuiltStream[] resStreams = new BuiltStream[results.size()];
                // put is called once per result for each converter that skips the build. With two
                // such converters, each result is put twice.
                for (int k = 0; k < results.size(); k++)
                {
                  ResultI builtResult = (ResultI) (results.get(k));
                  builtStreams.put(new BuiltStream(builtResult));             
                }             
              }
              else 
              {
                tr.debug("doing buildResults ...");
                // A failing build is traced and swallowed, so the remaining converters and
                // applications are still processed. That converter's results simply get no stream.
                try {                
                  InputStream data = 
                    apps[i].buildResults(results,distributionName);                 
                  BuiltStream builtStream = new BuiltStream(distributionName, appName, 
                    results, data);            
                  builtStreams.put(builtStream);                                
                }
                catch (Exception e)
                {
                  tr.debug("A failure occurred while building the selected result streams.");
                  tr.exception(e);                  
                }
              }
            } // End if (apps[i] != null)              
          } // End for(int i=0; i < apps.length; i++)                   
        } // end if() there were results             
      }
    }
    tr.exit ();
    return builtStreams;
  }

  public StreamsTable getBuiltResultsStreams()
  {
    return builtStreams;
  }
}
