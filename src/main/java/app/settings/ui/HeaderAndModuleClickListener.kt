/*
 * Handles clicks for two layouts, chosen by kind. Kind 0 treats the owner as a settings header and
 * shows its popup. Any other kind treats the owner as an add-module view and routes the clicked
 * button to that view's listener. If the kind does not match the owner's class, the click fails
 * with a ClassCastException.
 */
package app.settings.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView
import com.dordatix.dordatix.dashboard.addmodule.AddOutsideModuleView

class HeaderAndModuleClickListener(val owner: ConstraintLayout, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val view: SettingsHeaderView = owner as SettingsHeaderView
                // Opens the header menu when it has been created
                view.popup?.show()
            }
            else -> {
                val view = owner as AddOutsideModuleView
                // Buttons are matched by equality, so a click from any other view does nothing.
                when (v) {
                    view.installButton -> view.listener?.onBuyClicked()
                    view.buyButton -> if (view.shieldProduct) view.listener?.onShieldChanged(view.moduleType, true) else view.listener?.onShieldChanged(view.moduleType, false)
                    view.hideButton -> if (view.shieldProduct) view.listener?.onHideClicked() else view.listener?.onInstallClicked(view.moduleType)
                }
            }
        }
    }
}
