package app.requests;

import app.devices.requests.ModuleListRequest;

/**
 * A request the module dispatcher (ActionModule's table) handles: routed to the home by homeId,
 * then to the module by moduleId.
 */
public abstract class BaseRequest extends ModuleListRequest {
    protected BaseRequest(String homeId, String moduleId) {
        super(homeId, moduleId);
    }
}
