/*
 * Runs the weather dashboard screen and implements the view contract that the injected interactor
 * calls to show loading, toolbar details, forecasts, the sky background, errors and the screens it
 * opens. onCreate binds every view and attaches the click, drawer and menu listeners. onResume
 * then attaches this view to the interactor and either logs out or resumes it, onPause stops and
 * detaches it, and refreshDashboard starts it. Two pieces of state are shared across methods: the
 * logoutAtLeave flag, read on resume and on back, and the toolbar color, written by
 * applyBackground and later copied to the status bar by setLoading(false).
 */
package com.dordatix.dordatix.dashboard

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.drawerlayout.widget.DrawerLayout

import javax.inject.Inject

import app.dashboard2.DashboardCallbacks
import app.dashboard2.DashboardDrawerToggle
import app.dashboard2.DashboardMenuListener
import app.dashboard2.DashboardViewContract
import app.dashboard2.MoreInfoListener
import app.dashboard2.OrientationHelper
import app.analytics.EventTracker
import app.config3.RuntimeConfigVisitor
import app.graph.units.UnitSystem
import app.marketing2.MarketingSource
import app.sync.ModuleType
import uiutils.AppInfoNavigator
import app.theme.ThemeUtils
import app.ui.SkyColorUtils
import app.ui4.HomeController
import appinfo.AppInfo
import feature.forecast.ShowNewForecastFeature
import home.menu.MenuEntry
import formatting.KeyFormatter
import webview.WebViewDialog
import analytics.AnalyticsEvent

import com.dordatix.android.forecast.model.ForecastDay
import com.dordatix.android.forecast.ui.forecast.WeatherForecastActivity
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity
import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.android.kit.weather.models.ModuleRole
import com.dordatix.android.marketingmessaging.message.details.MessageDetailsActivity
import com.dordatix.android.marketingmessaging.MarketingMessage
import com.dordatix.android.netatui.ui.loading.LoadingView
import com.dordatix.base.kit.install.KitInstaller
import com.dordatix.base.kit.ui.error.ErrorDialogFragment
import com.dordatix.base.kit.ui.error.fullscreen.FullScreenErrorDialog
import com.dordatix.base.model.error.FormattedError
import com.dordatix.graph.opengl.GraphActivity
import com.dordatix.legals.LegalsConfig
import com.dordatix.legals.LegalsWebViewActivity
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.dordatix.dordatix.dashboard.bottom.DashboardBottomView
import com.dordatix.dordatix.dashboard.forecast.DashboardForecastView
import com.dordatix.dordatix.dashboard.moreinfo.MoreInfoView
import com.dordatix.dordatix.dashboard.top.DashBoardTopView
import com.dordatix.dordatix.forecast.ForecastActivity
import com.dordatix.dordatix.forecast.ForecastView
import com.dordatix.dordatix.install.addproduct.AddProductActivity
import com.dordatix.dordatix.management.home.HomeManagementActivity
import com.dordatix.dordatix.menu.MenuView
import com.dordatix.dordatix.torvebex.TorveBexActivity
import com.dordatix.dordatix.tutorial.TutorialActivity
import com.dordatix.dordatix.weathermap.WeathermapActivity
import com.dordatix.dordatix.welcome.WelcomeActivity
import com.dordatix.base.kit.ui.management.app.AppManagementActivity
import com.dordatix.runtimeconfig.ui.ConfigActivity
import com.dordatix.widget.WidgetUtils

import java.util.Date

/**
 * Every lateinit view below is bound in onCreate; a contract method called before that would hit
 * an uninitialized property.
 */
class DashboardActivity : Hilt_DashboardActivity(), DashboardViewContract {
    // Archi
    @Inject
    lateinit var interactor: DashboardCallbacks

    /**
     * Read only in openForecast, where a feature flag chooses between the two forecast screens.
     */
    @Inject
    lateinit var runtimeConfig: RuntimeConfigVisitor

    // Install vars
    var weatherStation: WeatherStation? = null
    var marketingMessage: MarketingMessage? = null
    var permissionHelper: MenuEntry? = null
    /**
     * Once set to true it is never cleared in this class, so every later onResume logs out instead
     * of resuming, and every back press logs out before leaving.
     */
    private var logoutAtLeave: Boolean = false

