/*
 * Indexes BuiltStream objects by their own distribution id and application name in a map of maps
 * of HashSets. It then hands back, per pair, a list of their streams or the concatenated ids they
 * carry. Every put goes through getDistAppStreamSet, which creates missing levels; lookups do the
 * same, so reading an unknown pair leaves an empty entry behind and isEmpty turns false.
 */
package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.twg.utils.Tracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The set of processed Streams separated by distribution and application.
 * 
 */
public class StreamsTable {

	public final static String COPYRIGHT =
		  "\n\nLicensed Materials - Property of Northwind Systems \n"
		+ "<Leonardo program number> \n"
		+ "(C)Copyright Northwind Systems 2004, 2005 All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or \n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	
	private HashMap distributions;
	
	public StreamsTable() {
		distributions = new HashMap();
	}
	
	private HashMap getDistAppMap(String distribution) {
		HashMap distAppMap = (HashMap) distributions.get(distribution);
		if (distAppMap == null) {
			distAppMap = new HashMap();
			distributions.put(distribution, distAppMap);
		}
		return distAppMap;
	}
	
	/**
	 * Never returns null: a missing application gets a fresh empty set, stored before it is
	 * returned.
	 */
	private HashSet getDistAppStreamSet(String distribution, String application) {
		HashMap distAppMap = getDistAppMap( distribution );
		HashSet distAppStreams = (HashSet) distAppMap.get(application);
		if (distAppStreams == null) {
			distAppStreams = new HashSet();
			distAppMap.put(application, distAppStreams);
		}
		return distAppStreams;
	}
	
	public void put(BuiltStream stream) {
		getDistAppStreamSet(stream.getDistributionId(), stream.getApplicationName()).add(stream);
	}
	
	/**
	 * Each element must be a BuiltStream or the cast throws ClassCastException; the list and array
	 * overloads have the same rule.
	 */
	public void put(Set streamSet) {
		Iterator itr = streamSet.iterator();
		while (itr.hasNext()) {
			put((BuiltStream)itr.next());
		}
	}
	
	public void put(ArrayList streamList) {
		Iterator itr = streamList.iterator();
		while (itr.hasNext()) {
			put((BuiltStream)itr.next());
		}
	}
	
	public void put(BuiltStream[] streamArray) {
		for (int i=0; i<streamArray.length; ++i) {
			put(streamArray[i]);
		}
	}
	
	public Set distributions() {
		return distributions.keySet();
	}
	
	public Set applications(String distribution) {
		return getDistAppMap(distribution).keySet();
	}
	
	public ArrayList getDataStreams(String distribution, String application) {
		ArrayList streamList = null;
		HashSet builtStreams = getDistAppStreamSet(distribution, application);
		// Always true, since getDistAppStreamSet never returns null; an unknown pair therefore
		// yields an empty list.
		if (builtStreams != null) {
			streamList = new ArrayList();
			BuiltStream stream;
			Iterator itr = builtStreams.iterator();
			while (itr.hasNext()) {
				stream = (BuiltStream) itr.next();
				streamList.add(stream.getStream());
			}
		}
		return streamList;
	}
	
	public long[] getResultIds(String distribution, String application) {
		Tracer tracer = Tracer.getTracer(this, "getResultIds", DMRASConstants.COMP_RESULTSCOLL);
		ArrayList idList = null;
		long[] ids = null;
		HashSet builtStreams = getDistAppStreamSet(distribution, application);
		// Returns null, not an empty array, when the pair has no streams. Example: streams
		// carrying ids {4, 5} and {6} give a three-element array, the stream order set by the
		// HashSet.
		if (builtStreams != null && !builtStreams.isEmpty()) {
			idList = new ArrayList();
			BuiltStream stream;
			Iterator itr = builtStreams.iterator();
			while (itr.hasNext()) { 
				stream = (BuiltStream) itr.next();
				long[] builtStreamIds = stream.getIds();
				for (int i=0; i<builtStreamIds.length;++i) {
					idList.add(new Long(builtStreamIds[i]));
				}
			}
			ids = new long[idList.size()];
			for (int i=0; i<ids.length; ++i) {
				ids[i] = ((Long) idList.get(i)).longValue();
			}
		} else {
			tracer.debug("There are no streams!");
		}
		return ids;
	}
	
	public void clear() {
		distributions.clear();
	}
	
	public boolean isEmpty() {
		// Reports only whether any distribution key exists, so a distribution holding only empty
		// sets still counts as non-empty.
		return distributions.isEmpty();
	}	
}
