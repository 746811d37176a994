/*
 * Turns each WmapApi call into an authenticated request. It takes the endpoint from
 * WeatherUrlBuilder, fills a parameter map, and passes the map, the caller's listener and a type
 * token for the expected response to the inherited sendAuthRequest. Measure lookups expect a
 * PublicDataResponse, and favorite changes expect a GenericResponse of String. Cancelling requests
 * and reading the map URL are delegated with no extra logic.
 */
package com.dordatix.legacy.base.weatherstation.api.models.wmap;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.http.HttpClient;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.impl.DeprecatedBaseApiImpl;
import com.dordatix.legacy.base.tools.ApplicationParameters;
import com.dordatix.legacy.base.weatherstation.api.WeatherUrlBuilder;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class WmapApiImpl extends DeprecatedBaseApiImpl implements WmapApi {
    /**
     * Source of every endpoint URL used here; set once in the constructor.
     */
    private WeatherUrlBuilder weatherUrlBuilder;

    public WmapApiImpl(UrlBuilder urlBuilder, WeatherUrlBuilder weatherUrlBuilder, AuthManager authManager, HttpClient httpClient, Mapper mapper, ApplicationParameters applicationParameters) {
        super(urlBuilder, authManager, httpClient, mapper, applicationParameters);
        this.weatherUrlBuilder = weatherUrlBuilder;
    }

    @Override
    public String getWeathermapUrl() {
        return this.weatherUrlBuilder.getWeathermapUrl();
    }

    @Override
    public void getPublicMeasures(String token, MapAera aera, String type, String module, final GenericListener<PublicDataResponse> listener) {
        String url = this.weatherUrlBuilder.getPublicMeasuresUrl();
        Map<String, String> params = new HashMap();
        params.put("date_end", "last");
        params.put("lat_ne", aera.getLatitudeNorthEast() + "");
        params.put("lon_ne", aera.getLongitudeNorthEast() + "");
        params.put("lat_sw", aera.getLatitudeSouthWest() + "");
        params.put("lon_sw", aera.getLongitudeSouthWest() + "");
        if (aera.getLimit() != null) {
            params.put("limit", aera.getLimit() + "");
        }
        if (aera.getDivider() != null) {
            params.put("divider", aera.getDivider() + "");
        }
        if (aera.getQuality() != null) {
            params.put("quality", aera.getQuality() + "");
        }
        if (type != null) {
            params.put("type", type);
        }
        if (module != null) {
            params.put("required_module", module);
        }
        // The empty anonymous subclass records PublicDataResponse as its generic superclass
        // argument, which stays readable through reflection at runtime.
        sendAuthRequest(url, (Map) params, (GenericListener) listener, new TypeReference<PublicDataResponse>() {
        });
    }

    @Override
    public void getPublicMeasures(int index, String token, MapAera aera, String type, String module, final GenericListener<PublicDataResponse> listener) {
        String url = this.weatherUrlBuilder.getPublicMeasuresUrl();
        Map<String, String> params = new HashMap();
        // This is the only difference from the other overload: the index is added first as a
        // decimal string, so 3 becomes "3".
        params.put("index", String.valueOf(index));
        params.put("date_end", "last");
        params.put("lat_ne", aera.getLatitudeNorthEast() + "");
        params.put("lon_ne", aera.getLongitudeNorthEast() + "");
        params.put("lat_sw", aera.getLatitudeSouthWest() + "");
        params.put("lon_sw", aera.getLongitudeSouthWest() + "");
        if (aera.getLimit() != null) {
            params.put("limit", aera.getLimit() + "");
        }
        if (aera.getDivider() != null) {
            params.put("divider", aera.getDivider() + "");
        }
        if (aera.getQuality() != null) {
            params.put("quality", aera.getQuality() + "");
        }
        if (type != null) {
            params.put("type", type);
        }
        if (module != null) {
            params.put("required_module", module);
        }
        sendAuthRequest(url, (Map) params, (GenericListener) listener, new TypeReference<PublicDataResponse>() {
        });
    }

    @Override
    public void associateFavoriteDevice(String id, String name, final GenericListener<GenericResponse<String>> listener) {
        // Adding and removing a favorite send the same device_id and name parameters and differ
        // only in the endpoint URL.
        String url = this.weatherUrlBuilder.getAddFavoritespUrl();
        Map<String, Object> params = new HashMap();
        params.put("device_id", id);
        params.put("name", name);
        sendAuthRequest(url, (Map) params, (GenericListener) listener, new TypeReference<GenericResponse<String>>() {
        });
    }

    @Override
    public void dissociateFavoriteDevice(String id, String name, final GenericListener<GenericResponse<String>> listener) {
        String url = this.weatherUrlBuilder.getDeleteFavoritesUrl();
        Map<String, Object> params = new HashMap();
        params.put("device_id", id);
        params.put("name", name);
        sendAuthRequest(url, (Map) params, (GenericListener) listener, new TypeReference<GenericResponse<String>>() {
        });
    }

    @Override
    public void getPublicMeasure(String deviceId, final GenericListener<PublicDataResponse> listener) {
        // Looks up a single device by its id alone, with no area or filter parameters.
        String url = this.weatherUrlBuilder.getPublicMeasureUrl();
        Map<String, Object> params = new HashMap();
        params.put("device_id", deviceId);
        sendAuthRequest(url, (Map) params, (GenericListener) listener, new TypeReference<PublicDataResponse>() {
        });
    }

    @Override
    public void cancelRequestsByTag(String tag) {
        // Delegates to the inherited cancelRequests with the same tag.
        cancelRequests(tag);
    }
}
