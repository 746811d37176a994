/*
 * Splits a list of weather stations into favourites and others and sorts each group by station
 * name. It returns a new list with the sorted non-favourites first and the sorted favourites
 * appended after them; the input list is not changed. A station counts as a favourite only if its
 * type is DeviceType.WeatherStation, it is a WeatherStationMain, and favorite() is TRUE.
 */
package com.dordatix.base.weatherstation.utils;

import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.base.weatherstation.models.devices.WeatherStationMain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class WeatherStationListSortManager {

    public static List<WeatherStation> sortFavoritesFirst(List<WeatherStation> weatherStationList) {

        List<WeatherStation> favorites = new ArrayList<>(weatherStationList.size());
        List<WeatherStation> others = new ArrayList<>(weatherStationList.size());

        //First dispatch favs and others to both lists
        for (WeatherStation weatherStation : weatherStationList) {
            // A null favorite() value, a different device type or a station that is not a
            // WeatherStationMain all send the station to the others group.
            if (weatherStation.type() == DeviceType.WeatherStation) {
                if (weatherStation instanceof WeatherStationMain) {
                    WeatherStationMain weatherStationMain = (WeatherStationMain) weatherStation;
                    Boolean favoriteBoolean = weatherStationMain.favorite();
                    if (favoriteBoolean != null && favoriteBoolean) {
                        favorites.add(weatherStation);
                        continue;
                    }
                }
            }
            others.add(weatherStation);
        }
        // Both groups use the same order: String.compareTo on stationName, which is
        // case-sensitive, so "Zeta" sorts before "alpha". Null names go after all named stations.
        Collections.sort(
                favorites,
                new Comparator<WeatherStation>() {
                    @Override
                    public int compare(WeatherStation lWs, WeatherStation rWs) {
                        String leftStationName = lWs.stationName();
                        String rightStationName = rWs.stationName();
                        // A null name places that station after a named one; two null names
                        // compare as equal.
                        if (leftStationName == null || rightStationName == null) {
                            if (leftStationName == null && rightStationName == null) {
                                return 0;
                            }
                            // With exactly one null name, the null side is ranked greater: left
                            // null gives 1 and right null gives -1.
                            return leftStationName == null ? 1 : -1;
                        }
                        return leftStationName.compareTo(rightStationName);
                    }
                });

        Collections.sort(
                others,
                new Comparator<WeatherStation>() {
                    @Override
                    public int compare(WeatherStation leftWs, WeatherStation rightWs) {
                        String leftStationName = leftWs.stationName();
                        String rightStationName = rightWs.stationName();
                        if (leftStationName == null || rightStationName == null) {
                            if (leftStationName == null && rightStationName == null) {
                                return 0;
                            }
                            return leftStationName == null ? 1 : -1;
                        }
                        return leftStationName.compareTo(rightStationName);
                    }

                }
        );

        // Favourites end up after the others. For example, the input B (favourite), A, a station
        // with a null name and C (favourite) returns A, the null-named station, B, C.
        others.addAll(favorites);

        return others;

    }
}
