/*
 * A header bar with a title, a hidden icon and subtitle, and an optional menu button backed by a
 * PopupMenu. setTitleWithMenu builds or reuses the PopupMenu, refills it from a menu resource and
 * hands it to applyHeader. applyHeader resets the header and shows the menu button only when a
 * menu exists. Clicks on the button go to a HeaderAndModuleClickListener and menu item clicks to a
 * HeaderMenuItemClickListener, and both are given this view. The stored listener can only be set
 * through setListener.
 */
package com.dordatix.android.netatui.ui.settings

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.MenuRes
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordatix.dordatix.R
import app.settings.ui.HeaderAndModuleClickListener
import app.settings.ui.HeaderMenuItemClickListener
import androidx.appcompat.view.menu.MenuBuilder

open class SettingsHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = DEFAULT_STYLE) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val nameView: TextView
    private val subtitleView: TextView
    private val menuView: View
    var popup: PopupMenu? = null

    var listener: OnMenuItemSelectedListener? = null
        private set

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.nui_view_settings_header, this)
        iconView = findViewById(R.id.settings_header_icon_imageview)
        nameView = findViewById(R.id.settings_header_name_textview)
        subtitleView = findViewById(R.id.settings_header_subtitle_textview)
        menuView = findViewById(R.id.settings_header_menu_view)
        menuView.setOnClickListener(HeaderAndModuleClickListener(this, 0))
        // Animates visibility changes of the children, such as the menu button appearing or
        // disappearing.
        layoutTransition = LayoutTransition()
    }


    /**
     * A menuRes of 0 means no menu, so applyHeader hides the menu button and stores null as the
     * popup.
     */
    fun setTitleWithMenu(title: String, @MenuRes menuRes: Int) {
        var menu: PopupMenu? = null
        if (menuRes != 0) {
            // Reuses the popup from an earlier call, anchored to the menu button. After a call
            // with no menu the popup is null, so a new one is created.
            menu = popup ?: PopupMenu(context, menuView)
            menu!!.menu.also { it.clear() }
            menu.let { menuPopup ->
                if (menuPopup.menu.size() == 0 && menuRes != 0) {
                    // Optional icons are turned on through MenuBuilder, and the cast below throws
                    // if the popup's menu is not one.
                    val inflater = menuPopup.menuInflater
                    inflater.inflate(menuRes, menu.menu)
                    (menuPopup.menu as MenuBuilder).setOptionalIconsVisible(true)
                }
            }

        }
        applyHeader(title, menu)
    }

    fun applyHeader(title: String, menu: PopupMenu?) {
        // The subtitle and icon are reset on every call, so earlier values never carry over.
        subtitleView.visibility = View.GONE
        subtitleView.text = null
        iconView.visibility = View.GONE

        val menuVisibility = if (menu != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        menuView.visibility = menuVisibility
        nameView.text = title
        popup = menu
        if (menu != null) {
            menu.setOnMenuItemClickListener(HeaderMenuItemClickListener(this))
        }
    }

    fun setListener(listener: OnMenuItemSelectedListener) {
        this.listener = listener
    }

    interface OnMenuItemSelectedListener {
        fun onMenuItemSelected(itemId: Int)
    }

    companion object {

        private const val DEFAULT_STYLE = 0
    }

}
