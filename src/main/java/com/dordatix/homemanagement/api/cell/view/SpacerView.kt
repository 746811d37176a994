/*
 * Gives a fixed vertical gap. It is a FrameLayout whose only child is a blank View, as wide as the
 * parent and as tall as hmt_settings_list_spacer, so margins set on the spacer itself still apply.
 */
package com.dordatix.homemanagement.api.cell.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dordatix.dordatix.R

/**
 * View acting as a visual spacer (compatible with margins)
 */
class SpacerView : FrameLayout {

    /**
     * Constructor.
     *
     * @see FrameLayout.FrameLayout
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        addView(
            View(context),
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.hmt_settings_list_spacer)
            )
        )
    }
}
