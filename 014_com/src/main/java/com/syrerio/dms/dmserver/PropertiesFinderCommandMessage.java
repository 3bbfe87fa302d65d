package com.syrerio.dms.dmserver;

import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Asks the server for a properties file (a resource bundle on the server's class path)
 * in a given locale. The response gives the properties, or null if the server has no
 * such bundle.
 */
public class PropertiesFinderCommandMessage extends Command {

    private static final String copyright =
    "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

    private String propertiesFileName;
    private Locale locale;

    /**
     * @param name the bundle's base name, e.g. "com.syrerio.dms.common.Transaction"
     */
    public void setPropertiesFileName(String name) {
        propertiesFileName = name;
    }

    public void setLocale(Locale loc) {
        locale = loc;
    }

    /**
     * Runs on the server: loads the bundle and copies its keys into a Properties object.
     */
    public Response process() {
        Properties props = null;
        Locale loc = (locale != null) ? locale : Locale.getDefault();
        try {
            ClassLoader loader = getClass().getClassLoader();
            ResourceBundle bundle = (loader != null)
                ? ResourceBundle.getBundle(propertiesFileName, loc, loader)
                : ResourceBundle.getBundle(propertiesFileName, loc);
            props = new Properties();
            Enumeration keys = bundle.getKeys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                props.put(key, bundle.getString(key));
            }
        } catch (MissingResourceException e) {
            props = null;
        }
        return new PropertiesResponse(props);
    }

    public String toString() {
        return "PropertiesFinderCommandMessage " + propertiesFileName + " " + locale;
    }

    /** The server's answer: the properties found, or null. */
    private static class PropertiesResponse extends Response {
        private Properties props;

        PropertiesResponse(Properties props) {
            this.props = props;
        }

        public Object process() throws DeviceManagementException {
            super.process();
            return props;
        }
    }
}
