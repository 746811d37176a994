/*
 * Assembles the ordered interceptor list and the install repository from injected parts.
 * provideInterceptors puts the preset interceptor first, then each non-null interceptor from the
 * forecast modules, then each non-null one from the kit modules, and the home data initializer
 * last. provideRepository forwards its arguments to the WeatherInstallModule constructor.
 */
package app.di3;

import android.content.Context;

import androidx.compose.foundation.lazy.layout.x_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.dashboard.ForecastModule;
import app.dashboard.KitModule;
import app.dashboard.ObserverModule;
import app.dispatch.BaseDataCreator;
import app.di.StateUtils;
import app.events2.UpdateAction;
import app.events2.ConfirmAction;
import app.home7.HomeDataInitializer;
import app.inject.Provider;
import app.parsers.ReadOnlyHomeParser;
import app.weather.StationEventAdapter;
import app.weather.WeatherStationEventAdapter;
import app.home3.MeasureHolder;
import app.weather.errors.WeatherErrorFactory;
import app.weather.install.DeviceParamsRequest;
import app.weather.install.WeatherInstallModule;
import app.lifecycle.ModuleInitializer;

public final class InterceptorModule implements Provider {

    public static ArrayList provideInterceptors(StateUtils stateUtils, ModuleInitializer presetApiInterceptor, Set<ForecastModule> forecastModules, Set<ObserverModule> observers, List<KitModule> modules, HomeDataInitializer homeDataInitializer) {
        stateUtils.getClass();
        ArrayList interceptors = new ArrayList<>();
        interceptors.add(presetApiInterceptor);
        // The Set's iteration order decides the order of the forecast interceptors, and a module
        // returning null contributes nothing.
        for (ForecastModule forecastModule : forecastModules) {
            ModuleInitializer topoProvider = forecastModule.getInterceptor();
            if (topoProvider != null) {
                interceptors.add(topoProvider);
            }
        }
        for (ObserverModule observerModule : observers) {
            // Observers add no interceptors; calling getClass() on each one throws
            // NullPointerException for a null element.
            observerModule.getClass();
        }
        for (KitModule kitModule : modules) {
            ModuleInitializer topoProvider = kitModule.getInterceptor();
            if (topoProvider != null) {
                interceptors.add(topoProvider);
            }
        }
        // For example, preset P, forecast modules giving A and null, and a kit module giving B
        // yield [P, A, B, homeDataInitializer].
        interceptors.add(homeDataInitializer);
        return interceptors;
    }

    /**
     * presetTable is written with its full package name because the ForecastModule imported at the
     * top is the different class from app.dashboard.
     */
    public static WeatherInstallModule provideRepository(x_2 hvacFactory, Context context,
                                                         BaseDataCreator creatorHome, UpdateAction updateHome,
                                                         StationEventAdapter moduleSettings,
                                                         MeasureHolder moduleMeasures,
                                                         app.forecast.ForecastModule presetTable,
                                                         DeviceParamsRequest moduleRegistry,
                                                         WeatherStationEventAdapter productApi,
                                                         ReadOnlyHomeParser station, ConfirmAction eventBus,
                                                         WeatherErrorFactory errorRequest) {
        // Only hvacFactory is null-checked; the other arguments reach the constructor unchanged,
        // in the order listed.
        hvacFactory.getClass();
        return new WeatherInstallModule(context, creatorHome, updateHome, moduleSettings, moduleMeasures, presetTable, moduleRegistry, productApi, station, eventBus, errorRequest);
    }
}
