/*
 * Inflates the module-fetch failure layout and sends both the return button and isActive() calls
 * to the interactor's onBack(). Until setInteractor runs, both do nothing.
 */
package com.dordatix.android.kit.weather.install.addproduct.getmodulesfailed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class GetModulesFailedController extends BlockController implements GetModulesFailedContract.View {

    private GetModulesFailedContract.Interactor interactor;

    @Override
    public View createView(final LayoutInflater inflater, final ViewGroup container) {
        final View view = inflater.inflate(R.layout.kw_block_get_modules_failed, container, false);

        // A tap reaches onBack() through onReturnClicked, so it ends the failure block.
        view.findViewById(R.id.install_module_return_button).setOnClickListener(this::onReturnClicked);
        return view;
    }

    @Override
    public void setInteractor(final GetModulesFailedContract.Interactor interactor) {
        this.interactor = interactor;
    }

    /**
     * Once an interactor is set, each call ends the failure block through onBack(). The method
     * always answers false, with or without an interactor.
     */
    @Override
    public boolean isActive() {
        if (interactor != null) {
            interactor.onBack();
        }
        return false;
    }

    @Override
    public String getTitle() {
        return getActivity().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    private void onReturnClicked(final android.view.View view) {
        if (interactor != null) {
            interactor.onBack();
        }
    }

}
