/*
 * Asks the device, over the connected service, to release its network. The block finishes on an
 * error-free response and interrupts the install on an error response or a timeout. The frame
 * carries no argument, so unlike ObvezaWifiDisconnect no Wi-Fi selection is required. All outcome
 * handling sits in the frame listener, and execute() returns right after sending.
 */
package com.dordatix.installer.obveza.android.block;

import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.obveza.android.interruption.ObvezaInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.ReleaseNetworkFrame;
import com.dordatix.obveza.frames.ReleaseNetworkResponseFrame;

public class ObvezaWifiRelease extends ObvezaBlock {

    public ObvezaWifiRelease() {
        super();

        /* INPUT */
        addRequiredParameter(ObvezaParameters.obvezaService); // Service
    }

    @Override
    public final void execute() {
        super.execute();
        ObvezaService service = getRequiredParameter(ObvezaParameters.obvezaService);

        ReleaseNetworkFrame releaseNetworkFrame = new ReleaseNetworkFrame(
                new ObvezaRequestFrame.Listener() {
                    @Override
                    public final void onResponse(Object o) {
                        // Cast to the release response type so the device's error flag can be
                        // read.
                        ReleaseNetworkResponseFrame response = (ReleaseNetworkResponseFrame) o;

                        // Error 8 marks a failure reported by the device and 7 a timeout, matching
                        // the other Obveza blocks.
                        if (response.hadErrors()) {
                            setParameter(
                                    ShowProductInstallError.errorParameter,
                                    new ObvezaInstallError(
                                            8,
                                            "ObvezaWifiRelease Obveza error")
                            );

                            // interrupt the process
                            context.handleException(new ObvezaInstallException());
                        } else {
                            // An error-free response is the only path to a normal finish.
                            finish();
                        }
                    }

                    @Override
                    public final boolean onTimeout() {
                        Logger.error("ObvezaWifiRelease timeout");

                        // The error is stored first, so it is in place when handleException
                        // interrupts the install.
                        setParameter(
                                ShowProductInstallError.errorParameter,
                                new ObvezaInstallError(
                                        7,
                                        "ObvezaWifiRelease request timeout")
                        );

                        context.handleException(new ObvezaInstallException());
                        // Returns true after interrupting, as the ping and disconnect listeners do
                        // on timeout.
                        return true;
                    }
                }
        );

        // Sending returns at once; the block stays open until the listener reports a response or a
        // timeout.
        service.sendFrame(releaseNetworkFrame);
    }

    public enum Error {
        TIMEOUT,
        ERROR
    }

    @Override
    protected final ObvezaInstallStep createInstallStep() {
        return new ObvezaInstallStep(20, "OBVEZA_WIFI_RELEASE");
    }
}
