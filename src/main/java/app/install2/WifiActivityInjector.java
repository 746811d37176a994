package app.install2;

import com.dordatix.android.kit.weather.install.wifi.ConfigureWifiActivity;

// Injects the dependencies of a ConfigureWifiActivity.
public interface WifiActivityInjector {
    /**
     * Called by ContextListener at most once per activity, guarded by its injected flag.
     */
    void inject(ConfigureWifiActivity activity);
}
