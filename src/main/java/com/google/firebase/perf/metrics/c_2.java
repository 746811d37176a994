package com.google.firebase.perf.metrics;

import keychain.TaskQueue;

/**
 * The app's own shrunk-name runnable (not a Firebase class): it runs one job for the object it
 * holds. Kind 3 is the key store task queue's worker loop (keychain.TaskQueue); the other kinds
 * that name it are not served yet.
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
            case 3:
                ((TaskQueue) a).work();
                return;
            default:
                throw new IllegalStateException("c_2 kind " + kind + " has no job");
        }
    }
}
