/*
 * Builds the dashboard's bottom pager pages from one weather station, in this order: a station
 * page for roles with ordinal 0 or 1, one page per indoor module, an optional add-module card and
 * the map last. Each page object is a Pair of the data that produced it and its view. After
 * notifyDataSetChanged, getItemPosition compares that data with the current station and either
 * keeps the view at its new index or lets the pager rebuild it. The views array mirrors page
 * positions and is kept in step by instantiateItem, keepAt and destroyItem.
 */
package com.dordatix.dordatix.dashboard.bottom

import android.content.Context
import android.graphics.Bitmap
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.google.android.gms.maps.model.LatLng
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.modules.IndoorModule
import com.dordatix.android.kit.weather.models.sensors.Temperature
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.addmodule.AddInsideModuleView
import com.dordatix.dordatix.dashboard.indoor.IndoorMeasureView
import com.dordatix.dordatix.dashboard.map.DashboardMapView
import com.google.common.collect.ImmutableList
import dashboard.SensorCard

class DashboardBottomPagerAdapter(val context: Context) : PagerAdapter() {

    /**
     * Added to the bottom padding of module and add-card pages so their content clears the
     * indicator strip.
     */
    val indicatorHeight = context.resources.getDimensionPixelOffset(R.dimen.bottom_dashboard_indicator_height)
    /**
     * Once the station has this many indoor modules, the add-module card is left out.
     */
    val maxIndoorModules = context.resources.getInteger(R.integer.kw_max_indoor_modules_count)
    /**
     * One listener of each kind is shared by every page of that kind. Each forwards to the
     * adapter's listener.
     */
    val indoorMeasureListener = IndoorMeasureListener(this)
    val mapListener = DashboardMapListener(this)
    val addModuleListener = AddModuleListener(this)
    val unreachableListener = BottomUnreachableListener(this)

    /**
     * Page views keyed by current position. A view must be moved or removed here whenever the
     * pager repositions or destroys it, or getMapView reads the wrong slot.
     */
    val views = SparseArray<View>()

    /**
     * A null station means no pages: getCount returns 0 and getItemPosition drops every page.
     */
    var station: WeatherStation? = null
    @JvmField var listener: DashboardBottomAdapterListener? = null
    var addModuleVisible: Boolean = false

    /**
     * Returns null when the last page has not been instantiated yet or its slot holds a different
     * view.
     */
    fun getMapView(): DashboardMapView? {
        return views.get(count - 1) as? DashboardMapView
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val station = station ?: run {
            Logger.error("Station is null.")
            throw IllegalStateException("Couldn't instantiate item.")
        }

        val firstModuleIndex = when (station.role().ordinal) {
            0, 1 -> 1
            else -> 0
        }
        // When the card is hidden, count is one smaller, so addModuleIndex equals mapIndex and the
        // card range below is empty. Example: role ordinal 0, two modules, card shown gives the
        // station at 0, modules at 1–2, the card at 3 and the map at 4.
        val addModuleIndex = firstModuleIndex + station.indoorModules().size
        val mapIndex = count - 1

        val pageItem: Any = when (position) {
            in 0 until firstModuleIndex -> {
                // The station itself is only shown for the roles with ordinal 0 or 1.
                when (station.role().ordinal) {
                    0, 1 -> station
                    else -> {
                        Logger.warn("No station shown on dashboard.")
                        Unit
                    }
                }
            }
            in firstModuleIndex until addModuleIndex -> {
                station.indoorModules()[position - firstModuleIndex]
            }
            in addModuleIndex until mapIndex -> {
                // The card's data is the module count, which getItemPosition compares to spot a
                // changed count.
                station.indoorModules().size
            }
            in mapIndex until count -> {
                // Falls back to a 0.0, 0.0 pair when the station has no coordinates.
                station.coordinates()
                    ?: ImmutableList.of(DEFAULT_COORDINATE, DEFAULT_COORDINATE) // Fail safe
            }
            else -> {
                Logger.error("Unhandled position $position, count $count.")
                Unit
            }
        }

        // The returned Pair is what getItemPosition, isViewFromObject and destroyItem later
        // receive.
        return when (pageItem) {
            is WeatherModule -> {
                val item = IndoorMeasureView(context)
                item.listener = indoorMeasureListener
                item.unreachableListener = unreachableListener
                item.setPadding(
                    0,
                    0,
                    0,
                    item.paddingBottom + indicatorHeight
                )

                item.bindProduct(
                    pageItem,
                    station.isReachable(),
                    station.hasUnknownFirmware(),
                    station.role()
                )
                container.addView(item)
                views.put(position, item)
                Pair(pageItem, item)
            }
            is Int -> {
                val item = AddInsideModuleView(context)
                item.setPadding(
                    0,
                    0,
                    0,
                    item.paddingBottom + indicatorHeight
                )
                item.setInsideCount(pageItem)
                item.listener = addModuleListener
                container.addView(item)
                views.put(position, item)
                Pair(pageItem, item)
            }
            is ImmutableList<*> -> {
                val item = DashboardMapView(context)
                item.listener = mapListener
                // The list's second entry is used as latitude and the first as longitude.
                item.stationLocation = LatLng(
                    pageItem[1] as Double,
                    pageItem[0] as Double
                )
                container.addView(item)
                views.put(position, item)
                Pair(pageItem, item)
            }
            else -> {
                Logger.error("Item is null.")
                throw IllegalStateException("Couldn't instantiate item.")
            }
        }
    }

