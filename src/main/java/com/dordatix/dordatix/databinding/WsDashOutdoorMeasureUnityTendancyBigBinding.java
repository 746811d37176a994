/*
 * Declares the contract for a large tendency row: two exposed text views, value and base, and one
 * DashUnityTendency variable that setTendency sets.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public abstract class WsDashOutdoorMeasureUnityTendancyBigBinding extends ViewDataBinding {

    // views
    public final SmallDecimalTextView base;
    public final StationFontTextView value;
    // variables
    protected DashUnityTendency tendency;

    /**
     * The constructor takes value before base; passing 0 declares that no observable fields are
     * tracked.
     */
    protected WsDashOutdoorMeasureUnityTendancyBigBinding(DataBindingComponent bindingComponent, View root_, StationFontTextView value, SmallDecimalTextView base) {
        super(bindingComponent, root_, 0);
        this.value = value;
        this.base = base;
    }

    public abstract void setTendency(DashUnityTendency tendency);
}
