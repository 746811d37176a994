package weatherlisteners

import app.weather.StationDataListener
import com.dordatix.android.kit.weather.models.CurrentUser

/**
 * A listener of the signed-in user's preferences (the weather user notifier): each user the notifier
 * hands on is loaded, then counts as an update, as does a refresh.
 */
interface PreferencesCallback : StationDataListener {
    fun onPreferencesLoaded(data: CurrentUser)

    fun onUpdated()

    override fun onDataChanged(currentUser: CurrentUser) {
        onPreferencesLoaded(currentUser)
        onUpdated()
    }

    override fun refresh() = onUpdated()
}
