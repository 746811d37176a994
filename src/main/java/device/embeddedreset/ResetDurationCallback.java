/*
 * Handles the reply to an embedded reset-duration request and drives the presenter. A timeout sets
 * the TIMEOUT state. A negative duration sets the ERROR state. Any other value is logged, saved
 * under EMBEDDED_RESET_DURATION, and then finishReset is called.
 */
package device.embeddedreset;

import app.reset.ResetKeys;
import com.dordatix.logger.Logger;
import com.dordatix.obveza.FrameParser;
import com.dordatix.obveza.ObvezaRequest;
import com.dordatix.obveza.frames.ResetDurationEmbeddedResponseFrame;

public final class ResetDurationCallback implements ObvezaRequest.ResponseListener<ResetDurationEmbeddedResponseFrame> {

    public final ResetDurationPresenter presenter;

    public ResetDurationCallback(ResetDurationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean onTimeout() {
        Logger.warn("DeviceEmbeddedResetDuration - timeout");
        ResetDurationPresenter.setState(this.presenter, ResetDurationPresenter.State.TIMEOUT);
        // Returns true after setting TIMEOUT; the value is returned the same way on every timeout.
        return true;
    }

    @Override
    public final void onResponse(ResetDurationEmbeddedResponseFrame frameParser) {
        ResetDurationEmbeddedResponseFrame frame = frameParser;
        // Only negative values are rejected, so a duration of 0 is saved and the reset is
        // finished.
        if (frame.getResetDuration() < 0) {
            Logger.warn("DeviceEmbeddedResetDuration - reset duration < 0");
            ResetDurationPresenter.setState(this.presenter, ResetDurationPresenter.State.ERROR);
            return;
        }
        ResetDurationPresenter p = this.presenter;
        Logger.debug("DeviceEmbeddedResetDuration - Reset duration : " + frame.getResetDuration());
        // The value is saved before finishReset is called, so the stored duration already exists
        // when the presenter finishes.
        p.saveResetValue(ResetKeys.EMBEDDED_RESET_DURATION, frame.getResetDuration());
        p.finishReset();
    }
}
