package com.syrerio.dms.plugin.base;

/**
 * The language and encoding a job uses for the texts and files it sends to a device.
 * The language comes as the device reports it (an HTTP Accept-Language value such as
 * "en-US,en;q=0.8" or a Java form such as "en_US"); only its first entry is kept.
 */
public class JobLocale {

    private static final String copyrightString = "\n\n"
        + "(C) Copyright Example Vendor Inc 2000, 2002\n\n";

    private String language = "";
    private String country = "";
    private String javaEncoding;

    /**
     * @param deviceLanguage language reported by the device, may be null
     * @param javaEncoding Java encoding name for texts sent to the device, may be null
     */
    public JobLocale(String deviceLanguage, String javaEncoding) {
        this.javaEncoding = javaEncoding;
        if (deviceLanguage == null) {
            return;
        }
        String tag = deviceLanguage;
        int end = tag.indexOf(',');
        if (end >= 0) {
            tag = tag.substring(0, end);
        }
        end = tag.indexOf(';');
        if (end >= 0) {
            tag = tag.substring(0, end);
        }
        tag = tag.trim();
        if (tag.equals("*")) {
            return;
        }
        int sep = tag.indexOf('-');
        if (sep < 0) {
            sep = tag.indexOf('_');
        }
        if (sep < 0) {
            language = tag.toLowerCase();
        } else {
            language = tag.substring(0, sep).toLowerCase();
            country = tag.substring(sep + 1).toUpperCase();
        }
    }

    /** @return the language code, "" when none is known */
    public String getLanguage() {
        return language;
    }

    /** @return the country code, "" when none is known */
    public String getCountry() {
        return country;
    }

    /** @return the Java encoding name, or null for the platform default */
    public String getJavaEncoding() {
        return javaEncoding;
    }

    /** @return the Java locale form, e.g. "en_US", "en" or "" */
    public String toString() {
        if (country.length() == 0) {
            return language;
        }
        return language + "_" + country;
    }
}
