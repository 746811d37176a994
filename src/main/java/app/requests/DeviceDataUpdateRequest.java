/*
 * Holds a device id and a data string for one home; the device id is also passed to BaseRequest as
 * the module id used for routing.
 */
package app.requests;

/**
 * Sends a device's data through HomeApi.updateDeviceData.
 */
public final class DeviceDataUpdateRequest extends BaseRequest {
    public final String deviceId;
    public final String data;

    public DeviceDataUpdateRequest(String homeId, String deviceId, String data) {
        super(homeId, deviceId);
        this.deviceId = deviceId;
        this.data = data;
    }
}
