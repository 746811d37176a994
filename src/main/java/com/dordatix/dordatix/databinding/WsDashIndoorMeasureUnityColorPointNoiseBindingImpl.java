/*
 * Renders one SonoDashUnity into a layout of label, value and unit text plus a NoiseGradientView.
 * setUnity stores the unity, marks it dirty and schedules a rebind. executeBindings copies the
 * unity's label, value, unit, minValue and maxValue into locals, then applies them in one step
 * whenever the unity or invalidate-all bit is set. The dirty word is shared with setUnity and
 * guarded by the instance lock.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.v2.apps.widgets.NoiseGradientView;
import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.SonoDashUnity;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsDashIndoorMeasureUnityColorPointNoiseBindingImpl extends WsDashIndoorMeasureUnityColorPointNoiseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;
    private final StationFontTextView mboundView1;
    private final NoiseGradientView mboundView4;

    public WsDashIndoorMeasureUnityColorPointNoiseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are five slots: 0 root, 1 label, 2 unit, 3 value and 4 the gradient view. No
        // includes are used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WsDashIndoorMeasureUnityColorPointNoiseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (StationFontTextView) bindings[3]
            , (SmallDecimalTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (StationFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (NoiseGradientView) bindings[4];
        this.mboundView4.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        // Leaves only 0x2 set, which the 0x3 mask in executeBindings matches, so the first pass
        // writes every view.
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
    public final void setUnity(SonoDashUnity unity) {
        // Sets bit 0x1 and notifies id 7, the only id setVariable maps here; requestRebind then
        // schedules executeBindings.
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
            // Snapshot and clear under the lock, so a setUnity that runs after this point triggers
            // its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SonoDashUnity unity = mUnity;
        // The primitive ints default to 0, so a null unity sends 0 to both gradient calls while
        // the three texts get null.
        int dashUnityMaxValue = 0;
        String dashUnityValue = null;
        int dashUnityMinValue = 0;
        String textViewAndroidTextDashUnityUnit = null;
        String dashUnityLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (unity != null) {
                    // read unity.maxValue
                    dashUnityMaxValue = unity.maxValue;
                    // read unity.value
                    dashUnityValue = unity.value;
                    // read unity.unit
                    textViewAndroidTextDashUnityUnit = unity.unit;
                    // read unity.label
                    dashUnityLabel = unity.label;
                    // read unity.minValue
                    dashUnityMinValue = unity.minValue;
                }
        }
        // Applied only when bit 0x1 or 0x2 was set; any other pass leaves the views untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, dashUnityLabel);
            // For example, a unity with minValue 40 and maxValue 90 gives setNoise(40) and then
            // setMaxScale(90); with a null unity both calls receive 0.
            this.mboundView4.setNoise(dashUnityMinValue);
            this.mboundView4.setMaxScale(dashUnityMaxValue);
            TextViewBindingAdapter.setText(this.valueText, dashUnityValue);
            TextViewBindingAdapter.setText(this.unitText, textViewAndroidTextDashUnityUnit);
        }
    }
    // 0x1: unity, 0x2: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted. A value that is not a SonoDashUnity throws on the cast, and other
        // ids return false.
        if (7 == variableId) {
            setUnity((SonoDashUnity) variable);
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
