/*
 * Supplies Brazilian Portuguese texts for ten connection-pool message keys, DYA1000 to DYA1009, as
 * a ListResourceBundle. The static initializer builds a ten-row key/text table once when the class
 * loads. getContents hands that table to ListResourceBundle, which turns it into its lookup map on
 * the first getString or getObject. The public constants let callers name keys without string
 * literals.
 */
package com.syrerio.managed.connectionpool;

import java.util.ListResourceBundle;

public class dya_dm_msg_conpool_pt_BR
extends ListResourceBundle {
    /**
     * Private and not placed in the contents table, so no bundle lookup returns this notice.
     */
    private static final String COPYRIGHT = "Materiais Licenciados - Propriedade da Acme 5698-SQM, 5698-ESM (C) Copyright Acme 2001.   Todos direitos reservados.    Direitos Restritos para Usu\u00e1rios do Governo dos Estados Unidos - Uso, duplica\u00e7\u00e3o ou divulga\u00e7\u00e3o restritos pelo documento GSA ADP Schedule Contract com a Acme";
    /**
     * Each constant's value equals its own name, so passing DYA1000 to getString selects the
     * DYA1000 row below; as compile-time constants they are copied into the classes that use them.
     */
    public static final String DYA1000 = "DYA1000";
    public static final String DYA1001 = "DYA1001";
    public static final String DYA1002 = "DYA1002";
    public static final String DYA1003 = "DYA1003";
    public static final String DYA1004 = "DYA1004";
    public static final String DYA1005 = "DYA1005";
    public static final String DYA1006 = "DYA1006";
    public static final String DYA1007 = "DYA1007";
    public static final String DYA1008 = "DYA1008";
    public static final String DYA1009 = "DYA1009";
    private static final Object[][] contents_;

    /**
     * Returns the one static table rather than a copy; ListResourceBundle rejects null keys or
     * values, and the ten keys here are all distinct.
     */
    public Object[][] getContents() {
        return contents_;
    }

    static {
        // new Object[10][2] already allocates ten pairs, but each slot is then replaced by its own
        // literal row; indexes 0 through 9 are all filled, so no null row reaches the lookup.
        Object[][] entries = new Object[10][2];
        // Each text starts with its key plus a letter, E or I, so looking up DYA1000 returns a
        // string beginning "DYA1000E".
        Object[] invalidParameterEntry = new Object[]{"DYA1000", "DYA1000E Ocorreu um erro de configuração porque o parâmetro especificado não é válido."};
        entries[0] = invalidParameterEntry;
        Object[] requestTimeoutEntry = new Object[]{"DYA1001", "DYA1001I Ocorreu o tempo limite do pedido ao aguardar a próxima conexão disponível, portanto, uma conexão não foi estabelecida."};
        entries[1] = requestTimeoutEntry;
        Object[] missingDataSourceEntry = new Object[]{"DYA1002", "DYA1002I Ocorreu um erro de configuração.   Um parâmetro de objeto DataSource está ausente ou um parâmetro de driver de banco de dados e de URL está ausente."};
        entries[2] = missingDataSourceEntry;
        Object[] missingLdapEnvironmentEntry = new Object[]{"DYA1003", "DYA1003I Ocorreu um erro de configuração porque o parâmetro do ambiente LDAP está ausente."};
        entries[3] = missingLdapEnvironmentEntry;
        Object[] databaseDriverEntry = new Object[]{"DYA1004", "DYA1004E Existe um problema com o driver de banco de dados especificado."};
        entries[4] = databaseDriverEntry;
        Object[] databaseCredentialsEntry = new Object[]{"DYA1005", "DYA1005E Existe um problema com a URL do banco de dados, ID de usuário ou senha especificados."};
        entries[5] = databaseCredentialsEntry;
        Object[] unknownErrorEntry = new Object[]{"DYA1006", "DYA1006E Ocorreu um erro desconhecido."};
        entries[6] = unknownErrorEntry;
        Object[] ldapConnectionEntry = new Object[]{"DYA1007", "DYA1007I Ocorreu um erro ao tentar estabelecer uma conexão com o servidor LDAP."};
        entries[7] = ldapConnectionEntry;
        Object[] noConnectionQueueEntry = new Object[]{"DYA1008", "DYA1008I Não é possível estabelecer uma conexão porque não há mais conexões disponíveis e não existe uma fila de conexões."};
        entries[8] = noConnectionQueueEntry;
        Object[] connectionQueueFullEntry = new Object[]{"DYA1009", "DYA1009I Não é possível estabelecer uma conexão porque não há mais conexões disponíveis e a fila de conexões está cheia."};
        entries[9] = connectionQueueFullEntry;
        contents_ = entries;
    }
}
