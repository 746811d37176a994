/*
 * Builds and starts the add-product install workflow for an activity, and forwards activity
 * callbacks to the blocks running in it. setupContainer must run first. It creates the
 * WorkflowController and ToolbarNavigation that the other methods use, maps each block view type
 * to a fragment, and fills the workflow's shared key-value store with clients, trackers and
 * counters. It then chains the steps into one SequenceBlock and starts it. Blocks reach the
 * activity through the listener list stored under FeatureKeys.onActivityListeners, which
 * setBackEnabled, handlePermissionResult and resume walk in order. hideAll finishes the activity
 * of whichever host is held in view.
 */
package app.addproduct

import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import activation.HomeOptionsView
import activation.HomeView
import setup2.SetupStep
import app.analytics.installer.InstallationEvents
import request.keys.ServiceKeys
import app.blocks.views.BlockViewListener
import app.config3.RuntimeConfigVisitor
import app.keys.FeatureKeys
import app.store.KeyValueStore
import app.device.reset.DeviceResetView
import app.device.reset.InstallCheckView
import app.dispatch.CreatorDispatcher
import app.kit.ui.BlockPresenter
import app.hardware.install.InstallFlows
import app.install.InstallView
import app.install.StepModel
import app.install.InstallErrorView
import app.install.remove.ModuleListView
import app.install.remove.ModuleListPresenter as RemoveModuleBuilder
import install.search.SearchModuleBlockView as SearchFragment
import install.search.SearchModuleView as SearchView
import app.install.software.InstallKeys
import com.dordatix.android.kit.weather.install.software.DefaultNameManager as SoftwareSession
import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity.HostView as AddProductView2
import app.installer.InstallerInstructionFragment
import app.installer.block.InstallerBlockPresenter
import app.installer.block.InstallerBlockView
import app.installer.block.ModulesFailedBlockView
import app.installer.countrycode.CountryCodeErrorFragment
import app.installer.countrycode.CountryCodePickerFragment
import app.installer.approach.ApproachModuleFragment
import app.installer.approach.ApproachModuleView
import app.installer.name.ModuleNameFragment
import app.installer.name.ModuleNameStepView
import app.installer.obveza.BluetoothCloseStep
import app.installer.permission.InstallerFragment
import app.installer.touchstation.TouchStationFragment
import app.installer.touchstation.TouchStationView
import app.installer.view.PcInstallerStepView
import installer3.BtSuccessBlock
import installer3.BtSuccessFragment
import installer3.BtSuccessView
import app.installer4.ModuleFailedFragment
import app.installer4.ModuleFailedView
import app.installer3.LinkErrorBlockView as LinkHost
import app.installer3.LinkRouter
import com.dordatix.installer.data.InstallerInfo as LocationInfo
import app.loading.LoadingBlockPresenter
import app.loading.LoadingBlockView
import app.loading.LoadingView2
import app.sync.ModuleType
import app.navigation.ScreenRouter
import app.obveza.install.ModuleScanCommand
import app.permission.PermissionRationaleView
import app.permission.PermissionRequestView
import app.permission2.LocationFragment
import app.reset.ResetKeys
import app.reset.ResetView
import app.retry.RetryView
import app.shutdown.ExitAndRunTask
import app.shutdown.MultiParameterCommand as ModuleListPresenter
import app.task.DeviceSetupView
import app.ui.actions.ProductInstallFragment
import app.ui.clicks2.InsertBatteryFragment
import app.ui.clicks2.InsertBatteryView
import app.ui.handlers.ErrorScreenFragment
import app.ui.handlers.ErrorScreenView
import app.weather.StationValidator
import app.weather.WeatherStationEventAdapter
import app.weather.install.DeviceParamsRequest
import app.workflow.SequenceBlock
import app.workflow2.WorkflowController
import dashboard2.FailedModuleFragment
import dashboard2.FailedModuleView
import ui.countdown.CountdownView
import ui.stations.StationNameLoader
import activity.ActivityEventListener
import blocks.MissingBlockViewsCollector
import bluetooth.PairingCacheStatePresenter
import activationview.PermissionFragment
import data.homes.GetHomesDataPresenter
import com.dordatix.device.DeviceClient as DataSource
import device.embeddedreset.ResetDurationObserver
import device.embeddedreset.ResetDurationView
import app.permissions.PermissionBlock
import androidx.appcompat.content.res.AppCompatResources
import install.BlockView
import install.RemoveModuleStep
import installer.RemoveModuleFailedFragment
import installer.RemoveModuleFailedView
import installer.hardwareintro.HardwareIntroFragment
import installer.hardwareintro.HardwareIntroView
import installer.hardware.HardwareOutroFragment
import installer.hardware.HardwareOutroView
import installer2.InstallerStepView as ErrorBlocks
import installer2.CountryCodePickerView as PickerBlocks
import app.install3.SetupKeys
import obveza.tags.ObvezaLogTags
import blockview.BlockViewPresenter as ScreenPresenter
import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity.HostView as Host
import app.addproduct.FinishActivityRunnable as GraphPresenter
import com.dordatix.android.kit.weather.install.addproduct.modulelist.ModuleListFragment
import com.dordatix.android.kit.weather.install.addproduct.pc_installer.PcInstallerFragment
import com.dordatix.installer.android.block.activation.defaultview.DefaultShowSettingFragment
import com.dordatix.installer.android.block.permissions.defaultview.PermissionErrorPresenter
import com.dordatix.installer.android.block.reset.defaultview.ResetDeviceHomePresenter
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.dordatix.obveza.ObvezaFactory
import com.dordatix.workflow.exceptions.BlockException

