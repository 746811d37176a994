/*
 * Declares the contract for a standard tendency row with three exposed views: the trend icon, the
 * value text and the unit text in base. It holds one DashUnityTendency variable, which setTendency
 * sets.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.libraries.base_gui.views.VectorImageView;
import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public abstract class WsDashOutdoorMeasureUnityTendancyBinding extends ViewDataBinding {

    // views
    public final VectorImageView icon;
    public final SmallDecimalTextView base;
    public final StationFontTextView value;
    // variables
    protected DashUnityTendency tendency;

    /**
     * Parameters come in the order icon, value, base; passing 0 tells ViewDataBinding that no
     * observable fields are tracked.
     */
    protected WsDashOutdoorMeasureUnityTendancyBinding(DataBindingComponent bindingComponent, View root_, VectorImageView icon, StationFontTextView value, SmallDecimalTextView base) {
        super(bindingComponent, root_, 0);
        this.icon = icon;
        this.value = value;
        this.base = base;
    }

    public abstract void setTendency(DashUnityTendency tendency);
}
