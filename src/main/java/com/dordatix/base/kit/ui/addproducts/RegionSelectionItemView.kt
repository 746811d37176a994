/*
 * Shows one centered, clickable line of text that is built from a string resource around a
 * region's display name, with the name drawn in the theme accent color. The init block sets up
 * padding, text appearance, background and accent color, then calls setRegion(Region.EUROPE), so
 * the view has text before it is first bound. Clicks go to listener, if one is set.
 */
package com.dordatix.base.kit.ui.addproducts

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import app.parcel.Region
import app.theme.ThemeUtils
import com.dordatix.dordatix.R

/**
 * It can display the clickable region item
 */
class RegionSelectionItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    var listener: RegionClickListener? = null

    @ColorInt
    private val accentColor: Int

    interface RegionClickListener {
        fun onClick();
    }

    init {
        val commonPadding = context.resources.getDimensionPixelOffset(R.dimen.nui_default_padding)
        setPadding(commonPadding, commonPadding, commonPadding, commonPadding)

        setTextAppearance(context,
            ThemeUtils.resolveResourceId(context, R.attr.nuiTextAppearanceH5, R.style.Nui_TextAppearance_H5)
        )
        setBackground(ThemeUtils.resolveDrawable(R.attr.selectableItemBackground, context))
        // This must be resolved before setRegion is called below, because setRegion reads it for
        // the color span.
        accentColor = ThemeUtils.resolveColor(context, R.attr.colorAccent, R.color.nui_orange)

        setGravity(Gravity.CENTER)

        setOnClickListener {
            listener?.onClick()
        }

        setRegion(Region.EUROPE)
    }

    fun setRegion(region: Region) {
        val regionName = Region.displayName(context, region)
        val text = context.getString(R.string.KUI__SETTINGS_ADD_NEW_IN_AREA_COMMON, regionName)
        // The span colors only the first place the region name appears in the formatted string.
        val spannableString = SpannableString(text)
        // Highlight the region name in the accent color
        spannableString.setSpan(ForegroundColorSpan(accentColor),
                text.indexOf(regionName),
                text.indexOf(regionName) + regionName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(spannableString)
    }
}
