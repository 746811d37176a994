/*
 * Stand-in for the PIN pad library's indicator dots as the app ships that library repackaged under
 * com.dordatix.basekeystore.ui.pinlockview (the library is not served): the andrognito stand-in's
 * dots (stubs/com/andrognito/pinlockview) under the name the app's layouts and DigitsEntryView use.
 */
package com.dordatix.basekeystore.ui.pinlockview;

import android.content.Context;
import android.util.AttributeSet;

public class IndicatorDots extends com.andrognito.pinlockview.IndicatorDots {
    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
