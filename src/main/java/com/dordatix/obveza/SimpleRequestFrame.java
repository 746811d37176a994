/*
 * Request frame answered by a reply parsed into one lazily created response object. Because
 * isFinished returns true here, the first payload the response accepts is delivered to the
 * listener on the default dispatch queue; subclasses can override isFinished to wait for more.
 */
package com.dordatix.obveza;

import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.logger.Logger;

public abstract class SimpleRequestFrame<Response extends ObvezaResponseFrame> implements ObvezaRequestFrame {
    private ObvezaRequestFrame.Listener<Response> listener;
    private Response receiveResponse;
    private final Class<Response> responseClass;

    public SimpleRequestFrame(Class<Response> response, ObvezaRequestFrame.Listener<Response> listener) {
        this.responseClass = response;
        this.listener = listener;
    }

    @Override
    public boolean tryParseResponse(byte[] payload) {
        try {
            if (receiveResponse == null) {
                // Reflection needs an accessible no-argument constructor; failures are logged
                // below and the payload is rejected.
                receiveResponse = this.responseClass.newInstance();
            }

            if (!receiveResponse.parseFrame(payload)) {
                return false;
            }

            if (isFinished() && listener != null) {
                Dispatch.defaultQueue.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Listener exceptions are caught and logged inside the queued task so they
                        // do not escape it.
                        try {
                            listener.onResponse(receiveResponse);
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                });
            }

            return true;
        } catch (Exception error) {
            Logger.error(error);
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
        return 60000;
    }

    @Override
    public boolean isFinished() {
        return true;
    }
}
