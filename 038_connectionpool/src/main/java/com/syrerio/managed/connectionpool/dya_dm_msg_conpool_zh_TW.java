/*
 * Provides the zh_TW texts for the ten connection-pool message keys DYA1000 to DYA1009 through the
 * standard ListResourceBundle mechanism. At class load a static block builds a ten-by-two table of
 * key and text. getContents gives ListResourceBundle that table, which it converts to a map when
 * the bundle is first queried. Callers get this class from ResourceBundle.getBundle with a zh_TW
 * locale and may use its public constants as keys.
 */
package com.syrerio.managed.connectionpool;

import java.util.ListResourceBundle;

public class dya_dm_msg_conpool_zh_TW
extends ListResourceBundle {
    /**
     * Not part of the key/text table, so getString never returns it.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme 5698-SQM, 5698-ESM (C) Copyright Acme 2001.   All rights reserved. US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with Acme";
    /**
     * Constant values equal the keys used in the rows below; for example getString(DYA1005)
     * resolves to the text stored at index 5.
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
     * Shares the static table across all instances; ListResourceBundle throws on a null key or
     * value, and none appears here.
     */
    public Object[][] getContents() {
        return contents_;
    }

    static {
        // Ten rows for ten keys; each row is swapped in for the pair this allocation made, so an
        // added message needs both a larger size and a new assignment.
        Object[][] entries = new Object[10][2];
        Object[] invalidParameterEntry = new Object[]{"DYA1000", "DYA1000E \u767c\u751f\u914d\u7f6e\u932f\u8aa4\uff0c\u56e0\u70ba\u6307\u5b9a\u7684\u53c3\u6578\u7121\u6548\u3002"};
        entries[0] = invalidParameterEntry;
        Object[] requestTimeoutEntry = new Object[]{"DYA1001", "DYA1001I \u5728\u7b49\u5f85\u4e0b\u4e00\u500b\u53ef\u7528\u7684\u9023\u7dda\u6642\uff0c\u8981\u6c42\u903e\u6642\uff0c\u56e0\u800c\u7121\u6cd5\u5efa\u7acb\u9023\u7dda\u3002"};
        entries[1] = requestTimeoutEntry;
        Object[] missingDataSourceEntry = new Object[]{"DYA1002", "DYA1002I \u767c\u751f\u914d\u7f6e\u932f\u8aa4\u3002\u53ef\u80fd\u662f\u907a\u6f0f DataSource \u7269\u4ef6\u53c3\u6578\uff0c\u4e5f\u53ef\u80fd\u662f\u907a\u6f0f\u8cc7\u6599\u5eab\u9a45\u52d5\u7a0b\u5f0f\u548c URL \u53c3\u6578\u3002"};
        entries[2] = missingDataSourceEntry;
        Object[] missingLdapEnvironmentEntry = new Object[]{"DYA1003", "DYA1003I \u767c\u751f\u914d\u7f6e\u932f\u8aa4\uff0c\u56e0\u70ba\u907a\u6f0f LDAP \u74b0\u5883\u53c3\u6578\u3002"};
        entries[3] = missingLdapEnvironmentEntry;
        Object[] databaseDriverEntry = new Object[]{"DYA1004", "DYA1004E \u6307\u5b9a\u7684\u8cc7\u6599\u5eab\u9a45\u52d5\u7a0b\u5f0f\u767c\u751f\u554f\u984c\u3002"};
        entries[4] = databaseDriverEntry;
        Object[] databaseCredentialsEntry = new Object[]{"DYA1005", "DYA1005E \u6307\u5b9a\u7684\u8cc7\u6599\u5eab URL\u3001\u4f7f\u7528\u8005 ID \u6216\u5bc6\u78bc\u767c\u751f\u554f\u984c\u3002"};
        entries[5] = databaseCredentialsEntry;
        Object[] unknownErrorEntry = new Object[]{"DYA1006", "DYA1006E \u767c\u751f\u4e0d\u660e\u932f\u8aa4\u3002"};
        entries[6] = unknownErrorEntry;
        Object[] ldapConnectionEntry = new Object[]{"DYA1007", "DYA1007I \u8a66\u5716\u5efa\u7acb LDAP \u4f3a\u670d\u5668\u7684\u9023\u7dda\u6642\uff0c\u767c\u751f\u932f\u8aa4\u3002"};
        entries[7] = ldapConnectionEntry;
        // DYA1008 and DYA1009 take up the last two rows, indexes 8 and 9, mirroring the order of
        // the constants above.
        Object[] noConnectionQueueEntry = new Object[]{"DYA1008", "DYA1008I \u7121\u6cd5\u5efa\u7acb\u9023\u7dda\uff0c\u56e0\u70ba\u6c92\u6709\u5176\u4ed6\u53ef\u7528\u7684\u9023\u7dda\u4e14\u9023\u7dda\u4f47\u5217\u4e0d\u5b58\u5728\u3002"};
        entries[8] = noConnectionQueueEntry;
        Object[] connectionQueueFullEntry = new Object[]{"DYA1009", "DYA1009I \u7121\u6cd5\u5efa\u7acb\u9023\u7dda\uff0c\u56e0\u70ba\u6c92\u6709\u5176\u4ed6\u53ef\u7528\u7684\u9023\u7dda\u4e14\u9023\u7dda\u4f47\u5217\u5df2\u6eff\u3002"};
        entries[9] = connectionQueueFullEntry;
        // Published last, after every row is in place, so getContents only sees the complete
        // table.
        contents_ = entries;
    }
}
