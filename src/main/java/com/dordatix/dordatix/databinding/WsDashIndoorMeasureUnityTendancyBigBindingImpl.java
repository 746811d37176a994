/*
 * Renders one DashUnityTendency into a relative layout of value and unit text plus a tendency
 * icon. The tendency decides the icon's resource, its rotation and its visibility, and NONE hides
 * the icon. setUnity marks the unity dirty and schedules a rebind. executeBindings derives every
 * value first and then writes them all to the views in one step. The dirty word is shared with
 * setUnity under the instance lock.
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

public class WsDashIndoorMeasureUnityTendancyBigBindingImpl extends WsDashIndoorMeasureUnityTendancyBigBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final RelativeLayout mboundView0;
    private final VectorImageView mboundView3;

    public WsDashIndoorMeasureUnityTendancyBigBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are four slots: 0 root, 1 unit, 2 value and 3 icon, so here the unit text comes
        // before the value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WsDashIndoorMeasureUnityTendancyBigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (StationFontTextView) bindings[2]
            , (SmallDecimalTextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (VectorImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        // Sets the word to 0x2, which the 0x3 mask matches, so the first pass fills every view
        // even with no unity yet.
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
    public final void setUnity(DashUnityTendency unity) {
        // Sets bit 0x1 and notifies id 7, the one setVariable maps here, then schedules
        // executeBindings.
        this.mUnity = unity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a setUnity that arrives during the pass sets a
            // new bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dashUnityTendencyValue = null;
        java.lang.String dashUnityTendencyUnit = null;
        com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency unity = mUnity;
        Tendency dashUnityTendencyTendency = null;
        boolean tendencyIsSensorTendencyNone = false;
        int tendencyRotation = 0;
        int tendencyIconRes = 0;
        // These defaults apply when the unity or its tendency is null: no rotation, resource id 0
        // and a visible icon.
        int tendencyVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null unity leaves the tendency null. The NONE test compares references and
                // null is not NONE, so the icon stays visible with rotation 0 and resource id 0.
                if (unity != null) {
                    // read unity.value
                    dashUnityTendencyValue = unity.value;
                    // read unity.unit
                    dashUnityTendencyUnit = unity.unit;
                    // read unity.tendency
                    dashUnityTendencyTendency = unity.tendency;
                }


                // read tendency == NONE
                tendencyIsSensorTendencyNone = (dashUnityTendencyTendency) == (Tendency.NONE);
            if((dirtyFlags & 0x3L) != 0) {
                if(tendencyIsSensorTendencyNone) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // the icon keeps its space but is hidden when there is no tendency
            tendencyVisibility = ((tendencyIsSensorTendencyNone) ? (View.INVISIBLE) : (View.VISIBLE));
            // read tendency.rotation
            if (dashUnityTendencyTendency != null) {
                // For example, a tendency whose iconRotationDegrees is 180 rotates the icon by 180
                // degrees; the null checks keep the 0 defaults when there is no tendency.
                tendencyRotation = dashUnityTendencyTendency.iconRotationDegrees;
            }
            // read tendency.iconRes
            if (dashUnityTendencyTendency != null) {
                tendencyIconRes = dashUnityTendencyTendency.iconRes;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // View.setRotation exists only from API 11, so the call is skipped on older builds.
            if(getBuildSdkInt() >= 11) {
                this.mboundView3.setRotation(tendencyRotation);
            }
            this.mboundView3.setImageResource(tendencyIconRes);
            // NONE gives INVISIBLE and any other tendency, null included, gives VISIBLE.
            this.mboundView3.setVisibility(tendencyVisibility);
            TextViewBindingAdapter.setText(this.valueText, dashUnityTendencyValue);
            TextViewBindingAdapter.setText(this.unitText, dashUnityTendencyUnit);
        }
    }
    // 0x1: unity, 0x2: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted. A value that is not a DashUnityTendency fails the cast, and other
        // ids return false.
        if (7 == variableId) {
            setUnity((DashUnityTendency) variable);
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
