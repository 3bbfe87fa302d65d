/*
 * getAttribute reads each value from the DefaultNodeAttributes base and, for SW_TYPE only,
 * replaces it with SoftwareTypeUtils.getTranslatedSWType of that value. The no-argument
 * constructor also asks SoftwareTypeUtils to load all types, while the one-argument constructor
 * only passes on the defaults it is given.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleException;
import com.syrerio.dms.console.SoftwareTypeUtils;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

/*
 * Used to return the translated version of the SW_TYPE attribute.
 */

public class SoftwareNodeAttributes extends DefaultNodeAttributes {
    private static final String copyrightLong = "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

    public SoftwareNodeAttributes() {
        super(null);
        try {
            // Only the side effect of loading the types matters here; the return value is
            // discarded.
            SoftwareTypeUtils.getAllTypes();
        } catch (ConsoleException ce) {
            // A load failure is logged at debug level and not rethrown, so construction still
            // succeeds.
            DMRASTraceLogger.debug(this, "swTypeLoadError",
                    DMRASConstants.COMP_CONSOLE, "DYM0169E Unable to load software types.");
        } // catch

    } // SoftwareNodeAttributes

    public SoftwareNodeAttributes(NodeAttributes defaults) {
        // Unlike the no-argument constructor, this one does not ask SoftwareTypeUtils to load the
        // types.
        super(defaults);
    } // SoftwareNodeAttributes

    // ---------------------------------------------------------------
    // NAME: getAttribute
    // FUNCTION: returns the value for the specified attribute
    //
    // ---------------------------------------------------------------
    public Object getAttribute(String attrName) {
        Object returnValue;
        Object o = super.getAttribute(attrName);
        // A null attrName passes the base lookup and then throws NullPointerException here.
        if (attrName.equals("SW_TYPE")) {
            // The cast expects SW_TYPE to hold a String, and whatever getTranslatedSWType returns
            // becomes the result.
            String untransSwType = (String) o;
            returnValue = SoftwareTypeUtils.getTranslatedSWType(untransSwType);

        } // if
        else {
            returnValue = o;
        } // else

        return returnValue;
    } // getAttribute
}
