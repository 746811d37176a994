/*
 * Map notifier over weather modules keyed by ModuleKey, created with ModuleKey's wild key.
 * WeatherHomesNotifier fills it with every product of every home, each under ModuleKey(home id,
 * module id). The added, removed and plain should-execute flags all return true. The four execute
 * hooks are empty and final, so no listener call comes from these overrides and subclasses cannot
 * add behaviour to them.
 */
package com.dordatix.android.kit.weather.netflux.notifiers;

import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.base.netflux.notifier.ModuleKey;
import com.dordatix.netflux.notifiers.MapNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class ProductNotifier extends MapNotifierBase<ModuleKey, WeatherModule, com.google.common.collect.ImmutableMap<ModuleKey, WeatherModule>, NotifierListener> {
    public ProductNotifier() {
        super(ModuleKey.getWildKey());
    }


    @Override
    public final boolean shouldExecuteNotificationAdded() {
        return true;
    }

    @Override
    public final void executeNotificationAdded(NotifierListener listener, ModuleKey key, WeatherModule value) {

    }


    @Override
    public final boolean shouldExecuteNotificationRemoved() {
        return true;
    }

    @Override
    public final void executeNotificationRemoved(NotifierListener listener, ModuleKey key, WeatherModule value) {

    }

    @Override
    public final boolean shouldExecuteNotification() {
        return true;
    }

    @Override
    public final void executeNotification(NotifierListener listener, ModuleKey key, WeatherModule value) {

    }

    @Override
    public final void executeNotificationUpdated(NotifierListener listener, ModuleKey key, WeatherModule oldValue, WeatherModule newValue) {

    }
}