    // Graph
    private lateinit var toolbarGraphButton: ImageView

    // Manager
    private lateinit var activityDashboardToolBar: Toolbar
    lateinit var activityDashboardDrawerLayout: DrawerLayout
    private lateinit var dashboardLoadingView: LoadingView
    private lateinit var dashboardView: DashboardView

    // Header
    private lateinit var toolbarHomeName: TextView
    private lateinit var toolbarSyncedSince: TextView
    private lateinit var toolbarSelectFavoriteButton: ImageView
    lateinit var toolbarUnselectFavoriteButton: ImageView
    private lateinit var toolbarInfoButton: ImageView

    // Menu
    lateinit var activityDashboardMenuView: MenuView

    // Main content
    private lateinit var dashboardBottomView: DashboardBottomView
    private lateinit var topView: DashBoardTopView
    private lateinit var dashboardForecastView: DashboardForecastView

    // Background
    private lateinit var dashboardBackgroundWeatherView: View
    /**
     * Looked up with findViewById rather than requireViewById, so it is null when the inflated
     * layout lacks this view; updateStation writes to it only through a safe call.
     */
    private var fullForecastView: ForecastView? = null

    // Full more info
    lateinit var activityDashboardMoreInfoView: MoreInfoView
    /**
     * Built lazily so it targets the more-info view only after onCreate has bound it; the initial
     * 0f target is replaced by animateMoreInfo on every run.
     */
    private val fadeAnimator by lazy {
        ObjectAnimator.ofFloat(activityDashboardMoreInfoView, "alpha", 0f)
    }

    // Orientation config
    private val orientationListener by lazy { OrientationHelper(this, baseContext) }

    // Tablet config
    private val isTablet: Boolean by lazy { baseContext.resources.getBoolean(R.bool.is_tablet) }

