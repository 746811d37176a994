package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.BaseApi;

/**
 * Results arrive through a GenericListener. Only the getPublicMeasures overloads take the tag that
 * cancelRequestsByTag matches.
 */
public interface WmapApi extends BaseApi {

    /**
     * Generate the weather station map Uri
     */
    String getWeathermapUrl();

    /**
     * Returns last measures located in rectangular area
     */
    void getPublicMeasures(String tag, MapAera aera, String type, String requiredModule, GenericListener<PublicDataResponse> listener);

    /**
     * Same request as the overload above, plus an index parameter sent as its decimal text, e.g. 3
     * becomes "3".
     */
    void getPublicMeasures(int index, String tag, MapAera aera, String type, String requiredModule, GenericListener<PublicDataResponse> listener);

    /**
     * This service will add an item to your favorites list.
     */
    void associateFavoriteDevice(String deviceId, String name, GenericListener<GenericResponse<String>> listener);

    /**
     * This service will remove an item from your favorites list.
     */
    void dissociateFavoriteDevice(String deviceId, String name, GenericListener<GenericResponse<String>> listener);

    /**
     * This service will return a public measure data from a device
     */
    void getPublicMeasure(String deviceId, GenericListener<PublicDataResponse> listener);


    /**
     * Cancel all requests by tag
     *
     * @param tag using for cancel request
     */
    void cancelRequestsByTag(String tag);
}
