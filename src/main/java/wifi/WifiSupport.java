package wifi;

/**
 * Class-loading hook that NetworkConnector calls from its static initializer, before any of its
 * Android Q network APIs are used. It keeps no state: calling init() more than once is harmless.
 */
final class WifiSupport {

    private static boolean initialized;

    private WifiSupport() {
    }

    static synchronized void init() {
        initialized = true;
    }
}
