/*
 * Dispatches a reachability refresh for the action's home and module, and reports the outcome to
 * the listener once the promise completes.
 */
package com.dordatix.base.kit.error.behavior;

import com.dordatix.base.kit.error.action.RefreshReachabilityStatusErrorAction;
import com.dordatix.base.model.error.FormattedErrorActionListener;
import com.dordatix.base.model.error.FormattedErrorBehavior;
import com.dordatix.base.netflux.actions.parameters.homes.modules.module.RefreshReachabilityStatusAction;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class RefreshReachabilityStatusBehavior extends FormattedErrorBehavior<RefreshReachabilityStatusErrorAction>
{
    private final Dispatcher dispatcher;

    public RefreshReachabilityStatusBehavior(Dispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(final RefreshReachabilityStatusErrorAction action, final FormattedErrorActionListener<RefreshReachabilityStatusErrorAction> callback)
    {
        final RefreshReachabilityStatusBehavior newNemo = this;
        // onCompletion supplies a withErrors flag, so the value is inverted: completion with
        // errors is reported as failure, and completion without errors as success. No module
        // lookup happens first; the ids go straight into the dispatched action.
        dispatcher.promise()
                  .onCompletion(withErrors -> newNemo.onPromiseResult(action, callback, !withErrors))
                  .dispatch(new RefreshReachabilityStatusAction(action.getHomeId(), action.getModuleId()));
    }

    private void onPromiseResult(final RefreshReachabilityStatusErrorAction action, final FormattedErrorActionListener callback, final boolean success)
    {
        notifyListener(action, callback, success);
    }
}
