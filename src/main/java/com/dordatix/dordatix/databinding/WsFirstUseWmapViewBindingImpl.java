/*
 * Binds one slide of the wmap first-use layout. Setting the item or invalidating only marks bits
 * in a dirty bitmask and asks for a rebind. The next binding pass writes the item's title,
 * description and icon resource into the views. The bitmask is touched only while holding this
 * object's lock, so a change marked during a pass is kept for the following pass.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;
import com.dordatix.dordatix.v2.wmap.foreground.items.FirstUseSliderItem;
import com.dordatix.dordatix.v2.wmap.foreground.views.FirstUseWMapSliderView;

public class WsFirstUseWmapViewBindingImpl extends WsFirstUseWmapViewBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    // bit 0: sliderItem changed, bit 1: full rebind requested
    private long mDirtyFlags = -1;
    private final FirstUseWMapSliderView mboundView0;

    static {
        viewIndexMap.put(2131362167, 4);
    }

    public WsFirstUseWmapViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The bindings array has five slots, filled by mapBindings. The static map places the view
        // with that id in slot 4, which the private constructor casts to the Guideline. Slots 1 to
        // 3 become the icon, title and description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIndexMap));
    }

    private WsFirstUseWmapViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Guideline) bindings[4], (StationFontTextView) bindings[3], (ImageView) bindings[1], (StationFontTextView) bindings[2]);
        // The cast fails at construction unless the root in slot 0 is a FirstUseWMapSliderView.
        this.mboundView0 = (FirstUseWMapSliderView) bindings[0];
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
            // Setting only bit 1 still refreshes all three views, because executeBindings checks
            // the flags against mask 3.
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
            // The OR does not drop a pending full rebind. notifyPropertyChanged uses 3, the id
            // that setVariable matches.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setter running during this pass
            // marks new flags and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CharSequence sliderItemDesc = null;
        CharSequence sliderItemTitle = null;
        FirstUseSliderItem sliderItem = this.sliderItem;
        int sliderItemIcon = 0;
        // With no item, the locals stay at their defaults. For example, the first pass after
        // construction with no item sets both texts to null and the icon to resource 0.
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
        // An unmatched id returns false and leaves the binding unchanged.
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
