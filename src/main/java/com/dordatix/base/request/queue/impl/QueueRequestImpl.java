/*
 * Queues a call to a Method together with its argument array and, on send, swaps the first
 * GenericListener argument for a wrapper. The wrapper first tells the queue listener that the
 * request is done, then forwards the result to the caller's listener. As a result, the queue moves
 * on before the caller's callback runs.
 */
package com.dordatix.base.request.queue.impl;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.base.request.queue.QueueRequest;
import com.dordatix.base.request.queue.QueueRequestListener;
import com.dordatix.base.request.queue.RequestInfo;

public class QueueRequestImpl implements QueueRequest {
    private RequestInfo info;
    private QueueRequestListener requestListener;
    private MethodHelper.Method method;
    /**
     * Protected so SquashRequestImpl can replace the array when squashing.
     */
    protected Object[] parameters;


    public QueueRequestImpl(RequestInfo info, MethodHelper.Method method, Object... parameters) {
        this.info = info;
        this.parameters = parameters;
        this.method = method;
    }

    @Override
    public String getType() {
        return info.getType();
    }

    @Override
    public void setRequestListener(QueueRequestListener listener) {
        this.requestListener = listener;
    }

    @Override
    public void send() throws Exception {
        final GenericListener originalListener;

        int i = findListenerIndex();
        // A request needs a GenericListener argument, because that is its only way to report
        // completion; the exception makes the queue drop the request and send the next one.
        if (i == -1) {
            throw new Exception("WTF, there is no GenericListener in params types");
        } else {
            originalListener = parameters[i] != null ? (GenericListener) parameters[i] : null;
            parameters[i] = new GenericListener() {
                @Override
                public void onSuccess(Object response) {
                    // requestListener must be set before send; the queue sets it in
                    // sendFirstRequest.
                    requestListener.onRequestFinished(QueueRequestImpl.this);
                    if (originalListener != null) {
                        originalListener.onSuccess(response);
                    }
                }

                @Override
                public boolean onFailure(RequestError error, boolean needsLogin) {
                    requestListener.onRequestFinished(QueueRequestImpl.this);
                    if (originalListener != null) {
                        return originalListener.onFailure(error, needsLogin);
                    }
                    // With no caller listener, a failure does not ask for a new login.
                    return false;
                }
            };
        }
        method.invoke(parameters);
    }

    /**
     * Returns the index of the first GenericListener argument, or -1; null entries never match.
     */
    final int findListenerIndex() {
        int i = -1;
        for (int j = 0; j < parameters.length; j++) {
            if (parameters[j] instanceof GenericListener) {
                i = j;
                break;
            }
        }
        return i;

    }
}
