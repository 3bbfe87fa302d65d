/*
 * Gathers static helpers for the console: built-in and named icon loading, product naming and
 * about-box text, information, warning and error dialogs, localization of DMAPI exception
 * messages, and replacing the font in the global Swing defaults. Images are read as bytes by
 * readImage, either as a class-path resource or, failing that, from the class loader's code base.
 * On the first getIcon(int) call, setupImages fills a table indexed by the icon constants, and the
 * question-mark default image fills any gaps. Loading errors are reported through showMessage,
 * which opens an error dialog over the console main panel. getLocalizedMessageText rewrites
 * DMAPIException parameters through a table that maps data names to bundle labels. All shared
 * state lives in static fields that are filled on first use.
 */
package com.syrerio.dms.console;

import com.syrerio.dms.common.ProductNamingInfo;
import com.syrerio.dms.common.gui.MessageDialog;
import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.ras.LocalizedException;

import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**
 * This class has many common utility functions in it.
 */
public class ConsoleUtils implements ConsoleConstants
{
  private static final String copyrightLong = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
  private static int numCopyrightLines = 0;
  /**
   * Maps each DMAPI data name in the first column of mapping to its localized label; stays null
   * until translateParm first needs it.
   */
  private static Hashtable DMAPIMappingTable = null;

  /* The following to provide mapping of DMAPI token descriptions to user descriptions for server */
  private static String [][] mapping = { // data,  bundle key, default string value
    {"Device",                "labelDEVICE",              "Device"},
    {"Device_Class",          "labelDEVICE_CLASS",        "Device class"},
    {"Software",              "labelSOFTWARE",            "Software"},
    {"Server",                "labelSERVER",              "Server"},
    {"Job_Class",             "labelJOB_CLASS",           "Job type"},
    {"Submitted_Job",         "labelSUBMITTED_JOB",       "Job"},
    {"CHILD_JOB",             "labelCHILD_JOB",           "Job Progress"},
    {"LAST_MODIFIED",         "labelLAST_MODIFIED",       "Last modified"},
    {"DEVICE_ID",             "labelDEVICE_ID",           "Device ID"},
    {"DEVICE_NAME",           "labelDEVICE_NAME",         "Device name"},
    {"FRIENDLY_NAME",         "labelFRIENDLY_NAME",       "Friendly name"},
    {"USER_NAME",             "labelUSER_NAME",           "Owner"},
    {"SERIAL_NUMBER",         "labelSERIAL_NUMBER",       "Serial number"},
    {"MODEL",                 "labelMODEL",               "Model number"},
    {"DEV_DESCRIPTION",       "labelDEV_DESCRIPTION",     "Description"},
    {"DEVICE_STATUS",         "labelDEVICE_STATUS",       "Status"},
    {"DEVICE_CLASS_ID",       "labelDEVICE_CLASS_ID",     "Device class"},
    {"DEVICE_CLASS_NAME",     "labelDEVICE_CLASS_NAME",   "Device class"},
    {"DEVICE_CLASS_VER",      "labelDEVICE_CLASS_VERSION","Version"},
    {"DEVICE_JAVA_CLASS",     "labelDEVICE_JAVA_CLASS",   "Java class name"},
    {"ENROLLMENT_URL",        "labelENROLLMENT_URL",      "Enrollment URL"},
    {"DC_DESCRIPTION",        "labelDC_DESCRIPTION",      "Description"},
    {"SW_ID",                 "labelSW_ID",               "Sofware ID"},
    {"SW_NAME",               "labelSW_NAME",             "Software name"},
    {"SW_VERSION",            "labelSW_VERSION",          "Version"},
    {"SW_URL",                "labelSW_URL",              "URL"},
    {"SW_DESCRIPTION",        "labelSW_DESCRIPTION",      "Description"},
    {"DMS_ID",                "labelDMS_ID",              "Server ID"},
    {"DMS_HOSTNAME",          "labelDMS_HOSTNAME",        "Server host name"},
    {"PORT_NUMBER",           "labelPORT_NUMBER",         "Port"},
    {"JOB_TYPE",              "labelJOB_TYPE",            "Job type"},
    {"JOB_JAVA_CLASS",        "labelJOB_JAVA_CLASS",      "Job java class"},
    {"JOB_ID",                "labelJOB_ID",              "Job ID"},
    {"TARGET_DEVCLASS_ID",    "labelTARGET_DEVCLASS_ID",  "Target device class"},
    {"SUBMITTED_TIME",        "labelSUBMITTED_TIME",      "Submission date"},
    {"ACTIVATION_TIME",       "labelACTIVATION_TIME",     "Activation date"},
    {"EXPIRATION_TIME",       "labelEXPIRATION_TIME",     "Expiration date"},
    {"JOB_STATUS",            "labelJOB_STATUS",          "Job status"},
    {"JOB_PRIORITY",          "labelJOB_PRIORITY",        "Priority"},
    {"JOB_DESCRIPTION",       "labelJOB_DESCRIPTION",     "Description"},
    {"INTERVAL",              "labelJOB_INTERVAL",        "Job interval"},
    {"INTERVAL_UNIT",         "labelJOB_INTERVAL_UNIT",   "Job interval unit"},
    {"DEVCLASS_ID",           "labelDEVCLASS_ID",         "Device class ID"},
    {"JOB_COMP_STATUS",       "labelJOB_COMP_STATUS",     "Progress"},
    {"JOB_PARMS",             "labelJOB_PARMS",           "Job Parameters"}
  };

