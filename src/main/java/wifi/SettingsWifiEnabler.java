/*
 * Enables or disables Wi-Fi on Android Q and later by showing ExplainEnableWifiActivity instead of
 * calling the wifi manager. setWifiEnabled registers a SettingsReturnWatcher on the application
 * before starting that activity; the watcher later reports the result and resets settingsShown.
 * cancelPending removes the watcher and resets the flag as well.
 */
package wifi;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build.VERSION_CODES;
import android.os.Handler;

import com.dordatix.android.wifi.ExplainEnableWifiActivity;
import com.dordatix.logger.Logger;

import app.home2.HomeUsersCaller;

/**
 * Handle enabling / disabling wifi connection through settings rather than directly enabling
 * or disabling it.
 */
@TargetApi(VERSION_CODES.Q)
public final class SettingsWifiEnabler extends WifiEnabler {

    public final Application application;
    public SettingsReturnWatcher settingsCallback;
    public boolean settingsShown;

    public SettingsWifiEnabler(final Context context, final WifiManager wifiManager, final Handler handler) {
        super(wifiManager, handler);
        // The application is kept so that its lifecycle callbacks cover every activity and the
        // screen can be started without an activity context.
        this.application = (Application) context.getApplicationContext();
        this.settingsShown = false;
    }

    @Override
    public final void cancelPending() {
        super.cancelPending();

        if (this.settingsCallback != null) {
            this.application.unregisterActivityLifecycleCallbacks(this.settingsCallback);
        }
        this.settingsShown = false;
    }

    @Override
    public final void setWifiEnabled(final boolean enable, final HomeUsersCaller listener) {
        // A second call while the screen is showing returns without ever calling its listener;
        // only the first caller's listener gets a result.
        if (this.settingsShown) {
            Logger.debug("Native settings already displayed to the user.");

            return;
        }

        Logger.debug("Display enable wifi instruction on the user phone");

        this.settingsShown = true;

        // Any earlier watcher is removed before the new one is registered, so at most one watcher
        // from this enabler is active.
        if (this.settingsCallback != null) {
            this.application.unregisterActivityLifecycleCallbacks(this.settingsCallback);
        }

        this.application.registerActivityLifecycleCallbacks(
                this.settingsCallback =
                        new SettingsReturnWatcher(this, new Class[]{ExplainEnableWifiActivity.class}, listener));

        final Intent intent = new Intent(this.application, ExplainEnableWifiActivity.class);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes the requested state on to the explanation screen.
        intent.putExtra("com.dordatix.android.wifi.EXTRA_ENABLING", enable);
        this.application.startActivity(intent);
    }

}
