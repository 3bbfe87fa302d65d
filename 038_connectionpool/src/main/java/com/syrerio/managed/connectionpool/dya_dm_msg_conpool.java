/*
 * Holds the English message texts of the connection pool as a ListResourceBundle. Each key
 * constant's value equals its own name, and each text starts with that same key, so a lookup
 * returns the code followed by a letter and a sentence. getContents hands the key and text table
 * to ResourceBundle, which answers getString and getObject lookups from it. Callers can pass the
 * constants as keys rather than repeating the strings.
 */
package com.syrerio.managed.connectionpool;

import java.util.ListResourceBundle;

/**
 * English messages of the connection pool, the default that ResourceBundle.getBundle falls back
 * to when no translation matches the locale. Keys and layout are those of the translations.
 */
public class dya_dm_msg_conpool extends ListResourceBundle {

    /** Messages for ConnectionPool */
    public final static String DYA1000 = "DYA1000";

    /**
     * Like DYA1000, each constant holds its own name, so it serves both as the lookup key and as
     * the code that opens its message text.
     */
    public final static String DYA1001 = "DYA1001";

    public final static String DYA1002 = "DYA1002";

    public final static String DYA1003 = "DYA1003";

    public final static String DYA1004 = "DYA1004";

    public final static String DYA1005 = "DYA1005";

    public final static String DYA1006 = "DYA1006";

    public final static String DYA1007 = "DYA1007";

    public final static String DYA1008 = "DYA1008";

    public final static String DYA1009 = "DYA1009";

    /**
     * Each row pairs a key with key + letter + sentence, so DYA1008 looks up as "DYA1008I The
     * connection cannot be made ..." with the letter, E or I, written right after the code and no
     * space between them.
     */
    private final static Object[][] contents_ = {

    {
        DYA1000,
        DYA1000
                + "E A configuration error occurred because the specified parameter is not valid."
    },

    {
        DYA1001,
        DYA1001
                + "I The connection could not be made because the request timed out while waiting for the next available connection."
    },

    {
        DYA1002,
        DYA1002
                + "I A configuration error occurred.   A DataSource object parameter, or a database URL and driver parameter, is missing."
    },

    {
        DYA1003,
        DYA1003
                + "I A configuration error occurred because the LDAP environment parameter is missing."
    },

    {
        DYA1004,
        DYA1004
                + "E A problem occurred with the specified database driver."
    },

    {
        DYA1005,
        DYA1005
                + "E A problem occurred with the database URL, user ID and password."
    },

    {
        DYA1006,
        DYA1006
                + "E An unknown error occurred."
    },

    {
        DYA1007,
        DYA1007
                + "I An error occurred while trying to connect to the LDAP server."
    },

    {
        DYA1008,
        DYA1008
                + "I The connection cannot be made because no connection is available and there is no waiting queue."
    },

    {
        DYA1009,
        DYA1009
                + "I The connection cannot be made because no connection is available and the waiting queue is full."
    }

    };

    public Object[][] getContents() {

        return contents_;
    }
}
