package app.devices.requests;

import app.requests.BaseRequest;

/**
 * A request about the layout of a module's screen. Nothing in the app builds one yet.
 */
public final class LayoutRequest extends BaseRequest {
    public LayoutRequest(String homeId, String moduleId) {
        super(homeId, moduleId);
    }
}
