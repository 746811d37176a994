/*
 * Declares the contract for a rain row with no exposed views and one DashUnity variable that
 * setUnity sets; passing 0 to ViewDataBinding declares that no observable fields are tracked.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnity;

public abstract class WsDashOutdoorMeasureUnityTendancyBigPluvioBinding extends ViewDataBinding {

    // variables
    protected DashUnity unity;

    protected WsDashOutdoorMeasureUnityTendancyBigPluvioBinding(DataBindingComponent bindingComponent, View root_) {
        super(bindingComponent, root_, 0);
    }

    public abstract void setUnity(DashUnity unity);
}
