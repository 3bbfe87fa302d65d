// Stand-in for com.ibm.ws.webservices.engine.encoding.ser.SimpleDeserializer, which no registry serves: parses schema simple-type text.
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.encoding.SimpleTypes;

import java.util.Calendar;

public class SimpleDeserializer {

    public static long parselong(String s) {
        return Long.parseLong(s.trim());
    }

    public static int parseint(String s) {
        return Integer.parseInt(s.trim());
    }

    /** xsd:dateTime text, with or without fraction and zone, as a Calendar. */
    public static Calendar parseDateTimeToCalendar(String s) {
        return SimpleTypes.parseCalendar(s);
    }
}
