package app.action;

import java.util.concurrent.CountDownLatch;

/**
 * A CallbackTracker that keeps a later listener in a field instead of invoking it.
 */
public final class LatchTracker extends CallbackTracker {
    public CompletionListener listener;
    public final CountDownLatch readyLatch = new CountDownLatch(1);

    public LatchTracker() {
        // Goes through super because this class's override only stores the listener.
        super.setCompletionListener(success -> {
            // RoomRequestCallback's kind 1 (that merged class also needs RoomEditPresenter):
            // the later listener runs first, then the latch opens.
            if (listener != null) {
                listener.onComplete(success);
            }
            readyLatch.countDown();
        });
    }

    @Override
    public Tracker setCompletionListener(CompletionListener completionListener) {
        this.listener = completionListener;
        return this;
    }
}
