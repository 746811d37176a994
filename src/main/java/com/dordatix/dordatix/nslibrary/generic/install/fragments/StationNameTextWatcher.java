/*
 * Keeps the flow controller's Next button enabled exactly while the station name field holds at
 * least one character, checked after every edit; whitespace alone counts.
 */
package com.dordatix.dordatix.nslibrary.generic.install.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;

class StationNameTextWatcher implements TextWatcher {

    final BTInstallFragmentStationNameBase owner;
    final InstallActivityBase activity;

    StationNameTextWatcher(BTInstallFragmentStationNameBase owner, InstallActivityBase activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: typing 'A' gives length 1 and enables Next; deleting it gives length 0 and
        // disables Next.
        if(editable.length() == 0) {
            this.activity.getFlowController().setNextEnabled(false);
        } else {
            this.activity.getFlowController().setNextEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) { }
}
