/*
 * Shows an AnemoCardinalDashUnity as four texts: label, value, cardinal direction and unit, with
 * the unit going into base. The constructor maps five tagged views, and setAnemoUnity marks bit
 * 0x1 and requests a rebind. executeBindings copies the four strings into their views whenever the
 * variable bit or the full-refresh bit 0x2 is set.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.AnemoCardinalDashUnity;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsDashOutdoorMeasureUnityTendancyBigAnemoBindingImpl extends WsDashOutdoorMeasureUnityTendancyBigAnemoBinding  {

    /**
     * With no includes and no id-only views, mapBindings finds all five views by their tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final StationFontTextView labelView;
    private final StationFontTextView valueView;
    private final StationFontTextView cardinalView;
    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x2.
     */
    private long dirtyFlags = -1L;

    public WsDashOutdoorMeasureUnityTendancyBigAnemoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WsDashOutdoorMeasureUnityTendancyBigAnemoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is base, and slots 0, 1, 3 and 4 are the root, label, value and cardinal views
        // kept here.
        super(bindingComponent, root, (SmallDecimalTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (StationFontTextView) bindings[1];
        this.labelView.setTag(null);
        this.valueView = (StationFontTextView) bindings[3];
        this.valueView.setTag(null);
        this.cardinalView = (StationFontTextView) bindings[4];
        this.cardinalView.setTag(null);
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
    public final void setAnemoUnity(AnemoCardinalDashUnity anemoUnity) {
        this.anemoUnity = anemoUnity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 7 is the id setVariable routes to setAnemoUnity.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter firing mid-pass sets a fresh bit
        // and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AnemoCardinalDashUnity anemoUnity = this.anemoUnity;
        String anemoUnityValue = null;
        String anemoUnityCardinal = null;
        String anemoUnityUnit = null;
        String anemoUnityLabel = null;

        // Mask 0x3 joins both bits: a setter alone leaves 0x1, and 0x1 & 0x3 = 0x1 is non-zero, so
        // all four texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null unity leaves all four strings null, so each view is given null text.
            if (anemoUnity != null) {
                // read anemoUnity.value
                anemoUnityValue = anemoUnity.value;
                // read anemoUnity.cardinal
                anemoUnityCardinal = anemoUnity.cardinal;
                // read anemoUnity.unit
                anemoUnityUnit = anemoUnity.unit;
                // read anemoUnity.label
                anemoUnityLabel = anemoUnity.label;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, anemoUnityLabel);
            TextViewBindingAdapter.setText(this.valueView, anemoUnityValue);
            TextViewBindingAdapter.setText(this.cardinalView, anemoUnityCardinal);
            TextViewBindingAdapter.setText(this.base, anemoUnityUnit);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false; an object of another type fails the cast.
        if (7 == variableId) {
            setAnemoUnity((AnemoCardinalDashUnity) variable);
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
