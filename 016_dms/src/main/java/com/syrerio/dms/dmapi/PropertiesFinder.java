package com.syrerio.dms.dmapi;

import com.syrerio.dms.dmserver.DeviceManagementServerCommander;
import com.syrerio.dms.dmserver.HostAndPort;
import com.syrerio.dms.dmserver.PropertiesFinderCommandMessage;
import com.syrerio.dms.dmserver.Response;
import com.syrerio.dms.ras.DMRASConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Class that does the connection to the dmserver side of things
 */
public class PropertiesFinder implements DMRASConstants
{
  private static final String copyright = 
  "\n\n" + "(C) Copyright Sample Vendor 2000, 2002" + "\n\n";
  private static String CONSOLE_TRANSACTION_FILE = "ConsoleTransaction";

  /**
   * Public interface to the getPropertiesFile routine.
   *
   * @param hostname String containing the host of the server plus the port,
   *                 i.e. "host:port"
   * @param filename Name of the property file, must use the property file
   *                 nomenclature.
   * @return object that contains the properties and a boolean variable that says
   *         where the properties were found.
   */
  static public PropertiesResult getPropertyFileFromServer( String hostname, String filename)
  {
    // Delegates with the JVM default locale; the three-argument form also falls back to it when
    // given null.
    return getPropertyFileFromServer( hostname, filename, Locale.getDefault());
  }

  /**
   * Public interface to the getPropertiesFile routine.
   *
   * @param hostname String containing the host of the server plus the port,
   *                 i.e. "host:port"
   * @param filename Name of the property file, must use the property file
   *                 nomenclature.
   * @param loc      the specified locale of interest
   * @return object that contains the properties and a boolean variable that says
   *         where the properties were found.
   */
  static public PropertiesResult getPropertyFileFromServer( String hostname, String filename, Locale loc)
  {
    Properties props = new Properties();
    boolean local = false;
    boolean foundit = false;
    DeviceManagementServerCommander commander = null;
    String port = "0";
    if (loc == null)
      loc=Locale.getDefault();
    int i;
    String host;
    // Splitting at the last colon keeps the port intact. Example: "a:b:9080" gives host "a:b" and
    // port "9080". With no colon, the port stays "0".
    if ((i = hostname.lastIndexOf(":")) == -1)
    {
    	host = hostname;
    }
    else
    {
    	host = hostname.substring(0, i);
    	port = hostname.substring(i + 1);
    }
    // If a commander can't be built from host and port, the lookup ends here. The bundle and disk
    // fallbacks are never tried.
    try
    {
      HostAndPort dmsHostAndPort = new HostAndPort(host, port);
      commander = new DeviceManagementServerCommander(dmsHostAndPort);
    }
    catch( Exception e) {
      return new PropertiesResult( null, ! local);
    }

    String new_name = filename;

    PropertiesFinderCommandMessage command = new PropertiesFinderCommandMessage();
    command.setPropertiesFileName(new_name);
    command.setLocale(loc);

    try
    {
      // A null result or any exception from sending or processing counts as not found and falls
      // through to the local sources.
      Response response = commander.sendCommand(command);
      props = (Properties)response.process();
      if( props != null)
        foundit = true;
    }
    catch(Exception ee) { }

    // Second source is a class path resource bundle for the requested locale. The
    // ConsoleTransaction name is looked up locally as Transaction.
    if( ! foundit)
    {
      if ( filename.equals( CONSOLE_TRANSACTION_FILE ) )
          filename="Transaction";
    
      try
      {
        // The cast assumes a properties-backed bundle. A class-based bundle would raise
        // ClassCastException, which this catch does not cover.
        PropertyResourceBundle configBundle = (PropertyResourceBundle) ResourceBundle.getBundle(filename, loc);
        props=new Properties();
        Enumeration keys=configBundle.getKeys();
        while (keys.hasMoreElements()) 
        {
          String key=(String) keys.nextElement();
          String obj=configBundle.getString(key);
          props.put(key,obj);
        }
        local = true;
        foundit = true;
      }
      catch(       MissingResourceException e) { }
    }

    // Third source is loose .properties files on disk, searched in locale order by GetLocalCopy.
    if( ! foundit)
    {
      if ( filename.equals( CONSOLE_TRANSACTION_FILE ) )
          filename="Transaction";
      
      props = GetLocalCopy(filename, loc);
      if( props != null)
      {
        foundit = true;
        local = true;
      }
    }

    // Only properties that came from the server are written to disk. The ConsoleTransaction rename
    // applies to the saved file name too.
    if( foundit && ! local)
    {
      if ( filename.equals( CONSOLE_TRANSACTION_FILE ) )
          filename="Transaction";
        
      SaveToDisk(filename, props);
    }

    try
    {
      Thread.sleep(5000);
    }
    catch(Exception e) {}
    
    // The flag is !local, so it is true both for a server hit and when nothing was found at all.
    if( foundit)
      return new PropertiesResult( props, ! local);
    else
      return new PropertiesResult( null, ! local);
  }
    