    // #region DashboardViewContract
    override fun setLoading(isLoading: Boolean) {
        // While loading, the status bar matches the window background, and the drawer is locked
        // closed so the menu cannot be opened over the spinner.
        if (isLoading) {
            dashboardLoadingView.visibility = View.VISIBLE
            dashboardView.visibility = View.GONE

            window.statusBarColor =
                (ThemeUtils.resolveDrawable(android.R.attr.colorBackground, this) as ColorDrawable).color

            activityDashboardDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

            val nightMode = AppCompatDelegate.getDefaultNightMode()
            // With FOLLOW_SYSTEM the UI-mode night bits decide; otherwise only an explicit
            // MODE_NIGHT_YES counts as dark. For example, FOLLOW_SYSTEM on a phone in dark mode
            // gives isDarkMode = true.
            val isDarkMode = if (nightMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            } else {
                nightMode == AppCompatDelegate.MODE_NIGHT_YES
            }
            // Light status-bar appearance means dark icons, so the icons are dark on a light
            // background and light on a dark one.
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !isDarkMode
        } else {
            dashboardLoadingView.visibility = View.GONE
            dashboardView.visibility = View.VISIBLE

            // The cast holds because applyBackground, last called in onCreate, sets the toolbar
            // background through setBackgroundColor, which leaves a ColorDrawable.
            window.statusBarColor = (activityDashboardToolBar.background as ColorDrawable).color

            // The toolbar carries a sky color, so the icons are always light once loading ends.
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

            activityDashboardDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    override fun setLogoutAtLeave() {
        logoutAtLeave = true
    }

    override fun showHelpCenter(authManager: HomeController, sectionCode: String) {
        WebViewDialog(this, authManager, KeyFormatter.format(getString(R.string.helpcenter_url), sectionCode)).show()
    }

    /**
     * The role decides which favorite button shows: OWN, GUEST and unknown roles hide both,
     * FAVORITE shows the unselect button and PUBLIC shows the select button. INVISIBLE keeps the
     * toolbar space. isEnabled is reset because a click on either button disables it in onCreate's
     * listener.
     */
    override fun updateStation(userName: String?, station: WeatherStation) {
        toolbarHomeName.text = userName
        fullForecastView?.stationId = station.id()

        when (station.role) {
            ModuleRole.OWN, ModuleRole.GUEST -> hideFavoriteButtons()
            ModuleRole.FAVORITE -> {
                toolbarUnselectFavoriteButton.isEnabled = true
                toolbarSelectFavoriteButton.visibility = View.INVISIBLE
                toolbarUnselectFavoriteButton.visibility = View.VISIBLE
            }
            ModuleRole.PUBLIC -> {
                toolbarSelectFavoriteButton.isEnabled = true
                toolbarSelectFavoriteButton.visibility = View.VISIBLE
                toolbarUnselectFavoriteButton.visibility = View.INVISIBLE
            }
            else -> hideFavoriteButtons()
        }
    }

    /**
     * A null date hides the line entirely (GONE) instead of showing empty text.
     */
    override fun setSyncedSince(dateString: String?) {
        dateString?.let {
            toolbarSyncedSince.text = it
            toolbarSyncedSince.visibility = View.VISIBLE
        } ?: run {
            toolbarSyncedSince.visibility = View.GONE
        }
    }

    override fun applyWeatherBackground(
        currentSymbol: String,
        lat: Double,
        lon: Double,
        currentTime: Date
    ) {
        // Only the second character is used, read with Character.getNumericValue: for "x5" the
        // symbol is 5, a letter gives its radix value (for example 'a' gives 10) and other
        // characters give -1. Strings shorter than two characters leave the current background
        // unchanged.
        if (currentSymbol.length > 1) {
            val symbol = Character.getNumericValue(currentSymbol[1])
            applyBackground(
                SkyColorUtils.getSkyGradient(
                    lat,
                    lon,
                    symbol,
                    currentTime
                )
            )
        }
    }

    override fun showForecasts(
        forecasts: List<ForecastDay>,
        unit: UnitSystem
    ) {
        // An empty list marks the forecast panel unreachable while still handing it the empty
        // list.
        dashboardForecastView.reachable = forecasts.isNotEmpty()
        dashboardForecastView.unit = unit
        dashboardForecastView.forecasts = forecasts
    }

    /**
     * Falls back to the same default day-blue sky that onCreate applies.
     */
    override fun showForecastUnavailable() {
        applyBackground(SkyColorUtils.dayBlue)
        dashboardForecastView.reachable = false
    }

    override fun showWebViewDialog(authManager: HomeController, url: String) {
        WebViewDialog(this, authManager, url).show()
    }

    override fun openForecast(stationId: String) {
        // The flag picks the screen: the new one receives the id under "arg_device_id" and logs a
        // view event, while the old one receives the same id under "arg_station_id".
        if (runtimeConfig.readValue(ShowNewForecastFeature.showNewForecast)) {
            val event = AnalyticsEvent("VIEW_ITEM", 1).putString("item_name", "FORECAST")
            EventTracker.track(event)
            startActivity(
                Intent(this, WeatherForecastActivity::class.java).putExtra("arg_device_id", stationId)
            )
        } else {
            startActivity(Intent(this, ForecastActivity::class.java).apply {
                putExtra("arg_station_id", stationId)
            })
        }
    }

    /**
     * The dialog's error list is replaced by exactly this one error; it is not cancelable and does
     * not dismiss on its action, so back presses and outside taps leave it open.
     */
    override fun showFullscreenError(error: FormattedError) {
        FullScreenErrorDialog(this).apply {
            errors.clear()
            errors.addAll(listOf(error))
            dismissOnAction = false
            setCancelable(false)
            show()
        }
    }

    override fun showError(error: FormattedError) {
        ErrorDialogFragment.newInstance(listOf(error), false)
            .show(supportFragmentManager)
    }

    override fun openHomeManagement() {
        startActivity(Intent(this@DashboardActivity, HomeManagementActivity::class.java))
    }

    override fun openHardwareInstall() {
        // Passes false, unlike openWeatherStationInstall, which passes true under the same key.
        val hardwareInstallIntent = Intent(this@DashboardActivity, HardwareInstallActivity::class.java).apply {
            putExtra("EXTRA_LOGOUT_AT_LEAVE", false)
        }
        startActivity(hardwareInstallIntent)
    }

    override fun openSoftwareInstall(stationId: String) {
        val softwareInstallIntent = Intent(this, SoftwareInstallActivity::class.java).apply {
            putExtra("station_id", stationId)
        }
        startActivity(softwareInstallIntent)
    }

    override fun openAddProduct() {
        startActivity(Intent(this, AddProductActivity::class.java))
    }

    override fun openWeatherStationInstall(productKits: List<KitInstaller>?) {
        // Only exactly one kit is handled; null, an empty list or several kits only log a warning
        // and open nothing.
        if (productKits != null && productKits.size == 1) {

            // Takes the first installer of that single kit whose module types include
            // WeatherStation.
            val weatherStationInstaller = productKits

                .first()
                .productInstallers
                .firstOrNull {
                    it.moduleTypes.contains(ModuleType.WeatherStation)
                }

            // When an installer and its intent exist, the intent is started and the method
            // returns. Otherwise control reaches the throw, for example when no installer lists
            // WeatherStation and firstOrNull yields null.
            weatherStationInstaller
                ?.installIntent
                ?.putExtra("EXTRA_LOGOUT_AT_LEAVE", true)
                ?.run {
                    startActivity(this)
                    return
                }
            throw IllegalStateException("No weather station installer.")
        } else {
            Logger.warn("Weather app only supports the Weather Kit")
        }
    }

    /**
     * finish removes the dashboard, so pressing back on the login screen does not return here.
     */
    override fun routeToLogin(routeToLoginIntent: Intent) {
        startActivity(routeToLoginIntent)
        finish()
    }

    override fun requestNotificationPermission() {
        val permission = "android.permission.POST_NOTIFICATIONS"
        // The request is made only when the system says no rationale is needed; when a rationale
        // should be shown, this method does nothing.
        if (!shouldShowRequestPermissionRationale(permission)) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), 0)
        }
    }

    override fun showAppInfo() {
        AppInfoNavigator.open(this)
    }

    override fun openFeedback() {
        AppInfo(this)
        throw IllegalStateException("Feedback config file shouldn't be null")
    }

    /**
     * The campaign id and the PUSH source are passed under package-qualified extra keys.
     */
    override fun openMarketingMessage(id: Int) {
        val intent = Intent(this, MessageDetailsActivity::class.java).apply {
            putExtra("com.dordatix.android.marketingmessaging#campaign", id)
            putExtra("com.dordatix.android.marketingmessaging#from", MarketingSource.PUSH)
        }
        startActivity(intent)
    }

    override fun openWeathermap() {
        startActivity(Intent(this, WeathermapActivity::class.java))
    }

    override fun openTorveBex() {
        startActivity(Intent(this, TorveBexActivity::class.java))
    }

    override fun openShareChooser(intent: Intent) {
        // A null title lets the system chooser use its default heading.
        startActivity(Intent.createChooser(intent, null))
    }

    override fun startActivityFromIntent(intent: Intent) {
        startActivity(intent)
    }

    /**
     * homeId may be null, as it is from the tablet toolbar button; the current orientation travels
     * with the intent.
     */
    override fun openGraph(homeId: String?) {
        startActivity(Intent(this, GraphActivity::class.java).apply {
            putExtra("homeId", homeId)
            putExtra("orientation", resources.configuration.orientation)
        })
    }

    override fun openTutorial() {
        startActivity(Intent(this@DashboardActivity, TutorialActivity::class.java))
    }
    // #endregion

    // region Listeners
    private val legalsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        (result.data?.extras?.get("EXTRA_LEGAL_CONFIG") as? LegalsConfig)
            ?.let { openLegals(it) }
    }

    /**
     * Launches through legalsLauncher; when the returned data carries another EXTRA_LEGAL_CONFIG,
     * the launcher calls this method again, so legal pages keep chaining until a result comes back
     * without one.
     */
    override fun openLegals(config: LegalsConfig) {
        Intent(this, LegalsWebViewActivity::class.java)
            .putExtra("EXTRA_LEGAL_CONFIG", config)
            .also { legalsLauncher.launch(it, null) }
    }
    // #endregion

    // #region AppCompatActivity
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first, since the injected fields are filled there.
        super.onCreate(savedInstanceState)

        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(R.style.AppTheme_Dashboard)
        setContentView(R.layout.activity_dashboard)

        // requireViewById throws if the id is missing from the layout; only fullForecastView uses
        // the lenient findViewById.
        toolbarGraphButton = requireViewById<ImageView>(R.id.toolbar_graph_button)

        /* Manager */
        activityDashboardToolBar = requireViewById<Toolbar>(R.id.activity_dashboard_tool_bar)
        activityDashboardDrawerLayout = requireViewById<DrawerLayout>(R.id.activity_dashboard_drawer_layout)
        dashboardLoadingView = requireViewById<LoadingView>(R.id.dashboard_loading_view)
        dashboardView = requireViewById<DashboardView>(R.id.dashboard_view)

        /* Header */
        toolbarHomeName = requireViewById<TextView>(R.id.toolbar_home_name)
        toolbarSyncedSince = requireViewById<TextView>(R.id.toolbar_synced_since)
        toolbarSelectFavoriteButton = requireViewById<ImageView>(R.id.toolbar_select_favorite_button)
        toolbarUnselectFavoriteButton = requireViewById<ImageView>(R.id.toolbar_unselect_favorite_button)
        toolbarInfoButton = requireViewById<ImageView>(R.id.toolbar_info_button)

        /* Menu */
        activityDashboardMenuView = requireViewById<MenuView>(R.id.activity_dashboard_menu_view)

        /* Main content */
        dashboardBottomView = requireViewById<DashboardBottomView>(R.id.dashboard_bottom_view)
        topView = requireViewById<DashBoardTopView>(R.id.dashboard_top_view)
        dashboardForecastView = requireViewById<DashboardForecastView>(R.id.dashboard_forecast_view)
        fullForecastView = findViewById(R.id.dashboard_full_forecast_view)

        /* Background */
        dashboardBackgroundWeatherView = requireViewById<View>(R.id.dashboard_background_weather_view)

        /* Full more info */
        activityDashboardMoreInfoView = requireViewById<MoreInfoView>(R.id.activity_dashboard_more_info_view)

        /* Toolbar Buttons setup */
        val toolbarClick = View.OnClickListener { button ->
            if (button == toolbarInfoButton) {
                // The info button fades the more-info overlay in.
                animateMoreInfo(true)
            } else {
                // The favorite buttons are only disabled here; updateStation enables the visible
                // one again.
                button.isEnabled = false
            }
        }
        toolbarInfoButton.setOnClickListener(toolbarClick)
        toolbarSelectFavoriteButton.setOnClickListener(toolbarClick)
        toolbarUnselectFavoriteButton.setOnClickListener(toolbarClick)

        // Registering the toggle as a drawer listener keeps its icon in step with the drawer, and
        // syncState matches it to the drawer's current state.
        DashboardDrawerToggle(this, activityDashboardDrawerLayout, activityDashboardToolBar).apply {
            activityDashboardDrawerLayout.addDrawerListener(this)
            syncState()
        }

        // Each listener receives this activity, which it can use to call back into the screen.
        activityDashboardMenuView.listener = DashboardMenuListener(this)
        dashboardView.listener = DashboardActivityListener(this)
        activityDashboardMoreInfoView.listener = MoreInfoListener(this)

        // Installs a tap trigger on the toolbar that opens the runtime config screen.
        ConfigActivity.installTapsTriggerOnView(activityDashboardToolBar)

        // Phones are locked to portrait; tablets follow the sensor and also get the graph button,
        // which opens the graph with no home id.
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

            toolbarGraphButton.visibility = View.VISIBLE

            toolbarGraphButton.setOnClickListener { openGraph(null) }
        }

        // Tapping the overlay fades it back out.
        activityDashboardMoreInfoView.setOnClickListener { animateMoreInfo(false) }

        // Gives the screen a default sky, and also ensures the toolbar background is a
        // ColorDrawable before setLoading(false) reads it.
        applyBackground(SkyColorUtils.dayBlue)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact request code and result code pair logs out; every other result is
        // ignored.
        if (requestCode == 5684 && resultCode == 42) {
            interactor.logOut(this)
        }
    }

    override fun onBackPressed() {
        if (logoutAtLeave) {
            // Logs out before super.onBackPressed, while the activity is still running.
            interactor.logOut(this)
        }
        super.onBackPressed()
    }

    /**
     * Undoes onResume in roughly reverse order: orientation listener off, map paused, then the
     * interactor is stopped and detached before super.onPause.
     */
    override fun onPause() {
        if (!isTablet) {
            orientationListener.disable()
        }
        // The adapter may hold no map view, in which case nothing is paused.
        dashboardBottomView.adapter.getMapView()?.let {
            it.mapResumed = true
            it.dashboardMap.onPause()
        }
        interactor.setToolbar(activityDashboardToolBar)
        interactor.onStop()
        interactor.detachView(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The view is attached before logOut or onResume, so the interactor has a view to call
        // back into.
        interactor.attachView(this)
        if (logoutAtLeave) {
            interactor.logOut(this)
        } else {
            interactor.onResume(this)
        }
        // The map is resumed after the interactor, and only if the adapter holds one.
        dashboardBottomView.adapter.getMapView()?.let {
            it.mapResumed = true
            it.dashboardMap.onResume()
        }
    }

    /**
     * Re-enables the orientation listener that onPause disabled on phones, starts the interactor,
     * sets up the marketing inbox on the drawer and toolbar, and refreshes the home-screen
     * widgets.
     */
    override fun refreshDashboard() {
        if (!isTablet) {
            orientationListener.enable()
        }

        interactor.onStart()
        interactor.setupMarketingInbox(activityDashboardDrawerLayout, activityDashboardToolBar)
        WidgetUtils.updateWidgets(this@DashboardActivity)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Forwards the low-memory signal to the map, if one exists.
        dashboardBottomView.adapter.getMapView()?.let {
            it.dashboardMap.onLowMemory()
        }
    }

    // endregion

    // region Helpers

    override fun launchExternalIntent(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Leaving goes through routeToLogin, so the welcome screen opens and this activity finishes.
     */
    override fun closeScreen() {
        routeToLogin(Intent(this, WelcomeActivity::class.java))
    }

    override fun prepareWeatherMapWithoutAccount() {
        // Only sets the flag, so the next onResume or back press logs out.
        setLogoutAtLeave()
    }

    override fun openThemeSettings() {
        startActivity(Intent(this, AppManagementActivity::class.java))
    }

    override fun openNewProducts() {
        // Same destination as openAddProduct.
        openAddProduct()
    }

    override fun openNews() {
        // No screen of its own: the marketing messages are listed in the menu.
        activityDashboardDrawerLayout.openDrawer(androidx.core.view.GravityCompat.START)
    }

    private fun hideFavoriteButtons() {
        // GONE collapses the toolbar space, unlike the INVISIBLE used for the hidden button in
        // updateStation.
        toolbarSelectFavoriteButton.visibility = View.GONE
        toolbarUnselectFavoriteButton.visibility = View.GONE
    }

    private fun applyBackground(gradient: SkyColorUtils.SkyGradientColor) {
        dashboardBackgroundWeatherView.background = SkyColorUtils.createSkyDrawable(gradient)
        // The first gradient color is shared by the toolbar and the status bar; this requires the
        // gradient to have at least one color.
        val startColor = gradient.colors[0]
        activityDashboardToolBar.setBackgroundColor(startColor)
        // Without this window flag, the statusBarColor assignment has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = startColor
    }

    /**
     * Cancel runs before removeAllListeners, so a previous caller's listener still gets its cancel
     * and end callbacks; after that, only the listener passed here sees the new run. Explicit
     * start and end values make each fade restart from the edge, for example visible = true
     * animates alpha from 0 to 1 over 100 ms, even mid-fade.
     */
    fun animateMoreInfo(visible: Boolean, listener: Animator.AnimatorListener? = null) {

        fadeAnimator.cancel()
        fadeAnimator.removeAllListeners()

        if (visible) {
            fadeAnimator.setFloatValues(0f, 1f)
        } else {
            fadeAnimator.setFloatValues(1f, 0f)
        }

        fadeAnimator.duration = 100L

        listener?.let {
            fadeAnimator.addListener(it)
        }

        fadeAnimator.start()
    }

    // endregion

    companion object {
        @JvmStatic
        val DEFAULT_INDEX = 0
    }
}
