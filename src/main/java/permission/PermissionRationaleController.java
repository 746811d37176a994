package permission;

/**
 * The rationale step as its screen sees it.
 */
public final class PermissionRationaleController {

    private PermissionRationaleController() {
    }

    /** The callback type the rationale screen receives (PermissionRationaleView.setRationaleCallback). */
    public interface Callback extends RationaleCallback {
    }
}
