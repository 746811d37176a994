/*
 * Describes a queued home-data fetch for one home, keyed by type name plus home id so different
 * homes get different keys; merging keeps the earlier parameters.
 */
package com.dordatix.base.homeapi.queue;

import com.dordatix.base.request.queue.SquashRequestInfo;

public class HomeDataRequest implements SquashRequestInfo {

    public static final String TYPE = "HomeDataRequest";

    private final String homeId;


    HomeDataRequest(String homeId) {
        this.homeId = homeId;
    }

    @Override
    public String getSquashType() {
        return TYPE + homeId;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public Object[] squashParams(Object[] previousParams, Object[] newParams) {
        return previousParams;
    }
}
