package com.dordatix.android.kit.weather.models;

import com.dordatix.base.model.module.ModuleType;

/**
 * A weather product of a home (the station or one of its modules) as WeatherCreator files it by
 * id and room: a WeatherModule whose type is the kit's ModuleType.
 */
public interface Product extends WeatherModule {

    /** The kit's ModuleType of the same API name as getModuleType(). */
    default ModuleType type() {
        return getModuleType() == null ? null : ModuleType.fromValue(getModuleType().value);
    }
}
