/*
 * Screen for the block above. createView inflates its layout and sends taps on the return button
 * to the interactor once setInteractor has stored one, and getTitle supplies the installer setup
 * title string.
 */
package com.dordatix.android.kit.weather.install.addproduct.removemodulefailed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class RemoveModuleFailedController extends BlockController implements RemoveModuleFailedContract.View {

    /**
     * Null until the block calls setInteractor, and both places that use it check for null first.
     */
    private RemoveModuleFailedContract.Interactor mInteractor;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.kw_block_remove_module_failed, container, false);
        // A tap that arrives before setInteractor has run does nothing instead of failing.
        view.findViewById(R.id.install_module_return_button).setOnClickListener(v -> {
            if (mInteractor != null) {
                mInteractor.onBack();
            }
        });
        return view;
    }

    @Override
    public final void setInteractor(RemoveModuleFailedContract.Interactor interactor) {
        mInteractor = interactor;
    }

    @Override
    public final boolean isActive() {
        if (mInteractor != null) {
            mInteractor.onBack();
        }
        return false;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }
}
