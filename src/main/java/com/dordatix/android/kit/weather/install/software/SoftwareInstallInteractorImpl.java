/*
 * Drives the software install workflow for the weather kit. start creates a BaseContext and fills
 * its parameter container with injected services, UI handles and the caller's strings. It then
 * chains an introduction, a home loading and validation sub-workflow, a finish workflow and an
 * Exit block, checks the views and the workflow, and starts it. Activity callbacks are passed on
 * to the listeners list, which blocks receive through the onActivityListeners parameter. start
 * must run before goBack, because viewManager is created there.
 */
package com.dordatix.android.kit.weather.install.software;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dordatix.android.kit.weather.install.WeatherInstallerType;
import com.dordatix.android.kit.weather.install.software.home.gethomesdata.GetHomesData;
import com.dordatix.android.kit.weather.install.software.home.selecthome.EnsureValidHomeForDevice;
import com.dordatix.android.kit.weather.install.software.home.status.EnsureHomeStatus;
import com.dordatix.android.kit.weather.install.software.loading.ShowLoading;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherHomesNotifier;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.device.DeviceClient;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.installer.base.visitors.BlockViewCheckVisitor;
import com.dordatix.installer.block.utils.Exit;
import com.dordatix.installer.block.utils.Pass;
import com.dordatix.installer.block.utils.ProvideParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.block.home.GetHomeOfDevice;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.exceptions.BlockException;
import com.dordatix.workflow.exceptions.MissingDependenciesException;
import com.dordatix.workflow.parameters.BlockParameterContainer;

import java.util.ArrayList;

public class SoftwareInstallInteractorImpl implements SoftwareInstallContract.Interactor {

    /**
     * This one list instance is placed in the parameters, so listeners added by blocks are the
     * ones the forwarding loops below reach; replacing the list would cut them off.
     */
    private final ArrayList<OnActivityListener> listeners = new ArrayList<>();
    private final SoftwareInstallWorkflowFactory workflowFactory;
    private final SimpleDispatcher dispatcher;
    private final DefaultNameManager nameManager;
    private final DeviceClient deviceClient;
    private final WeatherKitTracker tracker;
    private WeatherHomesNotifier homesNotifier;
    /**
     * Zero until start runs; start then stores the epoch milliseconds in the parameters.
     */
    private long startTime;

    // region Fields

    private Activity activity;
    private SoftwareInstallContract.View view;

    private BlockViewManager viewManager;
    private BaseContext context;
    private BlockParameterContainer parameters;

    // endregion

    // region To initialize

    SoftwareInstallInteractorImpl(
            GlobalDispatcher dispatcher,
            SoftwareInstallWorkflowFactory workflowFactory,
            DefaultNameManager nameManager,
            DeviceClient deviceClient,
            WeatherKitTracker weatherKitTracker,
            WeatherHomesNotifier weatherHomesNotifier) {
        this.workflowFactory = workflowFactory;
        this.dispatcher = dispatcher;
        this.nameManager = nameManager;
        this.deviceClient = deviceClient;
        this.tracker = weatherKitTracker;
        this.homesNotifier = weatherHomesNotifier;
        this.startTime = 0;
    }

    // endregion

    // region View

    @Override
    public final void attachView(SoftwareInstallContract.View view) {
        this.view = view;
    }

    @Override
    public final void detachView(SoftwareInstallContract.View view) {
        // Clears only when the same view asks, so a late detach from an older view cannot remove a
        // newer one.
        if(this.view == view) {
            this.view = null;
        }
    }

    // endregion

    // region Start

