/*
 * Inflates the loading layout, titles it with the installer setup string and sends back handling
 * through isActive to the interactor's back(), reporting true only when an interactor was set.
 */
package com.dordatix.android.kit.weather.install.software.loading;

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
        loadingView = inflater.inflate(R.layout.kw_block_software_show_loading, container, false);

        return loadingView;
    }

    @Override
    public final String getTitle() {
        // Uses the host context, where the other controllers use the host activity.
        return getHostContext().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final void setInteractor(ShowLoadingContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final boolean isActive() {
        if(interactor != null) {
            interactor.back();
            return true;
        }

        return false;
    }
}
