/*
 * Builds the pages of a ViewPager from one weather station, showing each page only when its count
 * is 1 and deriving its index from the counts of the pages before it. instantiateItem creates a
 * measure view or an add-module view and returns it paired with a key. getItemPosition later
 * compares that key by identity with the station's current modules to keep, move or drop the page.
 * viewsByPosition follows these moves so a view can be found by its page index. Child views report
 * back through small listener objects that forward to the single Listener.
 */
package com.dordatix.dordatix.dashboard.top

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.sync.ModuleType
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.modules.CyvilorModule
import com.dordatix.android.kit.weather.models.modules.OutdoorModule
import com.dordatix.base.netflux.notifier.ModuleKey
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.addmodule.AddOutsideModuleView
import com.dordatix.dordatix.dashboard.airquality.AirQualityMeasureView
import com.dordatix.dordatix.dashboard.renmeren.RenmerenMeasureView
import com.dordatix.dordatix.dashboard.outdoor.OutdoorMeasureView
import com.dordatix.dordatix.dashboard.cyvilor.CyvilorMeasureView
import dashboard.SensorCard
import com.dordatix.android.kit.weather.models.sensors.Temperature

/**
 * Pager for the top dashboard with one page per shown item, in this order: station, shielded add
 * page, outdoor, rain gauge, renmeren. Each page object is a Pair of a key and its view.
 */
