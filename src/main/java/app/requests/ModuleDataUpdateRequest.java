/*
 * Holds a module id and a data string for one home; the same module id goes to BaseRequest for
 * routing and stays readable here.
 */
package app.requests;

/**
 * Sends a module's data through HomeApi.updateModuleData.
 */
public final class ModuleDataUpdateRequest extends BaseRequest {
    public final String moduleId;
    public final String data;

    public ModuleDataUpdateRequest(String homeId, String moduleId, String data) {
        super(homeId, moduleId);
        this.moduleId = moduleId;
        this.data = data;
    }
}
