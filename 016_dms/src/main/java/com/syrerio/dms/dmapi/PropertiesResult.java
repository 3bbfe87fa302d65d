/*
 * Holds a Properties object, possibly null, and a flag that PropertiesFinder sets true unless the
 * properties came from a local bundle or file.
 */
package com.syrerio.dms.dmapi;

import java.util.Properties;

public class PropertiesResult
{
  private static final String copyright = 
  "\n\n" + "(C) Copyright Sample Vendor 2000, 2002" + "\n\n";

  private Properties props = null;
  private boolean fromServer = false;

  public PropertiesResult(Properties p, boolean b)
  {
    props = p;
    fromServer = b;
  }

  public Properties getProperties()
  {
    // Null when no lookup in PropertiesFinder succeeded.
    return props;
  }

  public boolean isPropertiesFromServer()
  {
    return fromServer;
  }
}
