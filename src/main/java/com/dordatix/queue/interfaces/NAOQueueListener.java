/*
 * Callback that the queue's worker thread invokes, while holding the queue's permit, when messages
 * are waiting.
 */
package com.dordatix.queue.interfaces;

public interface NAOQueueListener {
    void onQueueReady();
}
