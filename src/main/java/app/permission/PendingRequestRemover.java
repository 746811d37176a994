/*
 * Runnable that removes the flow's pending listener from the flow's listener list, holding the
 * list's lock just as the other shown adds and removes on such lists do.
 */
package app.permission;

public final class PendingRequestRemover implements Runnable {
    public final PermissionFlow presenter;

    public PendingRequestRemover(PermissionFlow permissionFlow) {
        this.presenter = permissionFlow;
    }

    @Override
    public final void run() {
        synchronized (this.presenter.listeners) {
            this.presenter.listeners.remove(this.presenter.pendingListener);
        }
    }
}
