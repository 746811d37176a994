package com.dordatix.android.netatui.ui.button;

import android.view.View;

/**
 * Forwards clicks to the button's listener only while the button is idle.
 */
public final class IdleClickListener implements View.OnClickListener {

    public final LoadingButton target;

    public IdleClickListener(final LoadingButton target) {
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // Clicks are dropped unless a listener is set and the button is IDLE; the listener
        // receives the button, not the clicked view.
        if (this.target.clickListener != null) {
            if (this.target.state == LoadingButton.LoadingButtonState.IDLE) {
                this.target.clickListener.onClick(this.target);
            }
        }
    }
}
