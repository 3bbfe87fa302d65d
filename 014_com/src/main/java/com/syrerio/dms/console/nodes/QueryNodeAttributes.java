/*
 * Decorates default node attributes so that VIEW_NAME comes back as display text, while other
 * attributes pass through untouched.
 */
package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.QueryViewTranslationUtils;
import com.syrerio.dms.console.propertysheets.DevicePropertiesLikeQueryView;

public class QueryNodeAttributes extends DefaultNodeAttributes {
    private static final String copyrightLong =
        "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    /**
     * Computed once when the class loads and shared by every instance, this is the text shown for
     * a query that has no VIEW_NAME.
     */
    private static String deviceProperties = new DevicePropertiesLikeQueryView().getTranslated();

    public QueryNodeAttributes() {
        super(null);
    }
    public QueryNodeAttributes(NodeAttributes defaults) {
        super(defaults);
    }

    /**
     * Translates attributes suitably for queries before returning them.
     * @param attrName the name of the attribute to return.
     */
    public Object getAttribute(String attrName) {
        Object o = super.getAttribute(attrName);
        Object returnValue = null;

        // A null view falls back to the shared device-properties text. A non-null value must be a
        // String and is translated by QueryViewTranslationUtils.
        if (attrName.equals("VIEW_NAME")) {
            if (o == null) {
                returnValue = deviceProperties;
            } else {
                returnValue = QueryViewTranslationUtils.getTranslatedQueryView((String)o);
            }
        } else {
            returnValue = o;
        }
        return returnValue;
    }

}
