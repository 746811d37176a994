/*
 * A no-argument function that opens UnplacedModulesManagementActivity for the presenter's home
 * through the presenter's view, passing only a HOME_ID extra.
 */
package app.home5

import android.content.Intent
import com.dordatix.homemanagement.home.unplacedmodules.UnplacedModulesManagementActivity

class UnplacedModulesLauncher(
    private val owner: HomeSettingsPresenter,
) : () -> Unit {
    override fun invoke() {
        val currentView = this.owner.view
        // If the presenter has no view, nothing is started.
        if (currentView != null) {
            val DEFAULT_VALUE = UnplacedModulesManagementActivity.DEFAULT_VALUE
            val homeId = this.owner.homeId
            val context = this.owner.context
            val intent = Intent(context, UnplacedModulesManagementActivity::class.java)
                .putExtra("HOME_ID", homeId)
            currentView.startActivity2(intent)
        }
    }
}
