/*
 * Single-unit error block: onModelUpdate expects an InModel and shows its message in an OK alert,
 * and hiding the FailedUnit ends the block through notifyEmptyModel.
 */
package com.dordatix.dordatix.v2.install.blocks.error;

import com.dordatix.libraries.base_gui.helpers.AlertCtrl;
import com.dordatix.libraries.base_gui.widgets.DordatixGenericActivity;
import com.dordatix.libraries.module_install.adapters.ModelBase;
import com.dordatix.libraries.module_install.v2.fragments.BlockFragmentBase;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;
import com.dordatix.dordatix.main.WSInstaller.views.WSInstCtrl;
import com.dordatix.dordatix.v2.install.blocks.error.views.FailedUnit;

public class FailedFragment extends BlockFragmentBase {

    public static class InModel implements ModelBase {
        /**
         * Text shown in the alert; it is passed to AlertCtrl as is.
         */
        final String message;

        public InModel(String message) {
            this.message = message;
        }
    }

    @Override public Integer getTypeId() {
        return WSInstCtrl.EInstType.FRAGMENT_FAIL_GENERIC.ordinal();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<ViewContainerUnit>[] getUnitClasses() {
        return new Class[]{ FailedUnit.class };
    }

    @Override public void onUnitShown(ViewContainerUnit unit) {

    }

    @Override public void onUnitModelChanged(ViewContainerUnit unit, UnitModelBase event) {

    }

    @Override public void onUnitHidden(ViewContainerUnit unit) {
        // Hiding the only unit is what moves the install on, whether or not an alert was shown.
        notifyEmptyModel();
    }

    @Override
    public void onModelUpdate(ModelBase model) {
        // A ModelBase of any other type throws ClassCastException here, while null passes the cast
        // and shows no alert.
        InModel inModel = (InModel) model;
        if (inModel != null) {
            // The done listener is empty, so pressing OK does not move the block on; that waits
            // for onUnitHidden.
            AlertCtrl.showOkAlert((DordatixGenericActivity) getActivity(), inModel.message,
                    new AlertCtrl.DoneListener() {});
        }

    }

}
