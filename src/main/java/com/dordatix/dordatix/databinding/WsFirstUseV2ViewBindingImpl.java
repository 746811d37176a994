/*
 * Shows one first-use slide from an item: title text, icon drawable and subtitle text. setItem
 * sets bit 0x1 and invalidateAll sets 0x2. executeBindings clears both bits under the lock and
 * rewrites all three views whenever either bit is set.
 */
package com.dordatix.dordatix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dordatix.dordatix.v2.dashboard.fragments.items.FirstUseSliderItem;
import com.dordatix.dordatix.v2.dashboard.fragments.views.FirstUseV2SliderView;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public class WsFirstUseV2ViewBindingImpl extends WsFirstUseV2ViewBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id lookups; all four slots come from binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final FirstUseV2SliderView mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    public WsFirstUseV2ViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WsFirstUseV2ViewBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slot 3 is the title, 1 the icon, 2 the subtitle and 0 the slider view root.
        super(bindingComponent, root
            , (StationFontTextView) bindings[3]
            , (ImageView) bindings[1]
            , (StationFontTextView) bindings[2]
            );
        this.mboundView0 = (FirstUseV2SliderView) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.iconView.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask, so the first pass writes the views even before any item
                // is set.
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
    public final void setItem(FirstUseSliderItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Raises id 3, the same id that setVariable routes to setItem.
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence itemLabelInfo = null;
        // With no item, the drawable id stays 0 and both texts stay null; these values are still
        // written below.
        int itemDrawableId = 0;
        FirstUseSliderItem item = mItem;
        CharSequence itemTitleInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    itemLabelInfo = item.labelInfo;
                    itemDrawableId = item.drawableId;
                    itemTitleInfo = item.titleInfo;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The texts are CharSequence, so styled text from the item is passed through as is.
            // setText skips the write when the text is unchanged.
            TextViewBindingAdapter.setText(this.title, itemTitleInfo);
            this.iconView.setImageResource(itemDrawableId);
            TextViewBindingAdapter.setText(this.subtitle, itemLabelInfo);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 sets the item; any other id returns false.
        if (3 == variableId) {
            setItem((FirstUseSliderItem) variable);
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
