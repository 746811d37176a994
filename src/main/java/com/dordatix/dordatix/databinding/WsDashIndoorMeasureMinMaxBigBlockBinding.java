/*
 * Defines the contract for a block that groups two big tendency children and a min/max child.
 * Three variables drive it: a tendency, a primary min/max and a secondary min/max.
 * WsDashIndoorMainBindingImpl feeds it temperature, min and max through the three abstract
 * setters.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;

public abstract class WsDashIndoorMeasureMinMaxBigBlockBinding extends ViewDataBinding {

    protected DashUnityTendency tendency;
    protected DashUnityMinMax minMaxPrimary;
    protected DashUnityMinMax minMaxSecondary;
    public final WsDashIndoorMeasureUnityTendancyBigBinding tendancyBigBinding;
    public final View blockView;
    public final WsDashIndoorMeasureUnityTendancyBigBinding secondTendancyBigBinding;
    public final WsDashIndoorMeasureUnityTendancyMinMaxBinding minMaxBinding;

    protected WsDashIndoorMeasureMinMaxBigBlockBinding(DataBindingComponent bindingComponent, View root, WsDashIndoorMeasureUnityTendancyBigBinding bigTendency, View block, WsDashIndoorMeasureUnityTendancyBigBinding secondBigTendency, WsDashIndoorMeasureUnityTendancyMinMaxBinding minMax) {
        // The 3 is the count of observable-field listener slots reserved in ViewDataBinding.
        super(bindingComponent, root, 3);

        this.tendancyBigBinding = bigTendency;
        // Each child binding is registered as contained, so its rebind requests route through this
        // block.
        setContainedBinding(this.tendancyBigBinding);
        // blockView is a plain view rather than a binding, so it is not registered.
        this.blockView = block;

        this.secondTendancyBigBinding = secondBigTendency;
        setContainedBinding(this.secondTendancyBigBinding);
        this.minMaxBinding = minMax;
        setContainedBinding(this.minMaxBinding);
    }

    public abstract void setTendency(DashUnityTendency tendency);

    public abstract void setMinMaxPrimary(DashUnityMinMax minMaxPrimary);

    public abstract void setMinMaxSecondary(DashUnityMinMax minMaxSecondary);
}
