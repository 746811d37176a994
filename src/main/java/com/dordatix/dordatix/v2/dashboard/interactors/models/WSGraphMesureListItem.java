package com.dordatix.dordatix.v2.dashboard.interactors.models;

import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataType;

/**
 * One entry of the legacy graph screen's measure spinner. A header entry (a station or module
 * name) has an empty id and DataType.Unknown; a measure entry carries the id of the station or
 * module that records it, the measure's label and type, and the name of its module.
 */
public class WSGraphMesureListItem {
    public final String id;
    public final String label;
    public final DataType dataType;
    public final String moduleName;

    public WSGraphMesureListItem(String id, String label, DataType dataType, String moduleName) {
        this.id = id;
        this.label = label;
        this.dataType = dataType;
        this.moduleName = moduleName;
    }
}
