/*
 * Takes the table of built streams and, for each distribution and application in it, hands that
 * application's data streams to each of its converters. Each converter writes into a fresh
 * temporary file in the application's results directory. Each successful conversion is recorded as
 * a converted file carrying the distribution, the application, the properties the converter
 * returned, the output file and the result ids. The list is cleared and refilled on each call, and
 * the same list object is returned and exposed by the getter.
 */
package com.syrerio.dms.twg.resultscollector.handlers;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.resultscollector.AppManager;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorService;
import com.syrerio.dms.twg.resultscollector.ResultsConverterInterface;
import com.syrerio.dms.twg.resultscollector.types.ConvertedFile;
import com.syrerio.dms.twg.resultscollector.types.StreamsTable;
import com.syrerio.dms.twg.utils.Tracer;
import com.syrerio.scs.TMF_DDC.Property;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * {@link ConvertedResultsHandler} class converts built result streams
 * into <code>ConvertedFile</code>s using the application's
 * <code>ResultsConverterInterface</code>.
 * 
 * @see ConvertedFile
 * @see ResultsConverterInterface
 */
public class ConvertedResultsHandler
{
  // Copyright notice
  public static final String COPYRIGHT = 
    "\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  /**
   * Shared by convertBuiltResults and the getter, and holds only the last call's output.
   */
  private ArrayList convertedFiles;
  private AppManager appManager;
  private ResultsCollectorService rcService;
  
  public ConvertedResultsHandler() throws ResultsCollectorException
  {   
    appManager = AppManager.getInstance();
    rcService = ResultsCollectorService.getInstance(); 
    convertedFiles = new ArrayList();
  }

  public ArrayList convertBuiltResults(StreamsTable streams)
    throws ResultsCollectorException
  {
    Tracer tr = Tracer.getTracer(this, "convertBuiltResults", 
      DMRASConstants.COMP_RESULTSCOLL);

    convertedFiles.clear();

    if (!streams.isEmpty())
    {
      for (Iterator iteratedDistribution =
        streams.distributions().iterator(); iteratedDistribution
        .hasNext();)
      {
        String distributionName = (String) iteratedDistribution.next();
        for (Iterator iteratedApplication =
          streams.applications(distributionName).iterator(); iteratedApplication
          .hasNext();)
        {
          String appName = (String) iteratedApplication.next();
          tr.debug("Processing streams for application ", appName);

          ResultsConverterInterface[] apps = appManager
            .getConvertersForAppName(appName, distributionName);
          for (int i = 0; i < apps.length; i++)
          {
            ResultsConverterInterface appToConvert = apps[i];
            // Null converter slots are skipped, as in the build stage.
            if (appToConvert != null)
            {
              File outputFile = null;
              try
              {
                // The ids and streams are read again for each converter. Each converter therefore
                // gets its own output file and its own converted-file entry.
                long[] resultIds = streams
                  .getResultIds(distributionName, appName);
                
                ArrayList dataStreams = 
                  streams.getDataStreams(distributionName, appName);
                
                // createTempFile creates an empty file with a name like result<random>stream
                // before conversion, so the converter writes into an existing file.
                outputFile = getTemporaryResultFile(appName);
 
                tr.debug("Invoking ", appToConvert.getClass().getName(), 
                   " convertResults(..) ...");

                Property[] outputProperties = appToConvert
                  .convertResults(dataStreams, outputFile);
 
                tr
                    .info("Adding converted files to the stream list ...");
                ConvertedFile outputStream = new ConvertedFile(
                  distributionName, appName, outputProperties,
                  outputFile, resultIds);
                convertedFiles.add(outputStream);
              }
              catch (IOException ioe)
              {
                // A partly written temporary file is removed so it does not linger. If the failure
                // happened before the file was created, outputFile is still null and nothing is
                // deleted. The loop then continues with the next converter.
                if (outputFile != null && outputFile.exists()) outputFile.delete();

                tr.debug("IO Error with results convertion ...");
                tr.exception(ioe);
              }
              catch (Exception e)
              {
                if (outputFile != null && outputFile.exists()) outputFile.delete();

                tr.debug("Error while converting streamed results ...");
                tr.exception(e);
              }
            } // end apps[i] != null
          } // end for()
        }
      }

      tr.debug("Streams successfully converted ... DONE!!");
    }
    else
      tr.debug("There are no streams to convert ... DONE!");

    return convertedFiles;
  }

  public ArrayList getConvertedResultsStreams()
  {
    return convertedFiles;
  } 
 
  /**
   * If the returned directory is null, Java's default temporary directory is used. This method
   * does not create the directory, so an absent directory makes createTempFile throw IOException.
   */
  private File getTemporaryResultFile(String curApp) 
    throws IOException
  {
    return File.createTempFile("result",
     	                         "stream",
   	                           rcService.getResultsDirectory(curApp));
  }

  // Currently unused
  private void createApplicationResultsDirectory(String curApp)
  	throws ResultsCollectorException
  {
    File resultsDir = rcService.getResultsDirectory(curApp);
    // Nothing is done when the directory already exists, so an existing directory keeps its
    // permissions.
    if (!resultsDir.exists())
    {
      if (!resultsDir.mkdirs())
      {
        throw new ResultsCollectorException("createResultsDir", null);
      }
      // On systems other than Windows, the new directory is opened to all users by running chmod
      // 777 as a separate process. Only the start of that process can raise the wrapped exception,
      // because the call does not wait for the process to finish.
      if (!System.getProperty("os.name").startsWith("Windows"))
      {
   	    try
   	    {
   	      String[] command = new String[] { "chmod", "777",
            resultsDir.toString() };
   	      Runtime.getRuntime().exec(command);
   	    }
   	    catch (Exception e)
   	    {
   	      throw new ResultsCollectorException("chmodError", 
            resultsDir, e);
    	  }
      }
    }
  }
}
