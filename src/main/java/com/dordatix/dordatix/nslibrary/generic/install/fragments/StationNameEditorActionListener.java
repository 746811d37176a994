/*
 * Submits the station name when the keyboard's Done action fires and the field is not empty; a
 * name made only of whitespace counts as non-empty.
 */
package com.dordatix.dordatix.nslibrary.generic.install.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class StationNameEditorActionListener implements TextView.OnEditorActionListener {

    final BTInstallFragmentStationNameBase owner;

    StationNameEditorActionListener(BTInstallFragmentStationNameBase owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE && !"".equalsIgnoreCase(this.owner.stationNameEdit.getText().toString())) {
            this.owner.submitStationName();
        }

        // Returning false reports the action as not consumed, so the framework's default handling
        // for it still runs.
        return false;
    }
}
