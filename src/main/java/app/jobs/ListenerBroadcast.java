/*
 * Passes one result to every callback collected on a SquashableRequest, so each caller whose
 * request was merged into it hears the outcome.
 */
package app.jobs;

import java.util.Iterator;
import java.util.LinkedList;

import api.error.ApiError;
import app.api.callback.ResultCallback;

public final class ListenerBroadcast
        implements ResultCallback {

    public final SquashableRequest request;

    public ListenerBroadcast(SquashableRequest paramSquashableRequest) {
        request = paramSquashableRequest;
    }

    @Override
    public final boolean onError(ApiError paramApiError, boolean paramBoolean) {
        LinkedList localLinkedList = request.listeners;
        Iterator localIterator = localLinkedList.iterator();
        for (; ; ) {
            boolean res = localIterator.hasNext();
            if (!res) {
                break;
            }
            res = ((ResultCallback) localIterator.next()).onError(paramApiError, paramBoolean);
            // Every listener is called, even after one returns true. Each later listener sees the
            // flag already ORed with earlier answers, and the result is true if the incoming flag
            // or any listener was true.
            paramBoolean |= res;
        }
        return paramBoolean;
    }

    @Override
    public final void onSuccess(Object result) {
        LinkedList localLinkedList = request.listeners;
        Iterator localIterator = localLinkedList.iterator();
        for (; ; ) {
            boolean res = localIterator.hasNext();
            if (!res) {
                break;
            }
            ((ResultCallback) localIterator.next()).onSuccess(result);
        }
    }
}
