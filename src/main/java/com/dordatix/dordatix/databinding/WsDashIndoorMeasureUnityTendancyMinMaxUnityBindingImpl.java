/*
 * Binds a min/max model to a row with a rotatable symbol icon and two text labels. setMinMax
 * stores the model, sets bit 0x1 and requests a rebind. executeBindings clears the bits under the
 * lock and, when either bit is set, reads unit, symbol and value from the model and writes the
 * rotation, the visibility and both texts. The base type's valueView and decimalView stay null
 * here; the row's own private labels do the work.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.libraries.base_gui.views.VectorImageView;
import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.MinMaxSymbol;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

/**
 * Default min/max row, with a symbol icon, a decimal label showing the value and a unit label.
 */
public class WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingImpl extends WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Touched only under synchronized (this), so setter bits and the clearing in executeBindings
     * never race.
     */
    private long dirtyFlags;
    private final SmallDecimalTextView decimalLabel;
    private final LinearLayout rootLayout;
    private final VectorImageView symbolIcon;
    private final StationFontTextView unitLabel;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // Four slots: the root, the symbol icon, the decimal label and the unit label. No ids or
        // includes are mapped.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingImpl.sIncludes, WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingImpl.sViewsWithIds));
    }
    
    private WsDashIndoorMeasureUnityTendancyMinMaxUnityBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The base views are null here, so callers must go through setMinMax rather than valueView
        // or decimalView for this layout.
        super(dataBindingComponent, view, null, null);
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout)array[0]).setTag((Object)null);
        (this.symbolIcon = (VectorImageView)array[1]).setTag((Object)null);
        (this.decimalLabel = (SmallDecimalTextView)array[2]).setTag((Object)null);
        (this.unitLabel = (StationFontTextView)array[3]).setTag((Object)null);
        setRootTag(view);
        // Starts with everything dirty so the first pass writes every view.
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void setMinMax(final DashUnityMinMax minMax) {
        this.minMax = minMax;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    // Dirty bits: 0x1 min/max, 0x2 everything.
    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copy, then zero under the lock. A setter racing this pass sets its bit again and
            // triggers another pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DashUnityMinMax minMax = this.minMax;
        // Both bits share one mask, so setMinMax (0x1) and a full invalidate (0x2) cause the same
        // full update.
        final long minMaxDirty = dirty & 0x3L;
        MinMaxSymbol symbol = null;
        String decimal = null;
        int visibility = View.VISIBLE;
        String unit;
        int rotation;
        if (minMaxDirty != 0L) {
            // With a null model, unit and decimal stay null, which clears the texts, and symbol
            // stays null.
            if (minMax != null) {
                unit = minMax.unit;
                symbol = minMax.symbol;
                decimal = minMax.value;
            }
            else {
                unit = null;
                decimal = null;
            }
            // A null symbol is not NONE, so a missing symbol keeps the icon visible.
            final boolean none = symbol == MinMaxSymbol.NONE;
            if (minMaxDirty != 0L) {
                if (none) {
                    dirty |= 0x8L;
                }
                else {
                    dirty |= 0x4L;
                }
            }
            // Example: symbol NONE gives its own rotation and INVISIBLE, while no symbol gives
            // rotation 0 and VISIBLE.
            rotation = (symbol != null ? symbol.rotation : 0);
            // The symbol icon is hidden (INVISIBLE) when there is no symbol.
            if (none) {
                visibility = View.INVISIBLE;
            }
        }
        else {
            // These defaults exist only for definite assignment; the update block below is skipped
            // whenever this branch runs.
            unit = null;
            rotation = 0;
        }
        if ((dirty & 0x3L) != 0x0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.symbolIcon.setRotation((float)rotation);
            }
            this.symbolIcon.setVisibility(visibility);
            // decimalLabel shows minMax.value and unitLabel shows minMax.unit.
            TextViewBindingAdapter.setText(this.decimalLabel, decimal);
            TextViewBindingAdapter.setText(this.unitLabel, unit);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setMinMax((DashUnityMinMax) variable);
        } else {
            // false tells the caller that this binding does not know the id.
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
