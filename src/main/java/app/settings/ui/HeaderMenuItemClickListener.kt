/*
 * Forwards popup menu selections from a settings header to the header's listener by item id.
 */
package app.settings.ui

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.dordatix.android.netatui.ui.settings.SettingsHeaderView

class HeaderMenuItemClickListener(val headerView: SettingsHeaderView) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val listener = headerView.listener
        // Without a listener, the selection is reported as not consumed.
        if (listener != null) {
            listener.onMenuItemSelected(item.itemId)
            return true
        }

        return false
    }
}
