/*
 * Abstract data-binding class for the first-use slide layout. It holds the view references that
 * layout exposes and the current slider item, and leaves the setter and the rebinding work to a
 * concrete subclass. Callers get an instance through bind, then call setSliderItem to fill the
 * views.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.dashboard.fragments.items.FirstUseSliderItem;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;

public abstract class WsFirstUseViewBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final StationFontTextView descriptionText;
    public final ImageView iconImage;
    protected FirstUseSliderItem sliderItem;
    public final StationFontTextView titleText;

    public abstract void setSliderItem(FirstUseSliderItem firstUseSliderItem);

    /**
     * Passes 0 as the local field count, so the base class tracks no observable fields. Each view
     * reference is final and is set only here.
     */
    protected WsFirstUseViewBinding(DataBindingComponent bindingComponent, View root_, Guideline guideline, StationFontTextView descriptionText, ImageView iconImage, StationFontTextView titleText) {
        super(bindingComponent, root_, 0);
        this.guideline = guideline;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * Binds a view that is already inflated from ws_first_use_view. The cast relies on the
     * framework creating this class's implementation for that layout.
     */
    public static WsFirstUseViewBinding bind(View v) {
        return (WsFirstUseViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), v, R.layout.ws_first_use_view);
    }
}
