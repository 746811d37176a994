/*
 * Click handler for the blue button that sends SELECTED_BLUE along a chain of listeners. select
 * follows view.listener to its StepListener, then to that step's callback, and calls select on the
 * callback. It stops quietly if either link is null.
 */
package app.station.color;

import android.view.View;

public final class BlueButtonClickListener implements View.OnClickListener {
    public final ColorSelectView view;

    public BlueButtonClickListener(ColorSelectView colorSelectView) {
        this.view = colorSelectView;
    }

    @Override
    public final void onClick(View view) {
        select(this.view, ColorSelectHandler.StationColor.SELECTED_BLUE);
    }

    /** The colour chosen on the view (the white button's click selects white the same way). */
    public static void select(ColorSelectView view, ColorSelectHandler.StationColor color) {
        ColorSelectView.ColorSelectListener listener = view.listener;
        if (listener != null) {
            // The casts require the listener to be a StepListener and the callback a
            // ColorSelectHandler; any other type throws ClassCastException.
            ColorSelectCallback callback = ((StepListener) listener).step.listener;
            if (callback != null) {
                ((ColorSelectHandler) callback).select(color);
            }
        }
    }
}
