package app.permissions;

/**
 * What the location screen tells its step: back closes the screen.
 */
public interface PermissionListener {
    void dismiss();
}