class TopDashboardAdapter(
    private val context: Context
) : PagerAdapter() {
    /**
     * Counts and positions are read live from this and the flags below, so the pager only sees a
     * new layout once notifyDataSetChanged makes it ask again.
     */
    var station: WeatherStation? = null
    /**
     * Each show flag gives its slot an add-module page while the station lacks that module; when
     * the module is present the slot is shown regardless of the flag.
     */
    var showOutdoorAdd = false
    var showRainGaugeAdd = false
    var showRenmerenAdd = false
    /**
     * Shown only when a station is also set.
     */
    var showArm = true
    @JvmField var listener: Listener? = null

    /**
     * Added to the bottom padding of every page, so each page reserves this much room below its
     * content.
     */
    private val indicatorHeight = context.resources.getDimensionPixelOffset(R.dimen.top_dashboard_indicator_height)
    /**
     * One instance of each forwarding listener is shared by every page it is attached to.
     */
    private val addModuleListener = AddModuleEventListener(this)
    private val unreachableListener = TopUnreachableListener(this)
    private val outdoorListener = OutdoorMeasureListener(this)
    private val airQualityListener = AirQualityMeasureListener(this)

    private val stationCount: Int
        get() = if (station != null) 1 else 0
    /**
     * let reads the mutable station once for both the null check and the module lookup. Example: a
     * station without an outdoor module gives 1 only when showOutdoorAdd is true.
     */
    private val outdoorCount: Int
        get() = station.let { if (it != null && (it.outdoorModule() != null || showOutdoorAdd)) 1 else 0 }
    private val rainGaugeCount: Int
        get() = station.let { if (it != null && (it.cyvilor() != null || showRainGaugeAdd)) 1 else 0 }
    private val renmerenCount: Int
        get() = station.let { if (it != null && (it.renmeren() != null || showRenmerenAdd)) 1 else 0 }

    /**
     * A position is the number of pages before it plus its own count minus one, or POSITION_NONE
     * when absent. Example: station, arm, outdoor and renmeren shown, no rain gauge, gives 0, 1,
     * 2, none and 3.
     */
    private val stationPosition: Int
        get() = if (stationCount > 0) stationCount - 1 else POSITION_NONE
    private val outdoorPosition: Int
        get() = if (outdoorCount > 0) stationCount + armCount + outdoorCount - 1 else POSITION_NONE
    /**
     * Example: with station, arm, outdoor and rain gauge shown, this is 1 + 1 + 1 + 1 - 1 = 3.
     */
    private val rainGaugePosition: Int
        get() = if (rainGaugeCount > 0) stationCount + outdoorCount + armCount + rainGaugeCount - 1 else POSITION_NONE
    private val renmerenPosition: Int
        get() = if (renmerenCount > 0) stationCount + outdoorCount + armCount + rainGaugeCount + renmerenCount - 1 else POSITION_NONE
    private val armCount: Int
        get() = if (station != null && showArm) 1 else 0
    /**
     * When shown this is always 1, since armCount is 1 only with a station, and only the station
     * page comes before it.
     */
    private val armPosition: Int
        get() = if (armCount > 0) stationCount + armCount - 1 else POSITION_NONE

    /**
     * Maps a current page index to its live view: filled in instantiateItem, moved in
     * getItemPosition and cleared in destroyItem.
     */
    val viewsByPosition = SparseArray<View>()

    /**
     * Equals the size of indicatorIcons, which adds one icon under the same condition as each
     * count.
     */
    override fun getCount() =
        stationCount + armCount + outdoorCount + rainGaugeCount + renmerenCount

    /**
     * The pager calls this for each live page after notifyDataSetChanged. POSITION_NONE makes it
     * destroy the page, and a different index moves it.
     */
    override fun getItemPosition(item: Any): Int {
        // The cast assumes the item came from instantiateItem, which only returns Pair objects.
        val pair = item as Pair<*, *>
        val moduleIdObject = pair.first
        val view = pair.second
        val position = when (view) {
            is AirQualityMeasureView -> {
                // === compares identity, so a station id or module that is a different object from
                // the one stored at creation drops the page, which is then rebuilt with the new
                // object.
                if (moduleIdObject === station?.id()) {
                    stationPosition
                } else POSITION_NONE
            }
            is OutdoorMeasureView -> {
                if (moduleIdObject === station?.outdoorModule()) {
                    outdoorPosition
                } else POSITION_NONE
            }
            is CyvilorMeasureView -> {
                if (moduleIdObject === station?.cyvilor()) {
                    rainGaugePosition
                } else POSITION_NONE
            }
            is RenmerenMeasureView -> {
                if (moduleIdObject === station?.renmeren()) {
                    renmerenPosition
                } else POSITION_NONE
            }
            is AddOutsideModuleView -> {
                // An add page stays only while its module is absent; once the module appears the
                // page is dropped, so instantiateItem can build the measure view in that slot.
                when (view.moduleType) {
                    ModuleType.WeatherStationOutdoor -> if (station?.outdoorModule() == null) outdoorPosition else POSITION_NONE
                    ModuleType.WeatherStationRenmeren -> if (station?.renmeren() == null) renmerenPosition else POSITION_NONE
                    ModuleType.WeatherStationRainGauge -> if (station?.cyvilor() == null) rainGaugePosition else POSITION_NONE
                    else -> armPosition
                }
            }
            else -> POSITION_NONE
        }
        // Only live positions are recorded; a dropped view keeps its old entry until destroyItem
        // removes it.
        return if (view is View) trackPosition(view, position) else position
    }

    private fun trackPosition(view: View, position: Int): Int {
        if (position != POSITION_NONE) {
            // Removing the view's old entry first keeps one entry per view; put then replaces
            // whatever view held the new key.
            val index = viewsByPosition.indexOfValue(view)
            if (index >= 0) viewsByPosition.removeAt(index)
            viewsByPosition.put(position, view)
        }
        return position
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = (`object` as Pair<*, *>).second as View
        // Looked up by value, because after moves the passed position may no longer match the
        // view's key.
        val index = viewsByPosition.indexOfValue(view)
        if (index >= 0) viewsByPosition.removeAt(index)
        container.removeView(view)
    }

    /**
     * Returns a Pair of key and view, or throws IllegalStateException when there is no station or
     * the position matches no page.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        station?.let { station ->
            var view: View? = null
            var moduleIdObject: Any? = null
            // Absent pages have POSITION_NONE, which no valid index equals, so at most one branch
            // matches. Example: with station, arm and outdoor shown, position 2 matches
            // outdoorPosition, 1 + 1 + 1 - 1 = 2.
            when (position) {
                stationPosition -> {
                    view = AirQualityMeasureView(context).apply {
                        stationId = station.id()
                        setPadding(0, 0, 0, paddingBottom + indicatorHeight)
                        listener = airQualityListener
                    }
                    moduleIdObject = station.id()
                }
                outdoorPosition -> {
                    // With the module present, the key is the module object itself, which
                    // getItemPosition compares by identity. Without it, the key is the module type
                    // and an add view is built instead.
                    moduleIdObject = station.outdoorModule()?.let {
                        view = OutdoorMeasureView(context).apply {
                            stationId = it.stationId()
                            moduleKey = ModuleKey(it.homeId(), it.id())
                            unreachableListener = this@TopDashboardAdapter.unreachableListener
                            listener = outdoorListener
                            setPadding(0, 0, 0, paddingBottom + indicatorHeight)
                        }
                        it
                    } ?: ModuleType.WeatherStationOutdoor.also {
                        view = createAddModuleView(it)
                    }
                }
                rainGaugePosition -> {
                    moduleIdObject = station.cyvilor()?.let {
                        view = CyvilorMeasureView(context).apply {
                            moduleKey = ModuleKey(it.homeId(), it.id())
                            stationId = it.stationId()
                            unreachableListener = this@TopDashboardAdapter.unreachableListener
                            setPadding(0, 0, 0, paddingBottom + indicatorHeight)
                        }
                        it
                    } ?: ModuleType.WeatherStationRainGauge.also {
                        view = createAddModuleView(it)
                    }
                }
                renmerenPosition -> {
                    moduleIdObject = station.renmeren()?.let {
                        view = RenmerenMeasureView(context).apply {
                            moduleKey = ModuleKey(it.homeId(), it.id())
                            unreachableListener = this@TopDashboardAdapter.unreachableListener
                            setPadding(0, 0, 0, paddingBottom + indicatorHeight)
                        }
                        it
                    } ?: ModuleType.WeatherStationRenmeren.also {
                        view = createAddModuleView(it)
                    }
                }
                armPosition -> {
                    view = createAddModuleView(null, shielded = true).apply {
                        // This key only has to pass the non-null check below; getItemPosition
                        // reads an add view's module type and never this key.
                        moduleIdObject = ""
                    }
                }
                else -> {
                    // Neither view nor key is set here, so the call ends in the exception below.
                    Logger.warn("Unhandled position $position, count $count.")
                }
            }
            val itemView = view
            val itemId = moduleIdObject
            // Both must be set; the return inside let exits instantiateItem, so reaching the throw
            // means no page was built.
            if (itemView != null && itemId != null) {
                container.addView(itemView)
                // Stored under the requested index, which at this moment equals the page's
                // computed position.
                viewsByPosition.put(position, itemView)
                return Pair(itemId, itemView)
            }
        } ?: run {
            Logger.warn("Station is null.")
        }
        throw IllegalStateException("Couldn't instantiate item.")
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // A page matches when the view is the second element of the Pair returned by
        // instantiateItem.
        return view == (`object` as Pair<*, *>).second
    }

    /**
     * Adds one icon per shown page in the same order as the positions, so icon i belongs to page
     * i.
     */
    val indicatorIcons: IntArray get() = mutableListOf<Int>().apply {
        // The order is important
        if (stationCount > 0)
            add(R.drawable.nui_ic_outdoor_aqi)
        if (station != null && showArm)
            add(R.drawable.nui_ic_arm)
        if (outdoorCount > 0)
            add(R.drawable.nui_ic_temperature)
        if (rainGaugeCount > 0)
            add(R.drawable.ic_top_pager_humidity)
        if (renmerenCount > 0)
            add(R.drawable.nui_ic_wind)
    }.toIntArray()

    private fun createAddModuleView(moduleType: ModuleType? = null, shielded: Boolean = false) = AddOutsideModuleView(context).apply {
        // A null type leaves the view's own moduleType unchanged.
        moduleType?.let { this.moduleType = it }
        this.shieldProduct = shielded
        listener = addModuleListener
        setPadding(0, 0, 0, paddingBottom + indicatorHeight)
    }

    /**
     * Receives page events through the forwarding listener classes, where a view callback may
     * reach a differently named method, as install on an add page reaches onAddModuleDismissed.
     */
    interface Listener {
        fun onDetailsRequested()
        fun onSettingsRequested()
        fun onAddModuleClicked()
        fun onAddModuleShown()
        fun onAddModuleDismissed(moduleType: ModuleType)
        fun onAddModuleTypeClicked(moduleType: ModuleType, shielded: Boolean)
        fun onTemperatureClicked(temperature: Temperature)
        fun onTemperatureLongClicked(temperature: Temperature)
        fun onMeasureClicked(measureDetails: SensorCard)
        fun onPageRefreshed()
    }
}

// The pages read the station with these names; they point at the kit model's accessors.
private fun WeatherStation.outdoorModule() = getOutdoorModule()
private fun WeatherStation.cyvilor() = getCyvilor()
private fun WeatherStation.renmeren() = getRenmeren()
private fun OutdoorModule.stationId(): String = getStationId()
private fun CyvilorModule.stationId(): String = getStationId()
