package com.dordatix.measures;

/** URLs of the measure endpoints. */
public interface MeasuresUrlBuilder {
    String getMeasuresUrl();

    String getAppliancesMeasuresUrl();

    String getHomeMeasureUrl();

    String getRoomMeasureUrl();
}
