/*
 * A queued unit of work that is typed, sendable, and reports completion to one listener.
 */
package com.dordatix.base.request.queue;

public interface QueueRequest {

    void setRequestListener(QueueRequestListener listener);

    void send() throws Exception;

    String getType();

}
