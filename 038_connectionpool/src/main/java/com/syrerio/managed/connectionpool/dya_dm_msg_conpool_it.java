/*
 * Maps the connection pool message keys to Italian texts through ListResourceBundle.
 * ResourceBundle.getBundle picks it for an Italian locale by the _it suffix. It calls getContents
 * once and then answers every lookup from its internal map. If a key is not in this table, the
 * search moves to the parent bundle, and getString throws MissingResourceException if no bundle in
 * the chain has it.
 */
package com.syrerio.managed.connectionpool;

import java.util.ListResourceBundle;

public class dya_dm_msg_conpool_it extends ListResourceBundle {

    private static final String COPYRIGHT = "Materiali su licenza - Proprietà della Acme Software "
            + "5698-SQM, 5698-ESM (C) Copyright Acme Software 2001.   Tutti i diritti riservati. "
            + "Limitazione per gli utenti del Governo degli Stati Uniti d'America - L'uso, "
            + "la duplicazione o la divulgazione sono limitati dal GSA ADP Schedule Contract "
            + "con l'Acme Software ";

    /** Messages for ConnectionPool */
    public final static String DYA1000 = "DYA1000";

    /**
     * The string value of each constant is the key used in the table and the prefix of its message
     * text.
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
                + "E Si è verificato un errore di configurazione poiché il parametro specificato non è valido."
    },

    {
        DYA1001,
        DYA1001
                + "I La richiesta è scaduta durante l'attesa della successiva connessione disponibile, per cui la connessione non è stata stabilita."
    },

    {
        DYA1002,
        DYA1002
                + "I Si è verificato un errore di connessione."
                + "Un parametro dell'oggetto DataSource manca oppure un "
                + "driver del database e un parametro dell'URL mancano."
    },

    {
        DYA1003,
        DYA1003
                + "I Si è verificato un errore di configurazione poiché il parametro di ambiente LDAP manca."
    },

    {
        DYA1004,
        DYA1004
                + "E Rilevato un problema con il driver del database specificato."
    },

    {
        DYA1005,
        DYA1005
                + "E Rilevato un problema con l'URL di database, l'ID utente o la password specificata."
    },

    {
        DYA1006,
        DYA1006
                + "E Si è verificato un errore sconosciuto."
    },

    {
        DYA1007,
        DYA1007
                + "I Si è verificato un errore durante il tentativo di connessione con il server LDAP."
    },

    {
        DYA1008,
        DYA1008
                + "I Impossibile stabilire una connessione poiché non sono disponibili altre connessioni e la coda delle connessioni non esiste."
    },

    {
        DYA1009,
        DYA1009
                + "I Impossibile stabilire una connessione poiché non sono disponibili altre connessioni e la coda delle connessioni è piena."
    }

    };

    /**
     * Gives the base class the static table itself, not a copy.
     */
    public Object[][] getContents() {

        return contents_;
    }
}
