/*
 * Click listener whose id selects the view type. Id 0 has the cyvilor activity's module manager
 * run clearListeners, which opens the calibration link. Id 1 only casts the target to
 * RenameRoomView. Any other id passes the outdoor view's trend state to its listener.
 */
package cyvilor

import android.view.View
import android.view.ViewGroup
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleActivityListener
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementView
import com.dordatix.homemanagement.kit.ui.management.room.rename.RenameRoomView
import com.dordatix.dordatix.dashboard.outdoor.OutdoorMeasureView

class ViewClickListener(

    val target: ViewGroup,

    val id: Int

) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (id) {

           0 -> (target as CyvilorModuleManagementView)

               .listener

               ?.let { (it as CyvilorModuleActivityListener).activity.moduleManager.clearListeners() }

           // the rename view has no click action, only the type check
           1 -> target as RenameRoomView

           else -> with(target as OutdoorMeasureView) {

               temperatureTrendState?.let {

                   // On tablets the whole state goes to onCardSelected; otherwise only its details
                   // go to onFeelsLikeSelected. With no trend state the click does nothing.
                   if (isTablet) listener?.onCardSelected(it) else listener?.onFeelsLikeSelected(it.details)

               }

           }

        }

    }

}
