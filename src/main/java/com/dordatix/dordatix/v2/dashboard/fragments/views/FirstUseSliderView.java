/*
 * ConstraintLayout for the first-use slider, built from XML through its two constructors; its
 * public binding field starts null and nothing here assigns it.
 */
package com.dordatix.dordatix.v2.dashboard.fragments.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordatix.dordatix.databinding.WsFirstUseViewBinding;

public class FirstUseSliderView extends ConstraintLayout {

    public WsFirstUseViewBinding binding = null;

    public FirstUseSliderView(Context ctx, AttributeSet set, int val) {
        super(ctx, set, val);
    }

    public FirstUseSliderView(Context ctx, AttributeSet set) {
        super(ctx, set);
    }
}
