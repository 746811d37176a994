package com.airbnb.lottie;

import app.ui.actions.ProductInstallFragment;

/**
 * The app's own task under this package name (not a Lottie class). Kind 1 is
 * ProductInstallFragment.refreshView run on the main thread: the view goes back to its busy state.
 */
public final class ResetInstallViewTask implements Runnable {
    public final Object target;
    public final int kind;

    public ResetInstallViewTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ((ProductInstallFragment) target).view.resetView();
            return;
        }
        throw new IllegalStateException("Unknown task kind " + kind);
    }
}
