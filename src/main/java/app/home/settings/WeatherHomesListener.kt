/*
 * Homes listener that reacts only to refresh, where it asks the presenter to post the current
 * home's feed. The load, add, update and remove callbacks do nothing.
 */
package app.home.settings

import app.weather.HomesListener
import com.dordatix.android.kit.weather.models.WeatherHome
import com.google.common.collect.ImmutableList

class WeatherHomesListener(private val controller: HomeSettingsPresenter) : HomesListener {

    override fun refresh() {
        HomeSettingsPresenter.notifyHomeFeed(controller)
    }

    override fun onHomesLoaded(homes: ImmutableList<WeatherHome>) { }
    override fun onHomeAdded(home: WeatherHome) { }
    override fun onHomeUpdated(home: WeatherHome) { }
    override fun onHomeRemoved(home: WeatherHome) { }
}
