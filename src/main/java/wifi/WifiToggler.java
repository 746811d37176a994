/*
 * Handles requests to turn Wi-Fi on or off and passes the result to listeners. The constructor
 * uses SettingsWifiEnabler from API level Q upward and a plain WifiEnabler below it, giving both
 * the system WifiManager and a main-thread Handler. requestWifiState works on the controller's
 * pending target state and listener list. It answers at once when nothing is pending and Wi-Fi
 * already has the wanted state, joins a running request for the same state, and fails a running
 * opposite request before starting a new one.
 */
package wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.home2.HomeUsersCaller;
import com.dordatix.logger.Logger;

import java.util.ArrayList;

/**
 * WifiController to change wifi state.
 */
public final class WifiToggler {

    public final WifiEnabler controller;

    /**
     * setup controller with android sdk version.
     * @param context context
     */
    public WifiToggler(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            controller = new SettingsWifiEnabler(context, wifiManager, mainThreadHandler);
        } else {
            controller = new WifiEnabler(wifiManager, mainThreadHandler);
        }
    }

    /**
     * request wifi state.
     * @param enabled enable or disable
     * @param listener the listener for callback
     */
    public final void requestWifiState(boolean enabled, final WifiToggleListener listener) {
        WifiEnabler controller = this.controller;
        Logger.info("Enabling wifi request starts: %s", enabled);
        ArrayList listeners = controller.listeners;
        // Removing the listener first means a listener passed again is registered only once.
        listeners.remove(listener);
        // A null target means no request is pending. Only then is the current state checked, so a
        // pending request is never answered early, even if Wi-Fi already matches.
        if (controller.enabled == null) {
            WifiManager wifiManager = controller.wifiManager;
            // Transitional states such as enabling or disabling match neither branch and fall
            // through to a real request.
            if (enabled ? wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED : wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
                Logger.info("Enabling wifi request success: requested state was the current one");
                controller.enabled = enabled;
                listeners.add(listener);
                controller.notifySuccess();
                return;
            }
        }
        // Still null here when nothing was pending and the current state did not match.
        Boolean requestedState = controller.enabled;
        if (requestedState != null) {
            if (requestedState.booleanValue() == enabled) {
                Logger.info("Enabling wifi request already running for same state");
                listeners.add(listener);
                return;
            }
            Logger.info("Enabling wifi request cancelling previous opposite request");
            // The earlier opposite request is failed with code 2 before this one becomes the
            // pending target.
            controller.notifyFailure(2);
        }
        // The listener was removed above and is added only now, so it is not in the list while the
        // previous request is failed.
        listeners.add(listener);
        controller.enabled = enabled;
        // The target is set before the call, so a request made meanwhile sees it as pending.
        // HomeUsersCaller wraps the controller as the completion callback.
        controller.setWifiEnabled(enabled, new HomeUsersCaller(controller));
    }

    /**
     * wifi state change listener.
     */
    public interface WifiToggleListener {
        void onResult(boolean enabled);
        void onError(int errorCode);
    }

    public static abstract class WifiToggleBase {

    }
}
