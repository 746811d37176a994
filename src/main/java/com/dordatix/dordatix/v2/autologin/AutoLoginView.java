/*
 * A vertical linear layout that inflates its content from a layout resource into itself and pads
 * all four sides equally with the default padding dimension.
 */
package com.dordatix.dordatix.v2.autologin;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dordatix.android.kit.weather.R;

class AutoLoginView extends LinearLayout {

    public AutoLoginView(Context context) {
        this(context, null);
    }

    public AutoLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate
        LayoutInflater.from(context).inflate(R.layout.autologin_view, this);

        setOrientation(VERTICAL);

        Resources resources = context.getResources();
        // getDimensionPixelSize converts the dimension resource to whole pixels for the current
        // display density.
        int padding = resources.getDimensionPixelSize(R.dimen.default_padding);
        setPadding(padding, padding, padding, padding);
    }
}
