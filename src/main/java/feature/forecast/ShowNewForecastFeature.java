/*
 * Runtime config that declares one boolean switch for showing the new forecast, defaulting to
 * Boolean.FALSE.
 */
package feature.forecast;

import kotlin.jvm.JvmField;

import app.config3.BooleanConfigValue;
import app.config3.RuntimeConfig;

public final class ShowNewForecastFeature extends RuntimeConfig {
    @JvmField
    public static final BooleanConfigValue showNewForecast =
            new BooleanConfigValue("com.dordatix.forecastshowNewForecast", "Forecast",
                                   "Show new forecast", Boolean.FALSE, false);
}
