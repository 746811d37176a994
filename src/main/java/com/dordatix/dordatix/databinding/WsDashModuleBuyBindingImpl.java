/*
 * Implements the buy-module card binding for the default layout. Four views are mapped by id, and
 * the icon and title are bound. setIconRes and setTitle each store a value, set their own dirty
 * bit and request a rebind. executeBindings applies only the values whose bit, or the everything
 * bit, is set.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.apps.widgets.FontButton;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemBuyModuleExteriorView;

public class WsDashModuleBuyBindingImpl extends WsDashModuleBuyBinding
{
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final WSDashboardItemBuyModuleExteriorView rootView;
    
    static {
        // Maps four view ids to slots 3 to 6 of the array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        WsDashModuleBuyBindingImpl.sViewsWithIds.put(R.id.ws_dash_buy_module_exterior_label, 3);
        WsDashModuleBuyBindingImpl.sViewsWithIds.put(R.id.ws_dash_buy_module_exterior_primary_button, 4);
        WsDashModuleBuyBindingImpl.sViewsWithIds.put(R.id.ws_dash_buy_module_exterior_secondary_button, 5);
        WsDashModuleBuyBindingImpl.sViewsWithIds.put(R.id.ws_dash_buy_module_exterior_description, 6);
    }
    
    public WsDashModuleBuyBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // Seven slots: the root, the icon, the title and the four id-mapped views. There are no
        // included layouts.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, (ViewDataBinding.IncludedLayouts)null, WsDashModuleBuyBindingImpl.sViewsWithIds));
    }
    
    private WsDashModuleBuyBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot order differs from argument order: container is slot 3 (the ..._label id),
        // labelView is slot 6 (the ..._description id), iconView is 1, the buttons are 4 and 5,
        // and titleView is 2.
        super(dataBindingComponent, view, (LinearLayout)array[3], (StationFontTextView)array[6], (ImageView)array[1], (FontButton)array[4], (FontButton)array[5], (StationFontTextView)array[2]);
        this.dirtyFlags = -1L;
        (this.rootView = (WSDashboardItemBuyModuleExteriorView)array[0]).setTag((Object)"layout/ws_dash_module_buy_0");
        // The root keeps a layout tag naming this variant, while the bound icon and title views
        // have their tags cleared.
        this.iconView.setTag((Object)null);
        this.titleView.setTag((Object)null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the everything bit, and both masks in executeBindings include it.
            this.dirtyFlags = 4L;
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
    public final void setIconRes(final int iconRes) {
        this.iconRes = iconRes;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public final void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    
    // Dirty bits: 0x1 icon, 0x2 title, 0x4 everything.
    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copy and clear under the lock, so a setter that runs during this pass marks its bit
            // again for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final int iconRes = this.iconRes;
        final String title = this.title;
        // 0x5 means icon or everything. For example, after setTitle alone dirty is 0x2, so only
        // the title is rewritten.
        if ((dirty & 0x5L) != 0L) {
            // A full invalidate before any setIconRes call passes resource id 0, the int field's
            // default.
            this.iconView.setImageResource(iconRes);
        }
        if ((dirty & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // Unboxing a null Integer throws NullPointerException, and any other type throws
            // ClassCastException.
            setIconRes((Integer) variable);
        } else if (5 == variableId) {
            setTitle((String) variable);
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
