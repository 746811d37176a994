/*
 * Uploads a firmware image to the device. The image is split into chunks no larger than the
 * service's maximum payload, an init frame with the total length is sent, then one data frame goes
 * out per chunk. Each chunk reply advances a percentage shown on the view. After the last reply an
 * empty data frame is sent, and the block finishes only when the service reports a disconnection.
 * The counters are fields because the listener callbacks share them, and execute resets them on
 * each run.
 */
package com.dordatix.installer.obveza.android.block.firmware;

import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.block.product_install.ProductInstallBlockView;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.obveza.android.interruption.ObvezaInstallError;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.installer.obveza.android.parameters.ObvezaParameters;
import com.dordatix.installer.obveza.android.utils.FirmwareUtils;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.ObvezaRequestFrame;
import com.dordatix.obveza.ObvezaService;
import com.dordatix.obveza.frames.DataRequestFrame;
import com.dordatix.obveza.frames.UpdateFirmwareInitRequestFrame;

import java.util.List;

public class SendFirmware extends InteractorBlock<ProductInstallBlockView> {

    public enum Error {
        TIMEOUT
    }

    ObvezaService service;
    /**
     * Count of acknowledged chunks, compared with packetCount to detect the last one.
     */
    int finishedRequests = 0;
    /**
     * Highest percentage already pushed to the view, so the UI is updated only when the
     * whole-number value rises.
     */
    int lastProgress = 0;
    int packetCount;

    public SendFirmware() {
        addRequiredParameter(ObvezaParameters.obvezaService);
        addRequiredParameter(SharedParameters.dordatixDeviceFirmware);
    }

    @Override
    public final Class<ProductInstallBlockView> getViewClass() {
        return ProductInstallBlockView.class;
    }

    @Override
    public final void execute() {
        super.execute();
        service = getRequiredParameter(ObvezaParameters.obvezaService);
        byte[] firmware = getRequiredParameter(SharedParameters.dordatixDeviceFirmware);
        final List<byte[]> packets = FirmwareUtils.splitIntoChunks(firmware, service.maxPayloadSize());
        // A null result from splitting is reported as an install failure before any frame is sent.
        if (packets == null) {
            context.handleException(new ObvezaInstallException());
            return;
        }
        // The data frames below are sent right after this call without waiting for its reply, and
        // this listener does nothing on success.
        service.sendFrame(new UpdateFirmwareInitRequestFrame(firmware.length, new ObvezaRequestFrame.Listener() {
            @Override
            public void onResponse(Object response) {
            }

            @Override
            public boolean onTimeout() {
                Logger.error("UpdateFirmwareInit - timeout");
                // Reporting is skipped when the context is gone or the workflow has moved to
                // another block, so a late timeout does not raise an error against a different
                // block.
                if (context != null && context.getCurrentBlock() == SendFirmware.this) {
                    switch (Error.TIMEOUT) {
                        case TIMEOUT:
                            setParameter(ShowProductInstallError.errorParameter,
                                    new ObvezaInstallError(20, "SendFirmware request timeout"));
                            break;
                        default:
                            setParameter(ShowProductInstallError.errorParameter,
                                    new ObvezaInstallError(19, "SendFirmware error"));
                            break;
                    }
                    context.handleException(new ObvezaInstallException());
                }
                return true;
            }
        }));
        // Set before any data frame is sent, so every callback divides by the final count.
        packetCount = packets.size();
        finishedRequests = 0;
        lastProgress = 0;
        for (byte[] packet : packets) {
            service.sendFrame(new DataRequestFrame(packet, new ObvezaRequestFrame.Listener() {
                @Override
                public void onResponse(Object response) {
                    finishedRequests++;
                    // Integer percentage. With 3 chunks the replies give 33, 66 and 100. With 250
                    // chunks the first two give 0, and no update is posted until the third gives
                    // 1.
                    int progress = finishedRequests * 100 / packetCount;
                    if (progress > lastProgress) {
                        lastProgress = progress;
                        // The Runnable reads lastProgress when it runs on the UI thread, so it
                        // shows the value current at that moment.
                        viewManager.runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                view.setProgress(lastProgress);
                            }
                        });
                    }
                    if (finishedRequests == packetCount) {
                        // Replaces the service listener so that the next disconnection ends the
                        // block; the other callbacks do nothing.
                        service.setListener(new ObvezaService.Listener() {
                            @Override
                            public void onReady() {
                            }

                            @Override
                            public void onError(int error) {
                            }

                            @Override
                            public void onDisconnected() {
                                finish();
                            }

                            @Override
                            public void onConnected() {
                            }
                        });
                        // Sent with no listener, so no reply or timeout for this frame is handled.
                        service.sendFrame(new DataRequestFrame(new byte[0], null));
                    }
                }

                @Override
                public boolean onTimeout() {
                    if (context != null && context.getCurrentBlock() == SendFirmware.this) {
                        switch (Error.TIMEOUT) {
                            case TIMEOUT:
                                setParameter(ShowProductInstallError.errorParameter,
                                        new ObvezaInstallError(20, "SendFirmware request timeout"));
                                break;
                            default:
                                setParameter(ShowProductInstallError.errorParameter,
                                        new ObvezaInstallError(19, "SendFirmware error"));
                                break;
                        }
                        context.handleException(new ObvezaInstallException());
                    }
                    return true;
                }
            }));
        }
    }
}
