package app.requests;

/**
 * Renames a read-only device (the device itself, through HomeApi.updateDevice).
 */
public final class PrivateRenameRequest extends BaseRequest {
    public final String homeId;
    public final String deviceId;
    public final String name;

    public PrivateRenameRequest(String homeId, String deviceId, String name) {
        super(homeId, deviceId);
        this.homeId = homeId;
        this.deviceId = deviceId;
        this.name = name;
    }
}
