/*
 * Routes clicks from several unrelated views through one listener class: clickAction picks how
 * target is cast and which call is made. Cases 0 to 3 forward the click only when a listener is
 * set, and any other value drives the TorveBexView pager. If the target's type does not match its
 * clickAction, the cast throws ClassCastException.
 */
package app.installer.approach

import android.view.View
import app.moduleui.RenameDialogView
import app.moduleui.RenameModuleDialogFragment
import com.dordatix.android.kit.weather.management.product.indoor.IndoorManagementListener
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementView
import com.dordatix.dordatix.dashboard.indoor.IndoorMeasureView
import com.dordatix.dordatix.torvebex.TorveBexView

// Shared click listener; clickAction selects which kind of target is handled
class ClickDispatcher(
        val target: Any,
        val clickAction: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickAction) {
            0 -> {
                // Case 0 expects an ApproachModuleFragment whose listener is an
                // ApproachModuleBlock.
                val listener = (target as ApproachModuleFragment).listener
                if (listener != null) {
                    (listener as ApproachModuleBlock).proceed()
                }
                return
            }
            1 -> {
                val listener = (target as IndoorModuleManagementView).indoorListener
                if (listener != null) {
                    (listener as IndoorManagementListener).activity.indoorPresenter.openHumiditySettings()
                    return
                }
                return
            }
            2 -> {
                val nameDialogView = target as RenameDialogView
                val listener = nameDialogView.listener
                if (listener != null) {
                    // A null name from the input skips the rename, and nothing else happens here.
                    val name = nameDialogView.nameInput.getName()
                    val fragment = (listener as RenameModuleDialogFragment.DismissListenerImpl).fragment
                    if (name != null) {
                        fragment.presenter.renameModule(name)
                        return
                    }
                    return
                }
                return
            }
            3 -> {
                val measureView = target as IndoorMeasureView
                // Without a CO2 selection the click does nothing, even if a listener is set.
                val selection = measureView.co2Selection
                if (selection != null) {
                    val listener = measureView.listener
                    listener?.onMeasureSelected(selection)
                    return
                }
                return
            }
            else -> {
                val mapView = target as TorveBexView
                // On page 1 the click ends the flow: sharing is reported as chosen and loading is
                // shown. On any other page it animates to the next page.
                if (mapView.currentPage == 1) {
                    val listener = mapView.listener
                    listener?.onSharingChosen(true)
                    mapView.showLoading()
                    return
                }
                mapView.viewPager.setCurrentItem(mapView.currentPage + 1, true)
                return
            }
        }
    }
}
