package app.ui.clicks

import android.view.View
import app.ui.country.CountrySelectionDialog
import com.dordatix.android.securityanalyzer.foreground.VulnerabilityView
import com.dordatix.basekeystore.ui.UnlockKeyStoreView
import com.dordatix.dordatix.discover.station.DiscoverStationView

/**
 * eventType decides the cast of target: 0 VulnerabilityView, 1 CountrySelectionDialog, 2
 * UnlockKeyStoreView, anything else DiscoverStationView.
 */
class DialogClickListener(val target: Any?, val eventType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (eventType) {
            0 -> {
                (target as VulnerabilityView).run {
                    // Compared with true, so a null vulnerability or null requiresRoot opens no
                    // dialog.
                    if (vulnerability?.requiresRoot == true) {
                        showIgnoreDialog()
                    }
                }
            }
            1 -> (target as CountrySelectionDialog).run { dismiss() }
            // nothing to do beyond checking the target
            2 -> target as UnlockKeyStoreView
            // The online-store buttons: the interactor sends the store link back to the view.
            else -> (target as DiscoverStationView).interactor.onResume()
        }
    }
}
