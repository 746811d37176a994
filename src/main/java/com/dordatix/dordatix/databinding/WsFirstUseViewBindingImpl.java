/*
 * Binds one first-use slide. setSliderItem and invalidateAll only record what changed in a dirty
 * bitmask and request a rebind. executeBindings later copies the slider item's title, icon
 * resource and description into the views. Every read and write of the bitmask happens under this
 * object's monitor, so a flag set while a binding pass runs stays pending for the next pass.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.v2.dashboard.fragments.items.FirstUseSliderItem;
import com.dordatix.dordatix.v2.dashboard.fragments.views.FirstUseSliderView;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsFirstUseViewBindingImpl extends WsFirstUseViewBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    // bit 0: sliderItem changed, bit 1: full rebind requested
    private long mDirtyFlags = -1;
    private final FirstUseSliderView mboundView0;

    static {
        viewIndexMap.put(2131362167, 4);
    }

    public WsFirstUseViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns five view slots, and the private constructor reads them by index: 0
        // is the root, 1 the icon, 2 the title, 3 the description and 4 the guideline. The static
        // map assigns slot 4 by view id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIndexMap));
    }

    private WsFirstUseViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Guideline) bindings[4], (StationFontTextView) bindings[3], (ImageView) bindings[1], (StationFontTextView) bindings[2]);
        // Slot 0 must be a FirstUseSliderView, or this cast fails while the binding is being
        // built.
        this.mboundView0 = (FirstUseSliderView) bindings[0];
        this.mboundView0.setTag(null);
        this.descriptionText.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 1 alone. executeBindings tests the flags with mask 3, so
            // this value still refreshes every view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setSliderItem(FirstUseSliderItem SliderItem) {
        this.sliderItem = SliderItem;
        synchronized (this) {
            // The OR keeps any full rebind that is already pending. The id 3 passed to
            // notifyPropertyChanged is the same id that setVariable accepts.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared in one locked step. A setter that runs during the
            // pass sets them again and gets its own later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CharSequence sliderItemDesc = null;
        CharSequence sliderItemTitle = null;
        FirstUseSliderItem sliderItem = this.sliderItem;
        int sliderItemIcon = 0;
        // A null item leaves the defaults in place. An invalidated binding with no item therefore
        // sets both texts to null and the icon to resource 0.
        if (!((dirtyFlags & 3) == 0 || sliderItem == null)) {
            sliderItemTitle = sliderItem.title;
            sliderItemIcon = sliderItem.iconRes;
            sliderItemDesc = sliderItem.description;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, sliderItemDesc);
            this.iconImage.setImageResource(sliderItemIcon);
            TextViewBindingAdapter.setText(this.titleText, sliderItemTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and changes nothing, which tells the caller the variable is
        // not part of this layout.
        if (3 == variableId) {
            setSliderItem((FirstUseSliderItem) variable);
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
