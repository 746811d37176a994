/*
 * Holds the error, status and server time from a favorites-management reply and exposes them
 * through read-only accessors; the protected fields stay null unless the mapper fills them.
 */
package com.dordatix.legacy.base.weatherstation.api.models.wmap;

import com.dordatix.api.error.RequestError;
import com.dordatix.utils.mapper.MapperProperty;

public class ManageFavoritesResponse {
    @MapperProperty(name = "error")
    protected RequestError error;
    @MapperProperty(name = "status")
    protected String status;
    @MapperProperty(name = "time_server")
    protected Long serverTime;

    public RequestError error() {
        return this.error;
    }

    public String status() {
        return this.status;
    }

    public Long serverTime() {
        return this.serverTime;
    }
}
