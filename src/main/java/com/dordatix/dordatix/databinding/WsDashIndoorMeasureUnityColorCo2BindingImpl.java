/*
 * Renders one CO2DashUnity into a layout of label, value and unit text plus a CO2 view. setUnity
 * stores the unity and schedules a rebind. executeBindings reads the unity's label, value, unit
 * and co2Value, and pushes them to the four views whenever the unity bit or the invalidate-all bit
 * is set. The dirty word is read and changed by the setter and executeBindings only under the
 * instance lock.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.v2.apps.widgets.C02View;
import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.CO2DashUnity;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsDashIndoorMeasureUnityColorCo2BindingImpl extends WsDashIndoorMeasureUnityColorCo2Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;
    private final StationFontTextView mboundView1;
    private final C02View mboundView4;

    public WsDashIndoorMeasureUnityColorCo2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are five slots: 0 root, 1 label, 2 unit, 3 value and 4 the CO2 view. There are no
        // includes or id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WsDashIndoorMeasureUnityColorCo2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (StationFontTextView) bindings[3]
            , (SmallDecimalTextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (StationFontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (C02View) bindings[4];
        this.mboundView4.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        // Sets the word to 0x2, which the 0x3 mask matches, so the first pass writes every view
        // even before setUnity is called.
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
    public final void setUnity(CO2DashUnity unity) {
        // Each call sets bit 0x1 and notifies property 7, the id setVariable accepts, even if the
        // same object is passed again.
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
            // Snapshot and clear under the lock; a later setUnity sets a fresh bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CO2DashUnity unity = mUnity;
        // co2Value is kept as an Integer, so a null unity passes null to setCo2 rather than a
        // number.
        Integer co2UnityCo2Value = null;
        String dashUnityValue = null;
        String dashUnityUnit = null;
        String dashUnityLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null unity every local stays null, and the four views receive null text
                // and a null CO2 value.
                if (unity != null) {
                    // read unity.value
                    dashUnityValue = unity.value;
                    // read unity.unit
                    dashUnityUnit = unity.unit;
                    // read unity.label
                    dashUnityLabel = unity.label;
                    // read unity.co2Value
                    co2UnityCo2Value = unity.co2Value;
                }
        }
        // Views are written only when the unity or invalidate-all bit was set; any other pass
        // leaves them as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, dashUnityLabel);
            this.mboundView4.setCo2(co2UnityCo2Value);
            TextViewBindingAdapter.setText(this.valueText, dashUnityValue);
            TextViewBindingAdapter.setText(this.unitText, dashUnityUnit);
        }
    }
    // 0x1: unity, 0x2: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted. A value that is not a CO2DashUnity throws on the cast, and any
        // other id returns false.
        if (7 == variableId) {
            setUnity((CO2DashUnity) variable);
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
