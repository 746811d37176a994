/*
 * Plain data holder for the air-quality card: pollutant values, traffic and background rows, and
 * front/back titles and alerts, each paired with an Android visibility int. Every visibility
 * starts as View.GONE, so a row stays hidden until whoever fills the model sets another
 * visibility. There is no logic here.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor;

import android.view.View;

public class WSDashOutdoorModelTrafficPollution {

    /**
     * An Integer that may be null, unlike the visibilities, which are primitive ints with a
     * default.
     */
    public Integer airQualityIndex;
    public String o3Value;

    public String no2Value;
    public String no2Label;
    public int no2Visibility = View.GONE;

    public String pm10Value;
    public int pm10Visibility = View.GONE;

    public String pm25Value;
    public int pm25Visibility = View.GONE;

    public String co2Value;
    public int co2Visibility = View.GONE;

    // Traffic (road) and background rows of the air-quality card, as WSDashTrafficPollutionInteractorImpl fills them.
    public Integer maxScale;
    public String trafficValue;
    public String trafficConstituent;
    public String trafficZone;
    public int trafficVisibility = View.GONE;
    public String backgroundValue;
    public String backgroundConstituent;
    public String backgroundZone;
    public int backgroundVisibility = View.GONE;
    public int emptyLayerVisibility = View.GONE;
    public int pivotVisibility = View.GONE;

    // Front/back rows as the WsDashOutdoorTrafficPollution* bindings read them (title, alert text, visibilities).
    public String trafficTitle;
    public String trafficAlert;
    public int trafficBackVisibility = View.GONE;
    public String pollutionTitle;
    public String pollutionAlert;
    public int pollutionVisibility = View.GONE;
    public int pollutionBackVisibility = View.GONE;

}
