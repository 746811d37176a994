/*
 * Draws a horizontal divider that uses the theme's dividerHorizontal drawable as its background.
 */
package com.dordatix.dordatix.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.theme.ThemeUtils
import com.dordatix.dordatix.R

class MenuDividerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dividerHeight = context.resources.getDimensionPixelOffset(R.dimen.menu_divider_height)

    init {
        background = ThemeUtils.resolveDrawable(android.R.attr.dividerHorizontal, context)
    }

    /**
     * Keeps the parent's width spec but forces the height to exactly menu_divider_height, whatever
     * height the layout asks for.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(dividerHeight, MeasureSpec.EXACTLY)
        )
    }
}
