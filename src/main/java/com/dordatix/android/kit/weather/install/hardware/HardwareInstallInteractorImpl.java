/*
 * Runs the weather station hardware installation as a block workflow. start records startTime,
 * creates a BaseContext and fills its parameter container with the injected services, the
 * activity, a view manager, the shared listener list and fixed settings. It then builds one
 * workflow of introduction, touch station, pairing, Bluetooth success, configuration, Wi-Fi,
 * registration and an Exit block. The workflow starts only when no dependency problem and no
 * missing block view is found. The activity forwards its callbacks through the listener list and
 * attaches the view that gets success, error and finished calls.
 */
package com.dordatix.android.kit.weather.install.hardware;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dordatix.android.kit.weather.R;
import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.install.TrackInstallationStep;
import com.dordatix.android.kit.weather.install.WeatherInstallerType;
import com.dordatix.android.kit.weather.install.hardware._3_bluetoothpairing.IsCacheNeededForPairing;
import com.dordatix.android.kit.weather.install.hardware._4_bluetoothsuccess.BluetoothSuccess;
import com.dordatix.android.kit.weather.install.hardware._6_installsuccess.InstallSuccess;
import com.dordatix.android.kit.weather.install.hardware.associatemodules.AssociateModules;
import com.dordatix.android.kit.weather.install.hardware.error.DefaultErrorScreen;
import com.dordatix.android.kit.weather.install.hardware.islegacyapi.IsLegacyApi;
import com.dordatix.android.kit.weather.install.hardware.stationname.EnterStationName;
import com.dordatix.android.kit.weather.install.hardware.stationname.StationNameNeeded;
import com.dordatix.android.kit.weather.install.hardware.updateplace.UpdatePlaceLegacy;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallParameters;
import com.dordatix.android.kit.weather.tracking.WeatherKitTracker;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.device.DeviceClient;
import com.dordatix.installer.android.block.location.FinishLocationTracker;
import com.dordatix.installer.android.listener.OnActivityListener;
import com.dordatix.installer.android.parameters.InstallerParameters;
import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.base.ui.BlockViewManager;
import com.dordatix.installer.base.visitors.BlockViewCheckVisitor;
import com.dordatix.installer.block.utils.Exit;
import com.dordatix.installer.block.utils.Pass;
import com.dordatix.installer.block.utils.ProvideParameters;
import com.dordatix.installer.obveza.android.block.ObvezaBtClose;
import com.dordatix.installer.obveza.android.block.ObvezaCheckNetwork;
import com.dordatix.installer.obveza.android.block.connect.ObvezaStartDhcp;
import com.dordatix.installer.obveza.android.block.connect.ObvezaWifiJoin;
import com.dordatix.installer.obveza.android.block.ieget.ObvezaGetModules;
import com.dordatix.installer.obveza.android.block.ieget.ObvezaGetNetwork;
import com.dordatix.installer.obveza.android.block.search.ObvezaWifiInit;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.block.associate.AssociateDevice;
import com.dordatix.installer.request.android.interruption.exception.InstallerRequestException;
import com.dordatix.installer.request.android.interruption.exception.ProductInstallException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.obveza.ObvezaManager;
import com.dordatix.netflux.dispatchers.SimpleDispatcher;
import com.google.common.collect.ImmutableList;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.exceptions.BlockException;
import com.dordatix.workflow.exceptions.MissingDependenciesException;
import com.dordatix.workflow.exceptions.MissingParameterException;
import com.dordatix.workflow.labels.GoToBlock;
import com.dordatix.workflow.parameters.BlockParameterContainer;
import com.dordatix.workflow.visitor.DependenciesBlockVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds one installation run at a time, because each start call replaces the context, parameters
 * and view manager left by the previous run.
 */
public class HardwareInstallInteractorImpl implements HardwareInstallContract.Interactor {

    /**
     * Given to the blocks through the parameters, next to selectLegacyApi, which is always set to
     * true.
     */
    private WeatherLegacyApi legacyApi;

    private final HardwareInstallWorkflowFactory workflowFactory;

    private final DeviceClient deviceClient;

    /**
     * Always a one-element immutable list that holds the injected kit, so blocks reading
     * ObvezaParameters.obvezaKits receive a collection.
     */
    private final Collection<ObvezaKit> obvezaKits;

