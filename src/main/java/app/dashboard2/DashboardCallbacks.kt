/*
 * Declares the calls the dashboard screen makes into its presenter. attachView gives the presenter
 * a DashboardViewContract, the interface it can use to address the screen, and detachView takes
 * the same type back. showMeasureDetails receives a dashboard.SensorCard under the import alias
 * MeasureDetails.
 */
package app.dashboard2

import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.dordatix.android.kit.weather.models.sensors.Temperature
import com.dordatix.dordatix.dashboard.DashboardActivity
import dashboard.SensorCard as MeasureDetails
import home.menu.MenuEntry
import app.sync.ModuleType

/**
 * What the dashboard screen asks of its presenter: its lifecycle, menu entries, measure sheets, favorites and sharing.
 */
interface DashboardCallbacks {
    /**
     * detachView also names the view, so a presenter can check whether the view that is leaving is
     * the one it holds.
     */
    fun attachView(view: DashboardViewContract)
    fun detachView(view: DashboardViewContract)
    fun onResume(activity: AppCompatActivity)
    fun onStart()
    fun onStop()
    fun logOut(activity: AppCompatActivity)
    /**
     * The menu and measure-sheet calls take a DashboardActivity, while onResume, logOut and
     * refreshDashboard accept any AppCompatActivity.
     */
    fun onMenuEntryClicked(entry: MenuEntry, activity: DashboardActivity)
    fun showMeasureDetails(measureDetails: MeasureDetails, context: DashboardActivity)
    fun showMeasureBottomSheet(temperature: Temperature, dewPoint: Boolean, context: DashboardActivity)
    fun showTemperatureBottomSheet(temperature: Temperature, context: DashboardActivity)
    fun openGraph()
    fun openForecast()
    fun openWeatherMap()
    fun openPollutionHelpArticle()
    fun openMoonPhaseHelpArticle()
    fun openHelpCenterLink(url: String)
    fun openModuleStore(moduleType: ModuleType, shield: Boolean)
    fun removeCurrentStationFromFavorites()
    fun addCurrentStationToFavorites()
    fun shareBitmap(bitmap: Bitmap)
    fun setupMarketingInbox(drawerLayout: DrawerLayout, toolbar: Toolbar)
    fun setToolbar(toolbar: Toolbar)
    fun selectStation(stationId: String)
    fun refreshDashboard(activity: AppCompatActivity)
}
