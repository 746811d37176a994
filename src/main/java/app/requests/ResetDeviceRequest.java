package app.requests;

/**
 * Clears the module's pending configuration.
 */
public final class ResetDeviceRequest extends BaseRequest {
    public ResetDeviceRequest(String homeId, String moduleId) {
        super(homeId, moduleId);
    }
}
