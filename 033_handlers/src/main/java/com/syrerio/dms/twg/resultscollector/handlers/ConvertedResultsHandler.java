/*
 * Turns the raw result streams in a StreamsTable into converted result files. For each
 * distribution and each application under it, it asks AppManager for that application's
 * converters. Each converter gets the application's data streams and a new temporary file in the
 * application's results directory, and its output is recorded as a ConvertedFile together with the
 * result ids. The ConvertedFile list is kept in an instance field, cleared at the start of each
 * conversion and returned by reference. A converter that throws is logged and skipped, so the list
 * can hold fewer entries than there were converters.
 */
package com.syrerio.dms.twg.resultscollector.handlers;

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

public class ConvertedResultsHandler {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft \n<Leonardo program number> \n(C)Copyright Examplesoft 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

	/**
	 * Holds only the outcome of the most recent convertBuiltResults call; callers receive this
	 * same list object, not a copy.
	 */
	private ArrayList convertedFiles/*ConvertedFile*/;

	private AppManager appManager;
	private ResultsCollectorService rcService;

	/**
	 * Both services are fetched once as singletons and reused for every conversion.
	 */
	public ConvertedResultsHandler() throws ResultsCollectorException {
		appManager = AppManager.getInstance();
		rcService = ResultsCollectorService.getInstance();
		
		convertedFiles = new ArrayList/*ConvertedFile*/();
	}
	
	/**
	 * Convert all the streams collected into usable information.
	 * Post process the results and return ConvertedFile list.
	 */
	public ArrayList convertBuiltResults(
		StreamsTable streamsTable)
		throws ResultsCollectorException {
		Tracer t = Tracer.getTracer(this, "convertBuiltResults",	4);

		// Clearing instead of creating a new list also empties any list a caller kept from an
		// earlier call.
		convertedFiles.clear();
		
		if (!streamsTable.isEmpty()) {
			for (Iterator distributionIds = streamsTable.distributions().iterator();
					distributionIds.hasNext();) {
				String distributionId = (String)distributionIds.next();
				for(Iterator itSubstreams = streamsTable.applications(distributionId).iterator(); 
						itSubstreams.hasNext(); ){
					String app = (String) itSubstreams.next();
					t.debug("Processing streams for application ", app);
					// Null entries in the returned array are skipped below.
					ResultsConverterInterface converters[] = appManager.getConvertersForAppName(app, distributionId);
					for (int i=0;i<converters.length;i++) {
						ResultsConverterInterface converter = converters[i];
						if(converter!=null){
							try {
								// Ids and streams are read again for each converter, so every
								// converter of one application gets the same input but writes to
								// its own output file.
								long mdid[] = streamsTable.getResultIds(distributionId, app);
								ArrayList inStreams = streamsTable.getDataStreams(distributionId, app);
								// File.createTempFile throws IOException if the results directory
								// does not exist; that is caught below and only this converter is
								// skipped.
								File outFile = getTemporaryResultFile(app);
								t.debug("Invoking ", converter.getClass().getName(), " convertResults(..) ...");
								Property converted[] = converter.convertResults(inStreams, outFile);
								t.info("Adding converted files to the stream list ...");
								convertedFiles.add(new ConvertedFile(distributionId, app, converted, outFile,mdid));
							}catch(IOException e){
								t.debug("IO Error with results convertion ...");
								t.exception(e);
							}catch(Exception e){
								t.debug("Error while converting streamed results ...");
								t.exception(e);
							}
						}
					}
				} // End Of  Iterator itSubstreams = ...
			}
			t.debug("Streams successfully converted ... DONE!!");
		} else {					// If there are not any streams to convert ...
			t.debug("There are no streams to convert ... DONE!");
		}

		return convertedFiles;
	} // End Of convertBuiltResults ...

	/**
	 * Returns the live list from the last conversion, empty before the first call.
	 */
	public ArrayList getConvertedResultsStreams() {
		return convertedFiles;
	}

	/**
	 * Returns a temporary file created in the results directory of the given application.
	 */
	private File getTemporaryResultFile(String appName) throws IOException {
		// The name is "result", followed by digits chosen by the JDK, followed by "stream", for
		// example result12345stream.
		return File.createTempFile("result", "stream",
				rcService.getResultsDirectory(appName));
	}

	/**
	 * Create a directory to serialize notifications of the given
	 * application type if one doesn't exist.
	 * @param appName the application name
	 * @throws ResultsCollectorException
	 */
	private void createApplicationResultsDirectory(String appName)
			throws ResultsCollectorException {
		File resultsDir = rcService.getResultsDirectory(appName);
		if (!resultsDir.exists()) {
			if (!resultsDir.mkdirs()) {
				throw new ResultsCollectorException("createResultsDir", null);
			} else if (!System.getProperty("os.name").startsWith("Windows")) {
				// if not windows, chmod the directory to 777
				try {
					String[] command = { "chmod", "777",
							resultsDir.toString() };
					Runtime.getRuntime().exec(command);
				} catch (Exception e) {
					throw new ResultsCollectorException("chmodError",
							resultsDir, e);
				}
			}
		}
	}

}
