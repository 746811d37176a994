/*
 * Installer workflow step that pushes a firmware image to a device over an Obveza connection. The
 * constructor declares the connection and the firmware bytes as required inputs, and start()
 * resolves them. start() slices the image into payload-sized chunks, sends an init frame
 * announcing the total length, then queues every chunk as a data frame with its own
 * DataFrameCallback. Those callbacks advance the public counters here, which are reset before the
 * chunks go out. Completion comes later, when FrameListener calls finish() on disconnect, and
 * timeouts from either frame type go to handleTimeout.
 */
package app.firmware2;

import app.install.InstallView;
import app.install3.SetupKeys;
import activation.ActivationStep;
import app.product.errors.ProductInstallErrorPresenter;
import app.workflow2.Context2;
import app.workflow2.WorkflowController;
import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.installer.obveza.android.interruption.exception.ObvezaInstallException;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.FrameParser;
import com.dordatix.obveza.ObvezaConnection;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.DataRequestFrame;
import com.dordatix.obveza.frames.UpdateFirmwareInitRequestFrame;
import com.dordatix.obveza.frames.UpdateFirmwareInitResponseFrame;
import net.quavotia.RequestError;
import obveza.tags.ObvezaLogTags;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FirmwareUpdateTask extends ActivationStep<InstallView>
{
    public ObvezaConnection transport;
    /**
     * totalFrames, finishedFrames and progress are read and written by DataFrameCallback and
     * ProgressUpdater; progress is a 0–100 percentage that DataFrameCallback only raises.
     */
    public int totalFrames;
    public int finishedFrames = 0;
    public int progress = 0;

    /**
     * A timeout is reported only while the workflow's current step is still this task, so a late
     * timeout after the flow moved on is ignored. Otherwise it stores a RequestError with code 20
     * as the product install error and hands an ObvezaInstallException to the controller.
     */
    public static void handleTimeout(FirmwareUpdateTask task) {
        Context2 controller = task.context;
        if (controller != null && ((WorkflowController)controller).currentStep == task) {
            RequestError error = new RequestError(20, "SendFirmware request timeout");
            task.setParameter(ProductInstallErrorPresenter.PRODUCT_INSTALL_ERROR_KEY, error);
            controller = task.context;
            ObvezaInstallException exception = new ObvezaInstallException();
            ((WorkflowController)controller).handleException(exception);
        }
    }
    public FirmwareUpdateTask()
    {
        require(ObvezaLogTags.obvezaServiceTag);
        require(SetupKeys.deviceFirmware);
    }

    @Override
    public final Class<InstallView> getViewClass() {
        return InstallView.class;
    }
    @Override
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException
    {
        super.start();
        Integer resourceId = getValue(ObvezaLogTags.productImageTag);
        this.view.showProgress();
        transport = resolve(ObvezaLogTags.obvezaServiceTag);
        byte[] firmwareData = (byte[]) resolve(SetupKeys.deviceFirmware);
        final int maxFrameSize = transport.maxPayloadSize();
        List<byte[]> chunks = null;

        // A payload size of zero would divide by zero in the chunk count, so any size below 1
        // aborts the step through the controller.
        if (maxFrameSize < 1) {
            ((WorkflowController)context).handleException(new ObvezaInstallException());
            return;
        } else {
            // Split the firmware into frames no larger than the connection's payload size
            ArrayList<byte[]> result = new ArrayList<byte[]>();
            // Ceiling division: 1000 bytes with a 256-byte payload gives 3 + 1 = 4 chunks, and an
            // empty image gives zero chunks, so no data frames are sent.
            final int chunkCount = firmwareData.length / maxFrameSize + ((firmwareData.length % maxFrameSize != 0) ? 1 : 0);
            int offset = 0;
            int index = 0;

            while (index < chunkCount) {
                // The min trims the last chunk: in the example above it is 232 bytes taken from
                // offset 768.
                byte[] dest = Arrays.copyOfRange(firmwareData, offset, Math.min(offset+maxFrameSize, firmwareData.length));
                offset += dest.length;
                result.add(dest);
                index += 1;
            }
            chunks = result;
        }
        // The reply to this init frame is only logged; the data frames are queued right after
        // without waiting for it.
        transport.sendFrame(new UpdateFirmwareInitRequestFrame(firmwareData.length, 
            new ObvezaRequest.ResponseListener<UpdateFirmwareInitResponseFrame>() {
                @Override
                public final boolean onTimeout() {
                    Logger.warning("UpdateFirmwareInit - timeout");
                    FirmwareUpdateTask.handleTimeout(FirmwareUpdateTask.this);
                    return true;
                }
                @Override
                public final void onResponse(final UpdateFirmwareInitResponseFrame parser) {
                    final UpdateFirmwareInitResponseFrame updateFirmwareInitResponseFrame = parser;
                    Logger.info("UpdateFirmwareInit - OK");
                }
            }
        ));
        // The counters are reset before any chunk is sent, so the callbacks of this run count from
        // zero.
        totalFrames = chunks.size();
        finishedFrames = 0;
        progress = 0;
        this.view.setProgress(progress);
        for (byte[] data : chunks) {
            // Each chunk gets its own callback bound to this task; all of them share the counters
            // above.
            transport.sendFrame(new DataRequestFrame(data, new DataFrameCallback(this)));
        }
    }
}
