/*
 * Declares the binding type for a min/max tendency row. It exposes the value and decimal text
 * views and three model slots, two DashUnityMinMax values and one DashUnityTendency. Each slot is
 * filled through an abstract setter that a concrete subclass implements.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public abstract class WsDashOutdoorMeasureUnityTendancyMinMaxBinding extends ViewDataBinding {
    protected DashUnityMinMax otherMinMax;
    protected DashUnityMinMax minMax;
    protected DashUnityTendency tendency;


    public final StationFontTextView valueText;
    public final SmallDecimalTextView decimalText;

    public abstract void setOtherMinMax(DashUnityMinMax otherMinMax);

    public abstract void setMinMax(DashUnityMinMax minMax);

    public abstract void setTendency(DashUnityTendency tendency);

    protected WsDashOutdoorMeasureUnityTendancyMinMaxBinding(DataBindingComponent bindingComponent, View root, StationFontTextView valueText, SmallDecimalTextView decimalText) {
        // No local observable slots are reserved, since none of the three models is observed for
        // field changes.
        super(bindingComponent, root, 0);
        this.valueText = valueText;
        this.decimalText = decimalText;
    }

}
