package com.syrerio.dms.twg.resultscollector.types;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Represents an inventory table row and all related activities on it.
 *
 * @see com.syrerio.dms.twg.resultscollector.types.InvTable#InvTableRow
 * @see com.syrerio.dms.twg.resultscollector.types.InvTableColumn#InvTableColumn
 */
public class InvTableRow {

    public static final String COPYRIGHT="\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private InvTableColumn[] tableCols;
    private ArrayList valArray = new ArrayList();
    private ArrayList colNameArray = new ArrayList();
    private ArrayList colArray = new ArrayList();

   /**
    * Constructor
    *
    * @param aRow       The HashMap containing the Row info
    * @param theCols    The InvTableColumn object describing the column
    *					info of this Row
    * @param deviceClassName
    * @param deviceName
    *
    */
    public InvTableRow(HashMap aRow, InvTableColumn[] theCols, String deviceClassName, String deviceName){
        // Fills three parallel lists that share one index: value, name and column. For columns
        // DEVICE_ID, A, B with class "C" and name "n", the names are COMPUTER_SYS_ID, A, B and the
        // values "C:n", a, b. The row's own DEVICE_ID value is dropped.
        tableCols = theCols;
        for(int i=0; i<theCols.length; ++i){
            String currentColName = theCols[i].getName();
            // The row map is keyed by the original column name, not the substituted one.
            Object currentVal = aRow.get(theCols[i].getOrigName());
            // The DEVICE_ID column is replaced at first position by a COMPUTER_SYS_ID
            // column holding "deviceClassName:deviceName".
            if(currentColName.equals("DEVICE_ID")){
                StringBuffer computerSysId = new StringBuffer();
                computerSysId.append(deviceClassName).append(":").append(deviceName);
                valArray.add(0, computerSysId.toString());
                colNameArray.add(0,"COMPUTER_SYS_ID");
                // The clone keeps the shared column in the table's array named DEVICE_ID. Size 64
                // matches the cut that getValue(int) applies to strings.
                InvTableColumn clonedTableCols = (InvTableColumn)getColumn(currentColName).clone();
                clonedTableCols.setName("COMPUTER_SYS_ID");
                clonedTableCols.setSize(64);
                clonedTableCols.setType(InvTableColumn.STRING_TYPE);
                colArray.add(0, clonedTableCols);
            }
            else{
               valArray.add(currentVal);
               colNameArray.add(this.getColumn(currentColName).getName());
               colArray.add(this.getColumn(currentColName));
            }
        }
    }

    /**
     * Retrieves the InvTableColumn name
     *
     * @param i     The position into the InvTableRow
     *
     * @return The column name
     */
    public String getColName(int i){
        return (String)colNameArray.get(i);
    }


    /**
     * Returns the current InvTableColumn array.
     * @return the current InvTableColumn array.
     */
    public InvTableColumn[] getColArray(){

        // Returns a new array on each call.
        return (InvTableColumn[])colArray.toArray(new InvTableColumn[colArray.size()]);
    }

    /**
     * Retrieves the value stored in a specific table column.
     *
     * @param aColName      The column name from which getting the value
     *
     * @return The Object corresponding to the value found
     */
    public Object getValue(String aColName){
        // An unknown name gives index -1, so get throws IndexOutOfBoundsException.
        int i = colNameArray.indexOf(aColName);
        return valArray.get(i);
    }

    /**
     * Retrieves the value to be converted in a DMTagColumn.
     *
     * @return The Object corresponding to the value found
     */
    public Object getValue(int i){
        // Empty strings become null. Strings of 64 characters or more are cut to 64, so 70
        // characters give the first 64. Other types are returned unchanged.
        Object result = valArray.get(i);
        if(result != null && result instanceof String )
            if(((String)result).length()==0)
              result = null;
            else
                if(((String)result).length() >= 64)
                    result = ((String)result).substring(0, 64);

        return result;
    }

     /**
      * Returns the number of elements contained is this instance.
      * @return the number of elements contained is this instance.
      */
     public int size(){
       return valArray.size();
     }

    /**
     * Check if an inventory column name is contained in the current InvRowTable.
     * @param columnName the inventory column name
     * @return true, if it is contain; false otherwise.
     */
    public boolean contains(String columnName){
        // Searches the table's columns, not the row's names. The result is true for "DEVICE_ID"
        // and false for "COMPUTER_SYS_ID", even though getColName(0) may return the latter.
        return getColumn(columnName) != null;
    }

    /**
     * Retrieve a specific inventory column.
     * @param columnName the inventory column name.
     * @return the inventory column; null if its name does not exist.
     */
    public InvTableColumn getColumn(String columnName){
        int len = tableCols.length;
        InvTableColumn result = null;
        int i = 0;
        while((result == null) && (i < len)){
           if(tableCols[i].getName().equals(columnName))
              result = tableCols[i];
           i++;
        }

        return result;
    }
}
