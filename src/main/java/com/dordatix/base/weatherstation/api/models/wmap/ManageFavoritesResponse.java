/*
 * Holds an error, a status string and a server time, each field tagged with a MapperProperty name
 * and read through a plain accessor; all three stay null until set.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.base.request.error.RequestError;
import com.dordatix.utils.mapper.MapperProperty;

/**
 * Web map favorites management
 */

public class ManageFavoritesResponse {

    @MapperProperty(a = "error")
    protected RequestError error;

    @MapperProperty(a = "status")
    protected String status;

    @MapperProperty(a = "time_server")
    protected Long serverTime;

    public RequestError error() {
        return error;
    }

    public String status() {
        return status;
    }

    public Long serverTime() {
        return serverTime;
    }

}
