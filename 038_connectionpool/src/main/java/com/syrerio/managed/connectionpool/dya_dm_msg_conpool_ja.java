/*
 * Japanese texts for the connection pool messages, in the form of a ListResourceBundle. getBundle
 * selects it for a Japanese locale by the _ja suffix. The base class calls getContents once to
 * fill its lookup map. Keys not found here are looked up in the parent bundle.
 */
package com.syrerio.managed.connectionpool;

import java.util.ListResourceBundle;

public class dya_dm_msg_conpool_ja extends ListResourceBundle {

    private static final String COPYRIGHT = "ライセンス資料 - Property of Acme Software "
            + "5698-SQM, 5698-ESM " + "(C) Copyright Acme Software 2001.   "
            + "All rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication, or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Software";

    /** Messages for ConnectionPool */
    public final static String DYA1000 = "DYA1000";

    /**
     * Each value is identical to its name, so a key string and the code at the front of its text
     * always match.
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
     * Rows pair a key with the key itself, E or I, a space and the Japanese sentence. Because the
     * Japanese characters are written directly, the compiler must read this source in an encoding
     * that can hold them, or the texts come out garbled.
     */
    private final static Object[][] contents_ = {

    {
        DYA1000,
        DYA1000
                + "E 指定されたパラメーターが無効なため、構成エラーが発生しました。"
    },

    {
        DYA1001,
        DYA1001
                + "I 次に使用可能な接続を待機中に要求がタイムアウトになったため、接続は確立されませんでした。"
    },

    {
        DYA1002,
        DYA1002
                + "I 構成エラーが発生しました。   DataSource オブジェクト・パラメーターが欠落しているか、またはデータベース・ドライバーおよび URL パラメーターが欠落しています。"
    },

    {
        DYA1003,
        DYA1003
                + "I LDAP 環境パラメーターが欠落しているため、構成エラーが発生しました。"
    },

    {
        DYA1004,
        DYA1004
                + "E 指定されたデータベース・ドライバーにおける問題があります。"
    },

    {
        DYA1005,
        DYA1005
                + "E 指定されたデータベース URL、ユーザー ID、またはパスワードにおける問題があります。"
    },

    {
        DYA1006,
        DYA1006
                + "E 不明のエラーが発生しました。"
    },

    {
        DYA1007,
        DYA1007
                + "I LDAP サーバーへの接続を確立しようとしている時にエラーが発生しました。"
    },

    {
        DYA1008,
        DYA1008
                + "I これ以上の接続を利用できず、接続キューが存在しないため、接続を確立できません。"
    },

    {
        DYA1009,
        DYA1009
                + "I これ以上の接続を利用できず、接続キューが満杯であるため、接続を確立できません。"
    }

    };

    /**
     * The same static array is returned on each call, and ListResourceBundle copies it into its
     * map once.
     */
    public Object[][] getContents() {

        return contents_;
    }
}
