/*
 * Request frame whose reply may arrive split over several payloads. Each accepted payload is
 * parsed into the same lazily created response object. Only once that response reports every part
 * received is the frame marked finished and the listener called on the default dispatch queue.
 */
package com.dordatix.obveza;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.logger.Logger;

public abstract class MultiRequestFrame<Response extends MultiResponseFrame> implements ObvezaRequestFrame {
    private ObvezaRequestFrame.Listener<Response> listener;
    private Response receiveResponse;
    private final Class<Response> responseClass;
    private boolean isFinished;

    public MultiRequestFrame(Class<Response> responseClass, ObvezaRequestFrame.Listener<Response> listener) {
        this.responseClass = responseClass;
        this.listener = listener;
    }

    @Override
    public boolean tryParseResponse(byte[] payload) {
        try {
            if (this.receiveResponse == null) {
                // Created by reflection on first use, so the response class needs an accessible
                // no-argument constructor; if that fails, the exception is logged below and the
                // payload is rejected.
                this.receiveResponse = this.responseClass.newInstance();
            }
            // A payload that parseFrame accepts returns true even when more parts are still
            // expected; only a rejected payload or an exception returns false.
            if (this.receiveResponse.parseFrame(payload)) {
                if (this.receiveResponse.isAllResponseReceived()) {
                    // Marked finished before the listener is queued, so isFinished is already true
                    // when the caller checks it after this call returns.
                    setFinished(true);
                    Dispatch.defaultQueue.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (MultiRequestFrame.this.listener != null) {
                                MultiRequestFrame.this.listener.onResponse(MultiRequestFrame.this.receiveResponse);
                            }
                        }
                    });
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    @Override
    public boolean notifyTimeout() {
        ObvezaRequestFrame.Listener<Response> listener = this.listener;
        return listener != null && listener.onTimeout();
    }

    @Override
    public long timeoutInMilliseconds() {
        return 60000L;
    }

    @Override
    public boolean isFinished() {
        return this.isFinished;
    }

    private void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }
}
