package com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor;

import android.view.View;

/**
 * Air quality values. Each visibility field holds an Android View visibility constant.
 */
public class WSDashOutdoorModelTrafficPollution {

    public Integer airQualityIndex;
    public String o3Value;

    public String no2Value;
    public String no2Label;
    /**
     * Defaults to GONE, so a pollutant is hidden until its visibility is set explicitly.
     */
    public int no2Visibility = View.GONE;

    public String pm10Value;
    public int pm10Visibility = View.GONE;

    public String pm25Value;
    public int pm25Visibility = View.GONE;

    public String co2Value;
    public int co2Visibility = View.GONE;

}
