package com.syrerio.dms.common;

import com.syrerio.dms.common.gui.CommonGuiMessages;

import java.awt.Color;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * The class to get product specific naming and information.
 */
public class ProductNamingInfo
{

  private final static String copyright = "\n\n"
		  + "(C) Copyright Sample Company 2000, 2002" + "\n\n";

  // Message bundle and its keys
  private static final String MESSAGE_BUNDLE 	        = "com.syrerio.dms.common.gui.commonguinls";
  private static final String VERSION_KEY               = "version";
  private static final String COPYRIGHT_KEY             = "copyright";
  private static final String NUM_OF_LINES              = "numberCopyrightLines";
  private static final String[] MASTHEADS               = new String[] {};


  /**
   * Gets the full name for this product.
   *
   * @return The full product name.
   */
  public static String getProductFullName()
  {
    return CommonGuiMessages.getCommonMessageBundle().getString( "productFullName", "Device Manager" );
  }


  /**
   * Gets the short name for this product.
   *
   * @return The short product name.
   */
  public static String getProductShortName()
  {
    return "ERROR!!!!!";
  }


  /**
   * Gets the image name for this product's splash screen.
   *
   * @return The image name for the splash screen.
   */
  public static String getProductSplashScreenName()
  {
    return "images/Splash.gif";
  }


  /**
   * Gets the background color for the masthead.
   *
   * @return The masthead background color.
   */
  public static Color getMastheadBackgroundColor()
  {
    return new Color( 0xfe, 0xf5, 0xf5 );
  }


  /**
   * Gets the color for the app's background gradient.
   *
   * @return The color for the background gradient.
   */
  public static Color getGradientBackgroundColor()
  {
    return new Color( 0xd1, 0xcf, 0xda );
  }


  /**
   * Gets the masthead gif names.
   *
   * @return The masthead strings.  Zero element String array if there are no mastheads.
   */
  public static String[] getMastheadGifNames()
  {
    return MASTHEADS;
  }


  /**
   * Gets the image name for this product's about box.
   *
   * @return The image name for the about box.
   */
  public static String getAboutGifName()
  {
    return "images/About.gif";
  }


  /**
   * Gets the version text for the about box.
   *
   * @return The string containing the product's version for display.
   */
  public static String getAboutVersionText( Locale locale )
  {
    String aboutText = null;
    if( MESSAGE_BUNDLE != null )
    {
      MessageBundle messageBundle = new MessageBundle( MESSAGE_BUNDLE, locale );
      aboutText = messageBundle.getString( VERSION_KEY, null );
    }

    return aboutText;
  }

  /**
   * Gets the copyright lines for the about box.
   *
   * @return The string array containing copyright information.
   */
  public static String[] getAboutCopyrightText( Locale locale )
  {
    String[] aboutText = null;
    if( MESSAGE_BUNDLE != null )
    {
      MessageBundle messageBundle = new MessageBundle( MESSAGE_BUNDLE, locale );
      int intNumOfLines = 0;
      StringTokenizer numberTok = new StringTokenizer( messageBundle.getString( NUM_OF_LINES, "6" ), "[]D ", false );
      if( numberTok.hasMoreTokens() )
      {
        try{ intNumOfLines = Integer.parseInt( numberTok.nextToken() );}
          catch( NumberFormatException e ) {}
      }
      if( intNumOfLines == 0 )
      {
        intNumOfLines = 6;
      }
      aboutText = new String[ intNumOfLines ];

      for( int i =1; i <= intNumOfLines; i++ )
      {
        aboutText[ i-1 ] = messageBundle.getString( COPYRIGHT_KEY + i, "" );
      }
    }
    else
    {
      aboutText = new String[] {};
    }

    return aboutText;
  }
}
