/*
 * Entry point through which callers hand a request to the queue.
 */
package com.dordatix.base.request.queue;

public interface QueueApi {

    void addRequestOnQueue(QueueRequest request);
}
