/*
 * Static helpers for the weather-station graphs: they classify measure types by number, turn float
 * readings into US-locale strings with a decimal count picked from WSMesureUnit levels, draw text
 * and labeled value bitmaps with Android Canvas, and fill NIO buffers for drawing.
 * fillNormalizedBuffers clamps readings into 0..1 against the displayed range before handing them
 * to GraphCommonUtils.formatBarData, while fillPointBuffers places calm-wind points at the graph's
 * full height and flips its six buffers so they read from position zero. The class has no fields,
 * so no call depends on an earlier one.
 */
package com.dordatix.dordatix.v2.graphs.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.dordatix.base.graph.gui.backend.GraphMesureResponseArraySubUnit;
import com.dordatix.base.graph.gui.utils.GraphCommonUtils;
import com.dordatix.base.model.user.PressureUnit;
import com.dordatix.base.model.user.Unit;
import com.dordatix.base.model.user.WindUnit;
import com.dordatix.library.utils.Values;
import com.dordatix.dordatix.framework.measures.utils.AllMeasuresCtrl;
import com.dordatix.dordatix.framework.measures.utils.WSMesureUnit;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Locale;

public class GraphWeatherstationUtils {
    /**
     * True only for types 116 and 117; every other value, negatives included, gives false.
     */
    public static boolean isSpecialMeasureType(int type) {
        if (type == 116 || type == 117) {
            return true;
        }
        return false;
    }

    /**
     * Any type below 3 counts as simple, so 0, 1, 2 and every negative number return true.
     */
    public static boolean isSimpleMeasureType(int type) {
        if (type < 3) {
            return true;
        }
        return false;
    }

