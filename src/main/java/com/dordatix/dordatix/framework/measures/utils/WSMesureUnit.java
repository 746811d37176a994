/*
 * Turns air and weather readings into display text taken from string resources: a zone label for a
 * normalised value per airMeasureType, a three-band humidity label, and a name for a wind angle.
 * Each method compares its input against fixed thresholds and returns the matching resource
 * string. The level and wind-speed helpers of MeasureUnit come with the class through inheritance.
 */
package com.dordatix.dordatix.framework.measures.utils;

import android.content.Context;
import android.content.res.Resources;

import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.apps.formatters.PressureFormatter;

public class WSMesureUnit extends MeasureUnit {

    static PressureFormatter pressureFormatter = new PressureFormatter();

    /**
     * Returns null when airMeasureType is null or is not one of 0 to 8. Within each type, the
     * bands run in ascending order, so values below 0 take the first label and values above the
     * last edge take the last one.
     */
    public static String getZoneName(Context context, float normlizeValue, Integer airMeasureType) {
        Resources resources = context.getResources();
        String name = null;

        new StringBuilder("zoneNameForNormalizeValue2 normValue:").append(normlizeValue)
                .append(" ,airMesureType:").append(airMeasureType);

        if (airMeasureType != null) {

            switch (airMeasureType) {
                case 0:
                    // Only type 0 uses inclusive upper edges. Here 1.0 gets the second label, 2.5
                    // the fifth and 3.2 the last.
                    if (normlizeValue <= 0.5f) {
                        name = resources.getString(2131824424);
                    } else if (normlizeValue <= 1.f) {
                        name = resources.getString(2131824425);
                    } else if (normlizeValue <= 1.5f) {
                        name = resources.getString(2131824426);
                    } else if (normlizeValue <= 2f) {
                        name = resources.getString(2131824427);
                    } else if (normlizeValue <= 3f) {
                        name = resources.getString(2131824428);
                    } else {
                        name = resources.getString(2131824429);
                    }
                    break;
                case 1:
                case 8:
                    // Types 1 and 8 share labels and edges in steps of 0.25, with exclusive upper
                    // edges, so 1.0 already gets the fifth label and 0.6 the third.
                    if (normlizeValue < 0.25f) {
                        name = resources.getString(2131824467);
                    } else if (normlizeValue < 0.5f) {
                        name = resources.getString(2131824468);
                    } else if (normlizeValue < 0.75f) {
                        name = resources.getString(2131824469);
                    } else if (normlizeValue < 1.f) {
                        name = resources.getString(2131824470);
                    } else {
                        name = resources.getString(2131824471);
                    }
                    break;
                case 2:
                    // The band edges match types 1 and 8, but with this type's own strings.
                    if (normlizeValue < 0.25f) {
                        name = resources.getString(2131824447);
                    } else if (normlizeValue < 0.5f) {
                        name = resources.getString(2131824448);
                    } else if (normlizeValue < 0.75f) {
                        name = resources.getString(2131824449);
                    } else if (normlizeValue < 1.f) {
                        name = resources.getString(2131824450);
                    } else {
                        name = resources.getString(2131824451);
                    }
                    break;
                case 3: {
                    // There are only four bands here, split at 0.3, 0.6 and 1, so 0.6 gets the
                    // third label and 1.0 the fourth.
                    if (normlizeValue < 0.3f) {
                        name = resources.getString(2131824436);
                    } else if (normlizeValue < 0.6f) {
                        name = resources.getString(2131824437);
                    } else {
                        if (normlizeValue < 1f) {
                            name = resources.getString(2131824438);
                        } else {
                            name = resources.getString(2131824439);
                        }
                    }
                    break;
                }
                case 4:
                    // There are six bands, in steps of 2/9 up to 12/9. For example, 0.5 lies
                    // between 0.444 and 0.667 and gets the third label, and 1.2 gets the fifth.
                    if (normlizeValue < 0.22222222f) {
                        name = resources.getString(2131824430);
                    } else if (normlizeValue < 0.44444445f) {
                        name = resources.getString(2131824431);
                    } else if (normlizeValue < 0.6666667f) {
                        name = resources.getString(2131824432);
                    } else if (normlizeValue < 1.f) {
                        name = resources.getString(2131824433);
                    } else if (normlizeValue < 1.3333334f) {
                        name = resources.getString(2131824434);
                    } else {
                        name = resources.getString(2131824435);
                    }
                    break;
                case 5:
                    // The edges are at thirds up to 4/3, then at 2, so 1.5 gets the fifth label
                    // and 2.0 the sixth.
                    if (normlizeValue < 0.33333334f) {
                        name = resources.getString(2131824461);
                    } else if (normlizeValue < 0.6666667f) {
                        name = resources.getString(2131824462);
                    } else if (normlizeValue < 1.f) {
                        name = resources.getString(2131824463);
                    } else if (normlizeValue < 1.3333334f) {
                        name = resources.getString(2131824464);
                    } else if (normlizeValue < 2.f) {
                        name = resources.getString(2131824465);
                    } else {
                        name = resources.getString(2131824466);
                    }
                    break;
                case 6:
                    // The band edges are the same as type 5, with this type's own strings.
                    if (normlizeValue < 0.33333334f) {
                        name = resources.getString(2131824440);
                    } else if (normlizeValue < 0.6666667f) {
                        name = resources.getString(2131824441);
                    } else if (normlizeValue < 1.f) {
                        name = resources.getString(2131824442);
                    } else if (normlizeValue < 1.3333334f) {
                        name = resources.getString(2131824443);
                    } else if (normlizeValue < 2.f) {
                        name = resources.getString(2131824444);
                    } else {
                        name = resources.getString(2131824445);
                    }
                    break;
                case 7:
                    // There are five bands, split at 0.25, 0.5, 1 and 2. For example, 0.7 gets the
                    // third label and 1.0 the fourth.
                    if (normlizeValue < 0.25f) {
                        name = resources.getString(2131824452);
                    } else if (normlizeValue < 0.5f) {
                        name = resources.getString(2131824453);
                    } else if (normlizeValue < 1.f) {
                        name = resources.getString(2131824454);
                    } else if (normlizeValue < 2.f) {
                        name = resources.getString(2131824455);
                    } else {
                        name = resources.getString(2131824456);
                    }
                    break;
                // Any other type leaves name null.
                default:
            }
        }

        return name;
    }

