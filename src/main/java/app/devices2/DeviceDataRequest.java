package app.devices2;

import app.model.HomeScoped;

/**
 * Holds no fields of its own. The base constructor value is null.
 */
public final class DeviceDataRequest extends HomeScoped {
    /** The module whose config ChartQueryHandler resets, and the device id written as its reset value. */
    public String moduleId;
    public String deviceId;

    protected DeviceDataRequest() {
        super(null);
    }
}
