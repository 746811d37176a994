package com.dordatix.library.utils.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logging helpers of the legacy library: tags made from the calling class, and exception logging.
 * Output goes to android.util.Log at or above the level set by {@link #setLogLevel(int)}.
 * The int argument of the tag helpers is the legacy call depth; the tag is always the one of the
 * first caller outside this class.
 */
public final class Log {

    private static volatile int logLevel = android.util.Log.VERBOSE;

    private static final String SEPARATOR = "--------------------------------------------------";

    private Log() {}

    /** Sets the lowest level written (android.util.Log levels, 2 = VERBOSE to 7 = ASSERT). */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /** Name of an android.util.Log level, e.g. 4 gives "INFO". */
    public static String levelName(int level) {
        switch (level) {
            case android.util.Log.VERBOSE:
                return "VERBOSE";
            case android.util.Log.DEBUG:
                return "DEBUG";
            case android.util.Log.INFO:
                return "INFO";
            case android.util.Log.WARN:
                return "WARN";
            case android.util.Log.ERROR:
                return "ERROR";
            case android.util.Log.ASSERT:
                return "ASSERT";
            default:
                return "UNKNOWN";
        }
    }

    private static StackTraceElement caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String self = Log.class.getName();
        for (StackTraceElement element : stack) {
            if (!element.getClassName().equals(self)) {
                return element;
            }
        }
        return stack[stack.length - 1];
    }

    private static String tagOf(StackTraceElement element) {
        String name = element.getClassName().replaceAll("(\\$\\d+)+$", "");
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** Simple name of the calling class, e.g. "WSDashboardActivity". */
    public static String getTag() {
        return tagOf(caller());
    }

    public static String getTag(int depth) {
        return tagOf(caller());
    }

    public static String getLogger() {
        return tagOf(caller());
    }

    public static String getLogger(int depth) {
        return tagOf(caller());
    }

    public static String getInstance() {
        return tagOf(caller());
    }

    public static String getDefault() {
        return tagOf(caller());
    }

    public static String getCallerTag() {
        return tagOf(caller());
    }

    public static String tag() {
        return tagOf(caller());
    }

    public static String a() {
        return tagOf(caller());
    }

    /** Tag followed by the calling method, e.g. "WSDashFragment.onResume". */
    public static String traceTag(int depth) {
        StackTraceElement element = caller();
        return tagOf(element) + "." + element.getMethodName();
    }

    /** Calling place, e.g. "WSDashFragment.onResume:42". */
    public static String getStackInfo(int depth) {
        StackTraceElement element = caller();
        return tagOf(element) + "." + element.getMethodName() + ":" + element.getLineNumber();
    }

    public static String getCallSite(int depth) {
        return getStackInfo(depth);
    }

    /** Writes a separator line, to set apart blocks of dumped values. */
    public static void printSeparator() {
        write(android.util.Log.DEBUG, tagOf(caller()), SEPARATOR, null);
    }

    /** Logs an exception with its stack trace at ERROR. */
    public static void e(Throwable t) {
        write(android.util.Log.ERROR, tagOf(caller()), null, t);
    }

    public static void error(Throwable t) {
        write(android.util.Log.ERROR, tagOf(caller()), null, t);
    }

    public static void exception(Throwable t) {
        write(android.util.Log.ERROR, tagOf(caller()), null, t);
    }

    public static void logException(Throwable t) {
        write(android.util.Log.ERROR, tagOf(caller()), null, t);
    }

    public static void a(Throwable t) {
        write(android.util.Log.ERROR, tagOf(caller()), null, t);
    }

    static void write(int priority, String tag, String message, Throwable t) {
        if (priority < logLevel) {
            return;
        }
        String text = message != null ? message : "";
        if (t != null) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            text = text.isEmpty() ? sw.toString() : text + "\n" + sw;
        }
        android.util.Log.println(priority, tag, text);
    }
}
