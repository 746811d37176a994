/*
 * Runs the removal action that FormattedErrorManager attaches to fallback async errors. It
 * dispatches the netflux action the removal action converts itself into, then passes the promise's
 * success flag to the listener.
 */
package com.dordatix.base.kit.error.behavior;

import androidx.annotation.NonNull;

import com.dordatix.base.kit.error.action.RemoveAsyncErrorErrorAction;
import com.dordatix.base.model.error.FormattedErrorActionListener;
import com.dordatix.base.model.error.FormattedErrorBehavior;
import com.dordatix.netflux.dispatchers.Dispatcher;

public class RemoveAsyncErrorErrorBehavior extends FormattedErrorBehavior<RemoveAsyncErrorErrorAction>
{
    private final Dispatcher dispatcher;

    public RemoveAsyncErrorErrorBehavior(@NonNull Dispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(RemoveAsyncErrorErrorAction action, FormattedErrorActionListener<RemoveAsyncErrorErrorAction> callback)
    {
        final RemoveAsyncErrorErrorBehavior newNemo = this;
        // The result arrives through onResult, so the listener receives the dispatcher's own
        // success value, not an inverted completion flag.
        dispatcher.promise()
                  .onResult(success -> newNemo.onPromiseResult(action, callback, success))
                  .dispatch(action.toNetfluxAction());
    }

    private void onPromiseResult(final RemoveAsyncErrorErrorAction action, final FormattedErrorActionListener callback, final boolean success)
    {
        notifyListener(action, callback, success);
    }
}
