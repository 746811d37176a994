package permission;

/**
 * What the rationale screen (PermissionErrorPresenter) tells its step: back was pressed.
 */
public interface RationaleCallback {
    void onBackPressed();
}
