/*
 * Abstract base for the station name step, built around one text field. Its watcher enables the
 * flow controller's Next button only while the field has text, and its Done action submits.
 * Submission, from Done or from updateFsmState code 2, hides the keyboard and shows the processing
 * fragment with a Runnable that hands the name to InstObvezaCtrlBase.setStationName.
 */
package com.dordatix.dordatix.nslibrary.generic.install.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dordatix.libraries.module_install.base.InstallFragmentTypes;
import com.dordatix.libraries.module_install.base.NAInstallFragmentGenericBase;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase;
import com.dordatix.dordatix.nslibrary.R;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;

public abstract class BTInstallFragmentStationNameBase extends NAInstallFragmentGenericBase
{
    protected View rootView;
    protected EditText stationNameEdit;

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View rootView = layoutInflater.inflate(R.layout.install_particular_type_station_name, viewGroup, false);
        this.rootView = rootView;
        this.stationNameEdit = (EditText)rootView.findViewById(R.id.edit_text_station_input);
        final InstallActivityBase installActivityBase = (InstallActivityBase)this.getActivity();
        this.stationNameEdit.addTextChangedListener(new StationNameTextWatcher(this, installActivityBase));
        this.stationNameEdit.setOnEditorActionListener(new StationNameEditorActionListener(this));
        return this.rootView;
    }

    @Override
    public final void updateFsmState(final int state, final Object param) {
        if (state == 2) {
            this.submitStationName();
        }
    }

    /**
     * Requires the fragment to be attached to an InstallActivityBase; a null activity makes the
     * keyboard call throw. The Runnable reads the field when it runs, not at submission, so it
     * sees the text current at that moment. Always returns true.
     */
    protected final boolean submitStationName() {
        final InstallActivityBase installActivityBase = (InstallActivityBase)this.getActivity();
        ((InputMethodManager)installActivityBase.getSystemService("input_method")).hideSoftInputFromWindow(this.stationNameEdit.getWindowToken(), 0);
        installActivityBase.getFlowController().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_PROCESSING_AFTER_STATION.value.intValue(), new Runnable() {
            @Override
            public void run() {
                String string = BTInstallFragmentStationNameBase.this.stationNameEdit.getText().toString();
                InstObvezaCtrlBase.getInstance().setStationName(installActivityBase, string);
            }
        });
        return true;
    }
}
