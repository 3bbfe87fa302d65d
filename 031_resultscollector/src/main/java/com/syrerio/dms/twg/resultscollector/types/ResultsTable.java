/*
 * Groups results in two levels: a distribution name maps to a map from application name to a
 * HashSet of ResultI. Methods without a distribution argument use the bucket keyed
 * UNKNOWN_DISTRIBUTION, so put(result) and applications() pair up. Reads go through
 * getApplications, which creates an empty inner map for a distribution it has not seen, so lookups
 * can add keys to distributions(). Results come back in hash-set order, and a result equal to one
 * already stored is not added twice.
 */
package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.twg.resultscollector.ResultsCollectorConstants;
import com.syrerio.dms.twg.resultscollector.ResultsCollectorException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Object which holds Result objects (in the concrete type of ResultI) 
 * keyed by distribution and application name.
 * 
 */
public class ResultsTable implements ResultsCollectorConstants {

	public final static String COPYRIGHT =
		  "\n\nLicensed Materials - Property of Northwind Systems \n"
		+ "<Leonardo program number> \n"
		+ "(C)Copyright Northwind Systems 2004, 2005 All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or \n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	
	private HashMap distributions;
	
	public ResultsTable() {
		distributions = new HashMap();
	}
	
	/**
	 * Creates and stores an empty map on a miss, so the returned map is never null and changes
	 * made to it show up in the table.
	 */
	public HashMap getApplications(String distribution) {
		HashMap applications = (HashMap) distributions.get(distribution);
		if ( applications == null ) {
			applications = new HashMap();
			distributions.put(distribution, applications);
		}
		return applications;
	}
	
	public Set applications(String distribution) {
		return getApplications(distribution).keySet();
	}
	
	public Set applications() {
		return getApplications("UNKNOWN_DISTRIBUTION").keySet();
	}
	
	public Set distributions() {
		return distributions.keySet();
	}
	
	/**
	 * Precondition: at least one result was put for this pair; if the application key is absent,
	 * appResults is null and toArray throws NullPointerException.
	 */
	public ResultI[] getResults(String distribution, String application) {
		HashSet appResults = (HashSet) getApplications(distribution).get(application);
		return (ResultI[])appResults.toArray(new ResultI[appResults.size()]);
	}
	
	public ArrayList getResultsList(String distribution, String application) {
		ArrayList resultsArray = new ArrayList();
		ResultI[] results = getResults(distribution, application);
		for (int i=0;i<results.length;++i) {
			resultsArray.add(results[i]);
		}
		return resultsArray;
	}
	
	public ArrayList getResultsList(String application) {
		ArrayList resultsArray = new ArrayList();
		HashSet appResults = (HashSet) getApplications("UNKNOWN_DISTRIBUTION").get(application);
		// Checks the set first, so an unknown application gives an empty list instead of reaching
		// getResults with a missing key.
		ResultI[] results = appResults == null ? null : getResults("UNKNOWN_DISTRIBUTION", application);		
		for (int i=0; results != null && i<results.length; ++i) {
			resultsArray.add(results[i]);
		}
		return resultsArray;
	}
	
	/**
	 * Calls getData on each result in turn; the first ResultsCollectorException stops the loop and
	 * the streams already gathered are not returned.
	 */
	public ArrayList getResultsStream(String distribution, String application) throws ResultsCollectorException {
		ArrayList streamList = new ArrayList();
		ArrayList resultsArray = getResultsList(distribution, application);
		for (int i=0; i<resultsArray.size(); ++i) {
			streamList.add(((ResultI)resultsArray.get(i)).getData());
		}
		return streamList;
	}
	
	public long[] getResultIds(String distribution, String application) {
		ResultI[] results = getResults(distribution, application);
		long[] ids = new long[results.length];
		for (int i=0;i<results.length;++i) {
			ids[i] = results[i].getResultId();
		}
		return ids;
	}
	
	public long[] getResultIds() {
		Set apps;
		ResultI[] results;
		ArrayList idList = new ArrayList();
		Iterator dists = distributions().iterator();
		while ( dists.hasNext() ) {
			String distribution = (String) dists.next();
			// The distribution key already exists here, so getApplications only reads and does not
			// change the map being iterated.
			apps = applications(distribution); 
			Iterator appIt = apps.iterator();
			while (appIt.hasNext()) {
				String application = (String) appIt.next();
				// Example: distribution D with application A holding ids 1 and 2 and application B
				// holding id 3 yields a three-element array in hash order.
				results = getResults(distribution, application);
				for (int i=0;i<results.length;++i) {
					idList.add(new Long(results[i].getResultId()));
				}
			}
		}
		long[] ids = new long[idList.size()];
		for (int i=0;i<idList.size();++i) {
			Long jobId = (Long) idList.get(i);
			ids[i] = jobId.longValue();
		}
		return ids;
	}
	
	public void put(ResultI result) {
		put("UNKNOWN_DISTRIBUTION", result.getApplicationName(), result);
	}
	
	public void put(String distribution, ResultI result) {
		put(distribution, result.getApplicationName(), result);		
	}
	
	public void put(String distribution, String application, ResultI result) {
		HashMap applications = getApplications(distribution);
		HashSet appResults = (HashSet) applications.get(application);
		if (appResults == null) {
			appResults = new HashSet();
			applications.put(application, appResults);
		}
		appResults.add(result);
	}
	
	public void clear() {
		distributions.clear();
	}
}