    /**
     * There are three bands: 85 and above, 55 to 84, and below 55, which includes negative values.
     * For example, 60 gets the middle label and 85 the first.
     */
    public static String getHumidityLabel(int humidity, Context context) {

        String zoneName;

        if (humidity >= 85) {
            zoneName = context.getString(2131824291);
        } else if (humidity >= 55) {
            zoneName = context.getString(2131824292);
        } else {
            zoneName = context.getString(2131824290);
        }

        return zoneName;

    }

    public static String getWindDirectionName(double angle) {
        String name = "";
        Resources res = NABaseApp.getAppContext().getResources();

        // The exact checks below use the truncated degree, so 90.7 takes the 90 branch and 0.9
        // takes the 0/360 branch.
        int deg = (int) angle;

        // 0 and 360 share one label, and so do angles such as 360.5 and -0.5 that truncate to
        // them.
        if (deg != 0 && deg != 360) {
            if (deg == 90) {
                name = res.getString(2131825255);
            } else if (deg == 180) {
                name = res.getString(2131825263);
            } else if (deg == 270) {
                name = res.getString(2131825269);
            } else {
                // sector of 30 degrees
                int directionIndex = (int) (angle / 30);
                if (directionIndex == 0) {
                    name = res.getString(2131825260);
                } else if (directionIndex == 1) {
                    name = res.getString(2131825259);
                } else if (directionIndex == 2) {
                    name = res.getString(2131825256);
                } else if (directionIndex == 3) {
                    name = res.getString(2131825257);
                } else if (directionIndex == 4) {
                    name = res.getString(2131825264);
                } else if (directionIndex == 5) {
                    name = res.getString(2131825265);
                } else if (directionIndex == 6) {
                    name = res.getString(2131825266);
                } else if (directionIndex == 7) {
                    name = res.getString(2131825267);
                } else if (directionIndex == 8) {
                    name = res.getString(2131825271);
                } else if (directionIndex == 9) {
                    name = res.getString(2131825270);
                } else if (directionIndex == 10) {
                    name = res.getString(2131825262);
                } else if (directionIndex == 11) {
                    // No branch matches an index of 12 or more (angles from 361 upward) or of -1
                    // or less (angles at or below -30), so those return the empty string.
                    name = res.getString(2131825261);
                }
            }
        } else {
            name = res.getString(2131825258);
        }
        return name;
    }

}
