/*
 * A horizontal row that inflates the invitation layout into itself and centres its children
 * vertically. It uses the theme's selectable background for touch feedback and pads all four sides
 * by the same double default padding.
 */
package com.dordatix.base.kit.ui.addproducts

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.theme.ThemeUtils
import com.dordatix.dordatix.R
import kotlin.jvm.JvmOverloads

class InvitationViewItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.kui_view_item_invitation, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = ThemeUtils.resolveDrawable(R.attr.selectableItemBackground, context)
        val padding = context.resources.getDimensionPixelOffset(R.dimen.nui_default_padding_double)
        setPadding(padding, padding, padding, padding)
    }

}