    /**
     * The decimal count comes from the measure level of the unit matching the type: pressure unit
     * for type 2, wind unit for 113, 18 and 114, weather unit otherwise. Only the unit of the
     * chosen branch is dereferenced, so it must not be null while the other two may be. The value
     * is rounded with Values.roundToPrecision at ten to the power of that count, then formatted
     * with Locale.US so the decimal separator is a dot.
     */
    public static String formatMeasureValue(float value, int measureType, Unit weatherUnit, PressureUnit pressureUnit, WindUnit windUnit) {
        int unit;
        // Example: if the pressure unit's level is 1, unit becomes 2 and the reading is formatted
        // by the %.2f case.
        if (measureType == 2) {
            unit = WSMesureUnit.getMeasureLevel(measureType, pressureUnit.value());
            // pressure is shown with one more decimal than its unit's default
            unit++;
        } else if (measureType == 113 || measureType == 18 || measureType == 114) {
            unit = WSMesureUnit.getMeasureLevel(measureType, windUnit.value());
        } else {
            unit = WSMesureUnit.getMeasureLevel(measureType, weatherUnit.value());
        }
        // This zero-decimal pattern is shared by case 0 and the default branch.
        String formatValue = "%.0f";
        switch (unit) {
            case 0:
                return String.format(Locale.US, formatValue, new Object[]{Float.valueOf(Values.roundToPrecision(value, 1.0f))});
            case 1:
                return String.format(Locale.US, "%.1f", new Object[]{Float.valueOf(Values.roundToPrecision(value, 10.0f))});
            case 2:
                return String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(Values.roundToPrecision(value, 100.0f))});
            case 3:
                return String.format(Locale.US, "%.3f", new Object[]{Float.valueOf(Values.roundToPrecision(value, 1000.0f))});
            // Levels above 3 or below 0 fall back to whole numbers, so a pressure level of 3,
            // raised to 4, prints no decimals.
            default:
                return String.format(Locale.US, formatValue, new Object[]{Float.valueOf(Values.roundToPrecision(value, 1.0f))});
        }
    }

    /**
     * Works like formatMeasureValue but with no wind branch and no pressure increment, so types
     * 113, 18 and 114 use the weather unit here; levels of 3 or more drop to whole numbers instead
     * of three decimals.
     */
    public static String formatValue(float value, int measureType, Unit weatherUnit, PressureUnit pressureUnit) {
        String formattedValue = "0";
        // Type 0 skips the unit lookup, so neither unit object is touched and both may be null for
        // it.
        if (measureType == 0) {
            formattedValue = String.format(Locale.US, "%.0f", new Object[]{Float.valueOf(Values.roundToPrecision(value, 1.0f))});
        } else {
            int decimals = 0;
            if (measureType == 2) {
                decimals = WSMesureUnit.getMeasureLevel(measureType, pressureUnit.value());
            } else {
                decimals = WSMesureUnit.getMeasureLevel(measureType, weatherUnit.value());
            }
            // Example: a weather unit at level 2 turns 21.456 into "21.46", while level 3 reaches
            // the default and gives "21".
            switch (decimals) {
                case 0:
                    formattedValue = String.format(Locale.US, "%.0f", new Object[]{Float.valueOf(Values.roundToPrecision(value, 1.0f))});
                    break;
                case 1:
                    formattedValue = String.format(Locale.US, "%.1f", new Object[]{Float.valueOf(Values.roundToPrecision(value, 10.0f))});
                    break;
                case 2:
                    formattedValue = String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(Values.roundToPrecision(value, 100.0f))});
                    break;
                default:
                    formattedValue = String.format(Locale.US, "%.0f", new Object[]{Float.valueOf(Values.roundToPrecision(value, 1.0f))});
                    break;
            }
        }
        return formattedValue;
    }

    /**
     * Draws valueToPrint in textColor onto a new w-by-h ARGB_8888 bitmap and returns it to the
     * caller; w and h must be positive because Bitmap.createBitmap rejects zero sizes.
     */
    public static Bitmap createTextBitmap(String valueToPrint, Typeface typeface, int textSize, int textColor, int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // A transparent paint leaves the bitmap transparent behind the text.
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPaint(paint);
        paint.setColor(textColor);
        paint.setTextSize((float) textSize);
        paint.setTypeface(typeface);
        Rect bounds = new Rect();
        // getTextBounds gives the tight box of the glyphs, used for placement. Example: w=200,
        // h=50 and text 40 wide and 20 tall start at x=180-40=140 with baseline y=(20+50)/2=35;
        // integer division floors both, and text wider than 90% of w gets a negative x and is cut
        // off at the left.
        paint.getTextBounds(valueToPrint, 0, valueToPrint.length(), bounds);
        // text is right-aligned at 90% of the width and vertically centered
        canvas.drawText(valueToPrint, (float) ((w * 9) / 10 - bounds.width()), (float) ((bounds.height() + h) / 2), paint);
        return b;
    }

    /**
     * Builds a card on a white background: up to two stacked labels at the left, a gray vertical
     * separator, then two value groups, each a value, a suffix and a tinted icon, laid out left to
     * right along one running xOffset. Any null text, suffix or icon is skipped without shifting
     * anything.
     */
    public static Bitmap createLabeledBitmap(String value1, String suffix1, Bitmap icon1, String value2, String suffix2, Bitmap icon2, String label1, String label2, Typeface typeface1, Typeface typeface2, Typeface labelTypeface, int labelFontSize, int valueFontSize, int suffixFontSize, int bottomSpacing, int value1Color, int value2Color, int label2Color, int label1Color, int w, int h, float density) {
        Bitmap b;
        // A zero or negative width or height returns a blank 1x1 bitmap.
        if (w > 0 && h > 0) {
            // Fixed spacings are design sizes multiplied by density and rounded; at density 2.0
            // smallPadding is 4, largePadding 30 and the separator stands at x=200.
            int smallPadding = Math.round(2.0f * density);
            int largePadding = Math.round(15.0f * density);
            int separatorXOffset = Math.round(100.0f * density);
            int separatorYOffset = Math.round(10.0f * density);
            int spaceBetweenValueAndSuffix = Math.round(2.0f * density);
            int spaceBetweenIconAndValue = Math.round(5.0f * density);
            b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Opaque white, the background under everything drawn next.
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPaint(paint);
            // h is halved in integer arithmetic before the float conversion, so h=51 gives 25.0.
            float middleH = (float) (h / 2);
            if (label2 != null) {
                Paint p = new Paint();
                p.setTypeface(labelTypeface);
                p.setTextSize((float) labelFontSize);
                p.setColor(label2Color);
                Rect bounds = new Rect();
                p.getTextBounds(label2, 0, label2.length(), bounds);
                // label2's baseline sits smallPadding above the middle line, so its text lies in
                // the upper half.
                canvas.drawText(label2, (float) largePadding, middleH - ((float) smallPadding), p);
            }
            if (label1 != null) {
                Paint p = new Paint();
                p.setTypeface(labelTypeface);
                p.setTextSize((float) labelFontSize);
                p.setColor(label1Color);
                Rect bounds = new Rect();
                // Example at density 2 with h=100 and a label 20 px tall: alone its baseline is
                // 50+10=60, below label2 it is 50+20+4=74.
                p.getTextBounds(label1, 0, label1.length(), bounds);
                // centered when alone, otherwise below the second label
                canvas.drawText(label1, (float) largePadding, label2 == null ? middleH + ((float) (bounds.height() / 2)) : middleH + ((float) bounds.height()) + ((float) smallPadding), p);
            }
            Paint separatorPainter = new Paint();
            separatorPainter.setColor(Color.argb(255, 151, 151, 151));
            separatorPainter.setAntiAlias(true);
            separatorPainter.setStrokeWidth(density);
            // The separator spans from separatorYOffset to h minus that offset with a stroke as
            // wide as density, and is drawn even when both labels are null.
            canvas.drawLine((float) separatorXOffset, (float) separatorYOffset, (float) separatorXOffset, (float) (h - separatorYOffset), separatorPainter);
            // xOffset is the left edge for the next element; each drawn value, suffix or icon
            // moves it by its measured width plus the gap before it.
            int xOffset = separatorXOffset + largePadding;
            Paint valuePainter = new Paint();
            valuePainter.setTypeface(typeface1);
            valuePainter.setTextSize((float) valueFontSize);
            valuePainter.setAntiAlias(true);
            Paint suffixPainter = new Paint();
            suffixPainter.setTypeface(typeface2);
            suffixPainter.setTextSize((float) suffixFontSize);
            suffixPainter.setAntiAlias(true);
            // The first group is laid out only when it has a value or an icon; its trailing
            // largePadding then keeps the second group apart from it.
            if (value1 != null || icon1 != null) {
                if (value1 != null) {
                    valuePainter.setColor(value1Color);
                    Rect bounds = new Rect();
                    valuePainter.getTextBounds(value1, 0, value1.length(), bounds);
                    // Values and suffixes share one baseline bottomSpacing above the bottom edge,
                    // whatever their font sizes.
                    canvas.drawText(value1, (float) xOffset, (float) (h - bottomSpacing), valuePainter);
                    xOffset += bounds.width();
                    if (suffix1 != null) {
                        suffixPainter.setColor(value1Color);
                        xOffset += spaceBetweenValueAndSuffix;
                        Rect suffixBounds = new Rect();
                        suffixPainter.getTextBounds(suffix1, 0, suffix1.length(), suffixBounds);
                        canvas.drawText(suffix1, (float) xOffset, (float) (h - bottomSpacing), suffixPainter);
                        xOffset += suffixBounds.width();
                    }
                }
                if (icon1 != null) {
                    // Here the gap is added to xOffset before drawing, so the icon's width and gap
                    // both count toward where the second group starts.
                    xOffset += spaceBetweenIconAndValue;
                    Paint iconPainter = new Paint();
                    // SRC_IN keeps the icon's alpha shape and replaces its colors with
                    // value1Color, so the icon matches its value text.
                    iconPainter.setColorFilter(new PorterDuffColorFilter(value1Color, PorterDuff.Mode.SRC_IN));
                    // Icons are centered vertically, independent of the text baseline.
                    canvas.drawBitmap(icon1, (float) xOffset, ((float) (h - icon1.getHeight())) / 2.0f, iconPainter);
                    xOffset += icon1.getWidth();
                }
                xOffset += largePadding;
            }
            if (value2 != null || icon2 != null) {
                if (value2 != null) {
                    valuePainter.setColor(value2Color);
                    Rect bounds = new Rect();
                    valuePainter.getTextBounds(value2, 0, value2.length(), bounds);
                    canvas.drawText(value2, (float) xOffset, (float) (h - bottomSpacing), valuePainter);
                    xOffset += bounds.width();
                    if (suffix2 != null) {
                        suffixPainter.setColor(value2Color);
                        xOffset += spaceBetweenValueAndSuffix;
                        Rect suffixBounds = new Rect();
                        suffixPainter.getTextBounds(suffix2, 0, suffix2.length(), suffixBounds);
                        canvas.drawText(suffix2, (float) xOffset, (float) (h - bottomSpacing), suffixPainter);
                        xOffset += suffixBounds.width();
                    }
                }
                if (icon2 != null) {
                    Paint iconPainter = new Paint();
                    iconPainter.setColorFilter(new PorterDuffColorFilter(value2Color, PorterDuff.Mode.SRC_IN));
                    // The gap is applied only to the draw position; nothing is placed after the
                    // second group, so xOffset no longer matters.
                    canvas.drawBitmap(icon2, (float) (xOffset + spaceBetweenIconAndValue), ((float) (h - icon2.getHeight())) / 2.0f, iconPainter);
                    icon2.getWidth();
                }
            }
        } else {
            b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        return b;
    }

    /**
     * Each reading is mapped into 0..1 against the displayed range: below displayedMinValue it
     * becomes 0, above displayedMaxValue it becomes 1, and in between it scales linearly, while
     * the time is copied as is. The results go into a new array, so values is not modified, and
     * formatBarData then writes the buffers. A null array returns without touching the buffers.
     */
    public static void fillNormalizedBuffers(GraphMesureResponseArraySubUnit[] values, IntBuffer indices, FloatBuffer vertices, FloatBuffer indicator, int firstIndex, int lastIndex, long origin, float originalWidth, float originalHeight, float displayedMinValue, float displayedMaxValue) {
        if (values != null) {
            GraphMesureResponseArraySubUnit[] normalizedMesure = new GraphMesureResponseArraySubUnit[values.length];
            for (int index = 0; index < values.length; index++) {
                // Elements are read directly, so a null entry in values throws
                // NullPointerException.
                GraphMesureResponseArraySubUnit unit = values[index];
                normalizedMesure[index] = new GraphMesureResponseArraySubUnit(0.0f, 0L);
                if (unit.mesure < displayedMinValue) {
                    normalizedMesure[index].mesure = 0.0f;
                } else if (unit.mesure > displayedMaxValue) {
                    normalizedMesure[index].mesure = 1.0f;
                } else {
                    // Example: min 10, max 30 and a reading of 25 give (25-10)/(30-10) = 0.75.
                    normalizedMesure[index].mesure = (unit.mesure - displayedMinValue) / (displayedMaxValue - displayedMinValue);
                }
                normalizedMesure[index].time = unit.time;
            }
            // The index range, origin and original size pass through unchanged; this method
            // supplies only the normalized array and the fixed 0f argument.
            GraphCommonUtils.formatBarData(normalizedMesure, indices, vertices, indicator, firstIndex, lastIndex, 0f, origin, originalWidth, originalHeight);
        }
    }

    /**
     * originalMesure drives the loop and normalizedMesure is read at the same index, so it must be
     * at least as long. Each point accepted by AllMeasuresCtrl.isCalmWind adds an x, y pair to
     * verticesTop and one index to indicesTop; points it rejects add nothing.
     */
    public static void fillPointBuffers(GraphMesureResponseArraySubUnit[] originalMesure, GraphMesureResponseArraySubUnit[] normalizedMesure, FloatBuffer verticesTop, IntBuffer indicesTop, FloatBuffer verticesBottom, IntBuffer indicesBottom, FloatBuffer verticesNeutral, IntBuffer indicesNeutral, long originDate, long spanDate, float originalHeight, WindUnit currentWindUnit) {
        // Dividing by 1.0f leaves originalHeight unchanged, so each calm point gets y equal to the
        // full height.
        float heightScale = originalHeight / 1.0f;
        for (int index = 0; index < originalMesure.length; index++) {
            GraphMesureResponseArraySubUnit unit = originalMesure[index];
            GraphMesureResponseArraySubUnit normalizedUnit = normalizedMesure[index];
            // Example: originDate 1000, spanDate 4000 and a time of 3000 give x = 2000/4000 = 0.5.
            // The long difference becomes a float before dividing, so a spanDate of 0 gives
            // infinity or NaN rather than an exception.
            float currentTime = ((float) (unit.time - originDate)) / spanDate;
            if (AllMeasuresCtrl.isCalmWind(normalizedUnit.mesure, unit.mesure, currentWindUnit)) {
                verticesTop.put(currentTime);
                verticesTop.put(heightScale);
                // The cast drops the fraction, so a reading of 2.7 stores 2.
                indicesTop.put((int) unit.mesure);
            }
        }
        // only the top buffers are filled; all of them are flipped for reading
        ((Buffer) verticesTop).limit(verticesTop.position());
        ((Buffer) verticesTop).position(0);
        ((Buffer) indicesTop).limit(indicesTop.position());
        ((Buffer) indicesTop).position(0);
        ((Buffer) verticesBottom).limit(verticesBottom.position());
        ((Buffer) verticesBottom).position(0);
        ((Buffer) indicesBottom).limit(indicesBottom.position());
        ((Buffer) indicesBottom).position(0);
        ((Buffer) verticesNeutral).limit(verticesNeutral.position());
        ((Buffer) verticesNeutral).position(0);
        ((Buffer) indicesNeutral).limit(indicesNeutral.position());
        ((Buffer) indicesNeutral).position(0);
    }

    /**
     * Each color getter builds a fully opaque packed ARGB int with Color.argb on every call;
     * nothing is cached.
     */
    public static int getBlueColor() {
        return Color.argb(255, 54, 140, 191);
    }

    public static int getTealColor() {
        return Color.argb(255, 88, 145, 154);
    }

    public static int getOrangeColor() {
        return Color.argb(255, 255, 76, 0);
    }

    public static int getSlateColor() {
        return Color.argb(255, 73, 86, 98);
    }

    /**
     * The default delegates to getBlueColor, so changing that color changes the default as well.
     */
    public static int getDefaultColor() {
        return getBlueColor();
    }
}
