/*
 * Orders a station list for display. Stations are split into favorites and the rest, each group is
 * sorted by name with missing names last, and the favorites go after the rest. The result is a new
 * list.
 */
package com.dordatix.legacy.base.weatherstation.utils;

import com.dordatix.legacy.base.models.devices.DeviceType;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class WeatherStationListSortManager {
    public static List<WeatherStation> sort(List<WeatherStation> weatherStations) {
        // Both lists are sized to the input, so neither has to grow while stations are split.
        List<WeatherStation> stations = new ArrayList<>(weatherStations.size());
        List<WeatherStation> favorites = new ArrayList<>(weatherStations.size());
        for (WeatherStation station : weatherStations) {
            boolean isFavorite = false;
            // Only stations of type WeatherStation that are also WeatherStationMain can be
            // favorites; a null favorite flag counts as not favorite.
            if (station.type() == DeviceType.WeatherStation) {
                if (station instanceof WeatherStationMain) {
                    Boolean favorite = ((WeatherStationMain) station).favorite();
                    if (favorite != null) {
                        isFavorite = favorite.booleanValue();
                    }
                }
            }
            if (isFavorite) {
                favorites.add(station);
            } else {
                stations.add(station);
            }
        }
        Collections.sort(favorites, new Comparator<WeatherStation>() {
            @Override
            public final int compare(WeatherStation lhs, WeatherStation rhs) {
                String lhsName = lhs.stationName();
                String rhsName = rhs.stationName();
                // Null names sort last: a null lhs against a named rhs gives 1, a named lhs
                // against a null rhs gives -1, and two nulls are equal. For example, ["b", null,
                // "a"] becomes ["a", "b", null].
                if (lhsName == null || rhsName == null) {
                    return lhsName == null ? (rhsName == null ? 0 : 1) : -1;
                }
                // String.compareTo compares char values, so upper case sorts first: "Zed" comes
                // before "alpha".
                return lhsName.compareTo(rhsName);
            }
        });
        // Non-favorites use the same null-last, case-sensitive name order.
        Collections.sort(stations, new Comparator<WeatherStation>() {
            @Override
            public final int compare(WeatherStation lhs, WeatherStation rhs) {
                String lhsName = lhs.stationName();
                String rhsName = rhs.stationName();
                if (lhsName == null || rhsName == null) {
                    return lhsName == null ? (rhsName == null ? 0 : 1) : -1;
                }
                return lhsName.compareTo(rhsName);
            }
        });
        // Favorites are placed after the other stations
        stations.addAll(favorites);
        // The result is the non-favorite list itself, with the favorites appended.
        return stations;
    }

    private WeatherStationListSortManager() {
    }
}
