/*
 * Decides whether the attached view shows the add-product view, from string flags stored under
 * "SHOW_ADD_PRODUCT_VIEW_" plus a module or product suffix. Lifecycle calls store a "false"
 * default, then post a read to the handler, which reports to the single attached view.
 */
package app.dashboard.ui

import android.os.Handler
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import app.weather.StationValidator as CurrentStationNotifier
import app.provider.ComponentProvider as StorageManager
import app.sync.ModuleType

/**
 * Tells the current view whether to show the add-product view for a module type.
 */
class ProductAddPresenter(
    val currentStationNotifier: CurrentStationNotifier,
    private val storageManager: StorageManager
) : DashBoardTopCallbacks {

    var currentView: WeatherStationListener? = null
    var currentStation: WeatherStation? = null
    /**
     * Built with no looper argument, so posts run on the looper of the creating thread.
     */
    @JvmField val handler = Handler()
    private val stationListener = PresenterPoster(this)
    private val productKey = "NRS_PRODUCT"
    private val useDefaultStorage = true

    override fun addListener(view: WeatherStationListener) {
        // Detaching the previous view first also clears its pending posts before the new view is
        // set.
        currentView?.let { removeListener(it) }
        currentView = view
    }

    override fun removeListener(view: WeatherStationListener) {
        if (currentView == view) {
            currentView = null
            // Passing null removes every pending callback and message, whichever module posted it.
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onDeviceChanged(moduleType: ModuleType) {
        storageManager.thirdComponent.putDefault("SHOW_ADD_PRODUCT_VIEW_%s".format(moduleType.value), false.toString())

        handler.post {
            showModuleView(moduleType)
        }
    }

    override fun onRefresh() {
        currentStationNotifier.addListener(stationListener)
    }

    override fun onStart() {
        storageManager.thirdComponent.putDefault("SHOW_ADD_PRODUCT_VIEW_%s".format(productKey), false.toString())
        handler.post(StationRefreshTask(this))
    }

    override fun onStop() {
        currentStationNotifier.removeListener(stationListener)
    }

    fun showModuleView(moduleType: ModuleType) {
        val storedValue =
                storageManager.thirdComponent.getString2("SHOW_ADD_PRODUCT_VIEW_%s".format(moduleType.value), "defaultStorageConfiguration")
        // A stored "true" in any case gives true, any other string false, and null falls back to
        // true.
        currentView?.onDeviceStatusChanged(moduleType, storedValue?.toBoolean() ?: true, false)
    }

    fun showDefaultProductView() {
        val storedValue = storageManager.thirdComponent.getString2("SHOW_ADD_PRODUCT_VIEW_%s".format(productKey), "defaultStorageConfiguration")
        // Elvis binds tighter than &&, so this is (stored flag or true) && useDefaultStorage;
        // since useDefaultStorage is true, the stored flag alone decides.
        currentView?.onDeviceStatusChanged(ModuleType.Unknown, storedValue?.toBoolean() ?: true && useDefaultStorage, true)
    }
}
