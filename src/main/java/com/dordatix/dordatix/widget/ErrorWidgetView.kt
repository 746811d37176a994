/*
 * Builds a 1x1 widget that shows one error message with a matching icon and renders it as
 * RemoteViews. Every show*Error method goes through setError, which stores the configuration,
 * message and icon in fields. toRemoteViews later reads those fields to fill the remote layout. It
 * adds a refresh tap on the subtitle image and a launch tap on the background, then tints
 * everything for the stored night mode. A show method has to be called before toRemoteViews;
 * otherwise the label text is null and no background tap action is attached.
 */
package com.dordatix.dordatix.widget

import android.app.PendingIntent
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat as ColorResolver
import com.dordatix.base.kit.routing.DashboardRoute
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.routing.StationRoute
import com.dordatix.dordatix.widget.model.WidgetConfiguration
import com.dordatix.widget.ui.WidgetLayout
import com.dordatix.widget.ui.WidgetLayoutFactory
import com.dordatix.widget.ui.WidgetView

internal class ErrorWidgetView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WidgetView(context, attrs, defStyleAttr) {

    /**
     * These strings are resolved once, when the view is constructed, so each instance keeps the
     * locale that was active at that moment.
     */
    private val logInError = context.getString(R.string.__WIDGET_ERROR_LOGGED_REQUIERED)
    private val moduleUnreachableError = context.getString(R.string.__WS_DASHBOARD_MODULE_UNREACHABLE)
    private val stationDisconnectedError = context.getString(R.string.__WS_DASHBOARD_DISCONNECTED)
    private val noInternetAvailableError = context.getString(R.string.__COM_BANNER_NO_INTERNET_CONNECTION)
    private val noDataError = context.getString(R.string.__WS_DASHBOARD_STATION_NO_DATA_AFTER_INSTALL_WEB)
    private val requestError = context.getString(R.string.__ERROR_CONNECTION_ISSUE_SERVER_TITLE)
    private val unhandledError = context.getString(R.string.__ERROR_UNKNOWN)

    /**
     * Starts as the general error icon until setError replaces it; if it is null, toRemoteViews
     * leaves the layout's own icon in place.
     */
    @DrawableRes
    private var icon: Int? = R.drawable.ic_error_icon
    private var error: String? = null

    private lateinit var widgetErrorViewLabel: TextView
    private lateinit var widgetErrorViewIcon: ImageView

    private var widgetConfiguration: WidgetConfiguration? = null

    /**
     * The theme mode is read once at construction, so a later change to this preference only takes
     * effect for a newly built view. A missing key reads as 0.
     */
    private val sharedPref = context.getSharedPreferences("com.dordatix.android.netatui.utils.ThemePref", Context.MODE_PRIVATE)
    private val modeIndex = sharedPref.getInt("com.dordatix.android.netatui.utils.NightMode", 0)
    /**
     * All six colours are resolved up front, so setTheme only has to choose which group to apply.
     */
    private val autoDarkModeTextColor = ColorResolver.getColor(context, R.color.indoor_measure_view_title)
    private val autoDarkModeBackgroundColor = ColorResolver.getColor(context, R.color.activity_menu_view_background)
    private val darkModeTextColor = ColorResolver.getColor(context, R.color.nui_white)
    private val darkModeBackgroundColor = ColorResolver.getColor(context, R.color.nui_shade_light_90)
    private val lightModeTextColor = ColorResolver.getColor(context, R.color.nui_black)
    private val lightModeBackgroundColor = ColorResolver.getColor(context, R.color.nui_white)

    init {
        initializeViewIds()
    }

    private fun initializeViewIds() {
        widgetErrorViewLabel = findViewById(R.id.widget_error_view_label)
        widgetErrorViewIcon = findViewById(R.id.widget_error_view_icon)
    }

    override fun getDefaultLayout(): WidgetLayout = DEFAULT_LAYOUT

    /**
     * There is nothing to redo here because the view always uses the single DEFAULT_LAYOUT.
     */
    override fun onLayoutUpdated() {}

    fun showModuleUnreachableError(widgetConfiguration: WidgetConfiguration) {
        setError(widgetConfiguration, moduleUnreachableError, R.drawable.ic_error_module_unreachable)
    }

    fun showNoDataError(widgetConfiguration: WidgetConfiguration) {
        setError(widgetConfiguration, noDataError, R.drawable.ic_error_data_delay)
    }

    fun showNoInternetAvailableError(widgetConfiguration: WidgetConfiguration) {
        setError(widgetConfiguration, noInternetAvailableError, R.drawable.ic_error_no_internet_connection)
    }

    fun showNotLoggedInError(widgetConfiguration: WidgetConfiguration) {
        setError(widgetConfiguration, logInError, R.drawable.ic_error_general)
    }

    fun showRequestError(widgetConfiguration: WidgetConfiguration) {
        setError(widgetConfiguration, requestError, R.drawable.ic_error_general)
    }

    fun showStationDisconnectedError(widgetConfiguration: WidgetConfiguration) {
        setError(widgetConfiguration, stationDisconnectedError, R.drawable.ic_error_module_unreachable)
    }

    fun showUnhandledError(widgetConfiguration: WidgetConfiguration) {
        setError(widgetConfiguration, unhandledError, R.drawable.ic_error_general)
    }

