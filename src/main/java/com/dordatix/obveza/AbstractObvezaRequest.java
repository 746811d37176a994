/*
 * Builds one response out of one or more frames and tells the listener on the main thread once
 * that response says it is complete. tryParseResponse creates the response on the first call and
 * keeps the same instance, so each partial frame adds to it. The request is marked finished only
 * when isAllResponseReceived holds. The timeout is fixed, and what a timeout does is left to the
 * listener.
 */
package com.dordatix.obveza;

import com.dordatix.logger.Logger;

import java.util.concurrent.TimeUnit;

import com.dordatix.dispatch.android.Dispatch;

/**
 * Base Obveza request parsing possibly partial responses.
 *
 * @param <Response> Expected response implementation.
 */
public abstract class AbstractObvezaRequest<Response extends ObvezaFrameResponse> implements ObvezaRequest {
    private final Class<Response> responseClass;
    private ResponseListener<Response> listener;
    private Response receiveResponse;
    private boolean isFinished;

    /**
     * Creates new request.
     *
     * @param responseClass Expected response implementation class.
     * @param listener      Response listener.
     */
    public AbstractObvezaRequest(Class<Response> responseClass, ResponseListener<Response> listener) {
        this.responseClass = responseClass;
        this.listener = listener;
    }

    /**
     * Setter for is finished.
     *
     * @param finished Boolean.
     */
    private void setFinished(boolean finished) {
        isFinished = finished;
    }

    @Override
    public boolean tryParseResponse(final byte[] data) {
        try {
            if (receiveResponse == null) {
                // newInstance needs an accessible no-argument constructor; on failure the
                // exception is logged, false is returned and the field stays null, so the next
                // frame tries again.
                receiveResponse = responseClass.newInstance();
            }

            if (receiveResponse.parseFrame(data)) {
                if (receiveResponse.isAllResponseReceived()) {
                    setFinished(true);
                    // Posting makes onResponse run later on the main thread rather than inside
                    // this call.
                    Dispatch.main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResponse(receiveResponse);
                            }
                        }
                    });
                }
                // True for any accepted frame, partial or not, so the caller knows the frame
                // belonged to this request.
                return true;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return false;
    }

    @Override
    public long timeoutInMilliseconds() {
        // 60 seconds gives 60000 ms.
        return TimeUnit.SECONDS.toMillis(60);
    }

    @Override
    public boolean notifyTimeout() {
        if (listener != null) {
            // With no listener, a timeout reports false.
            return listener.onTimeout();
        }
        return false;
    }

    @Override
    public boolean isFinished() {
        return isFinished;
    }
}
