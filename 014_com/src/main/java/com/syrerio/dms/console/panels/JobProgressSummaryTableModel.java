/*
 * Table model for the job progress summary. It wraps each category map in a JobProgressSummaryNode
 * and serves the label and count columns from those nodes. Column index i reads attribute
 * attributes[i], so column 0 shows PROGRESS_SUMMARY_LABEL and column 1 shows
 * PROGRESS_SUMMARY_COUNT.
 */
package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.ConsoleMessageBundleUtils;
import com.syrerio.dms.console.nodes.JobProgressSummaryNode;
import com.syrerio.dms.console.nodes.NodeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class JobProgressSummaryTableModel extends SecondaryTableModel
{
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public JobProgressSummaryTableModel(Long jobID, ArrayList jobSummaries, int maxItems)
        throws ConsoleException
    {
        columnNames = (new String[] {
            ConsoleMessageBundleUtils.getString("currentProgress", "Current Progress"), ConsoleMessageBundleUtils.getString("numDevicesInCategory", "Number of Devices")
        });
        attributes = (new String[] {
            "PROGRESS_SUMMARY_LABEL", "PROGRESS_SUMMARY_COUNT"
        });
        // Column names and attributes are set before the data is loaded, and their order pairs
        // each header with its attribute.
        initializeData(jobID, jobSummaries, maxItems);

    }

    private void initializeData(Long deviceID, ArrayList jobSummaries, int maxItems)
        throws ConsoleException
    {
        // Replaces data with one node per input map, keeping the input order; each map is wrapped
        // as ConsoleData of type "ConsoleJobProgress".
        data = new ArrayList(jobSummaries.size());
        for(int i = 0; i < jobSummaries.size(); i++)
        {
            HashMap map =  (HashMap) jobSummaries.get(i);
            JobProgressSummaryNode node = (JobProgressSummaryNode)NodeUtils.createNode(new ConsoleData(map,"ConsoleJobProgress"));
            data.add(node);
        }
    }

    public Object getValueAt(int row, int column)
    {
        JobProgressSummaryNode jobSummary = (JobProgressSummaryNode)data.get(row);
        return jobSummary.getAttribute(attributes[column]);
    }

    /**
     * Returns the raw category map behind a row by reaching through the node's info object to its
     * ConsoleData.
     */
    public HashMap getNodeData(int row)
    {
        JobProgressSummaryNode jobSummary = (JobProgressSummaryNode) data.get(row);
        return ((ConsoleData)jobSummary.getInfoObject()).getData();
    }

}
