/*
 * A vertical LinearLayout that inflates the auto-login layout into itself and pads all sides
 * equally.
 */
package com.dordatix.android.marketingmessaging.autologin;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.dordatix.dordatix.R;

public class AutoLoginView extends LinearLayout {

    public AutoLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.mm_auto_login_view, this);
        setOrientation(VERTICAL);
        // 16dp is converted to pixels for the display's density, for example 32 at density 2.0 and
        // 24 at 1.5. The cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources()
                .getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
    }
}
