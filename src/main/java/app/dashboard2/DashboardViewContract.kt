package app.dashboard2

import android.content.Intent
import app.graph.units.UnitSystem
import app.ui4.HomeController
import com.dordatix.android.forecast.model.ForecastDay
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.base.kit.install.KitInstaller
import com.dordatix.base.model.error.FormattedError
import com.dordatix.legals.LegalsConfig
import java.util.Date

/**
 * What the dashboard presenter asks of its screen: show the station, its forecast and errors, and open the other screens.
 */
interface DashboardViewContract {
    fun setLoading(isLoading: Boolean)
    fun setLogoutAtLeave()
    fun showHelpCenter(authManager: HomeController, sectionCode: String)
    fun updateStation(userName: String?, station: WeatherStation)
    fun setSyncedSince(dateString: String?)
    fun applyWeatherBackground(currentSymbol: String, lat: Double, lon: Double, currentTime: Date)
    fun showForecasts(forecasts: List<ForecastDay>, unit: UnitSystem)
    fun showForecastUnavailable()
    fun showWebViewDialog(authManager: HomeController, url: String)
    fun openForecast(stationId: String)
    fun showFullscreenError(error: FormattedError)
    fun showError(error: FormattedError)
    fun openHomeManagement()
    fun openHardwareInstall()
    fun openSoftwareInstall(stationId: String)
    fun openAddProduct()
    fun openWeatherStationInstall(productKits: List<KitInstaller>?)
    fun routeToLogin(routeToLoginIntent: Intent)
    fun requestNotificationPermission()
    fun showAppInfo()
    fun openFeedback()
    fun openMarketingMessage(id: Int)
    fun openWeathermap()
    fun openTorveBex()
    fun openShareChooser(intent: Intent)
    fun startActivityFromIntent(intent: Intent)
    fun openGraph(homeId: String?)
    fun openTutorial()
    fun openLegals(config: LegalsConfig)
    fun refreshDashboard()
    fun launchExternalIntent(intent: Intent)
    /** Routing found the user logged out: the login screen replaces the dashboard. */
    fun closeScreen()
    /** The weathermap opens without an account: leaving the dashboard then logs out. */
    fun prepareWeatherMapWithoutAccount()
    fun openThemeSettings()
    fun openNewProducts()
    /** The news: the marketing messages, which the menu lists. */
    fun openNews()
}
