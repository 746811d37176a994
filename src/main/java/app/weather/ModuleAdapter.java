/*
 * Map model store keyed by ModuleKey that forwards added, removed and updated modules to listeners
 * cast to ModuleListener. The preparation, per-value loading and publishing hooks are empty. Every
 * wants flag and isReady return true.
 */
package app.weather;

import app.model4.Refreshable;
import app.observable.MapModelStore;

import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.base.netflux.notifier.ModuleKey;

public final class ModuleAdapter extends MapModelStore {
    public ModuleAdapter() {
        super(new ModuleKey("", ""));
    }

    @Override
    public final void onAdded(Refreshable listener, Object key, Object module) {
        ((ModuleListener) listener).onModuleAdded((ModuleKey) key, (WeatherModule) module);
    }

    /**
     * Empty: there is no setup before changes, and loaded values and published maps produce no
     * callback.
     */
    @Override
    public final void prepare() {
    }

    @Override
    public final void onValueLoaded(Refreshable listener, Object key, Object module) {
    }

    @Override
    public final void onPublished(Refreshable listener, com.google.common.collect.ImmutableMap map) {
    }

    @Override
    public final void onRemoved(Refreshable listener, Object key, Object module) {
        ((ModuleListener) listener).onModuleRemoved((ModuleKey) key, (WeatherModule) module);
    }

    /**
     * Only the new module is forwarded; the old value is dropped.
     */
    @Override
    public final void onUpdated(Refreshable listener, Object key, Object oldModule, Object newModule) {
        ((ModuleListener) listener).onModuleUpdated((ModuleKey) key, (WeatherModule) newModule);
    }

    @Override
    public final boolean wantsAdded() {
        return true;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean wantsRemoved() {
        return true;
    }

    @Override
    public final boolean wantsUpdated() {
        return true;
    }
}
