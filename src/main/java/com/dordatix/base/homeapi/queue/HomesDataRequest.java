/*
 * Describes a queued fetch of all homes' data; every such request shares the bare type name as its
 * key, and merging keeps the earlier parameters.
 */
package com.dordatix.base.homeapi.queue;

import com.dordatix.base.request.queue.SquashRequestInfo;

public class HomesDataRequest implements SquashRequestInfo {

    public static final String TYPE = "HomesDataRequest";

    @Override
    public String getSquashType() {
        return TYPE;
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
