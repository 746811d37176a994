/*
 * Implements WmapApi on top of BaseApiImpl: each call picks a URL from the shared urlBuilder,
 * fills a parameter map and hands it, with an anonymous TypeReference for the expected response
 * type, to sendAuthRequest together with the caller's listener. The two area queries also pass a
 * tag, and cancelRequestsByTag forwards a tag to cancelRequests. Results reach the caller only
 * through the listener, since every request method returns void.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class WmapApiImpl extends BaseApiImpl implements WmapApi {

    public WmapApiImpl(UrlBuilder urlBuilder, AuthManager authManager, HttpClient httpClient, Mapper mapper, ApplicationParameters applicationParameters) {
        super(urlBuilder, authManager, httpClient, mapper, applicationParameters);
    }

    @Override
    public String getWeathermapUrl() {
        // Returns whatever urlBuilder.i() yields, with no request made.
        return urlBuilder.i();
    }

    @Override
    public void getPublicMeasures(String tag, MapAera mapAera, String type, String requiredModule, GenericListener<PublicDataResponse> listener) {
        String url = urlBuilder.j();
        Map<String, String> params = new HashMap<>();
        // date_end is always the text "last"; the corner values below are added unconditionally,
        // so mapAera must not be null or its first getter call throws NullPointerException.
        params.put("date_end", "last");
        params.put("lat_ne", "" + mapAera.getLatitudeNorthEast());
        params.put("lon_ne", "" + mapAera.getLongitudeNorthEast());
        params.put("lat_sw", "" + mapAera.getLatitudeSouthWest());
        params.put("lon_sw", "" + mapAera.getLongitudeSouthWest());
        // Optional settings go in only when set, as text, for example a limit of 50 becomes "50";
        // a null leaves the key out entirely.
        if (mapAera.getLimit() != null)
            params.put("limit", "" + mapAera.getLimit());
        if (mapAera.getDivider() != null)
            params.put("divider", "" + mapAera.getDivider());
        if (mapAera.getQuality() != null)
            params.put("quality", "" + mapAera.getQuality());
        if (type != null) {
            params.put("type", type);
        }
        if (requiredModule != null) {
            params.put("required_module", requiredModule);
        }
        // The empty anonymous subclass records PublicDataResponse as its superclass type argument,
        // keeping the full response type available at run time.
        TypeReference<PublicDataResponse> type1 = new TypeReference<PublicDataResponse>() {
        };
        sendAuthRequest(tag, url, params, listener, type1);
    }

    @Override
    public void getPublicMeasures(int index, String tag, MapAera mapAera, String type, String requiredModule, GenericListener<PublicDataResponse> listener) {
        String url = urlBuilder.j();
        Map<String, String> params = new HashMap<>();
        // Identical to the other overload except for this index parameter, for example index 3 is
        // sent as "3".
        params.put("index", String.valueOf(index));
        params.put("date_end", "last");
        params.put("lat_ne", "" + mapAera.getLatitudeNorthEast());
        params.put("lon_ne", "" + mapAera.getLongitudeNorthEast());
        params.put("lat_sw", "" + mapAera.getLatitudeSouthWest());
        params.put("lon_sw", "" + mapAera.getLongitudeSouthWest());
        if (mapAera.getLimit() != null)
            params.put("limit", "" + mapAera.getLimit());
        if (mapAera.getDivider() != null)
            params.put("divider", "" + mapAera.getDivider());
        if (mapAera.getQuality() != null)
            params.put("quality", "" + mapAera.getQuality());
        if (type != null) {
            params.put("type", type);
        }
        if (requiredModule != null) {
            params.put("required_module", requiredModule);
        }
        TypeReference<PublicDataResponse> type1 = new TypeReference<PublicDataResponse>() {
        };
        sendAuthRequest(tag, url, params, listener, type1);
    }

    @Override
    public void associateFavoriteDevice(String moduleId, String name, GenericListener<GenericResponse<String>> listener) {
        String url = urlBuilder.l();
        // Unlike the area queries, these use Object-valued maps and the sendAuthRequest overload
        // without a tag; the deviceId argument from WmapApi arrives here as moduleId and is sent
        // as "device_id".
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_id", moduleId);
        params.put("name", name);
        TypeReference<GenericResponse<String>> type = new TypeReference<GenericResponse<String>>() {
        };
        sendAuthRequest(url, params, listener, type);
    }

    @Override
    public void dissociateFavoriteDevice(String moduleId, String name, GenericListener<GenericResponse<String>> listener) {
        // Same parameters as associateFavoriteDevice; only the URL, from urlBuilder.m() instead of
        // l(), differs.
        String url = urlBuilder.m();
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_id", moduleId);
        params.put("name", name);
        TypeReference<GenericResponse<String>> typeReference = new TypeReference<GenericResponse<String>>() {
        };
        sendAuthRequest(url, params, listener, typeReference);
    }

    @Override
    public void getPublicMeasure(String moduleId, GenericListener<PublicDataResponse> listener) {
        // Sends only device_id, taken from moduleId, and expects the same PublicDataResponse shape
        // as the area queries.
        String url = urlBuilder.k();
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_id", moduleId);
        TypeReference<PublicDataResponse> typeReference = new TypeReference<PublicDataResponse>() {
        };
        sendAuthRequest(url, params, listener, typeReference);
    }

    @Override
    public void cancelRequestsByTag(String tag) {
        cancelRequests(tag);
    }
}
