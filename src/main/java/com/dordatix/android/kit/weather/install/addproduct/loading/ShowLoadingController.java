/*
 * Inflates the loading layout, titles it with the setup title, and passes isActive() calls on to
 * the interactor's back(). The view holds no other state or controls.
 */
package com.dordatix.android.kit.weather.install.addproduct.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class ShowLoadingController extends BlockController implements ShowLoadingContract.View {
    private ShowLoadingContract.Interactor interactor;
    /**
     * Kept from createView; nothing else in this class reads it.
     */
    private View view;

    @Override
    public View createView(final LayoutInflater inflater, final ViewGroup container) {
        view = inflater.inflate(R.layout.kw_block_show_loading, container, false);

        return view;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public void setInteractor(ShowLoadingContract.Interactor interactor) {
        this.interactor = interactor;
    }

    /**
     * Once an interactor is set, each call triggers back() and returns true. Before that, it does
     * nothing and returns false.
     */
    @Override
    public boolean isActive() {
        if (interactor != null) {
            interactor.back();
            return true;
        } else {
            return false;
        }
    }

}
