/*
 * Registers a forecast loader during module start-up: the constructor stores the context, the
 * ForecastListLoader and the ForecastAdapter, and initialize combines them into one
 * MockForecastLoader registered for ForecastDetails.
 */
package app.init;

import android.content.Context;

import forecast5.ForecastDetails;

import app.forecast2.ForecastListLoader;

import forecast.json.ForecastAdapter;

import forecast4.MockForecastLoader;

import app.lifecycle.ModuleInitializer;

public final class CoreModuleInitializer
    implements ModuleInitializer
{

    public final Context context;
    public final ForecastListLoader registry;
    public final ForecastAdapter settings;

    public CoreModuleInitializer(Context context1, ForecastListLoader forecastlistloader, ForecastAdapter forecastadapter)
    {
        context = context1;
        registry = forecastlistloader;
        settings = forecastadapter;
    }

    @Override
    public final void initialize()
    {
        // Each call builds and registers a new loader, and its context and parser are set before
        // register so it is fully wired when handed over.
        MockForecastLoader mockforecastloader = new MockForecastLoader();
        mockforecastloader.mContext = context;
        mockforecastloader.mParser = settings;
        registry.register(ForecastDetails.class, mockforecastloader);
    }
}
