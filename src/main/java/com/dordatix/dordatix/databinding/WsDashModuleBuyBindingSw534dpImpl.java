/*
 * Implements the buy-module card binding for the sw534dp layout. It maps the same four ids and
 * slots as the default implementation and differs in the tag written on the root view. Setters
 * record a dirty bit and request a rebind. executeBindings clears the bits under the lock and
 * rewrites the icon or the title only when its own bit or the everything bit 0x4 is set.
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

public class WsDashModuleBuyBindingSw534dpImpl extends WsDashModuleBuyBinding
{
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final WSDashboardItemBuyModuleExteriorView rootView;
    
    static {
        // The ids of the label, both buttons and the description land in slots 3, 4, 5 and 6.
        sViewsWithIds = new SparseIntArray();
        WsDashModuleBuyBindingSw534dpImpl.sViewsWithIds.put(R.id.ws_dash_buy_module_exterior_label, 3);
        WsDashModuleBuyBindingSw534dpImpl.sViewsWithIds.put(R.id.ws_dash_buy_module_exterior_primary_button, 4);
        WsDashModuleBuyBindingSw534dpImpl.sViewsWithIds.put(R.id.ws_dash_buy_module_exterior_secondary_button, 5);
        WsDashModuleBuyBindingSw534dpImpl.sViewsWithIds.put(R.id.ws_dash_buy_module_exterior_description, 6);
    }
    
    public WsDashModuleBuyBindingSw534dpImpl(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings fills 7 slots from the view tree and the id table; there are no included
        // layouts.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, (ViewDataBinding.IncludedLayouts)null, WsDashModuleBuyBindingSw534dpImpl.sViewsWithIds));
    }
    
    private WsDashModuleBuyBindingSw534dpImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // container takes slot 3, labelView slot 6, iconView slot 1, titleView slot 2, and the
        // buttons slots 4 and 5.
        super(dataBindingComponent, view, (LinearLayout)array[3], (StationFontTextView)array[6], (ImageView)array[1], (FontButton)array[4], (FontButton)array[5], (StationFontTextView)array[2]);
        this.dirtyFlags = -1L;
        (this.rootView = (WSDashboardItemBuyModuleExteriorView)array[0]).setTag((Object)"layout-sw534dp/ws_dash_module_buy_0");
        // The root tag names the sw534dp layout, and the bound icon and title views have their
        // tags cleared.
        this.iconView.setTag((Object)null);
        this.titleView.setTag((Object)null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is the everything bit; with it set, both masks below match.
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
        // Matches the id that setVariable checks before calling setIconRes.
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
            // Snapshot, then reset while locked. A setter running meanwhile ORs its bit back in
            // and requests another pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final int iconRes = this.iconRes;
        final String title = this.title;
        if ((dirty & 0x5L) != 0L) {
            this.iconView.setImageResource(iconRes);
        }
        // 0x6 means title or everything. For example, setIconRes alone leaves dirty at 0x1, so the
        // title view is left untouched.
        if ((dirty & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // The Integer cast unboxes, so a null variable throws NullPointerException.
            setIconRes((Integer) variable);
        } else if (5 == variableId) {
            setTitle((String) variable);
        } else {
            // Returning false lets the caller see that the id was not handled.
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
