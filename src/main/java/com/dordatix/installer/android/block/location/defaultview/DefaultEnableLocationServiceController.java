/*
 * Inflates a screen whose single button opens the system location source settings, and returns a
 * fixed title. A listener can be set later; once it is, each isActive call is forwarded to that
 * listener's onBack.
 */
package com.dordatix.installer.android.block.location.defaultview;

import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.installer.android.R;
import com.dordatix.installer.android.block.location.EnableLocationServiceBlockView;
import com.dordatix.installer.android.block.location.EnableLocationServiceListener;
import com.dordatix.installer.android.conductor.BlockController;

/**
 * A screen that asks the user to turn on the location service of the system
 */
public class DefaultEnableLocationServiceController extends BlockController implements EnableLocationServiceBlockView {

    private EnableLocationServiceListener listener;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated with attachToRoot false, so container only supplies layout
        // parameters and the returned view is not yet added to it.
        View result = inflater.inflate(R.layout.inst_block_enable_location_service, container, false);

        result.findViewById(R.id.enable_location_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen is launched without expecting a result, so nothing here
                // learns whether the user turned the service on.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });

        return result;
    }

    @Override
    public final void setListener(EnableLocationServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean isActive() {
        // With no listener set, nothing is forwarded and false is returned. Once one is set, every
        // call invokes its onBack and reports true.
        if (listener != null) {
            listener.onBack();
            return true;
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return "Installer";
    }
}
