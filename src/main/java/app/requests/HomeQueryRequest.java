package app.requests;

/**
 * Asks the module's device to refresh its status.
 */
public final class HomeQueryRequest extends BaseRequest {
    public HomeQueryRequest(String homeId, String moduleId) {
        super(homeId, moduleId);
    }
}
