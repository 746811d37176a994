/*
 * Waits for a module to couple with the Obveza device and branches on whether one reports in time.
 * initialize() schedules a 30-second local timer on a Handler, then sends a
 * CouplingGetRequestFrame whose own timeout is one second longer. A response with ack 0 cancels
 * the timer, stores the module's id and a one-item module list, and evaluates FOUND. Any other ack
 * sets install error 2 and raises ObvezaModuleInstallException. If the timer or the frame timeout
 * fires first, timeoutTask cancels the frame and evaluates NOT_FOUND.
 */
package com.dordatix.installer.obveza.android.block.coupling;

import android.os.Handler;

import com.dordatix.installer.data.Module;
import com.dordatix.installer.obveza.android.interruption.ObvezaModuleInstallError;
import com.dordatix.installer.obveza.android.interruption.ShowObvezaModuleInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaModuleInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.CouplingGetRequestFrame;
import com.dordatix.obveza.frames.CouplingGetResponseFrame;
import com.google.common.collect.ImmutableList;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BlockContext;

/**
 * Tries to listen for a module to link with Obveza Device
 */
public class ObvezaCouplingGet extends BaseSwitchBlock {

    public enum Error {
        ERROR
    }

    public enum Case {
        FOUND,
        NOT_FOUND
    }

    /**
     * The local timer fires at 30000 ms and the frame times out at 31000 ms, so the NOT_FOUND path
     * normally starts from timeoutTask.
     */
    private final int timeoutMillis = 30000;

    private CouplingGetRequestFrame requestFrame;
    private ObvezaService service;
    /**
     * The Handler is created along with the block, so it posts to the Looper of the thread that
     * constructs the block.
     */
    private Handler handler = new Handler();
    /**
     * Both timeout paths share this task, so NOT_FOUND is reached the same way whichever timeout
     * comes first.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            Logger.debug("ObvezaCouplingGet: The module is not found.");
            if (requestFrame != null) {
                service.cancelFrame(requestFrame);
            }
            evaluate(Case.NOT_FOUND);
        }
    };

    /**
     * Constructor defining needed resources of this Block
     */
    public ObvezaCouplingGet() {
        addProvidedParameter(ObvezaParameters.obvezaService);
        // Declares the two parameters that a found module overwrites.
        addRequiredParameter(SharedParameters.deviceMacAddress);
        addRequiredParameter(SharedParameters.moduleList);
    }

    @Override
    public final void initialize(BlockContext context) {
        service = getRequiredParameter(ObvezaParameters.obvezaService);
        requestFrame = new CouplingGetRequestFrame(
            new ObvezaRequestFrame.Listener() {
                @Override
                public final void onResponse(Object response) {
                    CouplingGetResponseFrame couplingGetResponseFrame = (CouplingGetResponseFrame) response;
                    // The timer is stopped first so that a late NOT_FOUND cannot follow a response
                    // that has already chosen a branch.
                    handler.removeCallbacks(timeoutTask);
                    // Ack 0 is the only success value; any other value takes the error path.
                    if (couplingGetResponseFrame.getAckValue() == 0) {
                        Logger.debug("ObvezaCouplingGet: " + couplingGetResponseFrame.getModule().getId() + ", " + couplingGetResponseFrame.getModule().getType());
                        // The module id is stored under deviceMacAddress, which
                        // ObvezaCouplingAccept later sends back to the device.
                        setParameter(SharedParameters.deviceMacAddress, couplingGetResponseFrame.getModule().getId());
                        // The frame's type code is converted with Module.Type.fromCode, and the
                        // third constructor argument is fixed at 0.
                        Module module = new Module(
                            couplingGetResponseFrame.getModule().getId(),
                            Module.Type.fromCode(couplingGetResponseFrame.getModule().getType().value()),
                            0);
                        // The module list is replaced with a list holding only this module.
                        setParameter(SharedParameters.moduleList, ImmutableList.of(module));
                        evaluate(Case.FOUND);
                    } else {
                        Logger.warn("ObvezaCouplingGet: Error");
                        switch (Error.ERROR) {
                            case ERROR:
                            default:
                                // Code 2 marks a device error, while 3 marks a request timeout in
                                // the other coupling blocks. It is set before handleException() so
                                // that the error handler can read it.
                                setParameter(ShowObvezaModuleInstallError.errorParameter, new ObvezaModuleInstallError(2, "ObvezaCouplingGet error"));
                        }
                        ObvezaCouplingGet.this.context.handleException(new ObvezaModuleInstallException());
                    }
                }

                @Override
                public final boolean onTimeout() {
                    Logger.warn("ObvezaCouplingGet - timeout");
                    // The pending delayed run is removed before the task is posted to run at once,
                    // so timeoutTask runs once rather than twice.
                    handler.removeCallbacks(timeoutTask);
                    handler.post(timeoutTask);
                    // Timeout is handled by timeoutTask
                    return true;
                }
        }, timeoutMillis + 1000);
        // The timer is scheduled before the frame is sent, so even a response that arrives at once
        // finds a callback to remove.
        handler.postDelayed(timeoutTask, timeoutMillis);
        service.sendFrame(requestFrame);
    }

    @Override
    public final Object[] getCases() {
        return Case.values();
    }
}
