package com.syrerio.dms.console.filters;

import java.util.ArrayList;

/**
 * Common interface implemented by each component that can be shown inside <code>FilterPanel</code>.
 */
public interface FilterPanelComponent {

    /** Value of the copyright. */
    static final String copyrightLong = "\n\n(C) Copyright Sample Company 2000, 2002\n\n";

    /**
     * Saves the current values of the component.
     */
    void saveValues();

    /**
     * Restores the saved values.
     */
    void restoreValues();

    /**
     * Checks the validity of the values.
     * 
     * @return <code>true</code> if valid; <code>false</code> if not.
     */
    boolean getValid();

    /**
     * Checks to see if the active flag is set.
     * 
     * @return A boolean indicating whether the active flag is set.
     */
    boolean getActive();

    /**
     * Resets this component to its defaults.
     */
    void reset();

    /**
     * Enables or disables this component.
     * 
     * @param enableMe
     *            <code>true</code> to enable, <code>false</code> to disable.
     */
    void setEnabled(boolean enableMe);

    /**
     * Gets the field name.
     * 
     * @return The name of the field.
     */
    String getFieldName();

    /**
     * Gets an ArrayList of all WhereList objects for this component.
     * 
     * @return All WhereList objects for the component.
     */
    ArrayList getWhereList();

    /**
     * Gets a label IF the user hit "Enter criteria".
     * 
     * @return a label if the use hit "Enter criteria".
     */
    String getFilterLabel();
}
