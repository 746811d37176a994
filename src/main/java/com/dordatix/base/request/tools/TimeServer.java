package com.dordatix.base.request.tools;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Server time.
 */
public interface TimeServer {
    /**
     * Retrieve server time in seconds.
     * @return Server time in seconds.
     */
    long timeServerSec();

    /**
     * Reset the stored server time.
     */
    void resetTimeServer();

    /**
     * In the implementation every calendar variant is set to timeServerSec(), not to the device
     * clock.
     */
    Calendar calendar();

    Calendar calendar(Locale aLocale);

    Calendar calendar(TimeZone zone);

    Calendar calendar(TimeZone zone, Locale aLocale);
}
