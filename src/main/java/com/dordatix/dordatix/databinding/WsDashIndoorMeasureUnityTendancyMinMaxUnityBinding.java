/*
 * Declares the binding type for one min/max sub-row. The subclass supplies two public text views
 * (one variant passes null for both), and setMinMax stores a protected model for the next rebind.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public abstract class WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding extends ViewDataBinding {
    public final SmallDecimalTextView decimalView;
    public final StationFontTextView valueView;
    protected DashUnityMinMax minMax;
    
    public abstract void setMinMax(final DashUnityMinMax minMax);
    
    protected WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding(final DataBindingComponent dataBindingComponent, final View view, final StationFontTextView valueView, final SmallDecimalTextView decimalView) {
        // 0 means no observable fields are tracked.
        super(dataBindingComponent, view, 0);
        this.valueView = valueView;
        this.decimalView = decimalView;
    }
}
