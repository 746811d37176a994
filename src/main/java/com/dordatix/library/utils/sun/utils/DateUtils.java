package com.dordatix.library.utils.sun.utils;

import java.util.Calendar;

/**
 * <h1>Conversions.</h1>
 */
public class DateUtils {

    /**
     * Convert a julian date to calendar
     *
     * @param dValue double
     * @return Calendar
     */
    public static Calendar julianToCalendar(double dValue) {
        Calendar cal = Calendar.getInstance();
        // 86400000 ms per day; 2440587.5 maps to 0 ms, the Unix epoch.
        cal.setTimeInMillis((long) ((dValue + 0.5 - 2440588) * 86400000));
        return cal;
    }

    /**
     * Calendar to julian
     *
     * @param cal Calendar
     * @return double
     */
    public static double calendarToJulian(Calendar cal) {
        // Uses local wall time via the zone offset. Example: 0 ms in UTC gives -10957.5.
        double offset = cal.getTimeZone().getOffset(cal.getTimeInMillis());
        double dValue = cal.getTimeInMillis() + offset;
        dValue /= 86400000;
        dValue += 2440588;

        dValue = dValue - .5; // shift for julian convention

        // Relative day count; solarTransit adds 2451545 back.
        dValue -= 2451545;
        return dValue;
    }
}
