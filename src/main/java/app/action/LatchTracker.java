package app.action;

import com.dordatix.base.kit.ui.management.room.edit.RoomRequestCallback;

import java.util.concurrent.CountDownLatch;

/**
 * A CallbackTracker that keeps a later listener in a field instead of invoking it.
 */
public final class LatchTracker extends CallbackTracker {
    public CompletionListener listener;
    public final CountDownLatch readyLatch = new CountDownLatch(1);

    public LatchTracker() {
        // Goes through super because this class's override only stores the listener.
        super.setCompletionListener(new RoomRequestCallback(this, 1));
    }

    @Override
    public Tracker setCompletionListener(CompletionListener completionListener) {
        this.listener = completionListener;
        return this;
    }
}
