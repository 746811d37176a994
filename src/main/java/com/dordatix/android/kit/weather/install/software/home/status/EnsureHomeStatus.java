/*
 * Requests the current home's status and finishes once a request succeeds, retrying through a
 * Handler after failures. execute reads the dispatcher and home id, resets the attempt count and
 * posts the first request with no delay. Each completion either finishes, posts another request,
 * or, at the attempt limit, sets an error message parameter and passes an
 * InstallerRequestException to the context.
 */
package com.dordatix.android.kit.weather.install.software.home.status;

import android.os.Handler;

import com.dordatix.base.netflux.actions.parameters.GetHomeStatusAction;
import com.dordatix.installer.request.android.interruption.RequestErrorDisplay;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.netflux.actions.ActionCompletion;
import com.dordatix.netflux.actions.ActionError;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.workflow.Block;

public class EnsureHomeStatus extends Block {

    final int maxAttempts = 3;
    final int retryDelayMs = 5000;

    /**
     * Created with the block, so requests run on the thread whose Looper was current at
     * construction.
     */
    private final Handler handler = new Handler();
    private Runnable retryRunnable;

    private SimpleDispatcher dispatcher;

    private String homeId;

    /**
     * Raised only in onError and reset by execute, so running the block again starts a fresh
     * count.
     */
    int attempts;

    public EnsureHomeStatus() {
        addProvidedParameter(RequestParameters.currentHomeId);
        addProvidedParameter(RequestParameters.globalDispatcher);
    }

    @Override
    public final void execute() {
        dispatcher = getRequiredParameter(RequestParameters.globalDispatcher);
        homeId = getRequiredParameter(RequestParameters.currentHomeId);

        attempts = 0;
        retryRunnable = this::requestHomeStatus;

        scheduleRetry(0);
    }

    private void requestHomeStatus() {
        dispatcher
                .promise()
                .onError(new ActionError() {
                    @Override
                    public boolean onError(Object action, Error error, boolean fatal) {
                        attempts++;
                        return true;
                    }
                })
                .onCompletion(new ActionCompletion() {
                    @Override
                    public void onFinished(boolean hasError) {
                        if (!hasError) {
                            finish();
                            return;
                        }
                        // If each failed request raises attempts once, the third failure reaches
                        // maxAttempts = 3: the first request runs at once, the next two each after
                        // 5000 ms, and the third error ends the retries.
                        if (attempts >= maxAttempts) {
                            setParameter(RequestErrorDisplay.errorDisplayParameter, "Fail to retrieve a home status.");
                            // With no context the message is still set but no exception is raised,
                            // and the block neither finishes nor retries.
                            if (context != null) {
                                context.handleException(new InstallerRequestException());
                            }
                        } else {
                            scheduleRetry(retryDelayMs);
                        }
                    }
                })
                .dispatch(new GetHomeStatusAction(homeId));
    }

    private void scheduleRetry(int delayMs) {
        handler.postDelayed(retryRunnable, delayMs);
    }
}
