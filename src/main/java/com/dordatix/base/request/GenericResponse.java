package com.dordatix.base.request;

import com.dordatix.base.request.error.RequestError;
import com.dordatix.utils.mapper.MapperProperty;

/**
 * Base class for all responses.
 */
public class GenericResponse<T>
{
    /**
     * Error returned by the server, if any
     */
    @MapperProperty(a = "error")
    protected RequestError error;

    /**
     * Read from the "error" key; a response can hold an error and no body.
     */
    public RequestError error()
    {
        return error;
    }

    /**
     * Returned status
     */
    @MapperProperty(a = "status")
    protected String status;

    public String status()
    {
        return status;
    }

    /**
     * Server time, as sent by server
     */
    @MapperProperty(a = "time_server")
    protected Long serverTime;

    /**
     * Boxed, so it can be null when the server time was not set.
     */
    public Long serverTime()
    {
        return serverTime;
    }

    /**
     * Custom body object, set during request deserialization
     */
    @MapperProperty(a = "body")
    protected T body;

    /**
     * May be null; GetUserActionHandler checks for that before dispatching.
     */
    public T body()
    {
        return body;
    }
}
