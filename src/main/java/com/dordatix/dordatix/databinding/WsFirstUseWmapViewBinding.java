/*
 * Abstract data-binding class for the wmap first-use slide layout. It keeps the guideline, icon
 * and two text views plus the current wmap FirstUseSliderItem, and a concrete subclass supplies
 * setSliderItem and the binding pass. Instances come from bind or from the framework's inflation
 * of that layout.
 */
package com.dordatix.dordatix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.v2.dashboard.views.StationFontTextView;
import com.dordatix.dordatix.v2.wmap.foreground.items.FirstUseSliderItem;

public abstract class WsFirstUseWmapViewBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final StationFontTextView descriptionText;
    public final ImageView iconImage;
    protected FirstUseSliderItem sliderItem;
    public final StationFontTextView titleText;

    public abstract void setSliderItem(FirstUseSliderItem firstUseSliderItem);

    /**
     * Passes a local field count of 0, so no observable fields are watched. The four view
     * references are final and are assigned once here.
     */
    protected WsFirstUseWmapViewBinding(DataBindingComponent bindingComponent, View root_, Guideline guideline, StationFontTextView descriptionText, ImageView iconImage, StationFontTextView titleText) {
        super(bindingComponent, root_, 0);
        this.guideline = guideline;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * Binds an existing view inflated from ws_first_use_wmap_view. The cast depends on the
     * framework mapping that layout to this class's implementation.
     */
    public static WsFirstUseWmapViewBinding bind(View v) {
        return (WsFirstUseWmapViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), v, R.layout.ws_first_use_wmap_view);
    }
}
