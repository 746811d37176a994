/*
 * Performs Hilt injection of the management activity once its context becomes available.
 */
package app.weather5;

import android.content.Context;

import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity;

public final class ActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final ModuleManagementBaseActivity owner;

    public ActivityContextListener(ModuleManagementBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ModuleManagementBaseActivity activity = owner;
        // The injected flag makes the injection run at most once even if the callback fires again;
        // the owner must be a WeatherStationManagementActivity for the cast.
        if (!activity.injected) {
            activity.injected = true;
            ((WeatherStationComponent) activity.generatedComponent())
                    .inject((WeatherStationManagementActivity) activity);
        }
    }
}
