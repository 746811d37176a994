/*
 * Click listener for ViewGroup targets, whose action depends on the kind fixed at construction.
 * Kind 0 opens CO₂ settings through the indoor presenter, 1 dismisses the rename dialog fragment,
 * and 2 declines sharing on a TorveBex view and shows its loading state. Other kinds throw
 * IllegalArgumentException, and a target of the wrong type throws ClassCastException.
 */
package app.weather.indoor

import android.view.View
import android.view.ViewGroup
import app.moduleui.RenameModuleDialogFragment
import app.moduleui.RenameDialogView
import com.dordatix.android.kit.weather.management.product.indoor.IndoorManagementListener
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementView
import com.dordatix.dordatix.torvebex.TorveBexView

class ViewGroupClickDispatcher(
    private val target: ViewGroup,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {

            // If the view has no indoor listener, the click is ignored.
            0 -> {
                ((target as IndoorModuleManagementView).indoorListener as IndoorManagementListener?)?.run {
                    activity.indoorPresenter.openCo2Settings()
                }
            }
            1 -> {
                val view = target as RenameDialogView
                (view.listener as RenameModuleDialogFragment.DismissListenerImpl?)?.run { fragment.dismiss() }
            }
            2 -> {
                val view = target as TorveBexView
                // Sharing is declined with false, and loading is shown even when no listener is
                // set.
                view.listener?.onSharingChosen(false)
                view.showLoading()
            }
            // Stripe's 3DS2 InformationZoneView (its R8 click bridge InformationZoneView.c) is internal to
            // the served Stripe library, which sets its own clicks: nothing builds this kind here.
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
