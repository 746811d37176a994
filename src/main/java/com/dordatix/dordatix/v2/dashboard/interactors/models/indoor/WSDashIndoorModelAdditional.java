/*
 * Indoor dashboard model for an additional module: it adds a subtitle to the shared indoor
 * readings and provides a static helper that swaps a card's compact and expanded content views.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.models.indoor;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dordatix.dordatix.R;

public class WSDashIndoorModelAdditional extends WSDashIndoorModelBase {

    public String subtitle;

    /**
     * Works on the two content views found under contentView. If the compact view is visible, it
     * is hidden and the expanded view fades in from alpha 0 to 1; otherwise the reverse happens.
     * It returns without change when either view is absent.
     */
    public static void toggleCrossfade(View contentView) {

        View tableFront = contentView.findViewById(R.id.cv_indoor_dashboard_content);
        View tableBack = contentView.findViewById(R.id.cv_indoor_dashboard_content_xpanded);

        if (tableFront == null || tableBack == null) {
            return;
        }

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
