/*
 * Rain gauge dashboard model. Callers set the formatted rain strings and units, then buildUnities
 * wraps total, daily and weekly rain into three unities that carry no tendency.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor;

import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashDefaultModelBase;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;

public class WSDashOutdoorModelCyvilor extends WSDashDefaultModelBase {

    public String totalRain;
    public String dayRain;
    public String weekRain;
    public String totalRainUnit;
    public String rainUnit;
    public String hourRain;

    public DashUnityTendency totalRainUnity;
    public DashUnityTendency dayRainUnity;
    public DashUnityTendency weekRainUnity;

    /**
     * Total rain gets an empty label and its own unit, while daily and weekly rain share rainUnit
     * and take localized labels. Null is passed as the tendency for all three, and each call
     * replaces the previous unities.
     */
    public final void buildUnities() {
        totalRainUnity = new DashUnityTendency("",
                totalRain,
                totalRainUnit,
                null);

        dayRainUnity = new DashUnityTendency(WSApplication.str(R.string.lbl_rain_daily),
                dayRain,
                rainUnit,
                null);

        weekRainUnity = new DashUnityTendency(WSApplication.str(R.string.lbl_rain_weekly),
                weekRain,
                rainUnit,
                null);
    }
}
