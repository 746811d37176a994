/*
 * A relative layout with no behavior of its own; its two constructors pass the context, attributes
 * and style straight to RelativeLayout.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class WSGraphBtnGroupRelativeLayout extends RelativeLayout {

    public WSGraphBtnGroupRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WSGraphBtnGroupRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