    private final LogOutManager logOutManager;

    private final ObvezaManager obvezaManager;

    private final SimpleDispatcher dispatcher;

    /**
     * Alias of context.parameters that start assigns, and null until then.
     */
    private BlockParameterContainer parameters;

    /**
     * Created by each start call from the activity, root view group and toolbar, and stop
     * refreshes it, so stop requires start to have run.
     */
    private BlockViewManager viewManager;

    /**
     * Receives success, error and finished calls and is null while detached. The Exit block and
     * the tracking task check for null before they use it.
     */
    HardwareInstallContract.View view;

    /**
     * Context of the current run, from which the Exit block reads the stored MAC address.
     */
    BaseContext context;

    /**
     * One list for the life of this object: start clears it and puts it in the parameters, and the
     * three activity callbacks loop over whatever it holds at call time.
     */
    private final ArrayList<OnActivityListener> listeners;

    /**
     * Wall-clock milliseconds at the last start call, or 0 before any. Every duration sent to the
     * tracker is whole seconds since this value, so a start at 10,000 and a cancel at 95,500 gives
     * 85.
     */
    long startTime;

    final WeatherKitTracker tracker;

    HardwareInstallInteractorImpl(GlobalDispatcher globalDispatcher,
                                  HardwareInstallWorkflowFactory workflowFactory,
                                  ObvezaManager obvezaManager,
                                  LogOutManager logOutManager,
                                  DeviceClient deviceClient,
                                  ObvezaKit obvezaKit,
                                  WeatherLegacyApi legacyApi,
                                  WeatherKitTracker tracker) {
        dispatcher = globalDispatcher;
        listeners = new ArrayList<>();
        this.workflowFactory = workflowFactory;
        this.obvezaManager = obvezaManager;
        this.logOutManager = logOutManager;
        this.deviceClient = deviceClient;
        // ImmutableList.of rejects null, so a null kit makes construction throw.
        this.obvezaKits =  ImmutableList.of(obvezaKit);
        this.legacyApi = legacyApi;
        this.tracker = tracker;
        this.startTime = 0;
    }

    @Override
    public final void attachView(HardwareInstallContract.View view) {
        this.view = view;
    }

    /**
     * Clears the view only when the caller detaches the view that is attached now, so a late
     * detach from an older view leaves a newer attachment in place.
     */
    @Override
    public final void detachView(HardwareInstallContract.View view) {
        if (this.view == view) {
            this.view = null;
        }
    }

