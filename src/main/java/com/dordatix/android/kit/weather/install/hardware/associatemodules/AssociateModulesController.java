/*
 * Shows a static layout while modules are associated and passes back handling to the interactor
 * supplied by AssociateModules.
 */
package com.dordatix.android.kit.weather.install.hardware.associatemodules;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.android.kit.weather.R;
import com.dordatix.installer.android.conductor.BlockController;

public class AssociateModulesController extends BlockController implements AssociateModulesContract.View {

    private View view;
    private AssociateModulesContract.Interactor interactor;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.kw_block_associate_modules, container, false);

        return view;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.KIT__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final void setInteractor(AssociateModulesContract.Interactor interactor) {
        this.interactor = interactor;
    }

    @Override
    public final boolean isActive() {
        // Returns true only when an interactor is set and has been told to go back; before
        // setInteractor it does nothing and returns false.
        if (interactor != null) {
            interactor.back();
            return true;
        }
        return false;
    }
}