  /**
   * Public interface to the getPropertiesFile routine.
   *
   * @param hostname String containing the host of the server plus the port,
   *                 i.e. "host:port"
   * @param filename Name of the property file, must use the property file
   *                 nomenclature.
   * @return object that contains the properties and a boolean variable that says
   *         where the properties were found.
   */
  public static PropertiesResult getPropertyFile(String hostname, String filename)
  {
    Properties props = new Properties();
    boolean local = false;
    boolean foundit = false;
  
    String new_name = filename.replace('.','/');
    new_name = new_name + ".properties";
    String sw_url = "http://" + hostname + "/dmserver/" + new_name;

    try
    {
      URL u = new URL(sw_url);
      InputStream uin = u.openStream();
      try
      {
        props.load(uin);
      }
      finally
      {
        uin.close();
      }
      foundit = true;
    }
    catch(MalformedURLException e) {
      return new PropertiesResult( null, ! local);
    }
    catch(IOException ee) { }

    if( ! foundit)
    {
      try
      {
        // Uses the JVM default locale, unlike getPropertyFileFromServer, which takes one.
        PropertyResourceBundle configBundle = (PropertyResourceBundle) ResourceBundle.getBundle(filename);
        props=new Properties();
        Enumeration keys=configBundle.getKeys();
        while (keys.hasMoreElements()) 
        {
          String key=(String) keys.nextElement();
          String obj=configBundle.getString(key);
          props.put(key,obj);
        }
        local = true;
        foundit = true;
      }
      catch(       MissingResourceException e) { }
    }

    if( ! foundit)
    {
      try
      {
        // This disk lookup turns dots into separators and adds the ".properties" suffix. Example:
        // "a.b.C" reads "a/b/C.properties" on Unix.
        new_name = filename.replace('.',File.separatorChar) + ".properties";
        FileInputStream in = new FileInputStream(new_name);
        try
        {
          props.load(in);
        }
        finally
        {
          in.close();
        }
        foundit = true;
        local = true;
      }
      catch( Exception eee) { }
    }    

    // Only server results are cached to disk.
    if( foundit && ! local)
      SaveToDisk(filename, props);
    
    try
    {
      Thread.sleep(5000);
    }
    catch(Exception e) {}
    
    if( foundit)
      return new PropertiesResult( props, ! local);
    else
      return new PropertiesResult( null, ! local);
  }
    
