package com.dordatix.library.utils.log;

/**
 * Build switches of the legacy library code. A release build: debug output and verbose traces
 * off, analytics off (see analyticsDisabled).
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

    /**
     * When set, no analytics event or screen view is sent. Set: play-services-analytics is served
     * only as 8.4.0, which does not link against the build's play-services-basement 18.
     */
    public static final boolean analyticsDisabled = true;
    public static final boolean a = analyticsDisabled;

    private ReleaseFlags() {}
}
