/*
 * Shows a DashUnityTendency as a label, value, unit and trend icon, with the icon's image,
 * rotation and visibility taken from the unity's Tendency. setTendency marks bit 0x1 and
 * invalidateAll marks 0x2. executeBindings rebinds every view when either bit is set and applies
 * the rotation after the other view updates.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.libraries.base_gui.views.VectorImageView;
import com.dordatix.dordatix.v2.apps.formatters.Tendency;
import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsDashOutdoorMeasureUnityTendancyBindingImpl extends WsDashOutdoorMeasureUnityTendancyBinding  {

    /**
     * With no includes and no id-only views, all five views are found by their tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * The superclass does not expose the label, so it is held here along with the root.
     */
    private final StationFontTextView labelView;
    private long dirtyFlags = -1L;

    public WsDashOutdoorMeasureUnityTendancyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WsDashOutdoorMeasureUnityTendancyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the icon, 3 the value and 2 base; slots 0 and 1 are the root and label kept
        // here.
        super(bindingComponent, root, (VectorImageView) bindings[4], (StationFontTextView) bindings[3], (SmallDecimalTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (StationFontTextView) bindings[1];
        this.labelView.setTag(null);
        this.icon.setTag(null);
        this.value.setTag(null);
        this.base.setTag(null);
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
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DashUnityTendency tendency = this.tendency;
        int tendencyTendencyRotation = 0;
        int tendencyIconVisibility = View.VISIBLE;
        String tendencyValue = null;
        int tendencyTendencyIconRes = 0;
        String tendencyLabel = null;
        Tendency tendencyTendency = null;
        String tendencyUnit = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null tendency leaves the label, value, unit and Tendency null, so all three texts
            // become null.
            if (tendency != null) {
                // read tendency.value
                tendencyValue = tendency.value;
                // read tendency.unit
                tendencyUnit = tendency.unit;
                // read tendency.label
                tendencyLabel = tendency.label;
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
            // the icon stays VISIBLE.
            if (tendencyTendency != null) {
                // read tendency.tendency.rotation
                tendencyTendencyRotation = tendencyTendency.iconRotationDegrees;
                // read tendency.tendency.iconRes
                tendencyTendencyIconRes = tendencyTendency.iconRes;
            }

            // without a trend the arrow is hidden but keeps its space
            tendencyIconVisibility = (tendencyTendency == Tendency.NONE) ? View.INVISIBLE : View.VISIBLE;
        }
        // For example, after setTendency alone the flags are 0x1 and pass the 0x3 mask; a Tendency
        // of NONE makes the icon INVISIBLE while the texts still update.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, tendencyLabel);
            this.icon.setImageResource(tendencyTendencyIconRes);
            this.icon.setVisibility(tendencyIconVisibility);
            TextViewBindingAdapter.setText(this.value, tendencyValue);
            TextViewBindingAdapter.setText(this.base, tendencyUnit);
            // View.setRotation exists only from API level 11, so older builds skip the rotation.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.icon.setRotation((float)tendencyTendencyRotation);
            }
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
