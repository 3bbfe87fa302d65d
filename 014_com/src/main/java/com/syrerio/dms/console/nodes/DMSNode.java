package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleData;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Base for nodes whose info object is a ConsoleData; their attributes are built from its data map.
 */
public abstract class DMSNode extends Node
{
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    public DMSNode(Object aResource)
    {
        super(aResource);
    }
    
    /**
     * Get the name attribute of this Node.  It is used whenever
     * the toString() method is called for this Node.
     */
    public String getName()
    {
        // Throws NullPointerException when no info object is set.
        return getInfoObject().toString();
    }

    /**
     * Override is necessary to wipe out data in the DefaultNodeAttributes cache
     */
    public void setInfoObject(Object newInfoObject)
    {
        super.setInfoObject(newInfoObject);
        setAttributes(null);
    }

    public void setResource(Object newResource)
    {
        // Goes through setInfoObject so the attribute cache is cleared as well.
        setInfoObject(newResource);
    }

    protected NodeAttributes constructNodeAttributes()
    {
        // The info object must be ConsoleData, else ClassCastException. Its values are looked up
        // first, with the inherited attributes as defaults.
        return new DefaultNodeAttributes(super.constructNodeAttributes(), ((ConsoleData)getInfoObject()).getData());
    }

    /**
     * Indicates whether this node can be deleted using the standard deletion
     * mechanism that requires node.delete() to succeed or fail. 
     *
     * @return       True if delete can be called to delete the object, false otherwise.
     */
    public boolean isDeletable()
    {
        // if we've ever tried to load members, the node is deletable only when it has no rows,
        // else, we won't know whether we have members without trying to load them
        if (myMemberLoader.getMemberLoadAttempted())
        {
            return (getRowCount() == 0);
        }
        else
        {
            try
            {
                // Called only for its possible exception; a failure reading the info object also
                // refuses deletion.
                getInfoObject();

                // we've never attempted to load members before so we don't know what if
                // anything exists below us so we will refuse to be deleted
                return false;
            }
            catch (Exception e)
            {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                pw.flush();
                return false;
            }
        }
    }
}
