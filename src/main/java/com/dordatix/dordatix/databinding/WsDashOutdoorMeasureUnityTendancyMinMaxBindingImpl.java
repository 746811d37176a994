/*
 * Binds a tendency and two min/max values to a row made of a tendency icon, value and decimal
 * texts, and two copies of an included min/max unit layout. Each setter marks its own dirty bit:
 * 0x1 for otherMinMax, 0x2 for minMax and 0x4 for tendency, while invalidateAll marks 0x8.
 * executeBindings tests masks so that a model change touches only the views built from that model.
 * The tendency drives the icon's image, rotation and visibility plus the two texts. minMax and
 * otherMinMax go to the first and second included bindings, whose pending work then runs in the
 * same pass.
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
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsDashOutdoorMeasureUnityTendancyMinMaxBindingImpl extends WsDashOutdoorMeasureUnityTendancyMinMaxBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static  {
        // Seven slots are mapped. The LinearLayout in slot 4 contains both includes, which fill
        // slots 5 and 6 and both use the min/max unit layout.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        String[] array_ws_dash_outdoor_measure_unity_tendancy_min_max_0 = {"ws_dash_outdoor_measure_unity_tendancy_min_max_unity", "ws_dash_outdoor_measure_unity_tendancy_min_max_unity"};
        int[] array_ws_dash_outdoor_measure_unity_tendancy_min_max_1 = {5, 6};
        int[] array_ws_dash_outdoor_measure_unity_tendancy_min_max_2 = {com.dordatix.dordatix.R.layout.ws_dash_outdoor_measure_unity_tendancy_min_max_unity, com.dordatix.dordatix.R.layout.ws_dash_outdoor_measure_unity_tendancy_min_max_unity};
        includedLayouts.setIncludes(4, array_ws_dash_outdoor_measure_unity_tendancy_min_max_0,
            array_ws_dash_outdoor_measure_unity_tendancy_min_max_1, array_ws_dash_outdoor_measure_unity_tendancy_min_max_2);
        viewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final WsDashOutdoorMeasureUnityTendancyMinMaxUnityBinding mboundView5;
    private final WsDashOutdoorMeasureUnityTendancyMinMaxUnityBinding mboundView6;
    private final VectorImageView mboundView3;
    private final LinearLayout mboundView4;
    public WsDashOutdoorMeasureUnityTendancyMinMaxBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private WsDashOutdoorMeasureUnityTendancyMinMaxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // valueText comes from slot 2 and decimalText from slot 1, so these indexes do not follow
        // the argument order.
        super(bindingComponent, root
            , (StationFontTextView) bindings[2]
            , (SmallDecimalTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (WsDashOutdoorMeasureUnityTendancyMinMaxUnityBinding) bindings[5];
        // Registers the include as a child binding; this binding also invalidates it, asks it for
        // pending work and runs its bindings.
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (WsDashOutdoorMeasureUnityTendancyMinMaxUnityBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView3 = (VectorImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.valueText.setTag(null);
        this.decimalText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // A full invalidation cascades to both includes, so they redo every view as well, not just
        // this row.
        this.mboundView5.invalidateAll();
        this.mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, so callers checking hasPendingBindings see
        // the state of the whole row.
        if (this.mboundView5.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setOtherMinMax(DashUnityMinMax otherMinMax) {
        this.otherMinMax = otherMinMax;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 8 is the property id for otherMinMax, the same id that setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public final void setMinMax(DashUnityMinMax minMax) {
        this.minMax = minMax;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public final void setTendency(DashUnityTendency tendency) {
        this.tendency = tendency;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashUnityMinMax otherMinMax = this.otherMinMax;
        int tendencyRequiredValue = 0;
        int mboundView3RotationGet = 0;
        java.lang.String tendencyValueRequire = null;
        java.lang.String tendencyDecimalRequire = null;
        DashUnityMinMax minMax = this.minMax;
        int mboundView3Visibility = View.VISIBLE;
        Tendency tendencyRequire = null;
        DashUnityTendency tendency = this.tendency;
        boolean androidInvisibleJavaLangObjectNull = false;

        // 0xc combines the tendency bit 0x4 and the full-invalidation bit 0x8. A call to setMinMax
        // alone sets only 0x2, which fails this test and leaves the icon and texts untouched.
        if ((dirtyFlags & 0xcL) != 0) {
                if (tendency != null) {
                    tendencyRequire = tendency.tendency;
                    tendencyValueRequire = tendency.value;
                    tendencyDecimalRequire = tendency.unit;
                }

                // When the tendency or its inner Tendency is null, the icon gets image resource 0
                // and rotation 0. Because null is not Tendency.NONE, the icon also stays visible.
                if (tendencyRequire != null) {
                    tendencyRequiredValue = tendencyRequire.iconRes;
                    mboundView3RotationGet = tendencyRequire.iconRotationDegrees;
                }

                // the tendency icon is hidden when there is no tendency
                androidInvisibleJavaLangObjectNull = tendencyRequire == Tendency.NONE;

            if((dirtyFlags & 0xcL) != 0) {
                if(androidInvisibleJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // INVISIBLE keeps the icon's space in the layout when the tendency is NONE.
                mboundView3Visibility = ((androidInvisibleJavaLangObjectNull) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // setRotation exists only from API 11, hence the build-level check.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView3.setRotation(mboundView3RotationGet);
            }
            this.mboundView3.setImageResource(tendencyRequiredValue);
            this.mboundView3.setVisibility(mboundView3Visibility);
            TextViewBindingAdapter.setText(this.valueText, tendencyValueRequire);
            TextViewBindingAdapter.setText(this.decimalText, tendencyDecimalRequire);
        }
        // 0xa is minMax (0x2) or full invalidation (0x8). For example, flags of 0x2 push minMax
        // into the first include, while 0x9 & 0x2 is zero, so the second include is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView5.setMinMax(minMax);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView6.setMinMax(otherMinMax);
        }
        // Runs the includes' own pending bindings right away, so the values just pushed appear in
        // this same pass rather than in a later one.
        executeBindingsOn(this.mboundView5);
        executeBindingsOn(this.mboundView6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable is not part of this
        // layout.
        if (8 == variableId) {
            setOtherMinMax((DashUnityMinMax) variable);
        } else if (4 == variableId) {
            setMinMax((DashUnityMinMax) variable);
        } else if (7 == variableId) {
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
