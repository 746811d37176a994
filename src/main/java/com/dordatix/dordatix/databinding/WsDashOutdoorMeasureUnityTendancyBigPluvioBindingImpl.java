/*
 * Shows a DashUnity as three texts, label, unit and value, with no trend arrow. The constructor
 * maps four tagged views. setUnity marks bit 0x1 and invalidateAll marks 0x2, and executeBindings
 * writes all three texts whenever either bit is set.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnity;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsDashOutdoorMeasureUnityTendancyBigPluvioBindingImpl extends WsDashOutdoorMeasureUnityTendancyBigPluvioBinding  {

    /**
     * With no includes and no id-only views, all four views are found by their tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final StationFontTextView labelView;
    private final SmallDecimalTextView unitView;
    private final StationFontTextView valueView;
    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x2.
     */
    private long dirtyFlags = -1L;

    public WsDashOutdoorMeasureUnityTendancyBigPluvioBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WsDashOutdoorMeasureUnityTendancyBigPluvioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives no views, so all of them are held here: slot 0 is the root, 1
        // the label, 2 the unit and 3 the value.
        super(bindingComponent, root);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (StationFontTextView) bindings[1];
        this.labelView.setTag(null);
        this.unitView = (SmallDecimalTextView) bindings[2];
        this.unitView.setTag(null);
        this.valueView = (StationFontTextView) bindings[3];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits; 0x2 alone satisfies the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setUnity(DashUnity unity) {
        this.unity = unity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 7 is the id setVariable routes to setUnity.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setUnity arriving mid-pass sets a fresh
        // bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String unityValue = null;
        DashUnity unity = this.unity;
        String unityUnit = null;
        String unityLabel = null;

        // After setUnity alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so all three texts
        // are rewritten even if only one field changed.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null unity leaves all three strings null, so each view gets null text.
            if (unity != null) {
                // read unity.value
                unityValue = unity.value;
                // read unity.unit
                unityUnit = unity.unit;
                // read unity.label
                unityLabel = unity.label;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, unityLabel);
            TextViewBindingAdapter.setText(this.unitView, unityUnit);
            TextViewBindingAdapter.setText(this.valueView, unityValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted; other ids return false, and an object that is not a DashUnity
        // fails the cast.
        if (7 == variableId) {
            setUnity((DashUnity) variable);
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
