/*
 * Declares the binding type for one min/max unit line. It exposes value and decimal text views and
 * a DashUnityMinMax slot that is filled through an abstract setter.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public abstract class WsDashOutdoorMeasureUnityTendancyMinMaxUnityBinding extends ViewDataBinding {
    protected DashUnityMinMax minMax;


    public final StationFontTextView valueText;
    public final SmallDecimalTextView decimalText;

    public abstract void setMinMax(DashUnityMinMax minMax);

    protected WsDashOutdoorMeasureUnityTendancyMinMaxUnityBinding(DataBindingComponent bindingComponent, View root, StationFontTextView valueText, SmallDecimalTextView decimalText) {
        // No local observable slots are reserved; the text view references are whatever the
        // concrete subclass passes in.
        super(bindingComponent, root, 0);
        this.valueText = valueText;
        this.decimalText = decimalText;
    }

}
