/*
 * Supplies the German texts for the connection pool's ten messages, using the ListResourceBundle
 * contract. ResourceBundle.getBundle chooses this class by its _de suffix when a German locale is
 * requested. It calls getContents once and copies the pairs into its own lookup map. A key missing
 * here is looked up in the parent bundle, and getString throws MissingResourceException if no
 * bundle has it.
 */
package com.syrerio.managed.connectionpool;

import java.util.ListResourceBundle;

public class dya_dm_msg_conpool_de extends ListResourceBundle {

    private static final String COPYRIGHT = "Lizenziertes Material - Eigentum der Acme Software "
            + "5698-SQM, 5698-ESM " + "(C) Copyright Acme Software 2001. "
            + "Alle Rechte vorbehalten.";

    /** Messages for ConnectionPool */

    public final static String DYA1000 = "DYA1000";

    /**
     * Each constant's value equals its name, so one string serves as both the lookup key and the
     * prefix of the text it selects.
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

    private final static Object[][] contents_ = {

    {
        DYA1000,
        DYA1000
                + "E Es ist ein Konfigurationsfehler aufgetreten, weil der angegebene Parameter nicht g\u00fcltig ist."
    },

    {
        DYA1001,
        DYA1001
                + "I Das zul\u00e4ssige Zeitlimit f\u00fcr die Anforderung wurde \u00fcberschritten, bevor eine verf\u00fcgbare Verbindung gefunden werden konnte. Es konnte keine Verbindung aufgebaut werden."
    },

    {
        DYA1002,
        DYA1002
                + "I Es ist ein Konfigurationsfehler aufgetreten.   Entweder fehlt ein Objektparameter in der Datenquelle, oder ein Datenbanktreiber und URL-Parameter sind nicht vorhanden."
    },

    {
        DYA1003,
        DYA1003
                + "I Es ist ein Konfigurationsfehler aufgetreten, weil der LDAP-Umgebungsparameter fehlt."
    },

    {
        DYA1004,
        DYA1004
                + "E Es liegt ein Problem mit dem angegebenen Datenbanktreiber vor."
    },

    {
        DYA1005,
        DYA1005
                + "E Es liegt ein Problem mit der angegebenen Datenbank-URL, Benutzer-ID oder dem Kennwort vor."
    },

    {
        DYA1006,
        DYA1006
                + "E Ein unbekannter Fehler ist aufgetreten."
    },

    {
        DYA1007,
        DYA1007
                + "I Beim Aufbauen einer Verbindung zum LDAP-Server ist ein Fehler aufgetreten."
    },

    {
        DYA1008,
        DYA1008
                + "I Es kann keine Verbindung aufgebaut werden, da keine Verbindungen mehr verf\u00fcgbar sind und keine Verbindungswarteschlange existiert."
    },

    {
        DYA1009,
        DYA1009
                + "I Es kann keine Verbindung aufgebaut werden, da keine Verbindungen mehr verf\u00fcgbar sind und die Verbindungswarteschlange voll ist."
    }

    };

    /**
     * Hands back the same static array on every call, not a copy.
     */
    public Object[][] getContents() {

        return contents_;
    }

}
