/*
 * GenericResponse subclass whose body is a list of PublicData entries and which also carries the
 * time_exec value; both are read through accessors and stay null unless the mapper fills them.
 */
package com.dordatix.legacy.base.weatherstation.api.models.wmap;

import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.List;

public class PublicDataResponse extends GenericResponse {
    @MapperProperty(name = "body")
    protected List<PublicData> publicData;
    @MapperProperty(name = "time_exec")
    protected Double timeExec;

    public List<PublicData> publicDataList() {
        return this.publicData;
    }

    public Double timeExec() {
        return this.timeExec;
    }
}
