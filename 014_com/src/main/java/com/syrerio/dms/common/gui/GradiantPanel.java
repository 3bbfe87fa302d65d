package com.syrerio.dms.common.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JDesktopPane;
import javax.swing.JPanel;

/**
 * GradiantPanel is a just what is implied.
 * 
 * This class will create a JPanel that contains a background
 * gradiant at a percentage stipulated by the percentage specified
 * in the constructor. Content is added to the transparent content
 * pane laid over it, and the background is seen at the percentage
 * value set.
 * 
 * If the display uses 8 bits per pixel or fewer, the percentage
 * gradiant will be a single color rather than a range.
 **/
public class GradiantPanel extends JPanel
{
  private final static String copyright = "\n\n" + "(C) Copyright Sample Vendor 2000, 2002\n\n";

  private JDesktopPane layeredPane = null;
  private GradiantLayer gradiantLayer = null;
  private JPanel contentPanel = null;

  /**
   * Constructs the GradiantPanel
   * 
   * @param start The first, or top-most (leftmost) color for the gradiant.
   * @param end The second, or bottom-most (rightmost) color for the gradiant.
   * @param divisions The number of divisions desired.
   * @param vertical True if the gradiant should be drawn top-to-bottom, or False if left-to-right.
   * @param percent The percentage (between 0 and .99) of the panel that the gradiant should be drawn, with the gradiant being drawn at the bottom or right to the percentage given.
   **/
  public GradiantPanel(Color start,Color end,
                       int divisions,boolean vertical,double percent)
  {
    // The layered pane stacks the gradient under the content. It is not opaque, so it paints no
    // background of its own over the gradient.
    layeredPane = new JDesktopPane();
    layeredPane.setOpaque(false);
    this.setLayout(new BorderLayout());
    this.add(layeredPane,BorderLayout.CENTER);
    gradiantLayer = new GradiantLayer(start,end,
                                      divisions,vertical,percent);
    // The gradient goes in layer 1 and the content in layer 2, so the content always paints above
    // the gradient.
    layeredPane.add(gradiantLayer,new Integer(1));
    layeredPane.setPosition(gradiantLayer,0);
    contentPanel = new JPanel();
    // The content panel is transparent so the gradient shows through behind added components.
    contentPanel.setOpaque(false);
    layeredPane.add(contentPanel,new Integer(2));
    layeredPane.setPosition(contentPanel,0);
  }

  /**
   * Overrides paint() to allow the GradiantLayer and
   * the ContentPanel to resize themselves appropriately to the
   * size of this object at that time.
   **/
  public void paint(Graphics g)
  {
    // The layered pane does not size its children, so both layers are stretched to this panel's
    // current size before every paint. Otherwise they would stay at zero size.
    gradiantLayer.setLocation(0,0);
    gradiantLayer.setSize(this.getSize().width,this.getSize().height);
    gradiantLayer.validate();
    contentPanel.setLocation(0,0);
    contentPanel.setSize(this.getSize().width,this.getSize().height);
    contentPanel.validate();
    super.paint(g);
  }

  /**
   * Returns the JPanel that you should add your actual content to.
   * This JPanel is transparant allowing the gradiant to shine through.
   **/
  public JPanel getContentPane()
  {
    return contentPanel;
  }

  /**
   * Changes the current gradiant end color to the color specified.
   * This method will trigger a repaint automatically. 
   **/
  public void changeGradiantColor(Color newColor)
  {
    gradiantLayer.changeEndColor(newColor);
  }
}
