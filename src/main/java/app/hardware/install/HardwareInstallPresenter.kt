/*
 * Runs the weather-station hardware installation as a block pipeline. setupToolbar creates the
 * workflow controller and view registry, fills the controller's key-value store with the services,
 * context and installer info that blocks look up by key, then builds, checks and starts the
 * pipeline. Activity events (window focus, permission results, resume) are fanned out to the
 * listeners list, which blocks reach through that store. hardwareCallback is set by showFinalStep
 * and cleared by showStep; showError, onInstallFinished and StationRefreshTask cast it to a
 * non-null type, so it must be set before they run. setupToolbar must run before anything touches
 * dataStore or viewRegistry, since both are lateinit.
 */
package app.hardware.install

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.weather.HomeEventAdapter
import app.weather.WeatherStationEventAdapter
import app.analytics.installer.InstallationEvents
import app.workflow.SequenceBlock
import bluetooth.PairingCacheStatePresenter
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity.LifecycleCallback as HardwareInstallCallback
import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity
import com.dordatix.android.kit.weather.models.WeatherHome
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.dordatix.obveza.ObvezaFactory
import com.dordatix.workflow.exceptions.BlockException
import app.shutdown.ExitAndRunTask
import app.shutdown.MultiParameterCommand
import app.config3.RuntimeConfigVisitor
import app.di.DialogReasons
import discovery.WacSetupFlow as ApiClient
import app.dispatch.CreatorDispatcher
import app.keys.FeatureKeys
import firmware.FirmwareChecker
import com.dordatix.device.DeviceClient as HomeRepository
import com.dordatix.installer.data.InstallerInfo
import app.install.software.InstallKeys
import app.kit.ui.BlockPresenter
import activity.ActivityEventListener
import app.navigation.ScreenRouter
import installer.hardware.HardwareOutroBlock
import app.weather.install.DeviceParamsRequest
import request.keys.ServiceKeys
import app.reset.ResetKeys
import setup2.SetupBlock
import setup2.SetupStep
import app.install3.SetupKeys
import app.store.KeyValueStore
import app.sync.ModuleType
import obveza.tags.ObvezaLogTags
import tasks.DeferredRunnable
import blocks.MissingBlockViewsCollector
import wac.WacConstants
import wifi.WifiConnectivity
import app.workflow2.WorkflowController

/**
 * Most constructor collaborators are only handed to blocks through the store; stationLoader builds
 * the branch flows, navigator is used on cancel, and homeStore and stationStore are read by
 * showError.
 */