  /**
   * Takes the properties found on the Server and stores them to disk
   *
   * @param name  is the name of the properties file.
   * @param props is the properties associated with the name.
   */
  private static void SaveToDisk( String name, Properties props)
  {
    try
      {
        // Example: "a.b.C" becomes "a/b/C.properties" on Unix, relative to the working directory
        // unless the class path supplies a base.
        String new_name = name.replace('.',File.separatorChar);
        new_name = new_name + ".properties";
        String cp = System.getProperty("java.class.path");
        String cwd = null;
        
        if( cp != null)
        {
           // The whole class path entry containing "dmspkgs" becomes the base directory. Example:
           // "x.jar:/opt/dmspkgs:y.jar" gives "/opt/dmspkgs". For the first entry, lastIndexOf
           // returns -1, so the entry starts at 0.
           int i = cp.indexOf("dmspkgs");
           if( i != -1)
           {
              int strt = cp.lastIndexOf(File.pathSeparatorChar,i);
              int end = cp.indexOf(File.pathSeparatorChar,i);
              if( end == -1)
              {
                 cwd = cp.substring(strt+1);
              }
              else
              {
                 cwd = cp.substring(strt+1,end);
              }
              new_name = cwd + File.separatorChar + new_name;
           }
        }

        
        File f = new File(new_name);
        // Missing parent directories are created first. mkdirs() is not checked, so a failure
        // shows up as the IOException from opening the stream.
        if( ! f.exists() )
        {
          String parent = f.getParent();
          if( parent != null)
          {
            File f2 = new File(parent);

            f2.mkdirs();
          }
        }
        
        FileOutputStream out = new FileOutputStream(f);
        props.store(out,"");
        out.close();
      }
      catch(IOException e){ }
  }

  /**
   * Finds a local copy of a properties file.
   *
   * @param filename the filename to find
   * @param locale          the locale of the property file
   * @return the properties.
   */
  private static Properties GetLocalCopy(String filename, Locale locale)
  {
    // Candidate names run from most to least specific. The requested locale comes first, then the
    // default locale, then the bare name.
    Vector names = new Vector(10);
    String new_name;
    Properties props = null;
    String lang;
    String country;
    String variant;

    // Check to see if this is the same Locale as the server running, if not then
    // add files to the search order
    if (  (!locale.equals(Locale.getDefault() )))
    {
      lang    = locale.getLanguage();
      country = locale.getCountry();
      variant = locale.getVariant();
      if( variant != null && ! variant.equals(""))
      {
        // Built even when country is empty. Example: language "en", no country, variant "V" gives
        // "name_en__V.properties".
        new_name = filename + "_" + lang + "_" + country + "_" + variant + ".properties";
        names.addElement(new_name);
      }
      if( country != null && ! country.equals(""))
      {
        new_name = filename + "_" + lang + "_" + country + ".properties";
        names.addElement(new_name);
      }
      if( lang != null && ! lang.equals(""))
      {
        new_name = filename + "_" + lang + ".properties";
        names.addElement(new_name);
      }
    }

    // Now add the search order for the calling JVM `s default Locale.
    lang    = Locale.getDefault().getLanguage();
    country = Locale.getDefault().getCountry();
    variant = Locale.getDefault().getVariant();
    if( variant != null && ! variant.equals(""))
    {
      new_name = filename + "_" + lang + "_" + country + "_" + variant + ".properties";
      names.addElement(new_name);
    }
    if( country != null && ! country.equals(""))
    {
      new_name = filename + "_" + lang + "_" + country + ".properties";
      names.addElement(new_name);
    }
    if( lang != null && ! lang.equals(""))
    {
      new_name = filename + "_" + lang + ".properties";
      names.addElement(new_name);
    }

    // Finally, we will check for filename.properties.
    new_name = filename + ".properties";
    names.addElement(new_name);

    // now look for these files on the disk.
    for( int i = names.size() - 1; i >= 0; i--)
    {
      new_name = (String)names.elementAt(i);
      try
      {
        // only the package part is turned into directories, the extension stays
        new_name = new_name.substring(0, new_name.length() - ".properties".length()).replace('.',File.separatorChar) + ".properties";
        FileInputStream in = new FileInputStream(new_name);
        if( props == null)
          props = new Properties();
        try
        {
          props.load(in);
        }
        finally
        {
          in.close();
        }
      }
      catch( Exception eee) { }
    }    
    
    // Null when no candidate file could be read.
    return props;
  }
}
