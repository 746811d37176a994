/*
 * Declares the contract for a row showing a wind value with its cardinal direction: one exposed
 * view, base, and one variable, anemoUnity, which setAnemoUnity sets.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.AnemoCardinalDashUnity;

public abstract class WsDashOutdoorMeasureUnityTendancyBigAnemoBinding extends ViewDataBinding {

    // views
    public final SmallDecimalTextView base;
    // variables
    protected AnemoCardinalDashUnity anemoUnity;

    /**
     * Passing 0 tells ViewDataBinding that this binding tracks no observable fields.
     */
    protected WsDashOutdoorMeasureUnityTendancyBigAnemoBinding(DataBindingComponent bindingComponent, View root_, SmallDecimalTextView base) {
        super(bindingComponent, root_, 0);
        this.base = base;
    }

    public abstract void setAnemoUnity(AnemoCardinalDashUnity anemoUnity);
}
