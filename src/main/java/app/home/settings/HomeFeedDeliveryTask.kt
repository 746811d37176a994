/*
 * Runnable that builds a HomeFeed and delivers it to the presenter's attached view, if any.
 */
package app.home.settings

import com.dordatix.android.kit.weather.models.WeatherHome

class HomeFeedDeliveryTask(
    private val presenter: HomeSettingsPresenter,
    private val home: WeatherHome
) : Runnable {
    override fun run() {
        presenter.view?.onResult(HomeFeed(home))
    }
}
