package com.syrerio.dms.dmserver;

/**
 * Converts the stored value of a job or device parameter into the text the console
 * shows for it (the display view converter class of the parameter).
 */
public interface ParmConverterInterface {

    /**
     * @param parmID the ID of the parameter
     * @param value the stored value, may be null
     * @return the value to show
     */
    public String getConvertedValue(String parmID, String value);
}
