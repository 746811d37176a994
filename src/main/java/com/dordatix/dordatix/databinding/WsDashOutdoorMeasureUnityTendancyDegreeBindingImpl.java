/*
 * Binds a DashUnityTendency to a LinearLayout holding three text views. setTendency stores the
 * model, sets a dirty bit and requests a rebind. executeBindings later takes a snapshot of the
 * bits under the lock and writes the model's strings into the views. Bit 0x1 marks a changed
 * tendency and bit 0x2 marks a full invalidation, so either one triggers the single text update.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsDashOutdoorMeasureUnityTendancyDegreeBindingImpl extends WsDashOutdoorMeasureUnityTendancyDegreeBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views that are found
     * only by id.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static  {
        includedLayouts = null;
        viewsWithIds = null;
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll call then replaces this with 0x2
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final StationFontTextView mboundView1;
    private final StationFontTextView mboundView3;
    public WsDashOutdoorMeasureUnityTendancyDegreeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of tagged views mapBindings collects; bindings[0] is the root and
        // bindings[1] to bindings[3] are the text views, with slot 2 going to the base class as
        // base.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private WsDashOutdoorMeasureUnityTendancyDegreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SmallDecimalTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, once the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (StationFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (StationFontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.base.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views show the current tendency, which is still
        // null at this point.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void setTendency(DashUnityTendency tendency) {
        this.tendency = tendency;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 is the property id under which tendency is registered, the same id that setVariable
        // accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public final void executeBindings() {
        // Copying and zeroing the bits under one lock means a setter called during this pass sets
        // fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tendencyUnitRequire = null;
        java.lang.String tendencyValueRequire = null;
        DashUnityTendency tendency = this.tendency;
        java.lang.String tendencyDecimalRequire = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null tendency leaves all three strings null, and the texts are set to null.
                if (tendency != null) {
                    tendencyUnitRequire = tendency.unit;
                    tendencyDecimalRequire = tendency.unit;
                    tendencyValueRequire = tendency.value;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, tendencyValueRequire);
            TextViewBindingAdapter.setText(this.mboundView3, tendencyUnitRequire);
            TextViewBindingAdapter.setText(this.base, tendencyDecimalRequire);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setTendency((DashUnityTendency) variable);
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
