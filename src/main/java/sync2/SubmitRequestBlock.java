/*
 * Workflow block that dispatches a single NameItem, built from the device MAC address in the setup
 * parameters, through the global action router. A callback tracker reports completion to
 * RequestResultListener, which finishes this block. The workflow therefore resumes after the
 * request whether it succeeds or fails.
 */
package sync2;

import app.action.CallbackTracker;
import app.action.ResultFilter;
import app.dispatch2.ActionRouter;
import app.home.models.NameItem;
import app.install3.SetupKeys;
import app.workflow.Block;
import request.keys.ServiceKeys;

import java.util.Collections;

public final class SubmitRequestBlock extends Block
{
    public SubmitRequestBlock()
    {
        // Input parameters
        addOutput(ServiceKeys.globalDispatcherKey);
        addOutput(SetupKeys.deviceMacAddress);
    }

    @Override
    public void start()
    {
        // The MAC address serves as the device id of the request item.
        String deviceId = (String) requireParameter(SetupKeys.deviceMacAddress);
        ActionRouter router = (ActionRouter) requireParameter(ServiceKeys.globalDispatcherKey);
        // A new tracker is made on each start, so each run reports its own completion.
        CallbackTracker tracker = new CallbackTracker();
        tracker.setCompletionListener(new RequestResultListener(this));
        tracker.resultFilter = new ResultFilter() {
            // An error of this request is taken as handled here: the block goes on either way
            // (RequestResultListener).
            @Override
            public boolean accept(Object model, Error error, boolean wasAlreadyAccepted) {
                // Returns true only when an error is present; a successful result is not accepted
                // by this filter.
                return error != null;
            }
        };
        router.dispatchAll(Collections.singleton(new NameItem(deviceId)), tracker);
    }
}
