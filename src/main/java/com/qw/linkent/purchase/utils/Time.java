/*
 * Formats a millisecond timestamp held as a string, either as a date alone or with the time of
 * day, and returns "-" for an empty string.
 */
package com.qw.linkent.purchase.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Time {
    
    public static String longToString(String time) {
        if (time.isEmpty())
            return "-";

        // Non-numeric text throws NumberFormatException. In UTC, "86400000" formats as
        // "1970.01.02", but the output uses the device's default time zone.
        Date date = new Date(Long.parseLong(time));
        String format = new SimpleDateFormat("yyyy.MM.dd").format(date);
        return format;
    }

    public static String longToStringWithTime(String time) {
        if (time.isEmpty())
            return "-";

        Date date = new Date(Long.parseLong(time));
        String format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(date);
        return format;
    }
}
