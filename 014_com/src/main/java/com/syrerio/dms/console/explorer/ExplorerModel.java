package com.syrerio.dms.console.explorer;

import javax.swing.tree.TreeModel;

/**
 * TreeModel adapter to show a Tree as a Table.
 *
 * This interface defines what is needed by Explorer to show
 * a Tree as a table structure.
 *
 * See DefaultExplorerModel for a standard implementation of
 * how to do this.
 *
 * @see DefaultExplorerModel
 * @see ExplorerNode
 */
public interface ExplorerModel
extends TreeModel
{
    /**
     * Interface fields are implicitly public static final, so every implementing model inherits
     * this constant.
     */
    String copyrightLong = "\n\n" + "(C) Copyright IBM Corp 2000, 2002\n\n";

    /**
     * Retrieves the table model that shows the
     * contents of this node.
     * @param node the node to convert to a table model
     * @return model the node's table model
     */
    public ExplorerTableModel getTableModelForNode( Object node );

}
