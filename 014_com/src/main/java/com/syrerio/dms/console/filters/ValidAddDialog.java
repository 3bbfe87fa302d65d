package com.syrerio.dms.console.filters;

/**
 * Add dialog. ValidAddDialogs must provide the getNewElement() method.
 */

public interface ValidAddDialog
{
    String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";
    public void setVisible(boolean val);

    /**
     * Every add dialog must supply the element the user entered.
     */
    public Object getNewElement();
}
