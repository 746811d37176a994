/*
 * Presents the settings menu. removeStationListener attaches a view and registers the home,
 * station and marketing listeners, and addStationListener detaches that same view and unregisters
 * them. Station refreshes and marketing unread changes post StationRefreshTask, which calls onHide
 * to rebuild the menu for the valid station's role and push it to the view.
 */
package home.menu

import android.content.Context
import android.os.Handler
import app.actions.MarketingInbox
import app.dispatch.CreatorDispatcher
import app.home.status.WeatherHomeTask
import app.observable.StateNotifier
import app.weather.HomeEventAdapter
import app.weather.HomesListener
import app.weather.StationCheckListener
import app.weather.StationValidator
import com.dordatix.android.kit.weather.models.WeatherHome
import com.dordatix.base.kit.ui.management.module.move.MoveActionRunnable
import com.google.common.collect.ImmutableList
import persistence.WeatherPersistor

class MenuPresenter(context: Context, globalDispatcher: CreatorDispatcher,
                    private val weatherHomesNotifier: HomeEventAdapter,
                    val currentStationNotifier: StationValidator,
                    private val marketingMessagingInbox: MarketingInbox,
                    val menuFactory: MenuFactory,
                    val weatherPersistor: WeatherPersistor) : MenuListener {

    val homes: ArrayList<WeatherHome> = ArrayList()
    /**
     * While true, marketing unread changes post no refresh and home refreshes rerun onShow, and
     * onHide resets it to false.
     */
    var updatePending: Boolean = false

    private val homesListener = object: HomesListener {
        override fun refresh() {
            if (updatePending) {
                onShow()
            }
            handler.post(MoveActionRunnable(this@MenuPresenter, 1))
        }

        override fun onHomesLoaded(homes: ImmutableList<WeatherHome>) {}

        override fun onHomeAdded(home: WeatherHome) {}

        override fun onHomeRemoved(home: WeatherHome) {}

        override fun onHomeUpdated(home: WeatherHome) {}
    }

    private val stationListener = object: StationCheckListener {
        override fun refresh() {
            handler.post(refreshTask)
            handler.post(MoveActionRunnable(this@MenuPresenter, 1))
        }

        override fun onStationChecked() {}

    }

    var view: WeatherStationListener? = null

    /**
     * Handler() binds to the constructing thread's Looper, and the listeners declared above read
     * it only when they are called back.
     */
    val handler = Handler()
    val refreshTask = StationRefreshTask(this)
    private val marketingListener = MarketingListener(this)

    override fun onShow() {
        homes.clear()
        // A null current model leaves homes empty and posts no task.
        val homes = weatherHomesNotifier.currentModel as Collection<WeatherHome>?
        if (homes != null) {
            this.homes.addAll(homes)
            handler.post(WeatherHomeTask(this, 1))
        }
    }

    override fun onHide() {
        val station = currentStationNotifier.validStation
        if (station != null) {
            // The persistor's weather-map-without-account flag is passed as isCommunity, so that
            // mode trims the menu like community mode, and with no valid station the view gets
            // nothing.
            view?.onModuleUpdate(menuFactory.buildMenu(
                station.role, weatherPersistor.isWeatherMapWithoutAccountMode()))
        }
        updatePending = false
    }

    override fun addStationListener(view: WeatherStationListener) {
        if (view === this.view) {
            this.view = null
            // Removal of the homes listener is handed to StateNotifier.notifierQueue, while
            // removeStationListener registers it directly.
            StateNotifier.notifierQueue.execute { weatherHomesNotifier.collectionListeners.remove(homesListener) }
            currentStationNotifier.removeListener(stationListener)
            marketingMessagingInbox.removeListener(marketingListener)
        }
    }

    override fun removeStationListener(view: WeatherStationListener) {
        // An already attached view is detached first, so each listener stays registered only once.
        this.view?.let { addStationListener(it) }
        this.view = view
        weatherHomesNotifier.addCollectionListener(homesListener)
        currentStationNotifier.addListener(stationListener)
        marketingMessagingInbox.addListener(marketingListener)
    }
}
