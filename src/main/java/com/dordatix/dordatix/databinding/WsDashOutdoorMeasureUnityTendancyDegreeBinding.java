/*
 * Declares the contract for a degree-style tendency row that exposes only the unit text view base
 * and one DashUnityTendency variable, which setTendency sets.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;

public abstract class WsDashOutdoorMeasureUnityTendancyDegreeBinding extends ViewDataBinding {

    // views
    public final SmallDecimalTextView base;
    // variables
    protected DashUnityTendency tendency;

    /**
     * Passing 0 tells ViewDataBinding that this binding tracks no observable fields.
     */
    protected WsDashOutdoorMeasureUnityTendancyDegreeBinding(DataBindingComponent bindingComponent, View root_, SmallDecimalTextView base) {
        super(bindingComponent, root_, 0);
        this.base = base;
    }

    public abstract void setTendency(DashUnityTendency tendency);
}
