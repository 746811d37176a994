/*
 * Click listener that branches on the view type fixed at construction. Any type other than 0
 * forwards the click to the container's interactor, which requires the container to be a
 * DiscoverModulesView, or the cast throws.
 */
package app.view.clicks

import android.view.View
import android.view.ViewGroup
import com.dordatix.installer.android.block.productinstall.AbstractProductInstallView
import com.dordatix.dordatix.discover.modules.DiscoverModulesView

class ViewClickListener(
    private val container: ViewGroup,
    private val viewType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (viewType) {
            0 -> {
                container as AbstractProductInstallView
            }
            else -> {
                (container as DiscoverModulesView).interactor.onViewClicked()
            }
        }
    }

}
