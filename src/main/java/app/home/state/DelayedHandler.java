/*
 * Main-looper handler for DelayedResponder. When a delayed message arrives, it unpacks the action
 * and tracking context stored in a Pair and dispatches the action with the context's callbacks.
 */
package app.home.state;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import app.action.TrackedValue;
import app.dispatch2.ModelActionDispatcher;

public final class DelayedHandler extends Handler {
    public final ModelActionDispatcher responder;

    public DelayedHandler(final Looper looper, final ModelActionDispatcher dispatcher) {
        super(looper);
        this.responder = dispatcher;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // msg.obj must be a Pair whose second element is a TrackedValue, or the casts throw.
        final Pair values = (Pair) msg.obj;
        responder.dispatch(values.first, ((TrackedValue) values.second).getCallbacks());
    }
}
