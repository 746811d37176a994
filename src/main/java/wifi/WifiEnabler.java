/*
 * Holds the state of a pending Wi-Fi enable: the waiting toggle listeners, the reported state and
 * two tasks posted on the handler. notifySuccess and notifyFailure copy the listeners, call
 * cancelPending to clear everything, then notify the copies. setWifiEnabled calls the wifi manager
 * directly and passes the boolean result straight back to its listener.
 */
package wifi;

import android.net.wifi.WifiManager;
import android.os.Handler;

import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import app.home2.HomeUsersCaller;

/**
 * Enables or disables wifi directly through the wifi manager.
 */
public class WifiEnabler extends WifiToggler.WifiToggleBase {

    public final WifiManager wifiManager;
    public final Handler handler;
    public final ArrayList<WifiToggler.WifiToggleListener> listeners = new ArrayList<>();
    public final com.google.android.material.search.WifiEnableOrScanTimeoutTask enableRetryTask = new com.google.android.material.search.WifiEnableOrScanTimeoutTask(this,
            1);
    public final DispatchRunnable enableTimeoutTask = new DispatchRunnable(this,
            0);
    /**
     * Null means no state has been recorded; cancelPending resets it to null.
     */
    public Boolean enabled = null;

    public WifiEnabler(final WifiManager wifiManager, final Handler handler) {
        this.wifiManager = wifiManager;
        this.handler = handler;
    }

    public final void notifyFailure(final int errorCode) {
        Logger.debug("Enabling wifi request failed %s", errorCode);

        // Copied before cancelPending empties the list, so each listener waiting at that moment is
        // told once. A listener that starts a new request from its callback adds to the now empty
        // list and is not cleared.
        final List<WifiToggler.WifiToggleListener> outerListeners = new ArrayList<>(listeners);
        cancelPending();

        for (final WifiToggler.WifiToggleListener listener : outerListeners) {
            listener.onError(errorCode);
        }
    }

    public final void notifySuccess() {
        Logger.debug("Enabling wifi request succeeded");

        final List<WifiToggler.WifiToggleListener> outerListeners = new ArrayList<>(listeners);
        // Read before cancelPending resets it. onResult takes a primitive boolean, so enabled must
        // be set before notifySuccess runs, or unboxing throws NullPointerException.
        final Boolean retEnabled = enabled;
        cancelPending();

        for (final WifiToggler.WifiToggleListener listener : outerListeners) {
            listener.onResult(retEnabled);
        }
    }

    /**
     * Removing both posted tasks means neither fires after a result or a cancel.
     * SettingsWifiEnabler extends this method and calls it first.
     */
    public void cancelPending() {
        Logger.debug("Clearing internal - stopping every enabling attempt in progress");

        enabled = null;
        handler.removeCallbacks(enableRetryTask);
        handler.removeCallbacks(enableTimeoutTask);
        listeners.clear();
    }

    public void setWifiEnabled(final boolean enable, final HomeUsersCaller listener) {

        // From Android Q, apps targeting Q or later get false here and Wi-Fi is not changed;
        // SettingsWifiEnabler overrides this method with a settings screen.
        boolean result = wifiManager.setWifiEnabled(enable);
        listener.onWifiEnableResult(result);
    }

    public interface EnableListener {
        void onWifiEnableResult(boolean result);
    }

}
