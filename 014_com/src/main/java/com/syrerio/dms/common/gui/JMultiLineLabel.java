package com.syrerio.dms.common.gui;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * JMultiLineLabel is a multi-line JLabel which is really JTextArea.
 * It automatically sets the font and colors to the default JLabel values.
 */
public class JMultiLineLabel extends JTextArea
{
  private static final String copyright = "\n\n"
      + "(C) Copyright Sample Vendor 2000, 2002\n\n";

  /**
   * Creates a label with the given size and colors.
   */
  public JMultiLineLabel(String text, int rows, int cols, Color fg, Color bg)
  {
    this(text, rows, cols);
    setLabelColors(fg, bg);
    // A throwaway JLabel supplies the look-and-feel's default label font. It is set again here
    // because the delegated constructor's font would otherwise stand.
    JLabel dummy = new JLabel("dummy");
    this.setFont(dummy.getFont());
  }

  /**
   * Creates a label with the given size and default colors.
   */
  public JMultiLineLabel(String text, int rows, int cols)
  {
    super(text, rows, cols);
    // The default label colors and font are read from a throwaway JLabel.
    JLabel dummy = new JLabel("dummy");
    setLabelColors(dummy.getForeground(), dummy.getBackground());
    this.setFont(dummy.getFont());
    makeIntoLabel(text);
  }

  /**
   * Creates a label with the given colors.
   */
  public JMultiLineLabel(String text, Color fg, Color bg)
  {
    this(text, 4, 40);
    setLabelColors(fg, bg);
  }

  /**
   * Creates a label with default colors.
   */
  public JMultiLineLabel(String text)
  {
    this(text, 4, 40);
  }

  private void makeIntoLabel(String text)
  {
    // Word wrapping, no editing and no border make the text area look like a wrapping label.
    this.setLineWrap(true);
    this.setWrapStyleWord(true);
    this.setEditable(false);
    this.setBorder(new EmptyBorder(0, 0, 0, 0));
  }

  /**
   * Returning false lets Tab move focus out rather than being consumed by the text area.
   */
  public boolean isManagingFocus()
  {
    return false;
  }

  /**
   * Returning false keeps the label out of keyboard focus traversal.
   */
  public boolean isFocusTraversable()
  {
    return false;
  }

  private void setLabelColors(Color fg, Color bg)
  {
    this.setForeground(fg);
    this.setBackground(bg);
  }
}