/**
 * Most dependencies are only put into the flow's data store in setupContainer, so blocks read them
 * by key. installFlows and blocks instead build parts of the sequence, and
 * weatherKitStationsRegister is asked once for a valid station.
 */
class AddProductPresenter(
    private val dispatcher: CreatorDispatcher,
    private val blocks: BlockFactory,
    private val installFlows: InstallFlows,
    private val session: SoftwareSession,
    private val mgtClient: ObvezaFactory,
    private val deviceClient: DataSource,
    private val installerClient: ScreenRouter,
    private val weatherKitTracker: InstallationEvents,
    private val weatherLegacyApi: DeviceParamsRequest,
    private val weatherStationsNotifier: WeatherStationEventAdapter,
    private val runtimeConfig: RuntimeConfigVisitor,
    private val weatherKitStationsRegister: StationValidator,
) : AddProductView {

  /**
   * lateinit and set only in setupContainer, so showLoading before setup throws
   * UninitializedPropertyAccessException. The same object is also registered in the store as the
   * view registry.
   */
  private lateinit var blockFlow: ToolbarNavigation
  /**
   * Holds the data store shared by the blocks; each setupContainer call creates a new controller,
   * and with it a new store.
   */
  private lateinit var flow: WorkflowController

  /**
   * Wall-clock start of the flow in milliseconds, set once per setupContainer and also stored
   * under InstallKeys.startTimeKey, which AddProductTask requires.
   */
  private var startTime = 0L
  /**
   * The same list instance is put into the data store, so blocks add or remove listeners on it
   * directly and the forwarding methods below see those changes.
   */
  private val onActivityListeners = arrayListOf<ActivityEventListener>()

  /**
   * Host that hideAll finishes; while null, hideAll does nothing.
   */
  var view: AddProductView2? = null

  /**
   * Delegates to whatever block view ToolbarNavigation reports as current.
   */
  override fun showLoading() {
    blockFlow.getCurrentBlockView().isReady()
  }

  /**
   * Forwards the flag to every registered listener as a window-focus change.
   */
  override fun setBackEnabled(backEnabled: Boolean) {
    // A copy: a listener may remove itself when the window regains focus (BluetoothEnableCheck).
    onActivityListeners.toList().forEach { it.onWindowFocusChanged(backEnabled) }
  }

  override fun handlePermissionResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray
  ) {
    // Passes the permission result unchanged to each listener, iterating a copy as setBackEnabled
    // does, so a listener can unregister during the callback.
    onActivityListeners.toList().forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
  }

  /**
   * content and toolbar may be null and are passed to ToolbarNavigation as given.
   */
  override fun setupContainer(
      activity: Activity, content: ViewGroup?, toolbar: Toolbar?
  ) {
    startTime = System.currentTimeMillis()
    // The store of this new controller is filled below before the sequence is built and started.
    flow = WorkflowController()

    /* *******************************
     * Install the Blocks
     */
    blockFlow = ToolbarNavigation(activity, content, toolbar, AppCompatResources.getDrawable(activity, R.drawable.kw_ic_arrow_back))
    // Each bind maps a block's view interface to the fragment class that renders it, and many step
    // interfaces share ProductInstallFragment. Before execution, MissingBlockViewsCollector visits
    // the sequence against these bindings, so a new block type also needs a bind line here.
    blockFlow.apply {
      bind(RetryView::class.java, InstallerInstructionFragment::class.java)
      bind(PcInstallerStepView::class.java, PcInstallerFragment::class.java)
      bind(HardwareIntroView::class.java, HardwareIntroFragment::class.java)
      bind(PermissionRequestView::class.java, InstallerFragment::class.java)
      bind(PermissionRationaleView::class.java, PermissionErrorPresenter::class.java)
      bind(PermissionBlock::class.java, LocationFragment::class.java)
      bind(TouchStationView::class.java, TouchStationFragment::class.java)
      bind(InstallView::class.java, ProductInstallFragment::class.java)
      bind(StepModel::class.java, ProductInstallFragment::class.java)
      bind(InstallErrorView::class.java, ProductInstallFragment::class.java)
      bind(PickerBlocks.Callbacks::class.java, CountryCodePickerFragment::class.java)
      bind(ErrorBlocks.Callbacks::class.java, CountryCodeErrorFragment::class.java)
      bind(BtSuccessView::class.java, BtSuccessFragment::class.java)
      bind(InstallCheckView::class.java, ProductInstallFragment::class.java)
      bind(ResetView::class.java, ResetDeviceHomePresenter::class.java)
      bind(BlockViewListener::class.java, ScreenPresenter::class.java)
      bind(DeviceResetView::class.java, ProductInstallFragment::class.java)
      bind(ResetDurationView::class.java, ProductInstallFragment::class.java)
      bind(ResetDurationObserver::class.java, ProductInstallFragment::class.java)
      bind(DeviceSetupView::class.java, ProductInstallFragment::class.java)
      bind(LoadingView2::class.java, LoadingBlockView::class.java)
      bind(InstallerBlockView::class.java, ModulesFailedBlockView::class.java)
      bind(ModuleListView::class.java, ModuleListFragment::class.java)
      bind(InsertBatteryView::class.java, InsertBatteryFragment::class.java)
      bind(BlockView::class.java, RemoveModuleStep::class.java)
      bind(ApproachModuleView::class.java, ApproachModuleFragment::class.java)
      bind(SearchView::class.java, SearchFragment::class.java)
      bind(ModuleNameStepView::class.java, ModuleNameFragment::class.java)
      bind(FailedModuleView::class.java, FailedModuleFragment::class.java)
      bind(ModuleFailedView::class.java, ModuleFailedFragment::class.java)
      bind(RemoveModuleFailedView::class.java, RemoveModuleFailedFragment::class.java)
      bind(CountdownView::class.java, ProductInstallFragment::class.java)
      bind(LinkRouter::class.java, LinkHost::class.java)
      bind(ErrorScreenView::class.java, ErrorScreenFragment::class.java)
      bind(HardwareOutroView::class.java, HardwareOutroFragment::class.java)
      bind(HomeView::class.java, PermissionFragment::class.java)
      bind(HomeOptionsView::class.java, DefaultShowSettingFragment::class.java)
    }

    /* *******************************
     * Set up the dataStore
     */
    (flow.dataStore as KeyValueStore).apply {
      // Registers the navigation itself, so block presenters can reach the fragment bindings
      // through BlockPresenter.viewRegistryKey.
      put(BlockPresenter.viewRegistryKey, blockFlow)

      put(ServiceKeys.globalDispatcherKey, dispatcher)
      put(ServiceKeys.mgtClientApiKey, installerClient)
      // The live list, not a copy, so listeners that blocks register here receive the callbacks
      // this presenter forwards.
      put(FeatureKeys.onActivityListeners, onActivityListeners)
      put(FeatureKeys.activity, activity)
      put(FeatureKeys.applicationContext, activity.applicationContext)

      put(InstallKeys.defaultNameKey, session)
      put(InstallKeys.startTimeKey, startTime)
      put(InstallKeys.weatherKitTrackerKey, weatherKitTracker)
      // The counters start at 0 installed modules and an empty type list. AddProductTask in
      // BlockFactory requires and updates both keys each time a module is added.
      put(InstallKeys.quantityOfModulesInstalledKey, 0)
      put(InstallKeys.installedModuleTypesKey, arrayListOf<ModuleType>())
      put(PairingCacheStatePresenter.KEY_CACHE_NEEDED, true)
      put(InstallKeys.weatherLegacyApiKey, weatherLegacyApi)
      put(InstallKeys.weatherStationsNotifierKey, weatherStationsNotifier)
      put(FeatureKeys.runtimeConfig, runtimeConfig)
      put(ResetKeys.RESET_IMAGE, R.drawable.add_netatmouliweather_station)

      // The module type and firmware keys are set only when a valid station is returned; otherwise
      // both stay unset. A null firmwareRevision is stored as 0L.
      weatherKitStationsRegister.getValidStation()?.also { station ->
        put(FeatureKeys.deviceModuleType, ModuleType.WeatherStation)
        put(SetupKeys.obvezaDeviceFirmwareVersion, station.firmwareRevision ?: 0L)
      }

      // The installer info always describes a weather-station module install, whatever module the
      // user picks later.
      put(SetupKeys.installerInfo, LocationInfo.Builder().apply {
        productType = ModuleType.WeatherStation.typeName
        installType = LocationInfo.InstallType.MODULE_INSTALL
      }.build())
      put(ServiceKeys.deviceClientApiKey, deviceClient)
      put(ObvezaLogTags.obvezaManagerTag, mgtClient)
      put(SetupKeys.deviceGivenName, "Example")
    }

    /* *******************************
     * Link the Blocks
     */
    val finishFlow: () -> Unit = { hideAll() }

    // Create the workflow sequence
    SequenceBlock().apply {
      // The first step receives the store directly, which is why the store is filled before the
      // sequence is built.
      append(ModuleListPresenter(flow.dataStore))

      // introductionFlow and touchStationIntroFlow are called on the InstallFlows type, while the
      // pairing and setup flows come from the injected instance.
      append(InstallFlows.introductionFlow(finishFlow))
      append(InstallFlows.touchStationIntroFlow(finishFlow))
      append(installFlows.bluetoothPairingFlow())
      append(SequenceBlock().apply {
        append(BtSuccessBlock())
      })
      append(installFlows.setupFlow(finishFlow, true))
      // LABEL_ADD_PRODUCT_INTRO is the point that every retry, removal and install branch in both
      // files jumps back to by name. Renaming it means changing every one of those strings.
      append(SequenceBlock().apply {
        appendNamedBlock("LABEL_ADD_PRODUCT_INTRO")
        // Handler for ObvezaModuleInstallException, paired with the appendCheck at the end of this
        // sequence. It shows the installer block and then goes back to the intro label.
        appendWatch(ObvezaModuleInstallException::class.java, SequenceBlock().apply {
          append(InstallerBlockPresenter())
          appendFlaggedBlock("LABEL_ADD_PRODUCT_INTRO", false)
        })
        // These four steps rerun on each jump back to the intro label, so the loading, scan and
        // data loads repeat after every removal or install.
        append(LoadingBlockPresenter())
        append(ModuleScanCommand())
        append(GetHomesDataPresenter())
        append(StationNameLoader())
        appendCheck(ObvezaModuleInstallException::class.java)
      })
      append(SequenceBlock().apply {
        // The removal and install choices use the same type numbers: 1 indoor or additional, 0
        // outdoor, 2 renmeren, 3 cyvilor. Every choice except EXIT ends by going back to the
        // intro label.
        append(RemoveModuleBuilder().apply {
          // Removal steps come from the companion BlockFactory.createBlock and need no instance
          // state. Each branch gets the jump back to the intro appended after its own steps.
          addStep(RemoveModuleBuilder.Selection.SELECTED_INDOOR_TO_REMOVE,
              BlockFactory.createBlock(1).also { it.appendFlaggedBlock("LABEL_ADD_PRODUCT_INTRO", false) })
          addStep(RemoveModuleBuilder.Selection.SELECTED_OUTDOOR_TO_REMOVE,
              BlockFactory.createBlock(0).also { it.appendFlaggedBlock("LABEL_ADD_PRODUCT_INTRO", false) })
          addStep(RemoveModuleBuilder.Selection.SELECTED_RENMEREN_TO_REMOVE,
              BlockFactory.createBlock(2).also { it.appendFlaggedBlock("LABEL_ADD_PRODUCT_INTRO", false) })
          addStep(RemoveModuleBuilder.Selection.SELECTED_CYVILOR_TO_REMOVE,
              BlockFactory.createBlock(3).also { it.appendFlaggedBlock("LABEL_ADD_PRODUCT_INTRO", false) })

          // createModuleBlock reads blocks.resources while it builds the sequence, so resources
          // must already be set when setupContainer runs, or the build throws
          // UninitializedPropertyAccessException.
          addStep(RemoveModuleBuilder.Selection.INSTALL_ADDITIONAL_MODULE,
              blocks.createModuleBlock(1).also { it.appendFlaggedBlock("LABEL_ADD_PRODUCT_INTRO", false) })
          addStep(RemoveModuleBuilder.Selection.INSTALL_OUTDOOR_MODULE,
              blocks.createModuleBlock(0).also { it.appendFlaggedBlock("LABEL_ADD_PRODUCT_INTRO", false) })
          addStep(RemoveModuleBuilder.Selection.INSTALL_RENMEREN,
              blocks.createModuleBlock(2).also { it.appendFlaggedBlock("LABEL_ADD_PRODUCT_INTRO", false) })
          addStep(RemoveModuleBuilder.Selection.INSTALL_CYVILOR,
              blocks.createModuleBlock(3).also { it.appendFlaggedBlock("LABEL_ADD_PRODUCT_INTRO", false) })

          // This is the only choice with no jump back to the intro label, so it is the path by
          // which the outer sequence reaches ExitAndRunTask.
          addStep(RemoveModuleBuilder.Selection.EXIT, SequenceBlock().apply {
            append(BluetoothCloseStep())
            appendCheck(ObvezaModuleInstallException::class.java)
          })
        })
      })
      // The last step of the outer sequence; the runnable it holds is built with this presenter.
      append(ExitAndRunTask(
          GraphPresenter(this@AddProductPresenter)))
    }.also {
      // The checker visits every block through accept, and then checkMissingBlockViews, validate
      // and startExecution run in that order. A BlockException from any of them is only logged;
      // nothing here finishes the activity. The start is tracked after the try either way, even
      // when the checks failed.
      val checker = MissingBlockViewsCollector(blockFlow)
      it.accept(checker)
      try {
        checker.checkMissingBlockViews()
        it.validate()
        it.startExecution(flow)
      } catch (e: BlockException) {
        Logger.log(e)
      }
    }

    // Track the beginning
    InstallationEvents.trackStarted(SetupStep.AddProduct)
  }

  /**
   * Clears view only when the given host is the one currently held; any other host leaves it
   * unchanged.
   */
  override fun showStep(host: Host) {
    view = if (view == host) null else view
  }

  /**
   * Stores this host as the one hideAll will finish.
   */
  override fun hideStep(host: Host) {
    view = host
  }

  /**
   * Finishes the activity of the held host; does nothing when no host is stored.
   */
  override fun hideAll() {
    view?.let { (it as Host).activity.finish() }
  }

  /**
   * Notifies the listeners in order, iterating the live list.
   */
  override fun resume() = onActivityListeners.forEach { it.onResume() }
}
