/*
 * Runs one polling step that dispatches GetHomesDataAction, which takes no parameters, and reports
 * to the BehaviorListener. A dispatch error is passed on as the error and an unsuccessful finish
 * is reported with null. A successful finish triggers no listener call here.
 */
package com.dordatix.base.kit.pulling;

import com.dordatix.android.pulling.Behavior;
import com.dordatix.base.netflux.actions.parameters.GetHomesDataAction;
import com.dordatix.netflux.actions.ActionCompletion;
import com.dordatix.netflux.actions.ActionError;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;

public class HomesDataBehavior implements Behavior {

    private final SimpleDispatcher dispatcher;

    public HomesDataBehavior(SimpleDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void exec(final BehaviorListener listener) {
        dispatcher.promise()
                .withError(new ActionError() {
                    @Override
                    public boolean onError(Object action, Error error, boolean undoable) {
                        listener.onExecutionFinished(error);
                        return true;
                    }
                })
                .withCompletion(new ActionCompletion() {
                    @Override
                    public void onFinished(boolean successful) {
                        if (!successful) {
                            listener.onExecutionFinished(null);
                        }
                    }
                })
                .dispatch(new GetHomesDataAction());
    }

}
