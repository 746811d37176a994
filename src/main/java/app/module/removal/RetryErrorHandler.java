/*
 * Counts each result as a retry. When the incremented count reaches Integer.MAX_VALUE, it formats
 * the error, cancels both pending presenter tasks and posts an ErrorNotifyTask to show the error.
 */
package app.module.removal;

import android.os.Handler;

import app.action.ResultFilter;

import com.dordatix.base.model.error.FormattedError;

import java.util.ArrayList;

public final class RetryErrorHandler implements ResultFilter {

    public final RemoveModulePresenterImpl presenter;

    public RetryErrorHandler(RemoveModulePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean accept(Object response, Error error, boolean success) {
        boolean accepted = false;
        RemoveModulePresenterImpl rdmPresenter = presenter;

        int count = rdmPresenter.retryCount;
        // Every call is counted before the limit check, whatever the success flag says.
        rdmPresenter.retryCount = count + 1;

        // Errors are only reported once the retry limit is reached
        if (count + 1 < Integer.MAX_VALUE) {
            return false;
        }

        ArrayList<FormattedError> errList = rdmPresenter.moduleStore.formatErrors(error);

        if (!errList.isEmpty()) {
            Handler handler = rdmPresenter.handler;
            handler.removeCallbacks(rdmPresenter.retryRunnable);
            handler.removeCallbacks(rdmPresenter.timeoutRunnable);
            handler.post(new ErrorNotifyTask(rdmPresenter, errList));
            // The result is accepted only when a view is attached to show the error, and an empty
            // formatted list returns false.
            accepted = rdmPresenter.view != null;
        }

        return accepted;
    }
}
