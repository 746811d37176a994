/*
 * Draws a CO2 reading as a soft coloured disc. createCo2Bitmap parses the reading, allocates an 80
 * dp square bitmap and fills it with the paint built by createCo2Paint. That paint takes its
 * colour from CO2Formatter's fraction-to-colour mapping, or from an app colour for readings of
 * zero or less, and uses a radial gradient that fades the colour to transparent toward the edge.
 */
package com.dordatix.dordatix.framework.measures.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.dordatix.WSApplication;
import com.dordatix.dordatix.v2.apps.formatters.CO2Formatter;

public class CO2ViewUtils {

    public static Bitmap createCo2Bitmap(Context context, String value) {
        // Integer.valueOf throws NumberFormatException for null or non-integer text such as
        // "412.5".
        Integer co2Int = Integer.valueOf(value);

        int width = UtilsScreen.dpToPx(80, context);
        int height = UtilsScreen.dpToPx(80, context);

        Rect rect = new Rect(0, 0, width, height);

        CO2Formatter formatter = new CO2Formatter();

        Paint paint = createCo2Paint(context, rect.width(), rect.height(), co2Int, true);

        Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The radius equals the full width, so the circle covers the whole bitmap. The visible
        // disc comes from the paint's gradient, which clamps to a transparent colour past its
        // radius.
        canvas.drawCircle(rect.width() / 2, rect.width() / 2, rect.width(), paint);

        return bitmap;
    }

    public static Paint createCo2Paint(Context context, int width, int height, Integer co2, boolean forGradient) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With a null context, the paint keeps its default settings and no colour is set.
        if (context != null) {
            Resources resources = context.getResources();
            float density = resources.getDisplayMetrics().density;
            // Density is truncated, so a density below 1 (for example 0.75) gives 0, and the bare
            // paint is returned before 0 could be used as a divisor below.
            int inte = (int) density;
            if (inte == 0) {
                return paint;
            }

            float borderWidth = 10;

            int centerX = width / 2;
            int centerY = height / 2;
            int radius;
            int gradientColor1;
            if (co2 > 0) {
                // With integer division, an 80 dp bitmap at density 2 gives width 160, centre 80
                // and radius 80 - 10/2 = 75. Density 3 gives 120 - 3 = 117.
                radius = Math.min(centerX, centerY) - (int) borderWidth / inte;
                float co2Fraction = CO2Formatter.toFraction(co2);
                gradientColor1 = CO2Formatter.toColor(co2Fraction);
            } else {
                // This branch covers readings of 0 or below. A null co2 throws
                // NullPointerException when it is unboxed in the test above.
                radius = Math.min(centerX, centerY) - (int) borderWidth / inte;
                gradientColor1 = WSApplication.getAppColor(2131100319);
            }
            int gradientColor2 = 0x00FFFFFF;
            // The first colour is solid out to half the radius, then fades to fully transparent at
            // the radius.
            float[] gradientStops = {0.5f, 1.0f};

            int[] gradientColors = {gradientColor1, gradientColor2};
            // The flat colour is what gets drawn when forGradient is false or a size is not
            // positive, since no shader is set in those cases.
            paint.setColor(gradientColor1);
            if (forGradient && centerX > 0 && centerY > 0 && radius > 0) {
                Shader gradient = new RadialGradient(centerX, centerY, radius, gradientColors, gradientStops, Shader.TileMode.CLAMP);
                paint.setShader(gradient);
            }
        }
        return paint;

    }
}
