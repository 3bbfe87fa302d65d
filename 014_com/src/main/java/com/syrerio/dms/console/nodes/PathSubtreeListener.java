package com.syrerio.dms.console.nodes;

import javax.swing.tree.TreePath;

/**
 * Can be called from inside ensurePathSubtreesLoaded, before it returns. It receives the same
 * array that was passed in.
 */
public interface PathSubtreeListener {
    public String copyrightLong =
        "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    /**
     * Indicates that subtrees for all of the paths in the paths have been loaded
     * @param paths the list of paths passed in
     */
    public void pathSubtreesLoaded(TreePath[] paths);
}
