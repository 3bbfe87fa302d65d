package com.syrerio.dms.api;

/** A query with an optional id, name, description, query string
 * and parsed query.
 */
public class NamedQuery {

	private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

	/**
	 * queryID is 0 until set. Every other field may be null.
	 */
	private long queryID;
	private String queryName;
	private String description;
	/**
	 * query and queryString are set independently, and nothing here keeps them in step.
	 */
	private Query query;
	private String queryString;
	private String connectionQueryCapable;

	/** Sets a query_id for the query. (optional)
	 *
	 * @param query_id
	 */
	public void setQueryID(long query_id) {
		queryID = query_id;
	}
	/** Gets the query id
	 *
	 * @return Id of query
	 */
	public long getQueryID() {
		return queryID;
	}
	/** A name for the query. (optional)
	 *
	 * @param query_name
	 */
	public void setQueryName(String query_name) {
		queryName = query_name;
	}
	/** Gets the query Name ( may return null )
	 *
	 * @return Name of query
	 */
	public String getQueryName() {
		return queryName;
	}
	/** Sets the query string.
	 *
	 * @param query_string
	 */
	public void setQueryString(String query_string) {
		queryString = query_string;
	}
	/**
	 * Gets the query string ( may return null )
	 * @return Query string
	 */
	public String getQueryString() {
		return queryString;

	}
	/**
	 * Sets a description for the query. (optional).
	 * @param description Description of the query
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Gets the query description ( may return null )
	 * @return Description of query
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * Sets the query expression to be run
	 * @param query The query
	 */
	public void setQuery(Query query) {
		this.query = query;
	}
	/** Gets the parsed query ( may return null )
	 *
	 * @return Parsed query
	 */
	public Query getQuery () {
		return query;
	}

	/**
	 * Whether the query may serve as a connection query ("T" or "F").
	 */
	public void setConnectionQueryCapable(String connection_query_capable) {
		this.connectionQueryCapable = connection_query_capable;
	}

	public String getConnectionQueryCapable() {
		return connectionQueryCapable;
	}
	/**
	 * Text representation of query
	 * @return A string containing the query in text format
	 */
	public String toString() {
		// append writes "null" for unset fields and uses the query's own toString.
		StringBuffer stb = new StringBuffer();

		stb.append("NamedQuery: ");
		stb.append(" queryID - ").append(queryID);
		stb.append(" queryName - ").append(queryName);
		stb.append(" description - ").append(description);
		stb.append(" queryString - ").append(queryString);
		stb.append(" query - ").append(query);

		return(stb.toString());
	}
}
