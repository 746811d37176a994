/*
 * Binds three dashboard values, a tendency and a primary and secondary min/max pair, into a block
 * layout that includes a big tendency view and a min/max view, each with its own child binding.
 * Each setter stores its value, sets its dirty bit and schedules a rebind. executeBindings later
 * forwards only the changed values to the two children and then runs their bindings in the same
 * pass. The setters and executeBindings touch the dirty word only under the instance lock.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;

public class WsDashIndoorMeasureMinMaxBigBlockBindingImpl extends WsDashIndoorMeasureMinMaxBigBlockBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots: index 0 is the root frame, 1 the linear container, 2 the divider
        // found by id, and 3 and 4 the two layouts included inside slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[] {"ws_dash_indoor_measure_unity_tendancy_big", "ws_dash_indoor_measure_unity_tendancy_min_max"},
                new int[] {3, 4},
                new int[] {com.dordatix.dordatix.R.layout.ws_dash_indoor_measure_unity_tendancy_big, com.dordatix.dordatix.R.layout.ws_dash_indoor_measure_unity_tendancy_min_max});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dordatix.dordatix.R.id.divider, 2);
    }
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;

    public WsDashIndoorMeasureMinMaxBigBlockBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a five-slot array from the root, using the include and id tables
        // above; the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WsDashIndoorMeasureMinMaxBigBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first parent parameter gets null, while the divider and the two included bindings
        // come from slots 2, 3 and 4.
        super(bindingComponent, root, null
            , (android.view.View) bindings[2]
            , (com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyBigBinding) bindings[3]
            , (com.dordatix.dordatix.databinding.WsDashIndoorMeasureUnityTendancyMinMaxBinding) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting word is replaced by 0x40
        // alone. Every mask in executeBindings contains 0x40, so the first pass pushes all three
        // variables, even while they are still null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The children are invalidated too, so they also have pending work when this pass calls
        // executeBindingsOn on them.
        secondTendancyBigBinding.invalidateAll();
        minMaxBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding or either child still has unapplied changes. Its own
            // flags are checked first under the lock; the children are checked after the lock is
            // released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (secondTendancyBigBinding.hasPendingBindings()) {
            return true;
        }
        if (minMaxBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setMinMaxPrimary(DashUnityMinMax minMaxPrimary) {
        // Each call marks the bit even when the same object is passed again, so a rebind always
        // follows.
        this.minMaxPrimary = minMaxPrimary;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 9 is the same id that setVariable maps to this setter.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public final void setTendency(DashUnityTendency tendency) {
        this.tendency = tendency;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public final void setMinMaxSecondary(DashUnityMinMax minMaxSecondary) {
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
        // Snapshot and clear under the lock: a setter that runs after this point sets a fresh bit
        // and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashUnityMinMax minMaxPrimary = this.minMaxPrimary;
        DashUnityTendency tendency = this.tendency;
        DashUnityMinMax minMaxSecondary = this.minMaxSecondary;
        // 0x50 means tendency (0x10) or invalidate-all (0x40). For example, after only setTendency
        // the word is 0x10: this branch runs, while 0x10 & 0x60 and 0x10 & 0x48 are both 0, so the
        // two branches below are skipped.
        if ((dirtyFlags & 0x50L) != 0) {
            // The same tendency object feeds both children.
            this.secondTendancyBigBinding.setUnity(tendency);
            this.minMaxBinding.setTendency(tendency);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.minMaxBinding.setSecondaryMinMax(minMaxSecondary);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.minMaxBinding.setMinMax(minMaxPrimary);
        }
        // The children execute after the setters above, so they apply the values just given within
        // this same pass.
        executeBindingsOn(secondTendancyBigBinding);
        executeBindingsOn(minMaxBinding);
    }
    // 0x8: minMaxPrimary, 0x10: tendency, 0x20: minMaxSecondary, 0x40: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An id other than 9, 6 or 1 returns false and changes nothing; a matching id with a value
        // of the wrong type throws ClassCastException from the cast.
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
