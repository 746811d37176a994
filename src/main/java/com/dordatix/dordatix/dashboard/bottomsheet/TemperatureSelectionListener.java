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
            // 0 is VISIBLE and 4 is INVISIBLE, which keeps its space so the layout does not shift.
            // When selectionIsSecond is true, firstDescription shows and secondDescription is
            // hidden. Otherwise it is the reverse.
            description.setVisibility(0);
            background.setVisibility(4);
        }
        TemperatureConfigView.ConfigListener listener = view.getListener();
        if (listener != null) {
            listener.onOptionToggled(selectionIsSecond);
        }
    }
}