  /**
   * Icon indexes run consecutively from 0 to 25, and each equals its position in imageNames inside
   * setupImages; for example, JOB_SMALL is 12 and selects "images/Job16.gif". Adding an image
   * means keeping this order and the array order in step.
   */
  public final static int SERVER_UNKNOWN_SMALL = 0;
  public final static int SERVER_GHOST_SMALL = SERVER_UNKNOWN_SMALL + 1;
  public final static int SERVER_FAILED_SMALL = SERVER_GHOST_SMALL + 1;
  public final static int DEVICE_CLASS_SMALL = SERVER_FAILED_SMALL + 1;
  public final static int DEVICE_CLASS_GHOST_SMALL = DEVICE_CLASS_SMALL + 1;
  public final static int DEVICE_CLASS_FAILED_SMALL = DEVICE_CLASS_GHOST_SMALL + 1;
  public final static int DEVICE_SMALL = DEVICE_CLASS_FAILED_SMALL + 1;
  public final static int DEVICE_GHOST_SMALL = DEVICE_SMALL+1;
  public final static int DEVICE_FAILED_SMALL = DEVICE_GHOST_SMALL + 1;
  public final static int SOFTWARE_SMALL = DEVICE_FAILED_SMALL + 1;
  public final static int SOFTWARE_GHOST_SMALL = SOFTWARE_SMALL + 1;
  public final static int SOFTWARE_FAILED_SMALL = SOFTWARE_GHOST_SMALL + 1;
  public final static int JOB_SMALL = SOFTWARE_FAILED_SMALL + 1;
  public final static int JOB_GHOST_SMALL = JOB_SMALL + 1;
  public final static int JOB_FAILED_SMALL = JOB_GHOST_SMALL + 1;
  public final static int CHECKMARK_LARGE = JOB_FAILED_SMALL + 1;
  public final static int HOURGLASS_LARGE = CHECKMARK_LARGE + 1;
  public final static int APP_ICON = HOURGLASS_LARGE + 1;
  public final static int INVALID_ICON = APP_ICON + 1;
  public final static int ACTIVE_ICON = INVALID_ICON + 1;
  public final static int NO_ICON = ACTIVE_ICON + 1;
  public final static int MENUBAR_LOGO = NO_ICON + 1;
  public final static int LINE_IMAGE = MENUBAR_LOGO + 1;
  public final static int QUERY_SMALL = LINE_IMAGE + 1;
  public final static int QUERY_GHOST_SMALL = QUERY_SMALL + 1;
  public final static int QUERY_FAILED_SMALL = QUERY_GHOST_SMALL + 1;

  /**
   * Resource paths for the built-in icons, relative to this class's package; set by setupImages.
   */
  private static String [] imageNames = null;
  /**
   * Loaded icons, parallel to imageNames; null until the first getIcon(int) call, and that null is
   * the trigger for loading.
   */
  private static ImageIcon [] images = null;
  /**
   * Question-mark image used for any icon that fails to load; stays null if its own resource
   * cannot be read.
   */
  private static ImageIcon defaultImage = null;

