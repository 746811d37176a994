package forecast;

import android.content.Context;

import com.dordatix.android.forecast.ui.forecast.Hilt_WeatherForecastActivity;
import com.dordatix.android.forecast.ui.forecast.WeatherForecastActivity;

/**
 * Listener notified when a context is available for a {@link WeatherForecastActivity}.
 *
 * <p>On the first notification, this listener injects the activity.
 */
public final class ForecastActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_WeatherForecastActivity activity;

    public ForecastActivityContextListener(Hilt_WeatherForecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before inject() runs, so later or re-entrant notifications skip
        // injection.
        if (!activity.injected) {
            activity.injected = true;
            // The generated component must implement ForecastActivityComponent, or this cast
            // throws ClassCastException.
            ForecastActivityComponent component = (ForecastActivityComponent)activity.generatedComponent();
            WeatherForecastActivity forecastActivity = (WeatherForecastActivity) activity;
            component.inject();
        }
    }
}
