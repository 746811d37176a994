/*
 * Runnable whose kind picks a job on target: 0 sends a home-status request through a
 * HomeStatusPoller's station, 1 rebuilds a MenuPresenter's menu model from its homes, and any
 * other value reports a missing widget type to a WidgetInteractorImpl. The target must be of the
 * type its kind expects, otherwise the cast throws ClassCastException.
 */
package app.home.status

import app.action.CallbackTracker
import app.home.action.GetHomeStatusAction
import com.dordatix.android.kit.weather.models.WeatherHome
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.dordatix.R
import com.dordatix.dordatix.widget.WidgetInteractorImpl
import home.menu.MenuModel
import home.menu.MenuPresenter

class WeatherHomeTask(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                var tracker = CallbackTracker();
                // The error filter and completion listener are set on the tracker before
                // dispatchAll, so both are in place when the request's results come back.
                tracker!!.resultFilter = RequestErrorListener(target as HomeStatusPoller)
                tracker.setCompletionListener(HomeStatusCallback(target as HomeStatusPoller))
                (target as HomeStatusPoller).station.dispatchAll(setOf(GetHomeStatusAction((target as HomeStatusPoller).stationName)), tracker)
            }
            1 -> {
                var stations = (target as MenuPresenter).view;

                // Runs only when the presenter has a view; with none, no model is built and
                // updatePending stays as it was.
                stations?.let {
                    var mods: MenuModel = MenuModel()
                    mods.mode = 1
                    var stats: ArrayList<WeatherHome> = (target as MenuPresenter).homes
                    mods.menuEntries.clear()
                    mods.marketingMessages.clear()
                    mods.pairs.clear()
                    mods.stations.clear()
                    mods.dividers.clear()
                    val homes = ArrayList<WeatherStation>()
                    val guests_stats = ArrayList<WeatherStation>()
                    val favs = ArrayList<WeatherStation>()
                    // Splits every station of every home into three buckets by role ordinal; a
                    // station with any other ordinal is dropped.
                    for (home in stats) {
                        for (weatherStation in home.weatherStations()) {
                            // Role ordinals: 0 own homes, 1 guest stations, 2 favorites
                            when (weatherStation.role.ordinal) {
                                0 -> homes.add(weatherStation)
                                1 -> guests_stats.add(weatherStation)
                                2 -> favs.add(weatherStation)
                            }
                        }
                    }
                    // Sections follow a fixed order: homes, guests, favorites. Each non-empty one
                    // gets a header pair of icon and title, then its stations, then a divider only
                    // if a later section is non-empty. With homes and favorites but no guests, the
                    // result is home header, home stations, divider, favorites header, favorite
                    // stations.
                    if (homes.isNotEmpty()) {
                        mods.pairs.put(mods.count - mods.offset, Pair(R.drawable.nui_ic_home, R.string.__SETTINGS_HOMES))
                        for (weatherStation in homes) {
                            mods.stations.put(mods.count - mods.offset, weatherStation)
                        }
                        if (guests_stats.isNotEmpty() || favs.isNotEmpty()) {
                            mods.dividers.put(mods.count - mods.offset, true)
                        }
                    }

                    if (guests_stats.isNotEmpty()) {
                        mods.pairs.put(mods.count - mods.offset, Pair(R.drawable.nui_ic_users, R.string.__SETTINGS_STATIONS_GUESTS))
                        for (weatherStation in guests_stats) {
                            mods.stations.put(mods.count - mods.offset, weatherStation)
                        }
                        if (favs.isNotEmpty()) {
                            mods.dividers.put(mods.count - mods.offset, true)
                        }
                    }

                    if (favs.isNotEmpty()) {
                        mods.pairs.put(mods.count - mods.offset, Pair(R.drawable.nui_ic_weathermap, R.string.__SETTINGS_FAVORITES))
                        for (weatherStation in favs) {
                            mods.stations.put(mods.count - mods.offset, weatherStation)
                        }
                    }
                    // The view receives the finished model before the presenter is flagged as
                    // having an update pending.
                    it.onModuleUpdate(mods)
                    (target as MenuPresenter).updatePending = true
                }}
            else -> (target as WidgetInteractorImpl).notifyNoWidgetTypeError()
        }
    }
}
