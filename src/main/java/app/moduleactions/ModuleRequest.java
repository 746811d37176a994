package app.moduleactions;

/**
 * A request about one module of a home, named by the module id.
 */
public class ModuleRequest {
    public final String moduleId;

    public ModuleRequest(String moduleId) {
        this.moduleId = moduleId;
    }
}
