/*
 * Indoor model of the main station module: on top of the shared indoor readings it carries a
 * title, a name and a noise reading, and its buildUnities adds a noise unity after the inherited
 * ones. Its static toggle swaps the compact and expanded content views, but only on phone screens.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.indoor;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.dashboard.interactors.models.dash_unities.SonoDashUnity;

public class WSDashIndoorModelMain extends WSDashIndoorModelBase {


    public String title;
    public String name;

    public String noiseText;
    public Integer noiseLevel;
    public String unit2;

    public SonoDashUnity sonoUnity;

    /**
     * Being final, no subclass can replace it. super runs first so the shared unities exist before
     * sonoUnity is built.
     */
    @Override
    public final void buildUnities() {
        super.buildUnities();

        // noiseText is parsed to an int for the unity's numeric value. Null gives 0, and a
        // non-integer string such as "45.5" makes valueOf throw; the exception is swallowed and
        // the value stays 0, while the raw text is still passed on for display.
        int sonoNoise = 0;

        try {
            sonoNoise = (noiseText != null) ? Integer.valueOf(noiseText) : 0;
        } catch (Exception e) {
            // Do nothing
        }

        // The noise unity is labelled with title, and a null noiseLevel falls back to 0.
        sonoUnity = new SonoDashUnity(this.title,
                noiseText,
                unit2,
                sonoNoise,
                (noiseLevel == null) ? 0 : noiseLevel);
    }

    /**
     * On phones only, hides whichever of the compact and expanded tables is visible and fades the
     * other one in from alpha 0 to 1. On other screens it changes nothing.
     */
    public static void toggleCrossfade(View contentView) {

        if (UtilsScreen.isPhone(WSApplication.ctx())) {
            View tableFront = contentView.findViewById(R.id.cv_indoor_dashboard_content);
            View tableBack = contentView.findViewById(R.id.cv_indoor_dashboard_content_xpanded);

            View co2Front = contentView.findViewById(R.id.vg_co2_unity);
            View co2Back = contentView.findViewById(R.id.vg_co2_unity_expanded);

            if (tableFront.getVisibility() == View.VISIBLE) {
                tableFront.setVisibility(View.GONE);

                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tableBack, "alpha",
                        0.0f, 1.0f);
                objectAnimator.start();
                tableBack.setVisibility(View.VISIBLE);
            } else {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tableFront, "alpha",
                        0.0f, 1.0f);
                objectAnimator.start();
                tableFront.setVisibility(View.VISIBLE);
                tableBack.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String toString() {
        // Summary of the name and the current, min and max temperature strings.
        return "name:" + this.name + "temp,min,max: " + tendencyValue + " ," + minValue + " ," + maxValue;
    }
}
