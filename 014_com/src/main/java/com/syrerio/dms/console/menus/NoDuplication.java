package com.syrerio.dms.console.menus;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;

/**
 * This class is to avoid duplication of a window that the user is viewing twice. Keeps
 * a static Hashtable containing all currently open windows that may be duplicated and
 * set a close listener on them so that they are removed from the Hashtable when closed.
 * Each table key gets its own Hashtable of windows.
 */
public class NoDuplication 
{
   private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
   
   /**
    * Created lazily by createTable. Not synchronized as a whole: each Hashtable call is atomic,
    * but get-then-create sequences are not.
    */
   private static Hashtable tableOfTables;
   
   /** This private class is used to create listeners that remove Properties 
    * Sheets (or any other kind of windows) from the 
    * static Hashtable when they are closed by the user.
    */
   private static class CloseListener implements WindowListener
   {
      /** the key identifying which table to remove it from
       */
      private Object tableKey;

      /** the key of the Hashtable the window is contained with
       */
      private Object key;

      public CloseListener (Object theTableKey,  Object theKey)
      {
         tableKey = theTableKey;
         key = theKey;
      }

      /**{@inheritDoc}
       */
      public void windowOpened (WindowEvent e)
      {
      }

      /**{@inheritDoc}
       */
      public void windowClosing (WindowEvent e)
      {
      }

      /**{@inheritDoc}
       */
      public void windowClosed (WindowEvent e)
      {
            // Fires only when the window is disposed. A window that is merely hidden stays
            // registered.
            NoDuplication.remove (tableKey, key);
      }

      /**{@inheritDoc}
       */
      public void windowIconified (WindowEvent e)
      {
      }

      /**{@inheritDoc}
       */
      public void windowDeiconified (WindowEvent e)
      {
      }

      /**{@inheritDoc}
       */
      public void windowActivated (WindowEvent e)
      {
      }

      /**{@inheritDoc}
       */
      public void windowDeactivated (WindowEvent e)
      {
      }
   }
   
   /**
    * Replaces any table already stored under tableKey.
    */
   private static Hashtable createTable (Object tableKey)
   {
      if (tableOfTables == null)
         tableOfTables = new Hashtable ();
         
      Hashtable newTable = new Hashtable ();
      tableOfTables.put (tableKey, newTable);
      return newTable;
   }
   
   /**
    * Never returns null. An unknown tableKey gets an empty table, so get returns null rather than
    * failing.
    */
   private static Hashtable getTable (Object tableKey)
   {
      if (tableOfTables == null)
         return createTable (tableKey);
      
      Hashtable table = (Hashtable) tableOfTables.get (tableKey);
      
      if (table == null)
         return createTable (tableKey);
      
      return table;
   }
   
   /**
    * Returns null when nothing is registered. Hashtable throws NullPointerException for a null
    * key.
    */
   public static Object get (Object tableKey, Object key)
   {
      Hashtable table = getTable (tableKey);
      return table.get (key);
   }
   
   /**
    * An existing entry under the same key is overwritten. Each call adds another close listener,
    * even for a window that is already registered.
    */
   public static void put (Object tableKey, Object key, Window value)
   {
      Hashtable table = getTable (tableKey);
      table.put (key, value);
      value.addWindowListener (new CloseListener (tableKey, key));
   }
   
   /**
    * Reached only from CloseListener. An unknown tableKey first creates an empty table.
    */
   private static void remove (Object tableKey, Object key)
   {
      Hashtable table = getTable (tableKey);
      table.remove (key);
   }
}
