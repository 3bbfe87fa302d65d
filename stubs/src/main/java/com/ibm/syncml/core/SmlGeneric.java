// Stand-in for com.ibm.syncml.core.SmlGeneric, which no registry serves: the item commands Add, Copy, Delete, Exec, Get, Replace.
package com.ibm.syncml.core;

import java.util.Vector;

public class SmlGeneric extends SmlCmd {
    public SmlGeneric(short elementID, PCData cmdID, Vector items) {
        super(elementID, cmdID, items);
    }
}
