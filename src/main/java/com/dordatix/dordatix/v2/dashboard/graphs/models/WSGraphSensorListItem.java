/*
 * Builds the flat rows of a sensor picker for one station or one module. Each list starts with a
 * header row that has an empty id and an Unknown data type. One row follows for each measured data
 * type, carrying the device id, a localized label and the shared group name. Both factories return
 * null for a null device. Labels come from resources fetched through the NABaseApp singleton.
 */
package com.dordatix.dordatix.v2.dashboard.graphs.models;

import android.content.res.Resources;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.nslibrary.NABaseApp;

import java.util.ArrayList;
import java.util.EnumSet;

public class WSGraphSensorListItem {

    /**
     * Empty for header rows; otherwise it is the id of the station or module that the data type
     * belongs to.
     */
    public String id;

    public String label;
    public DataType dataType;

    public String groupName;

    private WSGraphSensorListItem(String aId, String theLabel, DataType theDataType, String aGroupName) {
        id = aId;

        label = theLabel;
        dataType = theDataType;

        groupName = aGroupName;
    }

    public static ArrayList<WSGraphSensorListItem> forStation(WeatherStationMain station) {
        Resources res = NABaseApp.getInstance().getResources();

        // Stays null when station is null, so callers must check for null, not just for an empty
        // list.
        ArrayList<WSGraphSensorListItem> sensorList = null;
        if (station != null) {
            sensorList = new ArrayList<>();

            String groupName = station.moduleName();

            String stationName = station.stationName();
            // The group name falls back from the module name, to the station name, to the literal
            // "Indoor". The header row uses the same text as its label.
            if (groupName == null) {
                if (stationName != null) {
                    groupName = stationName;
                } else {
                    groupName = "Indoor";
                }
            }

            WSGraphSensorListItem item = new WSGraphSensorListItem("", groupName, DataType.Unknown, groupName);

            sensorList.add(item);

            // EnumSet iterates in enum declaration order, so sensor rows follow the DataType order
            // whatever order the set was filled in.
            EnumSet<DataType> measuredDataTypes = station.dataTypes();

            if (measuredDataTypes != null) {
                for (DataType dataType : measuredDataTypes) {
                    item = new WSGraphSensorListItem(station.id(), dataTypeLabel(res, dataType), dataType, groupName);

                    sensorList.add(item);
                }
            }
        }

        return sensorList;
    }

    public static ArrayList<WSGraphSensorListItem> forModule(WeatherStationModule module) {
        Resources res = NABaseApp.getInstance().getResources();

        ArrayList<WSGraphSensorListItem> sensorList = null;
        if (module != null) {
            sensorList = new ArrayList<>();

            // Unlike forStation, a missing name gives an empty group here. The group comes from
            // the raw module name, so a nameless module gets an empty group even though its header
            // gets a type-based label below.
            String groupName = module.name();
            if (groupName == null) {
                groupName = "";
            }

            String name = module.name();
            // For example, a nameless module of type WeatherStationRainGauge gets the
            // rain_module_name string as its header label. Types without a case get an empty
            // label.
            if (name == null || name.length() <= 0) {
                switch (module.type()) {
                    case WeatherStationOutdoor:
                        name = res.getString(R.string.outdoor_module_name);

                        break;
                    case WeatherStationRenmeren:
                        name = res.getString(R.string.wind_module_name);

                        break;
                    case WeatherStationRainGauge:
                        name = res.getString(R.string.rain_module_name);

                        break;
                    case WeatherStationIndoor:
                        name = res.getString(R.string.indoor_module_name);

                        break;
                    default:
                        name = "";

                        break;
                }
            }

            WSGraphSensorListItem item = new WSGraphSensorListItem("", name, DataType.Unknown, groupName);

            sensorList.add(item);

            EnumSet<DataType> measuredDataTypes = module.dataTypes();

            if (measuredDataTypes != null) {
                for (DataType dataType : measuredDataTypes) {
                    item = new WSGraphSensorListItem(module.id(), dataTypeLabel(res, dataType), dataType, groupName);

                    sensorList.add(item);
                }
            }
        }

        return sensorList;
    }

    /**
     * Any type without a case, including Unknown, gets an empty string, never null.
     */
    private static String dataTypeLabel(Resources res, DataType dataType) {
        String result = "";

        switch (dataType) {
            case CO2:
                result = res.getString(R.string.co2);

                break;
            case Temperature:
                result = res.getString(R.string.temperature);

                break;
            case Pressure:
                result = res.getString(R.string.pressure);

                break;
            case Rain:
                result = res.getString(R.string.rainfall);

                break;
            case Humidity:
                result = res.getString(R.string.humidity);

                break;
            case Noise:
                result = res.getString(R.string.noise);

                break;
            case Wind:
                result = res.getString(R.string.wind);

                break;
        }

        return result;
    }
}
