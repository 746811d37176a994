/*
 * Builds and starts the software-install workflow, and relays the hosting activity's events to it.
 * setupToolbar must run first: it creates the controller and the view provider, binds each
 * block-view type to the fragment class that shows it, and fills the controller's data store with
 * services, the activity and this presenter's listener list. It then assembles the block tree,
 * checks it and starts it. After that, the activity callbacks fan out over the listeners that
 * blocks put in that list. showError and showStep keep the screen that the last block of the
 * workflow closes.
 */
package app.install.software

import com.dordatix.device.DeviceClient as AccountStore
import com.dordatix.android.kit.weather.install.software.DefaultNameManager as Navigator
import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity.Step as InstallScreen
import app.analytics.installer.InstallationEvents
import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.telemetry.ui.BatteriesBlock
import app.telemetry.ui.BatteriesFragment
import app.telemetry.ui.BatteriesView
import app.workflow.SequenceBlock
import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity
import com.dordatix.android.kit.weather.install.software.home.selecthome.SelectHomeBlock
import com.dordatix.installer.android.block.permissions.defaultview.PermissionErrorPresenter
import com.dordatix.installer.request.android.block.home.createhome.defaultview.CreateHomeFragment
import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import com.dordatix.workflow.exceptions.BlockException
import app.shutdown.ExitAndRunTask
import app.shutdown.MultiParameterCommand
import app.shutdown.SimpleExitTask
import createhome.CreateHomeScreen
import app.dispatch.CreatorDispatcher
import app.workflow2.WorkflowController
import app.weather.HomeEventAdapter
import app.home.status.HomeStatusPoller
import app.home.HomeSelectionFlow
import homeselection.HomeSelectionSwitch
import app.install3.SetupKeys
import data.homes.GetHomesDataPresenter
import androidx.appcompat.content.res.AppCompatResources
import installer.block.InstallBlockPresenterImpl
import installer.block.InstallBlockView
import installer.block.InstallPositionOutdoorBlockView
import app.keys.FeatureKeys
import activity.ActivityEventListener
import app.permissions.PermissionBlock
import app.permission2.LocationFragment
import app.ui2.MigrationFragment
import app.ui2.MigrationPresenter
import app.ui2.MigrationView
import app.permission.PermissionRationaleView
import app.permission.PermissionRequestView
import app.installer.permission.InstallerFragment
import app.views.clicks.SoftwareRequestErrorBlock
import app.views.clicks.SoftwareRequestErrorBlockView
import app.views.clicks.SoftwareRequestErrorFragment
import app.retry.RetryView
import app.installer.InstallerInstructionFragment
import app.home4.HomeSelectionView
import request.keys.ServiceKeys
import setup2.SetupStep
import app.installer.softwareloading.SoftwareLoadingBlock
import app.installer.softwareloading.SoftwareLoadingFragment
import app.installer.softwareloading.SoftwareLoadingView
import app.store.KeyValueStore as PortableKeyValueStore
import sync2.SubmitRequestBlock
import blocks.MissingBlockViewsCollector
import app.kit.ui.BlockPresenter

/**
 * Software install presenter.
 * Registers the workflow views, fills the workflow data store, starts the install workflow
 * and forwards activity events to the registered listeners.
 */
