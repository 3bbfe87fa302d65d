/*
 * Callback whose execute method receives a Node to act on.
 */
package com.syrerio.dms.console.nodes;

public interface NodeIterator
{
    public static final String copyrightLong = "\n\n(C) Copyright Example Works 2000, 2002\n\n";

    public void execute(Node nd);
}
