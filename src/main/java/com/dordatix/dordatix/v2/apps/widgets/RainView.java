/*
 * An image view that shows one of four rain icons, chosen by the hourly rainfall sum.
 * setHourSumValue parses the text only when StationUtils accepts it. Otherwise the previous sum
 * and icon are kept.
 */
package com.dordatix.dordatix.v2.apps.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dordatix.legacy.base.weatherstation.utils.StationUtils;
import com.dordatix.dordatix.R;

public class RainView extends AppCompatImageView {
    private Float hourSum ;

    public void setHourSumValue(String value){

        if (StationUtils.isDashValueGood(value)){
            hourSum = StationUtils.strToFltCommaToPoint(value);

            setImageResource(getRainIcon(hourSum));
        }
    }

    public RainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Below 0.1 gives rain0, below 3 gives rain1 and below 8 gives rain2; anything else gives
     * rain3. For example 2.5 maps to rain1 and 8.0 maps to rain3. A null sum returns 0 instead of
     * an icon id.
     */
    public static int getRainIcon(Float hourSum) {
        if (hourSum == null)
            return 0;

        if (hourSum < 0.1f)
            return R.drawable.rain0_icon;

        if (hourSum < 3f)
            return R.drawable.rain1_icon;

        if (hourSum < 8f)
            return R.drawable.rain2_icon;

        return R.drawable.rain3_icon;
    }
}
