package app.settings.rows

import android.view.View
import com.dordatix.dordatix.menu.MenuFooterView
import com.dordatix.runtimeconfig.ui.ConfigActivity

/**
 * Click listener for the developer settings row and the menu footer; [kind] selects the action.
 */
class ClickDispatcher(private val target: Any?,private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 never reads the target. Any other kind requires the target to be a
        // MenuFooterView, or the cast throws.
        when (kind) {
            0 -> {
                // Only reads the config activity's static state.
                ConfigActivity.status
            }
            else -> { (target as MenuFooterView).listener?.onFooterClick() }
        }
    }
}
