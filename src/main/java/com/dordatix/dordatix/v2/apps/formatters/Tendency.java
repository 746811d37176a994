/*
 * Pairs each trend with an arrow drawable and a rotation: DOWN reuses the UP arrow turned 180
 * degrees, and NONE carries resource 0 with no rotation.
 */
package com.dordatix.dordatix.v2.apps.formatters;

import com.dordatix.dordatix.R;

public enum Tendency {

    NONE(0, 0),
    UP(R.drawable.arrow_trend_access, 0),
    STABLE(R.drawable.arrow_trend_constant, 0),
    DOWN(R.drawable.arrow_trend_access, 180);

    public int iconRes;
    public int iconRotationDegrees;

    Tendency(int iconResource, int iconOrientation) {
        iconRes = iconResource;
        iconRotationDegrees = iconOrientation;
    }
}
