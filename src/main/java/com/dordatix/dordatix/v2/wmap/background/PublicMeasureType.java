/*
 * Lists the measure kinds a preview can select, each with a lowercase text label; eUnknow is the
 * value PreviewDataManagerImpl.reset sets.
 */
package com.dordatix.dordatix.v2.wmap.background;

public enum PublicMeasureType {
    eUnknow ("unknow"),
    eTemperatureType ("temperature"),
    eHumidity ("humidity"),
    ePressure ("pressure"),
    eRain ("rain"),
    eWind ("wind");
    public final String label;
    PublicMeasureType(String label) {this.label = label;}
}
