package com.syrerio.dms.plugin.base.util;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Escapes the characters of a URL path that may not stand in a URL as they are.
 * Each such character is written as %XX for each byte it has in the given encoding, so a file
 * name in the device's language reaches the web server in the encoding the files were stored
 * under. Characters a URL path or query may hold, and existing %XX escapes, are kept.
 */
public class URLEncoder {

    private static final String copyrightString = "\n\n"
        + "(C) Copyright Example Vendor Inc 2000, 2002\n\n";

    /** Used when no encoding is given. */
    private static final String DEFAULT_ENCODING = "UTF-8";

    /** Characters kept as they are, besides ASCII letters and digits. */
    private static final String KEPT = "-_.~!$&'()*+,;=:@/?%#";

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private URLEncoder() {
    }

    /**
     * Escapes a URL path (with its query, if any), e.g. "/dir/my file.txt" gives
     * "/dir/my%20file.txt".
     *
     * @param path the path to escape
     * @param encoding Java encoding of the escaped bytes; null or "" for UTF-8
     * @return the escaped path, or null for a null path
     */
    public static String encodePath(String path, String encoding)
        throws UnsupportedEncodingException {
        if (path == null) {
            return null;
        }
        if (encoding == null || encoding.length() == 0) {
            encoding = DEFAULT_ENCODING;
        }
        StringBuffer sb = new StringBuffer(path.length());
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c < 0x80 && (Character.isLetterOrDigit(c) || KEPT.indexOf(c) >= 0)) {
                sb.append(c);
                continue;
            }
            // a surrogate pair is one character of the encoding
            int end = i + 1;
            if (Character.isHighSurrogate(c) && end < path.length()
                && Character.isLowSurrogate(path.charAt(end))) {
                end++;
            }
            byte[] bytes = path.substring(i, end).getBytes(encoding);
            for (int j = 0; j < bytes.length; j++) {
                sb.append('%');
                sb.append(HEX[(bytes[j] >> 4) & 0xf]);
                sb.append(HEX[bytes[j] & 0xf]);
            }
            i = end - 1;
        }
        return sb.toString();
    }

    /**
     * Returns the URL with its path, query and reference escaped by encodePath; protocol, user
     * information, host and port are kept.
     */
    public static URL encodeURLObject(URL url, String encoding)
        throws UnsupportedEncodingException, MalformedURLException {
        String file = encodePath(url.getFile(), encoding);
        String ref = url.getRef();
        if (ref != null) {
            file = file + "#" + encodePath(ref, encoding);
        }
        String authority = url.getAuthority() == null ? "" : url.getAuthority();
        if (file.startsWith("/") || url.getPath() == null || url.getPath().length() == 0) {
            // resolved with the URL's own authority, so user information, host and port stay
            return new URL(url, "//" + authority + file);
        }
        return new URL(url.getProtocol(), url.getHost(), url.getPort(), file);
    }
}