    @Override
    public final void start(AppCompatActivity activity, ViewGroup rootViewGroup, Toolbar toolbar) {
        // Recorded first, so every duration tracked for this run, including the one in
        // createTrackingTask, counts from this moment.
        startTime = System.currentTimeMillis();

        // Each call gets a fresh context, so no parameter from an earlier run carries over.
        context = new BaseContext();
        viewManager = new HardwareViewManager(activity, rootViewGroup, toolbar);
        parameters = context.parameters;

        parameters.setValue(RequestParameters.deviceClientApi, deviceClient);

        parameters.setValue(BlockViewManager.blockViewManagerParameter, viewManager);
        parameters.setValue(RequestParameters.globalDispatcher, dispatcher);
        // Cleared before the new run receives it, so listeners left from an earlier run get no
        // more activity callbacks.
        listeners.clear();
        parameters.setValue(InstallerParameters.onActivityListeners, listeners);
        parameters.setValue(ObvezaParameters.obvezaManager, obvezaManager);


        parameters.setValue(SharedParameters.deviceGivenName, "Examplecorp");
        parameters.setValue(InstallerParameters.activity, activity);
        parameters.setValue(InstallerParameters.applicationContext, activity.getApplicationContext());
        parameters.setValue(SharedParameters.productIdentifierRegex, "Examplecorp");

        parameters.setValue(ObvezaParameters.obvezaKits, obvezaKits);

        // Set to true on every run, with the legacy API instance stored next to it.
        parameters.setValue(IsLegacyApi.selectLegacyApi, true);
        parameters.setValue(IsLegacyApi.weatherLegacyApi, legacyApi);

        parameters.setValue(SoftwareInstallParameters.weatherKitTracker, tracker);
        // Shares this run's startTime with the blocks through the parameters.
        parameters.setValue(SoftwareInstallParameters.startTime, startTime);

        parameters.setValue(IsCacheNeededForPairing.cacheNeededParameter, true);

        // Wi-Fi step. When a network configuration exists, join and DHCP results of any kind pass
        // on, so ObvezaCheckNetwork decides. Only OK or REQUIRE_SET_HTTP_FLAG keeps the existing
        // configuration. Any other result, or no configuration at all, runs the full Wi-Fi
        // workflow.
        Workflow wifiWorkflow = new Workflow()
                .addBlock(new ObvezaWifiInit())
                .addBlock(new ObvezaGetNetwork()
                        .addCase(ObvezaGetNetwork.Case.HAS_CONFIGURATION, new Workflow()
                                .addBlock(new ObvezaWifiJoin()
                                        .addBranch(ObvezaWifiJoin.Case.OK, new Pass())
                                        .setDefaultBranch(new Pass())
                                ).addBlock(new ObvezaStartDhcp()
                                        .addBranch(ObvezaStartDhcp.Case.SUCCESS, new Pass())
                                        .setDefaultBranch(new Pass())
                                ).addBlock(new ObvezaCheckNetwork()
                                        .addCase(ObvezaCheckNetwork.Case.OK, workflowFactory.keepNetworkConfigWorkflow())
                                        .addCase(ObvezaCheckNetwork.Case.REQUIRE_SET_HTTP_FLAG, workflowFactory.keepNetworkConfigWorkflow())
                                        .setDefaultBlock(workflowFactory.wifiWorkflow())
                                )
                        )
                        .addCase(ObvezaGetNetwork.Case.NO_CONFIGURATION, workflowFactory.wifiWorkflow())
                );

        //noinspection unchecked
        Workflow addStationWorkflow = new Workflow()
                .addBlock(new ProvideParameters(parameters))
                .addBlock(HardwareInstallWorkflowFactory.introductionWorkflow(createTrackingTask()))
                .addBlock(HardwareInstallWorkflowFactory.touchStationWorkflow(createTrackingTask()))
                .addBlock(workflowFactory.pairingWorkflow())
                .addBlock(new Workflow()
                        .addWatch(ObvezaInstallException.class,
                                new Workflow()
                                        .addBlock(workflowFactory.errorFactory.deviceDisconnected())
                                        .addBlock(new GoToBlock("LABEL_TOUCH_STATION", true))
                        )
                        .addBlock(new BluetoothSuccess())
                        .addUnWatch(ObvezaInstallException.class)
                )
                .addBlock(workflowFactory.configurationWorkflow())
                .addBlock(wifiWorkflow)
                // REGISTER
                .addBlock(new Workflow()
                                .addBlock(new TrackInstallationStep("assignation"))
                                .addBlock(new AssociateDevice())
                                .addBlock(new FinishLocationTracker())
                                .addBlock(new IsLegacyApi()
                                                .setTrueBranch(new UpdatePlaceLegacy())
                                                .setFalseBranch(new Pass())
                                )
                                .addBlock(new InstallSuccess())
                                .addLabel("LABEL_INSTALL_SUCCESS")
                                .addWatch(ObvezaModuleInstallException.class,
                                        new Workflow()
                                                .addBlock(workflowFactory.errorFactory.deviceDisconnected())
                                                .addGoTo("LABEL_INSTALL_SUCCESS", true)
                                )
                                .addBlock(new ObvezaGetModules())
                                .addUnWatch(ObvezaModuleInstallException.class)
                                .addUnWatch(InstallerRequestException.class)
                                .addWatch(InstallerRequestException.class, new Workflow()
                                        .addBlock(new Workflow()
                                                .addBlock(new DefaultErrorScreen(workflowFactory.errorFactory.context
                                                        .getString(R.string.KW__CONNECTION_ISSUE_SERVER_NOT_REACHABLE))
                                                        .setBackLabel("LABEL_TOUCH_STATION"))
                                        )
                                        .addGoTo("LABEL_INSTALL_SUCCESS", true)
                                )
                                .addWatch(MissingParameterException.class, new Workflow()
                                        .addBlock(workflowFactory.errorFactory.missingParameterError("LABEL_TOUCH_STATION"))
                                        .addGoTo("LABEL_INSTALL_SUCCESS", true)
                                )
                                .addBlock(new AssociateModules())
                                .addBlock(new StationNameNeeded()
                                        .setTrueBranch(new EnterStationName())
                                )
                                .addBlock(new ObvezaBtClose())
                                .addUnWatch(ObvezaInstallException.class)
                                .addUnWatch(MissingParameterException.class)
                                .addUnWatch(InstallerRequestException.class)
                                .addUnWatch(ProductInstallException.class)
                )
                .addBlock(new Exit(() -> {
                    // Runs when the station workflow reaches its Exit block after registration: it
                    // reports completion of one weather station module with the elapsed whole
                    // seconds, then shows success. Earlier, an ObvezaInstallException around
                    // BluetoothSuccess shows the device-disconnected error and returns to
                    // LABEL_TOUCH_STATION. During registration, module, request and
                    // missing-parameter exceptions show an error and go to LABEL_INSTALL_SUCCESS,
                    // the label placed right after InstallSuccess.
                    WeatherKitTracker.trackInstallationCompleted(WeatherInstallerType.Station,
                            new ModuleType[]{ModuleType.WeatherStation}, 1,
                            (System.currentTimeMillis() - startTime) / 1000);

                    // With no view attached this part is skipped, but the completion above is
                    // still tracked.
                    if (view != null) {
                        // Read from the parameters that the run filled while it went through its
                        // blocks.
                        String macAddress = context.parameters.getStoredValue(SharedParameters.deviceMacAddress);
                        context.parameters.getStoredValue(RequestParameters.currentHomeId);
                        view.showSuccess(macAddress);
                    }
                }));

        DependenciesBlockVisitor dependenciesBlockVisitor = new DependenciesBlockVisitor();
        BlockViewCheckVisitor checkViewsVisitor = new BlockViewCheckVisitor(viewManager);
        try {
            // An error from the workflow check is only logged, and the code below still goes on to
            // decide whether to start.
            addStationWorkflow.check();
        } catch (BlockException | MissingDependenciesException e) {
            Logger.instance.error(e);
        }
        List<String> problems = dependenciesBlockVisitor.problems;
        // The workflow starts only when the dependency visitor lists no problem. Otherwise each
        // problem is logged on its own line and the installation never starts.
        if (problems.isEmpty()) {
            try {
                // Views are checked before start, so a MissingBlockViewsException is logged and
                // the workflow is not started.
                checkViewsVisitor.checkAllViews();
                addStationWorkflow.start(context);
            } catch (MissingBlockViewsException e) {
                Logger.instance.error(e);
            }
        } else {
            for (String problem : problems) {
                Logger.error("Block dependency is missing: %s", problem);
            }
        }

        // Reported on every start call, after the start attempt, whether or not the workflow
        // began.
        WeatherKitTracker.trackInstallationStarted(WeatherInstallerType.Station);
    }

