/*
 * Android view side of the loading screen. It inflates the loading layout, shows the shared setup
 * title, and keeps the interactor set by the block so that isActive can forward to its back
 * action.
 */
package com.dordatix.android.kit.weather.install.hardware.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class ShowLoadingController extends BlockController implements ShowLoadingContract.View {

    private View loadingView;
    private ShowLoadingContract.Interactor interactor;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        loadingView = inflater.inflate(R.layout.kw_block_show_loading, container, false);
        return loadingView;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    /**
     * Once an interactor has been set, this forwards to its back and reports true. Before
     * setInteractor it does nothing and returns false.
     */
    @Override
    public final boolean isActive() {
        if (interactor != null){
            interactor.back();
            return true;
        }
        return false;
    }

    @Override
    public final void setInteractor(ShowLoadingContract.Interactor interactor) {
        this.interactor = interactor;
    }
}
