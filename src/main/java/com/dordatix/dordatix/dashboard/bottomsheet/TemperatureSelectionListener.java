package com.dordatix.dordatix.dashboard.bottomsheet;

import android.view.View;

/**
 * Swaps the two description views on selection change, then reports the new selection to the
 * sheet's listener.
 */
public final class TemperatureSelectionListener implements TemperatureSelector.SelectionListener {
    public final TemperatureConfigView sheet;

    public TemperatureSelectionListener(TemperatureConfigView sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onSelectionChanged(boolean selectionIsSecond) {
        TemperatureConfigView view = sheet;
        // The swap only happens when hideBackButton is set, but the listener below is notified
        // either way.
        if (view.hideBackButton) {
            View description = selectionIsSecond
                ? view.firstDescription
                : view.secondDescription;
            View background = selectionIsSecond
                ? view.secondDescription
                : view.firstDescription;
            // INVISIBLE keeps the background's space so the layout does not shift.
            // When selectionIsSecond is true, firstDescription shows and secondDescription is
            // hidden. Otherwise it is the reverse.
            description.setVisibility(View.VISIBLE);
            background.setVisibility(View.INVISIBLE);
        }
        TemperatureConfigView.ConfigListener listener = view.getListener();
        if (listener != null) {
            listener.onOptionToggled(selectionIsSecond);
        }
    }
}
