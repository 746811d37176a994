/*
 * Outdoor module dashboard model. Callers fill formatted strings for temperature, rain, wind,
 * humidity, pressure and min/max, then buildUnities turns them into display unities. The unity
 * fields stay null until that call. The static toggleCards flips a card between its front and back
 * layouts, but only on phones.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dordatix.libraries.base_gui.BaseGuiApp;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.apps.formatters.Tendency;
import com.dordatix.dordatix.v2.dashboard.interactors.models.WSDashDefaultModelBase;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityMinMax;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.DashUnityTendency;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.MinMaxSymbol;

public class WSDashOutdoorModelMain extends WSDashDefaultModelBase {

    /**
     * One unit string is used for the rain, wind, pressure, min and max unities alike.
     */
    public String unit;

    /**
     * tendency and tendencyValue feed pressureUnity, not the temperature unity; temperature has
     * its own value, unit and tendency below.
     */
    public Tendency tendency;
    public String tendencyValue;

    public String temperatureValue;
    public String temperatureUnit;
    public Tendency temperatureTendency;

    public String rainValue;
    public String windValue;

    public String humidityValue;
    public String humidityUnit;
    public Tendency humidityTendency;

    public String minValue;
    public String maxValue;

    public String extraValue;
    public boolean expanded;

    public DashUnityTendency temperatureUnity;
    public DashUnityTendency rainUnity;
    public DashUnityTendency humidityUnity;
    public DashUnityTendency windUnity;
    public DashUnityTendency pressureUnity;

    public DashUnityMinMax minUnity;
    public DashUnityMinMax maxUnity;

    // Pressure and dew point as WSDashOutdoorMainInteractorImpl formats them.
    public String pressureValue;
    public String pressureUnit;
    public Tendency pressureTendency;
    public String dewPointValue;

    /**
     * On phones, switches an outdoor card between two layouts. When the full back is visible, it
     * is hidden, the full front fades in, the compact front table is hidden and the extra data
     * fades in. Otherwise the full back and the compact table fade in while the full front and the
     * extra data are hidden. Every fade runs alpha from 0 to 1, and other screens are left
     * unchanged.
     */
    public static void toggleCards(View contentView) {

        if (UtilsScreen.isPhone(WSApplication.ctx())) {
            View tableFront = contentView.findViewById(R.id.cv_dashboard_content_front);
            View extraData = contentView.findViewById(R.id.cv_outdoor_dashboard_additional_content);

            View fullBack = contentView.findViewById(R.id.cv_outdoor_dashboard_content_backside);
            View fullFront = contentView.findViewById(R.id.cv_outdoor_dashboard_content_front);

            if (fullBack.getVisibility() == View.VISIBLE) {
                fullBack.setVisibility(View.GONE);

                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fullFront, "alpha",
                        0.0f, 1.0f);
                objectAnimator.start();
                fullFront.setVisibility(View.VISIBLE);
                tableFront.setVisibility(View.GONE);

                // extraData is the only view checked for null here, so a layout without it still
                // toggles the other views.
                if (extraData != null) {
                    ObjectAnimator extraDataObjectAnimator = ObjectAnimator.ofFloat(extraData, "alpha",
                            0.0f, 1.0f);
                    extraDataObjectAnimator.start();
                    extraData.setVisibility(View.VISIBLE);
                }
            } else {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(fullBack, "alpha",
                        0.0f, 1.0f);
                objectAnimator.start();
                fullBack.setVisibility(View.VISIBLE);
                fullFront.setVisibility(View.GONE);
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(tableFront, "alpha",
                        0.0f, 1.0f);
                objectAnimator2.start();
                tableFront.setVisibility(View.VISIBLE);
                if (extraData != null) {
                    extraData.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Builds all seven unities from the current fields, so it must run after they are set; each
     * call replaces the earlier objects. Rain and wind pass Tendency.NONE so they show no trend.
     * Pressure has an empty label and is built from tendencyValue and tendency. The other labels
     * come from string resources.
     */
    public final void buildUnities() {
        temperatureUnity = new DashUnityTendency(BaseGuiApp.str(R.string.lbl_temp),
                temperatureValue,
                temperatureUnit,
                temperatureTendency);

        rainUnity = new DashUnityTendency(BaseGuiApp.str(R.string.lbl_rain),
                rainValue,
                unit,
                Tendency.NONE);

        windUnity = new DashUnityTendency(BaseGuiApp.str(R.string.lbl_wind),
                windValue,
                unit,
                Tendency.NONE);


        humidityUnity = new DashUnityTendency(BaseGuiApp.str(2131824296),
                humidityValue,
                humidityUnit,
                humidityTendency);

        pressureUnity = new DashUnityTendency("",
                tendencyValue,
                unit,
                tendency);


        // Min and max reuse the shared unit and differ only by label and by the DOWN or UP symbol.
        minUnity = new DashUnityMinMax(BaseGuiApp.str(R.string.lbl_min),
                minValue,
                unit,
                MinMaxSymbol.DOWN);

        maxUnity = new DashUnityMinMax(BaseGuiApp.str(R.string.lbl_max),
                maxValue,
                unit,
                MinMaxSymbol.UP);
    }
}
