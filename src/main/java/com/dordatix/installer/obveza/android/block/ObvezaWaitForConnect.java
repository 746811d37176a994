/*
 * execute() requires at least one kit on the manager and opens a channel on the first kit that has
 * a supported device. It connects that channel with a listener, publishes the resulting service
 * and then arms the timeout on a Handler. The listener and timeoutTask share that Handler.
 * Connection, onReady and onError each remove the pending timeout before finishing or
 * interrupting, so the timeout does not fire after another outcome. prepare() disconnects the
 * service from a previous run.
 */
package com.dordatix.installer.obveza.android.block;

import android.os.Handler;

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
import com.dordatix.obveza.ObvezaKit;
import com.dordatix.obveza.ObvezaManager;
import com.dordatix.obveza.ObvezaService;

/**
 * Waits for a connection through the manager's kits instead of searching, and fails once
 * timeoutMillis passes. It reports the same install step and error codes as ObvezaConnect.
 */
public class ObvezaWaitForConnect extends ObvezaBlock {

    private ObvezaService service;
    private ObvezaManager manager;
    /**
     * Created in the constructor on the current thread's Looper. timeoutTask is posted and removed
     * through this same instance, which removeCallbacks needs in order to find it.
     */
    Handler handler;
    /**
     * Delay in ms before timeoutTask fires, used as given; for example 120000 from the default
     * constructor gives two minutes.
     */
    private final int timeoutMillis;

    /**
     * Fires only if no listener callback removed it first. It stores the same code 7 and message
     * as onReady, so both cases look identical in the error parameter.
     */
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            Logger.debug("onTimeOut");
            setParameter(
                    ShowProductInstallError.errorParameter,
                    new ObvezaInstallError(
                            7,
                            "ObvezaConnect request timeout")
            );

            // interrupt the process
            context.handleException(new ObvezaInstallException());
        }
    };

    public ObvezaWaitForConnect() {
        // Waits two minutes, as the hardware install waits for the station after a firmware send.
        this(120000);
    }

    /**
     * Main constructor.
     *
     */
    public ObvezaWaitForConnect(int timeoutMillis) {
        super();

        this.timeoutMillis = timeoutMillis;

        handler = new Handler();

        /* INPUT */
        addRequiredParameter(ObvezaParameters.obvezaManager); // ObvezaManager

        /* OUTPUT */
        addProvidedParameter(ObvezaParameters.obvezaService); // Service
    }

    @Override
    public final void prepare() {
        // Disconnects the service from the previous run before preparing again. It is null before
        // the first execute, or when no kit qualified.
        if (service != null) {
            service.disconnect();
        }

        super.prepare();
    }

    @Override
    public final void execute() {
        super.execute();

        Logger.debug("Starting looking for Obveza services...");
        manager = getRequiredParameter(ObvezaParameters.obvezaManager);

        Logger.debug("Wait for connection");
        ObvezaService.Listener listener = new ObvezaService.Listener() {
            @Override
            public final void onConnected() {
                Logger.debug("onConnect");
                // Cancelling first keeps the timeout from interrupting an install that has already
                // finished.
                handler.removeCallbacks(timeoutTask);
                finish();
            }

            @Override
            public final void onDisconnected() {
                Logger.debug("onDisconnect");
            }

            @Override
            public final void onReady() {
                Logger.debug("onTimeout");
                // onReady is treated as a timeout and reports code 7, like timeoutTask, after
                // cancelling it.
                handler.removeCallbacks(timeoutTask);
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
                Logger.error("ObvezaConnect failed with errorCode %d", errorCode);
                handler.removeCallbacks(timeoutTask);

                // Optional values may be missing, so analytics can carry nulls. Unlike
                // ObvezaConnect there is no retry or second device, so every error is final.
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
        };

        // Fails before any listener exists; the timeout is not armed in this case.
        if (manager.kits.isEmpty()) {
            throw new IllegalStateException("Please provide kits before connect operation");
        }

        // connect through the first kit that supports its device
        ObvezaService newService = null;
        // Kits are tried in list order. A kit is skipped when it has no device or does not support
        // it, and the loop stops at the first usable one.
        for (ObvezaKit kit : manager.kits) {
            ObvezaDevice device = kit.getDevice();
            if (device != null && kit.supportsDevice(device)) {
                newService = ObvezaManager.connectChannel(kit.openChannel(device), listener);
                break;
            }
        }
        // If no kit qualified, newService is still null here, and that null is what gets stored
        // and published.
        service = newService;

        setParameter(ObvezaParameters.obvezaService, service);

        // Armed last, after the connect call, and removed by any of the three listener outcomes.
        handler.postDelayed(timeoutTask, timeoutMillis);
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
