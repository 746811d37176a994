/*
 * Workflow block that requests the current home's data through the global ModelDispatcher and
 * finishes only when that dispatch completes.
 */
package app.home;

import java.util.Collections;

import app.action.CallbackTracker;
import app.dispatch2.ModelDispatcher;
import app.rooms.MessageHolder;
import app.workflow.Block;
import request.keys.ServiceKeys;

public final class HomeListRequestTask extends Block {

    public HomeListRequestTask() {
        addOutput(ServiceKeys.globalDispatcherKey);
        addOutput(ServiceKeys.currentHomeIdKey);
    }

    @Override
    public void start() {
        final ModelDispatcher dispatcher = (ModelDispatcher) requireParameter(ServiceKeys.globalDispatcherKey);
        final CallbackTracker callbackTracker = new CallbackTracker();

        // start returns without finishing the block. The tracker's completion calls done() through
        // RefreshOnChangeListener, whether or not the dispatch succeeded.
        callbackTracker.setCompletionListener(new RefreshOnChangeListener(this));

        dispatcher.dispatchAll(Collections.<Object>singleton(new MessageHolder((String) requireParameter(ServiceKeys.currentHomeIdKey))), callbackTracker);
    }
}
