package com.syrerio.dms.twg.api;

import com.syrerio.dms.twg.utils.Tracer;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Argument checks and small parsing helpers shared by the gateway services.
 */
public class Utils implements TWGNLSConstants, TWGDirConstants {

    /**
     * Separator of the lists held in one string (scan types, table names, application names).
     */
    private static final String LIST_SEPARATOR = ",";

    /**
     * Throws MissingRequiredField (with the argument name) when the value is null, a blank
     * string or an empty array.
     */
    public static void validateArgument(String name, Object value, Tracer tracer) throws TWGAPIException {
        boolean missing = value == null
            || (value instanceof String && ((String) value).trim().length() == 0)
            || (value instanceof Object[] && ((Object[]) value).length == 0);
        if (missing) {
            if (tracer != null) {
                tracer.debug("Argument ", name, " is missing: ", value);
            }
            throw new TWGAPIException("MissingRequiredField", MSG_FILE, name, null);
        }
    }

    /**
     * Throws MissingRequiredField when the file is null and FileDoesNotExist (with the path) when
     * it is not an existing plain file.
     */
    public static void validateFileArgument(String name, File file, Tracer tracer) throws TWGAPIException {
        validateArgument(name, file, tracer);
        if (!file.isFile()) {
            if (tracer != null) {
                tracer.debug("Argument ", name, " is not an existing file: ", file);
            }
            throw new TWGAPIException("FileDoesNotExist", MSG_FILE, file.getPath(), null);
        }
    }

    /**
     * Splits the text at each delimiter character, dropping empty parts: "ann;bob" with ";" gives
     * {"ann", "bob"}. A null text gives an empty array.
     */
    public static String[] parseString(String text, String delimiters) {
        ArrayList parts = new ArrayList();
        if (text != null) {
            StringTokenizer tokens = new StringTokenizer(text, delimiters);
            while (tokens.hasMoreTokens()) {
                parts.add(tokens.nextToken());
            }
        }
        return (String[]) parts.toArray(new String[parts.size()]);
    }

    /**
     * Reads package properties stored as serialized String objects in key, value order (as
     * publishForUser writes PACKAGE_PROPS) until the end of the stream.
     */
    public static Properties parseProperties(ByteArrayInputStream in) throws TWGAPIException {
        Properties props = new Properties();
        try {
            ObjectInputStream ois = new ObjectInputStream(in);
            try {
                while (true) {
                    String key = (String) ois.readObject();
                    String value = (String) ois.readObject();
                    props.setProperty(key, value);
                }
            } catch (EOFException endOfData) {
                // all pairs read
            } finally {
                ois.close();
            }
        } catch (IOException e) {
            throw new TWGAPIException("DatabaseSelectError", MSG_FILE, e);
        } catch (ClassNotFoundException e) {
            throw new TWGAPIException("DatabaseSelectError", MSG_FILE, e);
        }
        return props;
    }

    /**
     * Joins the items with commas: {"d1", "d2"} gives "d1,d2". A null array gives "".
     */
    public static String getListFromObjArray(Object[] items) {
        StringBuffer list = new StringBuffer();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    list.append(LIST_SEPARATOR);
                }
                list.append(items[i]);
            }
        }
        return list.toString();
    }

    /**
     * Splits a comma-separated list, trimming each entry and dropping empty ones:
     * "Hardware, Software" gives {"Hardware", "Software"}. A null list gives an empty array.
     */
    public static String[] convertStringToArray(String list) {
        String[] parts = parseString(list, LIST_SEPARATOR);
        ArrayList entries = new ArrayList();
        for (int i = 0; i < parts.length; i++) {
            String entry = parts[i].trim();
            if (entry.length() > 0) {
                entries.add(entry);
            }
        }
        return (String[]) entries.toArray(new String[entries.size()]);
    }

    /**
     * True when the key is one of the keys (exact match). A null array holds nothing.
     */
    public static boolean isKeyIncluded(String[] keys, String key) {
        return isIncluded(keys, key);
    }

    /**
     * True when the value is one of the values (exact match). A null array holds nothing.
     */
    public static boolean isIncluded(String[] values, String value) {
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] != null && values[i].equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The folder the gateway keeps its working files in: the canonical path of the home
     * directory of the user running the server.
     */
    public static String getTWGProductFolder() throws IOException {
        if (USERHOME == null) {
            throw new IOException("user.home is not set");
        }
        return new File(USERHOME).getCanonicalPath();
    }
}
