/*
 * Binds a min/max model to the sw534dp variant of the sub-row, which has three text views and no
 * symbol icon. setMinMax stores the model, sets bit 0x1 and requests a rebind. executeBindings
 * clears the bits under the lock and, when 0x1 or the everything bit 0x2 is set, writes the
 * model's strings into the unit label and the two base text views.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl extends WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final FrameLayout rootLayout;
    private final StationFontTextView unitLabel;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // Four slots: the root, valueView, decimalView and the unit label. No ids or includes are
        // mapped.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl.sIncludes, WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl.sViewsWithIds));
    }
    
    private WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Unlike the default row, this layout fills the base type's public views with slots 1 and
        // 2.
        super(dataBindingComponent, view, (StationFontTextView)array[1], (SmallDecimalTextView)array[2]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (FrameLayout)array[0]).setTag((Object)null);
        (this.unitLabel = (StationFontTextView)array[3]).setTag((Object)null);
        // Tags used to locate the bound views are cleared once the views are mapped.
        this.valueView.setTag((Object)null);
        this.decimalView.setTag((Object)null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 marks everything, and the 0x3 mask below includes it.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void setMinMax(final DashUnityMinMax minMax) {
        this.minMax = minMax;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // This is the same property id that setVariable routes to setMinMax.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    // Dirty bits: 0x1 min/max, 0x2 everything.
    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Copy and clear under the lock, so a concurrent setter's bit triggers a new pass
            // rather than vanishing.
            this.dirtyFlags = 0L;
        }
        final DashUnityMinMax minMax = this.minMax;
        final long minMaxDirty = dirty & 0x3L;
        String decimal = null;
        String unit = null;
        String value = null;
        // A null model leaves all three strings null, which clears the labels on the next update.
        if (minMaxDirty != 0L && minMax != null) {
            unit = minMax.unit;
            decimal = minMax.unit;
            value = minMax.value;
        }
        // The symbol on the model is never read here; only text is updated.
        if (minMaxDirty != 0L) {
            TextViewBindingAdapter.setText(this.unitLabel, unit);
            TextViewBindingAdapter.setText(this.valueView, value);
            TextViewBindingAdapter.setText(this.decimalView, decimal);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            // Passing an object of another type throws ClassCastException.
            setMinMax((DashUnityMinMax) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound here; the included bindings rebind themselves.
        return false;
    }
}
