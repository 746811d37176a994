/*
 * Binds a DashUnityMinMax to a RelativeLayout-rooted row of three text views, with no symbol icon,
 * unlike WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingImpl. setMinMax sets dirty bit 0x1 and
 * invalidateAll sets 0x2. Either bit makes executeBindings write the model's strings into all
 * three texts in one step.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl extends WsDashOutdoorMeasureUnityTendancyMinMaxUnityBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static  {
        // Both tables are null: the layout has no includes and no views that are found only by id.
        includedLayouts = null;
        viewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final StationFontTextView mboundView3;
    public WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl(DataBindingComponent bindingComponent, View root) {
        // Four tagged views are mapped; slot 3 is a private text view that the base class does not
        // expose.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private WsDashOutdoorMeasureUnityTendancyMinMaxUnityBindingSw534dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the base class fields are filled: valueText from slot 1 and decimalText from slot
        // 2.
        super(bindingComponent, root
            , (StationFontTextView) bindings[1]
            , (SmallDecimalTextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (StationFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Tags are cleared once the views are mapped, and setRootTag then records this binding on
        // the root view.
        this.valueText.setTag(null);
        this.decimalText.setTag(null);
        setRootTag(root);
        // Starts the first pass, which writes null texts until a model is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces the initial all-ones value, so only the full-invalidation bit is
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setMinMax(DashUnityMinMax minMax) {
        this.minMax = minMax;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 is the property id for minMax, the same id that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public final void executeBindings() {
        // The bits are copied and zeroed under the lock, so a concurrent setMinMax is kept for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String minMaxValueRequire = null;
        java.lang.String minMaxUnitRequire = null;
        java.lang.String minMaxDecimalRequire = null;
        DashUnityMinMax minMax = this.minMax;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves all three strings null, and every text is set to null.
                if (minMax != null) {
                    minMaxValueRequire = minMax.unit;
                    minMaxDecimalRequire = minMax.unit;
                    minMaxUnitRequire = minMax.value;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, minMaxValueRequire);
            TextViewBindingAdapter.setText(this.valueText, minMaxUnitRequire);
            TextViewBindingAdapter.setText(this.decimalText, minMaxDecimalRequire);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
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
