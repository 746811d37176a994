package app.weather;

import app.model4.Refreshable;
import app.observable.CollectionMapStore;
import app.observable.KeyExtractor;

import com.dordatix.android.kit.weather.models.WeatherModule;

/**
 * Indexes modules by their own id, so two modules with the same id share a key. Clear and load
 * give no callback.
 */
public final class StationsIndex extends CollectionMapStore {
    public StationsIndex() {
        super(new KeyExtractor<String, WeatherModule>() {
            @Override
            public final String keyOf(Object obj) {
                return ((WeatherModule) obj).id();
            }
        });
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final void onCollectionLoaded(Refreshable listener, Object key, Object collection) {
    }
}
