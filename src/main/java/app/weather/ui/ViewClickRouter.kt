/*
 * Routes clicks for three kinds of target through one listener. Kind 0 asks the select-home view's
 * listener to go back, kind 1 applies the theme to a Context target, and any other kind passes a
 * menu entry's view model to its listener.
 */
package app.weather.ui

import android.content.Context
import android.view.View
import homeselection.HomeSelectionPresenter
import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeCreateItemView
import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeAdapterListener
import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeViewListener
import com.dordatix.dordatix.menu.MenuEntryView

/**
 * Click listener shared by several views; [kind] tells which kind of object [target] is.
 */
class ViewClickRouter(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // A null listener at any step along the chain ends the click without effect.
                val selectHomeController = target as SelectHomeCreateItemView
                val createItemListener = selectHomeController.listener
                if (createItemListener != null) {
                    val presenter = (createItemListener as SelectHomeCreateItemListener).presenter
                    val router = presenter.listener
                    if (router != null) {
                        (router as SelectHomeAdapterListener).view.listener?.onBackRequested()
                    }
                }
            }
            1 -> {
                app.theme.ThemeSettings.applyTheme(target as Context)
            }
            else -> {
                val menuEntryView = target as MenuEntryView
                val entry = MenuEntryView::class.java;
                val menuVIewModel = menuEntryView.viewModel
                // The entry is delivered only when both its view model and its listener are set.
                if (menuVIewModel != null && menuEntryView.listener != null) {
                    menuEntryView.listener!!.onEntryClick(menuVIewModel)
                }
            }
        }


    }
}
