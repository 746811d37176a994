package app.weather.ui;

import com.dordatix.base.kit.ui.error.ErrorDialogFragment;

/**
 * Holds the SelectHomeFragment given at construction. The field is never reassigned.
 */
public final class ErrorDialogListener implements ErrorDialogFragment.DialogListener {
    public final com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeFragment presenter;

    public ErrorDialogListener(com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeFragment presenter) {
        this.presenter = presenter;
    }
}
