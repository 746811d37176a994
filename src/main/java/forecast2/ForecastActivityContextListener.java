/*
 * Runs dependency injection for the forecast activity once its context becomes available, guarded
 * by a once-only flag on the activity.
 */
package forecast2;

import android.content.Context;

import com.dordatix.dordatix.forecast.ForecastActivity;
import com.dordatix.dordatix.forecast.Hilt_ForecastActivity;

public final class ForecastActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public ForecastActivityContextListener(Hilt_ForecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting so that repeated context callbacks do nothing.
            activity.injected = true;
            ForecastInjector injector = (ForecastInjector) activity.generatedComponent();
            // Fails fast if the activity is not a ForecastActivity
            ForecastActivity forecastActivity = (ForecastActivity) activity;
            // inject() takes no argument, so the cast above only checks the activity's type.
            injector.inject();
        }
    }

    public final Hilt_ForecastActivity activity;
}
