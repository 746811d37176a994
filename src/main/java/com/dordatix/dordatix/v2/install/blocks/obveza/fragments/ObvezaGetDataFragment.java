/*
 * Runs the obveza get-data block through two units. A model change from the connected unit shows
 * the processing unit, and showing that unit starts the common API sequence with a callback built
 * from the injected interactor and its API. Hiding the processing unit skips the block. Injection
 * happens in onViewCreated, so the interactor field is set only once the view exists.
 */
package com.dordatix.dordatix.v2.install.blocks.obveza.fragments;

import android.os.Bundle;
import android.view.View;

import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqCommonApi;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqCommonApi$1;
import com.dordatix.libraries.module_install.adapters.ModelBase;
import com.dordatix.libraries.module_install.v2.fragments.BlockFragmentBase;
import com.dordatix.libraries.module_install.v2.interactors.obveza.ObvezaSetGetInteractor;
import com.dordatix.libraries.module_install.v2.views.UnitModelBase;
import com.dordatix.libraries.module_install.v2.views.ViewContainerUnit;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.main.WSInstaller.views.WSInstCtrl;
import com.dordatix.dordatix.v2.components.WSComponentMgr;
import com.dordatix.dordatix.v2.components.WSInstallComponent;
import com.dordatix.dordatix.v2.install.blocks.obveza.views.ObvezaConnectedSuccessfulyUnit;
import com.dordatix.dordatix.v2.install.blocks.obveza.views.ObvezaGetDataProcessing;

public class ObvezaGetDataFragment extends BlockFragmentBase
{
    ObvezaSetGetInteractor obvezaSetGetInteractor;

    @Override
    public final Integer getTypeId() {
        // The type id is the enum constant's ordinal, so reordering EInstType changes the returned
        // value.
        return WSInstCtrl.EInstType.FRAGMENT_OBVEZA_GET_DATA.ordinal();
    }

    @Override
    public final Class<ViewContainerUnit>[] getUnitClasses() {
        return new Class[] {
                ObvezaConnectedSuccessfulyUnit.class,
                ObvezaGetDataProcessing.class
        };
    }

    /**
     * Nothing happens here. obvezaSetGetInteractor stays null until onViewCreated injects it.
     */
    @Override
    public final void onModelUpdate(ModelBase inModel) {

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((WSInstallComponent) ((WSComponentMgr) WSApplication.getInstance().getComponentMgr()).getInstallScope()).inject(this);
    }

    @Override
    public final void onUnitShown(ViewContainerUnit viewContainerUnit) {
        // obvezaSetGetInteractor must already be injected here; if the processing unit were shown
        // before onViewCreated ran, reading commonApi would throw NullPointerException.
        if (viewContainerUnit instanceof ObvezaGetDataProcessing) {
            // Ask the device for its data through the common obveza API, reporting back to the interactor
            ObvezaSetGetInteractor interactor = this.obvezaSetGetInteractor;
            ObvezaReqCommonApi commonApi = interactor.commonApi;
            commonApi.facade.startSequence(new ObvezaReqCommonApi$1(commonApi, interactor));
        }

        (new StringBuilder()).append("unit:").append(viewContainerUnit);
    }

    @Override
    public final void onUnitModelChanged(ViewContainerUnit viewContainerUnit, UnitModelBase unitModelBase) {
        // Any model change from the connected unit, whatever its content, moves on to the
        // processing unit.
        if (viewContainerUnit instanceof ObvezaConnectedSuccessfulyUnit) {
            showUnit(ObvezaGetDataProcessing.class);
        }
    }

    @Override
    public final void onUnitHidden(ViewContainerUnit viewContainerUnit) {
        // Only hiding the processing unit skips the block; hiding the connected unit does nothing.
        if (viewContainerUnit instanceof ObvezaGetDataProcessing) {
            notifyBlockSkipped();
        }
    }
}
