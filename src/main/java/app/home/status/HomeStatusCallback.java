/*
 * Completion handler for one home status attempt of a HomeStatusPoller. Success ends the block. A
 * failure reposts retryTask after retryDelayMs while retryCount is below maxRetries. Once retries
 * run out, it records an error message and passes an InstallerRequestException to the workflow.
 */
package app.home.status;

import app.action.CompletionListener;
import app.errors.ErrorDisplayBase;
import app.workflow2.Context2;
import app.workflow2.WorkflowController;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;

public final class HomeStatusCallback implements CompletionListener {
    public final HomeStatusPoller state;

    public HomeStatusCallback(HomeStatusPoller homeStatusPoller) {
        this.state = homeStatusPoller;
    }

    @Override // app.action.CompletionListener
    public final void onComplete(boolean failed) {
        HomeStatusPoller homeStatusPoller = this.state;
        if (!failed) {
            homeStatusPoller.done();
            return;
        }
        // retryCount is raised by RequestErrorListener, not here. With maxRetries 3, failures at
        // counts 0, 1 or 2 are retried 5000 ms later, and the first failure at count 3 is final.
        int retryCount = homeStatusPoller.retryCount;
        int maxRetries = homeStatusPoller.maxRetries;
        // Retry after a delay while attempts remain, otherwise report the failure.
        if (retryCount >= maxRetries) {
            if (retryCount >= maxRetries) {
                homeStatusPoller.setParameter(ErrorDisplayBase.ERROR_DISPLAY_TAG, "Fail to retrieve a home status.");
                Context2 context2 = homeStatusPoller.context;
                // Without a context the error parameter is still set, but no exception is raised.
                if (context2 != null) {
                    ((WorkflowController) context2).handleException(new InstallerRequestException());
                    return;
                }
                return;
            }
            return;
        }
        homeStatusPoller.handler.postDelayed(homeStatusPoller.retryTask, homeStatusPoller.retryDelayMs);
    }
}
