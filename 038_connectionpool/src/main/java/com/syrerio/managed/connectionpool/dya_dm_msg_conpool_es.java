/*
 * Holds the Spanish texts for the connection pool messages as a ListResourceBundle.
 * ResourceBundle.getBundle loads it when a Spanish locale is requested and the base name gets the
 * _es suffix. The first lookup calls getContents and stores the pairs in a map that serves every
 * later getString or getObject call. Keys absent here fall through to the parent bundle.
 */
package com.syrerio.managed.connectionpool;

import java.util.ListResourceBundle;

public class dya_dm_msg_conpool_es extends ListResourceBundle {

    private static final String COPYRIGHT = "Material bajo licencia - Propiedad de Acme Software "
            + "5698-SQM, 5698-ESM " + "(C) Copyright Acme Software 2001.   "
            + "Reservados todos los derechos. Derechos restringidos para los usuarios"
            + " del Gobierno de EE.UU. - El uso, la duplicación o la divulgación están"
            + " restringidos por el acuerdo GSA ADP Schedule Contract con Acme Software";

    /** Messages for ConnectionPool */
    public final static String DYA1000 = "DYA1000";

    /**
     * Callers can pass these constants to getString instead of literal keys, and the value also
     * forms the start of the matching text.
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
     * Every text is its key followed by E or I, a space and the sentence, so DYA1006 maps to
     * "DYA1006E Se ha producido un error desconocido.". Accented letters are typed directly, so
     * the compiler must read this file in an encoding that contains them. If two rows shared a
     * key, the later row would replace the earlier one in the lookup map.
     */
    private final static Object[][] contents_ = {

    {
        DYA1000,
        DYA1000
                + "E Se ha producido un error de configuración porque el parámetro especificado no es válido."
    },

    {
        DYA1001,
        DYA1001
                + "I La petición ha excedido el tiempo de espera para la siguiente conexión disposnible, por lo que no se ha establecido una conexión."
    },

    {
        DYA1002,
        DYA1002
                + "I Se ha producido un error de configuración.   Falta un parámetro de objeto DataSource o un controlador de base de datos y un parámetro de URL."
    },

    {
        DYA1003,
        DYA1003
                + "I Se ha producido un error de configuración porque falta el parámetro de entorno LDAP."
    },

    {
        DYA1004,
        DYA1004
                + "E Existe un problema con el controlador de bases de datos especificado."
    },

    {
        DYA1005,
        DYA1005
                + "E Existe un problema con el URL de base de datos especificado, el ID de usuario o la contraseña."
    },

    {
        DYA1006,
        DYA1006
                + "E Se ha producido un error desconocido."
    },

    {
        DYA1007,
        DYA1007
                + "I Se ha producido un error al intentar establecer una conexión con el servidor LDAP."
    },

    {
        DYA1008,
        DYA1008
                + "I No se puede establecer una conexión porque no hay más conexiones disponibles."
    },

    {
        DYA1009,
        DYA1009
                + "I No se puede establecer una conexión porque no hay más conexiones disponibles y la cola de conexión está llena."
    }

    };

    /**
     * ListResourceBundle reads this array only once, so changes made to it after the first lookup
     * are not seen by that bundle.
     */
    public Object[][] getContents() {

        return contents_;
    }
}
