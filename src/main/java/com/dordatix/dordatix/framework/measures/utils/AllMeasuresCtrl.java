/*
 * Builds wind icons as Android drawables and bitmaps from a wind strength and angle. Each builder
 * checks the angle first, through isOutOfAngleRange or hasNoWind, and the strength second, through
 * isCalmStrength, so an angle outside 0..360 wins over any strength. Only an in-range angle with a
 * non-calm strength gets an arrow image turned by UtilsDraw. Images are decoded from app resources
 * on every call, through NABaseApp's app context or the Context passed in.
 */
package com.dordatix.dordatix.framework.measures.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.dordatix.base.model.user.WindUnit;
import com.dordatix.library.utils.UnitConverter;
import com.dordatix.library.utils.UtilsDraw;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.v2.apps.formatters.WindFormatter;

@Deprecated
public class AllMeasuresCtrl {

    static WindFormatter windFormatter = new WindFormatter();

    /**
     * Returns null when strength or angle is null. Otherwise the result holds one layer for an
     * out-of-range angle or a calm strength, and two layers, base under arrow, for every other
     * case. Strength is always judged in km/h here, whatever unit the user has chosen.
     */
    public static LayerDrawable createWindIcon(Integer strength, Integer angle) {
        LayerDrawable ml = null;
        Context c = NABaseApp.getAppContext();
        if (strength != null && angle != null) {

            Resources r = NABaseApp.getAppContext().getResources();

            Bitmap windBaseBmp = null;

            Bitmap windBmp = null;

            new StringBuilder("strength:").append(strength).append(" ,angle:").append(angle)
                    .append(" ,isCalmWind:").append(isCalmStrength(strength, WindUnit.KpH))
                    .append(" ,thereIsNoWind:").append(hasNoWind(angle));

            // The angle test comes before the calm test, so a strong wind with an angle of 400
            // still gets the single no-wind image.
            if (hasNoWind(angle)) {
                windBmp = BitmapFactory.decodeResource(r, 2131230876);
            }
            else if (isCalmStrength(strength, WindUnit.KpH)) {
                // With the threshold left at 2 km/h, a strength of 0 or 1 lands here, while 2 and
                // above go on to the bands.
                windBmp = BitmapFactory.decodeResource(r, 2131230875);
            }
            else {
                // Bands are upper-exclusive: 11 uses the first pair, 12 to 27 the second, 28 to 49
                // the third, and 50 or more the last. For example, 20 selects the second pair.
                if (strength < 12) {
                    windBmp = BitmapFactory.decodeResource(r, 2131230872);
                    windBaseBmp = BitmapFactory.decodeResource(r, 2131230873);
                }
                else if (strength < 28) {
                    windBmp = BitmapFactory.decodeResource(r, 2131230870);
                    windBaseBmp = BitmapFactory.decodeResource(r, 2131230871);
                }
                else if (strength < 50) {
                    windBmp = BitmapFactory.decodeResource(r, 2131230868);
                    windBaseBmp = BitmapFactory.decodeResource(r, 2131230869);
                }
                else {
                    windBmp = BitmapFactory.decodeResource(r, 2131230866);
                    windBaseBmp = BitmapFactory.decodeResource(r, 2131230867);
                }

                // Both tests already failed to reach this branch, so the rotation runs for every
                // banded strength.
                if (!isCalmStrength(strength, WindUnit.KpH) && !hasNoWind(angle)) {
                    windBmp = UtilsDraw.rotateBitmap(windBmp, angle);
                    windBaseBmp = UtilsDraw.rotateBitmapAt(windBaseBmp, angle, 0, 0);

                    // A second rotateBitmapAt call with angle 0 and offsets of minus and plus 2
                    // dp, converted to pixels for the current screen.
                    windBaseBmp = UtilsDraw.rotateBitmapAt(windBaseBmp, 0,
                            -(UtilsScreen.dpToPx(2, c)), UtilsScreen.dpToPx(2, c));
                }
            }

            Drawable windDrawable = new BitmapDrawable(r, windBmp);

            // Earlier layers are drawn first, so the base sits under the arrow. Only the banded
            // branch sets windBaseBmp.
            if (windBaseBmp != null) {
                ml = new LayerDrawable(new Drawable[]{new BitmapDrawable(r, windBaseBmp), windDrawable});
            } else {
                ml = new LayerDrawable(new Drawable[]{windDrawable});
            }
        }
        return ml;
    }


    /**
     * Direction drawable of the legacy wind widgets: the wind arrow turned to the wind angle (text
     * in degrees, as the widget measures hold it) over the base turned to the gust angle, with the
     * same images as createWindIcon's 12-28 km/h band. Null when the wind angle is missing,
     * unreadable or out of 0..360; the base is left out when the gust angle is.
     */
    public static LayerDrawable getWindAngleDrawable(String windAngle, Integer gustAngle) {
        int angle;
        try {
            // The text is rounded to the nearest degree, so "182.6" becomes 183. A null text
            // becomes -1, which the range check below rejects.
            angle = windAngle == null ? -1 : Math.round(Float.parseFloat(windAngle));
        } catch (NumberFormatException e) {
            return null;
        }
        if (hasNoWind(angle)) {
            return null;
        }
        Resources r = NABaseApp.getAppContext().getResources();
        Drawable arrow = new BitmapDrawable(r, UtilsDraw.rotateBitmap(BitmapFactory.decodeResource(r, 2131230870), angle));
        if (gustAngle == null || hasNoWind(gustAngle)) {
            return new LayerDrawable(new Drawable[]{arrow});
        }
        // The gust base is turned about (0,0) by the gust angle only, without the extra 2 dp call
        // that createWindIcon makes.
        Drawable base = new BitmapDrawable(r, UtilsDraw.rotateBitmapAt(BitmapFactory.decodeResource(r, 2131230871), gustAngle, 0, 0));
        return new LayerDrawable(new Drawable[]{base, arrow});
    }

