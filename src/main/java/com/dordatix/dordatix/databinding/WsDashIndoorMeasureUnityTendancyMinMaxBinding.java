/*
 * Defines the binding type for an indoor measure row. The subclass constructor hands in two public
 * text views, and three protected model fields are stored by the subclass setters and later pushed
 * to the views. The abstract setters are the only way the models reach the row, so callers set
 * them and let the rebind cycle apply them.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public abstract class WsDashIndoorMeasureUnityTendancyMinMaxBinding extends ViewDataBinding {
    public final SmallDecimalTextView decimalView;
    public final StationFontTextView valueView;
    protected DashUnityMinMax minMax;
    protected DashUnityMinMax secondaryMinMax;
    protected DashUnityTendency tendency;
    
    public abstract void setMinMax(final DashUnityMinMax minMax);
    
    public abstract void setSecondaryMinMax(final DashUnityMinMax secondaryMinMax);
    
    public abstract void setTendency(final DashUnityTendency tendency);
    
    protected WsDashIndoorMeasureUnityTendancyMinMaxBinding(final DataBindingComponent dataBindingComponent, final View view, final StationFontTextView valueView, final SmallDecimalTextView decimalView) {
        // The 0 tells ViewDataBinding that this binding watches no observable fields.
        super(dataBindingComponent, view, 0);
        this.valueView = valueView;
        this.decimalView = decimalView;
    }
}
