package com.dordatix.android.kit.weather.netflux.notifiers;

import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.netflux.notifiers.MapCollectionNotifierBase;
import com.dordatix.netflux.notifiers.ToMapper;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class ProductsNotifier extends MapCollectionNotifierBase {
    public ProductsNotifier() {
        // Entries are identified by product id. Mapping anything that is not a WeatherModule fails the
        // cast with a ClassCastException.
        super("", new ToMapper() {
            @Override
            public Object map(Object o) {
                return ((WeatherModule) o).id();
            }
        });
    }

    @Override
    public final void executeNotification(NotifierListener listener, Object key, Object value) {

    }
}
