/*
 * Injection hook that BaseForecastView's Hilt component is cast to; it receives the view to
 * inject.
 */
package forecast2;

import com.dordatix.dordatix.forecast.ForecastView;

public interface ForecastViewInjector {
    void injectForecastView(ForecastView view);
}
