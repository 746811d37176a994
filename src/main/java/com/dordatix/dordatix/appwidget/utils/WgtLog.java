package com.dordatix.dordatix.appwidget.utils;

import com.dordatix.logger.Logger;

/**
 * Log of the home-screen widgets: the app logger with a "[widget]" prefix, so widget updates can
 * be told apart from the rest of the app's log. Messages are not format strings; a '%' in them
 * is kept as is.
 */
public final class WgtLog {

    private static final String PREFIX = "[widget] ";

    private WgtLog() {
    }

    public static void trace() {
        Logger.trace();
    }

    /**
     * Logs the method being entered, with a short description.
     */
    public static void mfunc(String message) {
        Logger.debug("%s", PREFIX + message);
    }

    public static void debug(String message) {
        Logger.debug("%s", PREFIX + message);
    }

    public static void log(String message) {
        Logger.log("%s", PREFIX + message);
    }

    public static void warn(String message) {
        Logger.warn("%s", PREFIX + message);
    }

    public static void error(String message) {
        Logger.error("%s", PREFIX + message);
    }

    public static void error(Throwable throwable) {
        Logger.error(throwable);
    }

    public static void logException(Throwable throwable) {
        Logger.error(throwable, "%s", PREFIX + "exception");
    }
}
