package app.requests;

/**
 * Asks the module's device for its name (a device query for the module, through its bridge).
 */
public final class DeviceNameRequest extends BaseRequest {
    public final String deviceId;
    public final String moduleId;

    public DeviceNameRequest(String homeId, String deviceId, String moduleId) {
        super(homeId, moduleId);
        this.deviceId = deviceId;
        this.moduleId = moduleId;
    }
}
