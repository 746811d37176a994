package app.requests;

/**
 * Renames a module of a home (through HomeApi.updateModule, with the module's bridge).
 */
public final class RenameRequest extends BaseRequest {
    public final String homeId;
    public final String moduleId;
    public final String name;

    public RenameRequest(String homeId, String moduleId, String name) {
        super(homeId, moduleId);
        this.homeId = homeId;
        this.moduleId = moduleId;
        this.name = name;
    }
}
