/*
 * Schedules a parcelable action for dispatch on the main looper after a fixed delay, one second
 * with the one-argument constructor. Scheduling again with the same transaction id replaces the
 * pending message for it.
 */
package app.home.state;

import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import app.action.TrackedValue;
import app.dispatch2.ModelActionDispatcher;
import app.home.action.BaseParcelableAction;

public final class DelayedResponder {
    public final DelayedHandler handler;
    public final int delayMillis;

    public DelayedResponder(final ModelActionDispatcher<?> dispatcher) {
        this(dispatcher, 1000);
    }

    public DelayedResponder(final ModelActionDispatcher<?> dispatcher, final int duration) {
        this.delayMillis = duration;
        this.handler = new DelayedHandler(Looper.getMainLooper(), dispatcher);
    }

    public final void schedule(final BaseParcelableAction actionData, final String transactionId, final TrackedValue context) {
        // The message id is the transaction id's hashCode. Two ids with the same hash therefore
        // cancel each other's pending message.
        int handlerActionId = transactionId.hashCode();
        handler.removeMessages(handlerActionId);
        Message msg = new Message();
        msg.what = handlerActionId;
        msg.obj = new Pair<BaseParcelableAction, TrackedValue>(actionData, context);
        handler.sendMessageDelayed(msg, delayMillis);
        // The context's hold is released straight away, before the delayed dispatch runs.
        context.getCallbacks().release();
    }
}
