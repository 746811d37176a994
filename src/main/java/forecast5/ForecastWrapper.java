/*
 * Forecast entry that carries one Forecast model object as a ForecastItem.
 */
package forecast5;

import com.dordatix.android.forecast.model.Forecast;

public final class ForecastWrapper extends ForecastItem {
    public final Forecast forecast;

    public ForecastWrapper(Forecast forecast) {
        super();
        this.forecast = forecast;
    }
}
