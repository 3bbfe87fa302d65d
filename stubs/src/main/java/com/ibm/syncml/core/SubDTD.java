// Stand-in for the sub-DTD content type of com.ibm.syncml.core, which no registry serves: content of a PCData that is a nested DTD (MetInf).
package com.ibm.syncml.core;

public interface SubDTD {
    /** Writes the sub-DTD's elements (not an enclosing element) as XML. */
    void toXML(StringBuffer sb);
}
