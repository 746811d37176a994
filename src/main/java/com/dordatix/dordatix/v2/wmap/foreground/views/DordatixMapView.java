/*
 * Subclass of MapView that adds a shutdown helper calling the map's teardown steps in order.
 */
package com.dordatix.dordatix.v2.wmap.foreground.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.MapView;
import com.dordatix.logger.Logger;

public class DordatixMapView extends MapView {

    public DordatixMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DordatixMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * After logging, shutdown calls onPause, then onExitAmbient, then onDestroy. It is final and
     * visible only within the package.
     */
    final void shutdown() {
        Logger.log();
        onPause();
        onExitAmbient();
        onDestroy();
    }

}
