/*
 * Provides French texts for the connection pool messages by extending ListResourceBundle.
 * getBundle loads it for a French locale because of the _fr suffix. getContents supplies the key
 * and text pairs, which the base class turns into its lookup map on first use. Lookups for keys
 * not listed here go on to the parent bundle.
 */
package com.syrerio.managed.connectionpool;

import java.util.ListResourceBundle;

public class dya_dm_msg_conpool_fr extends ListResourceBundle {

    private static final String COPYRIGHT = "Eléments sous licence - Propriété d'Acme Software "
            + "5698-SQM, 5698-ESM (C) Copyright Acme Software 2001.   All rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication, or disclosure restricted "
            + "by GSA ADP Schedule Contract with Acme Software";

    /** Messages for ConnectionPool */
    public final static String DYA1000 = "DYA1000";

    /**
     * Key names and values are identical, so the code that raises a message and the text shown to
     * the user share the same identifier.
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
     * Rows pair a key with a text built as key, then E or I, a space and the French sentence. For
     * DYA1009 that gives "DYA1009I La connexion est impossible ...". Accented characters are
     * literal here, so the source encoding used at compile time decides whether they survive. Keys
     * and values must be non-null, or the first lookup fails.
     */
    private final static Object[][] contents_ = {

    {
        DYA1000,
        DYA1000
                + "E Une erreur de configuration s'est produite car le paramètre indiqué est incorrect."
    },

    {
        DYA1001,
        DYA1001
                + "I La connexion n'a pas pu être établie suite au dépassement du délai d'attente de la requête pour la prochaine connexion disponible."
    },

    {
        DYA1002,
        DYA1002
                + "I Une erreur de configuration s'est produite.   Il manque un paramètre objet DataSource ou un paramètre URL et un pilote de base de données."
    },

    {
        DYA1003,
        DYA1003
                + "I Une erreur de configuration s'est produite car le paramètre d'environnement LDAP est absent."
    },

    {
        DYA1004,
        DYA1004
                + "E Un incident lié au pilote de la base de données indiquée s'est produit."
    },

    {
        DYA1005,
        DYA1005
                + "E Un incident lié aux URL de base de données, ID utilisateur et mot de passe s'est produit."
    },

    {
        DYA1006,
        DYA1006
                + "E Une erreur inconnue s'est produite."
    },

    {
        DYA1007,
        DYA1007
                + "I Une erreur s'est produite lors d'une tentative de connexion au serveur LDAP."
    },

    {
        DYA1008,
        DYA1008
                + "I La connexion est impossible parce qu'il n'y en a plus de disponible et aucune file d'attente n'existe."
    },

    {
        DYA1009,
        DYA1009
                + "I La connexion est impossible parce qu'il n'y en a plus de disponible et la file d'attente est pleine."
    }

    };

    /**
     * Returns the shared static array itself, so the base class sees these exact rows.
     */
    public Object[][] getContents() {

        return contents_;
    }
}
