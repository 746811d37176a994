/*
 * Handles the reply to each firmware data frame that FirmwareUpdateTask sends. Each response adds
 * one to the task's shared frame counter and recomputes a whole-number percentage. Only when that
 * percentage rises does it post a ProgressUpdater to the main thread. The response that completes
 * the count swaps the connection listener to a FrameListener and sends one empty data frame, so
 * the task finishes when the connection drops. A timeout goes to the task's timeout handler
 * instead.
 */
package app.firmware2;

import com.dordatix.logger.Logger;
import com.dordatix.obveza.FrameParser;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.DataRequestFrame;
import com.dordatix.obveza.frames.DataResponseFrame;

import text.StringFormatter;
import app.threading.MainThreadExecutorHolder;

public final class DataFrameCallback implements ObvezaRequest.ResponseListener<DataResponseFrame>
{
    public final FirmwareUpdateTask owner;

    public DataFrameCallback(FirmwareUpdateTask owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTimeout() {
        Logger.info("UpdateFirmwareSend - timeout");
        FirmwareUpdateTask.handleTimeout(this.owner);
        return true;
    }

    @Override
    public final void onResponse(final DataResponseFrame parser)
    {
        final DataResponseFrame dataResponseFrame = parser;
        FirmwareUpdateTask task = owner;
        // finishedFrames holds the count before this response, so the steps below add 1 to get the
        // count including it.
        int finishedFrames = task.finishedFrames;
        task.finishedFrames = finishedFrames + 1;
        Logger.debug("finishedRequests : " + finishedFrames);
        // Integer division rounds down: with 3 frames the responses give 33, 66 and then 100.
        final int percent = ((finishedFrames + 1) * 100) / owner.totalFrames;
        Logger.debug(StringFormatter.concat("progress : ", percent));
        if (percent > owner.progress) {
            owner.progress = percent;
            MainThreadExecutorHolder.mainThreadExecutor.execute(new ProgressUpdater(this));
        }
        task = owner;
        // After the last frame, send an empty frame and finish once the connection drops
        if (finishedFrames+1 == task.totalFrames) {
            task.transport.setListener(new FrameListener(this));
            // The empty frame carries a null listener, so no DataFrameCallback runs for its reply.
            task.transport.sendFrame(new DataRequestFrame(new byte[0], null));
        }
    }
}
