/*
 * Android view for the touch-station step: it inflates the layout, sends next-button clicks to the
 * interactor and sends back to the interactor's onBack.
 */
package com.dordatix.android.kit.weather.install.hardware._2_touchstation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class TouchStationController extends BlockController implements TouchStationContract.View {

    /**
     * Null until the block calls setInteractor; the click handler and isActive both check it.
     */
    TouchStationContract.Interactor interactor;

    @Override
    public final android.view.View createView(final LayoutInflater inflater, final ViewGroup container) {
        // With attachToRoot false, the inflated layout is returned without being added to the
        // container.
        final android.view.View root = inflater.inflate(R.layout.kw_block_touch_station, container, false);
        root.findViewById(R.id.touch_station_next_button).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View v) {
                if (interactor != null) {
                    // Clicks that come before setInteractor are dropped.
                    interactor.onNextClicked();
                }
            }
        });
        return root;
    }

    @Override
    public final void setInteractor(final TouchStationContract.Interactor interactor) {
        this.interactor = interactor;
    }

    /**
     * Passes back to the interactor when one is set, and returns false whether or not it does.
     */
    @Override
    public final boolean isActive() {
        if (interactor != null) {
            interactor.onBack();
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }
}
