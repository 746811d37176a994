package com.dordatix.base.request.queue;

/** Describes a queued request: its type names the requests that follow one another in the queue. */
public interface RequestInfo {
    String getType();
}