    /**
     * Despite the parameter name, callers pass an angle. The result is true when it lies outside
     * 0..360.
     */
    private static boolean hasNoWind(float windStrength) {
        return isOutOfAngleRange(windStrength);
    }

    /**
     * Returns true only when the strength is at or above the unit's calm threshold and the angle
     * is within 0..360, that is, when a turned arrow would be drawn. For example, 10 km/h at 90
     * gives true, and 1 km/h at 90 gives false.
     */
    public static boolean isCalmWind(float windStrength, float windAngle, WindUnit windUnit) {
        boolean calmStrength = isCalmStrength(windStrength, windUnit);
        boolean noWind = isOutOfAngleRange(windAngle);
        return !calmStrength && !noWind;
    }

    /**
     * The threshold of 2 km/h is converted into the requested unit through UnitConverter, and the
     * test is strict, so a strength equal to the threshold is not calm. KpH, and any unit not
     * listed, keep 2. A null unit makes the switch throw NullPointerException.
     */
    private static boolean isCalmStrength(float windStrength, WindUnit windUnit) {
        float minWindStrengthThreshold = 2;
        switch (windUnit) {
            case KpH:
            default:
                break;
            case MpH:
                minWindStrengthThreshold = UnitConverter.kmhToMph(
                        minWindStrengthThreshold);
                break;
            case Knot:
                minWindStrengthThreshold = UnitConverter.kmhToKnots(
                        minWindStrengthThreshold);
                break;
            case MS:
                minWindStrengthThreshold = UnitConverter.kmhToMs(
                        minWindStrengthThreshold);
                break;
            case Beaufort:
                minWindStrengthThreshold = UnitConverter.toBeaufortScale(
                        minWindStrengthThreshold);
                break;
        }

        return windStrength < minWindStrengthThreshold;
    }

    /**
     * Picks one of three images (out-of-range angle, calm, or directional), scales each side by
     * scale with filtering, and turns only the directional one. Sizes are truncated, so a 48 px
     * side at scale 0.5 gives 24 and at 0.7 gives 33.
     */
    public static Bitmap createWindBitmap(Context context, float scale, float windStrength, float windAngle, WindUnit windUnit) {
        Bitmap outBitmap;
        if (isOutOfAngleRange(windAngle)) {
            Bitmap inBitmap = BitmapFactory.decodeResource(context.getResources(), 2131231025);
            outBitmap = Bitmap.createScaledBitmap(inBitmap, (int) (inBitmap.getWidth() * scale), (int) (inBitmap.getHeight() * scale), true);
        } else if (isCalmStrength(windStrength, windUnit)) {
            Bitmap inBitmap = BitmapFactory.decodeResource(context.getResources(), 2131231017);
            outBitmap = Bitmap.createScaledBitmap(inBitmap, (int) (inBitmap.getWidth() * scale), (int) (inBitmap.getHeight() * scale), true);
        } else {
            Bitmap inBitmap = BitmapFactory.decodeResource(context.getResources(), 2131231019);
            outBitmap = Bitmap.createScaledBitmap(inBitmap, (int) (inBitmap.getWidth() * scale), (int) (inBitmap.getHeight() * scale), true);
            // The rotation comes after scaling and uses the angle truncated to whole degrees, so
            // 45.9 turns by 45.
            outBitmap = UtilsDraw.rotateBitmap(outBitmap, (int) windAngle);
        }
        return outBitmap;
    }

    /**
     * Uses the same angle-then-strength rules, scaling and rotation as createWindBitmap, with a
     * different image for each of the three cases.
     */
    public static Bitmap createWindBitmapAlt(Context context, float scale, float windStrength, float windAngle, WindUnit windUnit) {
        Bitmap outBitmap;
        if (isOutOfAngleRange(windAngle)) {
            Bitmap inBitmap = BitmapFactory.decodeResource(context.getResources(), 2131231026);
            outBitmap = Bitmap.createScaledBitmap(inBitmap, (int) (inBitmap.getWidth() * scale), (int) (inBitmap.getHeight() * scale), true);
        } else if (isCalmStrength(windStrength, windUnit)) {
            Bitmap inBitmap = BitmapFactory.decodeResource(context.getResources(), 2131231018);
            outBitmap = Bitmap.createScaledBitmap(inBitmap, (int) (inBitmap.getWidth() * scale), (int) (inBitmap.getHeight() * scale), true);
        } else {
            Bitmap inBitmap = BitmapFactory.decodeResource(context.getResources(), 2131231020);
            outBitmap = Bitmap.createScaledBitmap(inBitmap, (int) (inBitmap.getWidth() * scale), (int) (inBitmap.getHeight() * scale), true);
            outBitmap = UtilsDraw.rotateBitmap(outBitmap, (int) windAngle);
        }
        return outBitmap;
    }

    /**
     * Both ends are inclusive, so 0 and 360 are in range, while -0.5 and 360.5 are not. NaN fails
     * both comparisons and so counts as in range.
     */
    private static boolean isOutOfAngleRange(float angle) {
        if (angle < 0 || angle > 360) {
            return true;
        } else {
            return false;
        }
    }
}
