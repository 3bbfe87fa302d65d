/*
 * Describes one inventory table by name and type and keeps two separate lookups keyed by name:
 * column definitions and job type definitions. Each set has its own accessors that pass straight
 * through to its HashMap, so lookup, replacement and removal follow HashMap rules, including null
 * for an absent name.
 */
package com.syrerio.dms.dmserver;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * InventoryTableDef holds the column definitions and job type definitions
 * of a single inventory table
 * 
 */
public class InventoryTableDef implements Cloneable, Serializable {

	private static final String copyright = "\n" + "\n" + "(C) Copyright Sample Vendor 2000, 2002\n" + "\n";

	/*
     * name of table 
     */
    private String tableName;
    
    /*
     * table type 
     */
    private String tableType;
    
    /*
     * column definitions in a HashMap, key is columnName 
     */
    private HashMap columnDefs = new HashMap();
    
    /*
     * job type definitions in a HashMap, key is jobtypeName 
     */
    private HashMap jobtypeDefs = new HashMap();

    
    /**
     * Both maps start empty; columns and job types are added afterward through put and putJobType.
     */
    public InventoryTableDef(String table, String type) {
        tableName = table;
        tableType = type;
    }
    
    public String getTableName() {
        return this.tableName;
    }
    
    public String getTableType() {
        return this.tableType;
    }

    /**
     * Returns null both when the name is absent and when it was stored with a null value; use
     * containsKey to tell the two apart.
     */
    public InventoryColumnDef get( String columnName ) {
        return (InventoryColumnDef) columnDefs.get( columnName );
    }

    /**
     * The iterator is a live view of the map: changing the map other than through the iterator
     * while walking it makes the next step throw ConcurrentModificationException.
     */
    public Iterator getAllKeys() {
        return columnDefs.keySet().iterator();
    }

    public Iterator getAllValues() {
        return columnDefs.values().iterator();
    }


    /**
     * Returns the definition previously stored under the name, or null if there was none, so a
     * duplicate name silently replaces the earlier entry.
     */
    public InventoryColumnDef put( String columnName, InventoryColumnDef value ) {
        return (InventoryColumnDef) columnDefs.put( columnName, value );
    }

    public InventoryColumnDef remove( String columnName ) {
        return (InventoryColumnDef) columnDefs.remove( columnName );
    }

    public boolean containsKey( String columnName ) {
        return columnDefs.containsKey( columnName );
    }

    public int size() {
        return columnDefs.size();
    }

    /**
     * Shows only the columns in HashMap's format, for example "T : {A=...}"; job types are shown
     * by toStringJobType instead.
     */
    public String toString() {
        return new StringBuffer().append( tableName )
                                 .append( " : " )
                                 .append( columnDefs )
                                 .toString();
    }
    
    public InventoryJobTypeDef getJobType( String jobtypeName ) {
        return (InventoryJobTypeDef) jobtypeDefs.get( jobtypeName );
    }
    
    public InventoryJobTypeDef putJobType( String jobtypeName, InventoryJobTypeDef value ) {
        return (InventoryJobTypeDef) jobtypeDefs.put( jobtypeName, value );
    }

    public Iterator getAllJobTypeKeys() {
        return jobtypeDefs.keySet().iterator();
    }

    public Iterator getAllJobTypeValues() {
        return jobtypeDefs.values().iterator();
    }

    public InventoryJobTypeDef removeJobType( String jobtypeName ) {
        return (InventoryJobTypeDef) jobtypeDefs.remove( jobtypeName );
    }

    public boolean containsJobTypeKey( String jobtypeName ) {
        return jobtypeDefs.containsKey( jobtypeName );
    }

    public int sizeJobType() {
        return jobtypeDefs.size();
    }

    public String toStringJobType() {
        return new StringBuffer().append( tableName )
                                 .append( " : " )
                                 .append( jobtypeDefs )
                                 .toString();
    }
    
}
