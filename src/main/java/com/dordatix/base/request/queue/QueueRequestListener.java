/*
 * Callback a request uses to tell the queue it has finished.
 */
package com.dordatix.base.request.queue;

public interface QueueRequestListener {

    void onRequestFinished(QueueRequest queueRequest);

}
