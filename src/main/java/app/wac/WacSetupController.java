package app.wac;

import android.os.Handler;
import android.os.Looper;

import activation.ActivationStep;
import app.install.ProductInstallScreen;
import app.install3.SetupKeys;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.logger.Logger;

import java.lang.reflect.InvocationTargetException;

import app.location.WifiNetwork;
import com.dordatix.wacmanager.WacConfiguration;
import discovery.WacSetupFlow;
import wac.WacConstants;
import wac.WeatherStationConfig;
import wac.WacStatusException;

/**
 * The WAC setup step of the WAC install flow: its WAC run reports through WacEventListener,
 * which posts each progress status (a WacStatusException) to this step's main-thread handler
 * (shown on the install progress page, ProductInstallScreen) and ends the run with a State: SUCCESS (device MAC address stored first), ERROR (the WacError
 * stored under WacConstants.errorTag first), MUST_ENABLE_WRITE_SETTINGS (reason 35) or
 * DHCP_DISABLED_ON_NETWORK (reason 37). The final state is this switch's case. stop() ends the
 * run: a status posted after it is dropped; cancelling the step also resets the manager.
 */
public final class WacSetupController extends SwitchBlock<WacSetupController.State> {

    public enum State {
        SUCCESS,
        ERROR,
        MUST_ENABLE_WRITE_SETTINGS,
        DHCP_DISABLED_ON_NETWORK
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The final state of the last run; null while it runs. */
    public State state = null;
    /** The last progress status of the run. */
    public WacStatusException status = null;
    public boolean running = false;
    /** The install progress page the statuses are shown on. */
    public ProductInstallScreen screen = null;

    public WacSetupController() {
        addOutput(WacConstants.managerTag);
        addOutput(WacConstants.accessoryTag);
        addOutput(SetupKeys.selectedWifi);
        addOutput(SetupKeys.wifiPassword);
        addInput(SetupKeys.deviceMacAddress);
        addInput(WacConstants.errorTag);
    }

    @Override
    public State[] getCases() {
        return State.values();
    }

    @Override
    public void startWith(Context2 context) throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        this.screen = (ProductInstallScreen) ActivationStep.createView(this, ProductInstallScreen.class);
        this.state = null;
        this.status = null;
        this.running = true;
        Logger.debug("WAC setup started");
        // The WAC run: the manager (the setup flow stored under managerTag) configures the
        // accessory of accessoryTag onto the network picked before (selectedWifi, wifiPassword)
        // and reports each step, the configured device or an error through WacEventListener.
        WacSetupFlow manager = (WacSetupFlow) getParameter(WacConstants.managerTag);
        manager.configuration = wacConfiguration((WeatherStationConfig) getParameter(WacConstants.accessoryTag),
                ((WifiNetwork) getParameter(SetupKeys.selectedWifi)).ssid, (String) getParameter(SetupKeys.wifiPassword));
        manager.listener = new WacEventListener(this);
        manager.callback.onStatus(0); // WAC_INITIALIZE
        manager.advanceStep();
    }

    /**
     * What the run needs: the home network (ssid, password) and the accessory's access point,
     * found by its name pattern and its MAC prefix under the mask (the first three bytes, the
     * vendor part the BSSID must start with); the accessory keeps its product name. The security
     * fields carry the same BSSID and mask (the picker's connection reads them there).
     */
    public static WacConfiguration wacConfiguration(WeatherStationConfig accessory, String ssid, String password) {
        String macPrefix = accessory.stationMacPrefix.substring(0, 8);
        return new WacConfiguration(ssid, password, accessory.stationName, "_mfi-config._tcp.",
                accessory.stationNamePattern, accessory.stationNamePattern, accessory.stationMacPrefix,
                accessory.stationMacMask, macPrefix, accessory.stationMacPrefix, accessory.stationMacMask,
                "install", "wac");
    }

    /** A progress status of the run; ignored once the run has stopped. */
    public void setState(WacStatusException status) {
        if (!this.running || this.canceled) {
            return;
        }
        this.status = status;
        if (this.screen != null) {
            this.screen.showUpdate(status);
        }
        Logger.debug("WAC status: " + status);
    }

    /** The run's final state: the switch goes on with its branch. */
    public void setState(State state) {
        this.state = state;
        if (!this.canceled) {
            evaluate(state);
        }
    }

    /** Ends the run; later progress statuses are dropped. */
    public void stop() {
        this.running = false;
    }

    /** The flow leaves this step (a jump or a raised exception): a running WAC run is ended too. */
    @Override
    public void cancel() {
        if (this.running) {
            stop();
            ((WacSetupFlow) getParameter(WacConstants.managerTag)).resetState();
        }
        super.cancel();
    }
}
