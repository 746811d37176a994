/*
 * Describes a device as a weather station with a fixed name and id. Each getter first calls one
 * method on the route handler (refresh, version or configure), ignores its result, and then
 * returns the constant.
 */
package app.di;

import app.api.callback.DeviceInfo;
import app.api.callback.DeviceType;
import app.dashboard.RouteHandler;

public final class WeatherStationDescriptor implements DeviceInfo {
    public final RouteHandler<?> deviceConfig;

    @Override
    public final String getName() {
        this.deviceConfig.refresh();
        return "4406001";
    }

    @Override
    public final int getId() {
        this.deviceConfig.version();
        return 4406001;
    }

    @Override
    public final DeviceType getType() {
        this.deviceConfig.configure();
        return DeviceType.WeatherStation;
    }

    public WeatherStationDescriptor(RouteHandler<?> deviceConfig) {
        this.deviceConfig = deviceConfig;
    }
}
