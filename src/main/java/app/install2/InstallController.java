/*
 * Builds and starts the station install workflow and relays activity events to the blocks in it.
 * setup() must run first: it creates the WorkflowController and view registry and seeds the
 * session data store with services under fixed keys. It then joins an intro, a firmware-dependent
 * pairing branch, an outro and an exit step into one SequenceBlock, checks that block and starts
 * it. The listeners list goes into the data store by reference, so listeners registered there
 * receive the focus, permission and resume events forwarded here. A StationTask built on this
 * controller reports cancellation and finishes the activity held by currentHolder.
 */
package app.install2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import activity.ActivityEventListener;

import com.dordatix.device.DeviceClient;
import app.analytics.installer.InstallationEvents;
import firmware.FirmwareChecker;
import app.config3.RuntimeConfigVisitor;
import app.dispatch.CreatorDispatcher;
import app.hardware.install.InstallFlows;
import app.hardware.install.InstallViewRegistry;
import app.install.software.InstallKeys;
import app.keys.FeatureKeys;
import app.reset.ResetKeys;
import setup2.SetupBlock;
import setup2.SetupStep;
import app.store.KeyValueStore;
import app.weather.WeatherStationEventAdapter;
import app.weather.install.DeviceParamsRequest;
import app.workflow.SequenceBlock;
import app.workflow.SwitchBlock;
import app.workflow2.WorkflowController;
import app.kit.ui.BlockPresenter;
import app.shutdown.ExitAndRunTask;
import app.shutdown.MultiParameterCommand;
import app.install3.SetupKeys;
import blocks.MissingBlockViewsCollector;
import bluetooth.PairingCacheStatePresenter;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaFactory;
import com.dordatix.workflow.exceptions.BlockException;
import discovery.WacSetupFlow;
import installer.hardware.HardwareOutroBlock;
import obveza.tags.ObvezaLogTags;
import request.keys.ServiceKeys;
import wac.WacConstants;
import wifi.WifiConnectivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class InstallController implements InstallPresenter {
    public final InstallationEvents analytics;

    public final ObvezaFactory network;
    /**
     * Created in setup() from the activity's container and toolbar; it stays null until setup()
     * runs.
     */
    public InstallViewRegistry codingConcepts;
    public final CreatorDispatcher navigator;
    public final InstallFlows dataSource;
    public final RuntimeConfigVisitor options;

    /**
     * At most one holder is current. On cancel, StationTask finishes this holder's target, and
     * does nothing more when it is null.
     */
    public HomeItemHolder currentHolder;
    /**
     * Created fresh on each setup(); its dataStore is the key-value map that blocks read their
     * services from.
     */
    public WorkflowController session;
    public final DeviceParamsRequest preferences;
    public final DeviceClient accountStore;

    public final WeatherStationEventAdapter settingsStore;
    /**
     * The same instance is stored under FeatureKeys.onActivityListeners, so changes made through
     * the data store are seen here.
     */
    public final ArrayList listeners;
    public final WacSetupFlow tracker;
    /**
     * Zero until setup() records the wall-clock start in milliseconds; StationTask subtracts it to
     * get the cancel duration.
     */
    public long startTimeMillis;

    public InstallController(CreatorDispatcher creatorDispatcher, InstallFlows installFlows, ObvezaFactory obvezaManager, InstallationEvents installationEvents, DeviceParamsRequest deviceParamsRequest, DeviceClient installAccountStore, WeatherStationEventAdapter weatherStationEventAdapter, WacSetupFlow deviceDiscovery, RuntimeConfigVisitor runtimeConfig) {
        this.dataSource = installFlows;
        this.network = obvezaManager;
        this.analytics = installationEvents;
        this.listeners = new ArrayList();
        this.navigator = creatorDispatcher;
        this.preferences = deviceParamsRequest;
        this.accountStore = installAccountStore;
        this.settingsStore = weatherStationEventAdapter;
        this.tracker = deviceDiscovery;
        this.options = runtimeConfig;
        this.startTimeMillis = 0;
    }

    @Override
    public final void dispose() {
        this.codingConcepts.getCurrentBlockView().isReady();
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        // A copy: the list is shared through the data store, and a listener may remove itself
        // when the window regains focus (BluetoothEnableCheck).
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ((ActivityEventListener) it.next()).onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public final void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A copy: a listener may remove itself while handling the result.
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ((ActivityEventListener) it.next()).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void setup(Activity activity, ViewGroup viewGroup, Toolbar toolbar) {
        // Recorded before the data store is filled, so the value stored under startTimeKey and the
        // one StationTask later reads are the same.
        this.startTimeMillis = System.currentTimeMillis();
        this.session = new WorkflowController();
        this.codingConcepts = new InstallViewRegistry(activity, viewGroup, toolbar);
        KeyValueStore keyValueStore = (KeyValueStore) this.session.dataStore;
        keyValueStore.put(ServiceKeys.deviceClientApiKey, this.accountStore);
        keyValueStore.put(BlockPresenter.viewRegistryKey, this.codingConcepts);
        keyValueStore.put(ServiceKeys.globalDispatcherKey, this.navigator);
        // The list itself is stored, not a copy, which is how listeners reach the event hooks
        // below.
        keyValueStore.put(FeatureKeys.onActivityListeners, this.listeners);
        keyValueStore.put(ObvezaLogTags.obvezaManagerTag, this.network);
        keyValueStore.put(FeatureKeys.activity, activity);
        keyValueStore.put(FeatureKeys.applicationContext, activity.getApplicationContext());
        keyValueStore.put(InstallKeys.weatherLegacyApiKey, this.preferences);
        keyValueStore.put(InstallKeys.weatherKitTrackerKey, this.analytics);
        keyValueStore.put(InstallKeys.startTimeKey, this.startTimeMillis);
        keyValueStore.put(PairingCacheStatePresenter.KEY_CACHE_NEEDED, Boolean.TRUE);
        keyValueStore.put(InstallKeys.weatherStationsNotifierKey, this.settingsStore);
        keyValueStore.put(WacConstants.accessoryTag, new SetupBlock());
        keyValueStore.put(WacConstants.managerTag, this.tracker);
        keyValueStore.put(SetupKeys.wifiManagerCompat, new WifiConnectivity(activity));
        keyValueStore.put(FeatureKeys.runtimeConfig, this.options);
        keyValueStore.put(ResetKeys.RESET_IMAGE, 2131232027);
        WorkflowController workflowController = this.session;
        // Kind 0 makes the task report a Station cancellation and finish the current holder's
        // activity. This one instance is passed to the intro, to both branch flows and to the
        // final ExitAndRunTask.
        StationTask station_task = new StationTask(this, 0);
        SequenceBlock sequenceBlock = new SequenceBlock();
        // Runs first in the sequence and receives the data store already filled above.
        sequenceBlock.append(new MultiParameterCommand(workflowController.dataStore));
        InstallFlows install_flows = this.dataSource;
        // getClass() here only forces a NullPointerException if dataSource is null, before its
        // flows are used.
        install_flows.getClass();
        sequenceBlock.append(InstallFlows.introductionFlow(station_task));
        // TRUE runs the touch-station intro and Bluetooth pairing; FALSE runs the Bluetooth
        // permission and WAC pairing. Both branches end with the obveza error flow.
        SwitchBlock<Boolean> switch_block = new FirmwareChecker();
        SequenceBlock sequenceBlock2 = new SequenceBlock();
        sequenceBlock2.append(InstallFlows.touchStationIntroFlow(station_task));
        SequenceBlock sequence_block = new SequenceBlock();
        sequence_block.append(install_flows.bluetoothPairingFlow());
        sequence_block.append(install_flows.obvezaRecoveryFlow());
        sequence_block.append(install_flows.configurationCheckFlow());
        sequence_block.append(install_flows.obvezaErrorFlow());
        sequenceBlock2.append(sequence_block);
        switch_block.addBranch(Boolean.TRUE, sequenceBlock2);
        SequenceBlock sequence_block2 = new SequenceBlock();
        sequence_block2.append(InstallFlows.bluetoothPermissionFlow(station_task));
        SequenceBlock sequence_block3 = new SequenceBlock();
        sequence_block3.append(InstallFlows.wacFlow());
        sequence_block3.append(install_flows.wacPairingFlow());
        sequence_block3.append(install_flows.obvezaErrorFlow());
        sequence_block2.append(sequence_block3);
        switch_block.addBranch(Boolean.FALSE, sequence_block2);
        // Branches are keyed by the Boolean the FirmwareChecker produces; only TRUE and FALSE are
        // registered.
        sequenceBlock.append(switch_block);
        SequenceBlock sequence_block4 = new SequenceBlock();
        sequence_block4.append(new HardwareOutroBlock());
        sequenceBlock.append(sequence_block4);
        // Last step: hands the StationTask to ExitAndRunTask after the hardware outro.
        sequenceBlock.append(new ExitAndRunTask(station_task));
        MissingBlockViewsCollector blockVisitor = new MissingBlockViewsCollector(this.codingConcepts);
        // The visitor is passed over the whole sequence and collects against the view registry
        // before anything runs.
        sequenceBlock.accept(blockVisitor);
        try {
            // The order matters: missing views, then validation, then start. A BlockException from
            // any step is logged and skips the later steps, yet trackStarted below still fires.
            blockVisitor.checkMissingBlockViews();
            sequenceBlock.validate();
            sequenceBlock.startExecution(workflowController);
        } catch (BlockException blockException) {
            Logger.log(blockException);
        }
        this.analytics.getClass();
        InstallationEvents.trackStarted(SetupStep.Station);
    }

    @Override
    public final void removeHolder(HomeItemHolder homeItemHolder) {
        // Clears only when the given holder is the current one, so removing a stale holder leaves
        // a newer one in place.
        if (this.currentHolder == homeItemHolder) {
            this.currentHolder = null;
        }
    }

    @Override
    public final void setHolder(HomeItemHolder homeItemHolder) {
        HomeItemHolder createHomeViewHolder = this.currentHolder;
        if (createHomeViewHolder != null) {
            // Passing the current holder makes removeHolder's identity check match, so this always
            // clears it before the new holder, possibly null, is stored.
            removeHolder(createHomeViewHolder);
        }
        this.currentHolder = homeItemHolder;
    }

    @Override
    public final void resume() {
        // A copy: a listener may remove itself on resume (GpsEnabledCheck, WriteSettingsBlock).
        Iterator it = new ArrayList(this.listeners).iterator();
        while (it.hasNext()) {
            ((ActivityEventListener) it.next()).onResume();
        }
    }
}
