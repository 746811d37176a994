/*
 * Runnable that removes the rationale presenter's resume listener from the presenter's listener
 * list while holding the list's lock.
 */
package app.permission;

public final class RationaleListenerRemover implements Runnable {
    public final PermissionRationalePresenter presenter;

    public RationaleListenerRemover(PermissionRationalePresenter permissionRationalePresenter) {
        this.presenter = permissionRationalePresenter;
    }

    @Override
    public final void run() {
        synchronized (this.presenter.listeners) {
            this.presenter.listeners.remove(this.presenter.rationaleListener);
        }
    }
}
