package app.permission;

/**
 * The permission request step as its screen sees it.
 */
public final class PermissionBlock {

    private PermissionBlock() {
    }

    /**
     * Handed to the request screen (PermissionRequestView.setCallback): its button asks the system
     * for the permissions (owner.requestPermission()), back leaves the step (owner.onBack()).
     */
    public static class ViewCallback implements Spake2PlusResponse {
        public final PermissionRequestPresenter owner;

        public ViewCallback(PermissionRequestPresenter owner) {
            this.owner = owner;
        }
    }
}
