package wifi;

/**
 * Class-loading hook that NetworkConnector calls from its static initializer, before any of its
 * Android Q network APIs are used. It keeps no state: calling init() more than once is harmless.
 */
final class NetworkSupport {

    private static boolean initialized;

    private NetworkSupport() {
    }

    static synchronized void init() {
        initialized = true;
    }
}
