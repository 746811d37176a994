package com.google.firebase.perf.metrics;

import activation.ActivationStatusStep;
import keychain.TaskQueue;

/**
 * The app's own shrunk-name runnable (not a Firebase class): it runs one job for the object it
 * holds. Kind 2 takes an activation step's focus listener off the activity's listeners once the
 * activation is on (posted, as the list is being walked); kind 3 is the key store task queue's worker
 * loop (keychain.TaskQueue).
 */
public final class c_2 implements Runnable {
    public final Object a;
    public final int kind;

    public c_2(Object a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((ActivationStatusStep) a).getOnActivityListeners().remove(((ActivationStatusStep) a).getOnActivityListener());
                return;
            case 3:
                ((TaskQueue) a).work();
                return;
            default:
                throw new IllegalStateException("c_2 kind " + kind + " has no job");
        }
    }
}
