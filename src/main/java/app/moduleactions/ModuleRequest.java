package app.moduleactions;

import app.model2.NamedEntry;

/**
 * A request about one module of a home: the home router finds the home by its id (HomeScoped), the
 * home's module router (NamedEntry) the module by its id.
 */
public class ModuleRequest extends NamedEntry {
    public final String moduleId;

    public ModuleRequest(String homeId, String moduleId) {
        super(homeId);
        this.moduleId = moduleId;
    }
}
