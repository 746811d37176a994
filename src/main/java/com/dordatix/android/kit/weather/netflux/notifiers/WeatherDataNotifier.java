/*
 * Root notifier for a WeatherData value that fans it out to two children. The user notifier's
 * reducer takes getUser() and the homes notifier's reducer takes getHomes(). Its own notification
 * hook does nothing.
 */
package com.dordatix.android.kit.weather.netflux.notifiers;

import com.dordatix.android.kit.weather.models.WeatherData;
import com.dordatix.netflux.notifiers.Notifier;
import com.dordatix.netflux.notifiers.ObjectNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class WeatherDataNotifier extends ObjectNotifierBase<WeatherData, NotifierListener> {
    public WeatherDataNotifier(WeatherHomesNotifier weatherHomesNotifier, WeatherUserNotifier weatherUserNotifier) {
        // Each reducer casts its input to WeatherData, so any other input fails with a
        // ClassCastException.
        addChild(weatherUserNotifier, new Notifier.Reducer() {
            @Override
            public Object reduce(Object input) {
                return ((WeatherData) input).getUser();
            }
        });
        addChild(weatherHomesNotifier, new Notifier.Reducer() {
            @Override
            public Object reduce(Object input) {
                return ((WeatherData) input).getHomes();
            }
        });
    }

    @Override
    public final void executeNotification(NotifierListener listener, WeatherData value) {
    }
}
