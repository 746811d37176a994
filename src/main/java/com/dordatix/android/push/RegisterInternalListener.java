/*
 * Collects one result per provider and calls the outer listener once, after the last reply. Each
 * reply is run through a serial dispatch queue, so the pending count and the error list are
 * updated one reply at a time.
 */
package com.dordatix.android.push;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.LinkedList;
import java.util.List;

class RegisterInternalListener implements PushProvider.Listener {
    private final DispatchQueue queue = new DispatchQueue("RegisterInternalListener",
            DispatchQueueType.Serial);
    private final PushRegistration.Listener listener;

    private List<PushError> errors;
    private int pendingCount;

    RegisterInternalListener(PushRegistration.Listener listener, List<PushProvider> providers) {
        this.listener = listener;
        this.pendingCount = providers.size();
        this.errors = new LinkedList<>();
    }

    @Override
    public final void onFinished(PushError error) {
        this.queue.runSync(() -> this.onErrorResult(error));
    }

    private void onErrorResult(PushError error) {
        // Example: with 3 providers the count goes 3, 2, 1, 0, and only the reply that brings it
        // to 0 triggers the outer callback.
        pendingCount--;

        if (error != null)
            errors.add(error);

        if (pendingCount == 0 && listener != null) {
            // An empty list becomes null, so the caller gets null exactly when no provider
            // reported an error.
            listener.onFinished(errors.isEmpty() ? null : errors);
        }
    }
}
