package app.devices2;

import app.model.HomeScoped;

/**
 * Holds no fields of its own. The base constructor value is null.
 */
public final class DeviceDataRequest extends HomeScoped {

    protected DeviceDataRequest() {
        super(null);
    }
}
