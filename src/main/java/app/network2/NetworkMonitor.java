/*
 * Contract for tracking connection state, with start, stop, refresh and a settable flag.
 */
package app.network2;

public interface NetworkMonitor {
    boolean isConnected();

    void refresh();

    void setConnected(boolean z);

    void start();

    void stop();
}
