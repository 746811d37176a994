/*
 * Connects to the devices that the search step published, trying them in order until one connects,
 * and publishes the resulting service for later blocks. execute() copies the device list into a
 * queue and hands its head to connectTo. Each attempt's listener either finishes the block on
 * connection, retries the same device on error -1 while the shared retry budget lasts, or moves on
 * to the next queued device. When the queue is empty it sends an analytics event and interrupts
 * the install with error 8. retryCount, pendingDevices and manager are reset in execute() and read
 * by every attempt's listener.
 */
package com.dordatix.installer.obveza.android.block;

import com.dordatix.installer.analytic.NetatlyticsBuilder;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.data.InstallerInfo;
import com.dordatix.installer.obveza.android.ObvezaInstallStep;
import com.dordatix.installer.obveza.android.interruption.ObvezaInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaDevice;
import com.dordatix.obveza.ObvezaManager;
import com.dordatix.obveza.ObvezaService;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ObvezaConnect extends ObvezaBlock {

    /**
     * Upper bound on -1 retries, counted once across the whole device list rather than per device.
     * It is never negative because the constructor clamps it.
     */
    private final int maxRetries;
    private ObvezaService service;

    /**
     * Devices not yet tried, in list order. The head is removed only when a device is first tried,
     * so a retry of the current device leaves the queue as it is.
     */
    private Queue<ObvezaDevice> pendingDevices;
    private ObvezaManager manager;
    /**
     * Number of -1 retries spent so far, reset only in execute(). With maxRetries 2 and devices A
     * then B, A can use both retries and B then moves on at its first error.
     */
    private int retryCount;

    public ObvezaConnect() {
        // With zero retries, an error -1 is handled like any other code and the next device is
        // tried at once.
        this(0);
    }

    /**
     * Main constructor.
     *
     * @param maxRetries Maximum number of reconnection attempts after error code -1, shared by all devices.
     *                   When the limit is reached, we move to the next device.
     */
    public ObvezaConnect(int maxRetries) {
        super();

        // A negative limit becomes 0, for example -3 gives 0, so the test retryCount < maxRetries
        // is false from the start.
        this.maxRetries = maxRetries < 0 ? 0 : maxRetries;

        /* INPUT */
        addRequiredParameter(ObvezaParameters.obvezaManager); // ObvezaManager
        addRequiredParameter(ObvezaParameters.obvezaDevices); // ObvezaDevices

        /* OUTPUT */
        addProvidedParameter(ObvezaParameters.obvezaService); // Service
    }

    @Override
    public final void prepare() {
        // Disconnects the service of the latest attempt before a rerun, since the field holds only
        // the most recent one.
        if (service != null) {
            service.disconnect();
        }

        super.prepare();
    }

    @Override
    public final void execute() {
        super.execute();

        Logger.debug("Starting looking for Obveza services...");

        retryCount = 0;

        List<ObvezaDevice> devices = getRequiredParameter(ObvezaParameters.obvezaDevices); // List of devices
        manager = getRequiredParameter(ObvezaParameters.obvezaManager);

        // Copying into a fresh LinkedList means polling does not alter the list held as a
        // parameter, and a rerun starts again from the full list.
        pendingDevices = new LinkedList<>(devices);
        connectTo(pendingDevices.poll());
    }

    private void connectTo(final ObvezaDevice device) {
        Logger.debug("Try to connect Obveza to %s, index %d", device.name, retryCount);

        // Each call opens a new attempt with its own listener. The listener captures this device,
        // so a -1 retry reconnects the same one.
        service = manager.connect(
                device,
                new ObvezaService.Listener() {
                    @Override
                    public final void onConnected() {
                        Logger.debug("onConnect");
                        finish();
                    }

                    @Override
                    public final void onDisconnected() {
                        Logger.debug("onDisconnect");
                    }

                    @Override
                    public final void onReady() {
                        // onReady is handled as a request timeout: error 7 is stored for the error
                        // screen and the install is interrupted without trying further devices.
                        Logger.debug("onTimeout");
                        setParameter(
                                ShowProductInstallError.errorParameter,
                                new ObvezaInstallError(
                                        7,
                                        "ObvezaConnect request timeout")
                        );

                        // interrupt the process
                        context.handleException(new ObvezaInstallException());
                    }

                    @Override
                    public final void onError(int errorCode) {
                        // retry the same device on error code -1
                        if (errorCode == -1 && retryCount < maxRetries) {
                            retryCount++;
                            connectTo(device);
                        } else {
                            Logger.error("ObvezaConnect failed with errorCode %d", errorCode);

                            // Moves on while devices remain. The return skips the failure report,
                            // so analytics and error 8 are produced only once the queue is empty.
                            if (pendingDevices.size() > 0) {
                                connectTo(pendingDevices.poll());
                                return;
                            }

                            // These are optional, so the analytics event may carry null installer
                            // info or versions.
                            InstallerInfo installerInfo = getOptionalParameter(SharedParameters.installerInfo);
                            Short firmwareVersion = getOptionalParameter(SharedParameters.obvezaDeviceFirmwareVersion);
                            Short hardwareVersion = getOptionalParameter(SharedParameters.obvezaDeviceHardwareVersion);

                            NetatlyticsBuilder analytics = new NetatlyticsBuilder("OBVEZA_CONNECT");
                            analytics.code = errorCode;
                            analytics.installerInfo = installerInfo;
                            analytics.firmwareVersion = firmwareVersion;
                            analytics.hardwareVersion = hardwareVersion;

                            analytics.send();

                            setParameter(
                                    ShowProductInstallError.errorParameter,
                                    new ObvezaInstallError(
                                            8,
                                            "ObvezaConnect Obveza error")
                            );

                            // interrupt the process
                            context.handleException(new ObvezaInstallException());
                        }
                    }
                }
        );

        // Publishes the service of every attempt as it is made, so each later attempt overwrites
        // the earlier one.
        setParameter(ObvezaParameters.obvezaService, service);
    }

    public enum Error {
        TIMEOUT,
        ERROR
    }

    @Override
    protected final ObvezaInstallStep createInstallStep() {
        return new ObvezaInstallStep(2, "OBVEZA_CONNECT");
    }
}
