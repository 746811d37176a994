/*
 * Click listener. Id 0 finishes the failed module block behind a fragment's listener. Any other id
 * asks the dashboard map to close and takes a snapshot, which goes to a MapSnapshotListener.
 */
package dashboard2

import android.view.View
import com.dordatix.dordatix.dashboard.map.DashboardMapView
import app.dashboard.callbacks.MapSnapshotListener

class DashboardClickListener(

    val target: Any,

    val id: Int

) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (id) {

            0 -> with(target as FailedModuleFragment) {

                listener?.let { (it as FailedModuleBlock).finish() }

            }

            else -> with(target as DashboardMapView) {

                // Without a map, nothing happens, not even the close request.
                val googleMap = googleMap ?: return

                listener?.onCloseRequested()

                googleMap.snapshot(MapSnapshotListener(this))

            }

        }


    }

}
