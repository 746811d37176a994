/*
 * Passes a task failure's exception to the callback as a settings listener. A null callback does
 * nothing, and a callback of any other type throws on the cast.
 */
package app.navigation2

import app.location2.LocationHelper
import com.google.android.gms.tasks.OnFailureListener
import com.dordatix.base.kit.intent.signv2.consents.CountrySelectionView

class ErrorForwarder(
    val callback: Any?
) : CountrySelectionView.CountrySelectionListener, OnFailureListener {

    override fun onFailure(exception: Exception) {
        val listener = callback as LocationHelper.SettingsListener?
        listener?.onError(exception)
    }
}
