/*
 * Tracks how many dispatch steps are still running for one promise and calls the completion
 * callback when that count drops back to zero. Errors go through handleError, which passes them to
 * the error callback and marks the promise, so the completion later receives true. A completion
 * set after the count has already reached zero is called at once.
 */
package com.dordatix.netflux.actions;

import com.dordatix.logger.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public class ActionPromiseImpl implements ActionPromise {
    private ActionCompletion completion = null;
    private ActionError error = null;
    /**
     * Only release fires completion, and only when the count moves to zero, so an acquire after
     * completion followed by a release fires it again.
     */
    private AtomicInteger pendingCount = new AtomicInteger(0);
    private boolean finished = false;
    private boolean completed = false;

    @Override
    public final synchronized ActionPromise setCompletion(final ActionCompletion completion) {
        this.completion = completion;

        if (this.completed) {
            //Already completed
            this.completion.onFinished(finished);
        }

        return this;
    }

    @Override
    public final ActionPromise setError(final ActionError error) {
        this.error = error;
        return this;
    }

    @Override
    public final synchronized void acquire() {
        pendingCount.incrementAndGet();
    }

    @Override
    public final synchronized void release() {
        if (pendingCount.decrementAndGet() == 0) {
            this.completed = true;
            //no pending action
            if (completion != null) {
                try {
                    completion.onFinished(finished);
                } catch (final Exception e) {
                    Logger.instance.logException(e);
                }
            }
        }
    }

    @Override
    public final synchronized boolean handleError(final Object context, final Error theError, boolean handled) {
        // Set even when no error callback is attached, so the completion still learns that an
        // error passed through.
        this.finished = true;
        if (error != null) {
            try {
                // The callback sees handled as received, and its answer can only turn the result
                // to true, never back to false.
                handled |= error.onError(context, theError, handled);
            } catch (final Exception e) {
                Logger.instance.logException(e);
            }
        }

        return handled;
    }
}
