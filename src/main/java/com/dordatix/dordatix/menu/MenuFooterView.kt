/*
 * Shows a small, padded, clickable line of text built from the __APP_VERSION_FORMAT string, and
 * tells its listener when it is tapped.
 */
package com.dordatix.dordatix.menu

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.theme.ThemeUtils
import com.dordatix.dordatix.R

class MenuFooterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var listener: OnFooterClickListener? = null

    init {
        context.resources.getDimensionPixelSize(R.dimen.default_padding).run {
            setPadding(this, this, this, this)
        }
        // getDimension returns pixels, so the size is passed with COMPLEX_UNIT_PX to keep it from
        // being scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.small_text))
        setTextColor(ContextCompat.getColor(context, R.color.nui_default_text_3))
        text = context.getString(R.string.__APP_VERSION_FORMAT, "4.6.0.1")
        background = ThemeUtils.resolveDrawable(R.attr.selectableItemBackground, context)
        // Taps are ignored while no listener is set.
        setOnClickListener { listener?.onFooterClick() }
    }

    interface OnFooterClickListener {
        fun onFooterClick()
    }
}