    /**
     * Updates the local label and icon views at once and also keeps error and icon in fields,
     * because toRemoteViews builds the remote layout from those fields, not from the local views.
     */
    private fun setError(widgetConfiguration: WidgetConfiguration, error: String, @DrawableRes icon: Int?) {
        this.widgetConfiguration = widgetConfiguration
        widgetErrorViewLabel.text = error
        icon?.let { widgetErrorViewIcon.setImageResource(it) }
        this.error = error
        this.icon = icon
    }

    override fun toRemoteViews(widgetId: Int): RemoteViews {
        val remoteView = super.toRemoteViews(widgetId)

        // The subtitle slot is repurposed as a refresh button: the text is hidden, the image is
        // shown and the progress bar is removed.
        remoteView.setViewVisibility(R.id.widget_subtitle, View.INVISIBLE)
        // This grey filter is temporary, because setTheme runs at the end and sets
        // subtitle_image's filter again.
        remoteView.setInt(R.id.subtitle_image, "setColorFilter", ColorResolver.getColor(context, R.color.indoor_measure_view_title))
        remoteView.setTextViewText(R.id.widget_error_view_label, error)
        // Tapping refreshes only this widget id for its configured type; with no configuration the
        // intent is null and the null is what gets attached.
        val updateIntent = widgetConfiguration?.widgetType?.let { WidgetUpdateService.updateWidget(context, intArrayOf(widgetId), it) }
        remoteView.setOnClickPendingIntent(R.id.subtitle_image, updateIntent)
        remoteView.setViewVisibility(R.id.subtitle_image, View.VISIBLE)
        remoteView.setViewVisibility(R.id.subtitle_progressbar, View.GONE)
        icon?.let { remoteView.setImageViewResource(R.id.widget_error_view_icon, it) }

        // Opens the configured station when stationId is present and falls back to the dashboard
        // otherwise.
        val launcherIntent = widgetConfiguration?.stationId?.let { StationRoute(it).buildLaunchIntent(context) } ?: DashboardRoute().buildLaunchIntent(context)
        widgetConfiguration?.let {
            // Using widgetId as the request code keeps a separate PendingIntent per widget, so
            // FLAG_UPDATE_CURRENT does not overwrite another widget's launch intent.
            // FLAG_IMMUTABLE sets the mutability flag that newer Android versions require.
            val pendingIntent = PendingIntent.getActivity(context, it.widgetId, launcherIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            remoteView.setOnClickPendingIntent(R.id.widget_error_view_background, pendingIntent)
        }

        // Runs last so the themed colours override every tint set above.
        setTheme(remoteView)

        return remoteView
    }

    // Stored mode: 0 = automatic, 1 = light, anything else = dark
    private fun setTheme(widgetErrorViewRemoteViews: RemoteViews) {
        // For example, an unset preference reads 0 and gets the automatic palette, while a stored
        // 2 or -1 falls through to the dark palette.
        when(modeIndex) {
            0 -> applyAutoDarMode(widgetErrorViewRemoteViews)
            1 -> applyLightMode(widgetErrorViewRemoteViews)
            else -> applyDarkMode(widgetErrorViewRemoteViews)
        }
    }

    /**
     * The three apply* methods differ only in their palette: each gives the label, icon and
     * refresh image one text colour and the background one background colour.
     */
    private fun applyAutoDarMode(widgetErrorViewRemoteViews: RemoteViews) {
        widgetErrorViewRemoteViews.setTextColor(R.id.widget_error_view_label, autoDarkModeTextColor)
        widgetErrorViewRemoteViews.setInt(R.id.widget_error_view_icon, "setColorFilter", autoDarkModeTextColor)
        widgetErrorViewRemoteViews.setInt(R.id.subtitle_image, "setColorFilter", autoDarkModeTextColor)
        widgetErrorViewRemoteViews.setInt(R.id.widget_error_view_background, "setColorFilter", autoDarkModeBackgroundColor)
    }

    private fun applyDarkMode(widgetErrorViewRemoteViews: RemoteViews) {
        widgetErrorViewRemoteViews.setTextColor(R.id.widget_error_view_label, darkModeTextColor)
        widgetErrorViewRemoteViews.setInt(R.id.widget_error_view_icon, "setColorFilter", darkModeTextColor)
        widgetErrorViewRemoteViews.setInt(R.id.subtitle_image, "setColorFilter", darkModeTextColor)
        widgetErrorViewRemoteViews.setInt(R.id.widget_error_view_background, "setColorFilter", darkModeBackgroundColor)
    }

    private fun applyLightMode(widgetErrorViewRemoteViews: RemoteViews) {
        widgetErrorViewRemoteViews.setTextColor(R.id.widget_error_view_label, lightModeTextColor)
        widgetErrorViewRemoteViews.setInt(R.id.widget_error_view_icon, "setColorFilter", lightModeTextColor)
        widgetErrorViewRemoteViews.setInt(R.id.subtitle_image, "setColorFilter", lightModeTextColor)
        widgetErrorViewRemoteViews.setInt(R.id.widget_error_view_background, "setColorFilter", lightModeBackgroundColor)
    }

    companion object {
        /**
         * This layout is created once for the class and shared by every instance through
         * getDefaultLayout.
         */
        private val DEFAULT_LAYOUT = WidgetLayoutFactory.build1x1Layout(R.layout.view_widget_error)
    }
}
