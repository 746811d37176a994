/*
 * A text view that shows a centred room-order hint with a shrunken menu icon drawn inline where
 * the message's placeholder sits. The init block applies text styling and padding, formats the
 * string with the placeholder, replaces that placeholder with an image span and sets the result as
 * the text.
 */
package com.dordatix.homemanagement.home.roomorder.header

import android.content.Context
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE
import android.text.style.DynamicDrawableSpan.ALIGN_BASELINE
import android.text.style.ImageSpan as DrawableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.dordatix.dordatix.R
import kotlin.math.roundToInt

class RoomOrderHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Uses the theme's body text appearance when the theme defines that attribute, otherwise
        // the fixed fallback style.
        setTextAppearance(resolveStyleAttr(context, R.attr.nuiTextAppearanceBody, R.style.Nui_TextAppearance_Body))
        setLineSpacing(0f, 1.5f)
        context.resources.getDimensionPixelSize(R.dimen.nui_default_padding_and_half).run {
            setPadding(this, this, this, this)
        }
        gravity = Gravity.CENTER

        val fullMessage = getContext().getString(R.string.HMT__LEG_ROOM_ORDER_TEXT, "&&")
        val styledText = SpannableString(fullMessage)

        with(SpannableString(styledText)) {
            // The "&&" placeholder in the message is replaced by the menu icon
            val pencilTag = "&&"
            val pencilTagStart = indexOf(pencilTag)
            // If the formatted message lacks the placeholder, or the drawable fails to load, the
            // plain text is shown without an icon.
            if (pencilTagStart != -1) {
                AppCompatResources.getDrawable(getContext(), R.drawable.nui_ic_menu)?.mutate()?.let { drawable ->
                    val multiplier = 1.5
                    // Shrinks the icon to two thirds of its intrinsic size; for example, a
                    // 24px-wide icon gets bounds 16px wide.
                    drawable.setBounds(0, 0, (drawable.intrinsicWidth / multiplier).roundToInt(), (drawable.intrinsicHeight / multiplier).roundToInt())
                    // The span covers exactly the two placeholder characters, so they are drawn as
                    // the icon instead of as text.
                    setSpan(DrawableSpan(drawable, ALIGN_BASELINE), pencilTagStart, pencilTagStart + pencilTag.length, SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
            setText(this)
        }
    }

    // Resolves a text appearance style from the theme attribute, falling back to the given style
    private fun resolveStyleAttr(context: Context, attr: Int, fallback: Int): Int {
        val value = TypedValue()
        // With resolveRefs true, references are followed, so resourceId holds the final style.
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else fallback
    }
}
