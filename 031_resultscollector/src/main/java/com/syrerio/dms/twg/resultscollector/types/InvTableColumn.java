package com.syrerio.dms.twg.resultscollector.types;

import com.syrerio.dms.common.DBConstants;
import com.syrerio.dms.dmapi.DMAPIConstants;

import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Represents an inventory column table metadata and all related activities on it.
 *
 * @see com.syrerio.dms.twg.resultscollector.types.InvTable#InvTableColumn
 * @see com.syrerio.dms.twg.resultscollector.types.InvTableRow#InvTableRow
 */
public class InvTableColumn
    implements DMAPIConstants, DBConstants, Cloneable{

    public static final String COPYRIGHT="\n\nLicensed Materials - Property of Example Vendor \n<Leonardo program number> \n(C)Copyright Example Vendor 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    public static final String LONG_TYPE = "LONG";
    public static final String DATE_TYPE = "DATE";
    public static final String STRING_TYPE = "STRING";

    private String colName;
    private String colOrigName;
    private String colType;
    private int colSize;
    private boolean isColPrimary;
    private boolean isColNull;

    private static final String COL_KEYS_SUBSTITUTION_FILE = "colKeysSubstitution";
    private static PropertyResourceBundle colKeysSubst = null;

    static{

        // Loaded once for the class. A missing inventory/colKeysSubstitution bundle fails class
        // initialization, and then no InvTableColumn can be created.
        StringBuffer aBuffer = new StringBuffer();
        aBuffer.append("inventory");
        aBuffer.append("/").append(COL_KEYS_SUBSTITUTION_FILE);
        colKeysSubst = (PropertyResourceBundle)ResourceBundle.getBundle(aBuffer.toString());
    }

    /**
     * Unlike the map constructor, this keeps the name as given, with no substitution.
     */
    public InvTableColumn(String aName, String aType, int aSize, boolean aIsPrimary, boolean aIsNull){
        colOrigName = aName;
        colName = aName;
        colType = convertType(aType);
        colSize = aSize;
        isColPrimary = aIsPrimary;
        isColNull = aIsNull;
    }

    public InvTableColumn(HashMap aColumnMap){

      // The map is expected to contain the keys COLUMN_NAME, DATA_TYPE_NAME,
      // MAX_SIZE, IS_NULLABLE and PRIMARY_KEY.

      colOrigName = (String)aColumnMap.get("COLUMN_NAME");
      // getName returns this substituted name. getOrigName keeps the name used as the key when
      // InvTableRow reads row values.
      colName = manageColName(colOrigName);
      colType = convertType((String)aColumnMap.get("DATA_TYPE_NAME"));
      // MAX_SIZE must be an Integer and IS_NULLABLE a non-null String. PRIMARY_KEY is read only
      // when the name is not COMPUTER_SYS_ID.
      colSize = ((Integer)aColumnMap.get("MAX_SIZE")).intValue();
      isColNull = ((String)aColumnMap.get("IS_NULLABLE")).trim().toUpperCase().indexOf("T") >= 0? true : false;

      // The check uses the substituted name, so a column mapped to COMPUTER_SYS_ID is also
      // primary.
      if(colName.equals("COMPUTER_SYS_ID")){ // the computer system id column is always primary
         isColPrimary = true;
      }
      else{
         // Only the exact, case-sensitive "TRUE" marks a primary key.
         isColPrimary = ((String)aColumnMap.get("PRIMARY_KEY")).equals("TRUE");
      }
    }

    /**
     * Returns the inventory column tag DMTag attributes to be used with DMTWG API.
     */
    public HashMap getTagAttributes(){
       // size is added only for STRING columns. It is the full colSize, without the 64 cap that
       // getSize applies.
       HashMap tagAttributesHash = new HashMap();
       tagAttributesHash.put("name", colName);
       tagAttributesHash.put("type", colType);
       tagAttributesHash.put("is_primary", isColPrimary == true? "Y":"N");
       if(colType.equals(STRING_TYPE)){
         tagAttributesHash.put("size", new Integer(colSize));
       }

       return tagAttributesHash;
    }

    /**
     * Retrieves the inventory column name.
     * @return the inventory column name.
     */
    public String getName(){
        return colName;
    }

   /**
    * Retrieves the original inventory column name
    * (used for construction of select statements against the db).
    * @return The original inventory column name
    */
   public String getOrigName(){
        return colOrigName;
   }


    /**
     * Retrieves the column size, capped at 64.
     * @return the column size.
     */
    public int getSize(){
           // For example, a size of 255 gives 64 and 32 stays 32.
           int roundedColSize = colSize >= 64 ? 64 : colSize;
           return roundedColSize;
    }

    /**
     * Retrieves the data type related to the inventory column. STRING_TYPE will be retrived
     * for conveniency by default.
     * @return the data type related to the inventory column.
     */
    public String getType(){
           return colType;
    }

    /**
     * Returns the column type as a defined type for the DMAPI API.
     * @param colType the data type as retrieved from the DB
     * @return the DMAPI data type
     */
    private String convertType(String colType){
        // The match is exact and case-sensitive. Any unlisted name, including null or lowercase,
        // becomes STRING, and the binary types map to LONG.
        String DMAPIType = "";
        String[] numericTypes = {"INTEGER", "LONG", "DOUBLE", "BIT", "TINYINT", "DECIMAL", "SMALLINT", "FLOAT", "REAL", "NUMERIC", "BIGINT", "BINARY", "VARBINARY", "LONGVARBINARY"};
        String[] dateTypes = {"DATE", "TIME", "TIMESTAMP"};
        if (isIncluded(numericTypes, colType)){
            DMAPIType = LONG_TYPE;
        } else if (isIncluded(dateTypes, colType)) {
            DMAPIType = DATE_TYPE;
        } else {
            DMAPIType = STRING_TYPE;
        }
        return DMAPIType;
    }

    /**
     * Checks if it is included a data type in the array list of supported data types.
     * @param set the set of supported data types
     * @param colType the data type
     * @return true if it is included; false otherwise
     */
    private boolean isIncluded(String[] set, String colType){
        boolean found = false;
        int len = set.length;
        int i = 0;
        while (found == false && i < len){
            if (set[i].equals(colType)){
               found = true;
            }
            i++;
        }
        return found;
    }

    /**
     * Maps the original column name to a substitute name, if one is configured.
     * @param colOrigName the original column name
     * in the table
     */
    private String manageColName(String colOrigName){
        // A name without an entry in the substitution bundle keeps its original value.
        String aColName = "";

        try{
           aColName = colKeysSubst.getString(colOrigName);
        }
        catch(MissingResourceException mre){
            aColName = colOrigName;
        }

        return aColName;
    }

    /**
     * Sets the column name.
     * @param colName the column name.
     */
    public void setName(String colName){
        this.colName = colName;
    }

    /**
     * Sets the column type.
     * @param colType the column type.
     */
    public void setType(String colType){
        this.colType = colType;
    }

    /**
     * Exposes protected method clone of Object from which IvTableColumn inherits
     * @return a cloned object.
     */
    public Object clone(){

        // This is a shallow copy. All fields are strings or primitives, so the setters on a copy
        // leave the original unchanged. The class implements Cloneable, so the catch never runs
        // and the result is never null.
        Object result = null;
        try{
           result = super.clone();
        }
        catch(CloneNotSupportedException clne){}

        return result;
    }
    /**
     * Sets the colSize value.
     * @param colSize The colSize value to set
     */
    public void setSize(int colSize) {
        this.colSize = colSize;
    }
}
