/*
 * Completion listener with two uses, chosen by kind. Kind 0 counts down an EditRoomInteractor's
 * pending requests and, after the last one, either finishes the edit or reports the error and
 * reloads. Any other kind forwards to a LatchTracker's listener and then releases its latch.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import android.os.Handler;

import app.action.CompletionListener;
import app.action.LatchTracker;

import com.dordatix.base.netflux.notifier.RoomKey;

public final class RoomRequestCallback implements CompletionListener {

    public final Object target;
    public final int kind;

    public RoomRequestCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(boolean success) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                EditRoomInteractor presenter = (EditRoomInteractor) obj;
                // Example: with pendingCount 3, the first two completions return here and the
                // third reaches 0 and continues. A count already at 0 goes negative and also
                // continues.
                presenter.pendingCount--;
                if (presenter.pendingCount > 0) {
                    return;
                }
                // The error is whatever the result filter stored last, so only the last-stored
                // error decides the outcome.
                Error error = presenter.error;
                Handler handler = presenter.handler;
                if (error == null) {
                    handler.post(new FinishEditRunnable(presenter));
                    return;
                }
                // Both runnables go on the same handler, so the error runnable runs before the
                // reload. roomKey is read at completion time, not when the lambda runs.
                handler.post(new DispatchRunnable(0, presenter, error));
                RoomKey roomKey = presenter.roomKey;
                handler.post(() -> presenter.load(roomKey.homeId, roomKey.roomId, presenter.moduleIds));
                return;
            default:
                LatchTracker latchTracker = (LatchTracker) obj;
                CompletionListener completionListener = latchTracker.listener;
                if (completionListener != null) {
                    completionListener.onComplete(success);
                }
                // The latch is released after the listener returns, so a thread waiting on
                // readyLatch sees the listener's effects.
                latchTracker.readyLatch.countDown();
                return;
        }
    }
}
