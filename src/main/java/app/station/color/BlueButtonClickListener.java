package app.station.color;

import android.view.View;

public final class BlueButtonClickListener implements View.OnClickListener {
    public final ColorSelectView view;

    public BlueButtonClickListener(ColorSelectView colorSelectView) {
        this.view = colorSelectView;
    }

    @Override
    public final void onClick(View view) {
        // Does nothing unless the view listener and the fragment callback are both set. Both casts
        // assume StepListener and ColorSelectHandler.
        ColorSelectView.ColorSelectListener listener = this.view.listener;
        if (listener != null) {
            ColorSelectCallback callback = ((StepListener) listener).step.listener;
            if (callback != null) {
                ((ColorSelectHandler) callback).select(ColorSelectHandler.StationColor.SELECTED_BLUE);
            }
        }
    }
}
