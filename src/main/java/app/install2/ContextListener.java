/*
 * Runs the one-time field injection of the activity when AndroidX reports that its context is
 * ready, using the component from BaseWifiActivity.generatedComponent().
 */
package app.install2;

import android.content.Context;

import com.dordatix.android.kit.weather.install.wifi.ConfigureWifiActivity;

// Injects the activity's dependencies once, as soon as its context is available.
public final class ContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final BaseWifiActivity activity;

    public ContextListener(BaseWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseWifiActivity base = activity;
        if (!base.injected) {
            // Set before injecting so a later context-available callback skips this block. The
            // casts require the component to implement WifiActivityInjector and the activity to be
            // a ConfigureWifiActivity.
            base.injected = true;
            WifiActivityInjector injector = (WifiActivityInjector) base.generatedComponent();
            injector.inject((ConfigureWifiActivity) base);
        }
    }
}
