/*
 * Runnable that ends a request when its timeout fires: it cancels timer 1, clears the bridge's
 * current sequence, resets the executor's request queue, and notifies the executor's listeners
 * when the task's settings carry no timeoutCallback. It reaches its TimeoutTask through
 * parent.task, the TimeoutTimerListener it was built for.
 */
package com.dordatix.libraries.base_install_obveza.helpers;

import com.dordatix.utils.tools.WeakListenerCollection;

class TimeoutCallback implements Runnable {
    final TimeoutTimerListener parent;
    final int expectedId;

    TimeoutCallback(TimeoutTimerListener parent, int expectedId) {
        this.parent = parent;
        this.expectedId = expectedId;
    }

    @Override
    public void run() {
        TimeoutTask task = parent.task;
        // The id check and the IAP test only choose a log message; the teardown below runs in
        // every case.
        if (expectedId == task.settings.timeoutSec.intValue()) {
            String sb = task.logTag + "lets execute timeout callback! ";
        } else if (!task.executor.obvezaBridge.isIapThreadStarted()) {
            String sb = task.logTag + "lets execute alert callback on thread stop";
        }
        task.executor.cancelTimeout();
        task.executor.obvezaBridge.clearObvezaSequence();
        task.executor.requestQueue.reset();
        // Listener notification happens only when timeoutCallback is null.
        if (task.settings.timeoutCallback == null) {
            if (task.executor.listenerRef.get() != null) {
                task.executor.listenerRef.get();
            }
            task.executor.listeners.notifyListeners(
                    new WeakListenerCollection.ListenerCall() {
                        @Override
                        public void call(Object o) {
                        }
                    }
                    , false, null);
        }
        String sb2 = task.logTag + " cancel timeoutSec! ";
    }
}
