/*
 * Click listener that ignores the clicked view and asks the modules view's interactor to open the
 * store.
 */
package discover.actions

import android.view.View
import com.dordatix.dordatix.discover.modules.DiscoverModulesView

class DiscoverModulesAltClickListener(private val modulesView: DiscoverModulesView) :
        View.OnClickListener {

    override fun onClick(view: View?) {
        modulesView.interactor.openStore()
    }
}
