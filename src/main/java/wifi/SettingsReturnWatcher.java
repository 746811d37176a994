/*
 * Lifecycle watcher for the Wi-Fi explanation screen. When the user comes back from settings, it
 * clears the enabler's shown flag, unregisters itself and reports true to the listener.
 */
package wifi;

import app.home2.HomeUsersCaller;

/**
 * Watch for return from settings activity.
 */
public final class SettingsReturnWatcher extends PermissionCallback {

    public final SettingsWifiEnabler wifiEnabler;
    public final WifiEnabler.EnableListener listener;

    public SettingsReturnWatcher(final SettingsWifiEnabler wifiEnabler,
                                 final Class[] targets,
                                 final HomeUsersCaller listener) {
        super(targets);
        this.wifiEnabler = wifiEnabler;
        // Stored as an EnableListener, which compiles only because HomeUsersCaller implements that
        // interface.
        this.listener = listener;
    }

    @Override
    public final void onReturnFromSettings() {
        this.wifiEnabler.settingsShown = false;
        // Unregistering here means each watcher reports at most once.
        this.wifiEnabler.application.unregisterActivityLifecycleCallbacks(this);

        ((HomeUsersCaller)this.listener).onWifiEnableResult(true);
    }
}
