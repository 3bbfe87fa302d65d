/*
 * Declares the contract for sorting a JTable through mouse listeners on its header; the three
 * COLUMN_ constants name the ascending, descending and disabled states.
 */
package com.syrerio.dms.common.gui;

import javax.swing.JTable;

public interface Sortable {

   public static final String copyright = 
         "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

   public static final int COLUMN_ASCENDING = 0;
   public static final int COLUMN_DESCENDING = 1;
   public static final int COLUMN_DISABLED = 2;

   public void addMouseListenerToHeaderInTable(JTable table);
   public void removeMouseListenerFromHeaderInTable(JTable table);
   public int getColumnOrder(int column);
   public int getSortedColumnIndex();
   public int getSortDirectionForColumn(int column);
   public void reallocateIndexes();

}
