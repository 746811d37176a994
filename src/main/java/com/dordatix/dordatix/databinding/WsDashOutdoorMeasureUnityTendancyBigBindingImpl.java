/*
 * Shows a DashUnityTendency as a value, a unit in base and a trend arrow whose icon, rotation and
 * visibility come from the unity's Tendency. setTendency marks bit 0x1 and invalidateAll marks
 * 0x2. executeBindings rebinds every view when either bit is set, reading each field once before
 * touching the views.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.libraries.base_gui.views.VectorImageView;
import com.dordatix.dordatix.v2.apps.formatters.Tendency;
import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsDashOutdoorMeasureUnityTendancyBigBindingImpl extends WsDashOutdoorMeasureUnityTendancyBigBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * The trend arrow from slot 3; its image and rotation come from the Tendency value.
     */
    private final VectorImageView tendencyIcon;
    private long dirtyFlags = -1L;

    public WsDashOutdoorMeasureUnityTendancyBigBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WsDashOutdoorMeasureUnityTendancyBigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is value and slot 1 is base, so slot numbers run opposite to the parameter order.
        super(bindingComponent, root, (StationFontTextView) bindings[2], (SmallDecimalTextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tendencyIcon = (VectorImageView) bindings[3];
        this.tendencyIcon.setTag(null);
        // Clears the mapping tags on the views this binding uses.
        this.value.setTag(null);
        this.base.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
    public final void setTendency(DashUnityTendency tendency) {
        this.tendency = tendency;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 7 is the id setVariable routes to setTendency.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter arriving mid-pass schedules
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DashUnityTendency tendency = this.tendency;
        int mTendencyTendencyRotation = 0;
        int tendencyIconVisibility = View.VISIBLE;
        int mTendencyTendencyIconRes = 0;
        Tendency tendencyTendency = null;
        String tendencyValue = null;
        String tendencyUnit = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null tendency leaves the value, unit and Tendency null.
            if (tendency != null) {
                // read tendency.value
                tendencyValue = tendency.value;
                // read tendency.unit
                tendencyUnit = tendency.unit;
                // read tendency.tendency
                tendencyTendency = tendency.tendency;
            }


            if ((dirtyFlags & 0x3L) != 0) {
                if (tendencyTendency == Tendency.NONE) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // A null Tendency keeps rotation 0 and icon resource 0, and because null is not NONE
            // the arrow stays VISIBLE.
            if (tendencyTendency != null) {
                // read tendency.tendency.rotation
                mTendencyTendencyRotation = tendencyTendency.iconRotationDegrees;
                // read tendency.tendency.iconRes
                mTendencyTendencyIconRes = tendencyTendency.iconRes;
            }

            // without a trend the arrow is hidden but keeps its space
            tendencyIconVisibility = (tendencyTendency == Tendency.NONE) ? View.INVISIBLE : View.VISIBLE;
        }
        // For example, after setTendency alone the flags are 0x1 and pass the 0x3 mask; a Tendency
        // of NONE then sets the arrow INVISIBLE while the value and unit still update.
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setRotation exists only from API level 11, so older builds skip it and leave
            // the arrow unrotated.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.tendencyIcon.setRotation((float)mTendencyTendencyRotation);
            }
            this.tendencyIcon.setVisibility(tendencyIconVisibility);
            this.tendencyIcon.setImageResource(mTendencyTendencyIconRes);
            TextViewBindingAdapter.setText(this.value, tendencyValue);
            TextViewBindingAdapter.setText(this.base, tendencyUnit);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted; any other id returns false.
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
