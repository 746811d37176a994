/*
 * Tutorial image that, when ripples are available, wraps whatever image drawable the layout gave
 * it in a RippleDrawable with a light grey ripple colour. Touches then show a ripple over the same
 * picture. Both constructors apply the wrap right after the superclass has read the attributes.
 */
package com.dordatix.dordatix.v2.dashboard.views.tuto;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dordatix.library.utils.UtilsCallAppropriateAPI;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;

public class WSDashTutoPleaseClickCercleView extends ImageView {

    public WSDashTutoPleaseClickCercleView(final Context context, final AttributeSet attrs,
                                           final int styleId) {
        super(context, attrs, styleId);
        applyRippleEffect();
    }

    public WSDashTutoPleaseClickCercleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyRippleEffect();
    }

    /**
     * Runs from both constructors after super() has applied the XML attributes, so getDrawable()
     * returns the image set in the layout, or null if none was set. The null third argument gives
     * the ripple no separate mask.
     */
    private void applyRippleEffect() {
        if (UtilsCallAppropriateAPI.canUseRipple()) {
            final Drawable oldBackground = this.getDrawable();
            // RippleDrawable exists only from Lollipop on, so this check and canUseRipple must
            // both pass before the image is replaced; otherwise the image stays as it was.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final ColorStateList color = ColorStateList.valueOf(WSApplication.getColor2(R.color.light_grey));
                RippleDrawable newBackground = new RippleDrawable(color,
                        oldBackground, null);
                this.setImageDrawable(newBackground);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