class HardwareInstallPresenter    (
    val session: CreatorDispatcher,
    val stationLoader: InstallFlows,
    val obveza: ObvezaFactory,
    val navigator: DialogReasons,
    val homeRepository: HomeRepository,
    val settingsSource: ScreenRouter,
    val userProvider: DeviceParamsRequest,
    val analytics: InstallationEvents,
    val homeStore: HomeEventAdapter,
    val stationStore: WeatherStationEventAdapter,
    val apiClient: ApiClient,
    val preferences: RuntimeConfigVisitor
) : HardwareInstallView {

    /**
     * Only asks the current block view for isReady and drops the answer; before setupToolbar,
     * accessing the lateinit viewRegistry throws.
     */
    override fun showLoading() {
        viewRegistry.getCurrentBlockView().isReady()
    }

    /**
     * Passes the flag to each listener as its window-focus state; with an empty list it does
     * nothing.
     */
    override fun setLoading(loading: Boolean) =
        // A copy: a listener may remove itself when the window regains focus (BluetoothEnableCheck).
        listeners.toList().forEach {
            it.onWindowFocusChanged(loading)
        }

    /**
     * Every listener receives the same request code and arrays, with no filtering by request code.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String?>, grantResults: IntArray
    ) = listeners.toList().forEach {
        it.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    override fun setupToolbar(activity: Activity, rootView: ViewGroup?, toolbar: Toolbar) {
        // Start time in milliseconds; durations are whole seconds by integer division, e.g. start
        // 10_000 and end 95_900 give 85.
        this.startTime = System.currentTimeMillis()
        this.dataStore = WorkflowController()
        this.viewRegistry = InstallViewRegistry(activity, rootView, toolbar)
        (this.dataStore.dataStore as KeyValueStore).run {
            put(ServiceKeys.deviceClientApiKey, homeRepository)
            put(ServiceKeys.mgtClientApiKey, settingsSource)
            put(BlockPresenter.viewRegistryKey, viewRegistry)
            put(ServiceKeys.globalDispatcherKey, session)
            // Blocks register for activity events through this entry, and the fan-out methods
            // iterate the presenter's listeners field.
            put(FeatureKeys.onActivityListeners, listeners)
            put(ObvezaLogTags.obvezaManagerTag, obveza)
            put(FeatureKeys.activity, activity)
            put(FeatureKeys.applicationContext, activity.getApplicationContext())
            put(InstallKeys.weatherLegacyApiKey, userProvider)
            put(InstallKeys.weatherKitTrackerKey, analytics)
            put(InstallKeys.startTimeKey, startTime)
            put(PairingCacheStatePresenter.KEY_CACHE_NEEDED, true)
            put(InstallKeys.weatherStationsNotifierKey, stationStore)
            put(WacConstants.accessoryTag, SetupBlock())
            put(WacConstants.managerTag, apiClient)
            put(SetupKeys.wifiManagerCompat, WifiConnectivity(activity))
            put(FeatureKeys.runtimeConfig, preferences)
            put(ResetKeys.RESET_IMAGE, R.drawable.weather_reset_with_passthrough)
            put(SetupKeys.installerInfo, InstallerInfo.Builder().run {
                productType = ModuleType.WeatherStation.typeName;
                installType = InstallerInfo.InstallType.NORMAL;
                build()
            })
        }
        // Pipeline order: store command, introduction, firmware-dependent branch, outro, then the
        // exit task.
        SequenceBlock().also { pipeline ->
            pipeline.append(MultiParameterCommand(dataStore.dataStore))
            pipeline.append(InstallFlows.introductionFlow(DeferredRunnable(this, 1)))
            // Which of the two branches runs is decided inside FirmwareChecker.
            with(FirmwareChecker()) {
                // True branch: touch-station intro, Bluetooth pairing, recovery, setup,
                // configuration check and install.
                addBranch(true, SequenceBlock().apply {
                    append(InstallFlows.touchStationIntroFlow(DeferredRunnable(this@HardwareInstallPresenter, 1)))
                    append(stationLoader.bluetoothPairingFlow())
                    append(stationLoader.obvezaRecoveryFlow())
                    append(stationLoader.setupFlow(DeferredRunnable(this@HardwareInstallPresenter, 1), false))
                    append(stationLoader.configurationCheckFlow())
                    append(stationLoader.installFlow())
                })
                // False branch: Bluetooth permission, WAC flow and WAC pairing, then setup and
                // install, with no recovery or configuration check.
                addBranch(false, SequenceBlock().apply {
                    append(InstallFlows.bluetoothPermissionFlow(DeferredRunnable(this@HardwareInstallPresenter, 1)))
                    append(InstallFlows.wacFlow())
                    append(stationLoader.wacPairingFlow())
                    append(stationLoader.setupFlow(DeferredRunnable(this@HardwareInstallPresenter, 1), false))
                    append(stationLoader.installFlow())
                })
                pipeline.append(this)
            }
            pipeline.append(SequenceBlock().also { it.append(HardwareOutroBlock()) })
            // Last step: StationRefreshTask kind 0 records completion and, if hardwareCallback is
            // set, closes the activity with RESULT_OK.
            pipeline.append(ExitAndRunTask(StationRefreshTask(this@HardwareInstallPresenter, 0)))
            // The visitor is given the view registry and walks the whole pipeline before the check
            // below.
            val blockVisitor = MissingBlockViewsCollector(viewRegistry)
            pipeline.accept(blockVisitor)
            // A BlockException is only logged. If the view check or validation throws,
            // startExecution is skipped, yet the started event below is still tracked.
            try {
                blockVisitor.checkMissingBlockViews()
                pipeline.validate()
                pipeline.startExecution(dataStore)
            } catch (e: BlockException) {
                Logger.error(e)
            }
        }
        InstallationEvents.trackStarted(SetupStep.Station)
    }

    /**
     * Clears the callback only when the same instance is passed (identity, not equality); any
     * other callback leaves it set.
     */
    override fun showStep(activityListener: HardwareInstallActivity.LifecycleCallback) {
        if (hardwareCallback === activityListener)
            hardwareCallback = null
    }

    /**
     * Chooses the next screen. A null or unknown station id relaunches the app's launch intent,
     * and so does a station whose home has coordinates. A known station whose home is missing or
     * has no coordinates opens SoftwareInstallActivity with station_id. Example: id "s1" is found
     * but its home has no coordinates, so the software install starts.
     */
    override fun showError(stationId: String?) {
        val station = stationId?.let { stationStore.getValue(it) } as WeatherStation?
        if (station != null) {
            val home = homeStore.getValue(station.homeId()) as WeatherHome?
            if (home != null && home.coordinates != null)
                (hardwareCallback as HardwareInstallActivity.LifecycleCallback).activity.run {
                    startActivity(packageManager.getLaunchIntentForPackage(packageName))
                }
            else
                (hardwareCallback as HardwareInstallActivity.LifecycleCallback).activity.run {
                    startActivity(Intent(this, SoftwareInstallActivity::class.java).apply {
                        putExtra("station_id", stationId)
                    })
                }
        } else
            (hardwareCallback as HardwareInstallActivity.LifecycleCallback).activity.run {
                startActivity(packageManager.getLaunchIntentForPackage(packageName))
            }
    }

    /**
     * Stores the callback that showError, onInstallFinished and finishInstall dereference.
     */
    override fun showFinalStep(activityListener: HardwareInstallActivity.LifecycleCallback) {
        hardwareCallback = activityListener
    }

    /**
     * On cancel, tracks the elapsed seconds and calls navigator.show. In both cases it finishes
     * the activity held by hardwareCallback, which must be set.
     */
    override fun onInstallFinished(activity: HardwareInstallActivity, canceled: Boolean) {
        val durationS = (System.currentTimeMillis() - startTime) / 1000
        if (canceled) {
            InstallationEvents.trackCancelled(SetupStep.Station, durationS)
            navigator.show(null, null, false)
        }
        (hardwareCallback as HardwareInstallActivity.LifecycleCallback).activity.finish()
    }

    // A copy: a listener may remove itself on resume (GpsEnabledCheck, WriteSettingsBlock).
    override fun resume() = listeners.toList().forEach {
        it.onResume()
    }

    /**
     * Set in setupToolbar; StationRefreshTask reads the device MAC address from its store.
     */
    lateinit var dataStore: WorkflowController

    lateinit var viewRegistry: InstallViewRegistry

    /**
     * Shared with blocks through the store; the fan-out methods iterate a copy.
     */
    val listeners: ArrayList<ActivityEventListener> = arrayListOf()

    var hardwareCallback: HardwareInstallCallback? = null

    /**
     * Milliseconds since epoch; stays 0 until setupToolbar runs.
     */
    var startTime: Long = 0


}
