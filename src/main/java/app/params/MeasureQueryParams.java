package app.params;

import app.requests.BaseRequest;

/**
 * Asks for the module's status when the module is not configured yet.
 */
public final class MeasureQueryParams extends BaseRequest {
    public MeasureQueryParams(String homeId, String moduleId) {
        super(homeId, moduleId);
    }
}
