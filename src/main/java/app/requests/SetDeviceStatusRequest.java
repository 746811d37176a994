package app.requests;

/**
 * Sends a command (status) to a controlled device through HomeApi.setDeviceStatus.
 */
public final class SetDeviceStatusRequest extends BaseRequest {
    public final String deviceId;
    public final String status;

    public SetDeviceStatusRequest(String homeId, String deviceId, String status) {
        super(homeId, deviceId);
        this.deviceId = deviceId;
        this.status = status;
    }
}
