/*
 * Sends every toolbar menu item, whatever its id, to the top block's onBackPressed, and always
 * reports the click as handled.
 */
package app.blocks

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

class MenuItemClickListener(val controller: BlockController) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val blockView = controller.getCurrentBlockView()
        when (item.itemId) {
            else -> blockView.onBackPressed()
        }
        return true
    }
}
