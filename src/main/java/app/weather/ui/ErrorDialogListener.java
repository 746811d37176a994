package app.weather.ui;

import com.dordatix.base.kit.ui.error.ErrorDialogFragment;

/**
 * Holds the SelectHomeBlock (the select-home screen) given at construction. The field is never reassigned.
 */
public final class ErrorDialogListener implements ErrorDialogFragment.Callback {
    public final com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeBlock presenter;

    public ErrorDialogListener(com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeBlock presenter) {
        this.presenter = presenter;
    }

    /** Retry from the error dialog: the last home tapped is selected again. */
    @Override
    public void onRetryRequested() {
        if (presenter.presenter != null) {
            presenter.presenter.selectHome(presenter.selectedHomeId);
        }
    }
}
