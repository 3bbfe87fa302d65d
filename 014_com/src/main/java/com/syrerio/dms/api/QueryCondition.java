package com.syrerio.dms.api;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Joins a list of AbstractQuery criteria, leaf or nested, with a single AND or OR.
 */
public class QueryCondition extends AbstractQuery implements Serializable 
{
    private static final String copyrightLong = "\n\n(C) Copyright Example Company 2000, 2002\n\n";
	
    private String condition = "AND";
    private ArrayList criteriaList;
    
    public QueryCondition()
    {
    	super();

        criteriaList = new ArrayList ();
        queryType = "QUERY_CONDITION";
    }

    /**
     * this method adds the specified criteria to the criteria list.
     * @param criteria to be added
     */
    public void addCriteria(AbstractQuery criteria)
    {
        // Null criteria are dropped, so this method never adds a null entry.
        if (criteria != null)
		{
        	criteriaList.add (criteria);
		}
    }
    
    /**
     * Replaces the criteriaList with the passed in criteriaList
     * @param criteriaList
     */
    public void replaceCriteria (ArrayList criteriaList)
    {
        // The caller's list is adopted as is, not copied, so later changes to it show here. Null
        // is ignored.
        if (criteriaList != null)
		{
			this.criteriaList = criteriaList;
		}
    }
    
    /**
     * Replaces the criteria at the given index with the passed in criteria
     * @param criteria
     * @param index
     */
    public void replaceCriteria(AbstractQuery criteria, int index)
    {
		// An out-of-range index is ignored without error. Unlike addCriteria, a null criteria is
		// stored here.
		if (this.criteriaList != null && index >= 0 && criteriaList.size () > index)
		{
			this.criteriaList.set (index, criteria);
		}
    }

    /**
     * this method sets the join condition for queries
     * @param condition
     */
    public void setCondition(String condition)
    {
        // Only the exact strings "AND" and "OR" are accepted. Anything else, including lower case,
        // keeps the current value.
        if (condition != null && (condition.equals ("AND") || 
								  condition.equals ("OR")))
        {
            this.condition = condition;
        }
    }
    
    /**
     * this method returns the join condition used in queries
     * @return the join condition
     **/
    public String getCondition()
    {
        return this.condition;
    }

    /**
     * This method returns the list of criteria.
     *
     * @return ArrayList of criteria objects
     */
    public ArrayList listCriteria()
    {
    	// Returns the live list, not a copy.
    	return this.criteriaList;
    }
    
	protected String createQueryCriteria()
	{
		return null;
	}
}
