/*
 * Animates the activity's checkout view to full opacity and zero vertical translation; full
 * opacity is the state ScrollOnLayoutChangeListener waits for.
 */
package com.dordatix.android.marketingmessaging.message.details;

public final class ShowViewAnimationRunnable implements Runnable{

    public final MessageDetailsActivity activity;

    public ShowViewAnimationRunnable(final MessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.checkoutView.animate().alpha(1).translationY(0).start();
    }
}
