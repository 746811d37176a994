/*
 * Variant of the min/max block binding for the Sw534dp layout. The same three variables drive a
 * big tendency view included at the root and two copies of one min/max layout, one for the primary
 * pair and one for the secondary. Setters mark dirty bits and schedule a rebind; executeBindings
 * forwards each changed value to its single child and then runs all three children in the same
 * pass. Unlike the default layout, the two min/max children are held in private fields of this
 * class and registered here as contained bindings.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;

public class WsDashIndoorMeasureMinMaxBigBlockBindingSw534dpImpl extends WsDashIndoorMeasureMinMaxBigBlockBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the percent layout root, with the big tendency include at slot 2. Slot 1 is
        // the linear container holding the includes at 3 and 4, both of the same min/max-unity
        // layout. No view is looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[] {"ws_dash_indoor_measure_unity_tendancy_min_max_unity", "ws_dash_indoor_measure_unity_tendancy_min_max_unity"},
                new int[] {3, 4},
                new int[] {com.dordatix.dordatix.R.layout.ws_dash_indoor_measure_unity_tendancy_min_max_unity, com.dordatix.dordatix.R.layout.ws_dash_indoor_measure_unity_tendancy_min_max_unity});
        sIncludes.setIncludes(0,
                new String[] {"ws_dash_indoor_measure_unity_tendancy_big"},
                new int[] {2},
                new int[] {com.dordatix.dordatix.R.layout.ws_dash_indoor_measure_unity_tendancy_big});
        sViewsWithIds = null;
    }
    private final PercentRelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    private final com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding mboundView3;
    private final com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding mboundView4;

    public WsDashIndoorMeasureMinMaxBigBlockBindingSw534dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WsDashIndoorMeasureMinMaxBigBlockBindingSw534dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 2 reaches the parent class; the other three parameters get null, and of the
        // parent's bindings this class reads only tendancyBigBinding.
        super(bindingComponent, root, (com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyBigBinding) bindings[2]
            , null
            , null
            , null
            );
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Both min/max children are kept here and passed to setContainedBinding, which makes this
        // binding their container.
        this.mboundView3 = (com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        setRootTag(root);
        // Replaces the all-ones initial word with 0x40, which every mask in executeBindings
        // matches, so the first pass forwards all three values.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // All three children are invalidated, so each has pending work when executeBindingsOn
        // reaches it.
        tendancyBigBinding.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then each child in turn; any pending work
        // makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tendancyBigBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setMinMaxPrimary(DashUnityMinMax minMaxPrimary) {
        // Stores the value, sets bit 0x8 and notifies property 9, the id setVariable maps here;
        // requestRebind then schedules executeBindings. The bit is set even when the same object
        // is passed again.
        this.minMaxPrimary = minMaxPrimary;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public final void setTendency(DashUnityTendency tendency) {
        // Sets bit 0x10 and notifies id 6; in this layout that bit reaches only the big tendency
        // child.
        this.tendency = tendency;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public final void setMinMaxSecondary(DashUnityMinMax minMaxSecondary) {
        // Sets bit 0x20 and notifies id 1; the value ends up in the second min/max copy.
        this.minMaxSecondary = minMaxSecondary;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the word together, so a setter that runs concurrently leaves its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashUnityMinMax minMaxPrimary = this.minMaxPrimary;
        DashUnityTendency tendency = this.tendency;
        DashUnityMinMax minMaxSecondary = this.minMaxSecondary;
        // 0x50 means tendency or invalidate-all; in this layout only the big tendency child
        // receives the tendency.
        if ((dirtyFlags & 0x50L) != 0) {
            this.tendancyBigBinding.setUnity(tendency);
        }
        // The primary pair goes to the first copy (slot 3) and the secondary pair to the second
        // (slot 4). For example, after only setMinMaxSecondary the word is 0x20: 0x20 & 0x48 is 0
        // and 0x20 & 0x60 is 0x20, so only mboundView4 is updated.
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView3.setMinMax(minMaxPrimary);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.mboundView4.setMinMax(minMaxSecondary);
        }
        // These run after the setters, so each child applies its new value in this pass.
        executeBindingsOn(tendancyBigBinding);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }
    // 0x8: minMaxPrimary, 0x10: tendency, 0x20: minMaxSecondary, 0x40: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 9, 6 and 1 route to the three setters; any other id returns false, and a value of
        // the wrong type fails the cast.
        if (9 == variableId) {
            setMinMaxPrimary((DashUnityMinMax) variable);
        } else if (6 == variableId) {
            setTendency((DashUnityTendency) variable);
        } else if (1 == variableId) {
            setMinMaxSecondary((DashUnityMinMax) variable);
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
