/*
 * Runs one polling step that asks for the status of the currently selected home and reports the
 * outcome to the BehaviorListener. It does this by dispatching GetHomeStatusAction. When no home
 * is selected, nothing is dispatched and the listener gets an Error at once.
 */
package com.dordatix.base.kit.pulling;

import com.dordatix.android.pulling.Behavior;
import com.dordatix.base.netflux.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.netflux.actions.ActionCompletion;
import com.dordatix.netflux.actions.ActionError;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;

public class HomeStatusBehavior implements Behavior {

    private final SelectedHomeNotifier selectedHomeNotifier;
    private final SimpleDispatcher dispatcher;

    public HomeStatusBehavior(SelectedHomeNotifier selectedHomeNotifier, SimpleDispatcher dispatcher) {
        this.selectedHomeNotifier = selectedHomeNotifier;
        this.dispatcher = dispatcher;
    }

    @Override
    public void exec(final BehaviorListener listener) {
        final String homeId = selectedHomeNotifier.get();
        // The home id is read on each exec, so a change of selected home takes effect on the next
        // run.
        if (homeId != null) {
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
                            // Only an unsuccessful finish is reported here, with a null error. A
                            // successful finish makes no listener call in this class.
                            if (!successful) {
                                listener.onExecutionFinished(null);
                            }
                        }
                    })
                    .dispatch(new GetHomeStatusAction(homeId));
        } else {
            listener.onExecutionFinished(new Error("No selected home"));
        }
    }

}
