/*
 * Relays the instruction view's action to the fragment's retry callback. The field is read at
 * click time, so a callback set or replaced by showRetry after construction is the one called, and
 * a missing callback makes the action a no-op.
 */
package app.installer;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;

import app.retry.RetryCallback;

/**
 * Forwards the action of the instruction view to the presenter of
 * InstallerInstructionFragment
 */
public final class InstallerInstructionListener implements InstallerInstructionView.InstallerListener {

    public final InstallerInstructionFragment fragment;

    public InstallerInstructionListener (final InstallerInstructionFragment fragment) {
        this.fragment   = fragment;
    }

    @Override
    public void onAction () {
        RetryCallback presenter = fragment.retryPresenter;
        if (null != presenter) {
            presenter.retry();
        }
    }

}
