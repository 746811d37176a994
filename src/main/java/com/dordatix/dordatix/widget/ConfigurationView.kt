/*
 * Shows a settings panel where a user picks a weather station, one of its modules, an automatic
 * update interval and a background transparency, all stored in a shared WidgetConfiguration.
 * setData must be called first: it fills parallel lists of station titles, stations, module names
 * and interval labels, then finds the entries that match the stored configuration. Until then the
 * view stays invisible and the configuration is null. Each button builds a single-choice dialog
 * from those lists when clicked. Picks and seek bar moves write into the configuration and are
 * reported through Listener.
 */
package com.dordatix.dordatix.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.dordatix.android.kit.weather.models.WeatherModule
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.modules.RenmerenModule
import com.dordatix.android.kit.weather.models.modules.IndoorModule
import com.dordatix.android.kit.weather.models.modules.OutdoorModule
import com.dordatix.android.kit.weather.models.modules.CyvilorModule
import com.dordatix.android.netatui.ui.dialog.NuiDialogBuilder
import com.dordatix.dordatix.R
import com.dordatix.dordatix.widget.model.WidgetConfiguration
import java.util.Locale

class ConfigurationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setData; the seek bar callback uses safe calls, so moving it earlier only changes
     * the label.
     */
    private var widgetConfiguration: WidgetConfiguration? = null
    /**
     * Kept index-aligned with stations: entry i here is the station whose title is stations[i], so
     * dialog positions index straight into this list.
     */
    private var weatherStations = mutableListOf<WeatherStation>()
    private val stations = mutableListOf<String>()
    /**
     * Display names of the selected station's modules, in the order getProductFromStation returns
     * them, so a position here is also a module index.
     */
    private val modules = mutableListOf<String>()
    /**
     * Interval labels index-aligned with intervalValues: entry 0 is the "never" label and entry i
     * is baseString filled with intervalValues[i].
     */
    private val interval = mutableListOf<String>()
    /**
     * Kept as a String so it can be compared directly with the string entries of intervalValues.
     */
    private var selectedInterval = UNKNOWN_SELECTION
    private var currentUpdateInterval: String? = null
    private var selectedModule = 0
    private var selectedStation = UNKNOWN_SELECTION

    private val intervalValues: Array<String> = resources.getStringArray(R.array.appwidget_update_intervals_entryValues)
    /**
     * A format pattern with one string slot (%1$s) placed between the "every" and "minutes" texts.
     */
    private val baseString: String = ("" + context.getString(R.string.__ANDROID_WIDGET_EVERY) + " %1\$s "
            + context.getString(R.string.__ANDROID_WIDGET_MINUTES))
    private var dialogStations: Dialog? = null
    private var dialogModules: Dialog? = null
    private var dialogInterval: Dialog? = null
    /**
     * Built by createDialogModules and reused when a station pick rebuilds the modules dialog.
     */
    private var modulesClickListener: DialogInterface.OnClickListener? = null
    private var firstDivider: View? = null
    private var secondDivider: View? = null

    private val widgetChangeStationButton: View
    private val widgetChangeModuleButton: View
    private val widgetChangeIntervalButton: View
    private val widgetStationName: TextView
    private val widgetModuleName: TextView
    private val widgetIntervalUpdate: TextView
    private val widgetOpacityTextView: TextView
    private val widgetOpacitySeekBar: SeekBar
    var listener: Listener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_widget_configuration, this)
        orientation = VERTICAL
        // Hidden until setData has filled the lists, and made visible at its end.
        visibility = View.INVISIBLE

        widgetChangeStationButton = findViewById(R.id.appwidget_change_station_button)
        widgetChangeModuleButton = findViewById(R.id.appwidget_change_module_button)
        widgetChangeIntervalButton = findViewById(R.id.appwidget_change_interval_update_button)
        widgetStationName = findViewById(R.id.appwidget_station_name)
        widgetModuleName = findViewById(R.id.appwidget_module_name)
        widgetIntervalUpdate = findViewById(R.id.appwidget_interval_update)
        widgetOpacityTextView = findViewById(R.id.appwidget_opacity_text)
        widgetOpacitySeekBar = findViewById(R.id.appwidget_opacity)
        widgetOpacitySeekBar.progress = 255
        // Positions 0..4 each stand for 25% transparency: progressToPercent(3) = 3 * 100 / 4 = 75.
        widgetOpacitySeekBar.max = TRANSPARENCY_STEP_MAX
        // The percent value displayed in the textview is displayed in 25%step
        widgetOpacitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The seek bar stores transparency and the configuration stores opacity. For
                // example, progress 1 gives 25%, and transparencyPercentToOpacity(25) = rint(75 *
                // 2.55) = 191.
                val percent = progressToPercent(progress)
                widgetConfiguration?.backgroundOpacity = transparencyPercentToOpacity(percent)
                widgetOpacityTextView.text = String.format(context.getString(R.string.__SETTINGS_TRANSPARENCY), percent)
                listener?.onWidgetConfigurationChanged(widgetConfiguration)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        firstDivider = findViewById(R.id.first_divider)
        secondDivider = findViewById(R.id.second_divider)
    }

    /**
     * This function fill the current [ConfigurationView] with default values for both UI elements
     * and the other necessary [WidgetConfiguration].
     *
     * @param widgetConfiguration is the base for the data fill in
     * @param stations is the list where we draw station and its nested modules
     * @param currentUpdateInterval indicates how often the widget has to update automatically
     */
    fun setData(
        widgetConfiguration: WidgetConfiguration,
        stations: List<WeatherStation>,
        currentUpdateInterval: Int
    ) {
        this.widgetConfiguration = widgetConfiguration
        // Converted to a string because initSelectedItems compares it with the string entries of
        // intervalValues.
        this.currentUpdateInterval = currentUpdateInterval.toString()
        // Order matters: the lists must be filled before initSelectedItems looks up indices, and
        // before the button visibility checks below read their sizes.
        initializeStationList(stations)
        initSelectedItems()
        initDialogs()

        // With a single candidate there is nothing to choose, so the station and module buttons
        // are hidden along with their dividers.
        showButtonModule(widgetChangeStationButton, this.stations.size > 1)
        showButtonModule(widgetChangeModuleButton, modules.size > 1)
        // The interval button is hidden only when both lists are empty. Hiding it also hides the
        // second divider.
        if (this.stations.size == 0 && modules.size == 0) {
            showButtonModule(widgetChangeIntervalButton, false)
        }

        visibility = View.VISIBLE
        // For example, opacity 191 gives rint(64 * 100 / 255) = 25%, and that maps to progress 1.
        // Percentages between steps are truncated: 22% gives 22 * 4 / 100 = 0. If this changes the
        // progress, the seek bar callback runs and writes the stepped opacity back into the
        // configuration.
        val percent = opacityToTransparencyPercent(widgetConfiguration.backgroundOpacity)
        widgetOpacitySeekBar.progress = percentToProgress(percent)
        widgetOpacityTextView.text = String.format(context.getString(R.string.__SETTINGS_TRANSPARENCY), percent)
    }

    /**
     * Fills [stations] with the display titles and [weatherStations] with the matching filtered stations,
     * grouped by station name.
     */
    private fun initializeStationList(weatherStations: List<WeatherStation>) {
        stations.clear()
        this.weatherStations.clear()

        // The filter reads widgetConfiguration's type, so it must be set before this call. groupBy
        // keeps the order in which each name first appears, and that order sets the order of both
        // lists.
        val stationNameToWeatherStation = weatherStations
            .filterWeatherStations()
            .groupBy { it.name() }

        stationNameToWeatherStation.forEach {
            val stationslist = it.value
            stationslist.forEachIndexed { index, station ->
                this.weatherStations.add(station)
                val title = "" + station.homeName + " " + station.name()
                // Stations that share a name get a 1-based suffix. For example, two stations named
                // "Home" in homes "A" and "B" become "A Home (1)" and "B Home (2)".
                if (stationslist.size > 1) {
                    stations.add(title + " (" + (index + 1) + ")")
                } else {
                    stations.add(title)
                }
            }
        }
    }

    /**
     * @param opacity an opacity between 0 and 255
     * @return an integer between 0 and 100, will be displayed as a percentage value on the UI
     */
    private fun opacityToTransparencyPercent(opacity: Int): Int {
        // Inverts and rescales: 255 gives 0, 0 gives 100, and 191 gives rint(25.098) = 25.
        return Math.rint((255 - opacity) * TRANSPARENCY_MAX / 255.0).toInt()
    }

    private fun percentToProgress(percent: Int): Int {
        // Integer division rounds down to the nearest 25% step: 100 gives 4 and 60 gives 2.
        return percent * TRANSPARENCY_STEP_MAX / TRANSPARENCY_MAX
    }

    /**
     * Keeps only the stations that have the kind of module required by the widget type.
     * @return the filtered list of [WeatherStation]
     */
    private fun List<WeatherStation>.filterWeatherStations(): List<WeatherStation> {
        // A null configuration or a type not listed below matches no case, so every station is
        // dropped.
        val weatherType = widgetConfiguration?.widgetType
        val filteredStations = mutableListOf<WeatherStation>()

        forEach { station ->
            val shouldAdd = when (weatherType) {
                CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR.value -> station.indoorModules.isNotEmpty()
                CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR.value -> station.outdoorModule != null
                CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_CYVILOR.value -> station.cyvilor != null
                CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_RENMEREN.value -> station.renmeren != null
                else -> false
            }

            if (shouldAdd) {
                filteredStations.add(station)
            }
        }

        return filteredStations
    }

    /**
     * @return a default display name for the kind of module
     */
    private fun getDefaultProductName(product: WeatherModule): String {
        // Subtypes are checked in this order, and any other module kind falls back to the
        // main-module name.
        val productName = when (product) {
            is CyvilorModule -> context.getString(R.string.__MY_DEVICE_NAMODULE3)
            is RenmerenModule -> context.getString(R.string.__MY_DEVICE_NAMODULE2)
            is OutdoorModule -> context.getString(R.string.__MY_DEVICE_NAMODULE1)
            is IndoorModule -> context.getString(R.string.__MY_DEVICE_NAMODULE4)
            else -> context.getString(R.string.__MODULE_DEFAULT_NAME_MAIN)
        }
        return productName
    }

    /**
     * Collects the indoor modules, then the outdoor, rain and wind modules when present.
     * @return a list of [WeatherModule]
     */
    private fun getProductFromStation(station: WeatherStation): MutableList<WeatherModule> {
        // The order here (indoor modules, then outdoor, cyvilor and renmeren) defines the module
        // indices used by selectedModule and by the modules list.
        val modules = mutableListOf<WeatherModule>()
        for (module in station.indoorModules) {
            modules.add(module)
        }
        station.outdoorModule?.let { modules.add(it) }
        station.cyvilor?.let { modules.add(it) }
        station.renmeren?.let { modules.add(it) }

        return modules
    }

    /**
     * Returns null instead of throwing when index is past the end of the module list.
     */
    private fun getProductFromStation(station: WeatherStation, index: Int): WeatherModule? {
        val products = getProductFromStation(station)
        return if (products.size > index) products[index] else null
    }

    private fun initSelectedItems() {
        // Scans every station, so if several share the configured stationId, the last one wins.
        widgetConfiguration?.let { widgetConfiguration ->
            weatherStations.forEachIndexed { weatherStationIndex, weatherSation ->
                if (weatherSation.id() == widgetConfiguration.stationId) {
                    selectedStation = weatherStationIndex
                    selectedModule = 0
                    // When the configured module id equals the station's own id, or no module id
                    // matches, the selection stays at index 0.
                    if (weatherSation.id() != widgetConfiguration.moduleId) {
                        getProductFromStation(weatherSation).forEachIndexed { moduleIndex, module ->
                            if (module.id() == widgetConfiguration.moduleId) {
                                selectedModule = moduleIndex
                            }
                        }
                    }
                }
            }
        }

        // The station list is left unset when the configured station was filtered out or missing;
        // the label then prompts for a choice and the module label is not touched.
        if (selectedStation == UNKNOWN_SELECTION) {
            widgetStationName.text = context.getString(R.string.__ANDROID_WIDGET_SELECT_STATION)
        } else {
            val selectedStationObj = weatherStations[selectedStation]
            // Uses the display title so stations with the same name still show their suffix.
            widgetStationName.text = if (stations.isEmpty()) selectedStationObj.name() else stations[selectedStation]
            modules.clear()

            getProductFromStation(selectedStationObj).forEach {
                val productName = it.name() ?: getDefaultProductName(it)
                modules.add(productName)
            }

            if (selectedModule != -1) {
                // This writes the module found at selectedModule back into the configuration, so
                // its name and id now match that module.
                setModuleInConfigurationView(selectedStationObj)
            } else {
                widgetModuleName.setText(R.string.__ANDROID_WIDGET_SELECT_MODULE)
            }
        }

        interval.clear()
        interval.add(context.getString(R.string.__ANDROID_WIDGET_NEVER))
        selectedInterval = 0

        // Index 0 is the "never" entry and is added above, so matching starts at 1. An interval
        // that matches no entry leaves "never" selected. For example, if the interval is 30 and
        // intervalValues[2] is "30", selectedInterval becomes 2.
        for (i in 1 until intervalValues.size) {
            if (currentUpdateInterval == intervalValues[i]) {
                selectedInterval = i
            }
            // Locale.US keeps number formatting the same whatever the device locale.
            interval.add(String.format(Locale.US, baseString, intervalValues[i]))
        }
        widgetIntervalUpdate.text = interval[selectedInterval]
    }

    /**
     * Stores the selected module in [widgetConfiguration] and shows its name.
     */
    private fun setModuleInConfigurationView(selectedStationObj: WeatherStation) {
        // Does nothing when the station has no module at selectedModule.
        val selectedProductObj = getProductFromStation(selectedStationObj, selectedModule)
        selectedProductObj?.let {
            widgetConfiguration?.apply {
                moduleName = it.name() ?: getDefaultProductName(it)
                moduleId = it.id()
            }
            widgetModuleName.text = widgetConfiguration?.moduleName
        }
    }

    /**
     * Each button builds its dialog when clicked and shows it.
     */
    private fun initDialogs() {
        // List of stations
        widgetChangeStationButton.setOnClickListener {
            // Each click builds a new dialog so it reflects the current lists and selection.
            createDialogStations()
            dialogStations?.show()
        }

        // List of modules
        widgetChangeModuleButton.setOnClickListener {
            createDialogModules()
            dialogModules?.show()
        }

        // List of update interval
        widgetChangeIntervalButton.setOnClickListener {
            createDialogInterval()
            dialogInterval?.show()
        }
    }


    private fun createDialogStations() {
        val builder = NuiDialogBuilder(context)
        builder.title = context.getString(R.string.__STATION_DEFAULT_NAME)
        // selectedStation marks the preselected row; -1 comes from UNKNOWN_SELECTION when nothing
        // is selected yet.
        builder.setItems(stations.toTypedArray(), selectedStation) { dialogInterface: DialogInterface, which: Int ->
            widgetStationName.text = stations[which]
            modules.clear()

            // The module names are rebuilt before the modules dialog is recreated below, so that
            // dialog lists the new station's modules.
            getProductFromStation(weatherStations[which]).forEach {
                val productName = it.name() ?: getDefaultProductName(it)
                modules.add(productName)
            }

            selectedStation = which
            val station = weatherStations[which]
            widgetConfiguration?.apply {
                stationName = station.name()
                stationId = station.id()
            }
            // A new station always starts on its first module, and the call below writes that
            // module into the configuration.
            selectedModule = 0
            setModuleInConfigurationView(station)
            // Reload modules list
            val builder = NuiDialogBuilder(context)
            builder.title = context.getString(R.string.__MODULE_DEFAULT_NAME)
            // Uses the click handler kept from the last createDialogModules call.
            builder.setItems(modules.toTypedArray(), selectedModule, modulesClickListener)
            dialogModules = builder.build()

            // The module button's visibility is updated because the new station may have a
            // different number of modules.
            showButtonModule(widgetChangeModuleButton, modules.size > 1)
            listener?.onWidgetConfigurationChanged(widgetConfiguration)
            dialogInterface.dismiss()
        }
        dialogStations = builder.build()
    }

    private fun createDialogModules() {
        val builder = NuiDialogBuilder(context)
        modulesClickListener = DialogInterface.OnClickListener { dialog, which ->
            selectedModule = which
            // Resolves the module against the currently selected station; selectedStation has to
            // point at a valid entry when this runs.
            setModuleInConfigurationView(weatherStations[selectedStation])
            listener?.onWidgetConfigurationChanged(widgetConfiguration)
            dialog.dismiss()
        }
        builder.title = context.getString(R.string.__MODULE_DEFAULT_NAME)
        builder.setItems(modules.toTypedArray(), selectedModule, modulesClickListener)
        dialogModules = builder.build()
    }

    private fun createDialogInterval() {
        val builder = NuiDialogBuilder(context)
        builder.title = context.getString(R.string.__ANDROID_WIDGET_UPDATE_INTERVAL)
        // Because interval and intervalValues are index-aligned, which selects both the label and
        // the value.
        builder.setItems(interval.toTypedArray(), selectedInterval) { dialog, which ->
            if (which == 0) {
                widgetIntervalUpdate.text = context.getString(R.string.__ANDROID_WIDGET_NEVER)
            } else {
                // Rebuilds the same label that initSelectedItems stored in interval[which].
                widgetIntervalUpdate.text = String.format(Locale.US, baseString, intervalValues[which])
            }
            selectedInterval = which
            // The value is parsed as an integer number of minutes; the configuration itself is not
            // changed here.
            listener?.onWidgetUpdateIntervalChanged(Integer.valueOf(intervalValues[which]))
            dialog.dismiss()
        }
        dialogInterval = builder.build()
    }

    private fun transparencyPercentToOpacity(percent: Int): Int {
        // Inverse of opacityToTransparencyPercent: 0% gives 255, 100% gives 0, and 50% gives
        // rint(127.5) = 128.
        return Math.rint((TRANSPARENCY_MAX - percent) * 2.55).toInt()
    }

    private fun progressToPercent(progress: Int): Int {
        // Turns a seek bar position into a percentage: 4 gives 100 and 2 gives 50.
        return progress * TRANSPARENCY_MAX / TRANSPARENCY_STEP_MAX
    }

    /**
     * Shows or hides the button together with its divider.
     */
    private fun showButtonModule(view: View, show: Boolean) {
        if (show) {
            view.isEnabled = true
            view.visibility = View.VISIBLE

            // The station button pairs with the first divider; any other view passed in toggles
            // the second divider.
            if (view.id == R.id.appwidget_change_station_button) {
                firstDivider?.visibility = View.VISIBLE
            } else {
                secondDivider?.visibility = View.VISIBLE
            }
        } else {
            view.isEnabled = false
            // GONE also removes the button from the layout, and disabling it blocks clicks as
            // well.
            view.visibility = View.GONE

            if (view.id == R.id.appwidget_change_station_button) {
                firstDivider?.visibility = View.GONE
            } else {
                secondDivider?.visibility = View.GONE
            }
        }
    }

    /**
     * onWidgetConfigurationChanged runs after transparency, station or module changes, and
     * onWidgetUpdateIntervalChanged only after an interval pick.
     */
    interface Listener {
        fun onWidgetConfigurationChanged(widgetConfiguration: WidgetConfiguration?)
        fun onWidgetUpdateIntervalChanged(internalInMinutes: Int)
    }

    companion object {
        /**
         * Shared value for "nothing selected" in the station list and the dialogs' preselected
         * row.
         */
        private const val UNKNOWN_SELECTION = -1
        private const val TRANSPARENCY_MAX = 100
        private const val TRANSPARENCY_STEP = 25
        /**
         * Seek bar maximum: TRANSPARENCY_MAX / TRANSPARENCY_STEP_MAX gives 25% per position.
         */
        private const val TRANSPARENCY_STEP_MAX = 4

        /**
         * The station button's click as DialogNegativeClickDispatcher's other kind runs it: builds the stations
         * dialog and shows it.
         */
        fun openStationsDialog(view: ConfigurationView, v: View) {
            // Same steps as the station button's click listener in initDialogs: it rebuilds the
            // dialog from the current state before showing it.
            view.createDialogStations()
            view.dialogStations?.show()
        }

        /** The module button's click (app.keychain.ClickDispatcher's other kind): the modules dialog. */
        fun openModulesDialog(view: ConfigurationView, v: View) {
            // Same steps as the module button's click listener, so the dialog lists the current
            // station's modules.
            view.createDialogModules()
            view.dialogModules?.show()
        }

        /** The update-interval button's click (app.ui2.ClickListener's other kind): the interval dialog. */
        fun openIntervalDialog(view: ConfigurationView, v: View?) {
            // Same steps as the interval button's click listener; the preselected row is the
            // current selectedInterval.
            view.createDialogInterval()
            view.dialogInterval?.show()
        }
    }
}