  /**
   * Loads the default image first, so that every later failure in the icon loop has a fallback to
   * store. It then builds images entry by entry and reports each failure in a dialog instead of
   * throwing.
   */
  private static void setupImages()
  {
    imageNames = new String[] {
      "images/Server_16_Unknown.gif",
      "images/Server_16_Ghost.gif",
      "images/Server_16_X.gif",
      "images/DeviceGroupSmall.gif",
      "images/DeviceGroupSmallGhost.gif",
      "images/DeviceGroupSmallX.gif",
      "images/DevicesSmall.gif",
      "images/DevicesSmallGhost.gif",
      "images/DevicesSmallX.gif",
      "images/Software_16.gif",
      "images/Software_Ghost.gif",
      "images/Software_X.gif",
      "images/Job16.gif",
      "images/Job_Ghost16.gif",
      "images/Job16X.gif",
      "images/check.gif",
      "images/HourGlassLarge.gif",
      "images/device_manager_t.gif",
      "images/invalid.gif",
      "images/active.gif",
      "images/blank.gif",
      "images/logoPiece.gif",
      "images/line.gif",
      "images/Query.gif",
      "images/QueryGhost.gif",
      "images/QueryX.gif"
    };

  // Set default to question
    Class myClass;
        // Resolves this class once through classForName and caches it in consoleUtilsClass for
        // readImage and later calls.
        if (consoleUtilsClass==null) {
      myClass = consoleUtilsClass = classForName("com.syrerio.dms.console.ConsoleUtils");
    } else {
      myClass = consoleUtilsClass;
    }
    // Kept outside the try so that the finally block can close the stream whichever path is taken.
    InputStream in = null;
    try {
      ByteBuffer imageData = new ByteBuffer();
      in = myClass.getResourceAsStream("images/qmark.xbm");
      int read;
      byte[] buf = new byte[1024];

      // Reads in 1024-byte chunks until end of stream, appending only the count actually read each
      // time. A missing resource leaves in null, and the resulting NullPointerException lands in
      // the handler below.
      while ((read = in.read(buf)) != -1)
      {
        imageData.add(buf, read);
        buf = new byte[1024];
      }

      // The default image is an XBM resource built from the collected bytes.
      defaultImage = new ImageIcon(imageData.toByteArray());
    }
    catch (NullPointerException npe)
    {
      // Only a dialog is shown here; defaultImage stays null, so icons that fail later are stored
      // as null.
      showMessage(ConsoleMessageBundleUtils.getString("defaultImage", "Error loading default image."), npe);
    } catch (Exception e)
    {
      showMessage(ConsoleMessageBundleUtils.getString("defaultImage", "Error loading default image."), e);
    }
    finally
    {
      if (in != null)
      {
        try
        {
          in.close();
        }
        catch (IOException ioe)
        {
        }
      }
    }

    // Sizes the table from imageNames, so every icon constant below imageNames.length has a slot.
    int num = imageNames.length;
    images = new ImageIcon[num];

    for (int i = 0; i < num; ++i)
    {
      // A null name takes the default image without any read.
      if (imageNames[i] == null)
      {
        images[i] = defaultImage;
      }
      else
      {
        try
        {
          // readImage returns null when the resource cannot be found by either route. That null
          // goes straight into ImageIcon inside the handlers below, which store the default image
          // in that slot.
          images[i] = new ImageIcon(readImage(imageNames[i]));
        }
        catch (NullPointerException npe)
        {
          showMessage(ConsoleMessageBundleUtils.getString("otherImages", "Error loading image {0}.", imageNames[i]), npe);
          images[i] = defaultImage;
        }
        catch (Exception e)
        {
          showMessage(ConsoleMessageBundleUtils.getString("otherImages", "Error loading image {0}.", imageNames[i]), e);
          images[i] = defaultImage;
        }
      }
    }
  }
  /**
   * Lazily cached Class object for ConsoleUtils, shared by setupImages and readImage;
   * package-private.
   */
  static Class consoleUtilsClass;

