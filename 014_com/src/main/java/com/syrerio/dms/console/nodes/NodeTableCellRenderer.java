package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleConstants;
import com.syrerio.dms.console.ConsoleUtils;
import com.syrerio.dms.console.explorer.JExplorer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * The renderer provides the behavior specific to a
 * given cell-value.  This could include both content
 * and presentation logic.
 */
public class NodeTableCellRenderer
extends JLabel
implements TableCellRenderer {

  private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

   /**
    * One renderer paints every cell, so hasFocus holds the state of the cell most recently
    * configured until paint runs.
    */
   private boolean  hasFocus   = false;
   private JExplorer explorer   = null;

   public
   NodeTableCellRenderer(JExplorer myExplorer) {
      explorer = myExplorer;
   }

  /**
   * The getTableCellRendererComponent method is the API for a
   * TableCellRenderer interface. It gets called for each cell in
   * the table.
   */
  public Component
  getTableCellRendererComponent
    (JTable  table,
     Object  value,
     boolean selected,
     boolean hasFocus,
     int     row,
     int     column)
     {
       // The value must be an ExplorerAdapter.ColumnData; any other type throws
       // ClassCastException.
       ExplorerAdapter.ColumnData data = (ExplorerAdapter.ColumnData)value;
       ExplorerAdapter adapter = data.getAdapter();
       Node node = adapter.getNode();
       this.hasFocus = hasFocus;

       Color selectedBG     = ConsoleConstants.SELECTEDBG;
       Color selectedFG     = ConsoleConstants.SELECTEDFG;
       Color noFocusBG      = ConsoleConstants.NOFOCUSBG;
       Color noFocusFG      = ConsoleConstants.NOFOCUSFG;
       Color notSelectedBG  = table.getBackground();
       Color notSelectedFG  = table.getForeground();

       if (column == 0) {
         setIcon(data.getSmallIcon());
       } else {
         setIcon(null);
       }

       // The selection state is taken from the table's row selection.
       selected = table.isRowSelected(row);
       // Because the row selection replaces the passed flag, every cell in a selected row is
       // coloured alike.
       if (selected) {
            //We have problem when a node is both in the
            //explored branch and in the highlighted branch
            if (aPathIsHighlighted()) {
              // Selected rows use no-focus colours while the highlighted tree path differs from
              // the explored one.
              setBackground(noFocusBG);
              setForeground(noFocusFG);
            } else {
              setBackground(selectedBG);
              setForeground(selectedFG);
            }
       } else {
         setBackground(notSelectedBG);
         setForeground(notSelectedFG);
       }
       if (node instanceof LoadingNode) {
         if (column == 0) setText(node.getLabel()); else setText("");
         setHorizontalAlignment(LEFT);
       } else {
         // For Boolean attributes display an icon instead of the value
         Object attribute = data.getAttribute();
         if (attribute instanceof Boolean) {
            if ( ((Boolean)attribute).booleanValue() ) {
                  // For a true Boolean this icon replaces the column 0 icon. The text is still set
                  // from data.toString() below.
                  setIcon(ConsoleUtils.getIcon(ConsoleUtils.CHECKMARK_LARGE));
                  setHorizontalAlignment(CENTER);
            }
         } else {
           setHorizontalAlignment(LEFT);
         }
         setText(data.toString() );
       }

       // Show the grid in case hidden by a too deep right panel.
       setBorder(BorderFactory.createMatteBorder(0,0,0,1,table.getGridColor()));
       return this;
  }

  /*
   * Return true if the explored path is different than
   * the highlighted path.
   */
  private boolean aPathIsHighlighted() {

          // A null explored path with a non-null highlighted path counts as different.
          TreePath highlighted = explorer.getHighlightedPath();
          TreePath explored = explorer.getExploredPath();

          //If the trees never started the answer is false
          if(highlighted == null) return false;

          if(highlighted.equals(explored)) {
            return false;
          } else {
            return true;
          }
  }

  public void paint(Graphics g) {

    getIcon();

   // JLabel is not opaque by default, so super.paint draws no background and it is filled here.
   // Colours are compared by reference, so only the exact constant objects set above trigger the
   // fill.
   if ((getBackground() == ConsoleConstants.SELECTEDBG)
     || (getBackground() == ConsoleConstants.NOFOCUSBG) ) {
        g.setColor(getBackground());
        g.fillRect(0,0, getWidth(), getHeight());
   }
   super.paint(g);

   //If we have the focus paint a rectangle around the whole
   //cell
    if(hasFocus) {
      g.setColor(Color.black);
      // Width and height minus 1 keep the right and bottom edges inside the cell.
      g.drawRect(0,0, getWidth() - 1, getHeight() - 1);
    }

  }
}