    /**
     * For each live page, returns its new index while its data still matches the station, moving
     * its view via keepAt. Otherwise it returns POSITION_NONE, so the pager destroys the page and
     * instantiates a fresh one.
     */
    override fun getItemPosition(obj: Any): Int {
        if (station == null) return POSITION_NONE
        val item = (obj as Pair<*, *>).first

        val firstModuleIndex = when (station!!.role().ordinal) {
            0, 1 -> 1
            else -> 0
        }
        if (item is WeatherStation) {
            return if (item == station) keepAt(obj, 0)
            else POSITION_NONE
        } else if (item is IndoorModule) {
            for (index in 0 until station!!.indoorModules().size) {
                if (item == station!!.indoorModules()[index]) {
                    return keepAt(obj, firstModuleIndex + index)
                }
            }
            return POSITION_NONE
        } else if (item is Int) {
            // An add card survives only while the card is still shown and the module count it was
            // built with is unchanged. In that case it sits just before the map.
            return if (station!!.indoorModules().size < maxIndoorModules && addModuleVisible) {
                if (item == station!!.indoorModules().size) keepAt(obj, count - 2)
                else POSITION_NONE
            } else {
                POSITION_NONE
            }

        } else if (item is ImmutableList<*>) {
            // Without station coordinates the stored fallback list never equals null, so the map
            // page is rebuilt on each refresh.
            if (item == station!!.coordinates()) {
                return keepAt(obj, count - 1)
            } else {
                return POSITION_NONE
            }
        } else {
            return POSITION_NONE
        }
    }

    /**
     * Moves the view to its new key so position lookups stay correct, then hands that position
     * back to the pager.
     */
    private fun keepAt(obj: Any, position: Int): Int {
        val view = (obj as Pair<*, *>).second as View
        val index = views.indexOfValue(view)
        if (index >= 0) views.removeAt(index)
        views.put(position, view)
        return position
    }

    /**
     * Example: role ordinal 2, three modules, card shown and maxIndoorModules above three gives 0
     * + 3 + 1 + 1 = 5 pages.
     */
    override fun getCount(): Int {
        return if (station == null) {
            0
        } else {
            val outdoorCount = when (station!!.role().ordinal) {
                0, 1 -> 1
                else -> 0
            }
            outdoorCount + station!!.indoorModules().size +
                    1 + // Map.
                    ( // Add indoor module card.
                            if (station!!.indoorModules().size < maxIndoorModules && addModuleVisible) 1
                            else 0
                            )
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === (obj as Pair<*, *>).second
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val index = views.indexOfValue((`object` as Pair<*, *>).second as View)
        if (index >= 0) views.removeAt(index)
        container.removeView((`object` as Pair<*, *>).second as View)
    }

    companion object {
        private const val DEFAULT_COORDINATE = 0.0
    }

    /**
     * Implemented by the hosting view. The per-page listener classes forward into it.
     */
    interface DashboardBottomAdapterListener {
        fun onAddModuleClicked()
        fun onAddModuleDismissed()
        fun onIndoorUnreachable()
        fun onAdClicked()
        fun onAdDismissed()
        fun onMapLoaded()
        fun onTemperatureClicked(temperature: Temperature)
        fun onMapCaptured(mapBitmap: Bitmap)
        fun onMapClicked()
        fun onMeasureClicked(measureDetails: SensorCard)
    }
}

// The pages read the station with these names; they point at the kit model's accessors.
private fun WeatherStation.role() = getRole()
private fun WeatherStation.indoorModules(): List<IndoorModule> = getIndoorModules()
private fun WeatherStation.coordinates(): List<Double>? = getCoordinates()
