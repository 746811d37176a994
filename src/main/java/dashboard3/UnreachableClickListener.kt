/*
 * Routes clicks from the unreachable screen's two buttons to its listener; clicks on any other
 * view, or with no listener set, do nothing.
 */
package dashboard3

import android.view.View
import com.dordatix.dordatix.dashboard.ui.UnreachableView

class UnreachableClickListener(
    unreachableView: UnreachableView, private val useWifiSettings: Boolean
) : View.OnClickListener {

    private val unreachableView: UnreachableView = unreachableView

    override fun onClick(view: View) {
        if (view == unreachableView.wifiConfigButton) {
            // Wi-Fi button pressed
            if (unreachableView.listener != null) {
                unreachableView.listener!!.onWifiConfig()
            }
        } else if (view == unreachableView.moreHelpButton) {
            // More help pressed
            if (useWifiSettings) {
                // When useWifiSettings is set, the more-help button triggers a retry instead of
                // opening help.
                if (unreachableView.listener != null) {
                    unreachableView.listener!!.onRetry()
                }
            } else {
                if (unreachableView.listener != null) {
                    unreachableView.listener!!.onMoreHelp()
                }
            }
        }
    }
}
