/*
 * Contract for injecting dependencies into the WeatherApplication instance.
 */
package app.di2;

import com.dordatix.dordatix.WeatherApplication;

public interface WeatherApplicationInjector {
    void injectWeatherApplication(WeatherApplication application);
}
