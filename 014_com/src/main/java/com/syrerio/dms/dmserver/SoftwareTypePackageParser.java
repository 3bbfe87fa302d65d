package com.syrerio.dms.dmserver;

import com.syrerio.dms.dmapi.DMAPIException;
import com.syrerio.dms.dmapi.DM_API;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Superclass of the parsers of a software type (SOFTWARE_TYPE.SW_TYPE_PARSER_CLASS): a
 * parser fetches a software package (or its directive) from its URL and returns what it
 * learns about it (SW_NAME, SW_VERSION, SW_DESCRIPTION, ...). A parser needs a public
 * no-argument constructor.
 */
public abstract class SoftwareTypePackageParser {

    private static final String copyright =
        "\n\n(C) Copyright Sample Vendor 2000, 2002\n\n";

    /** The URL of the package last fetched. */
    protected URL urlOfSoftwarePackage = null;

    /** The information found on the package, keyed by column name (SW_NAME, SW_VERSION, ...). */
    protected HashMap softwarePackageInfo = new HashMap();

    /**
     * Fetches the package of a software type from the URL and parses it.
     *
     * @param softwareTypeName the software type
     * @param theUrlOfSoftwarePackage where the package is
     * @param userID the user ID for the server holding the package, or null
     * @param password the password for that user, or null
     * @return the package information (SW_NAME, SW_VERSION, SW_DESCRIPTION, ...)
     * @exception DeviceManagementException the package cannot be fetched or parsed
     */
    public abstract HashMap fetchAndParse(String softwareTypeName, URL theUrlOfSoftwarePackage,
                                          String userID, String password)
        throws DeviceManagementException;

    /** The SOFTWARE columns createSoftware stores from the package information. */
    private static final String[] SOFTWARE_COLUMNS = { "SW_NAME", "SW_VERSION", "SW_URL", "SW_DESCRIPTION", "SW_TYPE" };

    /**
     * Stores the package as a SOFTWARE row, available to the given job classes. The values
     * given replace what fetchAndParse found; SW_URL defaults to the URL last fetched.
     *
     * @param inputValues SW_NAME, SW_VERSION, SW_URL, SW_DESCRIPTION, SW_TYPE
     * @param jobClassIDs the JOB_CLASS_IDs (Long) the software is made available to
     * @return the SW_ID of the new row
     */
    public Long createSoftware(HashMap inputValues, ArrayList jobClassIDs) throws DeviceManagementException {
        updateSoftwarePackageInfoWithChangedValues(inputValues);
        HashMap software = new HashMap();
        for (int i = 0; i < SOFTWARE_COLUMNS.length; i++) {
            Object value = softwarePackageInfo.get(SOFTWARE_COLUMNS[i]);
            if (value != null)
                software.put(SOFTWARE_COLUMNS[i], value);
        }
        if (!software.containsKey("SW_URL") && urlOfSoftwarePackage != null)
            software.put("SW_URL", urlOfSoftwarePackage.toString());
        if (jobClassIDs != null && jobClassIDs.size() > 0)
            software.put("SW_AVAILABILITY", new ArrayList(jobClassIDs));
        try {
            HashMap created = DM_API.insert("Software", software);
            return (Long) created.get("SW_ID");
        } catch (DMAPIException e) {
            throw new DeviceManagementException("DMS_SERVEREXCEPTION_PARM",
                "com.syrerio.dms.dmserver.DeviceManagementServlet", e.getMessage(), null);
        }
    }

    /**
     * Adds the user ID and password to the URL (as user information before the host)
     * when a user ID is given and the URL carries none yet; otherwise returns the URL
     * unchanged.
     */
    protected URL generateURLWithUserAuthenticationInformationAsNeeded(URL url, String userID, String password)
        throws MalformedURLException, UnsupportedEncodingException {
        if (userID == null || userID.length() == 0 || url.getUserInfo() != null)
            return url;
        String userInfo = encode(userID);
        if (password != null && password.length() > 0)
            userInfo += ":" + encode(password);
        String authority = userInfo + "@" + url.getAuthority();
        String file = url.getFile();
        String ref = url.getRef();
        return new URL(url.getProtocol() + "://" + authority + file + (ref != null ? "#" + ref : ""));
    }

    /**
     * Replaces the package information with the values given (null values are skipped).
     */
    protected void updateSoftwarePackageInfoWithChangedValues(HashMap changedValues) {
        if (changedValues == null)
            return;
        Iterator entries = changedValues.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            if (entry.getValue() != null)
                softwarePackageInfo.put(entry.getKey(), entry.getValue());
        }
    }

    // percent-encodes a user ID or password for the user information part of a URL
    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }
}
