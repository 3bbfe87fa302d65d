/*
 * Supplies texts for the same ten keys, DYA1000 to DYA1009, for the zh_CN locale, as a
 * ListResourceBundle that ResourceBundle.getBundle can pick by its class-name suffix. A static
 * initializer fills a ten-row key/text table at class load, and getContents returns it to
 * ListResourceBundle, which indexes it on the first lookup. Keys missing here fall back to
 * whatever parent bundle getBundle links in.
 */
package com.syrerio.managed.connectionpool;

import java.util.ListResourceBundle;

public class dya_dm_msg_conpool_zh_CN
extends ListResourceBundle {
    /**
     * Kept out of the contents table, so this notice is never a lookup result.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme 5698-SQM, 5698-ESM (C) Copyright Acme 2001, 2005. All rights reserved. US Government Users Restricted Rights - Use, duplication, or disclosure restricted by GSA ADP Schedule Contract with Acme";
    /**
     * Key constants whose values match their names; being compile-time constants, their literal
     * strings are compiled into callers, so changing one here also means recompiling those
     * callers.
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
     * No copy is made: every instance returns this single static array, which ListResourceBundle
     * reads into its own map.
     */
    public Object[][] getContents() {
        return contents_;
    }

    static {
        // Rows are assigned by index, 0 to 9 in key order; the placeholder pairs created by this
        // allocation are all overwritten.
        Object[][] entries = new Object[10][2];
        Object[] invalidParameterEntry = new Object[]{"DYA1000", "DYA1000E \u56e0\u4e3a\u6307\u5b9a\u53c2\u6570\u65e0\u6548\u800c\u53d1\u751f\u914d\u7f6e\u9519\u8bef\u3002"};
        entries[0] = invalidParameterEntry;
        Object[] requestTimeoutEntry = new Object[]{"DYA1001", "DYA1001I \u5f53\u7b49\u5f85\u4e0b\u4e00\u4e2a\u53ef\u7528\u8fde\u63a5\u65f6\u8bf7\u6c42\u8d85\u65f6\uff0c\u56e0\u6b64\u672a\u5efa\u7acb\u8fde\u63a5\u3002"};
        entries[1] = requestTimeoutEntry;
        Object[] missingDataSourceEntry = new Object[]{"DYA1002", "DYA1002I \u53d1\u751f\u914d\u7f6e\u9519\u8bef\u3002\u7f3a\u5c11 DataSource \u5bf9\u8c61\u53c2\u6570\u6216\u7f3a\u5c11\u6570\u636e\u5e93\u9a71\u52a8\u7a0b\u5e8f\u548c URL \u53c2\u6570\u3002"};
        entries[2] = missingDataSourceEntry;
        Object[] missingLdapEnvironmentEntry = new Object[]{"DYA1003", "DYA1003I \u56e0\u4e3a\u7f3a\u5c11 LDAP \u73af\u5883\u53c2\u6570\u800c\u53d1\u751f\u914d\u7f6e\u9519\u8bef\u3002"};
        entries[3] = missingLdapEnvironmentEntry;
        Object[] databaseDriverEntry = new Object[]{"DYA1004", "DYA1004E \u6307\u5b9a\u6570\u636e\u5e93\u9a71\u52a8\u7a0b\u5e8f\u5b58\u5728\u95ee\u9898\u3002"};
        entries[4] = databaseDriverEntry;
        Object[] databaseCredentialsEntry = new Object[]{"DYA1005", "DYA1005E \u6307\u5b9a\u7684\u6570\u636e\u5e93 URL\u3001\u7528\u6237\u6807\u8bc6\u6216\u5bc6\u7801\u5b58\u5728\u95ee\u9898\u3002"};
        entries[5] = databaseCredentialsEntry;
        Object[] unknownErrorEntry = new Object[]{"DYA1006", "DYA1006E \u53d1\u751f\u672a\u77e5\u9519\u8bef\u3002"};
        entries[6] = unknownErrorEntry;
        Object[] ldapConnectionEntry = new Object[]{"DYA1007", "DYA1007I \u5f53\u5c1d\u8bd5\u5efa\u7acb\u5230 LDAP \u670d\u52a1\u5668\u7684\u8fde\u63a5\u65f6\u53d1\u751f\u4e86\u9519\u8bef\u3002"};
        entries[7] = ldapConnectionEntry;
        Object[] noConnectionQueueEntry = new Object[]{"DYA1008", "DYA1008I \u56e0\u4e3a\u6ca1\u6709\u66f4\u591a\u8fde\u63a5\u53ef\u7528\u4e14\u8fde\u63a5\u961f\u5217\u4e0d\u5b58\u5728\uff0c\u6240\u4ee5\u65e0\u6cd5\u5efa\u7acb\u8fde\u63a5\u3002"};
        entries[8] = noConnectionQueueEntry;
        Object[] connectionQueueFullEntry = new Object[]{"DYA1009", "DYA1009I \u56e0\u4e3a\u6ca1\u6709\u66f4\u591a\u8fde\u63a5\u53ef\u7528\u4e14\u8fde\u63a5\u961f\u5217\u5df2\u6ee1\uff0c\u6240\u4ee5\u65e0\u6cd5\u5efa\u7acb\u8fde\u63a5\u3002"};
        entries[9] = connectionQueueFullEntry;
        // Assigned only after all ten rows are set, so the final field never holds a partly built
        // table.
        contents_ = entries;
    }
}
