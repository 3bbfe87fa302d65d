package com.syrerio.dms.common.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JPanel;

/**
 * GradiantLayer is the layer that paints the gradiant background of a
 * GradiantPanel.
 * 
 * If the display uses 8 bits per pixel or fewer, the gradiant background
 * is replaced by a single solid color taken from the gradiant.
 **/
class GradiantLayer extends JPanel
{
  public static final String copyright = "\n\n" + "(C) Copyright Sample Vendor 2000, 2002\n\n";

  private Rectangle lastRect = null;
  private int numberDivisions = 0;
  private Color lastColor = null;
  private Color startColor = Color.white;
  private Color endColor = Color.white;
  private boolean verticalGradiant = true;
  private double redVariant = 0;
  private double greenVariant = 0;
  private double blueVariant = 0;
  private double gradiantPercentage = 1;
  private int startGradiantIteration = 0;
  private Rectangle gradiantRect = null;

  /**
   * Creates the GradiantLayer with the requisit information for
   * the creation of a background gradient.
   * @param start The starting color fed from left-to-right or
   *  top-to-bottom depending on the vertical value.
   * @param end The ending color fed from left-to-right or
   *  top-to-bottom depending on the vertical value.
   * @param divisions The number of separately drawn panels required
   *  to yeild smoothness.
   * @param vertical True if the gradiant is to be drawn top-to-bottom,
   *  false if left-to-right.
   * @param percent The percentage of which the gradiant should occupy.
   *  Values outside 0 (inclusive) to 1 (exclusive) are ignored.
   */
  public GradiantLayer(final Color start,final Color end,
                       final int divisions,final boolean vertical,double percent)
  {
    this.startColor = start;
    this.endColor = end;
    this.numberDivisions = divisions;
    this.verticalGradiant = vertical;
    // A percent outside 0 (inclusive) to 1 (exclusive) keeps the default of 1, so the gradient
    // covers the whole layer; 0.25 would cover only the bottom or right quarter.
    if ( (percent < 0D) || (percent >= 1D))
    {
    }
    else
    {
      gradiantPercentage = percent;
    }
    // The start color is the background, so any area the gradient strips do not cover shows the
    // start color.
    setBackground(startColor);
    // The steps depend on the start, end and division count, so they must be recomputed whenever
    // any of these changes.
    computeVariants();
  }

  /**
   * Changes the ending color of the gradiant to a new color. This
   * also calls repaint().
   */
  public void changeEndColor(final Color newEndColor)
  {
    this.endColor = newEndColor;
    computeVariants();
    this.validate();
    this.repaint();
  }

  /**
   * Determines the next rect to paint in.
   */
  private Rectangle getNextRect()
  {
    Rectangle newRect = null;
    int rectHeight = 0;
    int rectWidth = 0;
    if (verticalGradiant)
    {
      //Divide up by height
      rectHeight = Math.round(gradiantRect.getSize().height / numberDivisions) + 1;
      rectWidth = gradiantRect.getSize().width;
      // The first strip starts at the gradient rectangle's origin, and each later strip starts
      // where the previous one ended. lastRect must therefore be null at the start of each paint
      // pass.
      if (lastRect == null)
      {
        newRect = new Rectangle(gradiantRect.getLocation().x,gradiantRect.getLocation().y,
                                rectWidth,rectHeight);
      }
      else
      {
        newRect = new Rectangle(lastRect.getLocation().x,
                                lastRect.getLocation().y + lastRect.getSize().height,
                                rectWidth,rectHeight);
      }
    }
    else
    {
      //Divide by width
      rectHeight = gradiantRect.getSize().height;
      rectWidth = Math.round(gradiantRect.getSize().width / numberDivisions) + 1;
      if (lastRect == null)
      {
        newRect = new Rectangle(gradiantRect.getLocation().x,gradiantRect.getLocation().y,
                                rectWidth,rectHeight);
      }
      else
      {
        newRect = new Rectangle(lastRect.getLocation().x + lastRect.getSize().width,
                                lastRect.getLocation().y,
                                rectWidth,rectHeight);
      }
    }
    lastRect = newRect;
    return newRect;
  }

