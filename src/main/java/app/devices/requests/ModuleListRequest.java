package app.devices.requests;

import app.moduleactions.ModuleRequest;

/**
 * A request about the measures of one module of a home; the measure router finds the module by id.
 */
public class ModuleListRequest extends ModuleRequest {
    public ModuleListRequest(String homeId, String moduleId) {
        super(homeId, moduleId);
    }
}