  /**
   * Returns the whole resource as a byte array, or null if it is neither on the class path nor
   * reachable through the loader's code base. It throws IOException if reading an opened stream
   * fails.
   */
  private static byte [] readImage(String imageName) throws IOException
  {
    ByteBuffer imageData = new ByteBuffer();
    int read;
    byte[] buf = new byte[1024];
    Class myClass;
        if (consoleUtilsClass==null) {
      myClass = consoleUtilsClass = classForName("com.syrerio.dms.console.ConsoleUtils");
    } else {
      myClass = consoleUtilsClass;
    }
    // Resolves imageName relative to this class's package, so "images/check.gif" means the images
    // folder beside this class.
    InputStream in = myClass.getResourceAsStream(imageName);

    // Reached only when the class-path lookup finds nothing.
    if (in == null)
    {
      try
      {
        // Fall back to loading the image relative to the class loader's code base.
        ClassLoader cl = myClass.getClassLoader();
        Class loaderClass = cl.getClass();
        // Looks up getCodeBase by reflection, so this works only with class loaders that declare
        // such a public no-argument method. Any other loader throws here, and the method then
        // returns null.
        Method method = loaderClass.getMethod("getCodeBase", null);
        URL codeBase = (URL) method.invoke(cl, null);
        // For a code base X, "images/check.gif" is read from X +
        // "com/syrerio/dms/console/images/check.gif".
        String base = codeBase.toExternalForm() + "com/syrerio/dms/console/";
        URL url = new URL(base + imageName);
        in = url.openStream();
      }
      catch (Exception e)
      {
        // Every failure of the fallback, including a null code base or an unreachable URL, ends
        // here as a null result rather than an exception.
        return null;
      }
    }

    try
    {
      // Same chunked copy as in setupImages; only the read byte count of each chunk is kept.
      while ((read = in.read(buf)) != -1)
      {
        imageData.add(buf, read);
        buf = new byte[1024];
      }
    }
    finally
    {
      // Closes the stream even when a read throws; the IOException then propagates to the caller.
      in.close();
    }

    byte[] bytes = imageData.toByteArray(); 

    return bytes;
  }



  /**
   * Get the built in icon based on the icon index provided
   */
  public static ImageIcon getIcon(int index)
  {
    // The built-in table is loaded on the first request only.
    if (images == null)
    {
      setupImages();
    }

    // Indexes outside 0 to imageNames.length - 1 give the default image instead of throwing.
    if ((index >= 0) && (index < imageNames.length))
    {
      return images[index];
    }
    // May be null if the default image itself failed to load.
    return defaultImage;
  }

  /**
   * Loads an arbitrary image resource by path each time it is called, without caching. It returns
   * null after showing an error dialog if loading fails.
   */
  public static ImageIcon getIcon(String name)
  {
    ImageIcon icon = null;
    try
    {
      // A path that cannot be found makes readImage return null, which is handled by the catch
      // clauses below.
      icon = new ImageIcon(readImage(name));
    }
    catch (NullPointerException npe)
    {

      // Missing images are reported with their name. Other failures use the generic default-image
      // message, even though they concern name.
      showMessage(ConsoleMessageBundleUtils.getString("otherImages", "Error loading image {0}.", name), npe);
    }
    catch (Exception e)
    {
      showMessage(ConsoleMessageBundleUtils.getString("defaultImage", "Error loading default image."), e);
    }
    return icon;
  }

  /** 
   * Gets a localized image if possible. If it fails to find a localized one that applies
   * based on locale, then will load the default image
   */
  public static ImageIcon getLocalizedIcon(String iconName)
  {
    // The locale comes from the console's message bundle utilities rather than the JVM default.
    Locale loc = ConsoleMessageBundleUtils.getOurLocale();
    // break up icon name into base and the extension
    int index = iconName.lastIndexOf(".");
    // A name without a dot gives index -1, and substring then throws before any lookup is tried.
    // With a dot, "logo.gif" splits into "logo" and ".gif".
    String fileType = iconName.substring(index);
    String fileName = iconName.substring(0,index);
    // start by trying to load locale based icon 
    String nameToRead = fileName + "_" + loc.toString() + fileType;
    // Tries three names in turn, each on the failure of the one before. With locale fr_FR and
    // "logo.gif" these are "logo_fr_FR.gif", then "logo_fr.gif", then "logo.gif".
    try
    {
      ImageIcon icon = new ImageIcon(readImage(nameToRead));
      return icon;
    }
    catch (Exception e) { 
      // didn't work, lets try just with language
      nameToRead = fileName + "_" + loc.getLanguage() + fileType;
      try {
        ImageIcon icon = new ImageIcon(readImage(nameToRead));
        return icon;
      } catch (Exception e1) {
        // still didn't work, lets just try default
        nameToRead = fileName + fileType;
        try {
          ImageIcon icon = new ImageIcon(readImage(nameToRead));
          return icon;
        } catch (Exception e2) {
        }
      }
    }

    // Ensures defaultImage has been loaded before it is returned as the last resort.
    if (images == null)
    {
      setupImages();
    }

    // Reached only when all three reads threw; the result may still be null if the default image
    // failed to load.
    return defaultImage;
  }

