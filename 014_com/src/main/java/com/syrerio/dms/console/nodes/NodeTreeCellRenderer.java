package com.syrerio.dms.console.nodes;

import com.syrerio.dms.console.ConsoleConstants;
import com.syrerio.dms.console.explorer.JExplorer;
import com.syrerio.dms.console.menus.ActionEnablementLookup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Provide specific content for the tree based
 * on the type of node.
 */


public class NodeTreeCellRenderer
extends JLabel
implements TreeCellRenderer {

  private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

  private JExplorer explorer = null;
  /**
   * False when this node is selected but another node is highlighted. In that case paint outlines
   * the cell instead of filling it.
   */
  private boolean fill;
  /** Indicates that this node has the focus.  Useful for drawing. */
  private boolean hasFocus  = false;

  public
  NodeTreeCellRenderer(JExplorer myExplorer) {
    explorer = myExplorer;
  }

  public Component
  getTreeCellRendererComponent(
    JTree tree,
    Object value,
    boolean selected,
    boolean expanded,
    boolean leaf,
    int row,
    boolean         hasFocus)
  {
    // The value must be an ExplorerAdapter; any other type throws ClassCastException.
    ExplorerAdapter adapter = (ExplorerAdapter)value;
    this.hasFocus = hasFocus;

    Color selectedBG     = ConsoleConstants.SELECTEDBG;
    Color selectedFG     = ConsoleConstants.SELECTEDFG;
    Color noFocusBG      = ConsoleConstants.NOFOCUSBG;
    Color noFocusFG      = ConsoleConstants.NOFOCUSFG;
    Color notSelectedBG  = tree.getBackground();
    Color notSelectedFG  = tree.getForeground();

      String stringValue = tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
      setText(stringValue);
      setToolTipText(stringValue);
      setIcon(adapter.getSmallIcon());

      fill = true;
      if (selected) {
        // A selected node loses the selection colours while a different node is the highlighted
        // path.
        if (anotherIsTheHighlightedPath(value)) {
          fill = false;
          setBackground(notSelectedBG);
          setForeground(notSelectedFG);
        } else
            if (isSelectedPath(value)) {
              setBackground(selectedBG);
              setForeground(selectedFG);
            } else {
              setBackground(noFocusBG);
              setForeground(noFocusFG);
            }
      } else
          if (isHighlightedPath(value)) {
            setBackground(selectedBG);
            setForeground(selectedFG);
          } else {
            setBackground(notSelectedBG);
            setForeground(notSelectedFG);
          }

    return this;
  }

  /*
   * Return true if the value is different than
   * the highlighted path.
   */
  private boolean anotherIsTheHighlightedPath(Object value) {

    TreePath path = explorer.getHighlightedPath();

    //If the trees never started the answer is false
    if(path == null) return false;

    // Nodes are compared by reference, not by equals.
    if(value == path.getLastPathComponent()) {
      return false;
    } else {
      return true;
    }
  }


  /**
  * return true if it is the highlighted path
  */
  private boolean isHighlightedPath(Object value) {

  TreePath path = explorer.getHighlightedPath();

    //If the trees never started the answer is false
  if(path == null) {
    return false;
  }

    if(value == path.getLastPathComponent()) {
      return true;
    } else {
      return false;
    }

  }

  /**
  * return true if it is the selected path
  */
  private boolean isSelectedPath(Object value) {

    TreePath[] paths = explorer.getSelectionPaths();

    // We just check when number of paths is 1
    if (ActionEnablementLookup.getNumberOfPaths(paths) != 1) {
       return false;
    } else {
       // Only a selection of exactly one path counts as the selected path.
       TreePath path = paths[0];
       if (path != null && value == path.getLastPathComponent()) {
          return true;
       } else {
         return false;
       }
    }
  }




  public void paint(Graphics g) {
   // JLabel is not opaque by default, so the background is filled here. Only the exact constant
   // colour objects, compared by reference, trigger the fill.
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
      g.drawRect(0,0, getWidth() - 1, getHeight() - 1);
    }

    // Drawn after the focus rectangle, so the NOFOCUSBG outline covers the black one. The label is
    // then painted again on top of the outline.
    if(fill == false) {
      g.setColor(ConsoleConstants.NOFOCUSBG);
      g.drawRect(0,0, getWidth() - 1, getHeight() - 1);
      super.paint(g);
    }

  }

}