  /**
   * Determines the next color to paint with.
   */
  private Color getNextColor(final int iteration)
  {
    Color newColor = null;
    int newRed = startColor.getRed();
    int newGreen = startColor.getGreen();
    int newBlue = startColor.getBlue();
    if (iteration == 0)
    {
      return startColor;
    }
    // Each channel moves by iteration times its step. For example, with red going from 0 to 255
    // over 6 divisions the step is 51, so iteration 5 reaches 255 exactly.
    newRed = startColor.getRed() + (Math.round(Math.round(iteration * redVariant)));
    newGreen = startColor.getGreen() + (Math.round(Math.round(iteration * greenVariant)));
    newBlue = startColor.getBlue() + (Math.round(Math.round(iteration * blueVariant)));
    // Rounding can push a channel just outside 0..255, which the Color constructor rejects, so
    // each channel is clamped.
    if (newRed > 255)
    {
      newRed = 255;
    }
    else if (newRed < 0)
    {
      newRed = 0;
    }
    if (newGreen > 255)
    {
      newGreen = 255;
    }
    else if (newGreen < 0)
    {
      newGreen = 0;
    }
    if (newBlue > 255)
    {
      newBlue = 255;
    }
    else if (newBlue < 0)
    {
      newBlue = 0;
    }
    newColor = new Color(newRed,newGreen,newBlue);
    return newColor;
  }

  /**
   * Computes the variants for each color.
   */
  private void computeVariants()
  {
    // With n divisions there are n-1 steps from start to end, so the last strip (iteration n-1)
    // gets the end color. For example, 2 divisions make the step the whole difference.
    double divider = numberDivisions - 1;
    redVariant = (endColor.getRed() - startColor.getRed()) / divider;
    greenVariant = (endColor.getGreen() - startColor.getGreen()) / divider;
    blueVariant = (endColor.getBlue() - startColor.getBlue()) / divider;
  }

  /**
   * Paints the squares necessary to generate the illusion of
   * a smooth gradiant.
   * If the display uses 8 bits per pixel or fewer, the background
   * will be replaced with a single color.
   */
  public void paint(final Graphics g)
  {
    // The opaque panel first fills with its background, and the strips are drawn over it.
    super.paint(g);
    // Displays with 8 bits per pixel or fewer show a single solid color instead of the banded
    // gradient.
    if (Toolkit.getDefaultToolkit().getColorModel().getPixelSize() > 8)
    {
      // These are reset so getNextRect starts again from the origin on every repaint.
      lastRect = null;
      lastColor = null;
      if (verticalGradiant)
      {
        // The gradient is anchored to the bottom edge. For example, a height of 200 at 0.25 gives
        // a rectangle starting at y=150 that is 50 pixels high.
        int grectPoint = (int) ( (getSize().height) -
                                (getSize().height * gradiantPercentage));
        gradiantRect = new Rectangle(0,grectPoint,
                                     getSize().width,(int) (getSize().height * gradiantPercentage));
      }
      else
      {
        int grectPoint = (int) ( (getSize().width) -
                                (getSize().width * gradiantPercentage));
        gradiantRect = new Rectangle(grectPoint,0,
                                     (int) (getSize().width * gradiantPercentage),getSize().height);
      }
      for (int i = 0; i < numberDivisions; i++)
      {
        lastColor = getNextColor(i);
        g.setColor(lastColor);
        Rectangle nextRect = getNextRect();
        g.fillRect(nextRect.getLocation().x,nextRect.getLocation().y,
                   nextRect.getSize().width,nextRect.getSize().height);
      }
    }
    else
    {
      Color oldBG = getBackground();
      // The solid color is the one a quarter of the way into the gradient; 8 divisions give
      // iteration 2. The background is set only when it changes, to avoid setting it again on
      // every paint.
      Color newBG = getNextColor( (int) (numberDivisions * .25));
      if ( (oldBG == null) || (!oldBG.equals(newBG)))
      {
        setBackground(newBG);
      }
    }
  }
}
