/*
 * Shows installer setup instructions in a block view and hands the user's action to a retry
 * callback. showMessage stores the title and message in fields and pushes them to the instruction
 * view when one exists. inflateView later builds that view and applies the stored text, so the
 * text is shown whichever of the two runs first. showRetry keeps the callback that
 * InstallerInstructionListener invokes on the view's action, and isReady cancels that callback.
 */
package app.installer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;
import com.dordatix.logger.Logger;
import com.dordatix.dordatix.R;

import app.blocks.BaseBlockView;
import app.retry.RetryCallback;
import app.retry.RetryView;

/**
 * Fragment showing the installer setup instructions
 */
public final class InstallerInstructionFragment extends BaseBlockView implements RetryView {

    /**
     * Null until inflateView runs; showMessage checks it to decide whether the text can be shown
     * immediately.
     */
    public InstallerInstructionView installerInstructionView;
    public RetryCallback            retryPresenter;

    public String title;
    public String message;


    @Override
    public void showMessage(final String title, final String message) {
        this.title      = title;
        this.message    = message;

        InstallerInstructionView installerInstructionView = this.installerInstructionView;
        if (null != installerInstructionView) {
            installerInstructionView.setContent(null, title, null, message);
        }
    }

    @Override
    public void showRetry(final RetryCallback presenter) {
        this.retryPresenter = presenter;
    }

    @Override
    public boolean isReady() {
        // Returns true only when a retry callback was registered, after cancelling it; with no
        // callback it does nothing and returns false.
        RetryCallback presenter = retryPresenter;
        if (null != presenter) {
            presenter.cancel();
            return true;
        }
        return false;
    }

    @Override
    public String getTitle() {
        // Returns null with a warning when the block is not attached to an activity, so callers
        // must handle a missing title.
        Context activityContext = getActivity();
        if (null == activityContext) {
            Logger.warn("Activity is null.");
            return null;
        } else {
            return activityContext.getString(R.string.LIA__INSTALLER_SETUP_TITLE);
        }
    }

    @Override
    public View inflateView(final LayoutInflater inflater, final ViewGroup container) {
        // The view is built from the container's context, so a null container would throw here.
        installerInstructionView = new InstallerInstructionView(container.getContext(), null);
        installerInstructionView.setListener(new InstallerInstructionListener(this));
        InstallerInstructionView installerInstructionView = this.installerInstructionView;
        if (null != installerInstructionView) {
            installerInstructionView.setContent(null, title, null, message);
        }
        return this.installerInstructionView;
    }

}
