/*
 * A RelativeLayout subclass with no behaviour of its own; both constructors just pass context,
 * attributes and default style on to RelativeLayout.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DashView extends RelativeLayout {

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
