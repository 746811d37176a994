package com.dordatix.base.request.requests;

/**
 * A queue in which equal pending requests merge and the head runs first.
 */
public interface BaseRequestManager {

    /**
     * Add a request on the queue.
     *
     * @param request The request that will be added to the queue.
     */
    void addRequestOnQueue(final ApiBasePreRequest request);

}
