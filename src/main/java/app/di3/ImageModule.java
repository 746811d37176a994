/*
 * Holds two providers: one returns a new WeatherStationEventAdapter after null-checking its
 * argument, and the other builds a StorageProvider around the given Context.
 */
package app.di3;

import android.content.Context;

import androidx.compose.foundation.lazy.layout.x_2;

import app.di.StateUtils;
import app.inject.Provider;
import app.weather.WeatherStationEventAdapter;
import storage.StorageProvider;

public final class ImageModule implements Provider {

    public static WeatherStationEventAdapter provideImageLoader(x_2 hvacFactory) {
        hvacFactory.getClass();
        return new WeatherStationEventAdapter();
    }

    public static StorageProvider provideCache(StateUtils stateUtils, Context context) {
        // getClass() serves only as a null check on stateUtils.
        stateUtils.getClass();

        return  new StorageProvider(context);
    }
}
