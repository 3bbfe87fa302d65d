/*
 * Represents one connection record as a tree leaf. It holds the ConsoleData given to it, loads no
 * members, and exposes its attributes through ConnectionInfoNodeAttributes so the connection type
 * is shown translated.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleData;

/**
 * A specific Node for a connection info
 */

public class ConnectionInfoNode extends DMSNode
{
        static String[] deviceAttributes  = new String[] 
        {
        };
    private static final String copyrightLong = "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";
    /**
     * Constructor
     */
    public ConnectionInfoNode(ConsoleData device)
    {
        super(device);
        myMemberLoader = new LeafNodeMemberLoader(this);
    }

        protected NodeAttributes constructNodeAttributes()
        {
                return new ConnectionInfoNodeAttributes(super.constructNodeAttributes());
        }

        /**
         * Always null, because this node never has members.
         */
        public Node constructMemberNode(Object deviceInfo)
        {
                return null;
        }
    
        public boolean isChildNode(Node node)
        {
                return false;
        }

    public boolean isRowNode(Node node)
    {
        return false;
    }
}
