package app.requests;

/**
 * Starts (true) or stops the module's identify signal; the start time is recorded on the module.
 */
public final class IdentifyRequest extends BaseRequest {
    public final boolean id;

    public IdentifyRequest(String homeId, String moduleId, boolean id) {
        super(homeId, moduleId);
        this.id = id;
    }
}
