/*
 * Contract for weather map calls: reading the map URL, fetching public measures for an area or for
 * one device, adding or removing a favorite device, and cancelling tagged requests. Results reach
 * the caller through a GenericListener, not through return values.
 */
package com.dordatix.legacy.base.weatherstation.api.models.wmap;

import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.BaseApi;

public interface WmapApi extends BaseApi {

    String getWeathermapUrl();

    void getPublicMeasures(String token, MapAera aera, String type, String module, GenericListener<PublicDataResponse> listener);

    /**
     * Same as the overload above, plus an index that is sent as a request parameter.
     */
    void getPublicMeasures(int index, String token, MapAera aera, String type, String module, GenericListener<PublicDataResponse> listener);

    void getPublicMeasure(String deviceId, GenericListener<PublicDataResponse> listener);

    void associateFavoriteDevice(String id, String name, GenericListener<GenericResponse<String>> listener);

    void dissociateFavoriteDevice(String id, String name, GenericListener<GenericResponse<String>> listener);

    void cancelRequestsByTag(String tag);
}
