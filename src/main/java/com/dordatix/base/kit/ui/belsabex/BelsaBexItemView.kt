/*
 * Entry row showing a title, a description and an icon, each set from a resource id by its own
 * setter. The views are looked up once in the constructor after inflation.
 */
package com.dordatix.base.kit.ui.belsabex

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordatix.dordatix.R
import app.theme.ThemeUtils

class BelsaBexItemView : ConstraintLayout {

    @JvmField
    val titleView: TextView
    @JvmField
    val descriptionView: TextView
    @JvmField
    val iconView: ImageView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        inflate(context, R.layout.kui_install_assistant_item_view, this)
        // The theme's selectableItemBackground gives the row touch feedback, and it is resolved
        // from the current context's theme.
        background = ThemeUtils.resolveDrawable(R.attr.selectableItemBackground, context)

        titleView = findViewById(R.id.install_assistant_item_view_title)
        descriptionView = findViewById(R.id.install_assistant_item_view_description)
        iconView = findViewById(R.id.install_assistant_item_view_icon)
    }

    fun setTitle(@StringRes title: Int) {
        titleView.setText(title)
    }

    fun setDescription(@StringRes description: Int) {
        descriptionView.setText(description)
    }

    fun setIcon(@DrawableRes icon: Int) {
        iconView.setImageResource(icon)
    }
}
