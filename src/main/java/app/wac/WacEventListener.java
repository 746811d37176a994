/*
 * Turns WAC callbacks into state changes on a WacSetupController. onStep converts progress codes
 * into WacStatusException values and posts them to the controller's handler. onSuccess and onError
 * stop the controller and call setState directly, first storing the device MAC address or the
 * WacError as a parameter.
 */
package app.wac;

import discovery.WacCallback;
import discovery.WacError;

import com.dordatix.logger.Logger;

import java.net.InetAddress;

import app.install3.SetupKeys;
import wac.WacConstants;
import wac.WacStatusException;

public final class WacEventListener implements WacCallback {
    /**
     * Shared target of every callback; its handler, state field and parameters are all written
     * from here.
     */
    public final WacSetupController controller;

    public WacEventListener(WacSetupController controller2) {
        this.controller = controller2;
    }

    @Override
    public final void onStep(final int i) {
        final WacStatusException wacStatusException;
        // Map the raw WAC step code to its status
        switch (i) {
            // Codes 2 to 9 keep their own number as status, for example 4 gives status 4
            // (WAC_FIND_BONJOUR_SERVICE), while code 0 gives status 1.
            case 0:
                wacStatusException = new WacStatusException(1, "WAC_INITIALIZE", "WAC");
                break;
            case 1:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            // Codes 1 and 10 to 15, and any code not listed, all report UNKNOWN with status 0.
            default:
                wacStatusException = new WacStatusException(0, "UNKNOWN", "WAC");
                break;
            case 2:
                wacStatusException = new WacStatusException(2, "WAC_ENABLING_REQUESTED_WIFI_ON_SMARTPHONE", "WAC");
                break;
            case 3:
                wacStatusException = new WacStatusException(3, "WAC_CONNECTING_TO_DEVICE_AP", "WAC");
                break;
            case 4:
                wacStatusException = new WacStatusException(4, "WAC_FIND_BONJOUR_SERVICE", "WAC");
                break;
            case 5:
                wacStatusException = new WacStatusException(5, "WAC_SETTING_UP_PRODUCT", "WAC");
                break;
            // The flow's last code, 16, becomes status 10.
            case 6:
                wacStatusException = new WacStatusException(6, "WAC_CONFIGURING_PRODUCT", "WAC");
                break;
            case 7:
                wacStatusException = new WacStatusException(7, "WAC_RECONNECTING_TO_REQUESTED_WIFI", "WAC");
                break;
            case 8:
                wacStatusException = new WacStatusException(8, "WAC_FINDING_BONJOUR_SERVICE_ON_REQUESTED_WIFI", "WAC");
                break;
            case 9:
                wacStatusException = new WacStatusException(9, "WAC_STOPPING_PRODUCT_CONFIGURATION_PROCESS", "WAC");
                break;
            case 16:
                wacStatusException = new WacStatusException(10, "WAC_REQUESTED_WIFI_ENABLED_ON_PRODUCT", "WAC");
                break;
        }
        // The state change is posted to the handler rather than applied here, so setState runs on
        // the handler's thread, while the log line below runs at once on the callback's thread.
        this.controller.handler.post(new Runnable() {
            public final void run() {
                WacEventListener.this.controller.setState(wacStatusException);
            }
        });
        Logger.debug("STEP : " + wacStatusException);
    }

    @Override
    public final void onSuccess(InetAddress inetAddress, String deviceMacAddress) {
        // Stops the controller first, then records SUCCESS both in the state field and through
        // setState.
        this.controller.stop();
        this.controller.state = WacSetupController.State.SUCCESS;
        Logger.debug("Success : " + inetAddress + "device mac: " + deviceMacAddress);
        // Storing the MAC before setState means it is already in place when setState runs;
        // CouplingAcceptStep later reads it from the same key.
        this.controller.setParameter(SetupKeys.deviceMacAddress, deviceMacAddress);
        this.controller.setState(WacSetupController.State.SUCCESS);
    }

    @Override
    public final void onError(WacError wacError) {
        WacSetupController controller2;
        // Reasons 35 and 37 each map to their own state and store nothing; every other reason
        // takes the generic branch.
        if (35 == wacError.reason) {
            this.controller.stop();
            controller2 = this.controller;
            controller2.setState(WacSetupController.State.MUST_ENABLE_WRITE_SETTINGS);
        } else if (37 == wacError.reason) {
            this.controller.stop();
            controller2 = this.controller;
            controller2.setState(WacSetupController.State.DHCP_DISABLED_ON_NETWORK);
        } else {
            // Only the generic branch logs, writes the state field directly, and keeps the
            // WacError under WacConstants.errorTag before setState(ERROR).
            WacSetupController.State state = WacSetupController.State.ERROR;
            this.controller.state = state;
            Logger.error("Error : " + wacError.message);
            this.controller.stop();
            this.controller.setParameter(WacConstants.errorTag, wacError);
            this.controller.setState(state);
        }
    }
}