  public static String getProductFullName() {
    return ProductNamingInfo.getProductFullName();
  }

  public static String getProductShortName() {
    return ProductNamingInfo.getProductShortName();
  }

  public static String getProductSplashScreenName() {
    return ProductNamingInfo.getProductSplashScreenName();
  }

  /**
   * Copies the naming-info array into a Vector only to hand callers an Enumeration in array order.
   */
  public static Enumeration getMastheadGifNames() {
    String[] names = ProductNamingInfo.getMastheadGifNames();

    // names must not be null; an empty array yields an empty enumeration.
    Vector v = new Vector(names.length);

    for (int i = 0;i < names.length;i++)
      v.addElement(names[i]);

    return v.elements();
  }

  public static Color getMastheadBackgroundColor() {
    return ProductNamingInfo. getMastheadBackgroundColor();
  }

  public static Color getGradiantBackgroundColor() {
    return ProductNamingInfo.getGradientBackgroundColor();
  }

  public static String getAboutGifName() {
    return ProductNamingInfo.getAboutGifName();
  }

  public static String getAboutVersionText() {
    return ProductNamingInfo.getAboutVersionText(ConsoleMessageBundleUtils.getOurLocale());
  }

  public static int getAboutCopyrightNumLines() {
    // Fetches the text in the current locale on the first call only; later locale changes do not
    // update the cached count.
    if (numCopyrightLines == 0) {
      // first time
      String[] lines = ProductNamingInfo.getAboutCopyrightText(ConsoleMessageBundleUtils.getOurLocale());
      numCopyrightLines = lines.length;
    }
    return numCopyrightLines;
  }


  public static Enumeration getAboutCopyrightText() {
    // Unlike the line count, this is fetched again on each call, so it follows the current locale.
    String[] lines = ProductNamingInfo.getAboutCopyrightText(ConsoleMessageBundleUtils.getOurLocale());
    int copyrightLines = lines.length;
    Vector copyRightVector = new Vector(copyrightLines);
    for (int i = 0; i < copyrightLines; i++) {
      copyRightVector.addElement(lines[i]);
    }
    return copyRightVector.elements();
  }

  /**
   * 
   * Shows an information message 
   */
  public static void showInfoMessage(String text, Component comp)
  {
    // Uses the bundle's "infoDialogTitle" text, or "Information" if the key is missing.
    showInfoMessage(text, comp, ConsoleMessageBundleUtils.getString("infoDialogTitle", "Information"));
  }

  /**
   * 
   * Shows an information message 
   */
  public static void showInfoMessage(String text, Component comp, String title)
  {
    // The owning frame is the one containing comp, so the dialog belongs to the window the user is
    // working in.
    MessageDialog message =
      new MessageDialog(title, text,
          MessageDialog.INFORMATION_MESSAGE, JOptionPane.getFrameForComponent(comp));
    message.setLocationRelativeTo(comp);
    message.setVisible(true);
  }

  /**
   * 
   * Shows a warning message 
   */
  public static void showWarningMessage(String text, Component comp)
  {
    MessageDialog message = new MessageDialog(
        ConsoleMessageBundleUtils.getString("warningDialogTitle", "Warning"),
        text,
        MessageDialog.WARNING_MESSAGE, JOptionPane.getFrameForComponent(comp));
    message.setLocationRelativeTo(comp);
    message.setVisible(true); 
  }

  /**
   * 
   * Shows an error message 
   */
  public static void showMessage(String text, Component comp)
  {
    // Passes false for the once flag and no exception, so only the text is shown.
    MessageDialog.popupErrorMessage(text, comp, false, null);
  }

  /**
   * 
   * Shows an error message 
   */
  public static void showMessage(String text, Throwable exception, Component comp)
  {
    // Unlike the overloads that take an Exception, the text is shown unchanged, without the
    // exception string appended.
    MessageDialog.popupErrorMessage(text, comp, false, exception);
    if (exception != null)
    {
      StringWriter sw = new StringWriter();
      exception.printStackTrace(new PrintWriter(sw));
    }
  }

