package com.dordatix.android.marketingpayment;

import java.util.ArrayList;
import java.util.List;

/**
 * A cancel flag that also cancels the handles chained to it, whether they were chained before or
 * after the cancel.
 */
public class CancellableImpl implements Cancellable {

    private final List<Cancellable> chained = new ArrayList<>();
    private boolean cancelled = false;

    @Override
    public void cancel() {
        final List<Cancellable> toCancel;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            toCancel = new ArrayList<>(chained);
            chained.clear();
        }
        for (final Cancellable cancellable : toCancel) {
            cancellable.cancel();
        }
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    /**
     * Cancels other together with this one; other is cancelled at once when this one already is.
     */
    public void chainCancellation(Cancellable other) {
        if (other == null) {
            return;
        }
        synchronized (this) {
            if (!cancelled) {
                chained.add(other);
                return;
            }
        }
        other.cancel();
    }
}
