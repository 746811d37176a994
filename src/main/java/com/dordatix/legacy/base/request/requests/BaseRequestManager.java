package com.dordatix.legacy.base.request.requests;

/**
 * Manager for batch related RequestType
 */

public interface BaseRequestManager {

    /**
     * Adds the new Request to the queue. The queue is reorganised according to the {@link RequestType}
     * of the new request and of the requests already queued.
     *
     * @param newRequest - The new Request to enqueue
     */
    void addRequestOnQueue(ApiBasePreRequest newRequest);

}
