/*
 * A GenericResponse that adds a list of PublicData records under the "body" name and an execution
 * time under "time_exec"; it is the result type of the public measure requests in WmapApiImpl.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.base.request.GenericResponse;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.List;

public class PublicDataResponse extends GenericResponse {

    @MapperProperty(a = "body")
    protected List<PublicData> publicDataList;

    @MapperProperty(a = "time_exec")
    protected Double timeExec;

    public List<PublicData> publicDataList() {
        return publicDataList;
    }

    public Double timeExec() {
        return timeExec;
    }
}
