/*
 * Korean texts for the connection pool messages, served through ListResourceBundle.
 * ResourceBundle.getBundle picks this class for a Korean locale by the _ko suffix. It calls
 * getContents on first use and keeps the pairs in a map for later lookups. Any key missing here is
 * resolved through the parent bundle.
 */
package com.syrerio.managed.connectionpool;

import java.util.ListResourceBundle;

public class dya_dm_msg_conpool_ko extends ListResourceBundle {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software "
            + "5698-SQM, 5698-ESM " + "(C) Copyright Acme Software 2001.   "
            + "All rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication, or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Software";

    /** Messages for ConnectionPool */
    public final static String DYA1000 = "DYA1000";

    /**
     * Key constants carry their own name as the value, so one string is both the table key and the
     * start of the text.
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
                + "E 지정한 매개변수가 올바르지 않아 구성 오류가 발생했습니다. "
    },

    {
        DYA1001,
        DYA1001
                + "I 사용 가능한 다음 연결을 기다리는 동안 요청 시간이 종료되었습니다. 따라서 연결이 설정되지 않았습니다. "
    },

    {
        DYA1002,
        DYA1002
                + "I 구성 오류가 발생했습니다. DataSource 오브젝트 매개변수가 누락되었거나 데이터베이스 드라이버 및 URL 매개변수가 누락되었습니다. "
    },

    {
        DYA1003,
        DYA1003
                + "I LDAP 환경 매개변수가 누락되어서 구성 오류가 발생했습니다. "
    },

    {
        DYA1004,
        DYA1004
                + "E 지정한 데이터베이스 드라이버에 문제가 있습니다. "
    },

    {
        DYA1005,
        DYA1005
                + "E 지정한 데이터베이스 URL, 사용자 ID 또는 암호에 문제가 있습니다. "
    },

    {
        DYA1006,
        DYA1006
                + "E 알 수 없는 오류가 발생했습니다. "
    },

    {
        DYA1007,
        DYA1007
                + "I LDAP 서버에 연결하는 중에 오류가 발생했습니다."
    },

    {
        DYA1008,
        DYA1008
                + "I 연결을 더 이상 사용할 수 없고 연결 대기열이 없어 연결을 설정할 수 없습니다. "
    },

    {
        DYA1009,
        DYA1009
                + "I 연결을 더 이상 사용할 수 없고 연결 대기열이 가득 차서 연결을 설정할 수 없습니다. "
    }

    };

    /**
     * The static table is returned as is, not copied.
     */
    public Object[][] getContents() {

        return contents_;
    }
}