    @Override
    public final void onResume() {
        for (OnActivityListener listener : listeners) {
            listener.onBackPressed();
        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        // Passes the visibility to each listener in the shared list, and does nothing while the
        // list is empty.
        for (OnActivityListener listener : listeners) {
            listener.onFocusChanged(isVisible);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        // Passes permission results unchanged to every listener, in list order.
        for (OnActivityListener listener : listeners) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void stop() {
        // Requires start to have run first, because viewManager is only set there.
        viewManager.refresh();
    }

    @Override
    public final void finish(boolean shouldLogOut) {
        // Whole seconds since startTime, where integer division drops the remainder.
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        WeatherKitTracker.trackInstallationCancelled(WeatherInstallerType.Station, duration);
        // Logout happens only when requested: after the cancellation is tracked and before the
        // view is told.
        if (shouldLogOut) {
            logOutManager.logout();
        }
        // Needs an attached view at the time of the call.
        view.showInstallFinished();
    }

    /**
     * Builds a new callback on each call, so the introduction and touch-station workflows each get
     * their own. When run, it tracks a cancellation with the elapsed whole seconds and shows the
     * error screen if a view is attached.
     */
    private Runnable createTrackingTask() {
        return new Runnable() {
            @Override
            public void run() {
                long duration = (System.currentTimeMillis() - startTime) / 1000;
                WeatherKitTracker.trackInstallationCancelled(WeatherInstallerType.Station, duration);

                if (view != null) {
                    view.showError();
                }
            }
        };
    }
}