    @Override
    public final void start(AppCompatActivity activity, ViewGroup viewGroup, Toolbar toolbar,
                      String deviceId, String deviceDataEncode, String stationName, String stationTown) {
        this.activity = activity;
        // Taken before the parameters are filled so the startTime parameter carries the real start
        // moment.
        this.startTime = System.currentTimeMillis();

        // Create the context and the view manager

        context = new BaseContext();
        viewManager = new SoftwareInstallViewManager(activity, viewGroup, toolbar);

        // Initialize the parameters

        parameters = context.parameters;
        parameters.setValue(RequestParameters.deviceClientApi, deviceClient);
        // Blocks get the view manager through this parameter; BlockViewCheckVisitor below checks
        // the same instance.
        parameters.setValue(BlockViewManager.blockViewManagerParameter, viewManager);
        parameters.setValue(RequestParameters.globalDispatcher, dispatcher);
        parameters.setValue(InstallerParameters.onActivityListeners, listeners);
        // The caller's deviceId is stored under the currentHomeId key and deviceDataEncode under
        // deviceMacAddress.
        parameters.setValue(RequestParameters.currentHomeId, deviceId);
        parameters.setValue(SharedParameters.deviceMacAddress, deviceDataEncode);
        parameters.setValue(InstallerParameters.activity, this.activity);
        parameters.setValue(InstallerParameters.applicationContext, this.activity.getApplicationContext());
        parameters.setValue(SoftwareInstallParameters.defaultNameManager, nameManager);
        parameters.setValue(SoftwareInstallParameters.startTime, startTime);
        parameters.setValue(SoftwareInstallParameters.weatherKitTracker, tracker);
        parameters.setValue(SoftwareInstallParameters.stationName, stationName);
        parameters.setValue(SoftwareInstallParameters.stationTown, stationTown);
        parameters.setValue(SoftwareInstallParameters.weatherHomesNotifier, homesNotifier);

        // Create the workflow

        Workflow workflow

                // Init the parameters

                = new Workflow().addBlock(new ProvideParameters(parameters)); // Save the parameters

        // Built but not registered anywhere
        Runnable backStackListener = this::onWorkflowFinished;

        // The home sub-workflow carries the LABEL_SELECT_HOME_WEATHER label, and the request-error
        // workflow attached to GetHomesData and EnsureHomeStatus jumps back to it, so a failed
        // request retries from loading homes. GetHomeOfDevice passes straight on for
        // IN_EXISTING_HOME; any other case runs EnsureValidHomeForDevice and then
        // EnsureHomeStatus.
        workflow = workflow

                // Configure the different workflows

                .addBlock(SoftwareInstallWorkflowFactory.createIntroductionWorkflow())
                .addBlock(new Workflow().addLabel("LABEL_SELECT_HOME_WEATHER")
                        .addBlock(new ShowLoading().setTitle("LABEL_INTRODUCTION"))
                        .addBlock(new GetHomesData().setCatchAllHandler(
                                SoftwareInstallWorkflowFactory.createRequestErrorWorkflow()))
                        .addBlock(new GetHomeOfDevice(workflowFactory.homeNotifier)
                                .addBranch(GetHomeOfDevice.Case.IN_EXISTING_HOME, new Pass())
                                .setDefaultBranch(new Workflow()
                                        .addBlock(new EnsureValidHomeForDevice(workflowFactory.homeNotifier,
                                                "LABEL_SELECT_HOME_WEATHER", new ArrayList<>()))
                                        .addBlock(new EnsureHomeStatus().setCatchAllHandler(
                                                SoftwareInstallWorkflowFactory.createRequestErrorWorkflow())))))

                // Get out of the workflow

                .addBlock(SoftwareInstallWorkflowFactory.createFinishWorkflow())
                .addBlock(new Exit(this::onWorkflowExit));

        // Start the workflow
        // Inject view in the view manager and make all required checks

        BlockViewCheckVisitor blockViewCheckVisitor = new BlockViewCheckVisitor(viewManager);
        // Views are checked before the workflow, and if either check throws, start is skipped and
        // the exception is only logged.
        try {
            blockViewCheckVisitor.checkAllViews();
            workflow.check();
            workflow.start(context);
        } catch (BlockException | MissingDependenciesException e) {
            Logger.instance.error(e);
        }
        // Runs after the try block, so the installation-started event is tracked even when the
        // workflow failed to start.
        WeatherKitTracker.trackInstallationStarted(WeatherInstallerType.AllProducts);
    }

    // endregion

    // region Listener

    @Override
    public final void onActivityResume() {
        for (OnActivityListener listener : listeners) {
            listener.onBackPressed();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Each registered listener gets the focus change, in the order it was added.
        for (OnActivityListener listener : listeners) {
            listener.onFocusChanged(hasFocus);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are passed on unfiltered, so each listener has to check requestCode itself.
        for (OnActivityListener listener : listeners) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // endregion

    // region Override

    @Override
    public final void goBack() {
        // Needs start to have run first, because viewManager is null until then.
        viewManager.refresh();
    }

    private void onWorkflowFinished() {
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        WeatherKitTracker.trackInstallationCancelled(WeatherInstallerType.AllProducts, duration);
        if(view != null) {
            view.onFinish();
        }
    }

    /**
     * Called by the Exit block at the end of the chain; the null check covers a view that has
     * already been detached.
     */
    private void onWorkflowExit() {
        if(view != null) {
            view.onExit();
        }
    }

    // endregion
}
