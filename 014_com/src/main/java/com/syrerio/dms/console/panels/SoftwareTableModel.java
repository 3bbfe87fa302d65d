package com.syrerio.dms.console.panels;

import com.syrerio.dms.console.ConsoleData;
import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.DMConnection;
import com.syrerio.dms.console.nodes.NodeUtils;
import com.syrerio.dms.console.nodes.SoftwareNode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is an extension of SecondaryTableModel for dealing with lists of software. Each row
 * is a SoftwareNode; column i shows its attribute attributes[i].
 */
public abstract class SoftwareTableModel extends SecondaryTableModel
{
    private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

    public SoftwareTableModel() throws ConsoleException
    {
        super();
    }

    /**
     * Reads at most maxItems software rows with the given attributes that match the where list
     * (WhereList objects), and makes them the rows.
     */
    protected void initializeData(ArrayList attribs, ArrayList where, int maxItems) throws ConsoleException
    {
        ArrayList dmSoftwares = DMConnection.getSoftware(attribs, where, maxItems);
        commonInit(dmSoftwares);
    }

    /**
     * Wraps each software HashMap in a SoftwareNode and stores it as one row, replacing the rows
     * held before.
     */
    protected void commonInit(ArrayList dmSoftwares)
    {
        data = new ArrayList(dmSoftwares.size());
        for (int i = 0; i < dmSoftwares.size(); i++)
        {
            HashMap o = (HashMap) dmSoftwares.get(i);
            SoftwareNode node = (SoftwareNode) NodeUtils.createNode(new ConsoleData(o, "ConsoleSoftware"));
            data.add(node);
        }
    }

    public Object getValueAt(int row, int column)
    {
        SoftwareNode sw = (SoftwareNode) data.get(row);
        return sw.getAttribute(attributes[column]);
    }
}
