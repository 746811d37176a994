/*
 * Implements the indoor measure row for a layout with a trend icon, two text views and a container
 * that holds two included min/max sub-row bindings. Each setter stores its model, sets one dirty
 * bit and requests a rebind. executeBindings then reads and clears the bits under the lock and
 * pushes only the changed models to the views or to the child bindings. The children are
 * invalidated, checked for pending work and executed along with this binding, so the whole row
 * updates in one pass.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.libraries.base_gui.views.VectorImageView;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.formatters.Tendency;
import com.dordatix.dordatix.v2.apps.widgets.SmallDecimalTextView;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsDashIndoorMeasureUnityTendancyMinMaxBindingImpl extends WsDashIndoorMeasureUnityTendancyMinMaxBinding
{
    /**
     * Tells mapBindings that slot 4 hosts two included layouts, which are bound into slots 5 and
     * 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Read and written only inside synchronized (this) blocks, so a setter and executeBindings
     * never lose each other's bits.
     */
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    private final VectorImageView tendencyIcon;
    private final LinearLayout minMaxContainer;
    private final WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding minMaxBinding;
    private final WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding secondaryMinMaxBinding;
    
    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(7)).setIncludes(4, new String[] { "ws_dash_indoor_measure_unity_tendancy_min_max_unity", "ws_dash_indoor_measure_unity_tendancy_min_max_unity" }, new int[] { 5, 6 }, new int[] { R.layout.ws_dash_indoor_measure_unity_tendancy_min_max_unity, R.layout.ws_dash_indoor_measure_unity_tendancy_min_max_unity });
        sViewsWithIds = null;
    }
    
    public WsDashIndoorMeasureUnityTendancyMinMaxBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings returns 7 slots: the root, the decimal and value text views, the icon, the
        // container and the two included bindings.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, WsDashIndoorMeasureUnityTendancyMinMaxBindingImpl.sIncludes, WsDashIndoorMeasureUnityTendancyMinMaxBindingImpl.sViewsWithIds));
    }
    
    private WsDashIndoorMeasureUnityTendancyMinMaxBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot 2 becomes valueView and slot 1 becomes decimalView, which is the reverse of the
        // argument order.
        super(dataBindingComponent, view, (StationFontTextView)array[2], (SmallDecimalTextView)array[1]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout)array[0]).setTag((Object)null);
        (this.tendencyIcon = (VectorImageView)array[3]).setTag((Object)null);
        (this.minMaxContainer = (LinearLayout)array[4]).setTag((Object)null);
        // Registering each included binding as contained routes a rebind requested by a child
        // through this binding.
        setContainedBinding(this.minMaxBinding = (WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding)array[5]);
        setContainedBinding(this.secondaryMinMaxBinding = (WsDashIndoorMeasureUnityTendancyMinMaxUnityBinding)array[6]);
        this.valueView.setTag((Object)null);
        this.decimalView.setTag((Object)null);
        setRootTag(view);
        // Marks everything dirty so the first pass writes every view even before any model is set.
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is the everything bit, and every mask in executeBindings includes it.
            this.dirtyFlags = 8L;
        }
        // Children are invalidated as well; otherwise their views would keep stale content after a
        // full invalidate.
        this.minMaxBinding.invalidateAll();
        this.secondaryMinMaxBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either sub-row counts as pending for the whole row.
        if (this.minMaxBinding.hasPendingBindings()) {
            return true;
        }
        if (this.secondaryMinMaxBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void setSecondaryMinMax(final DashUnityMinMax secondaryMinMax) {
        this.secondaryMinMax = secondaryMinMax;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    
    @Override
    public final void setMinMax(final DashUnityMinMax minMax) {
        this.minMax = minMax;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    @Override
    public final void setTendency(final DashUnityTendency tendency) {
        this.tendency = tendency;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    // Dirty bits: 0x1 secondary min/max, 0x2 min/max, 0x4 tendency, 0x8 everything.
    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshot and clear under the lock. A setter that runs during this pass sets its bit
            // again and schedules another pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DashUnityMinMax secondaryMinMax = this.secondaryMinMax;
        final DashUnityMinMax minMax = this.minMax;
        final DashUnityTendency tendency = this.tendency;
        // 0xC keeps the tendency bit and the everything bit. For example, dirty 0x2 (only min/max
        // set) gives 0 and skips the text and icon work.
        final long tendencyDirty = dirty & 0xCL;
        String value = null;
        String decimal;
        int iconRes;
        int rotation;
        int visibility;
        if (tendencyDirty != 0L) {
            Tendency tendencyKind;
            // A null tendency leaves value, decimal and kind null, so both texts are cleared.
            if (tendency != null) {
                value = tendency.value;
                decimal = tendency.unit;
                tendencyKind = tendency.tendency;
            }
            else {
                tendencyKind = null;
                decimal = null;
            }
            // Without a kind, the icon gets rotation 0 and resource id 0.
            if (tendencyKind != null) {
                rotation = tendencyKind.iconRotationDegrees;
                iconRes = tendencyKind.iconRes;
            }
            else {
                rotation = 0;
                iconRes = 0;
            }
            // Only Tendency.NONE hides the icon; a null kind compares false and leaves it visible.
            final boolean none = tendencyKind == Tendency.NONE;
            if (tendencyDirty != 0L) {
                if (none) {
                    dirty |= 0x20L;
                }
                else {
                    dirty |= 0x10L;
                }
            }
            // The trend icon is hidden (INVISIBLE) when there is no trend.
            visibility = (none ? View.INVISIBLE : View.VISIBLE);
        }
        else {
            // These defaults are never applied, because the update block below tests the same 0xC
            // mask and is skipped whenever this branch runs.
            decimal = null;
            visibility = View.VISIBLE;
            rotation = 0;
            iconRes = 0;
        }
        if ((dirty & 0xCL) != 0L) {
            // View.setRotation exists only from API 11, hence the build check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.tendencyIcon.setRotation((float)rotation);
            }
            this.tendencyIcon.setVisibility(visibility);
            this.tendencyIcon.setImageResource(iconRes);
            TextViewBindingAdapter.setText(this.valueView, value);
            TextViewBindingAdapter.setText(this.decimalView, decimal);
        }
        // 0xA is the min/max bit plus the everything bit, so setTendency alone (0x4) leaves this
        // child untouched.
        if ((dirty & 0xAL) != 0x0L) {
            this.minMaxBinding.setMinMax(minMax);
        }
        if ((dirty & 0x9L) != 0x0L) {
            this.secondaryMinMaxBinding.setMinMax(secondaryMinMax);
        }
        // Children run after their models are assigned, so a model handed over in this pass is
        // drawn now; they also flush any work they had pending on their own.
        executeBindingsOn(this.minMaxBinding);
        executeBindingsOn(this.secondaryMinMaxBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The cast has no type check, so a wrong model type for a known id throws
        // ClassCastException.
        if (8 == variableId) {
            setSecondaryMinMax((DashUnityMinMax) variable);
        } else if (4 == variableId) {
            setMinMax((DashUnityMinMax) variable);
        } else if (7 == variableId) {
            setTendency((DashUnityTendency) variable);
        } else {
            // Unknown ids return false so the caller can tell the variable was not handled.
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
