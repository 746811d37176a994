package com.dordatix.legacy.base.request.requests;

/**
 * Kind of a request, used by {@link BaseRequestManager} to order its queue.
 */

public interface RequestType {
    /**
     * Commands can push a queued update behind them, and updates are deferred behind newer
     * requests.
     */
    boolean isCommand();
    boolean isUpdate();
}
