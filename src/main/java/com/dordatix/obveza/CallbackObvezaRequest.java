/*
 * Parses frames into one FrameParser that is created on the first frame, then posts a listener
 * callback to the main thread for each accepted frame. The same response object is reused, so the
 * listener may receive one instance several times as it fills up. Exceptions from the listener are
 * caught and logged on the main thread. The timeout is fixed at 60 seconds, and timeout handling
 * goes to the listener.
 */
package com.dordatix.obveza;

import com.dordatix.logger.Logger;

import java.util.concurrent.TimeUnit;

import com.dordatix.dispatch.android.Dispatch;

/**
 * Unlike AbstractObvezaRequest, isFinished always returns true, so every successfully parsed frame
 * posts a delivery.
 */
public abstract class CallbackObvezaRequest<Response extends FrameParser> implements ObvezaRequest {
    private final Class<Response> responseClass;
    private ObvezaRequest.ResponseListener<Response> listener;
    private Response receiveResponse;

    /**
     * Creates new request.
     *
     * @param responseClass Expected response implementation class.
     * @param listener      Response listener.
     */
    public CallbackObvezaRequest(Class<Response> responseClass, ObvezaRequest.ResponseListener<Response> listener) {
        this.responseClass = responseClass;
        this.listener = listener;
    }

    /**
     * Runs on the main thread, so catching here keeps a listener exception from escaping into the
     * posted task.
     */
    private void deliverResponse() {
        if (listener != null) {
            try {
                listener.onResponse(receiveResponse);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    @Override
    public boolean tryParseResponse(byte[] data) {
        try {
            if (receiveResponse == null) {
                receiveResponse = responseClass.newInstance();
            }

            if (receiveResponse.parseFrame(data)) {
                // isFinished is not final, so a subclass that overrides it can hold back delivery
                // of a partial response.
                if (isFinished()) {
                    // The method reference reads receiveResponse when it runs, which gives the
                    // shared object in whatever state it holds then.
                    Dispatch.main.post(this::deliverResponse);
                }
                return true;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return false;
    }

    @Override
    public long timeoutInMilliseconds() {
        return TimeUnit.SECONDS.toMillis(60);
    }

    @Override
    public boolean notifyTimeout() {
        if (listener != null) {
            return listener.onTimeout();
        }
        return false;
    }

    @Override
    public boolean isFinished() {
        return true;
    }
}
