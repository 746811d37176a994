package com.dordatix.android.kit.weather.models;

import app.status.Priority;
import app.sync.ModuleType;

/**
 * A station or module of a weather home, as the room and dashboard screens list them. The
 * AutoValue models name their accessors in two styles (homeId() or getHomeId()), so each pair
 * answers through the other: an implementation overrides one of the two.
 */
public interface WeatherModule {

    String id();

    String name();

    boolean isReachable();

    default String homeId() {
        return getHomeId();
    }

    default String getHomeId() {
        return homeId();
    }

    default String roomId() {
        return getRoomId();
    }

    default String getRoomId() {
        return roomId();
    }

    default ModuleType moduleType() {
        return getModuleType();
    }

    default ModuleType getModuleType() {
        return moduleType();
    }

    default ModuleType getType() {
        return getModuleType();
    }

    default SensorData sensorData() {
        return getSensorData();
    }

    default SensorData getSensorData() {
        return sensorData();
    }

    default Long lastSetupTime() {
        return getLastSetupTime();
    }

    default Long getLastSetupTime() {
        return lastSetupTime();
    }

    default Long lastSeenTime() {
        return getLastSeenTime();
    }

    default Long getLastSeenTime() {
        return lastSeenTime();
    }

    /** Battery state of a battery-powered module; null for a mains-powered station. */
    default Priority getBatteryState() {
        return null;
    }

    /** Null when the module does not report its firmware. */
    default Long getFirmwareRevision() {
        return null;
    }

    /** Radio level of a module; null for the station, which reports its Wi-Fi level instead. */
    default RadioLevel getRadioLevel() {
        return null;
    }

    default boolean showMaxMinTemperature() {
        return false;
    }
}
