package com.dordatix.library.utils.log.log;

import java.util.Locale;

/**
 * One log line of the legacy code, built piece by piece and written to logcat by {@link #print()}
 * (or its aliases send/emit/commit/d). The static factories open a line at a level:
 * {@code log.debug().key("size").value(list.size()).print()} writes "size: 3".
 */
public class log {

    private static final String TAG_SEPARATOR = " ";

    public final StringBuilder builder = new StringBuilder();
    public final int priority;
    public String tag;

    public log(int priority) {
        this.priority = priority;
    }

    public static log debug() {
        return new log(android.util.Log.DEBUG);
    }

    public static log info() {
        return new log(android.util.Log.INFO);
    }

    public static log warn() {
        return new log(android.util.Log.WARN);
    }

    public static log warning() {
        return new log(android.util.Log.WARN);
    }

    public static log error() {
        return new log(android.util.Log.ERROR);
    }

    public static log obtain() {
        return new log(android.util.Log.DEBUG);
    }

    public static log entry() {
        return new log(android.util.Log.DEBUG);
    }

    public static log create() {
        return new log(android.util.Log.DEBUG);
    }

    public static log builder() {
        return new log(android.util.Log.DEBUG);
    }

    public static log getInstance() {
        return new log(android.util.Log.DEBUG);
    }

    public static log instance() {
        return new log(android.util.Log.DEBUG);
    }

    public static log get() {
        return new log(android.util.Log.DEBUG);
    }

    private log separate() {
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) != ' ') {
            builder.append(TAG_SEPARATOR);
        }
        return this;
    }

    public log tag(String tag) {
        this.tag = tag;
        return this;
    }

    public log append(Object value) {
        builder.append(value);
        return this;
    }

    public log appendValue(Object value) {
        builder.append('[').append(value).append(']');
        return this;
    }

    public log appendFormat(String format, Object... args) {
        builder.append(String.format(Locale.US, format, args));
        return this;
    }

    public log format(String format, Object... args) {
        return appendFormat(format, args);
    }

    public log text(Object text) {
        separate().builder.append(text);
        return this;
    }

    public log add(Object value) {
        separate().builder.append(value);
        return this;
    }

    public log message(String message) {
        separate().builder.append(message);
        return this;
    }

    /** Starts a "key: value" pair; the value follows with {@link #value(Object)}. */
    public log key(String key) {
        separate().builder.append(key).append(':');
        return this;
    }

    public log name(String name) {
        return key(name);
    }

    public log value(Object value) {
        separate().builder.append(value);
        return this;
    }

    /** Identity of an object (class@hash), without calling its toString. */
    public log reference(Object object) {
        separate().builder.append(
                object == null ? "null" : object.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(object)));
        return this;
    }

    /** Writes a formatted message at once. */
    public void log(String format, Object... args) {
        appendFormat(format, args).print();
    }

    public void print() {
        String lineTag = tag;
        if (lineTag == null) {
            lineTag = callerTag();
        }
        android.util.Log.println(priority, lineTag, builder.toString());
    }

    public void send() {
        print();
    }

    public void emit() {
        print();
    }

    public void commit() {
        print();
    }

    public void d() {
        print();
    }

    private static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.equals(log.class.getName())) {
                name = name.replaceAll("(\\$\\d+)+$", "");
                return name.substring(name.lastIndexOf('.') + 1);
            }
        }
        return "log";
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
