/*
 * Binds an icon resource id and a title string onto the interior buy module layout, keeping
 * iconView and labelView in step with the values set on the base binding. Setters store the value,
 * raise a dirty bit under the object lock and request a rebind. executeBindings later snapshots
 * and clears the bits and touches only the views whose inputs changed. Bit 0x1 tracks the icon,
 * 0x2 the title and 0x4 a full invalidation, so invalidateAll or the constructor refreshes both
 * views.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.v2.apps.widgets.FontButton;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemBuyModuleInteriorView;

public class WsDashModuleBuyInteriorBindingImpl extends WsDashModuleBuyInteriorBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps ids that mapBindings looks up in the view tree to slots 3 to 7 of the bindings array.
     */
    private static final SparseIntArray viewIndexes;
    // Bit flags of the bound values that changed; -1 marks everything as dirty.
    private long dirtyFlags = -1L;
    private final WSDashboardItemBuyModuleInteriorView moduleView;

    static {
        includedLayouts = null;
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131362756, 3);
        viewIndexes.put(2131362757, 4);
        viewIndexes.put(2131362760, 5);
        viewIndexes.put(2131362761, 6);
        viewIndexes.put(2131362758, 7);
    }

    public WsDashModuleBuyInteriorBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Eight slots: 0 is the root, 1 and 2 are found through layout tags, and 3 to 7 through
        // viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexes));
    }

    private WsDashModuleBuyInteriorBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[3], (TextView) bindings[4], (StationFontTextView) bindings[7], (ImageView) bindings[1], (FontButton) bindings[5], (FontButton) bindings[6], (StationFontTextView) bindings[2]);
        this.moduleView = (WSDashboardItemBuyModuleInteriorView) bindings[0];
        this.moduleView.setTag("layout/ws_dash_module_buy_interior_0");
        // Clears the binding tags that mapBindings read to locate these views.
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 4 alone matches both masks in executeBindings.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void setIconRes(final int iconRes) {
        this.iconRes = iconRes;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a setter that runs during the view updates raise its
            // bit again for the next pass.
            this.dirtyFlags = 0L;
        }
        final int iconRes = this.iconRes;
        String title = this.title;
        // Mask 5 is icon or full refresh: after only setTitle the flags are 2, and 2 & 5 is 0, so
        // the image is not reloaded.
        if ((5L & dirtyFlags) != 0x0L) {
            this.iconView.setImageResource(iconRes);
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.labelView, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            // Unboxing means a null value for id 2 throws NullPointerException; ids other than 2
            // and 5 return false.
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
