// Stand-in helper for com.ibm.syncml.util, which no registry serves: XML text escaping for the SyncML encoder.
package com.ibm.syncml.util;

public final class XmlText {
    private XmlText() {
    }

    public static void escape(String s, StringBuffer sb) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
    }
}
