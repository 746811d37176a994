/*
 * ConstraintLayout with a public binding field that starts null and is set by neither constructor,
 * so code outside this class must assign it.
 */
package com.dordatix.dordatix.v2.wmap.foreground.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.dordatix.databinding.WsFirstUseWmapViewBinding;

public class FirstUseWMapSliderView extends ConstraintLayout {
    public WsFirstUseWmapViewBinding binding = null;


    public FirstUseWMapSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FirstUseWMapSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
