/*
 * Holds the preview state in plain fields. activate records an id, a name and, when given, a
 * measure type; while active, isModuleRelevant uses that type to accept one module kind. The
 * consume methods return a value and then reset it, so each set value is seen by a single reader.
 */
package com.dordatix.dordatix.v2.wmap.background;

import com.dordatix.legacy.base.models.modules.ModuleType;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;

public class PreviewDataManagerImpl implements PreviewDataManager {
    boolean active = false;
    String id;
    String name;
    PublicMeasureType measureType = PublicMeasureType.eTemperatureType;
    /**
     * Starts true, so the first consumeRefreshFlag returns true unless setRefreshFlag(false) was
     * called before it.
     */
    boolean refreshFlag = true;
    String pendingKey = null;

    @Override
    public final boolean isActive() {
        return active;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void activate(String id, String name, PublicMeasureType measure) {
        active = true;
        this.id = id;
        this.name = name;
        // A null measure keeps the previous type: temperature on a fresh object, or eUnknow after
        // reset.
        if (measure != null) {
            measureType = measure;
        }
    }

    @Override
    public final void reset() {
        active = false;
        // id and name are kept; only the active flag and the type change.
        measureType = PublicMeasureType.eUnknow;
    }

    @Override
    public final boolean isModuleRelevant(final WeatherStationModule module) {
        // While inactive, every module counts as relevant.
        if (!active) {
            return true;
        }
        switch (measureType) {
            case eTemperatureType:
                return module.type() == ModuleType.WeatherStationOutdoor;
            case eWind:
                return module.type() == ModuleType.WeatherStationRenmeren;
            case eRain:
                return  module.type() == ModuleType.WeatherStationRainGauge;
            // The remaining types match no module, including eUnknow, which is still set when
            // activate follows reset with a null measure.
            default:
                return false;
        }
    }

    @Override
    public final boolean consumeRefreshFlag() {
        final boolean r = refreshFlag;
        // The flag returns to true after each read, so setRefreshFlag(false) suppresses exactly
        // one refresh.
        refreshFlag = true;
        return r;
    }

    @Override
    public final void setRefreshFlag(boolean v) {
        refreshFlag = v;
    }

    @Override
    public final String consumePendingKey() {
        final String r = pendingKey;
        pendingKey = null;
        return r;
    }

    @Override
    public final void setPendingKey(String v) {
        pendingKey = v;
    }
}
