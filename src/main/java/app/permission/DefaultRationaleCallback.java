package app.permission;

import permission.PermissionRationaleController;

/**
 * Handed to the rationale screen (PermissionRationaleView.setRationaleCallback): back returns the
 * rationale step to its back label.
 */
public class DefaultRationaleCallback implements PermissionRationaleController.Callback {
    public final PermissionRationalePresenter presenter;

    public DefaultRationaleCallback(PermissionRationalePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        this.presenter.goBack();
    }
}
