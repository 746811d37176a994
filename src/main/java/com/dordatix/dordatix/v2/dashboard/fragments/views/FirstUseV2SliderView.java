/*
 * RelativeLayout counterpart of the first-use slider, built from XML by its two constructors; its
 * public binding field starts null and this class never assigns it.
 */
package com.dordatix.dordatix.v2.dashboard.fragments.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dordatix.dordatix.databinding.WsFirstUseV2ViewBinding;

public class FirstUseV2SliderView extends RelativeLayout {

    public WsFirstUseV2ViewBinding binding = null;

    public FirstUseV2SliderView(Context ctx, AttributeSet set, int val) {
        super(ctx, set, val);
    }

    public FirstUseV2SliderView(Context ctx, AttributeSet set) {
        super(ctx, set);
    }
}
