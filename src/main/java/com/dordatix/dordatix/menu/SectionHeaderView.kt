/*
 * Shows a menu section title with an optional leading icon, styled by MenuSectionHeader through a
 * theme wrapper.
 */
package com.dordatix.dordatix.menu

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import com.dordatix.dordatix.R

class SectionHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(ContextThemeWrapper(context, R.style.MenuSectionHeader), attrs, R.style.MenuSectionHeader) {

    /**
     * The pair's first value is a drawable resource drawn on the left at its intrinsic size, and
     * the second is a string resource used for the text. Null removes both.
     */
    var viewModel: Pair<Int, Int>? = null
        set(viewModel) {
            field = viewModel
            viewModel?.run {
                setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(context, first), null, null, null
                )
                setText(second)
            } ?: run {
                setCompoundDrawables(null, null, null, null)
                text = null
            }
        }
}
