/*
 * Leaf notifier for the user object that WeatherDataNotifier picks out; its notification hook does
 * nothing.
 */
package com.dordatix.android.kit.weather.netflux.notifiers;

import com.dordatix.netflux.notifiers.ObjectNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class WeatherUserNotifier extends ObjectNotifierBase {
    @Override
    public final void executeNotification(NotifierListener listener, Object value) {}
}
