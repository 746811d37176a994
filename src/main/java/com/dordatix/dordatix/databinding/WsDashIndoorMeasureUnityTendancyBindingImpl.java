/*
 * Renders one DashUnityTendency as a row of label, value and unit text with a tendency icon; the
 * icon's resource, rotation and visibility come from the tendency. setUnity stores the unity,
 * marks it dirty and schedules a rebind. executeBindings derives every value first, then writes
 * them all in one step when the unity or invalidate-all bit is set. The dirty word is shared with
 * setUnity and guarded by the instance lock. Apart from the label text and a linear root, it works
 * the way the large tendency binding does.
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

public class WsDashIndoorMeasureUnityTendancyBindingImpl extends WsDashIndoorMeasureUnityTendancyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;
    private final StationFontTextView mboundView1;
    private final VectorImageView mboundView4;

    public WsDashIndoorMeasureUnityTendancyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are five slots: 0 root, 1 label, 2 unit, 3 value and 4 icon; there are no includes
        // or id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WsDashIndoorMeasureUnityTendancyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (StationFontTextView) bindings[3]
            , (SmallDecimalTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (StationFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (VectorImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        // Leaves 0x2 set, which every 0x3 test in executeBindings matches, so the first pass fills
        // all five views.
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
        // Sets bit 0x1 and notifies id 7, the same id setVariable accepts. The bit is set even for
        // a repeated object, so a rebind always follows.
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
            // Snapshot and clear under the lock, so a concurrent setUnity is handled by the next
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dashUnityTendencyLabel = null;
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



                // A null unity leaves all four reads null. The three texts get null, and since
                // null is not NONE the icon stays visible with resource id 0 and rotation 0.
                if (unity != null) {
                    // read unity.label
                    dashUnityTendencyLabel = unity.label;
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
                // For example, a tendency with iconRotationDegrees 90 turns the icon a quarter
                // turn; without a tendency the rotation stays 0.
                tendencyRotation = dashUnityTendencyTendency.iconRotationDegrees;
            }
            // read tendency.iconRes
            if (dashUnityTendencyTendency != null) {
                tendencyIconRes = dashUnityTendencyTendency.iconRes;
            }
        }
        // Applied only when bit 0x1 or 0x2 was set; any other pass leaves the views untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, dashUnityTendencyLabel);
            this.mboundView4.setImageResource(tendencyIconRes);
            this.mboundView4.setVisibility(tendencyVisibility);
            TextViewBindingAdapter.setText(this.valueText, dashUnityTendencyValue);
            TextViewBindingAdapter.setText(this.unitText, dashUnityTendencyUnit);
            // View.setRotation exists only from API 11, so the call is skipped on older builds.
            if(getBuildSdkInt() >= 11) {
                this.mboundView4.setRotation(tendencyRotation);
            }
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
