/*
 * Android view for the introduction step: it inflates the layout, sends next-button clicks to the
 * interactor and sends back to the interactor's onBack.
 */
package com.dordatix.android.kit.weather.install.hardware._1_introduction;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class HardwareIntroductionController extends BlockController implements HardwareIntroductionContract.View {

    /**
     * Null until the block calls setInteractor, so both uses check it first.
     */
    HardwareIntroductionContract.Interactor interactor;

    @Override
    public final android.view.View createView(final LayoutInflater inflater, final ViewGroup container) {
        // Passing false for attachToRoot returns the inflated layout without adding it to the
        // container.
        final android.view.View root = inflater.inflate(R.layout.kw_block_hardware_introduction, container, false);
        root.findViewById(R.id.hardware_introduction_next_button).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View v) {
                if (interactor != null) {
                    // Clicks that come before setInteractor are ignored.
                    interactor.onNextClicked();
                }
            }
        });
        return root;
    }

    @Override
    public final void setInteractor(final HardwareIntroductionContract.Interactor interactor) {
        this.interactor = interactor;
    }

    /**
     * Forwards back to the interactor when one is set, and returns false in both cases.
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
