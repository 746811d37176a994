/*
 * Common response envelope filled by the Mapper from the keys named in the annotations: a typed
 * body, an error, a status string and the server time.
 */
package com.dordatix.legacy.base.request;

import com.dordatix.api.error.RequestError;
import com.dordatix.utils.mapper.MapperProperty;

public class GenericResponse<T> {
    @MapperProperty(name = "body")
    protected T body;
    @MapperProperty(name = "error")
    protected RequestError error;
    @MapperProperty(name = "status")
    protected String status;
    /**
     * Boxed Long, so it stays null when the response has no time_server value.
     */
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

    public T body() {
        return this.body;
    }
}
