/*
 * Counts outstanding work through acquire and release. When the count falls to zero, it marks
 * itself finished and tells the completion listener whether any result arrived. onResult records
 * that a result was seen and lets an optional ResultFilter widen acceptance.
 */
package app.action;

import com.dordatix.logger.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public class CallbackTracker implements Tracker {
    public final AtomicInteger pendingCount = new AtomicInteger(0);

    public boolean finished = false;
    public boolean resultSeen = false;

    public ResultFilter resultFilter = null;
    public CompletionListener completionListener = null;
    /** The request options a caller hands to this sink (RefreshDataErrorHandler, HomeStatusCallback). */
    public app.util2.RequestOptions options = null;

    @Override
    public final synchronized void acquire() {
        pendingCount.incrementAndGet();
    }

    @Override
    public final synchronized void release() {
        // The listener fires on each drop to zero: acquire, acquire, release leaves 1 with no
        // call, and the next release calls it once.
        if (pendingCount.decrementAndGet() == 0) {
            finished = true;

            if (completionListener != null) {
                try {
                    completionListener.onComplete(resultSeen);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
    }

    @Override
    public final synchronized boolean onResult(Object model, Error error, boolean wasAlreadyAccepted) {
        resultSeen = true;

        if (resultFilter != null) {
            try {
                // OR-ing keeps a prior acceptance, so a filter can add one but never revoke it. A
                // throwing filter is logged and falls through to wasAlreadyAccepted.
                return resultFilter.accept(model, error, wasAlreadyAccepted) || wasAlreadyAccepted;
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        return wasAlreadyAccepted;
    }

    public synchronized Tracker setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
        // A listener set after finishing is called at once, outside any try block, so its
        // exceptions reach the caller.
        if (finished) {
            completionListener.onComplete(resultSeen);
        }
        return this;
    }
}