class SoftwareInstallPresenter(
        val dispatcher: CreatorDispatcher,
        val softwareInstallToolbar: ApiHolder,
        val activityEventListener: Navigator,
        val featureKeys: AccountStore,
        val installationEvents: InstallationEvents,
        val aHomeEventAdapter: HomeEventAdapter) : SoftwareInstallView {

    /**
     * Lets the view provider's navigation go back.
     */
    override
    public fun showContent() {
        // viewProvider is only set by setupToolbar, so calling this earlier throws a
        // NullPointerException at the !!.
        viewProvider!!.getCurrentBlockView().isReady()
    }

    /**
     * Forwards a window focus change to the listeners.
     */
    override
    public fun setLoading(m: Boolean) {
        // Walks the live list rather than a copy, unlike the permission and resume callbacks.
        for (v in listeners) { v.onWindowFocusChanged(m) }
    }

    /**
     * on permissions result
     */
    override
    public fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Iterates a copy so a listener may unregister itself from inside its own callback.
        for (listener in listeners.toList()) { listener.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    /**
     * Forgets the given screen if it is the current one.
     * @param screen screen
     */
    override
    public fun showStep(screen: SoftwareInstallActivity.Step) {
        // The comparison is by reference, so only the exact stored instance is cleared; any other
        // screen leaves the stored one in place.
        if (this.screen === screen) {
            this.screen = null
        }
    }

    /**
     * Keeps the given screen as the current one.
     * @param screen
     */
    override fun showError(screen: SoftwareInstallActivity.Step) {
        // The stored screen is what the final exit task finishes; clearing it through showStep
        // means the workflow's end closes nothing.
        this.screen = screen
    }

    /**
     * Registers the views, fills the workflow data store and starts the install workflow.
     * @param activity activity
     * @param mainView main view
     * @param toolbar toolbar
     * @param homeId homeId
     */
    override public fun setupToolbar(activity: Activity, mainView: ViewGroup, toolbar: Toolbar, homeId: String?) {
        // The start time is taken in epoch milliseconds before anything else and stored under
        // startTimeKey further down.
        workflowRunTime = System.currentTimeMillis()
        workflowController = WorkflowController()
        val toolbarViews = SoftwareInstallToolbar(activity, mainView, toolbar, AppCompatResources.getDrawable(activity, R.drawable.kw_ic_arrow_back))
        // Each binding maps a view interface that a block asks for to the fragment class that
        // implements it in this activity.
        toolbarViews.bindView(RetryView::class.java, InstallerInstructionFragment::class.java)
        toolbarViews.bindView(HomeSelectionView::class.java, SelectHomeBlock::class.java)
        toolbarViews.bindView(CreateHomeScreen::class.java, CreateHomeFragment::class.java)
        toolbarViews.bindView(SoftwareLoadingView::class.java, SoftwareLoadingFragment::class.java)
        toolbarViews.bindView(MigrationView::class.java, MigrationFragment::class.java)
        toolbarViews.bindView(BatteriesView::class.java, BatteriesFragment::class.java)
        toolbarViews.bindView(InstallBlockView::class.java, InstallPositionOutdoorBlockView::class.java)
        toolbarViews.bindView(MigrationView::class.java, MigrationFragment::class.java)
        toolbarViews.bindView(SoftwareRequestErrorBlockView::class.java, SoftwareRequestErrorFragment::class.java)
        toolbarViews.bindView(PermissionRequestView::class.java, InstallerFragment::class.java)
        toolbarViews.bindView(PermissionRationaleView::class.java, PermissionErrorPresenter::class.java)
        toolbarViews.bindView(PermissionBlock::class.java, LocationFragment::class.java)
        // Published before the data store is filled, because the store and the missing-view check
        // below both read it.
        viewProvider = toolbarViews
        val dataStore = (workflowController!!.dataStore as PortableKeyValueStore)

        dataStore.put(ServiceKeys.deviceClientApiKey, featureKeys)
        dataStore.put(BlockPresenter.viewRegistryKey, viewProvider)
        dataStore.put(ServiceKeys.globalDispatcherKey, dispatcher)
        dataStore.put(FeatureKeys.onActivityListeners, listeners)
        // The station's id: the home selection finds its home by it.
        dataStore.put(SetupKeys.deviceMacAddress, homeId)
        dataStore.put(FeatureKeys.activity, activity)
        dataStore.put(FeatureKeys.applicationContext, activity.applicationContext)
        dataStore.put(InstallKeys.defaultNameKey, activityEventListener)
        dataStore.put(InstallKeys.startTimeKey, workflowRunTime)
        dataStore.put(InstallKeys.weatherKitTrackerKey, installationEvents)
        dataStore.put(InstallKeys.weatherHomesNotifierKey, aHomeEventAdapter)

        val mainBlock = SequenceBlock()
        // The command goes first in the main sequence and gets the same data store the entries
        // above were written to.
        mainBlock.append(MultiParameterCommand(workflowController!!.dataStore))
        val subBlock1 = SequenceBlock()
        // Both error sequences below carry this label as their back target, so going back from an
        // error returns to the top of this sequence and reruns loading and the homes fetch.
        subBlock1.appendNamedBlock("LABEL_SELECT_HOME_WEATHER")
        subBlock1.append(SoftwareLoadingBlock())
        val subBlock2 = GetHomesDataPresenter()
        val equality1SubBlock = SequenceBlock()
        equality1SubBlock.append(SoftwareRequestErrorBlock().apply { backLabel = "LABEL_SELECT_HOME_WEATHER" })
        equality1SubBlock.appendFlaggedBlock("LABEL_SELECT_HOME_WEATHER", false)
        // Any Exception from the homes fetch diverts to the error sequence instead of ending the
        // workflow.
        subBlock2.watch(Exception::class.java, equality1SubBlock)
        subBlock1.append(subBlock2)

        val homeSelectionSwitch = HomeSelectionSwitch(softwareInstallToolbar.api)
        // A station already in an existing home leaves through the exit task; every other case
        // takes the default branch set below.
        homeSelectionSwitch.addBranch(HomeSelectionSwitch.CaseType.IN_EXISTING_HOME, SimpleExitTask())
        val block2 = SequenceBlock()
        val homeSelectionRoot = HomeSelectionFlow(softwareInstallToolbar.api, ArrayList())
        block2.append(homeSelectionRoot)
        val block2_1 = HomeStatusPoller()
        val equalityCondition2SubBlock = SequenceBlock()
        equalityCondition2SubBlock.append(SoftwareRequestErrorBlock().apply { backLabel = "LABEL_SELECT_HOME_WEATHER" })
        equalityCondition2SubBlock.appendFlaggedBlock("LABEL_SELECT_HOME_WEATHER", false)
        // The status poller gets the same kind of error handling as the homes fetch, with the same
        // back label.
        block2_1.watch(Exception::class.java, equalityCondition2SubBlock)
        block2.append(block2_1)

        homeSelectionSwitch.defaultBranch = block2
        // Only defaultBranch is assigned above; this line links block2 back to the switch as its
        // parent.
        block2.parent = homeSelectionSwitch
        subBlock1.append(homeSelectionSwitch)
        // Submission runs after the switch, so it follows either branch that returns normally.
        subBlock1.append(SubmitRequestBlock())
        mainBlock.append(subBlock1)

        val synchronizedExecutionBlock = SequenceBlock()
        synchronizedExecutionBlock.append(MigrationPresenter())
        synchronizedExecutionBlock.append(BatteriesBlock())
        synchronizedExecutionBlock.append(InstallBlockPresenterImpl())
        // Migration, batteries and outdoor positioning run in this order, after the whole
        // home-selection sequence.
        mainBlock.append(synchronizedExecutionBlock)
        // Runs after every block has finished and closes the install screen held while resumed, as
        // the add-product flow's FinishActivityRunnable closes its own.
        mainBlock.append(ExitAndRunTask(Runnable { screen?.activity?.run { setResult(Activity.RESULT_OK); finish() } }))
        // The collector visits every block in the tree, and the check that follows needs the
        // bindings made above.
        val collector = MissingBlockViewsCollector(viewProvider!!)
        mainBlock.accept(collector)

        try {
            collector.checkMissingBlockViews()
            mainBlock.validate()
            // Execution starts only when the missing-view check and validation both pass; a
            // BlockException from any of the three is logged and the workflow stays unstarted.
            mainBlock.startExecution(workflowController!!)
        } catch (e: BlockException) {
            Logger.logException(e)
        }
        // The started event is sent even when the workflow failed to start.
        InstallationEvents.trackStarted(SetupStep.AllProducts)
    }

    /**
     * Forwards onResume to the listeners.
     */
    override public fun resume() {
        // A copy: the GPS check (GpsEnabledCheck) removes itself on resume.
        for (v in listeners.toList()) { v.onResume() }
    }

    /**
     * Null until setupToolbar runs, and replaced each time it runs.
     */
    var workflowController: WorkflowController? = null
    var viewProvider: SoftwareInstallToolbar? = null
    /**
     * The same list object goes into the data store under onActivityListeners, so blocks register
     * here and the activity callbacks reach them.
     */
    val listeners = ArrayList<ActivityEventListener>()
    /**
     * Set by showError and cleared by showStep; the final exit task reads it.
     */
    var screen: InstallScreen? = null
    var workflowRunTime: Long = 0
}
