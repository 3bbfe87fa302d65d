package com.syrerio.dms.common.gui;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * This class represents a simple component pair in which the bottom component is
 * indented beneath the top component by a specified width.
 **/
public class IndentedComponentPair extends JPanel
{
  private final static String copyright = "\n\n" + "(C) Copyright Sample Vendor 2000, 2002\n\n";

  /**
   * This is the default width in pixels by which the bottom component is indented.
   **/
  public final static int DEFAULT_INDENT_WIDTH = 20;

  /**
   * This constructor sets the component's x and y alignment to 0,0 and sets its layout to a
   * BoxLayout in the y orientation.  It then adds the top component without making changes to it.
   * It then creates an internal container and makes its x and y alignment equal to 0,0 as well.
   * It then makes its layout a BoxLayout in the x orientation.  It adds a horizontal
   * strut of DEFAULT_INDENT_WIDTH pixels in width so that it forces the indent.
   * It finally adds the bottom component to this strutted component.  The strutted component is
   * then added to this component.
   * @param top The top Component of the pair
   * @param bottom The bottom Component of the pair
   **/
  public IndentedComponentPair(Component top,Component bottom)
  {
    this(top,bottom,DEFAULT_INDENT_WIDTH);
  }

  /**
   * This constructor sets the component's x and y alignment to 0,0 and sets its layout to a
   * BoxLayout in the y orientation.  It then adds the top component without making changes to it.
   * It then creates an internal container and makes its x and y alignment equal to 0,0 as well.
   * It then makes its layout a BoxLayout in the x orientation.  It adds a horizontal
   * strut of indentWidth pixels in width so that it forces the indent.
   * It finally adds the bottom component to this strutted component.  The strutted component is
   * then added to this component.
   * @param top The top Component of the pair
   * @param bottom The bottom Component of the pair
   * @param indentWidth The width in pixels of left indent for the bottom component
   **/
  public IndentedComponentPair(Component top,Component bottom,int indentWidth)
  {
    // BoxLayout lines children up by their alignment values. Zero on both axes pins this pair, and
    // the inner row, to the left and top edges so that the pair lines up with its siblings.
    setAlignmentY(0F); //MUST HAVE TO BE INSERTED INTO COMTAINER
    setAlignmentX(0F); //THESE TWO LINES
    // The top component and the indented row are stacked vertically.
    setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
    add(top);
    JPanel alignmentPanel = new JPanel();
    alignmentPanel.setAlignmentY(0F); //MUST HAVE TO BE INSERTED INTO COMTAINER
    alignmentPanel.setAlignmentX(0F); //THESE TWO LINES
    alignmentPanel.setLayout(new BoxLayout(alignmentPanel,BoxLayout.X_AXIS));
    // The fixed-width strut pushes the bottom component right by indentWidth pixels, which is 20
    // by default.
    alignmentPanel.add(Box.createHorizontalStrut(indentWidth)); //helpful trick
    alignmentPanel.add(bottom);
    add(alignmentPanel);
  }

  /**
   * Helper routine to set the x and y alignment to 0
   * @param comp The JComponent to straighten out
   **/
  public static void setAlignmentAndSize(JComponent comp)
  {
    // Only the alignment is set; the size of the component is left unchanged.
    comp.setAlignmentX(0F); // place to Left and Top
    comp.setAlignmentY(0F);
  };
}
