package com.syrerio.dms.api;

import java.io.Serializable;

/**
 * Base of the query criteria objects: a QueryItem (one attribute, operator and value) or a
 * QueryCondition (criteria joined by AND or OR). The query code turns them into SQL where
 * clauses; they are also stored serialized in the QUERY_CRITERIA columns.
 */
public abstract class AbstractQuery implements Serializable {

	private static final String copyrightLong = "\n\n(C) Copyright Example Company 2000, 2002\n\n";

	/**
	 * "QUERY_ITEM" or "QUERY_CONDITION", set by the subclass.
	 */
	protected String queryType;

	public AbstractQuery() {
	}

	protected abstract String createQueryCriteria();
}
