/*
 * Workflow block that sends one HomeOptionsAction through the global dispatcher taken from its
 * parameters. A CallbackTracker reports the outcome: success finishes the block, and errors go
 * through the result filter.
 */
package data.homes;

import java.util.Collections;

import app.action.CallbackTracker;
import app.dispatch2.ActionRouter;
import app.dispatch2.ModelDispatcher;
import app.home.action.HomeOptionsAction;
import app.workflow.Block;
import request.keys.ServiceKeys;

public final class GetHomesDataPresenter extends Block {

    public GetHomesDataPresenter() {
        addOutput(ServiceKeys.globalDispatcherKey);
    }

    @Override
    public final void start() {
        ModelDispatcher globalDispatcher = (ActionRouter) requireParameter(ServiceKeys.globalDispatcherKey);

        CallbackTracker tracker = new CallbackTracker();
        tracker.setCompletionListener(new HomesDataSuccessCallback(this));
        tracker.resultFilter = new HomesDataErrorCallback(this);

        globalDispatcher.dispatchAll(Collections.singleton(new HomeOptionsAction()), tracker);

    }
}
