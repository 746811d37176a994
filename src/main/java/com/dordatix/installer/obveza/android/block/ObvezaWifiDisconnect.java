/*
 * Asks the device, over the connected service, to disconnect from the network whose SSID belongs
 * to the user's selected Wi-Fi. The block finishes when the device answers without errors. An
 * error response gives error 8 and a timeout gives error 7, each stored as the error parameter
 * before the install is interrupted. Everything after sending happens in the frame's listener.
 */
package com.dordatix.installer.obveza.android.block;

import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.obveza.android.interruption.ObvezaInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.DisconnectNetworkFrame;
import com.dordatix.obveza.frames.DisconnectNetworkResponseFrame;

public class ObvezaWifiDisconnect extends ObvezaBlock {

    public ObvezaWifiDisconnect() {
        super();

        /* INPUT */
        addRequiredParameter(ObvezaParameters.obvezaService); // Service
        addRequiredParameter(SharedParameters.selectedWifi); // Wifi
    }

    @Override
    public final void execute() {
        super.execute();

        ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);
        Wifi wifi = getRequiredParameter(SharedParameters.selectedWifi);

        // Only the SSID of the selected Wi-Fi is sent; no other field of the Wifi object is read
        // here.
        DisconnectNetworkFrame disconnectNetworkFrame = new DisconnectNetworkFrame(
                wifi.ssid,
                new ObvezaRequestFrame.Listener() {
                    @Override
                    public final void onResponse(Object o) {
                        // The response object is cast to the disconnect response type so its error
                        // flag can be checked.
                        DisconnectNetworkResponseFrame response = (DisconnectNetworkResponseFrame) o;

                        // Only the device's error flag decides the outcome; no other response
                        // field is read.
                        if (response.hadErrors()) {
                            setParameter(
                                    ShowProductInstallError.errorParameter,
                                    new ObvezaInstallError(
                                            8,
                                            "ObvezaWifiDisconnect Obveza error")
                            );

                            // interrupt the process
                            context.handleException(new ObvezaInstallException());
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public final boolean onTimeout() {
                        Logger.error("ObvezaWifiDisconnect timeout");

                        // The timeout error is stored before handleException, so it is in place
                        // when the install is interrupted.
                        setParameter(
                                ShowProductInstallError.errorParameter,
                                new ObvezaInstallError(
                                        7,
                                        "ObvezaWifiDisconnect request timeout")
                        );

                        context.handleException(new ObvezaInstallException());
                        // Returns true after interrupting, the same value the ping and release
                        // listeners return on timeout.
                        return true;
                    }
                }
        );

        // Sending returns at once, so execute() ends while the block waits for the listener.
        service.sendFrame(disconnectNetworkFrame);
    }

    public enum Error {
        TIMEOUT,
        ERROR
    }

    @Override
    protected final ObvezaInstallStep createInstallStep() {
        return new ObvezaInstallStep(19, "OBVEZA_WIFI_DISCONNECT");
    }
}
