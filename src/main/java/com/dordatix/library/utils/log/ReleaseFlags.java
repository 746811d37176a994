package com.dordatix.library.utils.log;

/**
 * Build switches of the legacy library code. A release build: debug output and verbose traces
 * off, analytics on.
 */
public final class ReleaseFlags {

    /** Debug-only code paths (dumps, extra checks). */
    public static final boolean DEBUG = false;
    public static final boolean debug = DEBUG;
    public static final boolean isDebug = DEBUG;

    /** Lifecycle and screen logs of the legacy activities and fragments. */
    public static final boolean debugLogs = DEBUG;

    /** Logging of received push messages. */
    public static final boolean logEnabled = DEBUG;

    /** Per-frame traces of the graph renderer. */
    public static final boolean LOG_VERBOSE = false;

    /** When set, no analytics event or screen view is sent. */
    public static final boolean analyticsDisabled = false;
    public static final boolean a = analyticsDisabled;

    private ReleaseFlags() {}
}
