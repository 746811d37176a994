/*
 * Renders one menu entry as a label and an icon inflated from view_menu_entry, and reports a tap
 * anywhere on the row to its listener along with the bound MenuEntry.
 */
package com.dordatix.dordatix.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.theme.ThemeUtils
import com.dordatix.dordatix.R
import home.menu.MenuEntry

class MenuEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val menuTextView: TextView

    private val menuImageView: ImageView

    /**
     * Assigning a MenuEntry loads its labelResId text and iconResId image, while assigning null
     * only clears the field, so the last label and icon stay on screen.
     */
    var viewModel: MenuEntry? = null
        set(viewModel) {
            field = viewModel
            viewModel?.run {
                menuTextView.text = context.getText(labelResId)
                menuImageView.setImageResource(iconResId)
            }
        }

    var listener: OnEntryClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_menu_entry, this)
        menuTextView = findViewById(R.id.entry_menu_textview)
        menuImageView = findViewById(R.id.entry_menu_imageview)
        context.resources.getDimensionPixelSize(R.dimen.default_padding).run {
            setPadding(this, this, this, this)
        }
        background = ThemeUtils.resolveDrawable(R.attr.selectableItemBackground, context)
        // A tap is forwarded only when both a view model and a listener are set; otherwise it is
        // dropped.
        setOnClickListener { viewModel?.let { entry -> listener?.onEntryClick(entry) } }
    }

    interface OnEntryClickListener {
        fun onEntryClick(menuEntry: MenuEntry)
    }
}
