/*
 * Builds share links to the public weather map as query strings on a fixed base address. A link
 * points either at one station, with type temp and zoom 13, or at a measure type, zoom and
 * position. Both builders put their parameters into a map and join them through buildQueryUrl.
 */
package com.dordatix.dordatix.v2.wmap.background;

import java.util.HashMap;
import java.util.Map;

public class WmapUrlShareManager {

    public static String buildStationUrl(String stationId){
        Map<String, String> urlParams =  new HashMap<>();
        urlParams.put( "stationid",stationId);
        urlParams.put( "type", "temp");
        urlParams.put( "zoom", "13");

        final String textUrl = buildQueryUrl(urlParams);
        return textUrl;
    }

    public static String buildMeasureUrl(PublicMeasureType measureType, int zoom, double latitude, double longitude){
        final Map<String, String> urlParams =  new HashMap<>();

        // Rain and wind use their own names; every other measure, temperature included, is sent as
        // temp.
        String measureStr = "temp";
        switch (measureType){
            case eRain:
                measureStr = "rain";
                break;
            case eWind:
                measureStr = "wind";
                break;
        }

        urlParams.put( "type", measureStr);
        urlParams.put( "zoom", String.valueOf(zoom));
        urlParams.put( "lat",String.valueOf(latitude));
        urlParams.put( "lng",String.valueOf(longitude));

        final String textUrl = buildQueryUrl(urlParams);
        return textUrl;
    }

    /**
     * Appends each pair as key=value as given, with ? before the first pair and & between the
     * rest. HashMap iteration decides the order, which need not match insertion order. An empty
     * map yields just the base address.
     */
    private static String buildQueryUrl(Map<String, String> urlParams){
        final String baseUrl = "https://weathermap.example/";
        String finalUrl = "";

        if(urlParams.isEmpty()){
            finalUrl = baseUrl;
        }

        else {
            boolean first = true;
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                String paramKey = entry.getKey();
                String paramValue = entry.getValue();
                if(first){
                    first = false;
                    finalUrl = baseUrl + "?" + paramKey + "=" + paramValue;
                }
                else
                    finalUrl = finalUrl + "&" + paramKey + "=" + paramValue;
            }
        }

        return finalUrl;
    }
}
