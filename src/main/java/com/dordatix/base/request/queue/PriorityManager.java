/*
 * Maps a request type to a priority; QueueApiImpl places larger values earlier.
 */
package com.dordatix.base.request.queue;

public interface PriorityManager {

    int getPriority(String id);

}