  /**
   * 
   * Shows an error message 
   */
  public static void showMessage(String text, Exception e)
  {
    // The exception's string form is appended to the text. For example, "Error loading image x."
    // with an IOException becomes "Error loading image x." followed by a newline and then
    // "java.io.IOException: ...". A null text shows only the exception.
    if (text == null)
    {
      text = "";
    }
    else
    {
      // The newline separates the caller's text from the exception description appended below.
      text += "\n";
    }

    // Always anchored to the console main panel, so this works from static code that has no
    // component at hand.
    MessageDialog.popupErrorMessage(text + e, Console.getMainPanel(), false, e);
    if (e != null)
    {
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
    }
  }

  /**
   * 
   * Shows an error message just once per component/class
   */
  public static void showMessage(String text, Exception e, boolean once)
  {
    if (text == null)
    {
      text = "";
    }
    else
    {
      text += "\n";
    }

    // Identical to the two-argument version except that once is passed through to
    // popupErrorMessage.
    MessageDialog.popupErrorMessage(text + e, Console.getMainPanel(), once, e);
    if (e != null)
    {
      StringWriter sw = new StringWriter();
      e.printStackTrace(new PrintWriter(sw));
    }
  }

  /**
   * getLocalizedMessageText - returns DMAPI exception message in current locale.
   * In addition, if there are any parameters, it will translate parameters also.
   * @param le The exception which we want localized message for
   * @return String The Localized message the exception
   */

  public static String getLocalizedMessageText(Exception le) {

    Object [] parms;
    String newMess;
    // Only DMAPIException carries parameters to translate; any other exception gives its own
    // localized message.
    if (le instanceof DMAPIException) {
      // get possible array of parameters
      DMAPIException dme = (DMAPIException)le;
      // A null parameter array skips translation and leaves the exception untouched.
      parms = dme.getParameters();
      if (parms != null) {
        Object [] newParms = new Object[parms.length];

        for (int i=0;i<parms.length;i++) {

          // For example, the parameter "DEVICE_NAME" becomes the bundle text for
          // "labelDEVICE_NAME", or "Device name" by default. Non-strings and unmapped strings give
          // back either themselves or null.
          Object p = translateParm(parms[i]);

          if(p != null) {
            newParms[i] = p;
          } else {
            newParms[i] = parms[i];
          }

        }

        // Replaces the parameters on the exception itself, so the caller's exception object keeps
        // the translated values.
        dme.setParameters(newParms);
      }
      // The message is built after setParameters so that it includes the translated names.
      newMess = dme.getLocalizedMessage();
      return newMess;
    }

    // Covers every non-DMAPI exception.
    return le.getLocalizedMessage();
  }

  /**
   * translateParm - translates parameter by reading resource bundle for a
   * name that represents the data item
   * @param parm The parameter we need to translate
   * @return The translated parameter
   */

  private static Object translateParm(Object parm) {

    // Non-string parameters such as numbers pass through unchanged.
    if(!(parm instanceof String)) {

      return parm;
    }

    // The table is built on first use and its labels are resolved only then, so it keeps the
    // locale that was in effect at that time.
    if(DMAPIMappingTable == null) {

      createMappingTable();
    }

    // Returns null for any string not in the first column of mapping; getLocalizedMessageText then
    // keeps the original value.
    return (String) DMAPIMappingTable.get((String)parm);
  }

  private static void createMappingTable() {

    // create Hashtable out of matrix above so that we can find name quickly
    DMAPIMappingTable = new Hashtable();

    for ( int i=0 ; i<mapping.length ; i++) {
      // Each row gives the data name as key, the bundle key for the label, and the default used
      // when the bundle lacks that key.
      DMAPIMappingTable.put(mapping[i][0], ConsoleMessageBundleUtils.getString(mapping[i][1], mapping[i][2]));
    }
  }

  public static javax.swing.plaf.FontUIResource getNewFont(UIDefaults uid,String key,String fontName)
  {
    // Expects key to hold a FontUIResource in uid; another type fails the cast, and a missing key
    // fails at getSize.
    FontUIResource fui = (FontUIResource)uid.get(key);
    int size = fui.getSize();
    int style = fui.getStyle();
    // Only the family changes; the current style and size are kept, so a 12-point bold button font
    // stays 12-point bold.
    return new javax.swing.plaf.FontUIResource(fontName, style, size);
  }

