package com.syrerio.dms.common;

import java.util.HashMap;
import java.util.Vector;

/**
 * TableMap
 *   A data class to maintain a map of tables and column values in those tables.
 */
public class TableMap {

   public final static  String copyright ="\n\n"+ "(C) Copyright IBM Corp 2000, 2002" + "\n\n";

   /**
    * The constructor.
    *
    */
   public TableMap() {
      // tables maps each table name to its own HashMap of column:value pairs; instanceTables only
      // records which names were flagged.
      tables = new HashMap();
      instanceTables = new HashMap();
   }

   /**
    * Adds other table name and column value pair to the hashmap.
    * Marks the table as instance level table if third parameter is set to true.
    * @param tableName       The table name to get information from.
    * @param columnName      The column name to get information from.
    * @param value           The value for the column.
    * @param instanceTable   True if this is an instance table, false otherwise.
    * @return always true
    */
   public boolean add(String tableName, String columnName, String value, boolean instanceTable) {
      // Get HashMap of slot:value pairs indexed by the table name key
      HashMap table = (HashMap)tables.get(tableName);
      // The first column added for a table creates its inner map, so every table stored in tables
      // always has a non-null map.
      if (table == null) {
         // This must be the first time the table has been inserted.
         // Create the HashMap to contain all the slot:value pair.
         table = new HashMap();
         // Now place the table in the global table list.
         tables.put(tableName, table);
      }
      // Adding the same column again replaces the earlier value. A null value is stored as given.
      table.put(columnName, value);


      // The instance flag is only ever set, never cleared, so a later add with false leaves the
      // table marked.
      if (instanceTable)
         // Remember this table specifically as an instance table.
         instanceTables.put(tableName, tableName);

    // There is no failure path, so callers cannot use the result to detect anything.
    return true;
   }

   /**
    * Given a table name, returns whether the table is marked as an instance level table
    * when this hashmap was instantiated.
    * @param tableName   The table name to check.
    * @return boolean    True if this is an instance table, false otherwise.
    */
   public boolean isInstanceTable(String tableName) {
      boolean retVal = false;
      // Each name is stored mapped to itself, so a non-null lookup means the table was flagged.
      if (instanceTables.get(tableName) != null)
         retVal = true;
      return retVal;
   }

   /**
    * Retrieves all the values for the tables given as much as possible.
    *
    * @param tableNames - tables to match on.
    */
   public String[] getValues(String tableNames[]) {
      Vector vUris = new Vector();

      // A null array yields an empty result array, not null.
      if (tableNames != null)
      {
         for (int i=0; i<tableNames.length; i++)
         {
            HashMap slotMap = (HashMap) tables.get(tableNames[i]);
            // Names that were never added are skipped silently.
            if (slotMap != null)
            {
               // Values come out in HashMap order, not insertion order. Duplicates are kept:
               // tables A {x=1} and B {y=1} give two "1" entries, and a name listed twice gives
               // its values twice.
               Object slotKeys[] = slotMap.keySet().toArray();
               for(int j=0; j<slotKeys.length; j++)
               {
                  vUris.addElement(slotMap.get(slotKeys[j]));
               }
            }
         }
      }

      String uris[] = new String[vUris.size()];
      uris = (String[])vUris.toArray(uris);      // automatically copies all values from the vector to the array
      return uris;
   }

   /**
    * Returns all the values from the tableNames hashmap.
    *
    * @return All the values from the tableNames hashmap.
    */
   public String[] getAllValues() {
      Vector vUris = new Vector();

      // No null check is needed here because add never stores a table without its map.
      Object tableKeys[] = tables.keySet().toArray();
      for (int i=0; i<tableKeys.length; i++)
      {
         String tablename = (String) tableKeys[i];
         HashMap slots = (HashMap) tables.get(tablename);
         Object slotKeys[] = slots.keySet().toArray();
         for(int j=0; j<slotKeys.length; j++)
         {
            vUris.addElement(slots.get(slotKeys[j]));
         }
      }

      String uris[] = new String[vUris.size()];
      uris = (String[])vUris.toArray(uris);      // automatically copies all values from the vector to the array
      return uris;
   }


   public HashMap getTable(String tablename) {
      // The caller gets a shallow copy, so changing it does not touch this map. A name never added
      // makes the copy constructor throw NullPointerException.
      return new HashMap((HashMap)tables.get(tablename));
   }

   /**
    * Prints one line per table followed by one indented line per column, in HashMap order.
    */
   public String toString() {

      StringBuffer sb = new StringBuffer();

      Object tableKeys[] = tables.keySet().toArray();
      for (int i=0; i<tableKeys.length; i++)
      {
         String tablename = (String) tableKeys[i];
         sb.append("  Table name = "+tablename+"\n");

         HashMap slotMap = (HashMap) tables.get(tablename);
         if (slotMap != null)
         {
            Object slotKeys[] = slotMap.keySet().toArray();
            for(int j=0; j<slotKeys.length; j++)
            {
               String slotname  =   (String) slotKeys[j];
               String slotvalue =   (String) slotMap.get(slotname);
               sb.append("    Slot name = "+slotname+ " Slot value = "+slotvalue+"\n");
            }
         }
      }
      return sb.toString();
   }

   // ----- Unique class data -----

   protected HashMap tables;             // HashMap (indexed by table name) of HashMaps of slot:value pairs.
   protected HashMap instanceTables;     // HashMap of tables which were explicitly set as instance level tables when created.
}
