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

import wac.WacConstants;
import wac.WacStatusException;

/**
 * The WAC setup step of the WAC install flow: its WAC run reports through WacEventListener,
 * which posts each progress status (a WacStatusException) to this step's main-thread handler
 * (shown on the install progress page, ProductInstallScreen) and ends the run with a State: SUCCESS (device MAC address stored first), ERROR (the WacError
 * stored under WacConstants.errorTag first), MUST_ENABLE_WRITE_SETTINGS (reason 35) or
 * DHCP_DISABLED_ON_NETWORK (reason 37). The final state is this switch's case. stop() ends the
 * run: a status posted after it is dropped.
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
        addInput(WacConstants.managerTag);
        addInput(WacConstants.accessoryTag);
        addInput(SetupKeys.selectedWifi);
        addInput(SetupKeys.wifiPassword);
        addOutput(SetupKeys.deviceMacAddress);
        addOutput(WacConstants.errorTag);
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
}