  public static void setConsoleFont(String fontName)
  {
    // update UIManager defaults to best font name
    UIDefaults uid = UIManager.getDefaults();
    GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();

    // Each key is replaced in the UIManager defaults, so only components created or updated
    // afterwards pick up the new font.
    UIManager.put("Button.font", getNewFont(uid,"Button.font",fontName));
    UIManager.put("CheckBox.font", getNewFont(uid,"CheckBox.font",fontName));
    UIManager.put("CheckBoxMenuItem.acceleratorFont", getNewFont(uid,"CheckBoxMenuItem.acceleratorFont",fontName));
    UIManager.put("CheckBoxMenuItem.font", getNewFont(uid,"CheckBoxMenuItem.font",fontName));
    UIManager.put("ColorChooser.font", getNewFont(uid,"ColorChooser.font",fontName));
    UIManager.put("ComboBox.font", getNewFont(uid,"ComboBox.font",fontName));
    UIManager.put("DesktopIcon.font", getNewFont(uid,"DesktopIcon.font",fontName));
    UIManager.put("EditorPane.font", getNewFont(uid,"EditorPane.font",fontName));
    UIManager.put("InternalFrame.font", getNewFont(uid,"InternalFrame.font",fontName));
    UIManager.put("InternalFrame.titleFont", getNewFont(uid,"InternalFrame.titleFont",fontName));
    UIManager.put("Label.font", getNewFont(uid,"Label.font",fontName));
    UIManager.put("List.font", getNewFont(uid,"List.font",fontName));
    UIManager.put("Menu.acceleratorFont", getNewFont(uid,"Menu.acceleratorFont",fontName));
    UIManager.put("Menu.font", getNewFont(uid,"Menu.font",fontName));
    UIManager.put("MenuBar.font", getNewFont(uid,"MenuBar.font",fontName));
    UIManager.put("MenuItem.acceleratorFont", getNewFont(uid,"MenuItem.acceleratorFont",fontName));
    UIManager.put("MenuItem.font", getNewFont(uid,"MenuItem.font",fontName));
    UIManager.put("OptionPane.font", getNewFont(uid,"OptionPane.font",fontName));
    UIManager.put("Panel.font", getNewFont(uid,"Panel.font",fontName));
    UIManager.put("PasswordField.font", getNewFont(uid,"PasswordField.font",fontName));
    UIManager.put("PopupMenu.font", getNewFont(uid,"PopupMenu.font",fontName));
    UIManager.put("ProgressBar.font", getNewFont(uid,"ProgressBar.font",fontName));
    UIManager.put("RadioButton.font", getNewFont(uid,"RadioButton.font",fontName));
    UIManager.put("RadioButtonMenuItem.acceleratorFont", getNewFont(uid,"RadioButtonMenuItem.acceleratorFont",fontName));
    UIManager.put("RadioButtonMenuItem.font", getNewFont(uid,"RadioButtonMenuItem.font",fontName));
    UIManager.put("ScrollPane.font", getNewFont(uid,"ScrollPane.font",fontName));
    UIManager.put("TabbedPane.font", getNewFont(uid,"TabbedPane.font",fontName));
    UIManager.put("Table.font", getNewFont(uid,"Table.font",fontName));
    UIManager.put("TableHeader.font", getNewFont(uid,"TableHeader.font",fontName));
    UIManager.put("TextArea.font", getNewFont(uid,"TextArea.font",fontName));
    UIManager.put("TextField.font", getNewFont(uid,"TextField.font",fontName));
    UIManager.put("TextPane.font", getNewFont(uid,"TextPane.font",fontName));
    UIManager.put("TitledBorder.font", getNewFont(uid,"TitledBorder.font",fontName));
    UIManager.put("ToggleButton.font", getNewFont(uid,"ToggleButton.font",fontName));
    UIManager.put("ToolBar.font", getNewFont(uid,"ToolBar.font",fontName));
    UIManager.put("ToolTip.font", getNewFont(uid,"ToolTip.font",fontName));
    UIManager.put("Tree.font", getNewFont(uid,"Tree.font",fontName));
    UIManager.put("Viewport.font", getNewFont(uid,"Viewport.font",fontName));
  }

  // Loads a class by name, turning a missing class into a NoClassDefFoundError.
  static Class classForName(String className) {
    try {
        // Used with this class's own name, which is always loadable at this point.
        return Class.forName(className);
    }
    catch (ClassNotFoundException cnf) {
        // Converts the checked exception into an Error, so callers such as setupImages and
        // readImage need no checked-exception handling for the lookup.
        throw new NoClassDefFoundError(cnf.getMessage());
    }
  }

}
