/*
 * Abstract base for tables of jobs. It turns job rows into JobNode objects held in data and reads
 * cells from them by attribute name. Subclasses can fetch rows through initializeData or pass rows
 * they already have to commonInit.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.nodes.JobNode;
import com.syrerio.dms.console.nodes.JobsMemberLoader;
import com.syrerio.dms.console.nodes.NodeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class JobTableModel extends SecondaryTableModel
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public JobTableModel()
        throws ConsoleException
    {
    }

    protected void initializeData(ArrayList where, int maxItems)
        throws ConsoleException
    {
        // Gets the rows through the jobs node's member loader, using the where list and maxItems,
        // then builds the nodes.
        JobsMemberLoader loader = (JobsMemberLoader) NodeUtils.getJobs().getMemberLoader();
        ArrayList dmJobs = loader.getJobsData(where, maxItems);
        commonInit(dmJobs);
    }

    protected void commonInit(ArrayList dmJobs)
    {
        // Discards any previous rows; each job map becomes a node built from ConsoleData of type
        // "ConsoleJob", kept in input order.
        data = new ArrayList(dmJobs.size());
        for(int i = 0; i < dmJobs.size(); i++)
        {
            HashMap o = (HashMap) dmJobs.get(i);
            JobNode node = (JobNode)NodeUtils.createNode(new ConsoleData(o,"ConsoleJob"));
            data.add(node);
        }
    }

    public Object getValueAt(int row, int column)
    {
        JobNode job = (JobNode)data.get(row);
        // Column index selects the attribute name, so attributes must list one name per column.
        return job.getAttribute(attributes[column]);
    }
}
