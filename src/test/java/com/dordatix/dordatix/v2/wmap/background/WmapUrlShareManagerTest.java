/*
 * Builds share links with WmapUrlShareManager and parses each link's query string into a map, so
 * each parameter can be checked by name.
 */
package com.dordatix.dordatix.v2.wmap.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Weather map sharing: the shared link names the map layer, zoom and place (or the station) as query parameters. */
public class WmapUrlShareManagerTest {

    /**
     * Asserts the fixed prefix, then splits the text after the first '?' on '&'. Each pair splits
     * at its first '=' only (limit 2), so a value containing '=' stays whole. Values are not
     * URL-decoded and are compared as raw text. A duplicate key keeps its last value, and a pair
     * without '=' throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> query(String url) {
        assertTrue(url, url.startsWith("https://weathermap.example/?"));
        Map<String, String> params = new HashMap<>();
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], keyValue[1]);
        }
        return params;
    }

    @Test
    public void measureLinkCarriesLayerZoomAndPlace() {
        Map<String, String> rain = query(WmapUrlShareManager.buildMeasureUrl(PublicMeasureType.eRain, 5, 48.85, 2.35));
        assertEquals("rain", rain.get("type"));
        assertEquals("5", rain.get("zoom"));
        // The coordinate appears as written, with no padding or rounding.
        assertEquals("48.85", rain.get("lat"));
        assertEquals("2.35", rain.get("lng"));

        // Layers without a shared view of their own open the temperature layer.
        assertEquals("temp", query(WmapUrlShareManager.buildMeasureUrl(PublicMeasureType.eHumidity, 9, 0, 0)).get("type"));
    }

    @Test
    public void stationLinkOpensTheTemperatureLayerCloseUp() {
        Map<String, String> station = query(WmapUrlShareManager.buildStationUrl("70:ee:50:00:00:01"));
        assertEquals("70:ee:50:00:00:01", station.get("stationid"));
        assertEquals("temp", station.get("type"));
        assertEquals("13", station.get("zoom"));
        // Only stationid, type and zoom are present; a station link carries no lat or lng.
        assertEquals(3, station.size());
    }
}
