package app.permissions;

/**
 * The location step; its screen reports to it through a ViewListener.
 */
public interface PermissionPresenter {

    interface ViewListener extends PermissionListener {
    }
}
